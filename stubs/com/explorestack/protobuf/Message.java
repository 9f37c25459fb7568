// Plain stand-in for the shaded protobuf runtime's Message and Message.Builder.
package com.explorestack.protobuf;

import com.google.protobuf.UnknownFieldSet;

public interface Message extends MessageLite {
    UnknownFieldSet a();

    Message.Builder j();

    Message.Builder k();

    Message o();

    interface Builder extends MessageLite.Builder {
        Message i();

        Message j();

        Message.Builder b(Message other);

        Message.Builder c(Descriptors.FieldDescriptor field, Object value);

        Message.Builder d(UnknownFieldSet unknownFields);

        Message.Builder d(Descriptors.FieldDescriptor field, Object value);

        Message o();

        Descriptors.Descriptor d();
    }
}
