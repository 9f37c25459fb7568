// Plain stand-in for libGDX's Array: a resizable list; a = items, b = size (obfuscated names the code reads).
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("unchecked")
public class Array<T> implements Iterable<T> {
    public T[] a;
    public int b;

    public Array() { a = (T[]) new Object[16]; }

    public Array(Array<? extends T> other) {
        a = (T[]) new Object[Math.max(16, other.b)];
        System.arraycopy(other.a, 0, a, 0, other.b);
        b = other.b;
    }

    public void add(T value) {
        if (b == a.length) a = java.util.Arrays.copyOf(a, Math.max(8, b * 2));
        a[b++] = value;
    }

    public void a(T value) { add(value); }

    public T get(int index) {
        if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        return a[index];
    }

    public T a(int index) { return get(index); }

    public int indexOf(T value, boolean identity) {
        for (int i = 0; i < b; i++)
            if (identity || value == null ? a[i] == value : value.equals(a[i])) return i;
        return -1;
    }

    public boolean contains(T value, boolean identity) { return indexOf(value, identity) >= 0; }

    public boolean removeValue(T value, boolean identity) {
        int i = indexOf(value, identity);
        if (i < 0) return false;
        removeIndex(i);
        return true;
    }

    public boolean b(T value, boolean identity) { return removeValue(value, identity); }

    public T removeIndex(int index) {
        T v = get(index);
        System.arraycopy(a, index + 1, a, index, b - index - 1);
        a[--b] = null;
        return v;
    }

    public T pop() { return removeIndex(b - 1); }

    public void clear() { java.util.Arrays.fill(a, 0, b, null); b = 0; }
    public void d() { clear(); }

    @Override public Iterator<T> iterator() {
        return new Iterator<T>() {
            int i;
            public boolean hasNext() { return i < b; }
            public T next() { if (i >= b) throw new NoSuchElementException(); return a[i++]; }
            public void remove() { removeIndex(--i); }
        };
    }
}
