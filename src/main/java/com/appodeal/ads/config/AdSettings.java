/*
 * Holds a name, four on/off flags and an ordered list of strings as a protobuf message, plus a
 * mutable Builder that produces instances. Bytes are read by the shared parser, which calls the
 * private stream constructor to fill a fresh instance. Builders copy other instances in by merging
 * them and create new ones with buildPartial. The list of strings can be shared between a builder
 * and the messages it has built: bit 0x1 of the bit-field tracks whether the current holder owns a
 * changeable copy. Once built, an instance does not change, so its serialized size and hash are
 * computed once and cached.
 */
package com.appodeal.ads.config;

import com.explorestack.protobuf.GeneratedMessageV3;
import com.explorestack.protobuf.InvalidProtocolBufferException;
import com.explorestack.protobuf.Message;
import com.explorestack.protobuf.Parser;
import com.google.protobuf.Internal;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class AdSettings
        extends GeneratedMessageV3
        implements AdSettingsOrBuilder {
    /**
     * Only hands the builder to the superclass; buildPartial copies the field values in
     * afterwards.
     */
    private AdSettings(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Builds the default instance: every field starts at its default and items starts as the
     * shared LazyStringArrayList.EMPTY.
     */
    private AdSettings() {
        name = "";
        showBanner = false;
        showInterstitial = false;
        showRewarded = false;
        items = LazyStringArrayList.EMPTY;
        showNative = false;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Reads records until the input ends. Each scalar case overwrites its field, so when a field
     * number repeats, the last value read wins.
     */
    private AdSettings(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs first so every field absent from the input keeps its default.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x1 is set once items has been replaced by a list owned by this parse, so later
        // strings append to it and the finally block knows to freeze it.
        int mutable_bitField0_ = 0;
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
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited string;
                    // bytes that are not valid UTF-8 make the read throw.
                    case 10: {
                        name = input.readStringRequireUtf8();
                        break;
                    }
                    // Tag 16 is field 2 as a varint (2 << 3 | 0); 24, 32 and 48 follow the same
                    // rule for fields 3, 4 and 6.
                    case 16: {

                        showBanner = input.readBool();
                        break;
                    }
                    case 24: {

                        showInterstitial = input.readBool();
                        break;
                    }
                    case 32: {

                        showRewarded = input.readBool();
                        break;
                    }
                    // Tag 42 is field 5, length-delimited (5 << 3 | 2). Each occurrence appends
                    // one string, so reading "a" and then "b" gives [a, b]. The first occurrence
                    // swaps the shared empty default for a new list.
                    case 42: {
                        String value = input.readStringRequireUtf8();
                        if ((mutable_bitField0_ & 0x00000001) == 0) {
                            items = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        items.add(value);
                        break;
                    }
                    case 48: {

                        showNative = input.readBool();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled instance so Builder.mergeFrom can still merge what was
            // read before the failure.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e) {
            // Read errors are wrapped so callers only ever see InvalidProtocolBufferException, with
            // the partial message attached.
            InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e);
            exception.unfinishedMessage = this;
            throw exception;
        } finally {
            // Only a list this parse created goes through getUnmodifiableView(); the shared default
            // is left untouched.
            if ((mutable_bitField0_ & 0x00000001) != 0) {
                items = items.getUnmodifiableView();
            }
            // Runs on failure too, so a partial instance still carries its unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Descriptors.adSettingsFieldAccessorTable
                .ensureFieldAccessorsInitialized(AdSettings.class, Builder.class);
    }

    /**
     * Holds either a String or a ByteString. Whichever form is asked for replaces the
     * stored one, so later calls skip the conversion. It is volatile so a form stored by one
     * thread is visible to others.
     */
    private volatile Object name;

    /**
     * Decodes the stored bytes at most once and keeps the resulting String in place of them.
     */
    public final String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String value = bs.toStringUtf8();
            name = value;
            return value;
        }
    }

    /**
     * Used by writeTo and getSerializedSize to test emptiness; the encoded bytes replace the
     * String so later calls reuse them.
     */
    private com.google.protobuf.ByteString
    getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            com.google.protobuf.ByteString
                    b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * The flags are package-private, so Builder's merge reads them directly.
     */
    boolean showBanner;

    boolean showInterstitial;

    boolean showRewarded;

    /**
     * Holds either the shared empty list or an unmodifiable view; no code shown changes it after
     * construction.
     */
    private LazyStringList items;


    boolean showNative;


    /**
     * -1 means not yet checked, 0 false and 1 true. With no required fields the check always
     * settles on 1.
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
        // Default values (empty string, false) are not written, so an instance with only defaults
        // serializes to just its unknown fields.
        if (!getNameBytes().isEmpty()) {
            writeString(output, 1, name);
        }
        if (showBanner != false) {
            output.writeBool(2, showBanner);
        }
        if (showInterstitial != false) {
            output.writeBool(3, showInterstitial);
        }
        if (showRewarded != false) {
            output.writeBool(4, showRewarded);
        }
        // Writes each entry as its own field 5 record, in list order; getRaw passes on whichever
        // form is stored without converting it.
        for (int index = 0; index < items.size(); index++) {
            writeString(output, 5, items.getRaw(index));
        }
        if (showNative != false) {
            output.writeBool(6, showNative);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed. The result is cached because the fields do not change after
        // construction.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getNameBytes().isEmpty()) {
            size += computeStringSize(1, name);
        }
        if (showBanner != false) {
            size += com.google.protobuf.CodedOutputStream.computeBoolSize(2, showBanner);
        }
        if (showInterstitial != false) {
            size += com.google.protobuf.CodedOutputStream.computeBoolSize(3, showInterstitial);
        }
        if (showRewarded != false) {
            size += com.google.protobuf.CodedOutputStream.computeBoolSize(4, showRewarded);
        }
        {
            // Adds the length-prefixed size of each string, then one tag byte per entry, since tag
            // 42 fits in a single varint byte. For [ab, c] this gives (1+2)+(1+1) = 5, plus 2 tag
            // bytes, so 7.
            int dataSize = 0;
            for (int index = 0; index < items.size(); index++) {
                dataSize += computeStringSizeNoTag(items.getRaw(index));
            }
            size += dataSize;
            size += 1 * items.size();
        }
        if (showNative != false) {
            size += com.google.protobuf.CodedOutputStream.computeBoolSize(6, showNative);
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
        if (!(obj instanceof AdSettings)) {
            // Objects of other types are left to the superclass's comparison.
            return super.equals(obj);
        }
        AdSettings other = (AdSettings) obj;

        boolean result = true;
        // Compares decoded strings, so two names stored one as String and one as bytes can still
        // be equal.
        result = result && getName()
                .equals(other.getName());
        result = result && (showBanner
                == other.showBanner);
        result = result && (showInterstitial
                == other.showInterstitial);
        result = result && (showRewarded
                == other.showRewarded);
        result = result && items.equals(other.items);
        result = result && (showNative
                == other.showNative);
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public final int hashCode() {
        // 0 means not yet computed; a hash that really comes out as 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixes in the message type, then for each field its field number followed by its value.
        // The list contributes only when it is non-empty.
        hash = (19 * hash) + Descriptors.adSettingsDescriptor.hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + Internal.hashBoolean(
                showBanner);
        hash = (37 * hash) + 3;
        hash = (53 * hash) + Internal.hashBoolean(
                showInterstitial);
        hash = (37 * hash) + 4;
        hash = (53 * hash) + Internal.hashBoolean(
                showRewarded);
        if (items.size() > 0) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + items.hashCode();
        }
        hash = (37 * hash) + 6;
        hash = (53 * hash) + Internal.hashBoolean(
                showNative);
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Builder newBuilder(AdSettings prototype) {
        // Because merging skips default values, only the prototype's non-default fields reach the
        // new builder.
        return defaultInstance.toBuilder().mergeFromSettings(prototype);
    }

    public final Builder toBuilder() {
        // The default instance holds nothing to merge, so it gets a plain builder.
        return (this == defaultInstance)
                ? new Builder() : new Builder().mergeFromSettings(this);
    }

    public static AdSettings getDefaultInstance() {
        return defaultInstance;
    }

    private static final AdSettings defaultInstance = new AdSettings();

    @Override
    public final Parser<AdSettings>
    getParserForType() {
        return parser;
    }

    /**
     * Each call to parsePartialFrom creates a new instance through the stream constructor.
     */
    private static final Parser<AdSettings>
            parser =
            new com.explorestack.protobuf.AbstractParser<AdSettings>() {
                @Override
                public final AdSettings parsePartialFrom(
                        com.google.protobuf.CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new AdSettings(input, extensionRegistry);
                }
            };

    public static Parser<AdSettings> parser() {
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
     * Mutable counterpart with the same fields. Bit 0x1 of bitField0_ means this builder owns a
     * list it may change in place.
     */
    public static final class Builder extends GeneratedMessageV3.Builder
            implements AdSettingsOrBuilder {
        @Override
        public final GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Descriptors.adSettingsFieldAccessorTable
                    .ensureFieldAccessorsInitialized(AdSettings.class, Builder.class);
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
            if (AdSettings.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public final com.explorestack.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return Descriptors.adSettingsDescriptor;
        }

        /**
         * isInitialized on the result always returns true here, so build never throws for this
         * type.
         */
        public final AdSettings build() {
            AdSettings result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        public final AdSettings buildPartial() {
            // Copies name as stored, whether String or bytes.
            AdSettings result = new AdSettings(this);
            result.name = name;
            result.showBanner = showBanner;
            result.showInterstitial = showInterstitial;
            result.showRewarded = showRewarded;
            // An owned list is frozen into a view and ownership is dropped. The new message and
            // the builder then share it, and ensureItemsIsMutable copies it before the builder's
            // next change, so that change does not reach the built message.
            if ((bitField0_ & 0x00000001) != 0) {
                items = items.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.items = items;
            result.showNative = showNative;
            onBuilt();
            return result;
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

        /**
         * Instances of this type take the typed merge; other messages go through the superclass's
         * descriptor-based merge.
         */
        public final Builder mergeFrom(Message other) {
            if (other instanceof AdSettings) {
                return mergeFromSettings((AdSettings) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public final Builder mergeFromSettings(AdSettings other) {
            // Merging the default instance changes nothing and returns without calling onChanged.
            if (other == AdSettings.getDefaultInstance()) return this;
            // Only a non-empty name overwrites, and it is copied in its stored form.
            if (!other.getName().isEmpty()) {
                name = other.name;
                onChanged();
            }
            // Only true values are copied, so merging can switch a flag on but never off. A
            // builder with showBanner true keeps it true after merging an instance where it is
            // false.
            if (other.showBanner != false) {
                setShowBanner(other.showBanner);
            }
            if (other.showInterstitial != false) {
                setShowInterstitial(other.showInterstitial);
            }
            if (other.showRewarded != false) {
                setShowRewarded(other.showRewarded);
            }
            // Entries are appended. An empty builder adopts the other's unmodifiable list without
            // copying and marks it as not owned; otherwise the builder copies its own list if
            // needed and appends. For example, [a] merged with [b, c] gives [a, b, c].
            if (!other.items.isEmpty()) {
                if (items.isEmpty()) {
                    items = other.items;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    ensureItemsIsMutable();
                    items.addAll(other.items);
                }
                onChanged();
            }
            if (other.showNative != false) {
                setShowNative(other.showNative);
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
            AdSettings parsedMessage = null;
            try {
                parsedMessage = parser.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (AdSettings) e.unfinishedMessage;
                // Rethrows the underlying read error if the parse error wraps one; otherwise
                // rethrows the parse error itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromSettings(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Only bit 0x1 is used; it records ownership of items.
         */
        private int bitField0_;

        private Object name = "";

        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }


        private boolean showBanner;

        /**
         * The setters are private and only the merge calls them; each one calls onChanged.
         */
        private Builder setShowBanner(boolean value) {

            showBanner = value;
            onChanged();
            return this;
        }

        private boolean showInterstitial;

        private Builder setShowInterstitial(boolean value) {

            showInterstitial = value;
            onChanged();
            return this;
        }

        private boolean showRewarded;

        private Builder setShowRewarded(boolean value) {

            showRewarded = value;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared empty list with the ownership bit clear, so the first change copies
         * it.
         */
        private LazyStringList items = LazyStringArrayList.EMPTY;

        /**
         * Replaces a shared or built list with a new LazyStringArrayList made from it before the first change, then
         * marks it as owned.
         */
        private void ensureItemsIsMutable() {
            if ((bitField0_ & 0x00000001) == 0) {
                // Copies into a new list so the change cannot reach the shared default or a built
                // message.
                items = new LazyStringArrayList(items);
                bitField0_ |= 0x00000001;
            }
        }

        private boolean showNative;

        @Deprecated
        private Builder setShowNative(boolean value) {

            showNative = value;
            onChanged();
            return this;
        }

        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final Message getDefaultInstanceForType() {
            return AdSettings.getDefaultInstance();
        }

        @Override
        public final Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

    }


}
