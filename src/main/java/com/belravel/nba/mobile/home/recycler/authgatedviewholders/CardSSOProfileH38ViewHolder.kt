/*
 * Binds a card that shows one welcome message filled in from templates and the user's profile
 * values. bind flattens the card's profile map into key-to-value pairs, then passes either the
 * messages entry or a one-item list holding welcomeMessage to StringReplacer.parseMessages with
 * the card's primary tint text color. The resulting spannable text is aligned from the card style,
 * and the container is hidden when the text is blank.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.text.SpannableString
import android.view.View
import android.widget.TextView

import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.accounts.data.ProfileValue
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.CardsActionProvider
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.cardSSOProfileH38ViewHolder.StringReplacer
import com.belravel.nba.mobileapp.R

private const val MESSAGES="messages"
private const val WELCOME_MESSAGE="welcomeMessage"
class CardSSOProfileH38ViewHolder(
    itemView: View,
    val actionProvider: CardsActionProvider?,
) : BaseViewHolder(itemView) {

    val welcomeMessage : FontTextView = itemView.findViewById(R.id.card_sso_profile_welcome_message)

    override fun bind(card : ShadowCard){
        updateStyling(card.style)
        val color = card.style.getCardPrimaryTintTextColor(welcomeMessage.context)

        // The cast throws if the profile item is not a HashMap; each ProfileValue is reduced to
        // its value field.
        val profile = (Card.getProfileDataItem(card) as HashMap<String, ProfileValue>).map { (it.key to it.value.value) }.toMap()
        val message = if (card.additionalCardData.containsKey(MESSAGES)){
            (card.additionalCardData[MESSAGES])
        }else {
            null
        }

        // A non-blank messages entry takes priority and is cast to String, so a non-string value
        // throws. Otherwise a missing welcomeMessage yields a list holding one empty string.
        val textMessage : SpannableString = if (message?.isNotBlank() == true){
            StringReplacer.parseMessages(welcomeMessage.context, card.additionalCardData[MESSAGES] as String,profile,color)
        }else {
            val cardMessage = with(( card.additionalCardData[WELCOME_MESSAGE] as String? ?: "")){arrayListOf(this) }
            StringReplacer.parseMessages(welcomeMessage.context,cardMessage,profile,color)
        }
        welcomeMessage.textAlignment = when (card.style.cardHorizontalAlignment){
            Style.CardHorizontalAlignment.LEFT ->  View.TEXT_ALIGNMENT_VIEW_START
            Style.CardHorizontalAlignment.CENTER -> View.TEXT_ALIGNMENT_CENTER
            Style.CardHorizontalAlignment.RIGHT -> View.TEXT_ALIGNMENT_VIEW_END
        }

        welcomeMessage.setText(textMessage, TextView.BufferType.SPANNABLE)
        // A blank result hides the whole card container; when container is null, nothing is hidden
        // or shown.
        when (textMessage.isBlank()){
            true -> container?.hide()
            false -> container?.show()
        }
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        // The base handling runs first, then the welcome text takes the same primary text color.
        super.updateCardPrimaryTextColor(color)
        welcomeMessage.setTextColor(color)
    }
}
