package io.rover.sdk.experiences.rich.compose.model.values

/** How an image or video is fitted into its frame. */
enum class ResizingMode { SCALE_TO_FIT, SCALE_TO_FILL, STRETCH, ORIGINAL_SIZE }
