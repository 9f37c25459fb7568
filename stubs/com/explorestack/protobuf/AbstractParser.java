// Plain stand-in for the shaded protobuf runtime's AbstractParser.
package com.explorestack.protobuf;

/**
 * Empty here; protobuf's AbstractParser supplies the parseFrom methods.
 */
public abstract class AbstractParser<T> implements Parser<T> {
}
