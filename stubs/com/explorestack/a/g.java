// Plain stand-in for the shaded protobuf runtime's ByteString (kept by protobuf-java's).
package com.explorestack.a;

import com.google.protobuf.ByteString;

public final class g {
    final ByteString bytes;

    private g(ByteString bytes) {
        this.bytes = bytes;
    }

    public static g a(String text) {
        return new g(ByteString.copyFromUtf8(text));
    }

    static g of(Object value) {
        return value instanceof g ? (g) value : a((String) value);
    }

    public String e() {
        return bytes.toStringUtf8();
    }

    public boolean c() {
        return bytes.isEmpty();
    }
}
