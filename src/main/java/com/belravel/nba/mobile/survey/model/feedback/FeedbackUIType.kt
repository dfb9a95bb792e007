/*
 * Converts feedback UI types to lowercase text labels and back. fromString lowercases its input
 * and compares it with the labels that getFeedbackUIType returns, so the two directions stay in
 * step only while every label stays lowercase.
 */
package com.belravel.nba.mobile.survey.model.feedback

import com.belravel.common.android.util.DLog

enum class FeedbackUIType {
    ICONS, MULTIPLECHOICE, POLL, SLIDER, STAR, SQUARE, CAROUSEL, DROPDOWN;

    companion object {
        fun getFeedbackUIType(type: FeedbackUIType?): String {
            // A null type yields an empty string, and no enum value maps to that.
            return if (type == null) "" else when (type) {
                ICONS -> "icons"
                MULTIPLECHOICE -> "multiple choice"
                POLL -> "poll"
                SLIDER -> "slider"
                STAR -> "star"
                SQUARE -> "square"
                CAROUSEL -> "carousel"
                DROPDOWN -> "dropdown"
                else -> "Unidentified Feedback UI Type"
            }
        }

        fun fromString(string: String?): FeedbackUIType? {
            if (string == null) {
                return null
            }

            // Matching ignores case: "Multiple Choice" becomes "multiple choice" and returns
            // MULTIPLECHOICE.
            return when (string.lowercase()) {
                getFeedbackUIType(ICONS) -> ICONS
                getFeedbackUIType(MULTIPLECHOICE) -> MULTIPLECHOICE
                getFeedbackUIType(POLL) -> POLL
                getFeedbackUIType(SLIDER) -> SLIDER
                getFeedbackUIType(STAR) -> STAR
                getFeedbackUIType(SQUARE) -> SQUARE
                getFeedbackUIType(CAROUSEL) -> CAROUSEL
                getFeedbackUIType(DROPDOWN) -> DROPDOWN
                else -> {
                    // Unmatched text, including an empty string, is logged and returns null.
                    DLog.v("Feedback Survey", "Unidentified Feedback UI Type")
                    null
                }
            }
        }
    }
}
