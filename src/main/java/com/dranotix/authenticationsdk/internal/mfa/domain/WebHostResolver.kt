/*
 * Maps each deployment environment to the host name used for web authentication.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

class WebHostResolver {

    fun getWebHost(environment: TMXDeploymentEnvironment): String {
        // Used as an expression over the enum, this when must cover every constant, so adding an
        // environment fails compilation until it is placed in a group.
        return when (environment) {
            TMXDeploymentEnvironment.QA,
            TMXDeploymentEnvironment.FastlyQA,
            TMXDeploymentEnvironment.TeamQA -> "auth-qa.nonprod.ticketmaster.net"

            // All staging and production variants resolve to the same host, while the QA and
            // preproduction groups each have their own.
            TMXDeploymentEnvironment.Staging,
            TMXDeploymentEnvironment.StagingK8s,
            TMXDeploymentEnvironment.FastlyStaging,
            TMXDeploymentEnvironment.TeamStaging,
            TMXDeploymentEnvironment.Production,
            TMXDeploymentEnvironment.FastlyProduction,
            TMXDeploymentEnvironment.TeamProduction -> "auth.dranotix.com"

            TMXDeploymentEnvironment.Preproduction,
            TMXDeploymentEnvironment.FastlyPreprod,
            TMXDeploymentEnvironment.TeamPreprod -> "auth.tmus.preprod.ticketmaster.net"
        }
    }
}
