// Plain stand-in for the shaded protobuf runtime's Parser.
package com.explorestack.a;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public interface bj<T> {
    T a(CodedInputStream input, ExtensionRegistryLite registry) throws af;
}
