// Plain stand-in for the shaded protobuf runtime's Descriptors (Descriptor, FieldDescriptor).
package com.explorestack.protobuf;

public final class Descriptors {
    public static final class Descriptor {
    }

    public static final class FieldDescriptor {
        private FieldDescriptor() {
        }
    }
}
