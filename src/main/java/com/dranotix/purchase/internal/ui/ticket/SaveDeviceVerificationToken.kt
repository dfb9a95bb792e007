/*
 * Extracts the verified device token from a JSON string, saves it as an MFA cookie for the
 * configured host type, then publishes the token to observers.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.google.gson.JsonParser
import com.dranotix.purchase.internal.usecase.cookie.SaveMFACookieParams
import kotlinx.coroutines.delay

internal suspend fun saveDeviceVerificationToken(
    deviceVerificationToken: String,
    viewModel: PurchaseViewModel
) {
    // Throws if the input isn't a JSON object holding a verifiedDeviceToken field.
    val deviceToken = JsonParser.parseString(deviceVerificationToken)
        .asJsonObject
        .get("verifiedDeviceToken")
        .asString

    val userConfiguration = viewModel.tmPurchaseWebsiteConfiguration
    val params = SaveMFACookieParams(userConfiguration.hostType, deviceToken)
    viewModel.saveMFACookieUseCase(params)

    delay(100)
    viewModel.updateDeviceTokenMutableLiveData.postValue(deviceToken)
}
