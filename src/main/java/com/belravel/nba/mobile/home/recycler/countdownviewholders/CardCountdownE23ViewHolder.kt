/*
 * Shows a recycler card that counts down in days, hours, minutes and seconds to a time taken from
 * the card's extra data, with a sponsor logo or text label and an optional deep link on tap. bind
 * resets the holder, then reads that data map, starts a CountDownTimer through startCountdown, and
 * last applies the card style. The timer is held in a field so that each rebind, or each new
 * start, cancels the old one before a new one runs. The style hooks at the end map primary text
 * color to the label, secondary text color to the unit captions, and tint to the four numbers.
 */
package com.belravel.nba.mobile.home.recycler.countdownviewholders

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.text.font.FontWeight

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.android.util.FontService
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

import java.util.Calendar
import java.util.Date

/**
 * One instance is reused for many cards as the list scrolls, so every view bind touches is set on
 * each call and is not left over from the card shown before.
 */
class CardCountdownE23ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val cardCountdownContainer: ViewGroup = itemView.findViewById(R.id.card_countdown_container)
    private val countdownDayLabel: FontTextView = itemView.findViewById(R.id.card_countdown_day_label)
    val countdownDayValue: FontTextView = itemView.findViewById(R.id.card_countdown_day_value)
    private val countdownDayContainer: ViewGroup = itemView.findViewById(R.id.card_countdown_day_container)

    private val countdownHourLabel: FontTextView = itemView.findViewById(R.id.card_countdown_hour_label)
    val countdownHourValue: FontTextView = itemView.findViewById(R.id.card_countdown_hour_value)
    private val countdownHourContainer: ViewGroup = itemView.findViewById(R.id.card_countdown_hour_container)

    private val countdownMinuteLabel: FontTextView = itemView.findViewById(R.id.card_countdown_minute_label)
    val countdownMinuteValue: FontTextView = itemView.findViewById(R.id.card_countdown_minute_value)
    private val countdownMinuteContainer: ViewGroup = itemView.findViewById(R.id.card_countdown_minute_container)

    private val countdownSecondLabel: FontTextView = itemView.findViewById(R.id.card_countdown_second_label)
    val countdownSecondValue: FontTextView = itemView.findViewById(R.id.card_countdown_second_value)
    private val countdownSecondContainer: ViewGroup = itemView.findViewById(R.id.card_countdown_second_container)

    private val sponsorImage: ImageView = itemView.findViewById(R.id.card_countdown_sponsor_image)
    private val sponsorLabel: TextView = itemView.findViewById(R.id.card_countdown_sponsor_label)
    /**
     * The timer now writing into this holder's views; it is null until the first countdown starts,
     * and it is kept even after the timer finishes.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * The sponsor image is shown by default; a non-empty "Label" entry later swaps it for the text
     * label.
     */
    override fun bind(card: ShadowCard) {
        if (card.style.sponsorLogoUrl.isNullOrBlank().not()) {
            Picasso.get().load(card.style.sponsorLogoUrl.toString().trim()).into(sponsorImage)
            sponsorImage.show()
        } else
            sponsorImage.hide()
        countdownDayLabel.text = context.resources.getString(R.string.e23_day_label)
        countdownHourLabel.text = context.resources.getString(R.string.e23_hour_label)
        countdownMinuteLabel.text = context.resources.getString(R.string.e23_minute_label)
        countdownSecondLabel.text = context.resources.getString(R.string.e23_second_label)
        sponsorLabel.hide()
        // A holder bound to a new card must not keep ticking the old card's time into these views.
        countdownTimer?.cancel()

        // Stays null when there is no "deeplink" key, and that null is passed to
        // setCardOnClickAction as it is.
        var deepLinkAction: View.OnClickListener? = null
        card.additionalCardData?.let {
            if (card.additionalCardData.containsKey("CountdownTime")) {
                try {
                    // If the parse yields null, the !! throws, and the same catch logs it; the
                    // countdown fields then keep whatever text they held before.
                    val closeTime = DateFormatter.parseIso8601(card.additionalCardData["CountdownTime"])
                    startCountdown(closeTime!!, card)
                } catch (e: Exception) {
                    DLog.e("Date parsing failed for CountDownClock card", e)
                }
            }
            if (card.additionalCardData.containsKey("deeplink")) {
                deepLinkAction = View.OnClickListener {
                    YCUrl(card.additionalCardData["deeplink"]).also {
                        // Only links that YCUrl marks as its own kind are resolved; any other
                        // link, or a null resolver, makes the tap do nothing.
                        if (it.isYCLink) YCUrlResolver.get()?.resolveUrl(it, context)
                    }
                }
            }

            // A present but empty "Label" leaves the logo state from above in place.
            if (card.additionalCardData.containsKey("Label") && !TextUtils.isEmpty(card.additionalCardData["Label"])) {
                sponsorLabel.text = card.additionalCardData["Label"]
                sponsorLabel.show()
                sponsorImage.hide()
            }
        }

        setCardOnClickAction(deepLinkAction)
        updateStyling(card.style)
    }

    /**
     * Public, so callers can restart the clock for another target; each field is written at once,
     * so the numbers show before the first tick arrives.
     */
    fun startCountdown(time: Date, card: ShadowCard) {
        countdownTimer?.cancel()
        val remainingMillis = time.time - Calendar.getInstance().timeInMillis
        // Zero or a past time skips the timer
        // and shows zeros in every field.
        if (remainingMillis > 0) {
            // 86400000 is 1000*60*60*24. Example: remainingMillis 90061000 gives day 1, hours 25 %
            // 24 = 1, minutes 1501 % 60 = 1 and seconds 90061 % 60 = 1.
            var day = remainingMillis / 86400000
            countdownDayValue.text = day.toString()
            var hours = remainingMillis / (1000 * 60 * 60) % 24
            countdownHourValue.text = hours.toString()
            var minutes = remainingMillis / (60 * 1000) % 60
            countdownMinuteValue.text = minutes.toString()
            var seconds = remainingMillis / 1000 % 60
            countdownSecondValue.text = seconds.toString()
            // Ticks once a second and refreshes the remaining days, hours, minutes and seconds
            val timer = object : CountDownTimer(remainingMillis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    day = millisUntilFinished / 86400000
                    countdownDayValue.text = day.toString()
                    hours = millisUntilFinished / (1000 * 60 * 60) % 24
                    countdownHourValue.text = hours.toString()
                    minutes = millisUntilFinished / (60 * 1000) % 60
                    countdownMinuteValue.text = minutes.toString()
                    seconds = millisUntilFinished / 1000 % 60
                    countdownSecondValue.text = seconds.toString()
                }

                // The final ticks may stop above zero, so this writes zeros into every field.
                override fun onFinish() {
                    countdownDayValue.text = context.resources.getString(R.string.e23_0)
                    countdownHourValue.text = context.resources.getString(R.string.e23_0)
                    countdownMinuteValue.text = context.resources.getString(R.string.e23_0)
                    countdownSecondValue.text = context.resources.getString(R.string.e23_0)
                }
            }
            timer.start()
            countdownTimer = timer
        } else {
            countdownDayValue.text = context.resources.getString(R.string.e23_0)
            countdownHourValue.text = context.resources.getString(R.string.e23_0)
            countdownMinuteValue.text = context.resources.getString(R.string.e23_0)
            countdownSecondValue.text = context.resources.getString(R.string.e23_0)
        }
    }

    /**
     * Only the sponsor label takes the primary text color.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        sponsorLabel.setTextColor(color)
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        countdownDayLabel.setTextColor(color)
        countdownHourLabel.setTextColor(color)
        countdownMinuteLabel.setTextColor(color)
        countdownSecondLabel.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        countdownDayValue.setTextColor(color)
        countdownHourValue.setTextColor(color)
        countdownMinuteValue.setTextColor(color)
        countdownSecondValue.setTextColor(color)
    }

    /**
     * All eight countdown text views get the same font at bold weight; the sponsor label is left
     * as it is.
     */
    override fun updatePrimaryFont(fontId: String) {
        FontService.applyTypeface(fontId, countdownDayLabel, FontWeight.Bold.weight)
        FontService.applyTypeface(fontId, countdownDayValue, FontWeight.Bold.weight)
        FontService.applyTypeface(fontId, countdownHourLabel, FontWeight.Bold.weight)
        FontService.applyTypeface(fontId, countdownHourValue, FontWeight.Bold.weight)
        FontService.applyTypeface(fontId, countdownMinuteLabel, FontWeight.Bold.weight)
        FontService.applyTypeface(fontId, countdownMinuteValue, FontWeight.Bold.weight)
        FontService.applyTypeface(fontId, countdownSecondLabel, FontWeight.Bold.weight)
        FontService.applyTypeface(fontId, countdownSecondValue, FontWeight.Bold.weight)
    }
}
