// Plain stand-in for the shaded protobuf runtime's MessageLite and MessageLite.Builder.
package com.explorestack.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public interface MessageLite {
    void a(CodedOutputStream output) throws IOException;

    int g_();

    boolean c();

    Parser<? extends MessageLite> i();

    MessageLite.Builder l();

    MessageLite.Builder m();

    MessageLite n();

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

    interface Builder {
        MessageLite k();

        MessageLite l();

        MessageLite.Builder b(CodedInputStream input, ExtensionRegistryLite registry) throws IOException;

        MessageLite n();

        boolean c();
    }
}
