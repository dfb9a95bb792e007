/*
 * Builds the library's own dependency container from its feature modules and holds it in one
 * shared object. Because koinApplication is used instead of startKoin, the container stays
 * separate from any global Koin instance in the host app. DiscoveryApiSdkComponent reads this
 * field to resolve dependencies, and its setContext adds the Android context. Modules that need
 * the context can only resolve after that call.
 */
package com.dranotix.discoveryapi

import com.dranotix.category.usecase.di.categoryUseCaseModule
import com.dranotix.category.usecase.di.discoveryClassificationUseCaseModule
import com.dranotix.cookie.datasource.di.cookieUseCaseModule
import com.dranotix.cookie.di.cookieDataModule
import com.dranotix.discoveryapi.di.authenticationSDKModule
import com.dranotix.discoveryapi.di.networkModule
import com.dranotix.discoveryapi.di.scopeModule
import com.dranotix.discoveryapi.di.useCaseMapperModule
import com.dranotix.discoveryapi.mfx.di.mfxDiscoveryVenueUseCasesModule
import com.dranotix.discoveryapi.usecase.di.discoveryAttractionUseCasesModule
import com.dranotix.discoveryapi.usecase.di.discoveryClassificationUseCasesModule
import com.dranotix.discoveryapi.usecase.di.discoveryEventUseCaseModule
import com.dranotix.discoveryapi.usecase.di.discoveryIDConversionModule
import com.dranotix.discoveryapi.usecase.di.discoveryVenueServiceModule
import com.dranotix.domain.di.domainModule
import com.dranotix.promoted.usecase.di.discoveryPromotedAdUseCaseModule
import com.dranotix.promoted.usecase.di.promotedAdLinkUseCase
import com.dranotix.thirdparty.di.thirdPartyCookiesUseCase
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

internal object DiscoveryApiDI {
    /**
     * A var: replacing it redirects every later getKoin call on the components, but objects
     * already resolved from the old container stay as they are. It is built on first access to the
     * object.
     */
    var koinApplication: KoinApplication = koinApplication {

        // The list covers networking, mappers, use cases for venues, events, attractions,
        // categories, promoted ads, ID conversion and cookies, plus scope and domain modules. A
        // type needed by any of them must be declared in one of these.
        modules(
            scopeModule,
            networkModule,
            useCaseMapperModule,
            discoveryVenueServiceModule,
            discoveryEventUseCaseModule,
            discoveryAttractionUseCasesModule,
            authenticationSDKModule,
            categoryUseCaseModule,
            promotedAdLinkUseCase,
            discoveryClassificationUseCaseModule,
            discoveryPromotedAdUseCaseModule,
            discoveryClassificationUseCasesModule,
            discoveryIDConversionModule,
            mfxDiscoveryVenueUseCasesModule,
            thirdPartyCookiesUseCase,
            cookieUseCaseModule,
            cookieDataModule,
            domainModule
        )
    }
}
