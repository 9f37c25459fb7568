// Plain stand-in for the Appodeal SDK's named tracker factory.
package com.appodeal.ads;

public abstract class TrackerFactory {
    public abstract String name();

    public abstract EventTracker createTracker();
}
