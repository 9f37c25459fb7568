// Plain stand-in for the shaded protobuf runtime's AbstractMessageLite and its Builder.
package com.explorestack.a;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

public abstract class b_2 implements aw {
    protected int s_2;

    public abstract static class a_2 implements aw.a_2 {
        public abstract b_2.a_2 c(CodedInputStream input, ExtensionRegistryLite registry) throws IOException;

        public abstract b_2.a_2 m();
    }
}
