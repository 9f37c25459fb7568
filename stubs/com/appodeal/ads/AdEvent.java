// Plain stand-in for the Appodeal SDK's request event handed to response handlers.
package com.appodeal.ads;

public final class AdEvent {
}
