/*
 * Koin module supplying the UAL page-view and user-action mappers, with a fresh instance for each
 * injection.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import com.dranotix.prepurchase.internal.mapper.UALUserActionMapper
import org.koin.dsl.module

val mapperDI = module {
    factory {
        UALPageViewMapper()
    }

    factory {
        UALUserActionMapper()
    }
}
