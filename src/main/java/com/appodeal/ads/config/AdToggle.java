/*
 * Wraps a single boolean as a protobuf message, with binary parsing, serialization, equality and
 * hashing, plus a Builder. Parsing goes through the shared parser into the private stream
 * constructor, which fills a new instance. A Builder gathers a value by setEnabled or by merging,
 * and buildPartial copies that value into a new instance. Size and hash are cached per instance
 * because instances do not change after construction.
 */
package com.appodeal.ads.config;

import com.explorestack.protobuf.GeneratedMessageV3;
import com.explorestack.protobuf.InvalidProtocolBufferException;
import com.explorestack.protobuf.Message;
import com.explorestack.protobuf.Parser;
import com.google.protobuf.Internal;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class AdToggle
        extends GeneratedMessageV3
        implements AdToggleOrBuilder {
    private AdToggle(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Serves both as the default instance and as the first step of the stream constructor, which
     * leaves enabled false unless the input sets it.
     */
    private AdToggle() {
        enabled = false;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Reads until the input ends. If field 1 occurs more than once, the last value wins.
     */
    private AdToggle(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            // Tag 0 ends the input; tags that are not fields of this message go to the unknown fields.
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint (1 << 3 | 0).
                    case 8: {

                        enabled = input.readBool();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Gives Builder.mergeFrom the partly read instance so it can merge it before
            // rethrowing.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e) {
            // Read errors are wrapped so callers only ever see InvalidProtocolBufferException, with
            // the partial message attached.
            InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e);
            exception.unfinishedMessage = this;
            throw exception;
        } finally {
            // Runs on failure too, so a partial instance keeps the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Descriptors.adToggleFieldAccessorTable
                .ensureFieldAccessorsInitialized(AdToggle.class, Builder.class);
    }

    boolean enabled;

    /**
     * -1 means unchecked. With no required fields it becomes 1 on the first call.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
        // false is the default and is not written. With enabled true the output is tag byte 8 and
        // value byte 1, so 2 bytes plus any unknown fields.
        if (enabled != false) {
            output.writeBool(1, enabled);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; for enabled true and no unknown fields this caches 2.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (enabled != false) {
            size += com.google.protobuf.CodedOutputStream.computeBoolSize(1, enabled);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of other types are left to the superclass's comparison.
        if (!(obj instanceof AdToggle)) {
            return super.equals(obj);
        }
        AdToggle other = (AdToggle) obj;

        boolean result = true;
        result = result && (enabled
                == other.enabled);
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public final int hashCode() {
        // 0 means not yet computed, so a hash that really equals 0 is recomputed each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Starts from the message type, then mixes in field number 1 and the value, then the
        // unknown fields.
        hash = (19 * hash) + Descriptors.adToggleDescriptor.hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + Internal.hashBoolean(
                enabled);
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static AdToggle.Builder newBuilder() {
        // Returns a plain builder, because toBuilder on the default instance skips merging.
        return defaultInstance.toBuilder();
    }

    public static AdToggle.Builder newBuilder(AdToggle prototype) {
        // Only a true enabled value is carried over from the prototype; false already matches the
        // builder's default.
        return defaultInstance.toBuilder().mergeFromToggle(prototype);
    }

    public final Builder toBuilder() {
        return (this == defaultInstance)
                ? new Builder() : new Builder().mergeFromToggle(this);
    }

    public static AdToggle getDefaultInstance() {
        return defaultInstance;
    }

    private static final AdToggle defaultInstance = new AdToggle();

    @Override
    public final Parser<AdToggle>
    getParserForType() {
        return parser;
    }

    private static final Parser<AdToggle>
            parser =
            new com.explorestack.protobuf.AbstractParser<AdToggle>() {
                @Override
                public final AdToggle parsePartialFrom(
                        com.google.protobuf.CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    // Each parse creates a new instance through the stream constructor.
                    return new AdToggle(input, extensionRegistry);
                }
            };

    public static Parser<AdToggle> parser() {
        return parser;
    }


    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }


    /**
     * Mutable counterpart with one boolean; setters return this so calls can be chained.
     */
    public static final class Builder extends GeneratedMessageV3.Builder
            implements AdToggleOrBuilder {
        @Override
        public final GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Descriptors.adToggleFieldAccessorTable
                    .ensureFieldAccessorsInitialized(AdToggle.class, AdToggle.Builder.class);
        }


        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (AdToggle.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public final com.explorestack.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return Descriptors.adToggleDescriptor;
        }

        /**
         * The built instance's isInitialized always returns true, so build never throws here.
         */
        public final AdToggle build() {
            AdToggle result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the current value into a new instance; the builder can keep being changed without
         * affecting it.
         */
        public final AdToggle buildPartial() {
            AdToggle result = new AdToggle(this);
            result.enabled = enabled;
            onBuilt();
            return result;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        public final Builder addRepeatedField(
                com.explorestack.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        public final Builder setField(
                com.explorestack.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }

        public final Builder mergeFrom(Message other) {
            // Instances of this type take the typed merge; other messages go through the
            // superclass's descriptor-based merge.
            if (other instanceof AdToggle) {
                return mergeFromToggle((AdToggle) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public final Builder mergeFromToggle(AdToggle other) {
            // Merging the default instance changes nothing and skips onChanged.
            if (other == AdToggle.getDefaultInstance()) return this;
            // Only true is copied, so merging can set enabled but never clear it.
            if (other.enabled != false) {
                setEnabled(other.enabled);
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Parses a whole instance and then merges it. On failure the finally block still
            // merges the partial instance before the exception leaves.
            AdToggle parsedMessage = null;
            try {
                parsedMessage = parser.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (AdToggle) e.unfinishedMessage;
                // Rethrows the underlying read error if the parse error wraps one; otherwise
                // rethrows the parse error itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromToggle(parsedMessage);
                }
            }
            return this;
        }

        private boolean enabled;

        /**
         * Unlike merging, this can set the value back to false; onChanged is called on every set.
         */
        public final Builder setEnabled(boolean value) {

            enabled = value;
            onChanged();
            return this;
        }


        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final Message getDefaultInstanceForType() {
            return AdToggle.getDefaultInstance();
        }

        @Override
        public final Builder clone() {
            return (Builder) super.clone();
        }

    }


}
