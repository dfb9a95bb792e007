/*
 * Koin module that supplies the two remote data sources as singletons. Each provider builds
 * Retrofit from the injected Context, creates a proxy for a service interface and casts it to the
 * matching data source interface.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.di

import android.content.Context
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.CMSModuleRemoteDataService
import com.dranotix.tickets.newarchitecture.promomodules.network.service.PromoApiService
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@Module
class CMSModuleModule {

    /**
     * The cast succeeds only if CMSModuleRemoteDataService extends CMSModuleRemoteDataSource;
     * otherwise resolving this single throws ClassCastException.
     */
    @Single
    fun provideCMSModuleRemoteDataSource(context: Context): CMSModuleRemoteDataSource =
        RetrofitObject.build(context).create(CMSModuleRemoteDataService::class.java) as (CMSModuleRemoteDataSource)

    /**
     * The same rule applies to PromoApiService.
     */
    @Single
    fun providePromotionalDataSource(context: Context): CMSPromoModuleRemoteDataSource =
        RetrofitObject.build(context).create(PromoApiService::class.java)
                as (CMSPromoModuleRemoteDataSource)
}
