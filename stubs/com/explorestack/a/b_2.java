// Plain stand-in for the shaded protobuf runtime's AbstractMessageLite and its Builder.
package com.explorestack.a;

import java.io.IOException;

public abstract class b_2 implements aw {
    protected int s_2;

    public abstract static class a_2 implements aw.a_2 {
        public abstract b_2.a_2 c(h input, r registry) throws IOException;

        public abstract b_2.a_2 m();
    }
}
