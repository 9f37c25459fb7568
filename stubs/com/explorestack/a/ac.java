// Plain stand-in for the shaded protobuf runtime's GeneratedMessageV3 (wire coding by protobuf-java).
package com.explorestack.a;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public abstract class ac extends com.explorestack.a.a_2 {
    protected static boolean t_2;
    protected cc u_2;

    protected ac() {
        u_2 = cc.a().a();
    }

    protected ac(ac.a_2<?> builder) {
        u_2 = builder.unknownFields;
    }

    protected abstract ac.f f_();

    protected abstract at.a_2 a(ac.b_2 parent);

    protected void Q() {
    }

    protected boolean a(h input, cc.a_2 unknownFields, r registry, int tag) throws IOException {
        return unknownFields.mergeFieldFrom(tag, input);
    }

    protected static void a(i output, int field, Object value) throws IOException {
        output.stream.writeTag(field, 2);
        output.stream.writeBytesNoTag(g.of(value).bytes);
    }

    protected static int a(int field, Object value) {
        return CodedOutputStream.computeTagSize(field) + a(value);
    }

    protected static int a(Object value) {
        return CodedOutputStream.computeBytesSizeNoTag(g.of(value).bytes);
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
        private cc unknownFields = cc.a().a();
        private final ac.b_2 parent;
        private boolean clean;

        protected a_2() {
            this(null);
        }

        protected a_2(ac.b_2 parent) {
            this.parent = parent;
        }

        protected abstract ac.f h_();

        public ac.a_2 a(cc unknownFields) {
            this.unknownFields = unknownFields;
            t();
            return this;
        }

        public ac.a_2 b(cc unknownFields) {
            return a(cc.a().merge(this.unknownFields).merge(unknownFields).a());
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
