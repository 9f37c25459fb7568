// Plain stand-in for the shaded protobuf runtime's InvalidProtocolBufferException.
package com.explorestack.a;

import java.io.IOException;

public class af extends IOException {
    /** The message read before the failure. */
    public aw a;

    public af(IOException cause) {
        super(cause.getMessage(), cause);
    }

    public IOException a() {
        return getCause() instanceof IOException ? (IOException) getCause() : this;
    }
}
