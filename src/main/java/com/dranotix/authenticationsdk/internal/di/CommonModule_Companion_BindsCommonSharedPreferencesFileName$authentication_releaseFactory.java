/*
 * A Dagger factory for the String from CommonModule.Companion's shared-preferences file name
 * method. create returns one shared instance held in InstanceHolder. Both get and the static
 * method call the module again on every use, without caching.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_Companion_BindsCommonSharedPreferencesFileName$authentication_releaseFactory implements Factory<String> {
    @Override
    public String get() {
        return bindsCommonSharedPreferencesFileName$authentication_release();
    }

    public static CommonModule_Companion_BindsCommonSharedPreferencesFileName$authentication_releaseFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String bindsCommonSharedPreferencesFileName$authentication_release() {
        // checkNotNullFromProvides throws if the module method returns null, so callers never
        // receive a null file name.
        return Preconditions.checkNotNullFromProvides(CommonModule.Companion.bindsCommonSharedPreferencesFileName$authentication_release());
    }

    /**
     * The holder class is initialised only on the first create call, and JVM class initialisation
     * ensures a single instance across threads.
     */
    private static final class InstanceHolder {
        private static final CommonModule_Companion_BindsCommonSharedPreferencesFileName$authentication_releaseFactory INSTANCE = new CommonModule_Companion_BindsCommonSharedPreferencesFileName$authentication_releaseFactory();
    }
}
