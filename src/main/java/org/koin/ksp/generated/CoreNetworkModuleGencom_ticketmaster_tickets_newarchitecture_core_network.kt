/*
 * Registers the Ktor engine and HttpClient as Koin factories, so every lookup calls the
 * CoreNetworkModule provider again and yields a new instance.
 */
package org.koin.ksp.generated

import com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModule

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun CoreNetworkModule.getModule(): Module = getCom_ticketmaster_tickets_newarchitecture_core_network_CoreNetworkModule() 

fun getCom_ticketmaster_tickets_newarchitecture_core_network_CoreNetworkModule() : Module = module {
		val moduleInstance = CoreNetworkModule()

	// Factory + bind at provideHttpClientEngine
		factory<HttpClientEngine>{
			moduleInstance.provideHttpClientEngine()
		} bind HttpClientEngine::class

	// Factory + bind at provideHttpClient
		factory<HttpClient>{
			// Each of the five arguments is resolved by type alone, with no qualifier or
			// parameters, in the order of the provider's parameters.
			moduleInstance.provideHttpClient(get(null,null),get(null,null),get(null,null),get(null,null),get(null,null))
		} bind HttpClient::class
	}
