/*
 * Binds a timed-entry card from its additional data: the fixed labels and button text, a sponsor
 * logo, a button link, and a target time parsed as ISO 8601. If that time lies in the future, the
 * G45 alarm is set for it and a CountDownTimer refreshes the day, hour, minute and second digits
 * every second until it finishes and switches to the completed state. Otherwise the completed
 * state shows at once. The holder owns one timer and cancels it on each rebind.
 */
package com.belravel.nba.mobile.home.recycler.countdownviewholders

import android.os.CountDownTimer
import android.view.View
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.CardTimedEntryG45Binding
import com.squareup.picasso.Picasso
import java.util.Date

/**
 * Timed-entry card: counts down to the entry time (CountdownTime) under the card's Label and
 * CountdownLabel, and sets the G45 alarm for that time, which tells the user when entry opens (a
 * vibration in the app, a notification with notificationTitle/notificationMessage/buttonUrl outside it).
 * At the time the countdown gives way to CompleteLabel and the button (buttonText) opens buttonUrl.
 */
class CardTimedEntryG45ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val binding = CardTimedEntryG45Binding.bind(itemView)
    /**
     * This is the countdown started by the last bind of this row, and it is null until a first
     * countdown runs.
     */
    private var timer: CountDownTimer? = null

    override fun bind(card: ShadowCard) {
        val data = card.additionalCardData ?: hashMapOf()
        binding.cardLabel.text = data["Label"] ?: ""
        binding.countdownLabel.text = data["CountdownLabel"] ?: ""
        binding.completeLabel.text = data["CompleteLabel"] ?: ""
        binding.countdownButton.text = data["buttonText"] ?: ""
        binding.countdownLinkLabel.text = data["LinkLabel"] ?: ""
        binding.cardCountdownDayLabel.text = context.getString(R.string.e23_day_label)
        binding.cardCountdownHourLabel.text = context.getString(R.string.e23_hour_label)
        binding.cardCountdownMinuteLabel.text = context.getString(R.string.e23_minute_label)
        binding.cardCountdownSecondLabel.text = context.getString(R.string.e23_second_label)
        binding.countdownProgressBar.hide()
        // The logo view is hidden when there is no URL, so a recycled row never shows another
        // card's sponsor.
        if (card.style.sponsorLogoUrl.isNullOrBlank()) binding.sponsorImage.hide() else {
            Picasso.get().load(card.style.sponsorLogoUrl.toString().trim()).into(binding.sponsorImage)
            binding.sponsorImage.show()
        }
        // The listener is cleared first, so a card without a buttonUrl does not keep the previous
        // card's link.
        binding.countdownButton.setOnClickListener(null)
        data["buttonUrl"]?.let { url ->
            binding.countdownButton.setOnClickListener { YCUrlResolver.get()?.resolveUrl(YCUrl(url), context) }
        }
        // A time that fails to parse is logged and becomes null, which leads to the completed
        // state instead of an exception.
        val entryTime = try {
            DateFormatter.parseIso8601(data["CountdownTime"])
        } catch (e: Exception) {
            DLog.e("Timed entry card without a valid CountdownTime", e)
            null
        }
        // Without this cancel, the previous card's timer would keep writing its digits into this
        // recycled row and later switch it to the completed state.
        timer?.cancel()
        if (entryTime != null && entryTime.after(Date())) {
            G45NotifyAlarmManager().setAlarm(context, entryTime, data)
            // The remaining time is in milliseconds, so an entry 90 seconds away gives 90000.
            showCountdown(entryTime.time - System.currentTimeMillis())
        } else {
            showComplete()
        }
        updateStyling(card.style)
    }

    private fun showCountdown(millis: Long) {
        binding.countdownParent.show()
        binding.completeLabel.hide()
        binding.countdownButton.hide()
        setDigits(millis)
        // The timer counts down from the full remaining time in ticks of 1000 ms, and onFinish
        // moves the row to the completed state.
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) = setDigits(millisUntilFinished)
            override fun onFinish() = showComplete()
        }.start()
    }

    private fun setDigits(millis: Long) {
        // The total is split into whole days plus what remains within each smaller unit, so
        // 90061000 ms shows 1 day, 1 hour, 1 minute and 1 second.
        binding.cardCountdownDayValue.text = (millis / 86400000).toString()
        binding.cardCountdownHourValue.text = (millis / 3600000 % 24).toString()
        binding.cardCountdownMinuteValue.text = (millis / 60000 % 60).toString()
        binding.cardCountdownSecondValue.text = (millis / 1000 % 60).toString()
    }

    private fun showComplete() {
        binding.countdownParent.hide()
        binding.completeLabel.show()
        // The button shows only when buttonText gave it a label.
        if (binding.countdownButton.text.isNullOrEmpty()) binding.countdownButton.hide() else binding.countdownButton.show()
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        binding.cardLabel.setTextColor(color)
        binding.completeLabel.setTextColor(color)
        binding.countdownLabel.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        binding.cardCountdownDayValue.setTextColor(color)
        binding.cardCountdownHourValue.setTextColor(color)
        binding.cardCountdownMinuteValue.setTextColor(color)
        binding.cardCountdownSecondValue.setTextColor(color)
        binding.countdownLinkLabel.setTextColor(color)
    }
}
