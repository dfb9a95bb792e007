/*
 * Binds a countdown card that shows the days, hours, minutes and seconds left until a timestamp,
 * with an optional sponsor logo and a click action. bind takes the timestamp and click URL from
 * the card's game stats item, cancels any timer left from an earlier bind, and starts a new one
 * through startCountdown. startCountdown splits the time left into four counters and writes them
 * to the value views; an Android CountDownTimer then lowers those counters once per second. The
 * color and font overrides style the labels and the values separately.
 */
package com.belravel.nba.mobile.home.recycler.countdownviewholders

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.text.font.FontWeight
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.android.util.FontService
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R
import java.util.Calendar
import java.util.Date

class CardCountdownE23BViewHolder(itemView: View) :
    BaseViewHolder(itemView) {

    private val cardCountdownContainer: ViewGroup =
        itemView.findViewById(R.id.card_countdown_container)

    private val countdownDayLabel: FontTextView = itemView.findViewById(R.id.card_countdown_day_label)
    internal val countdownDayValue: FontTextView = itemView.findViewById(R.id.card_countdown_day_value)
    private val countdownDayContainer: ViewGroup =
        itemView.findViewById(R.id.card_countdown_day_container)

    private val countdownHourLabel: FontTextView = itemView.findViewById(R.id.card_countdown_hour_label)
    internal val countdownHourValue: FontTextView = itemView.findViewById(R.id.card_countdown_hour_value)
    private val countdownHourContainer: ViewGroup =
        itemView.findViewById(R.id.card_countdown_hour_container)

    private val countdownMinuteLabel: FontTextView = itemView.findViewById(R.id.card_countdown_minute_label)
    internal val countdownMinuteValue: FontTextView = itemView.findViewById(R.id.card_countdown_minute_value)
    private val countdownMinuteContainer: ViewGroup =
        itemView.findViewById(R.id.card_countdown_minute_container)

    private val countdownSecondLabel: FontTextView = itemView.findViewById(R.id.card_countdown_second_label)
    internal val countdownSecondValue: FontTextView = itemView.findViewById(R.id.card_countdown_second_value)
    private val countdownSecondContainer: ViewGroup =
        itemView.findViewById(R.id.card_countdown_second_container)

    private val sponsorImage: ImageView = itemView.findViewById(R.id.card_countdown_sponsor_image)
    private val sponsorLabel: FontTextView = itemView.findViewById(R.id.card_countdown_sponsor_label)

    /**
     * Holds at most one running timer for this holder; it is cancelled before each new countdown
     * so an old timer cannot keep writing into reused views.
     */
    private var countdownTimer: CountDownTimer? = null

    override fun bind(card: ShadowCard) {
        // The logo is shown only for a non-blank URL, which is trimmed before loading; a null or
        // blank URL hides the image.
        card.style.sponsorLogoUrl?.let {
            if (it.isNotBlank()) {
                Picasso.get().load(it.trim()).into(sponsorImage)
                sponsorImage.show()
            } else {
                sponsorImage.hide()
            }
        } ?: sponsorImage.hide()

        countdownDayLabel.text = context.resources.getString(R.string.e23_day_label)
        countdownHourLabel.text = context.resources.getString(R.string.e23_hour_label)
        countdownMinuteLabel.text = context.resources.getString(R.string.e23_minute_label)
        countdownSecondLabel.text = context.resources.getString(R.string.e23_second_label)

        // timestamp and cardData come from the game stats item through apply. If parsing throws,
        // or returns null so that !! throws, the error is only logged, and no new timer starts.
        Card.getGameStatsItem(card).apply {
            countdownTimer?.cancel()
            countdownTimer = null
            try {
                startCountdown(DateFormatter.parseIso8601(timestamp)!!, card)

            } catch (e: Exception) {
                DLog.e("Date parsing failed for CountDownClock card", e)
            }
            // Only a YC link starts navigation when tapped, and other URLs do nothing; a missing
            // card data object or an empty URL clears the click action.
            cardData?.let { cardData ->
                if (!cardData.clickthroughURL.isNullOrEmpty()) {
                    setCardOnClickAction(
                        View.OnClickListener {
                            val url = YCUrl(cardData.clickthroughURL)
                            if (url.isYCLink) {
                                YCUrlResolver.get()?.resolveUrl(url, context)
                            }
                        }
                    )
                } else {
                    setCardOnClickAction(null)
                }
            } ?: setCardOnClickAction(null)
        }

        updateStyling(card.style)
    }

    /**
     * Cancels the old timer again, so it is also safe to call directly. The time left is computed
     * in milliseconds from the device clock.
     */
    fun startCountdown(date: Date, card: ShadowCard) {

        countdownTimer?.cancel()
        countdownTimer = null
        val futureDate = date.time
        val currentDate = Calendar.getInstance().timeInMillis
        val diff = futureDate - currentDate

        // For example, diff = 90,061,000 ms gives days 1, hours 25 % 24 = 1, minutes 1501 % 60 = 1
        // and seconds 90061 % 60 = 1.
        if (diff > 0) {
            var days = (diff / (1000 * 60 * 60 * 24))
            var hours = (diff / (1000 * 60 * 60) % 24)
            var minutes = (diff / (1000 * 60) % 60)
            var seconds = (diff / 1000 % 60)

            countdownDayValue.text = days.toString()
            countdownHourValue.text = hours.toString()
            countdownMinuteValue.text = minutes.toString()
            countdownSecondValue.text = seconds.toString()

            // The timer runs for diff milliseconds with a one-second interval. It shares the four
            // mutable counters above and ignores millisUntilFinished, so the display comes only
            // from those counters.
            val timer = object : CountDownTimer(diff, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // Steps down like a clock with borrowing. For example, 0 d 1 h 0 m 0 s becomes
                    // 0 d 0 h 59 m 59 s, and 1 d 0 h 0 m 0 s becomes 0 d 23 h 59 m 59 s.
                    if (seconds == 0L) {
                        seconds = 59
                        countdownSecondValue.text = seconds.toString()
                        if (minutes == 0L) {
                            minutes = 59
                            countdownMinuteValue.text = minutes.toString()
                            if (hours == 0L) {
                                hours = 23
                                countdownHourValue.text = hours.toString()
                                // Days never go below zero; when hours wrap at zero days, the day
                                // value stays at 0 and its view is not rewritten.
                                if (days == 0L) {
                                    days = 0
                                } else {
                                    days--
                                    countdownDayValue.text = days.toString()
                                }
                            } else {
                                hours--
                                countdownHourValue.text = hours.toString()
                            }
                        } else {
                            minutes--
                            countdownMinuteValue.text = minutes.toString()
                        }
                    } else {
                        seconds--
                        countdownSecondValue.text = seconds.toString()
                    }
                }

                // When time runs out, every value is set to the same e23_0 string resource.
                override fun onFinish() {
                    cancel()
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
     * The sponsor label and the four unit labels take the secondary color; the digit values are
     * left to updateCardPrimaryTintColor.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        sponsorLabel.setTextColor(color)
        countdownDayLabel.setTextColor(color)
        countdownHourLabel.setTextColor(color)
        countdownMinuteLabel.setTextColor(color)
        countdownSecondLabel.setTextColor(color)
    }

    /**
     * Only the four countdown values take the primary tint.
     */
    override fun updateCardPrimaryTintColor(color: Int) {
        countdownDayValue.setTextColor(color)
        countdownHourValue.setTextColor(color)
        countdownMinuteValue.setTextColor(color)
        countdownSecondValue.setTextColor(color)
    }

    /**
     * Applies the primary font at bold weight to every unit label and value; the sponsor label
     * keeps its own typeface.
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
