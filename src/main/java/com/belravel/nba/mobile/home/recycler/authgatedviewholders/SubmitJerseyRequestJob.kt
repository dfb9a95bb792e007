package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.personalizedjersey.PersonalizedJerseyManager

/**
 * Keeps the jersey chosen in the H33 edit dialog (swatch, name, number) in the jersey manager, so the
 * card and the next edit show it, then takes the spinner down. [popup] is the card list's popup host.
 */
suspend fun CardPersonalizedjerseyH33ViewHolder.submitJerseyRequestJob(swatchId: String, name: String, number: String, popup: RedesignCardsListPopup?) {
    val manager = PersonalizedJerseyManager.getInstance()
    manager?.saveSelectedJersey(swatchId, name, number, manager.getTemplateResponse()?.imageUrl ?: "")
    hideSpinner()
}
