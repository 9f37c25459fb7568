// Plain stand-in for libGDX's StringBuilder: b = length, a(s, from) = indexOf.
package com.badlogic.gdx.utils;

public class StringBuilder implements CharSequence {
    private final java.lang.StringBuilder sb = new java.lang.StringBuilder();
    public int b;

    public StringBuilder append(CharSequence s) { sb.append(s); b = sb.length(); return this; }

    public StringBuilder insert(int offset, String s) { sb.insert(offset, s); b = sb.length(); return this; }

    public int a(String s, int from) { return sb.indexOf(s, from); }

    public int length() { return sb.length(); }
    public char charAt(int index) { return sb.charAt(index); }
    public CharSequence subSequence(int start, int end) { return sb.subSequence(start, end); }
    @Override public String toString() { return sb.toString(); }
}
