/*
 * Animates the field diagram of one drive card. Each call to arcAnimate or linearAnimate first
 * snaps the lines to the previous play, then fades that play's line and nodes out, then animates
 * the current play's line in. The inner PlayPos turns a play's yard strings into fractions (the
 * value divided by 100) and picks the play's color and line style. Colors and guideline percents
 * go through the public setters, either called directly or called by ObjectAnimator by property
 * name. The running animation is kept in animation so that the next call can pause it, and plays
 * must be loaded and non-empty before any animation is requested.
 */
package com.belravel.nba.mobile.home.recycler.drives.d35

import android.animation.Animator.AnimatorListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.belravel.nba.mobile.gamestats.drive.play.Play
import com.belravel.nba.mobile.gamestats.drive.play.Play.Result.FIELDGOAL_MISS
import com.belravel.nba.mobile.gamestats.drive.play.Play.Result.FUMBLE
import com.belravel.nba.mobile.gamestats.drive.play.Play.Result.INCOMPLETE
import com.belravel.nba.mobile.home.recycler.drives.CardGameDrivesD35ViewHolder
import com.belravel.nba.mobile.home.recycler.drives.isArc
import com.belravel.nba.mobile.home.recycler.drives.isFieldGoal
import com.belravel.nba.mobile.home.recycler.drives.isPenalty
import com.belravel.nba.mobile.home.recycler.drives.isTouchDown
import com.belravel.nba.mobile.live.highlights.data.Highlight.Type
import com.belravel.nba.mobile.util.config.Config
import kotlin.math.max
import kotlin.math.min

class Animator(val card: CardGameDrivesD35ViewHolder) {
    /**
     * Read through the card on each access, so it always reflects the card's current binding and
     * drive data.
     */
    val edge: ArcView
        get() = card.animatingEdge
    /**
     * Built once from the card's field image parent, so it keeps working on that same parent view
     * for the life of this Animator.
     */
    val viewPositioner = ViewPositioner(card.binding.fieldImageParent)

    val nodes: List<ImageView>
        get() = card.nodes
    val plays: List<Play>?
        get() = card.drives?.plays

    fun setTint(imageView: ImageView, color: Int) {
        imageView.imageTintList = ColorStateList.valueOf(color)
    }

    // The setters below are also invoked by ObjectAnimator through their property names.
    fun setPlayLineColor(color: Int) {
        edge.setLineColor(color)
    }

    fun setDriveLineColor(color: Int) {
        setTint(card.binding.leftLine, color)
    }

    fun setLeftPlayNodeColor(color: Int) {
        // Index 2 is the left play node and index 3 is the right play node; positionLine relies on
        // the same indexes when it hides a node.
        setTint(nodes[2], color)
    }

    fun setRightPlayNodeColor(color: Int) {
        setTint(nodes[3], color)
    }

    fun setLeftDriveGuidelinePercent(value: Float) {
        viewPositioner.setLeftDriveGuidelinePercent(value)
    }

    fun setRightDriveGuidelinePercent(value: Float) {
        viewPositioner.setRightDriveGuidelinePercent(value)
    }

    fun setLeftPlayGuidelinePercent(value: Float) {
        viewPositioner.setLeftPlayGuidelinePercent(value)
    }

    fun setRightPlayGuidelinePercent(value: Float) {
        viewPositioner.setRightPlayGuidelinePercent(value)
    }

    /**
     * Wraps the children in a new set that runs them one after another; the set is returned
     * unstarted.
     */
    private fun playSequentially(vararg animatorSet: android.animation.Animator): AnimatorSet {
        return AnimatorSet().apply {
            playSequentially(*animatorSet)
        }
    }

    private fun playTogether(vararg animatorSet: android.animation.Animator): AnimatorSet {
        return AnimatorSet().apply {
            playTogether(*animatorSet)
        }
    }

    /**
     * ObjectAnimator finds the setter from the property name, so "leftPlayGuidelinePercent" calls
     * setLeftPlayGuidelinePercent on this object on each frame; the fields are the keyframe
     * values, linearly timed by default.
     */
    fun interpolate(
        target: Any,
        property: String,
        duration: Long,
        fields: FloatArray,
        interpolator: TimeInterpolator = LinearInterpolator(),
    ): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(target, property, *fields)
        animator.duration = duration
        animator.interpolator = interpolator

        return animator
    }

    private fun interpolateColor(
        target: Any,
        property: String,
        duration: Long,
        fields: IntArray,
        interpolator: TimeInterpolator = LinearInterpolator(),
    ): ObjectAnimator {
        // ofArgb blends each ARGB channel, so a fade to Color.TRANSPARENT lowers alpha and moves
        // the channels toward zero at the same time.
        val animator = ObjectAnimator.ofArgb(target, property, *fields)
        animator.duration = duration
        animator.interpolator = interpolator

        return animator
    }

    /**
     * The most recent sequence built by arcAnimate or linearAnimate, kept so the next call can
     * pause it before building its own.
     */
    var animation: android.animation.Animator? = null

    fun arcAnimate(playIndex: Int) {
        val previous = PlayPos(index = playIndex - 1, isPrevious = true)
        val current = PlayPos(index = playIndex)
        // Snaps every view to the previous play first, so the fade built by eraseOldLines starts
        // from where that play's lines actually are.
        positionLine(playIndex - 1, isPrevious = true)

        animation?.pause()
        // The 1.0f/0.8f choice and the .5f/1.0f choice use the same values that positionLine later
        // gives setThrowState for the same kinds of play.
        val throwAnimation = edge.makeThrowAnimator(
            current.movesRight,
            when {
                current.isIncomplete() || !current.isFieldGoal() -> 1.0f
                else -> 0.8f
            },
            current.isDottedLine(),
            current.isFieldGoal(),
            if (current.isIncomplete()) .5f else 1.0f,
        ).apply {
            addListener(object : AnimatorListener {
                // The layout and colors jump to the current play only when the throw actually
                // begins, after the collapse and fade before it have finished.
                override fun onAnimationStart(animation: android.animation.Animator) {
                    positionLine(current)
                    val color = current.lineColor
                    setPlayLineColor(color)
                    setLeftPlayNodeColor(color)
                    setRightPlayNodeColor(color)
                }

                override fun onAnimationEnd(animation: android.animation.Animator) = Unit
                override fun onAnimationCancel(animation: android.animation.Animator) = Unit
                override fun onAnimationRepeat(animation: android.animation.Animator) = Unit
            })
        }

        // When the previous play was drawn as an arc, the arc is collapsed before the old lines
        // fade, so the new throw never starts over a raised arc.
        animation = when {
            (playIndex - 1) >= 0 && plays!![playIndex - 1].isArc() -> playSequentially(
                edge.makeCollapseAnimator(),
                eraseOldLines(previous),
                throwAnimation,
            ).apply {
                start()
            }
            else -> playSequentially(
                eraseOldLines(previous),
                throwAnimation,
            ).apply {
                start()
            }
        }
    }

    /**
     * Returns an unstarted set, so the caller decides when it runs. The drive guidelines are moved
     * at once, not animated. needCollapse is set when the previous play's end lies on the far side
     * of the drive start from its direction, or when the play crosses the drive start. In that
     * case the play line and both nodes fade to transparent; otherwise they fade to white and
     * black.
     */
    fun eraseOldLines(previousPlay: PlayPos): AnimatorSet {
        var needCollapse = false
        val driveStart = getDriveStart(previousPlay.index)
        if (previousPlay.index == -1) {
            setLeftDriveGuidelinePercent(driveStart)
            setRightDriveGuidelinePercent(driveStart)
        } else if (previousPlay.movesRight && previousPlay.end < driveStart) {
            needCollapse = true
            setLeftDriveGuidelinePercent(previousPlay.end)
        } else if (!previousPlay.movesRight && previousPlay.end > driveStart) {
            needCollapse = true
            setRightDriveGuidelinePercent(previousPlay.end)
        } else if (previousPlay.start < driveStart && previousPlay.end > driveStart) {
            needCollapse = true
            setLeftDriveGuidelinePercent(min(driveStart, previousPlay.end))
            setRightDriveGuidelinePercent(max(driveStart, previousPlay.end))
        } else if (previousPlay.start > driveStart && previousPlay.end < driveStart) {
            needCollapse = true
            setLeftDriveGuidelinePercent(min(driveStart, previousPlay.end))
            setRightDriveGuidelinePercent(max(driveStart, previousPlay.end))
        }

        // All three fades last 500 ms and start from the previous play's color.
        val beenPlayLine = interpolateColor(
            this,
            "playLineColor",
            duration = 500,
            fields = intArrayOf(
                previousPlay.lineColor,
                if (needCollapse) Color.TRANSPARENT else Color.WHITE,
            ),
        )

        val beenLeftNode = interpolateColor(
            this,
            "leftPlayNodeColor",
            duration = 500,
            fields = intArrayOf(
                previousPlay.lineColor,
                if (needCollapse) Color.TRANSPARENT else Color.BLACK,
            ),
        )

        val beenRightNode = interpolateColor(
            this,
            "rightPlayNodeColor",
            duration = 500,
            fields = intArrayOf(
                previousPlay.lineColor,
                if (!needCollapse) Color.BLACK else Color.TRANSPARENT,
            ),
        )

        return playTogether(
            beenPlayLine,
            beenLeftNode,
            beenRightNode,
        )
    }

    fun linearAnimate(currentPlayIndex: Int, useOrange: Boolean = false) {
        val current = PlayPos(currentPlayIndex, false)
        val previous = PlayPos(currentPlayIndex - 1, true)
        val driveStart = getDriveStart(currentPlayIndex)

        positionLine(currentPlayIndex - 1, true)

        animation?.pause()
        // The drive guidelines and colors are held at constant values, because each keyframe pair
        // repeats one value. Only the play guidelines move, spreading from current.start out to
        // left and right over 1000 ms. The right node's 2000 ms hold makes the whole inner set
        // last two seconds.
        animation = playSequentially(
            *arrayOf(
                eraseOldLines(previous),
                playTogether(
                    *arrayOf(
                        interpolateColor(
                            this,
                            "playLineColor",
                            duration = 1000,
                            fields = intArrayOf(current.lineColor, current.lineColor),
                        ),
                        interpolateColor(
                            this,
                            "leftPlayNodeColor",
                            duration = 1000,
                            fields = intArrayOf(current.lineColor, current.lineColor),
                        ),
                        interpolateColor(
                            this,
                            "rightPlayNodeColor",
                            duration = 2000,
                            fields = intArrayOf(current.lineColor, current.lineColor),
                        ),
                        interpolate(
                            this,
                            "leftDriveGuidelinePercent",
                            duration = 1000,
                            fields = floatArrayOf(min(driveStart, current.start), min(driveStart, current.start)),
                        ),
                        interpolate(
                            this,
                            "rightDriveGuidelinePercent",
                            duration = 1000,
                            fields = floatArrayOf(max(driveStart, current.start), max(driveStart, current.start)),
                        ),
                        interpolate(
                            this,
                            "leftPlayGuidelinePercent",
                            duration = 1000,
                            fields = floatArrayOf(current.start, current.left),
                        ),
                        interpolate(
                            this,
                            "rightPlayGuidelinePercent",
                            duration = 1000,
                            fields = floatArrayOf(current.start, current.right),
                        ),
                    )
                ),
            )
        ).apply {
            addListener(object : AnimatorListener {
                // Snaps every view to the final state of the current play once the sequence has
                // run to its end.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    positionLine(current)
                }
                override fun onAnimationStart(animation: android.animation.Animator) = Unit
                override fun onAnimationCancel(animation: android.animation.Animator) = Unit
                override fun onAnimationRepeat(animation: android.animation.Animator) = Unit
            })
        }

        // Arcs and field goals are both drawn raised, so either one is collapsed first. Otherwise
        // the arc height is zeroed at once, so the straight line is not drawn raised.
        if (currentPlayIndex - 1 >= 0 && (plays!![currentPlayIndex - 1].isArc() || plays!![currentPlayIndex - 1].isFieldGoal())) {
            playSequentially(
                edge.makeCollapseAnimator(),
                animation!!,
            ).apply {
                start()
            }
        } else {
            edge.setArcHeight(0f)
            animation?.start()
        }
    }

    /**
     * If the first play is a kick, that kick's start is used only for the play at index 0, and
     * later plays measure from the second play's start, so such a drive needs at least two plays.
     * For example, a start string of "25" gives 0.25.
     */
    private fun getDriveStart(currentIndex: Int): Float {
        val start = if (plays!![0].type == Type.Kick) {
            if (currentIndex == 0) plays!![0].start else plays!![1].start
        } else {
            plays!![0].start
        }!!
        return start.toFloat() / 100.0f
    }

    /**
     * The drive line spans from the drive start to the play's start in either direction. For
     * example, driveStart 0.30 and start 0.45 give guidelines 0.30 and 0.45.
     */
    fun positionLine(playPositions: PlayPos) {
        val driveStart = getDriveStart(playPositions.index)
        setLeftDriveGuidelinePercent(min(driveStart, playPositions.start))
        setRightDriveGuidelinePercent(max(driveStart, playPositions.start))
        setLeftPlayGuidelinePercent(playPositions.left)
        setRightPlayGuidelinePercent(playPositions.right)
        if (playPositions.isFieldGoal() || playPositions.isIncomplete()) {
            // For field goals and incompletes, the node at the end the play moves toward is
            // hidden; all other plays show every node again.
            nodes[if (playPositions.movesRight) 3 else 2].visibility = View.GONE
        } else {
            nodes.forEach { it.visibility = View.VISIBLE }
        }
        setLeftPlayNodeColor(playPositions.lineColor)
        setRightPlayNodeColor(playPositions.lineColor)
        setPlayLineColor(Color.WHITE)

        edge.setLineColor(playPositions.lineColor)
        edge.setDottedLine(playPositions.isDottedLine())
        // Arc height and throw state are set to their finished values, so the edge shows the whole
        // line with no animation.
        edge.setArcHeight(if (playPositions.isFieldGoal() || playPositions.isArc()) 1.0f else 0f)
        edge.setThrowState(
            when {
                playPositions.isArc() && playPositions.isIncomplete() -> 0.5f
                playPositions.isFieldGoal() -> 0.8f
                playPositions.isArc() -> 1.0f
                else -> 1.0f
            }
        )

        if (playPositions.isArc() || playPositions.isFieldGoal()) {
            // Mirroring horizontally lets the same arc drawing serve plays that move left.
            edge.setScaleX(if (playPositions.movesRight) 1.0f else -1.0f)
        } else {
            edge.setScaleX(1.0f)
        }
    }

    fun positionLine(playIndex: Int, isPrevious: Boolean = false) {
        positionLine(
            PlayPos(
                index = if (playIndex < 0) 0 else playIndex,
                isPrevious = isPrevious
            )
        )
    }

    /**
     * A negative index is clamped to 0, so the previous play of the first play is the first play
     * itself. start and end are recomputed on each read, while movesRight, left, right and
     * lineColor are fixed when the object is built.
     */
    inner class PlayPos(index: Int, val isPrevious: Boolean = false) {
        val index = if (index < 0) 0 else index

        private val play: Play? get() = if (this.index < 0) null else plays!![this.index]

        /**
         * Parses the yard string and divides by 100, so "40" gives 0.40, and an empty string gives
         * 0. playEnd falls back to start when the end string is empty.
         */
        val start get() = plays!![this.index].start!!.ifEmpty { null }?.toFloat()?.div(100.0f) ?: 0f
        val playEnd get() = plays!![this.index].end!!.ifEmpty { null }?.toFloat()?.div(100.0f) ?: start

        /**
         * Touchdowns and field goals end at fixed values outside 0..1, taken in the team's
         * direction. A current incomplete gets a short 0.05 stub, so start 0.40 moving right ends
         * at 0.45; as the previous play, an incomplete uses its recorded end.
         */
        val end get() = when {
            play?.isTouchDown() == true -> if (progressesToRight) 1.05f else -0.05f
            isFieldGoal() -> if (progressesToRight) 1.19f else -0.2f
            isIncomplete() -> if (!isPrevious) (start + if (progressesToRight) 0.05f else  -0.05f) else playEnd
            else -> playEnd
        }

        fun isFieldGoal() = play?.isFieldGoal() == true || play?.result == Play.Result.FIELDGOAL_MISS

        fun isArc() = play?.isArc() == true

        /**
         * Any play that gains no yards counts as a sack, except a kick at index 0.
         */
        fun isSack() = play?.result == Play.Result.SACK || (!gainedYards && !(play?.type == Type.Kick && index == 0))

        val type get() = play?.type

        /**
         * The home team progresses right unless Config.useHomeTeamOnLeft is set, in which case the
         * away team does.
         */
        private val progressesToRight: Boolean
            get() = if (!Config.useHomeTeamOnLeft) card.drives!!.isHome else !card.drives!!.isHome

        val movesRight = start < end
        /**
         * Measured in the team's direction, so end 0.35 from start 0.40 is a gain when moving left
         * and a loss when moving right; no change counts as a gain.
         */
        val gainedYards: Boolean
            get() = if (progressesToRight) (end - start) >= 0.0f else (end - start) <= 0.0f
        fun isIncomplete() = play?.result in arrayOf(INCOMPLETE, FIELDGOAL_MISS)
        val left = min(start, end)
        val right = max(end, start)
        /**
         * Branches are checked in order, so a penalty keeps its color even when it also lost
         * yards, and a play without a gain is caught by isSack before the black branch.
         */
        val lineColor = when {
            type == Type.Penalty || play.isPenalty() -> 0xFFF4BD1C.toInt()
            isSack() -> 0xFFDF322F.toInt()
            play?.result == FUMBLE -> 0xFFDF322F.toInt()
            gainedYards || isIncomplete() -> Color.BLACK
            play?.type == Type.Kick && index == 0 -> Color.BLACK
            else -> 0xFFDF322F.toInt()
        }

        /**
         * Kicks, extra-point kicks, punts and plays with subtype FG are drawn dotted.
         */
        fun isDottedLine(): Boolean {
            val play = play
            return play?.type in arrayOf(Type.Kick, Type.XKICK, Type.Punt) || play?.subType == Play.SubType.FG
        }

        override fun toString(): String {
            return "[$index]{$start -> $end}"
        }
    }
}
