// Plain stand-in for the shaded protobuf runtime's CodedOutputStream (writes through protobuf-java's).
package com.explorestack.a;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public final class i {
    final CodedOutputStream stream;

    private i(CodedOutputStream stream) {
        this.stream = stream;
    }

    public static i newInstance(OutputStream output) {
        return new i(CodedOutputStream.newInstance(output));
    }

    public void a(int field, boolean value) throws IOException {
        stream.writeBool(field, value);
    }

    /** Size of a bool field set to true (false ones are not written). */
    public static int h(int field) {
        return CodedOutputStream.computeBoolSize(field, true);
    }

    public void flush() throws IOException {
        stream.flush();
    }
}
