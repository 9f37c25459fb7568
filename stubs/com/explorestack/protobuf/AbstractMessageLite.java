// Plain stand-in for the shaded protobuf runtime's AbstractMessageLite and its Builder.
package com.explorestack.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

public abstract class AbstractMessageLite implements MessageLite {
    protected int memoizedHashCode;

    public abstract static class Builder implements MessageLite.Builder {
        public abstract AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException;

        public abstract AbstractMessageLite.Builder clone();
    }
}
