/*
 * Holds, as static finals, one shared descriptor and one field accessor table for each of
 * AdSettings and AdToggle.
 */
package com.appodeal.ads.config;

import com.explorestack.protobuf.GeneratedMessageV3;

/**
 * The descriptors and field accessor tables of the config messages.
 */
final class Descriptors {
    /**
     * Created once when the class is first used, so every reader gets the same instance.
     */
    static final com.explorestack.protobuf.Descriptors.Descriptor adSettingsDescriptor =
            new com.explorestack.protobuf.Descriptors.Descriptor();
    static final com.explorestack.protobuf.Descriptors.Descriptor adToggleDescriptor =
            new com.explorestack.protobuf.Descriptors.Descriptor();
    /**
     * Built with no arguments, so no field mapping is set up here.
     */
    static final GeneratedMessageV3.FieldAccessorTable adSettingsFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable();
    static final GeneratedMessageV3.FieldAccessorTable adToggleFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable();
}
