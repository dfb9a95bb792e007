/*
 * Builds error banners for the ticket screens and records when data was last refreshed.
 * makeErrorBanner turns a stored timestamp into a "last updated" line, picks a message and a
 * button type from the error type, and passes these to TmxSnackbar.make with the status code,
 * vertical offset and callback. logLastUpdate and getLastUpdate share one private
 * SharedPreferences file keyed by the caller's preference name. A key that was never written reads
 * back as 0, which makeLastUpdateText shows as the "never updated" text.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.text.format.DateFormat
import android.view.ViewGroup
import com.dranotix.tickets.R
import java.util.Date

object ErrorBannerHelper {

    /**
     * Preference keys for logLastUpdate and getLastUpdate, one timestamp per kind of refresh.
     */
    const val PREF_LAST_EVENTS_UPDATED = "events_last_updated"
    const val PREF_LAST_PREFETCH_UPDATED = "prefetch_last_updated"

    /**
     * Name of the SharedPreferences file that holds every timestamp written here.
     */
    private const val BANNER_PREFS = "ErrorBannerPrefStorage"

    enum class ErrorType {
        ERROR_BANNER_GET_EVENTS_FAILED,
        ERROR_BANNER_PREFETCH_ALL,
        ERROR_BANNER_PREFETCH_PARTIAL,
        ERROR_BANNER_GET_TICKETS_FAILED,
        ERROR_BANNER_GET_POSTING_TRANSFER_FAILED,
        ERROR_BANNER_NO_CONNECTION
    }

    @SuppressWarnings("LongParameterList")
    fun makeErrorBanner(
        parent: ViewGroup,
        errorType: ErrorType,
        statusCode: Int,
        lastUpdatedLong: Long,
        repeated: Boolean,
        callback: (() -> Unit)?,
        vShift: Int,
    ): TmxSnackbar {
        // The date line is resolved with the parent's context, while the error message below uses
        // the application context.
        val lastUpdateText = makeLastUpdateText(lastUpdatedLong, parent.context)
        val applicationContext = parent.context.applicationContext
        val errorText = makeErrorBannerText(errorType, applicationContext, repeated)
        // A repeated error always gets an OK button, overriding the per-type choice. For example,
        // GET_EVENTS_FAILED normally gets Retry, but when repeated it shows OK, so
        // TmxSnackbar.make never stores the callback.
        val type = if (repeated) {
            TmxSnackbar.ButtonType.BUTTON_OK
        } else {
            makeErrorBannerButton(errorType)
        }
        // The status code is widened to Double. A code of 0 leaves the error-code line as the
        // layout defines it.
        return TmxSnackbar.make(
            parent,
            lastUpdateText,
            errorText,
            statusCode.toDouble(),
            type,
            vShift,
            callback
        )
    }

    fun logLastUpdate(context: Context, prefName: String) {
        val prefs = context.getSharedPreferences(BANNER_PREFS, Context.MODE_PRIVATE)
        // Stores the current wall-clock milliseconds. apply() writes to disk asynchronously,
        // though a read right after it still sees the new value.
        prefs.edit().putLong(prefName, System.currentTimeMillis()).apply()
    }

    fun getLastUpdate(context: Context, prefName: String): Long {
        val prefs = context.getSharedPreferences(BANNER_PREFS, Context.MODE_PRIVATE)
        // Returns 0 when the key was never logged, matching the "never" branch of
        // makeLastUpdateText.
        return prefs.getLong(prefName, 0L)
    }

    internal fun makeErrorBannerText(
        errorType: ErrorType,
        applicationContext: Context,
        repeated: Boolean
    ): String {
        var ret = when (errorType) {
            ErrorType.ERROR_BANNER_GET_EVENTS_FAILED -> {
                applicationContext.getString(R.string.tickets_banner_get_events_failed)
            }

            ErrorType.ERROR_BANNER_PREFETCH_ALL -> {
                applicationContext.getString(R.string.tickets_banner_prefetch_failed)
            }

            ErrorType.ERROR_BANNER_PREFETCH_PARTIAL -> {
                applicationContext.getString(R.string.tickets_banner_prefetch_partial)
            }

            ErrorType.ERROR_BANNER_GET_TICKETS_FAILED -> {
                applicationContext.getString(R.string.tickets_banner_get_tickets_failed)
            }

            ErrorType.ERROR_BANNER_GET_POSTING_TRANSFER_FAILED -> {
                applicationContext.getString(R.string.tickets_banner_get_postingstransfer_failed)
            }

            ErrorType.ERROR_BANNER_NO_CONNECTION -> {
                applicationContext.getString(R.string.tickets_banner_no_connection)
            }
        }
        // The "check later" text is appended with no separator, so any spacing has to come from
        // the string resources.
        if (repeated) {
            ret += applicationContext.getString(R.string.tickets_banner_check_later)
        }
        return ret
    }

    private fun makeLastUpdateText(lastUpdatedLong: Long, context: Context): String {
        return if (lastUpdatedLong != 0L) {
            val lastUpdated = Date(lastUpdatedLong)
            val today = Date()

            val resId: Int
            val format: String
            // Compares day, month and year through the deprecated Date getters in the local time
            // zone. For example, an update at 23:50 yesterday checked at 00:10 today falls on a
            // different day and gets the date form.
            if (lastUpdated.date == today.date && lastUpdated.month == today.month &&
                lastUpdated.year == today.year
            ) {
                resId = R.string.tickets_last_updated_at
                // 12-hour clock with an AM/PM marker, such as "09:05 PM".
                format = "hh:mm a"
            } else {
                resId = R.string.tickets_last_updated_on
                format = "yyyy-MM-dd"
            }
            // The formatted date or time is the format argument of the chosen string resource, and
            // this inner return exits the function directly.
            return context.getString(
                resId,
                DateFormat.format(format, lastUpdated).toString()
            )
        } else {
            context.getString(R.string.tickets_last_updated_never)
        }
    }

    /*
     * BUTTON_OK - only dismiss button
     * BUTTON_RETRY - retry to call api
     */
    private fun makeErrorBannerButton(errorType: ErrorType): TmxSnackbar.ButtonType {
        // Failures of whole fetches offer Retry. A partial prefetch or a missing connection offers
        // only OK.
        return when (errorType) {
            ErrorType.ERROR_BANNER_GET_EVENTS_FAILED -> {
                TmxSnackbar.ButtonType.BUTTON_RETRY
            }
            ErrorType.ERROR_BANNER_PREFETCH_ALL -> {
                TmxSnackbar.ButtonType.BUTTON_RETRY
            }
            ErrorType.ERROR_BANNER_PREFETCH_PARTIAL -> {
                TmxSnackbar.ButtonType.BUTTON_OK
            }
            ErrorType.ERROR_BANNER_GET_TICKETS_FAILED -> {
                TmxSnackbar.ButtonType.BUTTON_RETRY
            }
            ErrorType.ERROR_BANNER_GET_POSTING_TRANSFER_FAILED -> {
                TmxSnackbar.ButtonType.BUTTON_RETRY
            }
            ErrorType.ERROR_BANNER_NO_CONNECTION -> {
                TmxSnackbar.ButtonType.BUTTON_OK
            }
        }
    }
}
