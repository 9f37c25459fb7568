// Plain stand-in for the shaded protobuf runtime's CodedInputStream (reads through protobuf-java's).
package com.explorestack.a;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public final class h {
    final CodedInputStream stream;

    private h(CodedInputStream stream) {
        this.stream = stream;
    }

    public static h newInstance(byte[] bytes) {
        return new h(CodedInputStream.newInstance(bytes));
    }

    public int a() throws IOException {
        return stream.readTag();
    }

    public String k() throws IOException {
        return stream.readStringRequireUtf8();
    }

    public boolean i() throws IOException {
        return stream.readBool();
    }
}
