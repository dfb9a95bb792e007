/*
 * Reads a JWT nested under the JSON key "android" and wraps it in a wallet action through
 * toWallet.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Action

data class WalletItemResponse(@SerializedName("android") val response: Response) {
    data class Response(val jwt: String) {
        fun toWallet() = Action.Wallet(jwt)
    }
}
