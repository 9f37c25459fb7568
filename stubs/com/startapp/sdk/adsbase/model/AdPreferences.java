// Plain stand-in for StartApp's ad request preferences.
package com.startapp.sdk.adsbase.model;

/**
 * Empty here; StartApp's class holds request settings.
 */
public final class AdPreferences {
}
