// Plain stand-in for the Appodeal SDK's default values.
package com.appodeal.ads;

public final class Defaults {
    public static final String INACTIVE_STATE = "inactive";
}
