// Plain stand-in for the shaded protobuf runtime's MessageLite and MessageLite.Builder.
package com.explorestack.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public interface MessageLite {
    void writeTo(CodedOutputStream output) throws IOException;

    int getSerializedSize();

    boolean isInitialized();

    Parser<? extends MessageLite> getParserForType();

    MessageLite.Builder toBuilder();

    MessageLite.Builder newBuilderForType();

    MessageLite getDefaultInstanceForType();

    /**
     * Protobuf's version sizes the array by getSerializedSize and checks that it is filled; this
     * one writes to a growing stream and never calls getSerializedSize.
     */
    default byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream output = CodedOutputStream.newInstance(bytes);
            writeTo(output);
            output.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    interface Builder {
        MessageLite buildPartial();

        MessageLite build();

        MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException;

        MessageLite getDefaultInstanceForType();

        boolean isInitialized();
    }
}
