// Plain stand-in for the Appodeal SDK's logger (writes to android.util.Log).
package com.appodeal.ads.utils;

public final class Log {
    public static void log(String tag, String event, String message) {
        android.util.Log.d("Appodeal", tag + " [" + event + "]: " + message);
    }

    public static void log(String tag, String event) {
        android.util.Log.d("Appodeal", tag + " [" + event + "]");
    }

    public static void log(Throwable throwable) {
        android.util.Log.w("Appodeal", throwable);
    }
}
