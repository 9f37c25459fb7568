/*
 * Empty interface named for AdToggle; it declares no methods at all.
 */
package com.appodeal.ads.config;

public interface AdToggleOrBuilder {
}
