package io.rover.sdk.experiences.rich.compose.model.values

/** Where an image or video comes from: a URL, or an asset bundled with the app. */
sealed class AssetSource {
    data class FromURL(val url: String) : AssetSource()

    data class FromFile(val assetName: String) : AssetSource()
}
