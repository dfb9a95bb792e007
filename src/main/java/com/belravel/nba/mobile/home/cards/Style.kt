/*
 * Turns one style XML node into a card-styling object. The first constructor reads the node's
 * text, boolean, int and float children into fields, parses enum names, preset entries and
 * accessibility traits, and logs instead of failing when an enum name is not accepted. The second
 * constructor copies an existing Style field by field. Getters then resolve what views need:
 * stored hex text becomes a color int through UiUtils.colorFromHex paired with a color resource,
 * and dp sizes prefer an explicit numeric value over the matching enum preset, with -1 as the
 * unset marker. Two properties read the node again on each access, so the node is kept for the
 * object's lifetime and copies share it.
 */
package com.belravel.nba.mobile.home.cards

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import com.belravel.common.android.accessibility.AccessibilityTraits
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.config.BaseConfig
import com.belravel.common.android.xml.Node
import com.belravel.nba.mobileapp.R
import java.io.Serializable
import java.util.Locale

open class Style : Serializable {

    /**
     * Built from the StyleOverrides child with this Style passed in; the copy constructor reuses
     * the same instance rather than building a new one.
     */
    @Transient
    val styleOverrides: StyleOverrides

    private val node: Node

    /**
     * Presets that carry a non-empty OverrideCondition attribute, sorted after parsing; a preset
     * without a condition goes to defaultPreset instead of this list.
     */
    val availablePresets: MutableList<CardPreset>

    /**
     * Text of the last Preset whose OverrideCondition is missing or empty; stays "" when every
     * preset has a condition or there are none.
     */
    var defaultPreset = ""

    /*Deprecated but keeping it default*/
    @get:Deprecated(
        "This method is deprecated in favor of getCardHorizontalMarginInDp() which uses new fields from CMS.",
        ReplaceWith("getCardHorizontalMarginInDp()")
    )
    /**
     * Enum preset for the horizontal margin, read by cardHorizontalMarginInDp only when
     * HorizontalMarginValue is -1. It stays LOW when the HorizontalMargin text is not an exact
     * enum name.
     */
    var cardHorizontalMargin = CardHorizontalMargin.LOW
        private set
    /**
     * Preset read from HorizontalViewPadding; cardHorizontalViewPaddingInDp uses its marginInDp
     * only when HorizontalViewPaddingValue is -1.
     */
    private var cardHorizontalViewPadding = CardHorizontalMargin.LOW
    var cardVerticalMargin = CardVerticalMargin.LOW
    var cardCornerRadius = CardCornerRadius.LOW
    var cardMediaThumbRadius = CardMediaThumbRadius.LOW
    var cardHorizontalAlignment = CardHorizontalAlignment.LEFT
    /**
     * A val list filled from Trait children during parsing; the copy constructor adds the source's
     * entries into this object's own list.
     */
    val accessibilityTraits: ArrayList<AccessibilityTraits> = ArrayList()
    var cardHorizontalCarousalAlignment = CardHorizontalCarousalAlignment.CENTER

    /**
     * Seconds; timedPagerDuration turns it into milliseconds.
     */
    private var pagerDuration = 5F
    var cardCarousalPaginationStyles = CardCarousalPaginationStyles.DOTS

    /**
     * Explicit dp value from HorizontalMarginValue; -1 means unset, so the enum preset applies. 0
     * is a real value meaning no margin, not unset.
     */
    private var cardHorizontalMarginValue = -1 //In Dp
    var cardVerticalMarginValue = -1 //In Dp
    var cardCornerRadiusValue = -1 //In Dp
    /**
     * Both constructors overwrite this initial value; from a node, a missing CarouselScalingFactor
     * gives -1.0.
     */
    var cardCarousalScalingFactor = Double.MAX_VALUE

    private var cardHorizontalViewPaddingValue = -1 //In Dp

    /**
     * Text values are stored as read from the same-named children; nothing here trims or checks
     * them.
     */
    val backgroundType: String?
    val viewType: String?
    val headerType: String?
    val decoratorIconUrl: String?
    val backgroundImageUrl: String?
    val magnificationEffectEnabled: Boolean
    val headerImageUrl: String?
    private val backgroundColor: String?
    private val cardBGColor: String?
    val accessibilityText: String?
    private val cardPrimaryTextColor: String?
    private val cardSecondaryTextColor: String?
    private val cardTertiaryTextColor: String?
    private val cardPrimaryTintColor: String?
    private val cardSecondaryTintColor: String?
    private val cardPrimaryTintTextColor: String?
    private val cardSecondaryTintTextColor: String?
    private val cardTertiaryTintTextColor: String?
    private val cardTertiaryTintColor: String?
    private var cardBorderColor: String?
    private val titlebarTextColor: String?
    private val titlebarBackgroundColor: String?
    private val cardHeaderTextColor: String?
    val sponsorLogoUrl: String
    /**
     * Both this and cardCarouselBackgroundImageUrl are read from the CardBackgroundImageUrl child,
     * so they start equal; as vars they can be changed apart afterwards.
     */
    var cardBackgroundImageUrl: String
    var cardCarouselBackgroundImageUrl: String
    var cardFeatureImageUrl: String
    /**
     * Read from PresetBackgroundImageUrl, not from a child named after the field.
     */
    var cardImage: String
    val mediaTypeIndicatorLabel: String
    /**
     * Each boolean flag is read only when its child exists, so an absent child gives the default
     * written in the constructor, which is true for some flags and false for others.
     */
    val outerBackgroundImageRespectMargin: Boolean
    /**
     * The initializers on these boolean vars are replaced by both constructors, so the constructor
     * defaults are the ones that count.
     */
    var showMediaTypeLabel: Boolean = true
    var showDate: Boolean = true
    val showStandingsRank: Boolean
    val showTitlebar: Boolean
    var hideTitleBarOnScroll = false
    val cardPrimaryFont: String
    val cardSecondaryFont: String
    /**
     * Unlike the primary and secondary fonts, which turn null into "", this one keeps null when
     * the child is missing.
     */
    val cardTertiaryFont: String?
    val autoScrollEnabled: Boolean
    val scrollSnapEnabled: Boolean
    var showShareButton: Boolean = true
    var shadowVisible: Boolean = false
    var viewShadowVisible: Boolean = false
    val largeMediaTypeIndicatorEnabled: Boolean
    var showPageControl: Boolean = true
    val showTitleUppercase: Boolean
    var showMediaAuthor: Boolean = true
    val showStatTextLabel: Boolean
    val showStatCategoryLabel: Boolean
    var showMediaDescription: Boolean = true
    val opposingTeamColorsEnabled: Boolean
    val inlineVideoEnabled: Boolean
    val inlineAudioEnabled: Boolean
    val mediaBoldTypeIndicator: Boolean
    val mediaBoldDateLabel: Boolean
    val liveIndicatorEnabled: Boolean
    val settingsStyleEnabled: Boolean
    val imageMaskEnabled: Boolean
    /**
     * Non-null text; blank means not configured, and the page control getters then fall back to
     * the card's own tint and secondary text colors.
     */
    private val pageControlSelectedColor: String
    private val pageControlUnSelectedColor: String


    /**
     * Read from the node on every access instead of being stored at construction. True unless the
     * child text equals "false" ignoring case: "FALSE" gives false, while an absent child yields
     * null, which is not "false", so it counts as enabled.
     */
    val readOverlayEnabled: Boolean
        get() {
            val readOverlay = node.getTextForChild("ReadOverlayEnabled")
            return readOverlay?.lowercase(Locale.ROOT) != "false"
        }

    /**
     * Same rule as readOverlayEnabled, applied to the ReadOverlayArrowEnabled child.
     */
    val readOverlayArrowEnabled: Boolean
        get() {
            val readOverlayArrow =
                node.getTextForChild("ReadOverlayArrowEnabled")
            return readOverlayArrow?.lowercase(Locale.ROOT) != "false"
        }

    /**
     * Per-corner radius overrides in dp, -1 when absent; each corner getter falls back to
     * cardCornerRadiusInDp for an unset corner.
     */
    private val topLeftCornerRadiusValue: Int
    private val topRightCornerRadiusValue: Int
    private val bottomLeftCornerRadiusValue: Int
    private val bottomRightCornerRadiusValue: Int

    // Constructor 1: parsing a 'style' node
    constructor(styleNode: Node) {
        // The node is stored because readOverlayEnabled and readOverlayArrowEnabled query it
        // later, and the copy constructor hands the same node on.
        node = styleNode
        backgroundType = styleNode.getTextForChild("BackgroundType")
        viewType = styleNode.getTextForChild("ViewType")
        headerType = styleNode.getTextForChild("HeaderStyle")
        decoratorIconUrl = styleNode.getTextForChild("DecoratorIcon")
        backgroundImageUrl = styleNode.getTextForChild("BackgroundImage")
        magnificationEffectEnabled =
            styleNode.getBooleanChildWithName("MagnificationEffectEnabled")
        headerImageUrl = styleNode.getTextForChild("HeaderImage")
        backgroundColor = styleNode.getTextForChild("BackgroundColor")
        cardBGColor = styleNode.getTextForChild("CardBackgroundColor")
        accessibilityText = styleNode.getTextForChild("AccessibilityText")
        cardPrimaryTextColor = styleNode.getTextForChild("CardPrimaryTextColor")
        cardSecondaryTextColor = styleNode.getTextForChild("CardSecondaryTextColor")
        cardTertiaryTextColor = styleNode.getTextForChild("CardTertiaryTextColor")
        cardPrimaryTintColor = styleNode.getTextForChild("CardPrimaryTintColor")
        cardSecondaryTintColor = styleNode.getTextForChild("CardSecondaryTintColor")
        cardPrimaryTintTextColor = styleNode.getTextForChild("CardPrimaryTintTextColor")
        cardSecondaryTintTextColor =
            styleNode.getTextForChild("CardSecondaryTintTextColor")
        cardTertiaryTintTextColor = styleNode.getTextForChild("CardTertiaryTintTextColor")
        cardTertiaryTintColor = styleNode.getTextForChild("CardTertiaryTintColor")
        cardBorderColor = styleNode.getTextForChild("CardBorderColor")
        titlebarTextColor = styleNode.getTextForChild("TitleBarTextColor")
        titlebarBackgroundColor = styleNode.getTextForChild("TitleBarBackgroundColor")
        cardHeaderTextColor = styleNode.getTextForChild("CardHeaderTextColor")
        sponsorLogoUrl = styleNode.getTextForChild("SponsorImageUrl")
        cardBackgroundImageUrl = styleNode.getTextForChild("CardBackgroundImageUrl")
        cardCarouselBackgroundImageUrl = styleNode.getTextForChild("CardBackgroundImageUrl")
        cardFeatureImageUrl = styleNode.getTextForChild("FeaturedImageUrl")
        cardImage = styleNode.getTextForChild("PresetBackgroundImageUrl")
        mediaTypeIndicatorLabel = styleNode.getTextForChild("TypeIndicatorOverrideLabel")
        // StyleOverrides receives this before the fields assigned below it are set, so at that
        // point those fields still hold their initial values.
        styleOverrides = StyleOverrides(styleNode.getChildWithName("StyleOverrides"),this)
        outerBackgroundImageRespectMargin = if(styleNode.hasChildWithName("OuterBackgroundImageRespectMargin")) styleNode.getBooleanChildWithName("OuterBackgroundImageRespectMargin") else false
        showMediaTypeLabel = if(styleNode.hasChildWithName("ShowMediaTypeLabel")) styleNode.getBooleanChildWithName("ShowMediaTypeLabel") else true
        showDate = if(styleNode.hasChildWithName("ShowDate")) styleNode.getBooleanChildWithName("ShowDate") else true
        showStandingsRank = if(styleNode.hasChildWithName("ShowRank")) styleNode.getBooleanChildWithName("ShowRank") else true
        showTitlebar = if(styleNode.hasChildWithName("TitleBarVisible")) styleNode.getBooleanChildWithName("TitleBarVisible") else true
        hideTitleBarOnScroll = if(styleNode.hasChildWithName("TitleBarHideOnScrollEnabled")) styleNode.getBooleanChildWithName("TitleBarHideOnScrollEnabled") else false
        // A missing font becomes "" so these two stay non-null.
        cardPrimaryFont = styleNode.getTextForChild("CardPrimaryFont") ?: ""
        cardSecondaryFont = styleNode.getTextForChild("CardSecondaryFont") ?: ""
        cardTertiaryFont = styleNode.getTextForChild("CardTertiaryFont")
        autoScrollEnabled = if(styleNode.hasChildWithName("AutoScrollEnabled")) styleNode.getBooleanChildWithName("AutoScrollEnabled") else false
        scrollSnapEnabled = if(styleNode.hasChildWithName("ScrollSnapEnabled")) styleNode.getBooleanChildWithName("ScrollSnapEnabled") else false
        showShareButton = if(styleNode.hasChildWithName("ShowShareButton")) styleNode.getBooleanChildWithName("ShowShareButton") else true
        shadowVisible = if(styleNode.hasChildWithName("ShadowVisible")) styleNode.getBooleanChildWithName("ShadowVisible") else false
        viewShadowVisible = if(styleNode.hasChildWithName("ViewShadowVisible")) styleNode.getBooleanChildWithName("ViewShadowVisible") else false
        largeMediaTypeIndicatorEnabled = if(styleNode.hasChildWithName("LargeTypeIndicatorEnabled")) styleNode.getBooleanChildWithName("LargeTypeIndicatorEnabled") else false
        showPageControl = if(styleNode.hasChildWithName("PageControlVisible")) styleNode.getBooleanChildWithName("PageControlVisible") else true
        showTitleUppercase = if(styleNode.hasChildWithName("ShowTitleUppercase")) styleNode.getBooleanChildWithName("ShowTitleUppercase") else false
        showMediaAuthor = if(styleNode.hasChildWithName("ShowMediaAuthor")) styleNode.getBooleanChildWithName("ShowMediaAuthor") else true
        showStatTextLabel = if(styleNode.hasChildWithName("ShowStatTextLabel")) styleNode.getBooleanChildWithName("ShowStatTextLabel") else false
        showStatCategoryLabel = if(styleNode.hasChildWithName("ShowStatCategoryLabel")) styleNode.getBooleanChildWithName("ShowStatCategoryLabel") else true
        showMediaDescription = if(styleNode.hasChildWithName("ShowMediaDescription")) styleNode.getBooleanChildWithName("ShowMediaDescription") else true
        opposingTeamColorsEnabled = if(styleNode.hasChildWithName("OpposingTeamColorsEnabled")) styleNode.getBooleanChildWithName("OpposingTeamColorsEnabled") else false
        inlineVideoEnabled = if(styleNode.hasChildWithName("InlineVideoEnabled")) styleNode.getBooleanChildWithName("InlineVideoEnabled") else false
        inlineAudioEnabled = if(styleNode.hasChildWithName("InlineAudioEnabled")) styleNode.getBooleanChildWithName("InlineAudioEnabled") else false
        mediaBoldTypeIndicator = if(styleNode.hasChildWithName("MediaBoldTypeIndicator")) styleNode.getBooleanChildWithName("MediaBoldTypeIndicator") else true
        mediaBoldDateLabel = if(styleNode.hasChildWithName("MediaBoldDateLabel")) styleNode.getBooleanChildWithName("MediaBoldDateLabel") else true
        liveIndicatorEnabled = if(styleNode.hasChildWithName("LiveIndicatorEnabled")) styleNode.getBooleanChildWithName("LiveIndicatorEnabled") else true
        settingsStyleEnabled = if(styleNode.hasChildWithName("SettingsStyleEnabled")) styleNode.getBooleanChildWithName("SettingsStyleEnabled") else false
        imageMaskEnabled = if(styleNode.hasChildWithName("ImageMaskEnabled")) styleNode.getBooleanChildWithName("ImageMaskEnabled") else true
        // Each Preset without OverrideCondition replaces defaultPreset, so with two such presets
        // the later one wins; all other presets become CardPreset entries.
        availablePresets = arrayListOf()
        val presets = styleNode.getChildWithName("Presets")
        for (iThree in presets.getChildrenWithName("Preset")) {
            if (TextUtils.isEmpty(iThree.getAttributeWithName("OverrideCondition"))) {
                defaultPreset = iThree.text
            } else availablePresets.add(CardPreset(iThree))

        }
        // sort() needs CardPreset to be Comparable, so the order comes from its compareTo.
        availablePresets.sort()
        // HorizontalViewPadding is optional: empty text becomes null and keeps the padding at LOW.
        // Both reads share this try, so if valueOf rejects the padding name, HorizontalMargin is
        // never read and the margin stays LOW as well.
        try {
            var margin = styleNode.getTextForChild("HorizontalViewPadding")
            margin = if (margin!!.isEmpty()) null else margin
            if (margin != null) {
                cardHorizontalViewPadding = CardHorizontalMargin.valueOf(margin)
            }
            margin = styleNode.getTextForChild("HorizontalMargin")
            // valueOf matches enum names exactly and with case: "MEDIUM" gives 16 dp, but "medium"
            // throws IllegalArgumentException, the catch logs it, and LOW (8 dp) is kept.
            cardHorizontalMargin = CardHorizontalMargin.valueOf(margin!!)
        } catch (e: IllegalArgumentException) {
            DLog.v("Style Parsing failed", "Using Default value (LOW) for Card Horizontal margin")
        }

        // Same pattern as the horizontal margin: a rejected name leaves the LOW initializer in
        // place.
        try {
            var margin = styleNode.getTextForChild("VerticalMargin")
            cardVerticalMargin = CardVerticalMargin.valueOf(margin!!)
        } catch (e: IllegalArgumentException) {
            DLog.v("Style Parsing failed", "Using Default value (LOW) for Card Vertical margin")
        }

        try {
            var margin = styleNode.getTextForChild("BorderRadius")
            cardCornerRadius = CardCornerRadius.valueOf(margin!!)
        } catch (e: IllegalArgumentException) {
            DLog.v("Style Parsing failed", "Using Default value (LOW) for Card Corner Radius")
        }

        // CardMediaThumbRadius has no ULTRA, so "ULTRA", which BorderRadius accepts, is rejected
        // here and LOW (4 dp) stays.
        try {
            var margin = styleNode.getTextForChild("ImageBorderRadius")
            cardMediaThumbRadius = CardMediaThumbRadius.valueOf(margin!!)
        } catch (e: IllegalArgumentException) {
            DLog.v(
                "Style Parsing failed",
                "Using Default value (LOW) for Card Media Thumb Corner Radius"
            )
        }

        // Uppercasing first makes the match ignore case, so "center" and "Center" both give
        // CENTER; the margin and radius names above get no such treatment.
        try {
            var alignment = styleNode.getTextForChild("HorizontalAlignment")
            alignment = alignment!!.uppercase(Locale.ROOT)
            cardHorizontalAlignment = CardHorizontalAlignment.valueOf(alignment)

        } catch (e: IllegalArgumentException) {
            DLog.v("Style Parsing failed", "Using Default value (LEFT) for Card Horizontal alignment")
        }

        // A rejected name leaves the CENTER initializer in place.
        try {
            var alignment = styleNode.getTextForChild("HorizontalCarouselAlignment")
            alignment = alignment!!.uppercase(Locale.ROOT)
            cardHorizontalCarousalAlignment = CardHorizontalCarousalAlignment.valueOf(alignment)

        } catch (e: IllegalArgumentException) {
            DLog.v("Style Parsing failed", "Using Default value(LEFT) for Card Horizontal alignment")
        }

        // getValue maps any name it does not know to DOTS and throws nothing for it. Uppercasing
        // lets "Fill Bar" reach the "FILL BAR" branch, while "FILL_BAR" with an underscore has no
        // branch and becomes DOTS.
        try {
            var alignment = styleNode.getTextForChild("PaginationStyle")
            alignment = alignment!!.uppercase(Locale.ROOT)
            cardCarousalPaginationStyles = CardCarousalPaginationStyles.getValue(alignment)

        } catch (e: IllegalArgumentException) {
            DLog.v(
                "Style Parsing failed",
                "Using Default value (DOTS) for Card Carousal Pagination Styles"
            )
        }

        // Numeric overrides default to -1, the unset marker the InDp getters test for; any other
        // value, including 0, is used as is.
        cardHorizontalViewPaddingValue = styleNode.getIntChildWithName(
            "HorizontalViewPaddingValue",
            -1
        )
        cardHorizontalMarginValue = styleNode.getIntChildWithName(
            "HorizontalMarginValue",
            -1
        )
        cardVerticalMarginValue = styleNode.getIntChildWithName(
            "VerticalMarginValue",
            -1
        )
        cardCornerRadiusValue = styleNode.getIntChildWithName(
            "BorderRadiusValue",
            -1
        )

        topLeftCornerRadiusValue = styleNode.getIntChildWithName(
            "TopLeftCornerRadiusValue",
            -1
        )
        topRightCornerRadiusValue = styleNode.getIntChildWithName(
            "TopRightCornerRadiusValue",
            -1
        )
        bottomLeftCornerRadiusValue = styleNode.getIntChildWithName(
            "BottomLeftCornerRadiusValue",
            -1
        )
        bottomRightCornerRadiusValue = styleNode.getIntChildWithName(
            "BottomRightCornerRadiusValue",
            -1
        )

        // Seconds, 5 when absent; a value of 2.5 makes timedPagerDuration 2500 ms.
        pagerDuration = styleNode.getFloatChildWithName(
            "PagerDuration",
            5F
        )

        // Stored as a Double, so a float like 0.9 widens to a Double close to but not exactly 0.9.
        cardCarousalScalingFactor = styleNode.getFloatChildWithName("CarouselScalingFactor", -1F).toDouble()

        // Assigned to a non-null String, so the getters below only check for blank text.
        pageControlSelectedColor = styleNode.getTextForChild("PageControlSelectedColor")

        pageControlUnSelectedColor = styleNode.getTextForChild("PageControlUnselectedColor")


        // Traits are optional at both levels; with no AccessibilityTraits node or no Trait child
        // the list stays empty.
        if (styleNode.hasChildWithName("AccessibilityTraits")) {
            val accessibilityTrait = styleNode.getChildWithName("AccessibilityTraits")
            if (accessibilityTrait.hasChildWithName("Trait")) {
                val trait = accessibilityTrait.getChildrenWithName("Trait")
                // Each trait node maps to at most one trait, checked in this order
                for (t in trait) {
                    val accessibilityTraitText: String? = t.text
                    // Matching is by lowercase substring, tested in the order header, button,
                    // image, ignore: "SectionHeaderButton" adds only HEADER, and text matching
                    // none adds nothing. The same trait in two Trait nodes is added twice.
                    if (accessibilityTraitText != null && accessibilityTraitText.isNotEmpty() && accessibilityTraitText.lowercase(
                            Locale.ROOT
                        ).contains("header")
                    )
                        accessibilityTraits.add(AccessibilityTraits.HEADER)
                    else if (accessibilityTraitText != null && accessibilityTraitText.isNotEmpty() && accessibilityTraitText.lowercase(
                            Locale.ROOT
                        ).contains("button")
                    )
                        accessibilityTraits.add(AccessibilityTraits.BUTTON)
                    else if (accessibilityTraitText != null && accessibilityTraitText.isNotEmpty() && accessibilityTraitText.lowercase(
                            Locale.ROOT
                        ).contains("image")
                    )
                        accessibilityTraits.add(AccessibilityTraits.IMAGE)
                    else if (accessibilityTraitText != null && accessibilityTraitText.isNotEmpty() && accessibilityTraitText.lowercase(
                            Locale.ROOT
                        ).contains("ignore")
                    )
                        accessibilityTraits.add(AccessibilityTraits.IGNORE)
                }
            }
        }
    }

    // Constructor 2: copy of an existing style
    constructor(style: Style) {
        // The node and styleOverrides are the same objects as in the source, while
        // availablePresets and accessibilityTraits are new lists holding the source's entries, so
        // adding to or sorting either list leaves the source untouched.
        node = style.node
        backgroundType = style.backgroundType
        viewType = style.viewType
        headerType = style.headerType
        decoratorIconUrl = style.decoratorIconUrl
        backgroundImageUrl = style.backgroundImageUrl
        magnificationEffectEnabled = style.magnificationEffectEnabled
        showPageControl = style.showPageControl
        headerImageUrl = style.headerImageUrl
        backgroundColor = style.backgroundColor
        cardBGColor = style.cardBGColor
        accessibilityText = style.accessibilityText
        cardPrimaryTextColor = style.cardPrimaryTextColor
        cardSecondaryTextColor = style.cardSecondaryTextColor
        cardTertiaryTextColor = style.cardTertiaryTextColor
        cardPrimaryTintColor = style.cardPrimaryTintColor
        cardSecondaryTintColor = style.cardSecondaryTintColor
        cardPrimaryTintTextColor = style.cardPrimaryTintTextColor
        cardSecondaryTintTextColor = style.cardSecondaryTintTextColor
        cardTertiaryTintTextColor = style.cardTertiaryTintTextColor
        cardTertiaryTintColor = style.cardTertiaryTintColor
        cardBorderColor = style.cardBorderColor
        defaultPreset = style.defaultPreset
        // toMutableList builds a new list, but the CardPreset entries in it are the same objects
        // as in the source.
        availablePresets = style.availablePresets.toMutableList()
        cardHorizontalViewPadding = style.cardHorizontalViewPadding
        cardHorizontalMargin = style.cardHorizontalMargin
        cardVerticalMargin = style.cardVerticalMargin
        cardCornerRadius = style.cardCornerRadius
        cardMediaThumbRadius = style.cardMediaThumbRadius
        cardHorizontalAlignment = style.cardHorizontalAlignment
        cardHorizontalCarousalAlignment = style.cardHorizontalCarousalAlignment
        pagerDuration = style.pagerDuration
        cardCarousalPaginationStyles = style.cardCarousalPaginationStyles
        cardCarousalScalingFactor = style.cardCarousalScalingFactor
        titlebarBackgroundColor = style.titlebarBackgroundColor
        titlebarTextColor = style.titlebarTextColor
        showTitlebar = style.showTitlebar
        settingsStyleEnabled = style.settingsStyleEnabled
        sponsorLogoUrl = style.sponsorLogoUrl
        showDate = style.showDate
        showMediaTypeLabel = style.showMediaTypeLabel
        showStandingsRank = style.showStandingsRank
        cardPrimaryFont = style.cardPrimaryFont
        cardSecondaryFont = style.cardSecondaryFont
        cardTertiaryFont = style.cardTertiaryFont
        cardHeaderTextColor = style.cardHeaderTextColor
        largeMediaTypeIndicatorEnabled = style.largeMediaTypeIndicatorEnabled
        showTitleUppercase = style.showTitleUppercase
        showShareButton = style.showShareButton
        opposingTeamColorsEnabled = style.opposingTeamColorsEnabled
        inlineVideoEnabled = style.inlineVideoEnabled
        inlineAudioEnabled = style.inlineAudioEnabled
        cardBackgroundImageUrl = style.cardBackgroundImageUrl
        cardCarouselBackgroundImageUrl = style.cardCarouselBackgroundImageUrl
        cardFeatureImageUrl = style.cardFeatureImageUrl
        mediaBoldTypeIndicator = style.mediaBoldTypeIndicator
        mediaBoldDateLabel = style.mediaBoldDateLabel
        liveIndicatorEnabled = style.liveIndicatorEnabled
        cardImage = style.cardImage
        mediaTypeIndicatorLabel = style.mediaTypeIndicatorLabel
        showMediaDescription = style.showMediaDescription
        showMediaAuthor = style.showMediaAuthor
        showStatTextLabel = style.showStatTextLabel
        shadowVisible = style.shadowVisible
        viewShadowVisible = style.viewShadowVisible
        autoScrollEnabled=style.autoScrollEnabled
        scrollSnapEnabled=style.scrollSnapEnabled
        showStatCategoryLabel = style.showStatCategoryLabel
        imageMaskEnabled = style.imageMaskEnabled
        // The same StyleOverrides instance, built with the source Style, is reused rather than
        // built again for this copy.
        styleOverrides = style.styleOverrides
        accessibilityTraits.addAll(style.accessibilityTraits)
        outerBackgroundImageRespectMargin = style.outerBackgroundImageRespectMargin
        cardHorizontalViewPaddingValue = style.cardHorizontalViewPaddingValue
        cardVerticalMarginValue =  style.cardVerticalMarginValue
        cardHorizontalMarginValue =  style.cardHorizontalMarginValue
        cardCornerRadiusValue = style.cardCornerRadiusValue
        topLeftCornerRadiusValue  = style.topLeftCornerRadiusValue
        topRightCornerRadiusValue = style.topRightCornerRadiusValue
        bottomLeftCornerRadiusValue = style.bottomLeftCornerRadiusValue
        bottomRightCornerRadiusValue = style.bottomRightCornerRadiusValue

        pageControlSelectedColor = style.pageControlSelectedColor
        pageControlUnSelectedColor = style.pageControlUnSelectedColor
        hideTitleBarOnScroll = style.hideTitleBarOnScroll
    }

    /**
     * Each color getter hands the stored hex text together with a color resource id to
     * UiUtils.colorFromHex and returns its int.
     */
    fun getCardPrimaryTextColor(c: Context): Int =
        UiUtils.colorFromHex(c, cardPrimaryTextColor, R.color.cards_primary_text_color)

    fun getCardPrimaryTintTextColor(c: Context): Int =
        UiUtils.colorFromHex(
            c,
            cardPrimaryTintTextColor,
            R.color.cards_primary_tint_text_color
        )

    fun getCardSecondaryTintTextColor(c: Context): Int =
        UiUtils.colorFromHex(
            c,
            cardSecondaryTintTextColor,
            R.color.cards_secondary_tint_text_color
        )

    fun getCardTertiaryTintTextColor(c: Context): Int =
        UiUtils.colorFromHex(
            c,
            cardTertiaryTintTextColor,
            R.color.cards_tertiary_tint_text_color
        )

    /**
     * Shares cards_BG_color with getCardBGColor but reads the BackgroundColor child instead of
     * CardBackgroundColor.
     */
    fun getBackgroundColor(c: Context): Int =
        UiUtils.colorFromHex(c, backgroundColor, R.color.cards_BG_color)

    fun getCardBGColor(c: Context): Int =
        UiUtils.colorFromHex(c, cardBGColor, R.color.cards_BG_color)

    /**
     * Same source text as getCardBGColor, but paired with the cards_button_BG_color resource.
     */
    fun getCardButtonBGColor(c: Context): Int =
        UiUtils.colorFromHex(c, cardBGColor, R.color.cards_button_BG_color)

    /**
     * These checks count null, empty and whitespace-only text as unset, so "  " reports no color.
     */
    fun hasPrimaryTextColor(): Boolean = !(cardPrimaryTextColor.isNullOrBlank())

    fun getCardSecondaryTextColor(c: Context): Int =
        UiUtils.colorFromHex(c, cardSecondaryTextColor, R.color.cards_secondary_text_color)

    fun hasSecondaryTextColor(): Boolean = !(cardSecondaryTextColor.isNullOrBlank())

    fun getCardTertiaryTextColor(c: Context): Int =
        UiUtils.colorFromHex(c, cardTertiaryTextColor, R.color.cards_tertiary_text_color)

    fun hasTertiaryTextColor(): Boolean = !(cardTertiaryTextColor.isNullOrBlank())

    /**
     * Same blank rule as hasPrimaryTextColor, exposed as a property instead of a function.
     */
    val hasCardPrimaryTintColor: Boolean
        get() = !(cardPrimaryTintColor.isNullOrBlank())

    fun getCardPrimaryTintColor(c: Context): Int =
        UiUtils.colorFromHex(c, cardPrimaryTintColor, R.color.cards_tint_primary_color)

    fun getCardTertiaryTintColor(c: Context): Int =
        UiUtils.colorFromHex(c, cardTertiaryTintColor, R.color.cards_tint_tertiary_color)

    fun getCardSecondaryTintColor(c: Context): Int =
        UiUtils.colorFromHex(c, cardSecondaryTintColor, R.color.cards_tint_secondary_color)

    /**
     * cardBorderColor is a var but is assigned only in the constructors.
     */
    fun getCardBorderColor(c: Context): Int =
        UiUtils.colorFromHex(c, cardBorderColor, R.color.cards_border_color)

    fun getTitlebarTextColor(c: Context): Int =
        UiUtils.colorFromHex(c, titlebarTextColor, android.R.color.white)

    /**
     * Null or empty text uses the app primary color from BaseConfig through Color.parseColor, not
     * colorFromHex. TextUtils.isEmpty does not treat whitespace as empty, so "  " goes to
     * colorFromHex with team_primary from the verticalvideo module's R, unlike the has checks,
     * which count it as unset.
     */
    fun getTitlebarBackgroundColor(c: Context): Int {
        if (TextUtils.isEmpty(titlebarBackgroundColor)) {
            return Color.parseColor(BaseConfig.getPrimaryColor())
        }

        return UiUtils.colorFromHex(c, titlebarBackgroundColor, com.example.verticalvideo.R.color.team_primary)
    }

    fun getCardHeaderTextColor(c: Context): Int =
        UiUtils.colorFromHex(c, cardHeaderTextColor, R.color.cards_header_text_color)

    val hasCardPrimaryTintTextColor: Boolean
        get() = !(cardPrimaryTintTextColor.isNullOrBlank())

    val hasCardTertiaryTintTextColor: Boolean
        get() = !(cardTertiaryTintTextColor.isNullOrBlank())

    val hasCardBGColor: Boolean
        get() = !(cardBGColor.isNullOrBlank())

    val hasCardBorderColor: Boolean
        get() = !(cardBorderColor.isNullOrBlank())

    /**
     * Seconds times 1000 truncated to whole milliseconds: 5F gives 5000, and 1.2345F gives 1234
     * because toLong drops the fraction.
     */
    val timedPagerDuration: Long
        get() = (pagerDuration * 1000).toLong()

    /**
     * Explicit value wins unless it is -1; with HorizontalViewPaddingValue absent and
     * HorizontalViewPadding "HIGH" the result is 24.
     */
    val cardHorizontalViewPaddingInDp: Int
        get() {
            if(cardHorizontalViewPaddingValue != -1){
                return cardHorizontalViewPaddingValue
            }
            return cardHorizontalViewPadding.marginInDp
        }

    /**
     * Takes over from the deprecated cardHorizontalMargin: HorizontalMarginValue 12 gives 12, and
     * an absent value with HorizontalMargin "MEDIUM" gives 16.
     */
    val cardHorizontalMarginInDp: Int
        get() {
            if(cardHorizontalMarginValue != -1){
                return cardHorizontalMarginValue
            }
            return cardHorizontalMargin.marginInDp
        }

    /**
     * Same rule for the vertical margin: VerticalMarginValue wins unless -1, otherwise the
     * VerticalMargin preset, LOW (8) by default.
     */
    val cardVerticalMarginInDp: Int
        get() {

            if(cardVerticalMarginValue != -1){
                return cardVerticalMarginValue
            }

            return cardVerticalMargin.marginInDp
        }

    /**
     * JvmName renames the JVM getter so it does not clash with getCardCornerRadiusInDp() below,
     * which would otherwise have the same JVM signature; the corner properties use the same
     * rename.
     */
    val cardCornerRadiusInDp: Int
        @JvmName("cardCornerRadiusInDpValue") get() {
            if(cardCornerRadiusValue != -1){
                return cardCornerRadiusValue
            }
            return cardCornerRadius.radiusInDp
        }

    /**
     * Three-step fallback: the corner's own value, then BorderRadiusValue, then the BorderRadius
     * preset. With TopLeftCornerRadiusValue 4, BorderRadiusValue absent and BorderRadius "HIGH",
     * top-left is 4 and the other corners are 24.
     */
    val cardTopLeftCornerRadiusInDp: Int
        @JvmName("cardTopLeftCornerRadiusInDpValue") get() {
            if(topLeftCornerRadiusValue != -1){
                return topLeftCornerRadiusValue
            }
            return cardCornerRadiusInDp
        }

    /**
     * Same three-step fallback for the top-right corner.
     */
    val cardTopRightCornerRadiusInDp: Int
        @JvmName("cardTopRightCornerRadiusInDpValue") get() {
            if(topRightCornerRadiusValue != -1){
                return topRightCornerRadiusValue
            }
            return cardCornerRadiusInDp
        }

    /**
     * Same three-step fallback for the bottom-left corner.
     */
    val cardBottomLeftCornerRadiusInDp: Int
        @JvmName("cardBottomLeftCornerRadiusInDpValue") get() {
            if(bottomLeftCornerRadiusValue != -1){
                return bottomLeftCornerRadiusValue
            }
            return cardCornerRadiusInDp
        }

    /**
     * Same three-step fallback for the bottom-right corner.
     */
    val cardBottomRightCornerRadiusInDp: Int
        @JvmName("cardBottomRightCornerRadiusInDpValue") get() {
            if(bottomRightCornerRadiusValue != -1){
                return bottomRightCornerRadiusValue
            }
            return cardCornerRadiusInDp
        }

    // Kotlin callers also read the radii through these getters.
    fun getCardCornerRadiusInDp() = cardCornerRadiusInDp

    fun getCardTopLeftCornerRadiusInDp() = cardTopLeftCornerRadiusInDp

    fun getCardTopRightCornerRadiusInDp() = cardTopRightCornerRadiusInDp

    fun getCardBottomLeftCornerRadiusInDp() = cardBottomLeftCornerRadiusInDp

    fun getCardBottomRightCornerRadiusInDp() = cardBottomRightCornerRadiusInDp

    /**
     * Blank text falls back to the card primary tint color, which itself comes from
     * CardPrimaryTintColor or its resource.
     */
    fun getPageControlSelectedColor(c:Context): Int {
        return if (pageControlSelectedColor.isNotBlank()) {
            UiUtils.colorFromHex(c, pageControlSelectedColor, R.color.cards_tint_primary_color)
        } else {
            getCardPrimaryTintColor(c)
        }
    }

    /**
     * Blank text falls back to the card secondary text color, so the unselected marks follow the
     * card text when not set.
     */
    fun getPageControlUnSelectedColor(c:Context): Int {
        return if (pageControlUnSelectedColor.isNotBlank()) {
            UiUtils.colorFromHex(c, pageControlUnSelectedColor, R.color.cards_secondary_text_color)
        } else {
            getCardSecondaryTextColor(c)
        }
    }

    /**
     * Pagination styles parsed through getValue rather than valueOf; DEFAULT exists as a constant,
     * but getValue maps it to DOTS and never returns it.
     */
    enum class CardCarousalPaginationStyles {

        DOTS,
        DASHES,
        FILL_BAR,
        DEFAULT;

        companion object {
            // "DEFAULT" and unknown names map to DOTS
            fun getValue(name: String): CardCarousalPaginationStyles {
                // Names are compared exactly, so the caller uppercases first; "FILL BAR" is
                // matched with a space, not an underscore.
                when (name) {
                    "DEFAULT" -> return CardCarousalPaginationStyles.DOTS
                    "DOTS" -> return CardCarousalPaginationStyles.DOTS
                    "FILL BAR" -> return CardCarousalPaginationStyles.FILL_BAR
                    "DASHES" -> return CardCarousalPaginationStyles.DASHES
                }
                return CardCarousalPaginationStyles.DOTS
            }
        }
    }

    /**
     * Preset radii used by cardCornerRadiusInDp when BorderRadiusValue is -1, and so by each
     * corner without its own value.
     */
    enum class CardCornerRadius(val radiusInDp: Int) {

        NONE(0),
        LOW(8),
        MEDIUM(16),
        HIGH(24),
        ULTRA(32)
    }

    /**
     * Preset margins used by cardVerticalMarginInDp when VerticalMarginValue is -1.
     */
    enum class CardVerticalMargin(val marginInDp: Int) {

        NONE(0),
        LOW(8),
        MEDIUM(16),
        HIGH(24),
        ULTRA(32)
    }

    /**
     * Shared by cardHorizontalMargin and cardHorizontalViewPadding, so both map names to the same
     * dp steps of 0, 8, 16, 24 and 32.
     */
    enum class CardHorizontalMargin(val marginInDp: Int) {

        NONE(0),
        LOW(8),
        MEDIUM(16),
        HIGH(24),
        ULTRA(32)
    }

    /**
     * A separate scale from CardCornerRadius: LOW is 4 dp here rather than 8, and there is no
     * ULTRA.
     */
    enum class CardMediaThumbRadius(val radiusInDp: Int) {

        NONE(0),
        LOW(4),
        MEDIUM(15),
        HIGH(20)
    }

    /**
     * Parsed from HorizontalAlignment after uppercasing, with LEFT kept when the name is rejected.
     */
    enum class CardHorizontalAlignment {
        CENTER, LEFT, RIGHT
    }

    /**
     * Same names as CardHorizontalAlignment but parsed from HorizontalCarouselAlignment, with
     * CENTER kept when the name is rejected.
     */
    enum class CardHorizontalCarousalAlignment {
        CENTER, LEFT, RIGHT
    }
}
