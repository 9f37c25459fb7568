// Plain stand-in for the shaded protobuf runtime's Descriptors (Descriptor, FieldDescriptor).
package com.explorestack.a;

public final class l {
    public static final class a_2 {
    }

    public static final class f {
        private f() {
        }
    }
}
