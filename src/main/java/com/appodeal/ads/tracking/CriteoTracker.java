/*
 * Sends launch, active and inactive app events as HTTPS GET requests on a background executor, and
 * holds back sending for a throttle period that the server returns. onLaunch must succeed first:
 * it reads the sender id and user agent that canSend requires, so events before it are dropped.
 * Each event passes canSend on the calling thread, then the request runs on TaskExecutor.executor.
 * A 200 reply updates throttleUntil from its JSON body, and a 400 reply's error message is logged.
 * The nested factory exposes the tracker under a fixed name and creates new instances.
 */
package com.appodeal.ads.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.appodeal.ads.EventTracker;
import com.appodeal.ads.IoUtils;
import com.appodeal.ads.RestrictedData;
import com.appodeal.ads.TrackerFactory;
import com.appodeal.ads.utils.Log;
import com.appodeal.ads.utils.TaskExecutor;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class CriteoTracker implements EventTracker {
    /**
     * Read from the config key "sender_id" in onLaunch; while it is null or empty, nothing is
     * sent.
     */
    String senderId;
    /**
     * Obtained from restrictedData in onLaunch and sent as the User-Agent header; it must be
     * non-empty for sending.
     */
    String userAgent;
    /**
     * Written on the executor thread and read by canSend on the caller thread, hence volatile; 0
     * means no throttle is active.
     */
    volatile long throttleUntil;

    private void sendEvent(final Context appContext, final String event, final RestrictedData restrictedData) {
        if (!canSend()) {
            return;
        }
        TaskExecutor.executor.execute(new Runnable() {
            @Override
            public final void run() {
                InputStream inputStream = null;
                HttpsURLConnection httpsURLConnection = null;
                try {
                    // The limit-ad-tracking flag goes into the query as 1 or 0.
                    int limitedAdTracking = restrictedData.isLimitAdTrackingEnabled() ? 1 : 0;
                    String url = String.format(Locale.ENGLISH, "https://gum.criteo.com/appevent/v1/%s?gaid=%s&appId=%s&eventType=%s&limitedAdTracking=%d", CriteoTracker.this.senderId, restrictedData.getIfa(), appContext.getPackageName(), event, limitedAdTracking);
                    httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
                    httpsURLConnection.setRequestMethod("GET");
                    httpsURLConnection.setRequestProperty("User-Agent", CriteoTracker.this.userAgent);
                    // Connecting and reading are each capped at 10 seconds, so a stalled server
                    // cannot hold an executor thread indefinitely.
                    httpsURLConnection.setConnectTimeout(10000);
                    httpsURLConnection.setReadTimeout(10000);
                    int responseCode = httpsURLConnection.getResponseCode();
                    if (responseCode == 200) {
                        // A 200 reply without throttleSec leaves this at 0, which clears any
                        // earlier throttle. Example: throttleSec 60 received at time T sets
                        // throttleUntil to T + 60000 ms.
                        long throttleTime = 0;
                        inputStream = httpsURLConnection.getInputStream();
                        JSONObject response = CriteoTracker.parseJson(inputStream);
                        if (response != null && response.has("throttleSec")) {
                            throttleTime = System.currentTimeMillis() + response.getInt("throttleSec") * 1000;
                        }
                        CriteoTracker.this.throttleUntil = throttleTime;
                    } else if (responseCode == 400) {
                        // For a 400 reply, the body is read from the error stream rather than the
                        // input stream.
                        inputStream = httpsURLConnection.getErrorStream();
                        JSONObject response = CriteoTracker.parseJson(inputStream);
                        if (response != null && response.has("error")) {
                            Log.log("Network", "Error", String.format(Locale.ENGLISH, "%s - %s", "Criteo", response.getString("error")));
                        }
                    }
                } catch (Exception e) {
                    // Any network, parsing or JSON failure is only logged, and throttleUntil keeps
                    // its previous value.
                    Log.log(e);
                } finally {
                    if (httpsURLConnection != null) {
                        try {
                            httpsURLConnection.disconnect();
                        } catch (Exception e) {
                            Log.log(e);
                        }
                    }
                    // The stream is closed in every outcome, including when it was never opened.
                    IoUtils.closeQuietly(inputStream);
                }
            }
        });
    }

    // Events are held back until the throttle time from the last response has passed
    private boolean canSend() {
        // The comparison is strict, so sending resumes only once the clock has passed
        // throttleUntil.
        return (this.throttleUntil == 0 || System.currentTimeMillis() > this.throttleUntil) && !TextUtils.isEmpty(this.senderId) && !TextUtils.isEmpty(this.userAgent);
    }

    @Override
    public final void onLaunch(Context context, JSONObject config, RestrictedData restrictedData) {
        try {
            // If the key is missing, getString throws before the user agent is read, so both
            // fields stay unset and canSend then drops this Launch event and every later one.
            this.senderId = config.getString("sender_id");
            this.userAgent = restrictedData.getHttpAgent(context);
        } catch (Exception e) {
            Log.log(e);
        }
        sendEvent(context, "Launch", restrictedData);
    }

    @Override
    public final void onActive(Context context, RestrictedData restrictedData) {
        sendEvent(context, "Active", restrictedData);
    }

    @Override
    public final void onInactive(Context context, RestrictedData restrictedData) {
        sendEvent(context, "Inactive", restrictedData);
    }

    static JSONObject parseJson(InputStream inputStream) {
        BufferedReader bufferedReader = null;
        try {
            // available only sizes the builder's initial capacity; the whole stream is still read
            // line by line.
            StringBuilder stringBuilder = new StringBuilder(inputStream.available());
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuilder.append(readLine);
                stringBuilder.append('\n');
            }
            if (stringBuilder.length() > 0) {
                // Lines are rejoined with newlines, and the trailing newline added after the last
                // line is removed.
                stringBuilder.setLength(stringBuilder.length() - 1);
            }
            // An empty or malformed body makes the JSONObject constructor throw, so the method
            // returns null, which both callers check.
            return new JSONObject(stringBuilder.toString());
        } catch (Exception e) {
            Log.log(e);
            return null;
        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }
    }

    /**
     * Creates a fresh CriteoTracker for each createTracker call and is identified by the name
     * returned from name.
     */
    public static final class CriteoFactory extends TrackerFactory {
        @Override
        public final String name() {
            return "criteo";
        }

        @Override
        public final EventTracker createTracker() {
            return new CriteoTracker();
        }
    }
}
