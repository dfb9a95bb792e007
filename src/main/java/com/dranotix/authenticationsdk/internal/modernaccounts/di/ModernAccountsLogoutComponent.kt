/*
 * Builds the logout flow as a Dagger subcomponent with three variant children: Archtics, Host and
 * MFX. Each variant is built with a ModernAccountsData instance and exposes a LogoutInteractor
 * instead of an injection method. LogoutModule binds the logout repository and its Retrofit
 * service once, and all variants share those bindings. Each variant module then binds
 * LogoutInteractor to its own implementation. Retrofit must come from an enclosing graph.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LogoutInteractor
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Subcomponent(
    modules = [
        ModernAccountsLogoutComponent.LogoutModule::class,
        ModernAccountsLogoutComponent.ArchticsSubcomponentModule::class,
        ModernAccountsLogoutComponent.HostSubcomponentModule::class,
        ModernAccountsLogoutComponent.MfxSubcomponentModule::class
    ]
)
internal interface ModernAccountsLogoutComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): ModernAccountsLogoutComponent
    }

    /**
     * Callers pick the variant by which builder they request, then call data and build before
     * asking for logoutInteractor.
     */
    fun archticsSubcomponentLogout(): ArchticsSubcomponent.Builder
    fun hostSubcomponentLogout(): HostSubcomponentLogout.Builder
    fun mfxSubcomponentLogout(): MfxSubcomponentLogout.Builder

    /**
     * Common to all variants, so code holding any of them can get an interactor without knowing
     * which one it has.
     */
    interface BaseSubComponent {
        fun logoutInteractor(): LogoutInteractor
    }

    @Subcomponent(
        modules = [ArchticsModule::class]
    )
    interface ArchticsSubcomponent : BaseSubComponent {
        @Subcomponent.Builder
        interface Builder {
            fun build(): ArchticsSubcomponent

            /**
             * Required before build; the bound data is visible to the interactor implementation of
             * this variant.
             */
            @BindsInstance
            fun data(data: ModernAccountsData): Builder
        }
    }

    @Subcomponent(
        modules = [HostModule::class]
    )
    interface HostSubcomponentLogout : BaseSubComponent {
        @Subcomponent.Builder
        interface Builder {
            fun build(): HostSubcomponentLogout

            @BindsInstance
            fun data(data: ModernAccountsData): Builder
        }
    }

    @Subcomponent(
        modules = [MfxModule::class]
    )
    interface MfxSubcomponentLogout : BaseSubComponent {
        @Subcomponent.Builder
        interface Builder {
            fun build(): MfxSubcomponentLogout

            @BindsInstance
            fun data(data: ModernAccountsData): Builder
        }
    }

    @Module
    interface LogoutModule {
        /**
         * The repository implementation is shared by all three variants and receives its service
         * from the provider below.
         */
        @Binds
        fun logoutRepository(logoutRepositoryImpl: ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl): ModernAccountsLogoutRepository

        @Module
        companion object {
            @Provides
            internal fun providesLogoutRepository(retrofit: Retrofit): ModernAccountsLogoutRepository.Service {
                return retrofit.create(ModernAccountsLogoutRepository.Service::class.java)
            }
        }
    }

    /**
     * These three modules hold no bindings; they only register the variant subcomponents as
     * children of this component.
     */
    @Module(subcomponents = [ArchticsSubcomponent::class])
    interface ArchticsSubcomponentModule

    @Module(subcomponents = [HostSubcomponentLogout::class])
    interface HostSubcomponentModule

    @Module(subcomponents = [MfxSubcomponentLogout::class])
    interface MfxSubcomponentModule

    @Module
    interface ArchticsModule {
        /**
         * Each variant module makes the same single binding, differing only in which
         * implementation backs LogoutInteractor.
         */
        @Binds
        fun logoutInteractor(logoutInteractor: LogoutInteractor.LogoutInteractorArchtics): LogoutInteractor
    }

    @Module
    interface HostModule {
        @Binds
        fun logoutInteractor(logoutInteractor: LogoutInteractor.LogoutInteractorHost): LogoutInteractor
    }

    @Module
    interface MfxModule {
        @Binds
        fun logoutInteractor(logoutInteractor: LogoutInteractor.LogoutInteractorMfx): LogoutInteractor
    }
}
