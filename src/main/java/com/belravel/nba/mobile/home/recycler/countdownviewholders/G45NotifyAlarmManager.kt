/*
 * Sets and cancels a wake-up alarm for a chosen time and, when that alarm fires, alerts the user.
 * setAlarm puts the message, title and URL from a card's data map into the broadcast's extras, and
 * it keys the PendingIntent by calendar day. onReceive reads those extras back and falls back to
 * fixed text when they are missing. It then either vibrates, when the shared foreground flag is
 * set, or hands a title/message/action map to BetterC2DMManager to show as a notification.
 * cancelAlarm must rebuild the same action and day key.
 */
package com.belravel.nba.mobile.home.recycler.countdownviewholders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log

import com.belravel.nba.mobile.c2dm.BetterC2DMManager

import java.util.Calendar
import java.util.Date
import java.util.HashMap

class G45NotifyAlarmManager : BroadcastReceiver() {

    /**
     * Stored on this instance by setAlarm; onReceive does not read it, and takes its values only
     * from the intent extras.
     */
    private var cardAdditionalData: HashMap<String, String>? = null

    fun getCardAdditionalData(): HashMap<String, String>? {
        return cardAdditionalData
    }

    fun setCardAdditionalData(cardAdditionalData: HashMap<String, String>?) {
        this.cardAdditionalData = cardAdditionalData
    }

    /**
     * Any null or empty extra, or a null intent, falls back to the fixed text or to the home URL,
     * so the alert always has content.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        var string = intent?.getStringExtra(G45_NOTIFY_NOTIFICATION_MESSAGE)
        val notificationMessage = if (string.isNullOrEmpty()) "It's time to enter the venue." else string

        string = intent?.getStringExtra(G45_NOTIFY_NOTIFICATION_TITLE)
        val notificationTitle = if (string.isNullOrEmpty()) "Please enter the venue." else string

        string = intent?.getStringExtra(G45_NOTIFY_NOTIFICATION_URL)
        val notificationUrl = if (string.isNullOrEmpty()) "yc://feature/HOME" else string

        Log.v("G45NotifyAlarmManager", "G45_NOTIFY_NOTIFICATION_MESSAGE: " + notificationMessage)
        Log.v("G45NotifyAlarmManager", "G45_NOTIFY_NOTIFICATION_URL: " + notificationUrl)
        // if app is running start vibration
        if (appForegroundStatus) {
            (context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.vibrate(VibrationEffect.createOneShot(6000, -1))
        } else {
            // Keys match what BetterC2DMManager.adaptedHandleIncomingMessage is given as an
            // incoming message: title, message and action URL.
            val notificationData = mapOf(
                "title" to notificationTitle,
                "message" to notificationMessage,
                "action" to notificationUrl
            )

            Log.v("G45NotifyAlarmManager", "Sending push messages" )
            BetterC2DMManager.adaptedHandleIncomingMessage(context, notificationData)
        }
    }

    // Sets an alarm on notifyAtTime
    fun setAlarm(context: Context, notifyAtTime: Date, cardAdditionalData: HashMap<String, String>) {
        this.cardAdditionalData = cardAdditionalData
        val am = (context.getSystemService(Context.ALARM_SERVICE)) as AlarmManager
        val intent = Intent(context, G45NotifyAlarmManager::class.java)
        intent.action = ACTION
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // A missing key puts a null extra, and onReceive then uses its default text.
        intent.putExtra(G45_NOTIFY_NOTIFICATION_MESSAGE, cardAdditionalData["notificationMessage"])
        intent.putExtra(G45_NOTIFY_NOTIFICATION_TITLE, cardAdditionalData["notificationTitle"])
        intent.putExtra(G45_NOTIFY_NOTIFICATION_URL, cardAdditionalData["buttonUrl"])
        val calendar = Calendar.getInstance()
        calendar.time = notifyAtTime
        // The request code is the date, so alarms for the same day share one PendingIntent and a
        // new one replaces the old, with its extras; alarms on other days keep their own.
        val pi = PendingIntent.getBroadcast(context, requestCode(calendar), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // RTC_WAKEUP takes wall-clock millis and wakes the device; on newer Android versions set
        // may deliver the alarm a little late.
        am.set(AlarmManager.RTC_WAKEUP, notifyAtTime.time, pi)
    }

    /**
     * Only the date of notifyAtTime matters here; any time on the same day cancels the alarm for
     * that day.
     */
    fun cancelAlarm(context: Context, notifyAtTime: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = notifyAtTime
        val intent = Intent(context, G45NotifyAlarmManager::class.java)
        intent.action = ACTION
        // Must build the same action and request code as setAlarm so the cancel matches the
        // alarm that was set.
        val pi = PendingIntent.getBroadcast(context, requestCode(calendar), intent, PendingIntent.FLAG_IMMUTABLE)
        val am = (context.getSystemService(Context.ALARM_SERVICE)) as AlarmManager
        am.cancel(pi)
    }

    /**
     * Year times 1000 plus day of year (1 to 366), so day 45 of year Y gives Y*1000+45, and each
     * date gets its own code.
     */
    private fun requestCode(calendar: Calendar) = calendar[Calendar.YEAR] * 1000 + calendar[Calendar.DAY_OF_YEAR]

    companion object {

        const val ACTION: String = "com.belravel.G45VibrationAlarmManager"
        const val G45_BROADCAST_REQUEST_CODE: Int = 12345
        const val G45_NOTIFY_NOTIFICATION_MESSAGE: String = "notification message when app is in background"
        const val G45_NOTIFY_NOTIFICATION_TITLE: String = "notification title when app is in background"
        const val G45_NOTIFY_NOTIFICATION_URL: String = "notification url when app is in background"
        /**
         * Shared by all instances and read by onReceive to choose between vibration and
         * notification; it starts as true.
         */
        var appForegroundStatus = true
    }
}
