// Plain stand-in for the shaded protobuf runtime's GeneratedMessageV3 (wire coding by protobuf-java).
package com.explorestack.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public abstract class GeneratedMessageV3 extends AbstractMessage {
    protected static boolean t_2;
    protected UnknownFieldSet u_2;

    protected GeneratedMessageV3() {
        u_2 = UnknownFieldSet.newBuilder().build();
    }

    protected GeneratedMessageV3(GeneratedMessageV3.Builder<?> builder) {
        u_2 = builder.unknownFields;
    }

    protected abstract GeneratedMessageV3.FieldAccessorTable f_();

    protected abstract Message.Builder a(GeneratedMessageV3.BuilderParent parent);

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

    public interface BuilderParent {
        void a();
    }

    public static final class FieldAccessorTable {
        public FieldAccessorTable a(Class<?> message, Class<?> builder) {
            return this;
        }
    }

    public abstract static class Builder<B> extends AbstractMessage.Builder {
        private UnknownFieldSet unknownFields = UnknownFieldSet.newBuilder().build();
        private final GeneratedMessageV3.BuilderParent parent;
        private boolean clean;

        protected Builder() {
            this(null);
        }

        protected Builder(GeneratedMessageV3.BuilderParent parent) {
            this.parent = parent;
        }

        protected abstract GeneratedMessageV3.FieldAccessorTable h_();

        public GeneratedMessageV3.Builder a(UnknownFieldSet unknownFields) {
            this.unknownFields = unknownFields;
            t();
            return this;
        }

        public GeneratedMessageV3.Builder b(UnknownFieldSet unknownFields) {
            return a(UnknownFieldSet.newBuilder().mergeFrom(this.unknownFields).mergeFrom(unknownFields).build());
        }

        public GeneratedMessageV3.Builder a(Descriptors.FieldDescriptor field, Object value) {
            throw new UnsupportedOperationException("no field reflection in this runtime");
        }

        public GeneratedMessageV3.Builder b(Descriptors.FieldDescriptor field, Object value) {
            throw new UnsupportedOperationException("no field reflection in this runtime");
        }

        public GeneratedMessageV3.Builder g() {
            return (GeneratedMessageV3.Builder) o().k().b(i());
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
