package com.belravel.common.android.util;

/** A labelled value; the label is what lists and spinners show. */
public class KeyValuePair<T> {
    private final String key;
    private final T value;

    public KeyValuePair(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }

    public T getValue() { return value; }

    @Override
    public String toString() { return key; }
}
