package io.rover.sdk.experiences.rich.api.models

import com.squareup.moshi.JsonClass

/**
 * A list of all possible Action Kinds with their appropriate accompanying data.
 */
sealed class Action  {

    /** Close the experience. */
    @JsonClass(generateAdapter = true)
    class Close: Action() {
        /**
         * Close carries no fields, so every instance equals every other; without this override two
         * decoded Close values would compare unequal.
         */
        override fun equals(other: Any?): Boolean = other is Close

        /**
         * A fixed hash keeps hashCode consistent with equals, which treats all Close instances as
         * the same value.
         */
        override fun hashCode(): Int = -610776816
    }

    /** Open a URL.
     * @property url URL to open.
     * @property dismissExperience recommendation that the experience should be dismissed.
     */
    @JsonClass(generateAdapter = true)
    data class OpenURL(val url: String, val dismissExperience: Boolean) : Action()

    /** Present a website. */
    @JsonClass(generateAdapter = true)
    data class PresentWebsite(val url: String): Action()

    /** Execute a client-specific action.
     *
     * @property dismissExperience recommendation that the experience should be dismissed.
     */
    @JsonClass(generateAdapter = true)
    data class Custom(val dismissExperience: Boolean): Action()

    /**
     * Perform a segue to a different screen (i.e. go to another screen from here).
     * Provides the ID of the screen to segue to.
     */
    @JsonClass(generateAdapter = true)
    data class PerformSegue(val screenID: String, val segueStyle: SegueStyle) : Action()
}
