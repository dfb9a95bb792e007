/*
 * Keeps two one-way flags in a private preferences file: each reads false until its setter runs,
 * then true from then on. The Context is passed in on every call, so the class holds none.
 */
package verticalVideo

import android.content.Context

/** Remembers which navigation tutorials (vertical swipe, tap) the user has dismissed. */
class VerticalVideoTutorialsManager {
    private fun prefs(c: Context) = c.getSharedPreferences("vertical_video_tutorials", Context.MODE_PRIVATE)

    fun checkIfVerticalSwipeTutorialIsShown(c: Context) = prefs(c).getBoolean(VERTICAL_SWIPE, false)
    fun checkIfTapNavigationTutorialIsShown(c: Context) = prefs(c).getBoolean(TAP, false)
    /**
     * apply() updates the in-memory preferences at once and writes to disk later, so a check right
     * after reads true.
     */
    fun setVerticalSwipeTutorialShown(c: Context) = prefs(c).edit().putBoolean(VERTICAL_SWIPE, true).apply()
    fun setTapNavigationTutorialShown(c: Context) = prefs(c).edit().putBoolean(TAP, true).apply()

    private companion object {
        const val VERTICAL_SWIPE = "vertical_swipe_tutorial_shown"
        const val TAP = "tap_navigation_tutorial_shown"
    }
}
