// Plain stand-in for the shaded protobuf runtime's Parser.
package com.explorestack.a;

public interface bj<T> {
    T a(h input, r registry) throws af;
}
