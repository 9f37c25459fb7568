// Plain stand-in for the shaded protobuf runtime's GeneratedMessageV3 (wire coding by protobuf-java).
package com.explorestack.a;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public abstract class ac extends com.explorestack.a.a_2 {
    protected static boolean t_2;
    protected UnknownFieldSet u_2;

    protected ac() {
        u_2 = UnknownFieldSet.newBuilder().build();
    }

    protected ac(ac.a_2<?> builder) {
        u_2 = builder.unknownFields;
    }

    protected abstract ac.f f_();

    protected abstract at.a_2 a(ac.b_2 parent);

    protected void Q() {
    }

    protected boolean a(CodedInputStream input, UnknownFieldSet.Builder unknownFields, ExtensionRegistryLite registry, int tag) throws IOException {
        return unknownFields.mergeFieldFrom(tag, input);
    }

    protected static void a(CodedOutputStream output, int field, Object value) throws IOException {
        output.writeTag(field, 2);
        output.writeBytesNoTag(toBytes(value));
    }

    protected static int a(int field, Object value) {
        return CodedOutputStream.computeTagSize(field) + a(value);
    }

    protected static int a(Object value) {
        return CodedOutputStream.computeBytesSizeNoTag(toBytes(value));
    }

    private static ByteString toBytes(Object value) {
        return value instanceof ByteString ? (ByteString) value : ByteString.copyFromUtf8((String) value);
    }

    public interface b_2 {
        void a();
    }

    public static final class f {
        public f a(Class<?> message, Class<?> builder) {
            return this;
        }
    }

    public abstract static class a_2<B> extends com.explorestack.a.a_2.a_3 {
        private UnknownFieldSet unknownFields = UnknownFieldSet.newBuilder().build();
        private final ac.b_2 parent;
        private boolean clean;

        protected a_2() {
            this(null);
        }

        protected a_2(ac.b_2 parent) {
            this.parent = parent;
        }

        protected abstract ac.f h_();

        public ac.a_2 a(UnknownFieldSet unknownFields) {
            this.unknownFields = unknownFields;
            t();
            return this;
        }

        public ac.a_2 b(UnknownFieldSet unknownFields) {
            return a(UnknownFieldSet.newBuilder().mergeFrom(this.unknownFields).mergeFrom(unknownFields).build());
        }

        public ac.a_2 a(l.f field, Object value) {
            throw new UnsupportedOperationException("no field reflection in this runtime");
        }

        public ac.a_2 b(l.f field, Object value) {
            throw new UnsupportedOperationException("no field reflection in this runtime");
        }

        public ac.a_2 g() {
            return (ac.a_2) o().k().b(i());
        }

        protected void r() {
            clean = true;
        }

        protected void t() {
            if (clean && parent != null) {
                parent.a();
                clean = false;
            }
        }
    }
}
