/*
 * Drives CriteoTracker, the tracker CriteoFactory makes under the name criteo, with its network
 * sends captured instead of run. The instance initialiser replaces TaskExecutor.executor with a
 * method reference that only adds each task to sent, so counting the list counts the sends. A stub
 * RestrictedData answers with fixed values and with limited ad tracking off.
 */
package com.appodeal.ads.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.appodeal.ads.EventTracker;
import com.appodeal.ads.RestrictedData;
import com.appodeal.ads.utils.TaskExecutor;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CriteoTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Runnable> sent = new ArrayList<>();
    private final RestrictedData data = new RestrictedData() {
        public boolean isLimitAdTrackingEnabled() { return false; }
        public String getIfa() { return "ifa"; }
        public String getHttpAgent(Context context) { return "agent"; }
    };

    {
        // JUnit builds a new instance for each test, so each test starts with its own empty list;
        // the tasks are recorded and never run.
        TaskExecutor.executor = sent::add;
    }

    @Test
    public void lifecycleEventsAreQueuedAfterLaunch() throws Exception {
        CriteoTracker.CriteoFactory factory = new CriteoTracker.CriteoFactory();
        assertEquals("criteo", factory.name());
        EventTracker tracker = factory.createTracker();
        tracker.onLaunch(context, new JSONObject("{sender_id:'s1'}"), data);
        tracker.onActive(context, data);
        tracker.onInactive(context, data);
        // Once a sender_id is known, the launch, active and inactive events each queue one task,
        // three in all.
        assertEquals(3, sent.size());
    }

    @Test
    public void nothingIsSentWithoutSenderOrWhileThrottled() throws Exception {
        CriteoTracker tracker = new CriteoTracker();
        // Without a sender_id nothing is queued, neither for the launch nor for the active event
        // after it.
        tracker.onLaunch(context, new JSONObject(), data);
        tracker.onActive(context, data);
        assertEquals(0, sent.size());
        tracker.onLaunch(context, new JSONObject("{sender_id:'s1'}"), data);
        // With throttleUntil a minute ahead, the launch has already queued one task but the active
        // event adds none, so the count stays at 1.
        tracker.throttleUntil = System.currentTimeMillis() + 60000;
        tracker.onActive(context, data);
        assertEquals(1, sent.size());
    }

    @Test
    public void parseJsonReadsAllLinesOrGivesNull() {
        // parseJson reads the stream across its line breaks and returns the object, while text
        // that is not JSON and a null stream both give null.
        assertEquals(30, CriteoTracker.parseJson(new ByteArrayInputStream("{\n\"throttleSec\": 30\n}".getBytes())).optInt("throttleSec"));
        assertNull(CriteoTracker.parseJson(new ByteArrayInputStream("not json".getBytes())));
        assertNull(CriteoTracker.parseJson(null));
    }
}
