package com.belravel.nba.mobile.home.recycler.authgatedviewholders.cardSSOProfileH38ViewHolder

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonParser
import com.belravel.common.android.ui.toTitleCase
import com.belravel.nba.mobileapp.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Utility for replacing {{...}} placeholders in messages with their replacement values
 */
object StringReplacer {

    /**
     * @param context the context
     * @param replacement the replacement string, ie identifier to replace
     * @param replacementValues map containing key value pairs of the replacements and their replacement values
     *
     * Functions the same as [getReplacementValue] except expects the replacement string to have case data inline
     * ie replacement:lowercase
     * replace with "replacement" with mods of lowercase
     */
    fun getReplacementValue(
      context: Context, replacement: String, replacementValues: Map<String, String>
    ): String? {
        if (replacement.contains(":")) {
            // Only the first two colon-separated parts are used; for "name:upper:x" the key is
            // "name" and "upper" falls back to DeFaUlT in CaseType.parse.
            val replacementStringSections = replacement.split(":")
            return getReplacementValue(
              context,
              replacementStringSections[0],
              CaseType.parse(replacementStringSections[1]),
              replacementValues
            )
        }
        return getReplacementValue(
          context,
          replacement,
          CaseType.DeFaUlT,
          replacementValues
        )
    }

    /**
     * @param context the context
     * @param replacement the replacement string, ie identifier to replace
     * @param caseType the [CaseType] that will be used to transform the replaced value
     * @param replacementValues map containing key value pairs of the replacements and their replacement values
     *
     * This blob finds the replacement for the passed in replacement string.
     * Replacement values can be handled in different ways,
     * ie date, time of day, name, etc.
     * CaseType will transform the replaced value to be the desired String case
     */
    fun getReplacementValue(
      context: Context,
      replacement: String,
      caseType: CaseType,
      replacementValues: Map<String, String>
    ): String? {
        // containsKey is checked first, so a supplied key always wins, even over a "date_..." or
        // "part_of_day" key.
        val replacementValue = if (replacementValues.containsKey(replacement)) {
            replacementValues[replacement]!!
        } else if (replacement.startsWith("date_")) {
            // The date format follows the "date_" prefix
            val formatStringIndex = 5
            // The rest of the key is the SimpleDateFormat pattern, so "date_MMM d" gives the
            // current date in the device locale and timezone; an invalid pattern throws.
            SimpleDateFormat(replacement.substring(startIndex = formatStringIndex))
              .format(Date())
        } else if (replacement == "part_of_day") {
            // Hours 3 to 11 are morning and 12 to 17 afternoon; 18 to 2, across midnight, count as
            // evening.
            when (Date().hours) {
                in 3..11 -> context.getString(R.string.morning)
                in 12..17 -> context.getString(R.string.afternoon)
                else -> context.getString(R.string.evening)
            }
        } else {
            // Returns before processCase, so an unknown key yields null rather than an empty
            // string.
            return null
        }

        return caseType.processCase(
          inputString = replacementValue
        )
    }

    /**
     * @param context the context
     * @param messageString the string which needs to have its replacement strings replaced with their replacement values
     * @param replacementValues map containing key value pairs of the replacements and their replacement values
     *
     * This func finds and replaces the {{...}} placeholders in messageString with values which are hopefully defined
     * in replacementValues
     *
     * @returns a list of StringSections, which are the placeholder splits of messageString
     */
    private fun parseMessage(
      context: Context, messageString: String?, replacementValues: Map<String, String>
    ): List<StringSection> {
        messageString ?: return listOf()
        var messageStringRemaining: String = messageString
        val pattern = Regex("""\{\{[^\}]*\}\}""")

        // Each StringSection is defined by its starting string and its end string.
        // The replacementSection string will be inserted in between the starting and end string sections
        val stringSections = mutableListOf<StringSection>()

        // Each pass removes the text up to and including the first match, so the search always
        // restarts at index 0 of what remains.
        while (pattern.containsMatchIn(input = messageStringRemaining)) {
            val matchResult = pattern.find(
              input = messageStringRemaining,
              startIndex = 0
            )!!

            // Strips the two braces on each side, so "{{first_name}}" gives the key "first_name".
            val replacement = matchResult.value.substring(
              startIndex = 2,
              endIndex = matchResult.value.length - 2
            )
            val replacementValue = getReplacementValue(
              context = context,
              replacement = replacement,
              replacementValues = replacementValues
            ) ?: return listOf()

            val originalStringSection = messageStringRemaining.substring(
              startIndex = 0,
              endIndex = matchResult.range.first
            )

            messageStringRemaining = messageStringRemaining.substring(startIndex = matchResult.range.last + 1)
            stringSections.add(
              StringSection(
              start = originalStringSection,
              replacedValue = replacementValue,
              end = ""
              )
            )
        }

        // Trailing text after the last placeholder becomes a section with an empty replacedValue;
        // its highlight span is zero-length.
        if (messageStringRemaining.isNotEmpty()) {
            stringSections.add(
              StringSection(
                start = messageStringRemaining,
                end = "",
                replacedValue = ""
              )
            )
        }

        return stringSections
    }

    /**
     * @param context the context
     * @param messagesJson string representation of a JSONArray of the string messages which need to have their replacement strings replaced
     * @param replacementValues map containing key value pairs of the replacements and their replacement values
     * @param highlightTextColor the color of the text that replaced the placeholder string
     *
     * Wrapper for [parseMessages]
     */
    fun parseMessages(
      context: Context,
      messagesJson: String,
      replacementValues: Map<String, String>,
      highlightTextColor: Int
    ): SpannableString {
        try {
            // A non-array document or a non-string element throws and is caught below, so a single
            // bad element blanks the whole output.
            val messages = JsonParser.parseString(messagesJson).asJsonArray.mapNotNull {
                it.asString
            }

            return parseMessages(context, messages, replacementValues, highlightTextColor)
        }
        catch (e: Exception) {
            // The raw JSON is logged before the exception so the crash report shows which input
            // failed to parse.
            FirebaseCrashlytics.getInstance().log("original string:$messagesJson")
            FirebaseCrashlytics.getInstance().recordException(e)
            return SpannableString("")
        }
    }

    /**
     * @param context the context
     * @param messages the string messages which need to have their replacement strings replaced
     * @param replacementValues map containing key value pairs of the replacements and their replacement values
     * @param highlightTextColor the color of the text that replaced the placeholder string
     *
     * Takes the array of strings, parses their argument placeholders ([parseMessage]) and replaces them with their
     * respective values
     *
     * @returns SpannableString which represents all of these strings to be displayed in the ui
     */
    fun parseMessages(
      context: Context,
      messages: List<String>,
      replacementValues: Map<String, String>,
      highlightTextColor: Int
    ): SpannableString {
        // Messages are joined with no separator, so each message must carry its own spacing.
        val stringSections = messages.mapNotNull {
            parseMessage(
              context = context,
              messageString = it,
              replacementValues = replacementValues
            )
        }.flatten()

        val messagesString = stringSections.map {
            "${it.start}${it.replacedValue}${it.end}"
        }.joinToString("")
        val spannableString = SpannableString(messagesString)

        for ((i, stringSection) in stringSections.withIndex()) {
            // Offset of this section in the joined string. For sections ("Hi ", "Ann", "") and
            // ("!", "", ""), the second starts at 3 + 3 = 6. This sum rescans earlier sections, so
            // the cost is quadratic in the section count.
            val previousStringStart = stringSections.subList(
              fromIndex = 0,
              toIndex = i
            ).sumOf { it.start.length + it.end.length + it.replacedValue.length }
            // Only replacedValue is colored; start and end keep the default text color.
            val highlightedSectionStart = previousStringStart + stringSection.start.length
            val highlightedSectionEnd = highlightedSectionStart + stringSection.replacedValue.length
            spannableString.setSpan(
              ForegroundColorSpan(highlightTextColor),
              highlightedSectionStart,
              highlightedSectionEnd,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    /**
     * Dictates the mods to a calculated string
     */
    enum class CaseType {
        Titlecase,
        lowercase,
        UPPERCASE,
        DeFaUlT;

        companion object {

            /**
             * @param caseString the represented case type. whether it is a valid case or not
             *
             * Parses the passed in caseString to a valid CaseType, if unrecognized, fallback to [DeFaUlT]
             */
            fun parse(caseString: String): CaseType {
                // Matching ignores case, so "UpperCase" parses as UPPERCASE; unknown or empty text
                // gives DeFaUlT.
                return when (caseString.lowercase()) {
                    "titlecase" -> Titlecase
                    "lowercase" -> lowercase
                    "uppercase" -> UPPERCASE
                    else -> DeFaUlT
                }
            }
        }

        fun processCase(inputString: String): String {
            return when (this) {
                Titlecase -> inputString.toTitleCase()
                lowercase -> inputString.lowercase()
                UPPERCASE -> inputString.uppercase()
                DeFaUlT -> inputString
            }
        }
    }

    /**
     * end is set to an empty string everywhere it is built, yet it is still counted in the offset
     * sums.
     */
    private data class StringSection(
      val start: String,
      val replacedValue: String,
      val end: String
    )
}
