// Plain stand-in for the shaded protobuf runtime's UnknownFieldSet (kept by protobuf-java's).
package com.explorestack.a;

import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class cc {
    private final UnknownFieldSet set;

    private cc(UnknownFieldSet set) {
        this.set = set;
    }

    public static cc.a_2 a() {
        return new cc.a_2();
    }

    public void a(i output) throws IOException {
        set.writeTo(output.stream);
    }

    public int g_() {
        return set.getSerializedSize();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof cc && set.equals(((cc) other).set);
    }

    @Override
    public int hashCode() {
        return set.hashCode();
    }

    public static final class a_2 {
        private final UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();

        public cc a() {
            return new cc(builder.build());
        }

        boolean mergeFieldFrom(int tag, h input) throws IOException {
            return builder.mergeFieldFrom(tag, input.stream);
        }

        a_2 merge(cc other) {
            builder.mergeFrom(other.set);
            return this;
        }
    }
}
