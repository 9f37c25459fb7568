// Plain stand-in for the support library's MultiDex: nothing to install on this host.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {}

    /**
     * Empty here; the library's install loads secondary dex files on VMs without built-in
     * multidex.
     */
    public static void install(Context context) {
    }
}
