// Plain stand-in for the shaded protobuf runtime's Internal (hash helpers).
package com.explorestack.a;

public final class ae {
    public static int a(boolean value) {
        return value ? 1231 : 1237;
    }
}
