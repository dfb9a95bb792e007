/*
 * Wires the remote user details layer: it binds UserDetailsRepoImpl as UserDetailsRepository and
 * builds the Retrofit Service. It includes LocalUserDetailsModule so the local repository enters
 * the same graph.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository.Service
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository.UserDetailsRepoImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module(includes = [LocalUserDetailsModule::class])
internal interface UserDetailsRepositoryModule {

    @Binds
    fun userDetailsRepository(userDetailsRepository: UserDetailsRepoImpl): UserDetailsRepository

    @Module
    companion object {
        /**
         * Retrofit generates the Service implementation from its annotated interface; the Retrofit
         * instance itself must come from elsewhere in the graph.
         */
        @Provides
        internal fun providesUserDetailsRepository(
            retrofit: Retrofit,
        ): Service = retrofit.create(Service::class.java)
    }
}
