// Plain stand-in for the shaded protobuf runtime's GeneratedMessageV3 (wire coding by protobuf-java).
package com.explorestack.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public abstract class GeneratedMessageV3 extends AbstractMessage {
    protected static boolean alwaysUseFieldBuilders;
    protected UnknownFieldSet unknownFields;

    protected GeneratedMessageV3() {
        unknownFields = UnknownFieldSet.newBuilder().build();
    }

    protected GeneratedMessageV3(GeneratedMessageV3.Builder<?> builder) {
        unknownFields = builder.unknownFields;
    }

    protected abstract GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable();

    protected abstract Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent);

    protected void makeExtensionsImmutable() {
    }

    protected boolean parseUnknownField(CodedInputStream input, UnknownFieldSet.Builder unknownFields,
            ExtensionRegistryLite registry, int tag) throws IOException {
        return unknownFields.mergeFieldFrom(tag, input);
    }

    protected static void writeString(CodedOutputStream output, int field, Object value) throws IOException {
        output.writeTag(field, 2);
        output.writeBytesNoTag(toBytes(value));
    }

    protected static int computeStringSize(int field, Object value) {
        return CodedOutputStream.computeTagSize(field) + computeStringSizeNoTag(value);
    }

    protected static int computeStringSizeNoTag(Object value) {
        return CodedOutputStream.computeBytesSizeNoTag(toBytes(value));
    }

    private static ByteString toBytes(Object value) {
        return value instanceof ByteString ? (ByteString) value : ByteString.copyFromUtf8((String) value);
    }

    public interface BuilderParent {
        void markDirty();
    }

    public static final class FieldAccessorTable {
        /**
         * Returns itself without building field accessors, so the reflective field access of the
         * protobuf runtime is not available.
         */
        public FieldAccessorTable ensureFieldAccessorsInitialized(Class<?> message, Class<?> builder) {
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

        protected abstract GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable();

        public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            this.unknownFields = unknownFields;
            onChanged();
            return this;
        }

        public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return setUnknownFields(UnknownFieldSet.newBuilder().mergeFrom(this.unknownFields).mergeFrom(unknownFields).build());
        }

        public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            // Protobuf sets the field through reflection; this stub always throws.
            throw new UnsupportedOperationException("no field reflection in this runtime");
        }

        public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            throw new UnsupportedOperationException("no field reflection in this runtime");
        }

        public GeneratedMessageV3.Builder clone() {
            return (GeneratedMessageV3.Builder) getDefaultInstanceForType().newBuilderForType().mergeFrom(buildPartial());
        }

        protected void onBuilt() {
            clean = true;
        }

        protected void onChanged() {
            if (clean && parent != null) {
                parent.markDirty();
                clean = false;
            }
        }
    }
}
