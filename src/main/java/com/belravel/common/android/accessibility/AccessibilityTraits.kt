package com.belravel.common.android.accessibility

import android.content.Context

import com.belravel.common.android.R

/**
 * Describes the possible accessibility traits for Views
 */
enum class AccessibilityTraits {
    /**
     * Use the Header trait if the View is a Header view
     */
    HEADER,

    /**
     * Use this trait on Buttons
     */
    BUTTON,

    /**
     * Use this trait on Image views
     */
    IMAGE,

    /**
     * Use the Ignore trait on views that should be ignored by accessibility services
     * */
    IGNORE;

    companion object {
        /**
         * Converts the [AccessibilityTraits] into its role equivalent as described by Android
         */
        fun getRoleFromTrait(trait: AccessibilityTraits, context: Context): String {
            // HEADER and IGNORE return fixed strings, while BUTTON and IMAGE return localized role
            // text from resources.
            return when (trait) {
                HEADER -> {
                    "HEADER"
                }
                BUTTON -> {
                    context.getString(R.string.acc_view_role_type_button)
                }

                IMAGE -> {
                    context.getString(R.string.acc_view_role_type_image)
                }
                IGNORE -> {
                    "IGNORE"
                }
            }
        }
    }
}
