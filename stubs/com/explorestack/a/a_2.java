// Plain stand-in for the shaded protobuf runtime's AbstractMessage and its Builder.
package com.explorestack.a;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public abstract class a_2 extends b_2 implements at {
    protected int r_2 = -1;

    public abstract static class a_3 extends b_2.a_2 implements at.a_2 {
        /** Merges another message through its bytes. */
        public com.explorestack.a.a_2.a_3 a(at other) {
            try {
                c(CodedInputStream.newInstance(other.toByteArray()), ExtensionRegistryLite.getEmptyRegistry());
                return this;
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public abstract com.explorestack.a.a_2.a_3 a(CodedInputStream input, ExtensionRegistryLite registry) throws IOException;

        public abstract com.explorestack.a.a_2.a_3 c(UnknownFieldSet unknownFields);

        public abstract com.explorestack.a.a_2.a_3 h();

        protected static RuntimeException c(at message) {
            return new IllegalStateException("Message missing required fields: " + message.getClass().getName());
        }
    }
}
