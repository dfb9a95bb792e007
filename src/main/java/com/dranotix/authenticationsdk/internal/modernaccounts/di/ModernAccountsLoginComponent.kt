/*
 * Wires the login flow as a Dagger subcomponent with three variant child subcomponents: Archtics,
 * Host and MFX. To use it, a caller takes one variant builder, binds a ModernAccountsData
 * instance, builds it and injects a ModernAccountsLoginScreen. Each variant contributes its own
 * UrlBuilder and LoginInteractor bindings. The login repository, its Retrofit service and the
 * Chrome Custom Tabs client come from the shared module and are visible to every variant. Retrofit
 * and ColorTheme must be supplied by an enclosing graph.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

/**
 * Only ModernAccountsModule contributes bindings; the other three modules exist to declare the
 * child subcomponents whose builders are exposed below.
 */
@Subcomponent(
    modules = [ModernAccountsLoginComponent.ModernAccountsModule::class,
        ModernAccountsLoginComponent.ArchticsModule::class,
        ModernAccountsLoginComponent.HostModule::class,
        ModernAccountsLoginComponent.MFXModule::class]
)
internal interface ModernAccountsLoginComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): ModernAccountsLoginComponent
    }

    /**
     * Each method returns a fresh builder for one variant; the variant to use is chosen by
     * whichever method the caller invokes.
     */
    fun archticsSubcomponent(): ModernAccountsArchticsComponent.Builder
    fun hostSubcomponent(): ModernAccountsHostComponent.Builder
    fun mfxSubcomponent(): ModernAccountsMFXComponent.Builder

    /**
     * Shared by all three variants, so the same screen can be injected whichever variant built the
     * graph.
     */
    interface ModernAccountsBaseComponent {
        fun injectModernAccountsScreen(modernAccountsLoginScreen: ModernAccountsLoginScreen)
    }

    /**
     * Declaring the subcomponent here lets Dagger generate its builder inside this component.
     */
    @Module(subcomponents = [ModernAccountsArchticsComponent::class])
    interface ArchticsModule

    @Subcomponent(
        modules = [ModernAccountsArchticsModule::class]
    )
    interface ModernAccountsArchticsComponent : ModernAccountsBaseComponent {

        @Subcomponent.Builder
        interface Builder {
            fun build(): ModernAccountsArchticsComponent

            /**
             * The bound data becomes available to the variant's URL builder and interactor, and
             * Dagger refuses to build the subcomponent until it has been set.
             */
            @BindsInstance
            fun modernAccountsData(modernAccountsData: ModernAccountsData): Builder
        }
    }

    @Module
    interface ModernAccountsArchticsModule {
        /**
         * Resolves any UrlBuilder request in this variant to the Archtics implementation.
         */
        @Binds
        fun urlBuilder(modernAccountsUrlBuilder: UrlBuilder.ArchticsModernAccountsUrlBuilder): UrlBuilder

        /**
         * Binds the interactor type exactly as it is spelled in LoginInteractor.
         */
        @Binds
        fun loginInteractor(loginInteractor: LoginInteractor.ArchitcsLoginInteractor): LoginInteractor
    }

    @Module(subcomponents = [ModernAccountsHostComponent::class])
    interface HostModule

    @Subcomponent(
        modules = [ModernAccountsHostModule::class]
    )
    interface ModernAccountsHostComponent : ModernAccountsBaseComponent {

        @Subcomponent.Builder
        interface Builder {
            fun build(): ModernAccountsHostComponent
            @BindsInstance
            fun modernAccountsData(modernAccountsData: ModernAccountsData): Builder
        }
    }

    @Module
    interface ModernAccountsHostModule {
        /**
         * Resolves UrlBuilder to the Host implementation within this variant only.
         */
        @Binds
        fun hostUrlBuilder(modernAccountsUrlBuilder: UrlBuilder.HostModernAccountsUrlBuilder): UrlBuilder

        @Binds
        fun loginInteractor(loginInteractor: LoginInteractor.HostLoginInteractor): LoginInteractor
    }

    @Module(subcomponents = [ModernAccountsMFXComponent::class])
    interface MFXModule

    @Subcomponent(
        modules = [ModernAccountsMFXModule::class]
    )
    interface ModernAccountsMFXComponent : ModernAccountsBaseComponent {

        @Subcomponent.Builder
        interface Builder {
            fun build(): ModernAccountsMFXComponent
            @BindsInstance
            fun modernAccountsData(modernAccountsData: ModernAccountsData): Builder
        }
    }

    @Module
    interface ModernAccountsMFXModule {
        /**
         * MFX reuses the Host URL builder, so it differs from Host only in the login interactor
         * bound below.
         */
        @Binds
        fun hostUrlBuilder(modernAccountsUrlBuilder: UrlBuilder.HostModernAccountsUrlBuilder): UrlBuilder

        @Binds
        fun loginInteractor(loginInteractor: LoginInteractor.MFXLoginInteractor): LoginInteractor
    }

    @Module
    interface ModernAccountsModule {
        /**
         * Binds the repository interface to its LoginRepository implementation for every variant.
         */
        @Binds
        fun loginRepository(loginRepositoryImpl: ModernAccountsLoginRepository.LoginRepository): ModernAccountsLoginRepository

        @Module
        companion object {
            @Provides
            internal fun providesLoginRepository(retrofit: Retrofit): ModernAccountsLoginRepository.Service {
                return retrofit.create(ModernAccountsLoginRepository.Service::class.java)
            }

            @Provides
            internal fun providesChromeCustomTabsClient(colorTheme: TMAuthentication.ColorTheme): ChromeCustomTabsClient {
                return ChromeCustomTabsClient(colorTheme)
            }
        }
    }
}
