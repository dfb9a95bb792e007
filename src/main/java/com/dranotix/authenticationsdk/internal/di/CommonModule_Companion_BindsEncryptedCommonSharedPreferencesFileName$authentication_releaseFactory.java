/*
 * A Dagger factory for the String from CommonModule.Companion's encrypted shared-preferences file
 * name method. create returns one shared instance held lazily in InstanceHolder. Both get and the
 * static method query the module on every call and check that the result is not null.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authentication_releaseFactory implements Factory<String> {
    @Override
    public String get() {
        return bindsEncryptedCommonSharedPreferencesFileName$authentication_release();
    }

    public static CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authentication_releaseFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String bindsEncryptedCommonSharedPreferencesFileName$authentication_release() {
        // checkNotNullFromProvides throws when the module method returns null instead of passing
        // null on to injected code.
        return Preconditions.checkNotNullFromProvides(CommonModule.Companion.bindsEncryptedCommonSharedPreferencesFileName$authentication_release());
    }

    /**
     * The instance is built only when create first touches this holder, and class initialisation
     * makes it a single instance.
     */
    private static final class InstanceHolder {
        private static final CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authentication_releaseFactory INSTANCE = new CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authentication_releaseFactory();
    }
}
