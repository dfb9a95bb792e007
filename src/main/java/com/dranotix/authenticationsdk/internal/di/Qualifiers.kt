/*
 * Declares runtime-retained qualifier annotations that tell apart bindings of the same type in the
 * component graphs: the string settings, the deployment environment, and the plain and encrypted
 * shared preferences of the common and MA stores.
 */
package com.dranotix.authenticationsdk.internal.di

import javax.inject.Qualifier

/**
 * Tells apart the plain String (and environment) values bound in the component graphs.
 */
object Qualifiers {
    @Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class ApiKey
    @Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class AppName
    @Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class BaseUrl
    @Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class UniqueId
    /**
     * Qualifies a TMXDeploymentEnvironment rather than a String, as
     * SportXRComponent.Builder.environment shows.
     */
    @Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class Environment
    @Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class CommonSharedPreferences
    @Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class EncryptedCommonSharedPreferences
    @Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class MASharedPreferences
    @Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class EncryptedMASharedPreferences
}
