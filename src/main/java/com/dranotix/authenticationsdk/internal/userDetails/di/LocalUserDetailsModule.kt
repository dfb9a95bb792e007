/*
 * Provides UserDetailsLocalRepository to Dagger by wrapping the injected Context in its Impl; the
 * companion object holds the @Provides method because the module is an interface.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di

import android.content.Context
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository
import dagger.Module
import dagger.Provides

@Module
internal interface LocalUserDetailsModule {

    @Module
    companion object {
        @Provides
        internal fun providesUserDetailsLocalRepository(
            applicationContext: Context,
        ): UserDetailsLocalRepository = UserDetailsLocalRepository.Impl(applicationContext)
    }
}
