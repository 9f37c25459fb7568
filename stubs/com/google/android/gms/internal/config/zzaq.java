// Plain stand-in for Remote Config's constants (obfuscated name): the charset of values.
package com.google.android.gms.internal.config;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class zzaq {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
