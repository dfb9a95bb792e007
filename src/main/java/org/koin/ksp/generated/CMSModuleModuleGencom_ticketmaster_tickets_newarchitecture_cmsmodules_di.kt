/*
 * Registers two shared remote data sources in a Koin module, both built by one CMSModuleModule
 * instance.
 */
package org.koin.ksp.generated

import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.di.CMSModuleModule

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun CMSModuleModule.getModule(): Module = getCom_ticketmaster_tickets_newarchitecture_cmsmodules_di_CMSModuleModule() 

fun getCom_ticketmaster_tickets_newarchitecture_cmsmodules_di_CMSModuleModule() : Module = module {
		// Created once per module build, not once per lookup, and captured by both lambdas below.
		val moduleInstance = CMSModuleModule()

	// Single + bind at provideCMSModuleRemoteDataSource
		single<CMSModuleRemoteDataSource>{
			moduleInstance.provideCMSModuleRemoteDataSource(get(null,null))
		} bind CMSModuleRemoteDataSource::class

	// Single + bind at providePromotionalDataSource
		single<CMSPromoModuleRemoteDataSource>{
			// Singles are built lazily on first request, so this runs only when a
			// CMSPromoModuleRemoteDataSource is first needed.
			moduleInstance.providePromotionalDataSource(get(null,null))
		} bind CMSPromoModuleRemoteDataSource::class
	}
