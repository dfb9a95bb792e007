/*
 * Chooses the regional mapper for a region and returns its URL for the environment, creating a
 * fresh mapper on each call; the shared path constants below are what both regional mappers append
 * after their hosts.
 */
package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion

class UrlMapper {
    internal fun toUrl(environment: TMXDeploymentEnvironment, region: TMXDeploymentRegion): String {
        return when (region) {
            TMXDeploymentRegion.UK -> UKUrlMapper().toUrl(environment)
            TMXDeploymentRegion.US -> USUrlMapper().toUrl(environment)
        }
    }

    companion object {
        const val PROD_PATH = "tmx-prod/v1/"
        const val STAGING_PATH = "tmx-staging/v1/"
        const val PREPROD_PATH = "tmx-preprod/v1/"
        const val QA_PATH = "tmx-qa/v1/"
    }
}
