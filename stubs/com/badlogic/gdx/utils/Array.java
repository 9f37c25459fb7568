// Plain stand-in for libGDX's Array: a resizable list whose items and size the code reads.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("unchecked")
public class Array<T> implements Iterable<T> {
    public T[] items;
    public int size;

    public Array() { items = (T[]) new Object[16]; }

    public Array(Array<? extends T> other) {
        items = (T[]) new Object[Math.max(16, other.size)];
        System.arraycopy(other.items, 0, items, 0, other.size);
        size = other.size;
    }

    public void add(T value) {
        if (size == items.length) items = java.util.Arrays.copyOf(items, Math.max(8, size * 2));
        items[size++] = value;
    }

    public T get(int index) {
        if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        return items[index];
    }

    public int indexOf(T value, boolean identity) {
        for (int i = 0; i < size; i++)
            if (identity || value == null ? items[i] == value : value.equals(items[i])) return i;
        return -1;
    }

    public boolean contains(T value, boolean identity) { return indexOf(value, identity) >= 0; }

    public boolean removeValue(T value, boolean identity) {
        int i = indexOf(value, identity);
        if (i < 0) return false;
        removeIndex(i);
        return true;
    }

    public T removeIndex(int index) {
        T v = get(index);
        System.arraycopy(items, index + 1, items, index, size - index - 1);
        items[--size] = null;
        return v;
    }

    /**
     * On an empty array this fails on items[-1]; libGDX's pop throws IllegalStateException.
     */
    public T pop() { return removeIndex(size - 1); }

    public void clear() { java.util.Arrays.fill(items, 0, size, null); size = 0; }

    @Override public Iterator<T> iterator() {
        // A new iterator every call, so nested loops work; libGDX's Array reuses its iterators and
        // throws on nested use.
        return new Iterator<T>() {
            int i;
            public boolean hasNext() { return i < size; }
            public T next() { if (i >= size) throw new NoSuchElementException(); return items[i++]; }
            public void remove() { removeIndex(--i); }
        };
    }
}
