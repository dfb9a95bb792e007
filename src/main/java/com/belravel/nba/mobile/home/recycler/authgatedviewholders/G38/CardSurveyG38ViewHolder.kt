/*
 * Shows a survey card in the home feed by hosting a Compose UI inside an inflated view. The
 * constructor finds the layout's ComposeView and gives it content that reads the composeable's
 * feedback state. Each bind replaces that state with the new card's survey and style, so the
 * content recomposes. The two background overrides share one rule: the card's own image URL wins,
 * then the survey's backgroundImageUrl metadata, and plain colours are drawn only when neither is
 * present.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

class CardSurveyG38ViewHolder(
    parent: ViewGroup,
) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.card_survey_g38_view_holder, parent, false)
) {

    val composeView: ComposeView
    val composeable = G38Composeable()
    private var inCarousel = false
    init {
        // set up compose view
        composeView = container!!.findViewById<ComposeView>(R.id.compose_view).apply {
            // Disposing only when the lifecycle is destroyed, not on detach, keeps the composition
            // alive while the RecyclerView detaches and reattaches this recycled view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The MutableState object is remembered, not its value; reading .value below
                // subscribes this content, so each assignment in bind recomposes it.
                val feedback = remember { composeable.feedback }
                composeable.compose(feedback.value)
            }
        }
    }


    override fun bind(card: ShadowCard) {
        // cards in a carousel fill the parent's height
        inCarousel = card.cardType == Card.CardType.Carousel
        if (inCarousel) {
            setUpCardInCarousel()
        }

        // set up state
        composeable.feedback.value = FeedbackConvenience(
            Card.getSurveyItem(card),
            card.style,
            inCarousel,
            composeView,
            cardView.major,
            cardView.minor,
        )

        // The background overrides below read backgroundImageUrl from the new state, so that state
        // is assigned before styling is applied.
        updateStyling(card.style)
    }

    override fun updateCardBackgroundImage(
        cardBackgroundImageUrl: String,
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomRightRadius: Int,
        bottomLeftRadius: Int
    ) {
        // ifBlank turns an empty card URL into null so the elvis falls back to the survey's
        // metadata image; for example "" with no metadata entry leaves null and takes the colour
        // path.
        val imageUrl = cardBackgroundImageUrl.ifBlank { null }
            ?: composeable.feedback.value.backgroundImageUrl

        if (imageUrl.isNullOrBlank()) {
            // This calls this class's own colour override, which checks the survey image once more
            // before drawing colours.
            return updateBackgroundAndBorderColor(
                cardBGColor,
                cardBorderColor,
                topLeftRadius,
                topRightRadius,
                bottomRightRadius,
                bottomLeftRadius,
            )
        }

        super.updateCardBackgroundImage(
            imageUrl,
            cardBGColor,
            cardBorderColor,
            topLeftRadius,
            topRightRadius,
            bottomRightRadius,
            bottomLeftRadius,
        )
    }

    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
        // A survey image outranks plain colours even when the caller asked only for colours, so
        // the image stays after a colour-only restyle.
        val imageUrl = composeable.feedback.value.backgroundImageUrl
        if (!imageUrl.isNullOrBlank()) {
            return super.updateCardBackgroundImage(
                imageUrl,
                cardBGColor,
                cardBorderColor,
                topLeftBorderRadius,
                topRightBorderRadius,
                bottomRightBorderRadius,
                bottomLeftBorderRadius,
            )
        }

        val overrideBgColor = if (composeable.feedback.value.backgroundImageUrl.isNullOrBlank())
            cardBGColor
        else
            0 // transparent
        // Reached only with no image from either source, so the given colour and border are drawn
        // with the given corner radii.
        super.updateBackgroundAndBorderColor(
            overrideBgColor,
            cardBorderColor,
            topLeftBorderRadius,
            topRightBorderRadius,
            bottomRightBorderRadius,
            bottomLeftBorderRadius,
        )
    }


    /**
     * All three nested layers are stretched; if an inner one kept wrapping its content, the card
     * would stop short of the carousel's height.
     */
    private fun setUpCardInCarousel() {
        cardView.apply { fillParentHeight() }
        container?.apply { fillParentHeight() }
        composeView.apply { fillParentHeight() }
    }

    /**
     * Reassigning layoutParams, rather than only mutating them, makes the view request a new
     * layout so the new height takes effect.
     */
    private fun View.fillParentHeight() {
        this.apply {
            val params = layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = params
        }
    }
}
