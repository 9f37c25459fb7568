// Plain stand-in for libGDX's StringBuilder: its length and indexOf.
package com.badlogic.gdx.utils;

public class StringBuilder implements CharSequence {
    private final java.lang.StringBuilder sb = new java.lang.StringBuilder();
    public int length;

    public StringBuilder append(CharSequence s) { sb.append(s); length = sb.length(); return this; }

    public StringBuilder insert(int offset, String s) { sb.insert(offset, s); length = sb.length(); return this; }

    public int indexOf(String s, int from) { return sb.indexOf(s, from); }

    public int length() { return sb.length(); }
    public char charAt(int index) { return sb.charAt(index); }
    public CharSequence subSequence(int start, int end) { return sb.subSequence(start, end); }
    @Override public String toString() { return sb.toString(); }
}
