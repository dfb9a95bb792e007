package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher

/** Member details graph of the modern accounts flow. */
internal interface ModernAccountsDetailsComponent {

    fun detailsInteractor(): UserDetailsFetcher

    interface Builder {
        fun build(): ModernAccountsDetailsComponent
    }
}
