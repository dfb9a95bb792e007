/*
 * Builds the expanded and collapsed RemoteViews for three draft activity types, which isSupported
 * picks by exact string match on the activity type. The expanded view fills the text lines, the
 * team logo, one tinted marker per round, tinted slash backgrounds, a sponsor image and a tap
 * link. The collapsed view is a fresh expanded view with the lower text and sponsor hidden and a
 * wider rounds slash. Because both builds call setImageUri, they suspend while sponsor images
 * load.
 */
package com.alletec.livenotifications.viewbuilder

import android.content.Context
import android.util.Size
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RemoteViews

import com.alletec.livenotifications.LiveActivitiesManager
import com.alletec.livenotifications.LiveActivity
import com.alletec.livenotifications.R
import com.alletec.livenotifications.viewbuilder.BindingUtil.makeColoredImage
import com.alletec.livenotifications.viewbuilder.BindingUtil.setBitmapUrl
import com.alletec.livenotifications.viewbuilder.BindingUtil.setClickLink
import com.alletec.livenotifications.viewbuilder.BindingUtil.setImageUri
import com.belravel.common.android.ui.UiUtils

class DraftBinding(
    val cont: Context,
    val helper: LiveActivitiesManager.LiveActivitiesHelper
) : NotificationViewBuilder {

    override fun isSupported(act: LiveActivity) =
        act.liveActivityType in arrayOf(NBAStyleDraft, NFLStyleDraft, NHLStyleDraft)

    override suspend fun buildExpandedView(act: LiveActivity): RemoteViews {
        return RemoteViews(cont.packageName, R.layout.live_activities_notification_draft).apply {
            // Each label shows the next field down in the content state, so UpperText gets
            // middleText. With no content state, every text here is null.
            setTextViewText(R.id.UpperText, act.contentState?.middleText)
            setTextViewText(R.id.MiddleText, act.contentState?.lowerText)
            setTextViewText(R.id.LowerText, act.contentState?.subNoteText)
            setTextViewText(R.id.RoundsComplete, act.contentState?.roundsComplete?.toString())
            setTextViewText(R.id.SelectionsMade, act.contentState?.let { "(${it.selectionsMade})" })
            setBitmapUrl(cont, R.id.TeamLogo, act.teamLogoURL)
            // Round markers are appended with addView to the views just inflated, so each build
            // draws them only once.
            tintRounds(act, cont)
            slashBackgrounds(act, 4)

            setImageUri(cont, R.id.sponsor, act.sponsorImageURL, act.sponsorImageDarkModeURL)
            // This runs after setImageUri so that it decides the final visibility. The sponsor
            // stays VISIBLE whenever either URL is set, even if the load failed.
            setViewVisibility(
                R.id.sponsor,
                if (act.sponsorImageURL.isNullOrBlank() && act.sponsorImageDarkModeURL.isNullOrBlank()) GONE else VISIBLE
            )
            setClickLink(cont, R.id.live_activities_notification_small, act.contentState?.deeplink)
        }
    }

    override suspend fun buildCollapsedView(act: LiveActivity) =
        buildExpandedView(act).apply {
            setViewVisibility(R.id.LowerText, GONE)
            // This redraws rounds_background over the expanded one. The divisor only narrows the
            // width, so for a 150 px length the slash is 50 px wide here and 37 px in the expanded
            // view.
            slashBackgrounds(act, 3)
            setViewVisibility(R.id.sponsor, GONE)
        }

    /**
     * The slash length is a pixel count converted from 50 dp. Its height is fixed, and
     * aspectDivisor divides only the width.
     */
    private fun RemoteViews.slashBackgrounds(act: LiveActivity, aspectDivisor: Int) {

        val slashLength: Int = UiUtils.dpToPixels(50)

        val tint = cont.resources.getColor(R.color.live_activities_color_primary_tint)

        fun setBitmap(viewId: Int, drawableId: Int, color: Int, size: Size) {
            setImageViewBitmap(viewId, cont.makeColoredImage(drawableId, color, size))
        }

        setBitmap(
            R.id.rounds_background,
            R.drawable.live_activities_left_slash,
            tint,
            Size(slashLength / aspectDivisor, slashLength),
        )

        setBitmap(
            R.id.logo_background,
            R.drawable.live_activities_slash_square,
            tint,
            Size(slashLength, slashLength),
        )

        // The named method is called on the view by reflection, so it must be one that RemoteViews
        // allows.
        setInt(R.id.left_text_background, "setBackgroundColor", tint)
    }

    /**
     * With no content state, both counts are 0 and no markers are added.
     */
    private fun RemoteViews.tintRounds(act: LiveActivity, cont: Context) {
        val totalRounds = act.contentState?.totalRounds ?: 0
        val roundsComplete = act.contentState?.roundsComplete ?: 0
        
        val completedColor = cont.resources.getColor(R.color.live_activities_draft_round_completed)
        val upcomingColor = cont.resources.getColor(R.color.live_activities_draft_round_upcoming)

        fun setItem(
            views: RemoteViews,
            roundsDone: Int,
            completedColor: Int,
            upcomingColor: Int,
            context: Context,
            size: Size,
            imageId: Int,
            index: Int
        ) {
            // Colours a marker as completed when its index is below roundsDone. With 5 rounds and
            // 2 complete, indices 0 and 1 get the completed colour and indices 2 to 4 the upcoming
            // colour.
            val color = if (index < roundsDone) {
                completedColor
            } else {
                upcomingColor
            }
            views.setImageViewBitmap(
                imageId,
                context.makeColoredImage(
                    R.drawable.live_activities_round,
                    color,
                    size
                ),
            )
        }

        val size = Size(UiUtils.dpToPixels(14), UiUtils.dpToPixels(7))

        // Inflates one small layout per round into rounds_parent, in round order, each 14 by 7 dp.
        for (index in 0 until totalRounds) {
            addView(
                R.id.rounds_parent,
                RemoteViews(cont.packageName, R.layout.live_activities_notification_draft_round)
                    .apply { setItem(this, roundsComplete, completedColor, upcomingColor, cont, size, R.id.added_round, index) }
            )
        }
    }

    companion object {
        /**
         * These values are matched exactly against liveActivityType in isSupported.
         */
        const val NFLStyleDraft = "NFLStyleDraft"
        const val NBAStyleDraft = "NBAStyleDraft"
        const val NHLStyleDraft = "NHLStyleDraft"
    }
}
