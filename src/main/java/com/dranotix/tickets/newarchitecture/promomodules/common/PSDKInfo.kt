/*
 * Contract for the app name, API key, environment, language and locale settings; the repository
 * reads language.
 */
package com.dranotix.tickets.newarchitecture.promomodules.common

interface PSDKInfo {
    enum class Environment {
        PROD,
        STAGING,
        PREPROD,
        OTHER
    }

    val appName: String
    val apiKey: String
    val environment: Environment
    val language: String
    val locale: String

}
