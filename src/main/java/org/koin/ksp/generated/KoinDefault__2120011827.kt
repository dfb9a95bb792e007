package org.koin.ksp.generated

import android.content.Context
import com.android.volley.RequestQueue
import com.dranotix.tickets.assign.PSDKBridgeImpl
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetProps
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetPropsImpl
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.TmxTicketsPrefetcher
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import com.dranotix.tickets.network.IQueueNetworkRequests
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.PendingAssignsCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources.PendingAssignsCache
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.UserInfoUpdater
import com.dranotix.tickets.util.BrandLogoHelper
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.meta.annotations.ExternalDefinition

/**
 * Each single is created lazily on first lookup and kept for the life of the Koin container; a
 * missing Context, TokenManager or UserInfoManager definition fails at that first resolution, not
 * at module load.
 */
@ExternalDefinition("com.dranotix.tickets.assign")
fun Module.defineComTicketmasterTicketsAssignPSDKBridgeImpl(): Unit {

  single { _ ->
        PSDKBridgeImpl(
        get<Context>(qualifier=null, parameters=null),
        get<TokenManager>(qualifier=null, parameters=null),
        get<UserInfoManager>(qualifier=null, parameters=null)
        )
    } bind PSDKBridge::class
}

/**
 * No constructor dependencies, so this single can never fail to resolve for lack of other
 * definitions.
 */
@ExternalDefinition("com.dranotix.tickets.event_tickets.addtowalletsheet")
fun Module.defineComTicketmasterTicketsEvent_ticketsAddtowalletsheetAddToWalletSheetPropsImpl(): Unit {

  single { _ ->
        AddToWalletSheetPropsImpl()
    } bind AddToWalletSheetProps::class
}

@ExternalDefinition("com.dranotix.tickets.eventanalytic")
fun Module.defineComTicketmasterTicketsEventanalyticTmxProxyAnalyticsApi(): Unit {

  single { _ ->
        TmxProxyAnalyticsApi(
        get<Context>(qualifier=null, parameters=null)
        )
    } bind AnalyticsApi::class
}

/**
 * TmxTicketsPrefetcher is registered only as TmxNetworkRequestListener, so a
 * get<TmxTicketsPrefetcher>() by its own class will not resolve from this definition.
 */
@ExternalDefinition("com.dranotix.tickets.eventlist")
fun Module.defineComTicketmasterTicketsEventlistTmxTicketsPrefetcher(): Unit {

  // Storage types are inferred from the constructor parameters.
  single { _ ->
        TmxTicketsPrefetcher(
        get<Context>(qualifier=null, parameters=null),
        get<TokenManager>(qualifier=null, parameters=null),
        get<UserInfoManager>(qualifier=null, parameters=null),
        get(qualifier=null, parameters=null),
        get(qualifier=null, parameters=null),
        get(qualifier=null, parameters=null),
        get(qualifier=null, parameters=null),
        get(qualifier=null, parameters=null),
        get(qualifier=null, parameters=null)
        )
    } bind TmxNetworkRequestListener::class
}

/**
 * ConfigManager resolves get<TmxProxyAnalyticsApi>, the concrete class, while TmxProxyAnalyticsApi
 * is also bound to AnalyticsApi; both lookups reach the same single, so it is built once.
 */
@ExternalDefinition("com.dranotix.tickets.login")
fun Module.defineComTicketmasterTicketsLoginConfigManager(): Unit {

  single { _ ->
        ConfigManager(
        get<Context>(qualifier=null, parameters=null),
        get<BrandLogoHelper>(qualifier=null, parameters=null),
        get<TmxProxyAnalyticsApi>(qualifier=null, parameters=null),
        get<TmxLoginConfigManager>(qualifier=null, parameters=null)
        )
    } bind ApigeeSetter::class
}

/**
 * UserInfoManager is exposed both by its own class and as UserInfoUpdater; PSDKBridgeImpl,
 * TmxTicketsPrefetcher and UserInfoUpdater users share one instance.
 */
@ExternalDefinition("com.dranotix.tickets.login")
fun Module.defineComTicketmasterTicketsLoginUserInfoManager(): Unit {

  single { _ ->
        UserInfoManager(
        get<Context>(qualifier=null, parameters=null)
        )
    } bind UserInfoUpdater::class
}

/**
 * One TmxNetworkRequestQueue single serves both bound interfaces, so RequestFinishedListener and
 * IQueueNetworkRequests callers share a single queue instance.
 */
@ExternalDefinition("com.dranotix.tickets.network")
fun Module.defineComTicketmasterTicketsNetworkTmxNetworkRequestQueue(): Unit {

  single { _ ->
        TmxNetworkRequestQueue(
        get<Context>(qualifier=null, parameters=null)
        )
    } binds arrayOf(RequestQueue.RequestFinishedListener::class, IQueueNetworkRequests::class)
}

/**
 * A single keeps one cache shared by all PendingAssignsCache users for as long as the container
 * lives; switching to factory would give each caller an empty cache.
 */
@ExternalDefinition("com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache")
fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesRecipientPendingCommonCachePendingAssignsCacheImpl(): Unit {

  single { _ ->
        PendingAssignsCacheImpl()
    } bind PendingAssignsCache::class
}
