/*
 * Gives home-feed RecyclerView holders a shared base whose item view is an
 * AnalyticsReportingCardView. On construction it moves the card_parent_container child into a new
 * CardView, borderView, inserted at index 0 of the card, and clears elevations and colors.
 * Subclasses implement bind, and callers apply looks through updateStyling or
 * updateInnerViewElevation, which choose between flat colored shapes and a Glide-loaded background
 * image. Three views share the styling: cardView is the outer item, borderView is the wrapper
 * holding radius, margins and elevation, and container holds the content and gets the colored
 * background plus a border foreground. The color and font hooks are empty here, so subclasses
 * override the ones they need and updateStyling calls them after the backgrounds are set.
 */
package com.belravel.nba.mobile.home.recycler

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.nba.mobile.analytics.cardsredesign.RedesignAnalyticsManager
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView
import com.belravel.nba.mobileapp.R

/**
 * Construct only with an itemView that is an AnalyticsReportingCardView holding a view with id
 * card_parent_container; otherwise the cast below or the non-null findViewById assignment throws
 * during construction.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Same object as itemView, typed so the card's analytics fields and click actions can be
     * reached.
     */
    val cardView: AnalyticsReportingCardView = itemView as AnalyticsReportingCardView
    val container: ViewGroup = itemView.findViewById(R.id.card_parent_container)
    val context: Context = itemView.context
    val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Created in code for each holder rather than inflated; after init it is the card's direct
     * child that carries corner radius, margins and elevation, with container inside it.
     */
    val borderView: CardView = CardView(context)

    init {
        // The RedesignAnalyticsManager object itself is passed, so every holder shares the same
        // reporter.
        cardView.setRedesignAnalyticsReporter(RedesignAnalyticsManager)
        // Wrap the content container in a borderless CardView placed first inside the card
        try {
            // The container must leave its parent first, because addView throws
            // IllegalStateException for a view that still has one.
            cardView.removeView(container)
            val params =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            borderView.elevation = 0f
            borderView.addView(container)
            // Index 0 puts the wrapper before any other children of the card, and MATCH_PARENT
            // width with WRAP_CONTENT height lets the card's height follow the content.
            cardView.addView(borderView, 0, params)
        } catch (e: Exception) {
            // If a step throws, the hierarchy may be left half changed, for example container
            // removed but not re-added; the error is only logged and construction goes on.
            e.printStackTrace()
            Log.d("BASE CARD", "something went wrong with view hierarchy, VH -> ${this::class.java.simpleName}")
        }
        // Color 0 is fully transparent, so card and wrapper start with no visible fill; styling
        // later paints container instead.
        updateBackground(0)
        container.elevation = 0f
        cardView.elevation = 0f
    }

    /**
     * Empty hooks that nothing in this class calls, so whoever owns the holder decides when they
     * run.
     */
    open fun onAttachedToWindow() {}

    open fun onDetachedFromWindow() {}

    /**
     * Fills the holder from card data; every concrete subclass must implement it.
     */
    abstract fun bind(card: ShadowCard)

    /**
     * Defaults to true; subclasses can override it to report that they have nothing to show.
     */
    open fun isCardHasData(): Boolean = true

    /**
     * Forwards the listener, which may be null, to the card's addOnClickAction.
     */
    fun setCardOnClickAction(onClickAction: View.OnClickListener?) {
        if (itemView is AnalyticsReportingCardView) {
            cardView.addOnClickAction(onClickAction)
        }
    }

    fun setLayoutParams(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        // Margins go on borderView when its params are margin params; otherwise they go on the
        // card, whose params are cast without a check. Fields are changed in place without
        // setLayoutParams, which by itself does not request a new layout.
        if (borderView.layoutParams is ViewGroup.MarginLayoutParams) {
            (borderView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottom

            (borderView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = top

            (borderView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = left

            (borderView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = right
        } else {
            (cardView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottom
            (cardView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = top

            (cardView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = left
            (cardView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = right
        }
    }

    /**
     * Stores the analytics keys on the card, any of which may be null, and marks it as a redesign
     * card.
     */
    fun setAnalyticsAttributes(
        major: String?,
        minor: String?,
        typeMinor: String?,
    ) {
        cardView.major = major
        cardView.minor = minor
        cardView.typeMinor = typeMinor
        cardView.isRedesignCard = true
    }

    /**
     * Sets one color on both card and wrapper; it is only called with 0 here, which clears both to
     * transparent.
     */
    private fun updateBackground(color: Int) {
        cardView.setCardBackgroundColor(color)
        borderView.setBackgroundColor(color)
    }

    /**
     * Changes only the content view's elevation; the wrapper's elevation is set in
     * updateInnerViewElevation.
     */
    fun updateElevation(elevation: Float) {
        if (container != null) {
            container.elevation = elevation
        }
    }

    /**
     * Insets the wrapper by 2dp at start and end and 4dp at the bottom, only when its params allow
     * margins, gives it the elevation, then applies the inner styling.
     */
    fun updateInnerViewElevation(
        elevation: Float,
        style: Style,
    ) {
        if (borderView.layoutParams is ViewGroup.MarginLayoutParams) {
            (borderView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
                UiUtils.dpToPixels(2)
            (borderView.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                UiUtils.dpToPixels(2)
            (borderView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                UiUtils.dpToPixels(4)
        }
        borderView.elevation = elevation

        // A non-empty cardImage selects the image path, otherwise flat shapes are drawn. Both
        // paths pass the background color as the border color too, so the border matches the fill.
        when {
            style.cardImage.isNotEmpty() ->
                updateCardBackgroundImage(
                    cardBackgroundImageUrl = style.cardImage,
                    cardBGColor = style.getCardBGColor(context),
                    cardBorderColor = style.getCardBGColor(context),
                    topLeftRadius = style.cardTopLeftCornerRadiusInDp,
                    topRightRadius = style.cardTopRightCornerRadiusInDp,
                    bottomRightRadius = style.cardBottomRightCornerRadiusInDp,
                    bottomLeftRadius = style.cardBottomLeftCornerRadiusInDp,
                )

            else ->
                updateBackgroundAndBorderColor(
                    cardBGColor = style.getCardBGColor(context),
                    cardBorderColor = style.getCardBGColor(context),
                    topLeftBorderRadius = style.cardTopLeftCornerRadiusInDp,
                    topRightBorderRadius = style.cardTopRightCornerRadiusInDp,
                    bottomRightBorderRadius = style.cardBottomRightCornerRadiusInDp,
                    bottomLeftBorderRadius = style.cardBottomLeftCornerRadiusInDp,
                )
        }
    }

    /**
     * Sets the text accessibility services read for the whole item.
     */
    fun setUpContentDescription(accessibilityText: String) {
        itemView.contentDescription = accessibilityText
    }

    open fun updateBackgroundAndBorderColor(
        @ColorInt cardBGColor: Int,
        @ColorInt cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int,
    ) {
        // Fixes the border width at 1 and forwards every other value unchanged.
        updateBackgroundAndBorderColorAndWidth(
            cardBGColor = cardBGColor,
            cardBorderColor = cardBorderColor,
            borderWidth = 1,
            bottomRightBorderRadius = bottomRightBorderRadius,
            topRightBorderRadius = topRightBorderRadius,
            bottomLeftBorderRadius = bottomLeftBorderRadius,
            topLeftBorderRadius = topLeftBorderRadius,
        )
    }

    /**
     * Builds three shapes from the same corner radii: a transparent one on borderView, a filled
     * and bordered background on container, and a fill-less foreground on container that repeats
     * the border.
     */
    open fun updateBackgroundAndBorderColorAndWidth(
        @ColorInt cardBGColor: Int,
        @ColorInt cardBorderColor: Int,
        borderWidth: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int,
    ) {
        (itemView as CardView).radius = UiUtils.dpToPixels(0).toFloat()
        // CardView takes one radius for all corners, so only the top-left value is used; radii 16,
        // 16, 0, 0 give the wrapper 16dp on every corner, while the drawables below carry
        // per-corner values.
        borderView.radius = UiUtils.dpToPixels(topLeftBorderRadius).toFloat()

        // Both colors are 0, so this shape is fully transparent; only its outline and border width
        // matter.
        borderView.background =
            GradientDrawable().getStyledRectangleDrawable(
                backgroundColor = 0,
                borderColor = 0,
                borderWidth = borderWidth,
                topLeftCorner = topLeftBorderRadius,
                topRightCorner = topRightBorderRadius,
                bottomLeftCorner = bottomRightBorderRadius,
                bottomRightCorner = bottomLeftBorderRadius,
            )

        // container is declared non-null, so this block always runs; only a container that is
        // itself a CardView gets the radius.
        container?.let {
            if (it is CardView) {
                it.radius = UiUtils.dpToPixels(topLeftBorderRadius).toFloat()
            }
            it.background =
                GradientDrawable().getStyledRectangleDrawable(
                    cardBGColor,
                    borderColor = cardBorderColor,
                    borderWidth = borderWidth,
                    topLeftCorner = topLeftBorderRadius,
                    topRightCorner = topRightBorderRadius,
                    bottomLeftCorner = bottomRightBorderRadius,
                    bottomRightCorner = bottomLeftBorderRadius,
                )

            // A foreground is drawn above child views, so this border stays visible even where
            // content covers the background's edge.
            it.foreground =
                GradientDrawable().getStyledRectangleDrawable(
                    backgroundColor = 0,
                    borderColor = cardBorderColor,
                    borderWidth = borderWidth,
                    topLeftCorner = topLeftBorderRadius,
                    topRightCorner = topRightBorderRadius,
                    bottomLeftCorner = bottomRightBorderRadius,
                    bottomRightCorner = bottomLeftBorderRadius,
                )
        }
    }

    /**
     * These color hooks do nothing here; subclasses override them to recolor their own views, and
     * updateStyling calls each one.
     */
    open fun updateCardPrimaryTextColor(
        @ColorInt color: Int,
    ) {
    }

    open fun updateCardSecondaryTextColor(
        @ColorInt color: Int,
    ) {
    }

    open fun updateCardTertiaryTextColor(
        @ColorInt color: Int,
    ) {
    }

    open fun updateCardPrimaryTintColor(
        @ColorInt color: Int,
    ) {
    }

    open fun updateCardSecondaryTintColor(
        @ColorInt color: Int,
    ) {
    }

    open fun updateCardTertiaryTintColor(
        @ColorInt color: Int,
    ) {
    }

    open fun updateCardPrimaryTintTextColor(
        @ColorInt color: Int,
    ) {
    }

    open fun updateCardSecondaryTintTextColor(
        @ColorInt color: Int,
    ) {
    }

    open fun updateCardTertiaryTintTextColor(
        @ColorInt color: Int,
    ) {
    }

    /**
     * Only the wrapper radius changes at once; container's background changes later, when Glide
     * delivers the image.
     */
    open fun updateCardBackgroundImage(
        cardBackgroundImageUrl: String,
        @ColorInt cardBGColor: Int,
        @ColorInt cardBorderColor: Int,
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomRightRadius: Int,
        bottomLeftRadius: Int,
    ) {
        borderView.radius = UiUtils.dpToPixels(topLeftRadius).toFloat()
        loadBackgroundImage(
            cardBackgroundImageUrl = cardBackgroundImageUrl,
            cardBGColor = cardBGColor,
            cardBorderColor = cardBorderColor,
            topLeftRadius = topLeftRadius,
            topRightRadius = topRightRadius,
            bottomRightRadius = bottomRightRadius,
            bottomLeftRadius = bottomLeftRadius,
            targetContainer = container,
        )
    }

    /**
     * Clears the card's own background and the card and wrapper colors, then loads the image onto
     * cardView with all radii 0 and both colors 0, while borderView keeps the given radius.
     */
    open fun updateCardOuterBackground(
        cardBackgroundImageUrl: String,
        borderRadius: Int,
    ) {
        borderView.radius = UiUtils.dpToPixels(borderRadius).toFloat()
        cardView.background = null
        updateBackground(0)
        loadBackgroundImage(
            cardBackgroundImageUrl = cardBackgroundImageUrl,
            cardBGColor = 0,
            cardBorderColor = 0,
            topLeftRadius = 0,
            topRightRadius = 0,
            bottomRightRadius = 0,
            bottomLeftRadius = 0,
            targetContainer = cardView,
        )
    }

    /**
     * Does nothing for an empty url or a null target. The request size is read from the target's
     * width and height at call time, which are 0 before the view has been laid out.
     */
    private fun loadBackgroundImage(
        cardBackgroundImageUrl: String,
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomRightRadius: Int,
        bottomLeftRadius: Int,
        targetContainer: ViewGroup?,
    ) {
        if (cardBackgroundImageUrl.isNotEmpty() && targetContainer != null) {
            // Clips the view to its outline, which follows the shape of its background drawable
            // once the layered image is set.
            targetContainer.clipToOutline = true

            val requestBuilder =
                Glide.with(context).load(cardBackgroundImageUrl).run {
                    // The bitmap gets rounded corners only when UiUtils.checkPerCornerRadius
                    // accepts the four radii; otherwise it is only center-cropped.
                    if (UiUtils.checkPerCornerRadius(
                            topLeftRadius,
                            topRightRadius,
                            bottomRightRadius,
                            bottomLeftRadius,
                        )
                    ) {
                        // CenterCrop runs first so the corners are rounded on the cropped result;
                        // GranularRoundedCorners takes pixels in top-left, top-right,
                        // bottom-right, bottom-left order, so each dp value is converted.
                        transform(
                            CenterCrop(),
                            GranularRoundedCorners(
                                UiUtils.dpToPixels(topLeftRadius).toFloat(),
                                UiUtils.dpToPixels(topRightRadius).toFloat(),
                                UiUtils.dpToPixels(bottomRightRadius).toFloat(),
                                UiUtils.dpToPixels(bottomLeftRadius).toFloat(),
                            ),
                        )
                    } else {
                        transform(CenterCrop())
                    }
                }

            requestBuilder
                .override(targetContainer.width, targetContainer.height)
                .into(
                    object : CustomViewTarget<ViewGroup, Drawable>(targetContainer) {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // Failures leave the current background unchanged
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?,
                        ) {
                            // The colored shape is the lower layer and the image the upper one, so
                            // the fill shows only where the image is transparent or does not cover
                            // it.
                            val layers =
                                arrayOf(
                                    GradientDrawable().getStyledRectangleDrawable(
                                        cardBGColor,
                                        borderColor = cardBorderColor,
                                        borderWidth = 0,
                                        topLeftCorner = topLeftRadius,
                                        topRightCorner = topRightRadius,
                                        bottomLeftCorner = bottomRightRadius,
                                        bottomRightCorner = bottomLeftRadius,
                                    ),
                                    resource,
                                )

                            val drawable = LayerDrawable(layers)
                            targetContainer.background = drawable
                            // The border foreground is set only on the rounded path; otherwise any
                            // foreground set earlier stays in place.
                            if (UiUtils.checkPerCornerRadius(
                                    topLeftRadius,
                                    topRightRadius,
                                    bottomRightRadius,
                                    bottomLeftRadius,
                                )
                            ) {
                                targetContainer.foreground =
                                    GradientDrawable().getStyledRectangleDrawable(
                                        backgroundColor = 0,
                                        borderColor = cardBorderColor,
                                        borderWidth = 1,
                                        topLeftCorner = topLeftRadius,
                                        topRightCorner = topRightRadius,
                                        bottomLeftCorner = bottomRightRadius,
                                        bottomRightCorner = bottomLeftRadius,
                                    )
                            }
                        }

                        // Glide calls this when the request is cleared or the target is reused;
                        // dropping the background stops a released image from being drawn.
                        override fun onResourceCleared(placeholder: Drawable?) {
                            targetContainer.background = null
                        }
                    },
                )
        }
    }

    open fun updatePrimaryFont(fontId: String) {}

    open fun updateSecondaryFont(fontId: String) {}

    open fun updateTertiaryFont(fontId: String) {}

    /**
     * Order matters: the outer card image and cleared card colors come first, then the container's
     * image or shapes, then text colors, tints and fonts through the subclass hooks. With
     * shadowVisible the border takes the background color; without it the style's border color is
     * used.
     */
    open fun updateStyling(style: Style) {
        updateCardOuterBackground(style.cardBackgroundImageUrl, style.cardCornerRadiusInDp)
        when {
            style.cardImage.isNotEmpty() ->
                if (style.shadowVisible) {
                    updateCardBackgroundImage(
                        cardBackgroundImageUrl = style.cardImage,
                        cardBGColor = style.getCardBGColor(context),
                        cardBorderColor = style.getCardBGColor(context),
                        bottomRightRadius = style.cardBottomRightCornerRadiusInDp,
                        topRightRadius = style.cardTopRightCornerRadiusInDp,
                        bottomLeftRadius = style.cardBottomLeftCornerRadiusInDp,
                        topLeftRadius = style.cardTopLeftCornerRadiusInDp,
                    )
                } else {
                    updateCardBackgroundImage(
                        cardBackgroundImageUrl = style.cardImage,
                        cardBGColor = style.getCardBGColor(context),
                        cardBorderColor = style.getCardBorderColor(context),
                        bottomRightRadius = style.cardBottomRightCornerRadiusInDp,
                        topRightRadius = style.cardTopRightCornerRadiusInDp,
                        bottomLeftRadius = style.cardBottomLeftCornerRadiusInDp,
                        topLeftRadius = style.cardTopLeftCornerRadiusInDp,
                    )
                }

            style.shadowVisible ->
                updateBackgroundAndBorderColor(
                    cardBGColor = style.getCardBGColor(context),
                    cardBorderColor = style.getCardBGColor(context),
                    bottomRightBorderRadius = style.cardBottomRightCornerRadiusInDp,
                    topRightBorderRadius = style.cardTopRightCornerRadiusInDp,
                    bottomLeftBorderRadius = style.cardBottomLeftCornerRadiusInDp,
                    topLeftBorderRadius = style.cardTopLeftCornerRadiusInDp,
                )

            else ->
                updateBackgroundAndBorderColor(
                    cardBGColor = style.getCardBGColor(context),
                    cardBorderColor = style.getCardBorderColor(context),
                    bottomRightBorderRadius = style.cardBottomRightCornerRadiusInDp,
                    topRightBorderRadius = style.cardTopRightCornerRadiusInDp,
                    bottomLeftBorderRadius = style.cardBottomLeftCornerRadiusInDp,
                    topLeftBorderRadius = style.cardTopLeftCornerRadiusInDp,
                )
        }
        updateCardPrimaryTextColor(style.getCardPrimaryTextColor(context))
        updateCardSecondaryTextColor(style.getCardSecondaryTextColor(context))
        updateCardPrimaryTintColor(style.getCardPrimaryTintColor(context))
        updateCardTertiaryTextColor(style.getCardTertiaryTextColor(context))
        updateCardPrimaryTintTextColor(style.getCardPrimaryTintTextColor(context))
        updateCardSecondaryTintColor(style.getCardSecondaryTintColor(context))
        updateCardSecondaryTintTextColor(style.getCardSecondaryTintTextColor(context))
        updateCardTertiaryTintColor(style.getCardTertiaryTintColor(context))
        updateCardTertiaryTintTextColor(style.getCardTertiaryTintTextColor(context))
        updatePrimaryFont(style.cardPrimaryFont)
        updateSecondaryFont(style.cardSecondaryFont)
        // The tertiary font is optional and its hook is skipped when it is null, while the primary
        // and secondary fonts are always passed.
        style.cardTertiaryFont?.let { updateTertiaryFont(it) }
    }

    /**
     * Replaces only typeMinor, leaving major and minor as set by setAnalyticsAttributes.
     */
    fun overrideAnalyticsTypeMinor(minor: String) {
        cardView.typeMinor = minor
        cardView.isRedesignCard = true
    }

    /**
     * Drops the container and card backgrounds, including any loaded image layers, and asks
     * wrapper and card to re-layout and redraw; nothing here restores the look, so styling has to
     * be applied again afterwards.
     */
    fun updateStyleOnSizeChanges() {
        container?.background = null
        cardView.background = null
        borderView.requestLayout()
        borderView.invalidate()
        cardView.requestLayout()
        cardView.invalidate()
    }
}
