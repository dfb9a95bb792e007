/*
 * Turns a deployment environment into the full UK base URL by joining one of the host constants
 * below with a path segment from UrlMapper. Each environment goes to one private getter, and the
 * getters hold no state, so calls can come in any order.
 */
package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper.Companion.PREPROD_PATH
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper.Companion.PROD_PATH
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper.Companion.QA_PATH
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper.Companion.STAGING_PATH

class UKUrlMapper {

    internal fun toUrl(environment: TMXDeploymentEnvironment): String {
        return when (environment) {
            TMXDeploymentEnvironment.Production -> getProductionUrl()
            TMXDeploymentEnvironment.Staging -> getStagingUrl()
            TMXDeploymentEnvironment.StagingK8s -> getStagingK8sUrl()
            TMXDeploymentEnvironment.Preproduction -> getPreprodUrl()
            TMXDeploymentEnvironment.QA -> getQAUrl()
            TMXDeploymentEnvironment.FastlyProduction -> getFastlyProductionUrl()
            TMXDeploymentEnvironment.FastlyStaging -> getFastlyStagingUrl()
            TMXDeploymentEnvironment.FastlyPreprod -> getFastlyPreproductionUrl()
            TMXDeploymentEnvironment.FastlyQA -> getFastlyQAUrl()
            TMXDeploymentEnvironment.TeamProduction -> getTeamProductionUrl()
            TMXDeploymentEnvironment.TeamStaging -> getTeamStagingUrl()
            TMXDeploymentEnvironment.TeamPreprod -> getTeamPreproductionUrl()
            TMXDeploymentEnvironment.TeamQA -> getTeamQAUrl()
        }
    }

    private fun getProductionUrl(): String {
        return "$UK_HOST${PROD_PATH}"
    }

    /**
     * Staging and StagingK8s share one host and differ only in the path: this one appends
     * PROD_PATH, the K8s variant STAGING_PATH.
     */
    private fun getStagingUrl(): String {
        return "$UK_STAGING_HOST${PROD_PATH}"
    }

    private fun getStagingK8sUrl(): String {
        return "$UK_STAGING_HOST${STAGING_PATH}"
    }

    private fun getPreprodUrl(): String {
        return "$UK_HOST${PREPROD_PATH}"
    }

    private fun getQAUrl(): String {
        return "$UK_QA_HOST${QA_PATH}"
    }

    private fun getFastlyProductionUrl(): String {
        return "$UK_FASTLY_PROD_HOST${PROD_PATH}"
    }

    /**
     * Like the plain Staging getter, the Fastly and Team staging getters append PROD_PATH; only
     * StagingK8s uses STAGING_PATH.
     */
    private fun getFastlyStagingUrl(): String {
        return "$UK_FASTLY_STAGING_HOST${PROD_PATH}"
    }

    private fun getFastlyPreproductionUrl(): String {
        return "$UK_FASTLY_PREPROD_HOST${PREPROD_PATH}"
    }

    private fun getFastlyQAUrl(): String {
        return "$UK_FASTLY_QA_HOST${QA_PATH}"
    }

    private fun getTeamProductionUrl(): String {
        return "$UK_TEAM_SPECIFIC_PROD_HOST${PROD_PATH}"
    }

    private fun getTeamStagingUrl(): String {
        return "$UK_TEAM_SPECIFIC_STAGING_HOST${PROD_PATH}"
    }

    private fun getTeamPreproductionUrl(): String {
        return "$UK_TEAM_SPECIFIC_PREPROD_HOST${PREPROD_PATH}"
    }

    private fun getTeamQAUrl(): String {
        return "$UK_TEAM_SPECIFIC_QA_HOST${QA_PATH}"
    }

    /**
     * Every host ends in a slash because the paths appended to it start without one, so
     * concatenation yields exactly one slash between them.
     */
    companion object {
        private const val UK_HOST = "https://app.uk-eventhub.example/"
        private const val UK_STAGING_HOST = "https://gateway-test.example/"
        private const val UK_FASTLY_PROD_HOST = "https://app-prod.uk-eventhub.example/"
        private const val UK_FASTLY_STAGING_HOST = "https://app-staging.uk-eventhub.example/"
        private const val UK_FASTLY_PREPROD_HOST = "https://app-preprod.uk-eventhub.example/"
        private const val UK_FASTLY_QA_HOST = "https://app-nonprod.uk-eventhub.example/"
        /**
         * Holds the same string as UK_STAGING_HOST, so QA and the two plain staging variants go to
         * one host and differ only by path.
         */
        private const val UK_QA_HOST = "https://gateway-test.example/"
        private const val UK_TEAM_SPECIFIC_PROD_HOST = "https://mobs.uk-eventhub.example/"
        private const val UK_TEAM_SPECIFIC_STAGING_HOST = "https://staging-mobs.uk-eventhub.example/"
        private const val UK_TEAM_SPECIFIC_PREPROD_HOST = "https://preprod-mobs.uk-eventhub.example/"
        private const val UK_TEAM_SPECIFIC_QA_HOST = "https://qa-mobs.uk-eventhub.example/"
    }
}
