// Plain stand-in for the shaded protobuf runtime's AbstractMessage and its Builder.
package com.explorestack.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public abstract class AbstractMessage extends AbstractMessageLite implements Message {
    protected int memoizedSize = -1;

    public abstract static class Builder extends AbstractMessageLite.Builder implements Message.Builder {
        /** Merges another message through its bytes. */
        public AbstractMessage.Builder mergeFrom(Message other) {
            try {
                // Bytes of any message type are merged; protobuf rejects a message whose
                // descriptor differs.
                mergeFrom(CodedInputStream.newInstance(other.toByteArray()), ExtensionRegistryLite.getEmptyRegistry());
                return this;
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public abstract AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException;

        public abstract AbstractMessage.Builder setUnknownFields(UnknownFieldSet unknownFields);

        public abstract AbstractMessage.Builder clone();

        protected static RuntimeException newUninitializedMessageException(Message message) {
            // Protobuf returns an UninitializedMessageException naming the missing fields.
            return new IllegalStateException("Message missing required fields: " + message.getClass().getName());
        }
    }
}
