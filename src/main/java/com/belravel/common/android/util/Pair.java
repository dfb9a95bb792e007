/*
 * Immutable key and value of any types; equals isn't overridden, so Pairs compare by identity.
 */
package com.belravel.common.android.util;

public class Pair<K, V> {
    private final K key;
    private final V value;

    public Pair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() { return key; }

    public V getValue() { return value; }
}
