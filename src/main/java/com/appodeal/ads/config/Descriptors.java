package com.appodeal.ads.config;

import com.explorestack.a.ac;
import com.explorestack.a.l;

/**
 * The descriptors and field accessor tables of the config messages.
 */
final class Descriptors {
    static final l.a_2 adSettingsDescriptor = new l.a_2();
    static final l.a_2 adToggleDescriptor = new l.a_2();
    static final ac.f adSettingsFieldAccessorTable = new ac.f();
    static final ac.f adToggleFieldAccessorTable = new ac.f();
}
