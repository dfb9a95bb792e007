/*
 * Koin annotation module for the sender feature. It provides one shared PostExecutionThread and
 * builds AssignSenderService from the PSDKBridge's Retrofit instance. It also provides one shared
 * ContactValidator, seeded with the current user's contact.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.di

import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThreadImpl
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderService

import org.koin.core.annotation.Factory
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@Module
class SenderModule {
    @Single
    fun providePostExecutionThread(): PostExecutionThread = PostExecutionThreadImpl()

    /**
     * A factory, so each injection asks Retrofit to create a new service proxy rather than reusing
     * one.
     */
    @Factory
    fun provideAssignSenderService(psdkBridge: PSDKBridge): AssignSenderService =
        psdkBridge.retrofit.create(AssignSenderService::class.java)

    // The current user's e-mail is preferred, falling back to the phone number.
    @Single
    fun provideContactValidator(psdkBridge: PSDKBridge): ContactValidator =
        ContactValidator(
            psdkBridge.currentUser.email?.takeIf { it.isNotBlank() }
                ?: psdkBridge.currentUser.phone?.takeIf { it.isNotBlank() }
                ?: ""
        )
}
