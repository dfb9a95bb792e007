package io.rover.sdk.experiences.rich.api.models

/**
 * The style of animation or presentation used to transition between screens.
 */
enum class SegueStyle(val code: String) {
    /**
     * code is the string form of the style; names and codes differ only in case.
     */
    PUSH("push"),
    MODAL("modal"),
}
