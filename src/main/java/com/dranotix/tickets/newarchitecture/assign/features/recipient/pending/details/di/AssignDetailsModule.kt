/*
 * Koin module that builds the assign details Retrofit service from the bridge's Retrofit.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.di

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.AssignDetailsService
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

/**
 * Koin module of an assign's details.
 */
@Module
class AssignDetailsModule {
    /**
     * A single, so the service is created once from the Retrofit the bridge returns at first
     * injection, unlike the factory-made pending assigns service.
     */
    @Single
    fun providesAssignDetailsService(psdkBridge: PSDKBridge): AssignDetailsService =
        psdkBridge.retrofit.create(AssignDetailsService::class.java)
}
