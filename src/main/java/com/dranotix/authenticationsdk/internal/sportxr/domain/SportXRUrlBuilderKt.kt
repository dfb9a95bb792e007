/*
 * Helpers for the SportXR URL code: one joins a map into a query string, and the other picks the
 * identity host for a deployment environment.
 */
@file:JvmName("SportXRUrlBuilderKt")

package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

/**
 * Entries are joined in the map's iteration order with no escaping, so {a=1, b=2} gives "a=1&b=2"
 * and an empty map gives "".
 */
fun Map<String, String>.buildUrlPath(): String = buildString {
    this@buildUrlPath.entries.forEachIndexed { index: Int, entry: Map.Entry<String, String> ->
        if (index > 0) append('&')
        append(entry.key)
        append('=')
        append(entry.value)
    }
}

/**
 * Each environment maps to either the production host or the UAT host.
 */
fun TMXDeploymentEnvironment.baseUrl(): String = when (this) {
    is TMXDeploymentEnvironment.Production,
    is TMXDeploymentEnvironment.Staging,
    is TMXDeploymentEnvironment.StagingK8s,
    is TMXDeploymentEnvironment.FastlyProduction,
    is TMXDeploymentEnvironment.FastlyStaging,
    is TMXDeploymentEnvironment.TeamProduction,
    is TMXDeploymentEnvironment.TeamStaging -> "https://web-identity.example"
    is TMXDeploymentEnvironment.Preproduction,
    is TMXDeploymentEnvironment.QA,
    is TMXDeploymentEnvironment.FastlyPreprod,
    is TMXDeploymentEnvironment.FastlyQA,
    is TMXDeploymentEnvironment.TeamPreprod,
    is TMXDeploymentEnvironment.TeamQA -> "https://web-identity.uat.example"
}
