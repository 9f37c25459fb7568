/*
 * Exercises the generated AdSettings and AdToggle messages: parsing raw bytes, writing the same
 * bytes back, equality and hashing, merging, and the partial message left on the exception from a
 * truncated parse. Every parse of AdSettings goes through the parse helper, so all tests read
 * input the same way.
 */
package com.appodeal.ads.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.explorestack.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.util.Arrays;

import org.junit.Test;

public class MessagesTest {
    // name "main", showBanner, showRewarded, items "a" and "b", showNative, unknown field 9 = 7.
    static final byte[] SETTINGS = {10, 4, 'm', 'a', 'i', 'n', 16, 1, 32, 1, 42, 1, 'a', 42, 1, 'b', 48, 1, 72, 7};

    /**
     * parsePartialFrom skips the required-field check and uses an empty extension registry, so the
     * message comes back exactly as the bytes describe it.
     */
    static AdSettings parse(byte[] bytes) throws InvalidProtocolBufferException {
        return AdSettings.parser().parsePartialFrom(CodedInputStream.newInstance(bytes), ExtensionRegistryLite.getEmptyRegistry());
    }

    @Test
    public void messagesRoundTripThroughBytes() throws Exception {
        AdSettings settings = parse(SETTINGS);
        assertEquals("main", settings.getName());
        // Writing must give back the input byte for byte, the unknown field included, and the
        // reported size must equal that length.
        assertArrayEquals(SETTINGS, settings.toByteArray());
        assertEquals(SETTINGS.length, settings.getSerializedSize());
        assertEquals(settings, parse(SETTINGS));
        assertEquals(settings.hashCode(), parse(SETTINGS).hashCode());

        AdToggle toggle = AdToggle.newBuilder().setEnabled(true).build();
        assertArrayEquals(new byte[]{8, 1}, toggle.toByteArray());
        assertEquals(toggle, AdToggle.parser().parsePartialFrom(CodedInputStream.newInstance(new byte[]{8, 1}), ExtensionRegistryLite.getEmptyRegistry()));
        // A default toggle has nothing set, so it writes no bytes at all.
        assertEquals(0, AdToggle.getDefaultInstance().toByteArray().length);
    }

    @Test
    public void mergeKeepsSetFieldsAppendsItemsAndUnknownFields() throws Exception {
        // showInterstitial, item "c", unknown field 10 = 1.
        AdSettings other = parse(new byte[]{24, 1, 42, 1, 'c', 80, 1});
        // buildPartial builds without the required-field check. The expected bytes are those of
        // SETTINGS with the other message's flag, item and unknown field added, so set fields are
        // kept, repeated items are appended and unknown fields survive the merge.
        AdSettings merged = AdSettings.newBuilder(parse(SETTINGS)).mergeFromSettings(other).buildPartial();
        assertArrayEquals(new byte[]{10, 4, 'm', 'a', 'i', 'n', 16, 1, 24, 1, 32, 1, 42, 1, 'a', 42, 1, 'b', 42, 1, 'c', 48, 1, 72, 7, 80, 1},
                merged.toByteArray());
        AdToggle on = AdToggle.newBuilder().setEnabled(true).build();
        // Merging a default toggle changes nothing, because an unset field in the merged-in
        // message does not clear enabled.
        assertEquals(on, AdToggle.newBuilder(on).mergeFromToggle(AdToggle.getDefaultInstance()).build());
    }

    @Test
    public void truncatedInputCarriesWhatWasRead() {
        try {
            // SETTINGS cut to its first 12 bytes ends in the middle of the message, so the parse
            // must throw, and fail() catches a parse that returned instead.
            parse(Arrays.copyOf(SETTINGS, 12));
            fail();
        } catch (InvalidProtocolBufferException e) {
            // The exception carries the message built from the bytes read before the cut, so
            // fields already parsed, such as the name, stay readable.
            assertTrue(e.unfinishedMessage instanceof AdSettings);
            assertEquals("main", ((AdSettings) e.unfinishedMessage).getName());
        }
    }
}
