/*
 * Holds the HOST and ARCHTICS login configurations in memory, backed by one file per backend in a
 * TmxObjectDataStorage. Construction loads both from their files, and each setter replaces its
 * cached value and writes it to the file. Configurations whose backendName does not match the
 * setter are ignored. The key getters read only the cached fields and fall back to "" when no key
 * is set.
 */
package com.dranotix.tickets.login.config

import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.login.TMLoginApi

import org.koin.core.annotation.Single

@Single
class TmxLoginConfigManager(private val loginConfigDataStorage: TmxObjectDataStorage<TMLoginConfiguration>) {

    /**
     * Assigned only in init; while init calls loadLoginConfiguration these are still null, so that
     * first load always falls through to the files.
     */
    private var mHostLoginConfiguration: TMLoginConfiguration?
    private var mArchticsLoginConfiguration: TMLoginConfiguration?

    init {
        mHostLoginConfiguration = loadLoginConfiguration(TMLoginApi.BackendName.HOST)
        mArchticsLoginConfiguration = loadLoginConfiguration(TMLoginApi.BackendName.ARCHTICS)
    }

    /**
     * A configuration for another backend is ignored without error; passing an ARCHTICS
     * configuration here changes nothing.
     */
    @Synchronized
    fun setHostLoginConfiguration(configuration: TMLoginConfiguration) {
        if (configuration.backendName == TMLoginApi.BackendName.HOST) {
            mHostLoginConfiguration = configuration
            storeLoginConfiguration(configuration)
        }
    }

    @Synchronized
    fun setArchticsLoginConfiguration(configuration: TMLoginConfiguration) {
        if (configuration.backendName == TMLoginApi.BackendName.ARCHTICS) {
            mArchticsLoginConfiguration = configuration
            storeLoginConfiguration(configuration)
        }
    }

    private fun storeLoginConfiguration(loginConfiguration: TMLoginConfiguration) {
        // The backend's string form sits between prefix and extension; for a backend that prints
        // as HOST this gives login_configurationHOST.dat.
        val fileName =
            "$LOGIN_CONFIGURATION_STORAGE${loginConfiguration.backendName}$LOGIN_CONFIGURATION_STORAGE_EXT"
        loginConfigDataStorage.storeLatestDataToLocalFile(loginConfiguration, fileName)
    }

    /**
     * Not synchronized; a cached value wins for HOST and ARCHTICS, otherwise the file is read on
     * every call and the result is not cached.
     */
    fun loadLoginConfiguration(backendName: TMLoginApi.BackendName): TMLoginConfiguration? {
        if (backendName == TMLoginApi.BackendName.HOST && mHostLoginConfiguration != null) {
            return mHostLoginConfiguration!!
        }
        if (backendName == TMLoginApi.BackendName.ARCHTICS && mArchticsLoginConfiguration != null) {
            return mArchticsLoginConfiguration!!
        }
        val fileName = "$LOGIN_CONFIGURATION_STORAGE$backendName$LOGIN_CONFIGURATION_STORAGE_EXT"
        return loginConfigDataStorage.getLatestKnownDataFromLocalFile(fileName)
    }

    @Synchronized
    fun getArchticsApiKey(): String {
        // Returns "" when no ARCHTICS configuration has been loaded or set.
        return mArchticsLoginConfiguration?.archticsApiKey ?: ""
    }

    @Synchronized
    fun getConsumerApiKey(): String {
        // The host key wins; with host key "" and archtics key "abc" the result is "abc", and with
        // neither it is "".
        val hostConsumerKey: String? = mHostLoginConfiguration?.consumerKey
        val archticsConsumerKey: String? = mArchticsLoginConfiguration?.consumerKey
        if (mHostLoginConfiguration != null && !hostConsumerKey.isNullOrEmpty()) {
            return hostConsumerKey
        }
        return if (mArchticsLoginConfiguration != null && !archticsConsumerKey.isNullOrEmpty()) {
            archticsConsumerKey
        } else ""// Last Resort
    }

    /**
     * Unlike getConsumerApiKey there is no cross-fallback: HOST with an empty host key returns ""
     * even when an archtics key exists.
     */
    fun getClientId(backendName: TMLoginApi.BackendName): String {
        val consumerHKey: String? = mHostLoginConfiguration?.consumerKey
        val consumerAKey: String? = mArchticsLoginConfiguration?.consumerKey
        // First priority if host then return this key
        if (backendName == TMLoginApi.BackendName.HOST && !consumerHKey.isNullOrEmpty()) {
            return consumerHKey
        }
        // Second priority if Archtics then return this key
        return if (backendName == TMLoginApi.BackendName.ARCHTICS && !consumerAKey.isNullOrEmpty()) {
            consumerAKey
        } else ""
    }

    companion object {
        /**
         * Renaming these makes previously stored configuration files unreachable.
         */
        private const val LOGIN_CONFIGURATION_STORAGE = "login_configuration"
        private const val LOGIN_CONFIGURATION_STORAGE_EXT = ".dat"
    }
}
