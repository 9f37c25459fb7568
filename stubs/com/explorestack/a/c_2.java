// Plain stand-in for the shaded protobuf runtime's AbstractParser.
package com.explorestack.a;

public abstract class c_2<T> implements bj<T> {
}
