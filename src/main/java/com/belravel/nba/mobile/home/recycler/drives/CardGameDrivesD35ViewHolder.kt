/*
 * A RecyclerView holder that draws one drive card: header stats, the team logo, the scores, a
 * field graphic tinted in team colors, and a pager through the drive's plays with a
 * collapse/expand toggle. bind takes the DriveData from the card and stores it in drives. It
 * restores the collapsed state and the current play from companion maps keyed by driveId, then
 * calls setPage, which fills the play texts and has the Animator position or animate the line.
 * Page buttons and horizontal flings on the field go through switchPage, which also saves the
 * index so a rebound holder reopens on the same play. The style overrides push card colors into
 * this layout's own views.
 */
package com.belravel.nba.mobile.home.recycler.drives

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import com.bumptech.glide.Glide
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.gamestats.drive.play.Play
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.drives.d35.Animator
import com.belravel.nba.mobile.home.recycler.drives.d35.ArcView
import com.belravel.nba.mobile.live.highlights.data.Highlight
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.CardDrivesD35Binding
import kotlin.math.abs

/**
 * Click and gesture handlers set up in init read drives and currentPlayIndex at the moment they
 * fire, so they always act on whatever drive was last bound.
 */
class CardGameDrivesD35ViewHolder(val binding: CardDrivesD35Binding) : BaseViewHolder(binding.root) {
    val animatingEdge: ArcView = binding.rightLine
    /**
     * The list keeps the order of the id array: drive left, drive right, play left, play right.
     */
    val nodes = arrayOf(R.id.drive_left_node, R.id.drive_right_node, R.id.play_left_node, R.id.play_right_node).map { cardView.findViewById<ImageView>(it) }
    val team_logo = cardView.findViewById<ImageView>(R.id.team_logo)
    /**
     * Each key label is set once, at construction; later binds write only the value labels,
     * through setHeaderStats, in the same order.
     */
    val headerStatsParents = with(cardView) {
        arrayOf(findViewById<ViewGroup>(R.id.header_stat1).apply { findViewById<FontTextView>(R.id.key).text = context.getString(R.string.d35_plays) },
                findViewById<ViewGroup>(R.id.header_stat2).apply { findViewById<FontTextView>(R.id.key).text = context.getString(R.string.drive_start) },
                findViewById<ViewGroup>(R.id.header_stat3).apply { findViewById<FontTextView>(R.id.key).text = context.getString(R.string.yards) },
                findViewById<ViewGroup>(R.id.header_stat4).apply { findViewById<FontTextView>(R.id.key).text = context.getString(R.string.total_time) })
    }
    val leftPage = cardView.findViewById<ImageButton>(R.id.left_page)
    val rightPage = cardView.findViewById<ImageButton>(R.id.right_page)
    val divider = cardView.findViewById<View>(R.id.divider)
    val pageIndicator = cardView.findViewById<FontTextView>(R.id.page_indicator)
    val field: ImageView = cardView.findViewById(R.id.field_image_view)
    /**
     * Receives the holder itself; setPage calls positionLine, arcAnimate and linearAnimate on it
     * with the index of the play being shown.
     */
    val animator = Animator(this)

    fun setRightLineColor(color: Int) {
        animatingEdge.setLineColor(color)
    }

    companion object {
        fun create(parent: ViewGroup) =
            CardGameDrivesD35ViewHolder(CardDrivesD35Binding.inflate(LayoutInflater.from(parent.context), parent, false))

        // Per-drive UI state, kept across rebinds of recycled holders
        val defaultIndex = hashMapOf<String, Int>()
        /**
         * These maps live in the companion, so every holder shares them, and entries survive when
         * a holder is recycled for another drive.
         */
        val driveSizes = hashMapOf<String, Int>()
        val collapsedState = hashMapOf<String, Boolean>()
        fun setCollapsed(drive: DriveData, collapsed: Boolean) {
            collapsedState[drive.driveId] = collapsed
        }

        /**
         * With no stored entry, the drive with driveIndex 0 starts expanded and every other drive
         * starts collapsed; once the user toggles a drive, the stored value wins.
         */
        fun isCollapsed(drive: DriveData): Boolean {
            return collapsedState[drive.driveId] ?: (drive.driveIndex != 0)
        }

        /**
         * Collapsed, this picks the last play, or the one before it when that play is a touchdown:
         * with 5 plays and plays[3] a touchdown it returns 3, otherwise 4. Expanded, it returns
         * the saved index, or 0 when none is saved. A null drive gives 0.
         */
        fun getCurrentPlay(drive: DriveData?, expanded: Boolean): Int {
            if (drive == null) return 0
            return if (!expanded) {
                if (drive.plays.size > 1 && drive.plays[drive.plays.size - 2].result == Play.Result.TOUCHDOWN) drive.plays.size - 2 else drive.plays.size - 1
            } else defaultIndex[drive.driveId] ?: 0
        }

        /**
         * Does nothing for a null drive; otherwise it stores the index together with the drive's
         * current play count.
         */
        fun saveCurrentPlayIndex(index: Int, drive: DriveData?) {
            if (drive == null) return
            defaultIndex[drive.driveId] = index
            driveSizes[drive.driveId] = drive.plays.size
        }

        /**
         * When z is true the home scores count as "mine", otherwise the away scores; bind calls
         * this with useHomeTeamOnLeft and its negation, so the two views show opposite teams.
         * Example: previous 7-3, current 7-10, home view: home is unchanged and away changed, so
         * the text is normal weight at alpha 0.6. With no previousDriveData the text is normal at
         * alpha 1.
         */
        private fun bindSetScores(view: TextView, data: DriveData, z: Boolean) {
            val myCurrScore = if (z) data.driveHomeScore else data.driveAwayScore
            val myLastScore = data.previousDriveData?.let { if (z) it.driveHomeScore else it.driveAwayScore }
            view.text = myCurrScore
            // Bold when this team's score changed on this drive
            view.typeface = Typeface.create(view.typeface, if (myLastScore != null && myCurrScore != myLastScore) Typeface.BOLD else Typeface.NORMAL)

            val otherCurrScore = if (z) data.driveAwayScore else data.driveHomeScore
            val otherLastScore = data.previousDriveData?.let { if (z) it.driveAwayScore else it.driveHomeScore }
            // Dimmed when only the other team scored on this drive
            view.alpha = if ((myLastScore == null || myCurrScore == myLastScore) && otherLastScore != null && otherCurrScore != otherLastScore) 0.6f else 1f
        }

        /**
         * Maps a team tricode to its primary color int through LogoFactory.
         */
        private fun primaryColor(s: String) = LogoFactory.primaryColorIntForTriCode(s)

        /**
         * The text is set even when the view is hidden; null, empty or whitespace-only input hides
         * it.
         */
        private fun TextView.setTextOrGone(body: String?) {
            text = body
            visibility = if (body.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Computed on every access, so each read repeats the four findViewById lookups.
     */
    val headerStatsKeys
        get() = headerStatsParents.map { it.findViewById<FontTextView>(R.id.key) }
    val headerStatsValues
        get() = headerStatsParents.map { it.findViewById<FontTextView>(R.id.value) }

    init {
        binding.expand.setOnClickListener {
            // The arrow's rotation records the state: 90 means expanded and 270 collapsed, as set
            // by expandCard and collapseCard. Collapsing jumps to the default collapsed play, and
            // expanding restores the saved index; neither calls saveCurrentPlayIndex.
            if (it.rotation == 90f) {
                collapseCard()
                setPage(getCurrentPlay(drives, false))
            } else {
                expandCard()
                setPage(getCurrentPlay(drives, true))
            }
            // Runs after the views change visibility, so styling follows the new card size.
            updateStyleOnSizeChanges()
        }
        leftPage.setOnClickListener {
            // Steps back, with animation, only when the index is in 1 until the play count; on the
            // first play it re-shows play 0 without animating. Example: 3 plays at index 2 moves
            // to 1.
            if (currentPlayIndex > 0 && currentPlayIndex < drives?.plays?.size ?: 0) {
                switchPage(currentPlayIndex - 1, true)
            } else {
                switchPage(0)
            }
        }
        rightPage.setOnClickListener {
            // Advances, with animation, while a next play exists; from the last play it wraps to
            // the first without animating. Example: 3 plays at index 2 goes to 0.
            if (currentPlayIndex >= 0 && currentPlayIndex + 1 < drives?.plays?.size ?: 0) {
                switchPage(currentPlayIndex + 1, true)
            } else {
                switchPage(0)
            }
        }
        val compat = GestureDetectorCompat(context, (object : GestureDetector.OnGestureListener {
            // Returning true on down keeps the detector following the gesture so a fling can be
            // reported.
            override fun onDown(e: MotionEvent) = true

            override fun onShowPress(e: MotionEvent) {
            }

            override fun onSingleTapUp(e: MotionEvent) = true

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) = false

            override fun onLongPress(e: MotionEvent) {
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Only flings that are mostly horizontal page. A rightward swipe (end x larger)
                // acts like the left button and a leftward swipe like the right; vertical-dominant
                // flings return false.
                return if (abs(e2.x - e1!!.x) > abs(e2.y - e1.y)) {
                    if (e2.x > e1.x) {
                        leftPage.callOnClick()
                    } else {
                        rightPage.callOnClick()
                    }
                    true
                } else
                    false
            }
        }))
        // The listener returns the detector's result, so the field image consumes the touch events
        // the detector handles.
        binding.fieldImageView.setOnTouchListener { _, event ->
            compat.onTouchEvent(event)
        }
    }

    /**
     * Saves the state first, then shows the same seven detail views that collapseCard hides; the
     * two lists need to match.
     */
    private fun expandCard() {
        drives?.let { setCollapsed(it, false) }
        binding.expand.rotation = 90f
        listOf(binding.fieldImageParent, binding.playStatsParent, binding.sponsorImage,
                binding.nextPreviousPageSelector, binding.divider, binding.border3, binding.currentPlayHeader).forEach { it.visibility = View.VISIBLE }
    }

    /**
     * Reads the arrow rotation that expandCard and collapseCard set, unlike the companion
     * isCollapsed(drive), which reads stored state; setPage uses it to hide the play header.
     */
    fun isCollapsed() = binding.expand.rotation == 270f

    private fun collapseCard() {
        drives?.let { setCollapsed(it, true) }
        binding.expand.rotation = 270f
        listOf(binding.fieldImageParent, binding.playStatsParent, binding.sponsorImage,
                binding.nextPreviousPageSelector, binding.divider, binding.border3, binding.currentPlayHeader).forEach { it.visibility = View.GONE }
    }

    /**
     * Used by the page buttons and flings; bind and the expand toggle call setPage directly and
     * save nothing.
     */
    private fun switchPage(play: Int, animate: Boolean = false) {
        setPage(play, animate)
        saveCurrentPlayIndex(play, drives)
    }

    var currentPlayIndex = 0
    var drives: DriveData? = null
    private var layoutListener: View.OnLayoutChangeListener? = null
    override fun bind(card: ShadowCard) {
        val drivesData: DriveData?
        drivesData = Card.getDrivesData(card)
        // With no drive data the holder keeps whatever the previous bind left on screen.
        if (drivesData == null) return
        this.drives = drivesData
        setTeamLogo(drivesData, card)
        binding.teamName.text = drivesData.resultLong
        binding.isInCarousel = card.cardType == Card.CardType.Carousel
        setHeaderStats(drivesData)
        // This has to run before the next line, because getCurrentPlay's expanded flag is read
        // from fieldImageParent's visibility, which these calls set.
        if (isCollapsed(drivesData)) {
            collapseCard()
        } else {
            expandCard()
        }
        currentPlayIndex = getCurrentPlay(drivesData, binding.fieldImageParent.visibility == View.VISIBLE)
        setPage(currentPlayIndex)
        bindSetScores(binding.leftScore, drivesData, Config.useHomeTeamOnLeft)
        bindSetScores(binding.rightScore, drivesData, !Config.useHomeTeamOnLeft)
        binding.sponsorImage.apply {
            if (!card.getStyle().sponsorLogoUrl.isNullOrBlank()) {
                Glide.with(this)
                        .load(card.getStyle().sponsorLogoUrl)
                        .into(this)
            }
        }
        updateStyling(card.getStyle())
        // The field drawable is cast to LayerDrawable, and its left_team and right_team layers are
        // tinted with team colors looked up by tricode.
        val fieldBackground = field.drawable as LayerDrawable
        val leftTriLogoCode = (if (Config.useHomeTeamOnLeft) drivesData.awayTeam else drivesData.homeTeam).tricode
        val rightTriLogoCode = (if (Config.useHomeTeamOnLeft) drivesData.homeTeam else drivesData.awayTeam).tricode
        fieldBackground.findDrawableByLayerId(R.id.left_team).setTint(primaryColor(leftTriLogoCode))
        fieldBackground.findDrawableByLayerId(R.id.right_team).setTint(primaryColor(rightTriLogoCode))
        // The listener from the previous bind is removed before the new one is added, so a
        // recycled holder restyles only with the current card.
        layoutListener?.let { cardView.removeOnLayoutChangeListener(it) }
        // The style is read from the card on each layout pass, so changes to it show at the next
        // layout.
        layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> card.getStyle().run { updateStyling(this) } }
        cardView.addOnLayoutChangeListener(layoutListener)
    }

    /**
     * Values follow the key order: play count, start position, yards, duration.
     */
    private fun setHeaderStats(playsData: DriveData) {
        val strings = listOf(playsData.plays.size.toString(), playsData.from, playsData.yards, playsData.duration)
        strings.forEachIndexed { i, s ->
            headerStatsValues[i].text = s
        }
    }


    /**
     * Does nothing when there is no drive or it has no plays. An out-of-range index falls back to
     * 0, so play 5 of a 3-play drive is shown as "1 of 3".
     */
    private fun setPage(play: Int, shouldAnimate: Boolean = false) {
        if (drives == null || drives?.plays?.size == 0) return
        Log.e("D35", "switch play:" + play + ", should animate:" + shouldAnimate)
        currentPlayIndex = if (play >= (drives?.plays?.size ?: 0) || play < 0) 0 else play
        // The indicator shows the number of the play actually displayed.
        pageIndicator.text = context.getString(R.string.x_of_y, (currentPlayIndex + 1).toString(), drives!!.plays.size.toString())
        val currentPlay = drives!!.plays[currentPlayIndex]
        // For a null entry the indicator still changes, but the texts and the line keep the
        // previous play's contents.
        if (currentPlay != null) {
            binding.downValue.text = currentPlay.down
            binding.ballOnValue.text = currentPlay.start_yards
            binding.currentPlayHeader.text = currentPlay.title
            binding.currentPlayHeader.visibility = if (!isCollapsed() && !currentPlay.title.isNullOrBlank()) View.VISIBLE else View.GONE
            binding.currentPlayBody.setTextOrGone(currentPlay.description)
            // The line is always positioned; it animates only on request: an arc for arc plays and
            // field goals, a linear animation with the extra flag for penalties, and a plain
            // linear one otherwise.
            animator.positionLine(currentPlayIndex)
            if (shouldAnimate) {
                if (currentPlay.isArc || currentPlay.isFieldGoal) {
                    animator.arcAnimate(currentPlayIndex)
                } else if (currentPlay.type == Highlight.Type.Penalty) {
                    animator.linearAnimate(currentPlayIndex, true)
                } else {
                    animator.linearAnimate(currentPlayIndex)
                }
            }
        }
    }

    /**
     * Picks the light or dark logo variant from the card background brightness, and loads only a
     * non-empty URL. The background is then tinted with the team color and its left padding set to
     * half the corner radius in pixels, so a 16dp radius gives dpToPixels(16)/2. Returns that
     * background view when a logo was loaded, null otherwise; bind ignores the result.
     */
    private fun setTeamLogo(data: DriveData, card: ShadowCard): FrameLayout? {
        val isLightBG = (UiUtils.isLightBackground(card.getStyle().getCardBGColor(context)))
        val bgType = if (isLightBG) LogoFactory.BackgroundType.LIGHT else LogoFactory.BackgroundType.DARK
        LogoFactory.logoUrl(data.currentTeam, bgType)?.takeIf { it.isNotEmpty() }?.let {
            Glide.with(team_logo)
                    .load(it)
                    .into(team_logo)
            binding.teamLogoBackground.apply {
                backgroundTintList = android.content.res.ColorStateList.valueOf(primaryColor(data.currentTeam))
                val sep = UiUtils.dpToPixels(card.getStyle().cardCornerRadiusInDp) / 2
                setPadding(sep, paddingTop, paddingRight, paddingBottom)
                return this
            }
        }
        return null
    }

    /**
     * Each color override calls super first, then applies the color to this layout's own views.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        val views = listOf(binding.teamName, binding.leftScore, binding.rightScore, binding.scoreDash, binding.ballOnValue, binding.downValue, binding.currentPlayHeader)
        views.forEach { it.setTextColor(color) }
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        binding.expand.imageTintList = ColorStateList.valueOf(color)
        leftPage.imageTintList = ColorStateList.valueOf(color)
        rightPage.imageTintList = ColorStateList.valueOf(color)
        pageIndicator.setTextColor(color)
        binding.ballOnName.setTextColor(color)
        binding.downName.setTextColor(color)
        binding.currentPlayBody.setTextColor(color)
    }

    override fun updateCardSecondaryTintColor(color: Int) {
        super.updateCardSecondaryTintColor(color)
        // A new ColorDrawable replaces the divider background on every call.
        divider.background = ColorDrawable(color)
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        super.updateCardPrimaryTintTextColor(color)
        headerStatsValues.forEach {
            it.setTextColor(color)
        }
    }

    override fun updateCardTertiaryTextColor(color: Int) {
        super.updateCardTertiaryTextColor(color)
        headerStatsKeys.forEach {
            it.setTextColor(color)
        }
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        super.updateCardPrimaryTintColor(color)
        binding.statsParent.setBackgroundColor(color)
    }

    /**
     * The three border views take the border color and a height of 1dp.
     */
    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, topLeftBorderRadius: Int, topRightBorderRadius: Int, bottomRightBorderRadius: Int, bottomLeftBorderRadius: Int) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, topLeftBorderRadius, topRightBorderRadius, bottomRightBorderRadius, bottomLeftBorderRadius)
        val dividers = listOf(binding.border1, binding.border2, binding.border3)
        dividers.forEach { it.setBackgroundColor(cardBorderColor) }
        dividers.forEach {
            it.layoutParams = it.layoutParams.apply { height = UiUtils.dpToPixels(1) }
        }
    }

    /**
     * Calls this class's border update before super, so the borders are colored on the
     * background-image path too.
     */
    override fun updateCardBackgroundImage(cardBackgroundImageUrl: String, cardBGColor: Int, cardBorderColor: Int, topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int) {
        updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
        super.updateCardBackgroundImage(cardBackgroundImageUrl, cardBGColor, cardBorderColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
    }

}
