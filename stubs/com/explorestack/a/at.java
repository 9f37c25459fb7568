// Plain stand-in for the shaded protobuf runtime's Message and Message.Builder.
package com.explorestack.a;

import com.google.protobuf.UnknownFieldSet;

public interface at extends aw {
    UnknownFieldSet a();

    at.a_2 j();

    at.a_2 k();

    at o();

    interface a_2 extends aw.a_2 {
        at i();

        at j();

        at.a_2 b(at other);

        at.a_2 c(l.f field, Object value);

        at.a_2 d(UnknownFieldSet unknownFields);

        at.a_2 d(l.f field, Object value);

        at o();

        l.a_2 d();
    }
}
