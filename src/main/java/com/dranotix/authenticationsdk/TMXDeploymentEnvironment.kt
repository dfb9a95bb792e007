/*
 * A closed set of thirteen environment objects. Because it is a sealed class, a when over it can
 * cover every case without an else branch, and each data object has equality and a toString of its
 * own name. Being Parcelable through @Parcelize, a chosen value can be stored in a Bundle or
 * Intent.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The back-end deployment the SDK talks to; the mappers turn each one into its hosts.
 */
sealed class TMXDeploymentEnvironment : Parcelable {
    @Parcelize data object Production : TMXDeploymentEnvironment()
    @Parcelize data object Staging : TMXDeploymentEnvironment()
    @Parcelize data object StagingK8s : TMXDeploymentEnvironment()
    @Parcelize data object Preproduction : TMXDeploymentEnvironment()
    @Parcelize data object QA : TMXDeploymentEnvironment()
    @Parcelize data object FastlyProduction : TMXDeploymentEnvironment()
    @Parcelize data object FastlyStaging : TMXDeploymentEnvironment()
    @Parcelize data object FastlyPreprod : TMXDeploymentEnvironment()
    @Parcelize data object FastlyQA : TMXDeploymentEnvironment()
    @Parcelize data object TeamProduction : TMXDeploymentEnvironment()
    @Parcelize data object TeamStaging : TMXDeploymentEnvironment()
    @Parcelize data object TeamPreprod : TMXDeploymentEnvironment()
    @Parcelize data object TeamQA : TMXDeploymentEnvironment()
}
