/*
 * Collects stateless helpers in one object: host-app detection by package name, branding of the
 * status bar and buttons, Boolean and String values in one private shared-preferences file,
 * seat-range, name and price text, weak-reference listener lists, and alert-message caching. The
 * alert path starts at processTmxAlertMessages, which splits messages by trigger point and passes
 * the first of each group to handleBarcodeScreenAlerts or handleEventTicketAlerts. Both handlers
 * compare the message with the copy stored on disk through sameAlertMessages and act only when it
 * differs. handleBarcodeScreenAlerts also calls deletePreference, so the alert cache and the
 * preference helpers touch shared state.
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat

import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody

import java.lang.ref.WeakReference
import java.math.BigDecimal

import kotlin.math.roundToInt

object CommonUtils {
    const val TAG = "CommonUtils"

    const val STRING_NULL = "null"

    /**
     * The first seven names are matched by checkIfTmApp, the last two by checkIfLnApp.
     */
    private const val TM_APP_PACKAGE_NAME = "com.dranotix.mobile.android.na"
    private const val TM_APP_UK_PACKAGE_NAME = "com.dranotix.mobile.android.uk"
    private const val TM_APP_IE_PACKAGE_NAME = "com.dranotix.mobile.android.ie"
    private const val TM_APP_AU_PACKAGE_NAME = "com.dranotix.mobile.android.au"
    private const val TM_APP_NZ_PACKAGE_NAME = "com.dranotix.mobile.android.nz"
    private const val TM_APP_MX_PACKAGE_NAME = "com.dranotix.mobile.android.mx"
    private const val TM_APP_DEV_PACKAGE_NAME = "com.dranotix.mobile.android.foryou"
    private const val LN_APP_PACKAGE_NAME_PROD = "com.livenation.mobile.android.na"
    private const val LN_APP_PACKAGE_NAME_STAGING = "com.livenation.mobile.android.na.staging"
    /**
     * Trigger-point value that routes an alert to the barcode-screen cache; it is compared
     * ignoring case.
     */
    private const val MYTICKETBARCODESCREENSHOWED = "MYTICKETBARCODESCREENSHOWED"

    fun checkIfTmApp(context: Context?): Boolean {
        // Forced TM app mode skips the package name check
        if (TmxConstants.sForceTmApp) {
            return true
        }

        val listPackage = listOf(
            TM_APP_PACKAGE_NAME,
            TM_APP_UK_PACKAGE_NAME,
            TM_APP_IE_PACKAGE_NAME,
            TM_APP_AU_PACKAGE_NAME,
            TM_APP_NZ_PACKAGE_NAME,
            TM_APP_MX_PACKAGE_NAME,
            TM_APP_DEV_PACKAGE_NAME
        )
        // Case-insensitive match; a null context or package name never equals a listed name, so
        // the result is false.
        for (i in listPackage) {
            if (i.equals(context?.applicationInfo?.packageName, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Matches the same way as checkIfTmApp, but against the two names above and with no forced
     * override.
     */
    fun checkIfLnApp(context: Context?): Boolean {
        val listPackage = listOf(LN_APP_PACKAGE_NAME_PROD, LN_APP_PACKAGE_NAME_STAGING)
        for (i in listPackage) {
            if (i.equals(context?.applicationInfo?.packageName, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    fun getSecureEntryClock(context: Context): SecureEntryClock {
        // A non-blank host selects the overload that takes it; null, empty or whitespace-only
        // falls back to the overload without a host.
        if (!TmxConstants.sNtpHost.isNullOrBlank()) {
             return SecureEntryClock.getInstance(
                context,
                 TmxConstants.sNtpHost
            )!!

        }
        return SecureEntryClock.getInstance(context)!!
    }

    fun changeStatusBarColor(window: Window, activity: Activity) {
        // Lays the status-bar foreground resource color over the header color, so a translucent
        // foreground yields a shade of the header color.
        val color = ColorUtils.compositeColors(
                ContextCompat.getColor(activity, R.color.tickets_status_bar_foreground),
                TMTicketsBrandingColor.getHeaderColor(activity)
        )
        window.statusBarColor = color
    }

    fun changeButtonsToBranding(context: Context, vararg buttons: Button) {
        val brandingColor = TMTicketsBrandingColor.getBrandingColor(context)
        val status = TMTicketsThemeUtil.getTheme(context).color
        for (btn in buttons) {
            // mutate() gives each button its own drawable state, so the color filter below does
            // not spread to other users of this resource.
            val layerDrawable =
                ContextCompat.getDrawable(context, R.drawable.tickets_action_buttons_events_selector)?.mutate()
            // If the drawable cannot be loaded, the background is left unchanged, but the text
            // color is still set.
            if (layerDrawable != null) {
                layerDrawable.setColorFilter(brandingColor, PorterDuff.Mode.SRC_IN)
                btn.background = layerDrawable
            }
            btn.setTextColor(status)
        }
    }

    /**
     * Every preference helper uses this one private file, so both overloads share keys; apply()
     * queues the write and returns at once.
     */
    fun savePreference(context: Context, prefKey: String, prefValue: Boolean) {
        val preferences = context.getSharedPreferences("psdk_shared_preferences_file", Context.MODE_PRIVATE)
        preferences.edit().putBoolean(prefKey, prefValue).apply()
    }

    fun deletePreference(context: Context, prefKey: String) {
        val preferences = context.getSharedPreferences("psdk_shared_preferences_file", Context.MODE_PRIVATE)
        // The contains check skips creating an editor when the key is absent.
        if (preferences.contains(prefKey)) {
            preferences.edit().remove(prefKey).apply()
        }
    }

    /**
     * Returns defaultValue for an absent key; a key that holds a String makes SharedPreferences
     * throw ClassCastException.
     */
    fun getPreferenceValue(context: Context, prefKey: String, defaultValue: Boolean): Boolean {
        return context.getSharedPreferences("psdk_shared_preferences_file", Context.MODE_PRIVATE)
            .getBoolean(prefKey, defaultValue)
    }

    fun savePreference(context: Context, prefKey: String, prefValue: String) {
        val preferences = context.getSharedPreferences("psdk_shared_preferences_file", Context.MODE_PRIVATE)
        preferences.edit().putString(prefKey, prefValue).apply()
    }

    fun getPreferenceValue(context: Context, prefKey: String, defaultValue: String): String {
        // getString returns defaultValue for an absent key, so requireNotNull throws only if null
        // comes back.
        return requireNotNull(
            context.getSharedPreferences("psdk_shared_preferences_file", Context.MODE_PRIVATE)
                .getString(prefKey, defaultValue)
        )
    }

    fun hideKeyboard(context: Context, edit: View) {
        // The is-check also covers a null service, and then nothing happens; flag 0 requests no
        // extra hide behavior.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm is InputMethodManager) {
            imm.hideSoftInputFromWindow(edit.windowToken, 0)
        }
    }

    fun isEmailValid(email: String): Boolean {
        // The whole string must match the platform email pattern, so leading or trailing spaces
        // make it fail.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun generateSelectedSeatsText(seatLabels: List<String>?): String {
        var selectedSeatsText: String? = null
        seatLabels?.let {
            if (seatLabels.isNotEmpty()) {
                // Sorted as text here; for all-numeric input the ints are sorted again below, so
                // "9" comes before "10" there.
                val selectedUniqueSeats = seatLabels.filterNotNull().sorted()

                // One label that is not a whole number, such as "" or "B1", sends the whole list
                // to the joined-text branch.
                val isAllSeatsNumber = selectedUniqueSeats.all { it.toIntOrNull() != null }
                if (isAllSeatsNumber) { //we have only digits, lets try to make range
                    val selectedUniqueSeatsSorted =
                        selectedUniqueSeats.map { it.toInt() }.sorted()
                    // start marks the first seat of the current run; a run is closed with "-last"
                    // only when it covers more than one seat.
                    var start = selectedUniqueSeatsSorted.first()
                    selectedSeatsText = StringBuilder().apply {
                        append(start)
                        // Find numbers that not in sequence with previous number and build a string for the row
                        for (i in 1 until selectedUniqueSeats.size) {
                            // Add an end of the current range to the string
                            val current = selectedUniqueSeatsSorted[i]
                            val previos = selectedUniqueSeatsSorted[i - 1]
                            // A gap closes the open run; e.g. 1,2,3,5: at 5 the previous value 3
                            // exceeds start 1, so "-3" and then ", 5" are added, giving "1-3, 5".
                            if (current > previos + 1) {
                                if (previos > start) {
                                    append("-")
                                    append(previos)
                                }
                                append(", ")
                                append(current)
                                start = current
                            } else {
                                // Consecutive seats add nothing until the last element, which
                                // closes the open run; e.g. 1,2 gives "1-2".
                                val isEnd = i == selectedUniqueSeats.size - 1
                                if (!isEnd) continue
                                append("-")
                                append(current)
                            }
                        }
                    }.toString()

                } else { // we have "B1","C5-6" etc
                    // Labels are only joined in text order, e.g. ["B1","A2"] gives "A2, B1".
                    selectedSeatsText = selectedUniqueSeats.joinToString(", ")
                }
            }
        }
        // A null or empty list leaves the text null, so "-" is returned.
        if ((selectedSeatsText != null) && selectedSeatsText.isNotEmpty()) {
            return selectedSeatsText
        }
        return "-"
    }

    fun <T> registerListenerWeakReference(
        list: MutableList<WeakReference<T>>,
        listener: T
    ) {
        // Compares by identity; a cleared reference returns null and never matches, and a repeat
        // registration is logged and skipped.
        for (i in list) {
            if (i?.get() === listener) {
                Log.d(LISTENERS_TAG, "listener already registered")
                return
            }
        }
        list.add(WeakReference(listener))
    }

    fun <T> unregisterListenerWeakReference(
        list: MutableList<WeakReference<T>>,
        listener: T
    ) {
        // Removes the given listener by identity and also prunes every reference whose target is
        // gone.
        list.removeIf { it?.get() == null || it.get() === listener }
    }

    private const val LISTENERS_TAG = "GeneralSubscribers"

    private fun roundValueToTwoDecimals(value: String): String {
        return BigDecimal.valueOf(value.toDouble()).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString()
    }

    fun makePriceWithCurrency(
        price: TmxPostingDetailsResponseBody.TmxPostingItem.Price?
    ): String {
        // A null price or a null or empty amount gives "", so only a present amount reaches
        // rounding.
        val amount = price?.amount
        if (price == null || amount.isNullOrEmpty()) {
            return ""
        }
        return getFormattedPriceWithCurrencyByLocale(
            price.currency,
            amount,
            roundValueToTwoDecimals(amount)
        )
    }

    fun getNameString(firstName: String?, lastName: String?): String {
        return when {
            // E.g. ("Ann", null) gives "Ann", (null, "Lee") gives "Lee", and two blanks give "".
            !firstName.isNullOrEmpty() && !lastName.isNullOrEmpty() -> "$firstName $lastName"
            !firstName.isNullOrEmpty() -> firstName
            !lastName.isNullOrEmpty() -> lastName
            else -> ""
        }
    }

    fun getPsdkVersionString(): String {
        return "3.14.1"
    }

    fun isAppInstalled(context: Context, signature: String): Boolean {
        try {
            // The parameter is used as a package name; NameNotFoundException means the package is
            // not installed, so false.
            context.packageManager.getPackageInfo(signature,
                PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    fun launchApplication(context: Context, signature: String) {
        // The launch intent is null when the package is missing or has no launcher activity; that
        // case is only logged.
        val intent = context.packageManager.getLaunchIntentForPackage(signature)
        if (intent != null) {
            context.startActivity(intent)
        } else {
            Log.e("CommonUtils",
                "Launching $signature - Package not found")

        }
    }

    fun isDebuggable(context: Context): Boolean {
        context.applicationInfo?.let {
            // The infix "and" binds tighter than "!=", so this tests the masked debuggable bit.
            if (it.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                return true
            }
        }
        return false
    }

    private fun sameAlertMessages (
        alert1:TmxAlertMessageResponseObject?,
        alert2:TmxAlertMessageResponseObject,
    ) : Boolean {
        // Titles and bodies are compared ignoring case; a null stored alert counts as the same
        // only when the new alert's title and body are both null.
        return alert1?.title.equals(alert2.title, true)
                && alert1?.body.equals(alert2.body, true)
    }

    fun processTmxAlertMessages(
        context: Context,
        alertMessages: List<TmxAlertMessageResponseObject>?,
        eventId: String?
    ) {
        // A null list returns before any file is touched, whereas an empty list deletes both
        // cached files below.
        if(alertMessages == null) {
            return
        }
        val alertDataStorage = TicketsSdkKoinContext.koin.get<TmxObjectDataStorage<TmxAlertMessageResponseObject>>()
        // A non-empty eventId gets its own cache file, so ticket-view alerts are tracked per
        // event; otherwise one shared event-view file is used.
        val cachedFileName = if (!eventId.isNullOrEmpty()) {
            String.format("alert_message_ticket_view_%s.dat", eventId)
        } else {
            "alert_message_event_view.dat"
        }

        val stadiumMapList = alertMessages.filter {
            it.meta?.triggerPoint.equals(MYTICKETBARCODESCREENSHOWED, true)
        }

        val eventViewAlertList = alertMessages.filter {
            // A missing meta or trigger point makes equals false, so such alerts land in this
            // event-view list.
            !it.meta?.triggerPoint.equals(MYTICKETBARCODESCREENSHOWED, true)
        }

        // Only the first alert of each group is handled; an empty group deletes its file, so the
        // same alert counts as new when it comes back.
        if(stadiumMapList.isNotEmpty()) {
            handleBarcodeScreenAlerts(
                context, alertDataStorage, stadiumMapList.first()
            )
        } else {
            alertDataStorage.deleteFile("alert_message_barcode_view.dat")
        }
        if(eventViewAlertList.isNotEmpty()) {
            handleEventTicketAlerts(
                context, alertDataStorage, cachedFileName, eventViewAlertList.first()
            )
        } else {
            alertDataStorage.deleteFile(cachedFileName)
        }
    }

    private fun handleEventTicketAlerts(
        context: Context,
        alertDataStorage: TmxObjectDataStorage<TmxAlertMessageResponseObject>,
        cachedFileName: String,
        it: TmxAlertMessageResponseObject,
    ) {
        val oldStored =
            alertDataStorage.getLatestKnownDataFromLocalFile(cachedFileName)
        // The new alert is stored before the dialog is shown, so the same message is not shown
        // again on the next call.
        if (!sameAlertMessages(oldStored, it)) {
            alertDataStorage.storeLatestDataToLocalFile(it, cachedFileName)
            DialogUtils.showAlertDialog(context, it)
        }
    }

    private fun handleBarcodeScreenAlerts(
        context: Context,
        alertDataStorage: TmxObjectDataStorage<TmxAlertMessageResponseObject>,
        it: TmxAlertMessageResponseObject
    ) {
        val oldStored =
            alertDataStorage.getLatestKnownDataFromLocalFile("alert_message_barcode_view.dat")
        if (!sameAlertMessages(oldStored, it)) {
            alertDataStorage.storeLatestDataToLocalFile(
                it,
                "alert_message_barcode_view.dat"
            )
            // Clears this Boolean key whenever a different barcode alert arrives, so a later read
            // with a default sees it as unset.
            deletePreference(
                context,
                "alert_message_barcode_shown_before"
            )
        }
    }

    fun addSpannableWithClick(
        spannableStringBuilder: SpannableStringBuilder,
        linkText: String,
        listener: View.OnClickListener
    ) {
        // Only the first occurrence of linkText is replaced and made clickable.
        val start = spannableStringBuilder.toString().indexOf(linkText)
        val end = start + linkText.length
        // Each underscore becomes a space, which keeps the length, so end still marks the end of
        // the replaced text, e.g. "Read_terms" becomes "Read terms".
        spannableStringBuilder.replace(
            start,
            end,
            linkText.replace("_", " ")
        )
        val span = object : ClickableSpan() {
            override fun onClick(v: View) {
                listener.onClick(v)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The base call applies link color and underline; the underline is then turned
                // off.
                ds.isUnderlineText = false
            }
        }
        // Exclusive edges mean text inserted right before or after the link does not become
        // clickable.
        spannableStringBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun removeCacheEvents(backendName: TMLoginApi.BackendName) {
        val eventListDataStorage =
            TicketsSdkKoinContext.koin.get<TmxListDataStorage<TmxEventListResponseBody.TmEvent>>()
        val eventList = eventListDataStorage.getLatestKnownDataFromLocalFile(
            TmxConstants.Events.EVENTLIST_SER_FILENAME
        )
        if (eventList != null) {
            // Events whose source is null map to null, never equal backendName, and are kept;
            // nothing is written when no cached list exists.
            val newList = eventList.filterNot { event ->
                event.source?.toBackendName() == backendName
            }
            eventListDataStorage.storeLatestDataToLocalFile(
                newList,
                TmxConstants.Events.EVENTLIST_SER_FILENAME
            )
        }
    }

    fun getTeamName(): String {
        // Only the client id for the ARCHTICS backend is read; null or empty gives "".
        var clientId = ConfigManager.getInstance().getClientId(TMLoginApi.BackendName.ARCHTICS)
        if (clientId.isNullOrEmpty()) {
            return  ""
        }
        // The suffix test is case-sensitive and ".sdk" is checked first; the id is lowercased and
        // cut at the last suffix, e.g. "Club.sdk" gives "club", and an id with neither suffix
        // gives "".
        if (clientId.contains(".sdk")){
            clientId =  clientId.lowercase()
            return  clientId.substring(0, clientId.lastIndexOf(".sdk"))
        } else if (clientId.contains(".integration")) {
            clientId =  clientId.lowercase()
            return clientId.substring(0, clientId.lastIndexOf(".integration"))
        }
        return  ""
    }

    @ColorInt
    fun getColorWithAlpha(color: Int, ratio: Float): Int {
        val newColor: Int
        // E.g. color 0xFF336699 with ratio 0.5 gives alpha 127.5, rounded to 128, so 0x80336699
        // with RGB unchanged.
        val alpha = (Color.alpha(color) * ratio).roundToInt()
        val r: Int = Color.red(color)
        val g: Int = Color.green(color)
        val b: Int = Color.blue(color)
        newColor = Color.argb(alpha, r, g, b)
        return newColor
    }

    fun setDisabled(view: View) {
        view.isEnabled = false
        // Besides disabling input, the background tint is replaced with the disabled color
        // resource for every state.
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(view.resources.getColor(R.color.tickets_button_disabled)))
    }

}
