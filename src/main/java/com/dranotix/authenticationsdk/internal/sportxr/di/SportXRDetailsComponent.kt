package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher

/** Member details graph of the SportXR flow. */
internal interface SportXRDetailsComponent {

    fun detailsInteractor(): UserDetailsFetcher

    interface Builder {
        fun build(): SportXRDetailsComponent
    }
}
