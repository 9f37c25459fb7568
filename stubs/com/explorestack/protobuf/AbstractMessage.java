// Plain stand-in for the shaded protobuf runtime's AbstractMessage and its Builder.
package com.explorestack.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public abstract class AbstractMessage extends AbstractMessageLite implements Message {
    protected int r_2 = -1;

    public abstract static class Builder extends AbstractMessageLite.Builder implements Message.Builder {
        /** Merges another message through its bytes. */
        public AbstractMessage.Builder a(Message other) {
            try {
                c(CodedInputStream.newInstance(other.toByteArray()), ExtensionRegistryLite.getEmptyRegistry());
                return this;
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public abstract AbstractMessage.Builder a(CodedInputStream input, ExtensionRegistryLite registry) throws IOException;

        public abstract AbstractMessage.Builder c(UnknownFieldSet unknownFields);

        public abstract AbstractMessage.Builder h();

        protected static RuntimeException c(Message message) {
            return new IllegalStateException("Message missing required fields: " + message.getClass().getName());
        }
    }
}
