/*
 * Binds a draft pick card. bind takes a Pick from the card data and returns early if there is
 * none. It then applies the style colours, sizes the view for carousel or stacked use, and calls
 * setData to fill in the text, logos, trade logos and round ticks. The primary tint comes from the
 * card style if the style has one, otherwise from the team tricode's colour. That one colour
 * paints the left panels and also picks the background type for every logo. Trade logos reach
 * TradeAdapter by setting its live URL list, and a card click resolves the pick's clickthrough URL
 * when it is not blank.
 */
package com.belravel.nba.mobile.home.recycler.draftViewHolders

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.draft.results.data.Pick
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

class CardDraftD34ViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val profileIconBackground: ImageView = itemView.findViewById(R.id.profile_icon_background)
    private val tickParent: ViewGroup = itemView.findViewById(R.id.tic_parent)

    private val leftBackground: Array<View> = arrayOf(
        itemView.findViewById(R.id.left_text_parent),
        tickParent,
    )
    private val rightBackground: Array<View> = arrayOf(
        itemView.findViewById(R.id.right_text_parent),
    )

    private val profileName: FontTextView = itemView.findViewById(R.id.profile_name)
    private val profileDescription: FontTextView = itemView.findViewById(R.id.profile_description)
    private val note = itemView.findViewById<FontTextView>(R.id.note)
    private val topLeftText: FontTextView = itemView.findViewById(R.id.top_left_text)
    private val bottomLeftText: FontTextView = itemView.findViewById(R.id.bottom_left_text)

    private val profileIcon: ImageView = itemView.findViewById(R.id.profile_icon)
    private val team_icon = itemView.findViewById<ImageView>(R.id.team_icon)

    private val tradesRV = itemView.findViewById<RecyclerView>(R.id.trade_rv)
    private val tradeAdapter = TradeAdapter().also { tradesRV.adapter = it }

    override fun bind(card: ShadowCard) {
        // Card data may come as a list; only its first element is used, and an empty list falls
        // back to the card data itself.
        val cardData = (card.data as? List<*>)?.firstOrNull() ?: card.data
        // Data that is not a Pick returns before any view is touched, so no colours, text or click
        // action are applied.
        val draftData = cardData as? Pick ?: return
        colorize(card, draftData)

        setInCarousel(card.cardType == Card.CardType.Carousel)

        setData(draftData, card.style)
    }

    /**
     * The style tint wins over the team colour; the result is used both for the left panels and
     * for choosing logo backgrounds, so the two stay matched.
     */
    fun Style.primaryTintColor(c: Context, pick: Pick): Int {
        return if (hasCardPrimaryTintColor) {
            getCardPrimaryTintColor(c)
        } else {
            LogoFactory.primaryColorIntForTriCode(pick.tricode)
        }
    }

    private fun setData(draftData: Pick, style: Style) {

        setTextOrGone(profileName, draftData.title)


        val tradeImageUrls = tradeAdapter.tradeImageUrls
        // Each traded tricode becomes a logo URL on the same background type as the main logo;
        // assigning the list to the LiveData makes the adapter's observer refresh every row.
        draftData.trades.map {
            LogoFactory.logoUrl(
                    it,
                    LogoFactory.backgroundTypeForColor(style.primaryTintColor(context, draftData))
                )
            }.let {
                tradeImageUrls.value = it
                tradeAdapter.tertiaryTextColor = style.getCardTertiaryTextColor(context)
            }

        setTextOrGone(profileDescription, draftData.description)

        topLeftText.text = draftData.round

        setTextOrGone(note, draftData.SubNote)
        (draftData.overall?.ifBlank { null })?.let { "($it)" }.let {
            bottomLeftText.text = it
        }

        val logo = LogoFactory.logoUrl(
            draftData.tricode,
            LogoFactory.backgroundTypeForColor(style.primaryTintColor(context, draftData))
        )

        // A made pick with a photo shows the photo with the team logo beside it. Otherwise the
        // team logo takes the main icon, and the small icon and background are cleared so a
        // recycled holder keeps nothing from the previous pick.
        if (draftData.made && !draftData.imageURL.isNullOrBlank()){
            Glide.with(profileIcon).load(draftData.imageURL).into(profileIcon)
            Glide.with(team_icon).load(logo).into(team_icon)
            profileIcon.background = ColorDrawable(
                style.getCardTertiaryTintTextColor(context)
            )
        } else {
            Glide.with(profileIcon).load(logo).into(profileIcon)
            team_icon.setImageDrawable(null)
            profileIcon.background = ColorDrawable(Color.TRANSPARENT)
        }

        // A round that is not numeric counts as zero activated ticks.
        val progress =  try {
            draftData.round.toInt()
        } catch (e: Exception) {
            0
        }

        // If the total cannot be parsed it equals progress, so every tick is filled; e.g. round
        // "2" with totalRounds "7" gives seven ticks with the first two active.
        val total = try {
            draftData.totalRounds.toInt()
        } catch (e: Exception) {
            progress
        }

        setTickColor(progress, total, style.getCardSecondaryTintColor(context), style.getCardTertiaryTintColor(context))

        setCardOnClickAction {
            draftData.data?.clickthroughURL?.ifBlank { null }?.let { url ->
                YCUrlResolver.get().resolveUrl(url, it.context)
            }
        }
    }

    private fun setTextOrGone(textView: FontTextView, text: String?) {
        // Text is still assigned when hidden, so a blank value also replaces old text.
        textView.isVisible = !text.isNullOrBlank()
        textView.text = text
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        profileName.setTextColor(color)
    }

    private fun colorize(card: ShadowCard, draftData: Pick) {
        // updateStyling runs first so the overridden text colour hooks apply before the left
        // panels and icon backdrop get the primary tint.
        card.style.also { style ->
            updateStyling(style)

            this.setLeftBackgroundColor(style.primaryTintColor(context, draftData))
            profileIconBackground.imageTintList =
                ColorStateList.valueOf(style.primaryTintColor(context, draftData))
        }
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        arrayOf(profileDescription, note).forEach {
            it.setTextColor(color)
        }
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        super.updateCardPrimaryTintTextColor(color)
        arrayOf(topLeftText, bottomLeftText).forEach {
            it.setTextColor(color)
        }
    }

    private fun setLeftBackgroundColor(background: Int) {
        leftBackground.forEach {
            it.setBackgroundColor(background)
        }
    }

    // Keeps exactly `total` tick views, tinting the first `progress` as activated and the rest as deactivated.
    private fun setTickColor(progress: Int, total: Int, activatedColor: Int, deactivatedColor: Int) {
        // Extra ticks are removed from the front, and new ones are appended because inflate
        // attaches each to tickParent.
        while (tickParent.childCount > total) {
            tickParent.removeViewAt(0)
        }
        while (tickParent.childCount < total) {
            LayoutInflater.from(tickParent.context).inflate(R.layout.card_d34_tick, tickParent, true)
        }
        // Every child is cast to ImageView, so the tick layout's root must be one.
        val tickViews = (0..<tickParent.childCount).map {tickParent.getChildAt(it) as ImageView}
        for (index in 0..<progress) {
            tickViews[index].imageTintList = ColorStateList.valueOf(activatedColor)
        }
        for (index in progress..<tickViews.size) {
            tickViews[index].imageTintList = ColorStateList.valueOf(deactivatedColor)
        }
    }

    private fun setLayoutParamsHeight(view: View, value: Boolean) {
        val layoutParams = view.layoutParams
        // MATCH_PARENT when in a carousel, WRAP_CONTENT otherwise.
        layoutParams.height = if (value) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        view.layoutParams = layoutParams
    }

    fun setInCarousel(value: Boolean) {
        setLayoutParamsHeight(itemView, value)
        // container may be null, in which case only itemView is resized.
        container?.let {
            setLayoutParamsHeight(it, value)
        }
    }
}
