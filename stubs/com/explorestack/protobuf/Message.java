// Plain stand-in for the shaded protobuf runtime's Message and Message.Builder.
package com.explorestack.protobuf;

import com.google.protobuf.UnknownFieldSet;

public interface Message extends MessageLite {
    UnknownFieldSet getUnknownFields();

    Message.Builder toBuilder();

    Message.Builder newBuilderForType();

    Message getDefaultInstanceForType();

    interface Builder extends MessageLite.Builder {
        Message buildPartial();

        Message build();

        Message.Builder mergeFrom(Message other);

        Message.Builder setField(Descriptors.FieldDescriptor field, Object value);

        Message.Builder mergeUnknownFields(UnknownFieldSet unknownFields);

        Message.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value);

        Message getDefaultInstanceForType();

        Descriptors.Descriptor getDescriptorForType();
    }
}
