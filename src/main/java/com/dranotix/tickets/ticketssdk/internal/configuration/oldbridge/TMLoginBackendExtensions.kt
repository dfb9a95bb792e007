/*
 * Maps a login backend to the authentication SDK's AuthSource. HOST gives SPORTXR when
 * isLoggedInToSportXR is true, and gives HOST otherwise.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.login.TMLoginApi

fun TMLoginApi.BackendName.toClientType(isLoggedInToSportXR: Boolean): AuthSource {
    // The when has no else branch, so any new BackendName value must get an AuthSource here before
    // this compiles.
    return when(this) {
        TMLoginApi.BackendName.HOST -> if (isLoggedInToSportXR) AuthSource.SPORTXR else AuthSource.HOST
        TMLoginApi.BackendName.ARCHTICS -> AuthSource.ARCHTICS
        TMLoginApi.BackendName.MICROFLEX -> AuthSource.MFX
        TMLoginApi.BackendName.SPORTXR -> AuthSource.SPORTXR
    }
}
