/*
 * One mutable static flag for sound, readable and settable from anywhere.
 */
package com.ralrotix.casehero.widgets2;

public final class Settings {
    public static boolean soundEnabled;
}
