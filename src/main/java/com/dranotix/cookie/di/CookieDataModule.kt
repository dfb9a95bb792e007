package com.dranotix.cookie.di

import android.webkit.CookieManager
import com.dranotix.cookie.CookieRepository
import com.dranotix.cookie.CookieRepositoryImpl
import com.dranotix.cookie.datasource.CookieLocalDataSource
import com.dranotix.cookie.datasource.CookieLocalDataSourceImpl
import java.util.Calendar
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin cookie data module, which initializes all dependencies for cookie,
 * such as local data source and repository.
 */
val cookieDataModule = module {

    /**
     * Calendar instance
     */
    single {
        // Koin's single creates this Calendar once, on first request, and every later get()
        // receives that same instance.
        Calendar.getInstance()
    }

    /**
     * CookieLocalDataSource instance
     */
    factory<CookieLocalDataSource> {
        // Built anew on each request because this is a factory. The two get() calls are resolved
        // by the parameter types of the constructor.
        CookieLocalDataSourceImpl(
            androidContext(),
            get(),
            get()
        )
    }

    /**
     * CookieRepository instance
     */
    factory<CookieRepository> {
        // Also a factory, so each injection receives a new repository along with its own new data
        // source.
        CookieRepositoryImpl(
            get(),
            get()
        )
    }

    /**
     * CookieManager instance
     */
    single {
        // CookieManager.getInstance() already returns the WebView process-wide manager; single
        // only caches that reference.
        CookieManager.getInstance()
    }
}
