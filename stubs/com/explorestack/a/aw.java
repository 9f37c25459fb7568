// Plain stand-in for the shaded protobuf runtime's MessageLite and MessageLite.Builder.
package com.explorestack.a;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public interface aw {
    void a(CodedOutputStream output) throws IOException;

    int g_();

    boolean c();

    bj<? extends aw> i();

    aw.a_2 l();

    aw.a_2 m();

    aw n();

    default byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream output = CodedOutputStream.newInstance(bytes);
            a(output);
            output.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    interface a_2 {
        aw k();

        aw l();

        aw.a_2 b(CodedInputStream input, ExtensionRegistryLite registry) throws IOException;

        aw n();

        boolean c();
    }
}
