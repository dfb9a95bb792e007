/*
 * Koin module that provides the dispatcher holder and the pending assigns Retrofit service.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.di

import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThreadImpl
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.PendingAssignsService
import org.koin.core.annotation.Factory
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

/**
 * Koin module of the pending assigns a recipient sees.
 */
@Module
class PendingAssignsModule {
    /**
     * A single, so every injection in the graph shares one PostExecutionThreadImpl with Main and
     * IO dispatchers.
     */
    @Single
    fun providePostExecutionThread(): PostExecutionThread = PostExecutionThreadImpl()

    /**
     * A factory, so each injection builds a new service proxy from whatever Retrofit the bridge
     * returns at that moment.
     */
    @Factory
    fun provideAssignSenderService(psdkBridge: PSDKBridge): PendingAssignsService =
        psdkBridge.retrofit.create(PendingAssignsService::class.java)
}
