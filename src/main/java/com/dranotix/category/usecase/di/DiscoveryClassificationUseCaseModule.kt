/*
 * Registers in the TMDiscoveryAPI scope a use case that loads category responses, the
 * DiscoveryCategoryService that wraps it, and a FileReader built from the Android context.
 */
package com.dranotix.category.usecase.di

import com.dranotix.category.CategoryService
import com.dranotix.category.usecase.category.GetCategoryResponseUseCase
import com.dranotix.discoveryapi.DiscoveryCategoryService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.repository.FileReader

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val discoveryClassificationUseCaseModule = module {
    scope(named<TMDiscoveryAPI>()) {
        scoped {
            // The untyped gets resolve by parameter type, and the dispatcher needs the
            // "IODispatchers" qualifier defined elsewhere.
            GetCategoryResponseUseCase(
                get<CategoryService>(),
                get(),
                get(),
                get(named("IODispatchers"))
            )
        }

        scoped {
            // androidContext() throws unless Koin was started with an Android context.
            FileReader(androidContext())
        }

        scoped {
            val getCategoryResponseUseCase = get<GetCategoryResponseUseCase>()
            DiscoveryCategoryService(
                getCategoryResponseUseCase
            )
        }


    }
}
