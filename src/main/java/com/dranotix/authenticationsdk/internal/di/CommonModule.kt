/*
 * Dagger module used by the component graphs. It binds LocalUserDetailsWrapper to its
 * implementation and supplies two qualified SharedPreferences file names.
 */
package com.dranotix.authenticationsdk.internal.di

import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapper
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapperImpl

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
interface CommonModule {

    @Binds
    fun bindslocalUserDetailsWrapper(localUserDetailsWrapper: LocalUserDetailsWrapperImpl): LocalUserDetailsWrapper

    @Module
    companion object {

        /**
         * Renaming either file name makes the SDK read a different preferences file, so data saved
         * earlier is no longer found.
         */
        @Provides
        @Qualifiers.EncryptedCommonSharedPreferences
        internal fun bindsEncryptedCommonSharedPreferencesFileName(): String {
            return "GeneralAuthPreferencesTMAuthenticationSDK"
        }

        @Provides
        @Qualifiers.CommonSharedPreferences
        internal fun bindsCommonSharedPreferencesFileName(): String {
            return "GeneralAuthSharedPreferencesTMAuthenticationSDK"
        }
    }
}
