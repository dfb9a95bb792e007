/*
 * Registers the Koin bindings for the cookie layer. Each request for CookieRepository builds a new
 * CookieRepositoryImpl around a new CookieLocalDataSourceImpl, and every such data source gets the
 * one shared Calendar and CookieManager.
 */
package com.dranotix.purchase.internal.data.cookie.di

import android.webkit.CookieManager
import com.dranotix.purchase.internal.data.cookie.CookieRepository
import com.dranotix.purchase.internal.data.cookie.CookieRepositoryImpl
import com.dranotix.purchase.internal.data.cookie.datasource.CookieLocalDataSource
import com.dranotix.purchase.internal.data.cookie.datasource.CookieLocalDataSourceImpl
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import java.util.Calendar
import org.koin.dsl.module

val cookieDataModule = module {

    factory<CookieRepository> {
        CookieRepositoryImpl(
            get<CookieLocalDataSource>(),
            get<DomainMapper>()
        )
    }

    factory<CookieLocalDataSource> {
        CookieLocalDataSourceImpl(
            cookieManager = get(),
            calendar = get()
        )
    }
    // Calendar.getInstance runs once, on first request, so all data sources share that single
    // Calendar object.
    single<Calendar> { Calendar.getInstance() }
    single<CookieManager> { CookieManager.getInstance() }
}
