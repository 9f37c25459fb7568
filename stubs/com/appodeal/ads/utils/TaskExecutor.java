// Plain stand-in for the Appodeal SDK's background executor.
package com.appodeal.ads.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    public static Executor executor = Executors.newSingleThreadExecutor();
}
