package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.JsonClass

/** The same segue styles as the API model. */
typealias SegueStyle = io.rover.sdk.experiences.rich.api.models.SegueStyle

/**
 * What a layer does when tapped; each kind carries the conversion tags to record when it runs.
 */
sealed class Action {
    abstract val conversionTags: List<String>

    @JsonClass(generateAdapter = true)
    data class Close(override val conversionTags: List<String> = emptyList()) : Action()

    @JsonClass(generateAdapter = true)
    data class OpenURL(
        val url: String,
        val dismissExperience: Boolean,
        override val conversionTags: List<String> = emptyList()
    ) : Action()

    @JsonClass(generateAdapter = true)
    data class PresentWebsite(val url: String, override val conversionTags: List<String> = emptyList()) : Action()

    @JsonClass(generateAdapter = true)
    data class Custom(val dismissExperience: Boolean, override val conversionTags: List<String> = emptyList()) : Action()

    @JsonClass(generateAdapter = true)
    data class PerformSegue(
        val screenID: String? = null,
        val segueStyle: SegueStyle? = null,
        override val conversionTags: List<String> = emptyList()
    ) : Action()
}
