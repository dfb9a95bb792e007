/*
 * Process-wide registry of built component graphs, keyed by API key.
 */
package com.dranotix.authenticationsdk.internal.di

internal object SingletonComponentProvider {

    internal val componentsMap: MutableMap<String, SingletonComponentInterface> = mutableMapOf()
}
