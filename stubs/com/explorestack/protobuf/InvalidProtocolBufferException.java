// Plain stand-in for the shaded protobuf runtime's InvalidProtocolBufferException.
package com.explorestack.protobuf;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    /** The message read before the failure. */
    public MessageLite unfinishedMessage;

    public InvalidProtocolBufferException(IOException cause) {
        super(cause.getMessage(), cause);
    }

    public IOException unwrapIOException() {
        return getCause() instanceof IOException ? (IOException) getCause() : this;
    }
}
