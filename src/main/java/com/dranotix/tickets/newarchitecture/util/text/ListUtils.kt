/*
 * Map helpers that drop null keys or values while keeping the input's encounter order through
 * LinkedHashMap.
 */
package com.dranotix.tickets.newarchitecture.util.text

/**
 * Example: ["a1","b","a2"] keyed by first char only when length exceeds one gives {a=[a1, a2]}.
 */
inline fun <T, K> Iterable<T>.groupByNotNull(keySelector: (T) -> K?): Map<K, List<T>> {
    val result = LinkedHashMap<K, MutableList<T>>()
    for (element in this) {
        // Elements whose key is null are skipped
        val key = keySelector(element) ?: continue
        result.getOrPut(key) { ArrayList() }.add(element)
    }
    return result
}

fun <A, B> Map<A, B?>.filterNotNullValues(): Map<A, B> {
    val result = LinkedHashMap<A, B>()
    for ((key, value) in this) {
        if (value != null) {
            result[key] = value
        }
    }
    return result
}
