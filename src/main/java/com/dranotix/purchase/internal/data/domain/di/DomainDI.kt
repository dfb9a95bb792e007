/*
 * Koin module that registers one shared DomainMapper, created lazily on first request.
 */
package com.dranotix.purchase.internal.data.domain.di

import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import org.koin.dsl.module

internal val domainModule = module {
    single {
        DomainMapper()
    }
}
