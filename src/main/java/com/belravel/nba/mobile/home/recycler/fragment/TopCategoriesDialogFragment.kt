/*
 * Shows a full-screen dialog in which the user picks which categories a card shows, and saves that
 * choice. onCreate reads the arguments bundle built by newInstance. It starts from the helper's
 * cached selection, or from five defaults when the cache is empty, and keeps that selection twice:
 * as a list snapshot and as an id-keyed map that the user edits. onViewCreated builds a grid of
 * tappable items. Each tap flips a Boolean tag on the item view and adds or removes the map entry,
 * with top_five_max_count as the upper limit. Accept and reset compare a candidate selection with
 * the snapshot; only on a change do they report it, cache it through the helper and post a
 * CardRefreshEvent with the card position.
 */
package com.belravel.nba.mobile.home.recycler.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.DialogFragment
import com.squareup.picasso.Picasso
import com.belravel.common.android.accessibility.AccessibilityHelper
import com.belravel.common.android.bus.events.CardRefreshEvent
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.analytics.cardsredesign.RedesignAnalyticsManager
import com.belravel.nba.mobile.analytics.cardsredesign.RedesignAnalyticsReporter
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.data.TopCategoriesCardItem
import com.belravel.nba.mobile.home.recycler.utils.TopCategoriesCardOperationsHelper
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

/**
 * The lateinit fields are set in onCreate and onCreateView, so onViewCreated depends on both
 * having run first and on the fragment having arguments.
 */
class TopCategoriesDialogFragment : DialogFragment() {

    private var BGColor = 0
    private var borderColor = 0
    private var primaryTextColor = 0
    private var secondaryTextColor = 0
    private var secondaryTintColor = 0
    private var tertiaryTextColor = 0
    private var tertiaryTintColor = 0
    private var tintColor = 0

    private lateinit var fragmentContainer: ViewGroup
    private lateinit var title: FontTextView
    private lateinit var acceptButtonText: FontTextView
    private lateinit var resetButtonText: FontTextView
    private lateinit var categoriesContainer: ViewGroup
    private lateinit var resetButton: ViewGroup
    private lateinit var acceptButton: ViewGroup

    /**
     * Stays an empty string until onCreate reads it, and is passed to the helper before the cached
     * selection is queried.
     */
    private var internalName = ""

    /**
     * The selection as loaded in onCreate, never edited afterwards; accept and reset compare
     * against it to decide whether anything changed.
     */
    private lateinit var currentSelectedCategories: ArrayList<TopCategoriesCardItem>
    /**
     * The live selection, keyed by category id, so a repeated id collapses to one entry. Taps edit
     * it, and its size is checked against the min and max count resources.
     */
    private lateinit var currentSelectedCategoriesMap: HashMap<String, TopCategoriesCardItem>
    private lateinit var helper: TopCategoriesCardOperationsHelper
    private lateinit var allCategories: ArrayList<TopCategoriesCardItem>
    /**
     * Sent back in CardRefreshEvent when a new selection is cached.
     */
    private var cardPosition: Int = 0
    /**
     * A null or empty value leaves the header text that the layout supplies.
     */
    private var headerTitle: String? = ""
    /**
     * Kept from onCreateView because onViewCreated inflates one item view per category with it.
     */
    private lateinit var inflater: LayoutInflater
    private lateinit var style: Style
    private lateinit var reporter: RedesignAnalyticsReporter
    /**
     * Copied from the style. When false, icons keep their own colours and only their background
     * drawable marks selected or unselected.
     */
    private var imageMaskEnabled: Boolean = true

    /**
     * Reads the arguments before super.onCreate. With no arguments, none of the lateinit fields
     * are assigned and later access to them throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // A frameless dialog using the full-screen platform theme.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        arguments?.let { bundle ->
            helper = TopCategoriesCardOperationsHelper(context)
            // The manager object itself is used as the reporter through this cast.
            reporter = RedesignAnalyticsManager as RedesignAnalyticsReporter
            // The !! throws if the bundle has no category list.
            allCategories = bundle.getParcelableArrayList(KEY_ALL_CATEGORIES)!!
            style = bundle.getSerializable(KEY_CARD_STYLE) as Style
            cardPosition = bundle.getInt(KEY_CARD_POSITION)
            currentSelectedCategories = ArrayList()
            currentSelectedCategoriesMap = HashMap()
            headerTitle = bundle.getString(KEY_HEADER_TITLE)
            imageMaskEnabled = style.imageMaskEnabled
            // If the key is missing, the null string becomes the text "null" through toString.
            internalName = bundle.getString(KEY_INTERNAL_NAME).toString()
            helper.setInternalName(internalName)

            // A non-empty cache wins. For example, a cached size of 0 falls through to five
            // defaults drawn from allCategories by the helper.
            currentSelectedCategories =
                if (helper.getCachedUserSelectedCategories().size > 0) {
                    DLog.v(TAG, "Cached category selections available for this user")
                    // The cache getter is called a second time here rather than reusing the size
                    // check's result.
                    helper.getCachedUserSelectedCategories()
                } else {
                    DLog.v(TAG, "Cached category selections not available for this user, showing default categories")
                    helper.getDefaultNCategories(allCategories, 5)
                }

            helper.setInternalName(internalName)
            // The map gives a quick membership test per item in onViewCreated and is the copy that
            // taps change, which leaves the list untouched as the snapshot.
            currentSelectedCategoriesMap =
                helper.constructMapFromList(currentSelectedCategories)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Only inflates the layout and binds views; colours and items are applied in onViewCreated
     * once the view exists.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Drops the dialog title area. With the window background transparent, only
        // fragmentContainer's styled background is visible.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0)); // transparent

        val inflatedView = inflater.inflate(R.layout.top_categories_dialog_fragment, container, false)
        fragmentContainer = inflatedView.findViewById(R.id.top_categories_dialog_fragment)
        title = inflatedView.findViewById(R.id.top_categories_dialog_fragment_header)
        // Only a non-empty title replaces the layout's header text.
        headerTitle?.let {
            if (it.isNotEmpty()) {
                title.text = it
            }
        }
        categoriesContainer =
            inflatedView.findViewById(R.id.top_categories_dialog_fragment_categories_container)
        resetButton = inflatedView.findViewById(R.id.top_categories_dialog_fragment_default_button)
        acceptButton =
            inflatedView.findViewById(R.id.top_categories_dialog_fragment_accept_button)
        resetButtonText =
            inflatedView.findViewById(R.id.top_categories_dialog_fragment_default_button_text)
        acceptButtonText =
            inflatedView.findViewById(R.id.top_categories_dialog_fragment_accept_button_text)

        // Stored for the item inflation loop in onViewCreated.
        this.inflater = inflater
        return inflatedView
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The outer card uses the style's background and border colours.
        fragmentContainer.background =
            GradientDrawable().getStyledRectangleDrawable(
                style.getCardBGColor(requireContext()),
                style.getCardBorderColor(requireContext()),
                2, 0
            )
        title.setTextColor(style.getCardHeaderTextColor(requireContext()))
        // Clears earlier rows so that recreating the view does not add the grid twice.
        categoriesContainer.removeAllViews()
        var row: ViewGroup? = null
        // categories are laid out in rows of five
        for ((count, categoryItem) in allCategories.withIndex()) {
            // A new horizontal row starts at indices 0, 5, 10 and so on. For example, 12
            // categories give three rows holding 5, 5 and 2 items.
            if (count % 5 == 0) {
                row = LinearLayout(context)
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Vertical gap of 10 dp below each row.
                lp.bottomMargin = UiUtils.dpToPixels(10)
                (row as LinearLayout).layoutParams = lp
                (row as LinearLayout).orientation = LinearLayout.HORIZONTAL
                categoriesContainer.addView(row)
            }
            // Inflated against categoriesContainer for its layout params but not attached there;
            // it is added to the current row at the end of the loop.
            val itemView = inflater.inflate(R.layout.card_f6_category_item, categoriesContainer, false)
            val itemContainer = itemView as ConstraintLayout
            val itemImage = itemView.findViewById<ImageView>(R.id.card_top_5_menu_item_icon)
            val itemText = itemView.findViewById<FontTextView>(R.id.card_top_5_menu_item_name)
            itemText.text = categoryItem.title
            val imageURL = categoryItem.imageURL
            // A blank or null URL skips loading and leaves the layout's image; otherwise the URL
            // is trimmed before Picasso loads it.
            if (!imageURL.isNullOrBlank()) {
                Picasso.get().load(imageURL.trim()).into(itemImage)
            }
            // An item starts selected when its id is in the map. The container's tag records that
            // state, and both the click listener and the accessibility text read it.
            if (currentSelectedCategoriesMap.containsKey(categoryItem.id)) {
                itemText.setTextColor(style.getCardPrimaryTextColor(requireContext()))
                if (imageMaskEnabled) {
                    ImageViewCompat.setImageTintList(
                        itemImage, ColorStateList.valueOf(
                            style.getCardPrimaryTintTextColor(
                                requireContext()
                            )
                        )
                    )
                }
                itemImage.background =
                    GradientDrawable().getStyledRectangleDrawable(
                        style.getCardPrimaryTintColor(requireContext()),
                        style.getCardPrimaryTintColor(requireContext()), 2, 50
                    )
                itemContainer.tag = true
            } else {
                itemText.setTextColor(style.getCardSecondaryTextColor(requireContext()))
                if (imageMaskEnabled) {
                    ImageViewCompat.setImageTintList(
                        itemImage, ColorStateList.valueOf(
                            style.getCardTertiaryTintColor(
                                requireContext()
                            )
                        )
                    )
                }
                itemImage.background =
                    GradientDrawable().getStyledRectangleDrawable(
                        style.getCardSecondaryTintColor(requireContext()),
                        style.getCardBorderColor(requireContext()), 2, 50
                    )
                itemContainer.tag = false
            }

            // Reads the initial state. The click listener below refreshes this description when
            // the state changes.
            setAccessibilityText(itemContainer, itemContainer.tag as Boolean, categoryItem.title)
            setAccessibilityViewType(itemContainer, getString(R.string.acc_view_role_type_button))

            // The tag decides the direction. Deselecting is always allowed, even below the
            // minimum, which is only enforced on accept. Selecting works only while the map holds
            // fewer entries than top_five_max_count; otherwise the error popup shows and the item
            // is unchanged.
            itemContainer.setOnClickListener {
                if (itemContainer.tag as Boolean) {
                    itemText.setTextColor(style.getCardSecondaryTextColor(requireContext()))
                    if (imageMaskEnabled) {
                        ImageViewCompat.setImageTintList(
                            itemImage, ColorStateList.valueOf(
                                style.getCardTertiaryTintColor(
                                    requireContext()
                                )
                            )
                        )
                    }
                    itemImage.background =
                        GradientDrawable().getStyledRectangleDrawable(
                            style.getCardSecondaryTintColor(requireContext()),
                            style.getCardBorderColor(requireContext()), 2, 50
                        )
                    itemContainer.tag = false
                    currentSelectedCategoriesMap.remove(categoryItem.id)
                    setAccessibilityText(itemContainer, false, categoryItem.title)
                } else {
                    // For example, with a max of 5 and five entries already selected, a sixth tap
                    // goes to the error popup.
                    if (currentSelectedCategoriesMap.size < resources.getInteger(R.integer.top_five_max_count)) {
                        itemText.setTextColor(style.getCardPrimaryTextColor(requireContext()))
                        if (imageMaskEnabled) {
                            ImageViewCompat.setImageTintList(
                                itemImage, ColorStateList.valueOf(
                                    style.getCardPrimaryTintTextColor(
                                        requireContext()
                                    )
                                )
                            )
                        }
                        itemImage.background =
                            GradientDrawable().getStyledRectangleDrawable(
                                style.getCardPrimaryTintColor(requireContext()),
                                style.getCardPrimaryTintColor(requireContext()), 2, 50
                            )
                        itemContainer.tag = true
                        currentSelectedCategoriesMap[categoryItem.id] = categoryItem
                        setAccessibilityText(itemContainer, true, categoryItem.title)
                    } else {
                        throwErrorPopup()
                    }
                }
            }
            // The !! holds because index 0 always creates a row before the first item is added.
            row!!.addView(itemContainer)
        }
        resetButtonText.setTextColor(style.getCardTertiaryTintTextColor(requireContext()))
        acceptButtonText.setTextColor(style.getCardSecondaryTintTextColor(requireContext()))
        // Only acts when the selection differs from the one loaded in onCreate. Both lists are
        // compared by id using the given comparator. With no change the dialog just closes.
        acceptButton!!.setOnClickListener { _ ->
            val tempCurrentSelectedCategoriesMap = ArrayList(
                currentSelectedCategoriesMap.values
            )
            // HashMap values come out in no defined order, while the snapshot keeps its load
            // order; areEqual is given an id comparator for the two lists.
            if (!helper.areEqual(currentSelectedCategories, tempCurrentSelectedCategoriesMap) { o1, o2 -> o1.id.compareTo(o2.id) }) {
                // If the min count is 1, deselecting everything gives size 0. The popup shows and
                // the early return skips dismiss, so the dialog stays open for correction.
                if (tempCurrentSelectedCategoriesMap.size < resources.getInteger(R.integer.top_five_min_count) ||
                    tempCurrentSelectedCategoriesMap.size > resources.getInteger(R.integer.top_five_max_count)) {
                    throwErrorPopup()
                    return@setOnClickListener
                }
                reporter.reportCurrSelectedCategories(
                    tempCurrentSelectedCategoriesMap,
                    Config.APP_ID
                )
                // The new selection is reported first, then cached, and only after the cache write
                // is the refresh event posted with the card position.
                helper.cacheUserSelectedCategories(tempCurrentSelectedCategoriesMap)
                RxBus.getInstance().post(CardRefreshEvent(cardPosition))
            }
            // Reached both after a saved change and when nothing changed.
            this@TopCategoriesDialogFragment.dismiss()
        }
        resetButton!!.setOnClickListener { _ ->
            // Reset writes the five defaults only if they differ from the selection loaded in
            // onCreate. The dialog is dismissed either way.
            if (!helper.areEqual(helper.getDefaultNCategories(allCategories, 5), currentSelectedCategories) { o1, o2 -> o1.id.compareTo(o2.id) }) {
                reporter.reportCurrSelectedCategories(
                    helper.getDefaultNCategories(
                        allCategories,
                        5
                    ), Config.APP_ID
                )
                helper.cacheUserSelectedCategories(helper.getDefaultNCategories(allCategories, 5))
                RxBus.getInstance().post(CardRefreshEvent(cardPosition))
            }
            this@TopCategoriesDialogFragment.dismiss()
        }

        // Reset uses the card background with a border; accept is filled with the primary tint
        // colour.
        resetButton.background =
            GradientDrawable().getStyledRectangleDrawable(
                style.getCardBGColor(requireContext()),
                style.getCardBorderColor(requireContext()),
                2, 0
            )
        acceptButton!!.background = GradientDrawable().getStyledRectangleDrawable(
            style.getCardPrimaryTintColor(requireContext()), style.getCardPrimaryTintColor(requireContext()),
            2, 0)
    }

    /**
     * Sets the role that accessibility services announce for a category item.
     */
    private fun setAccessibilityViewType(
        categoryItemLayout: ConstraintLayout,
        viewType: String
    ) {
        AccessibilityHelper.setRoleDescription(categoryItemLayout, viewType)
    }

    /**
     * Builds the item's content description from the selected or unselected string resource,
     * formatted with the title. If the fragment has no context, the result is the text "null". The
     * click listener calls it again after each state change.
     */
    fun setAccessibilityText(
        view: View,
        selected: Boolean,
        categoryTitle: String?
    ) {
        val accessibilityString: String =
            if (selected) {
                context?.getString(
                    R.string.acc_view_enabled,
                    categoryTitle
                ).toString()
            } else {
                context?.getString(
                    R.string.acc_view_disabled,
                    categoryTitle
                ).toString()
            }
        view.contentDescription = accessibilityString
    }

    /**
     * Shows an alert built on the host activity with the category error title, message and a
     * button that cancels it. Nothing is shown if the fragment has no activity.
     */
    private fun throwErrorPopup() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(getResources().getString(R.string.top_category_error_title))
        builder.setMessage(getResources().getString(R.string.top_category_error_message))
        builder.setPositiveButton(getResources().getString(R.string.top_category_error_button_text)) { dialog, _ ->
            dialog.cancel()
        }
        activity?.runOnUiThread(java.lang.Runnable {
            try {
                // A BadTokenException, thrown when the window cannot take the alert, is dropped
                // silently; any other exception is only logged.
                builder.create().show()
            } catch (e : WindowManager.BadTokenException) {
                // ignore
            } catch (e : Exception) {
                DLog.v("CAUGHT EXCEPTION THROWING POPUP")
            }
        })
    }

    /**
     * Bundle keys shared by newInstance and onCreate, and the tag used for logging.
     */
    companion object {
        private const val TAG = "Top Categories popup"
        // initializing all the keys
        private const val KEY_ALL_CATEGORIES = "all categories"
        private const val KEY_CURRENT_SELECTED_CATEGORIES = "currently selected categories"
        private const val KEY_CARD_STYLE = "card pop up style"
        private const val KEY_CARD_POSITION = "card position"
        private const val KEY_INTERNAL_NAME = "internalName"
        private const val KEY_IMAGE_MASK_ENABLED = "imageMaskEnabled"
        private const val KEY_BG_COLOR = "BG_color"
        private const val KEY_BORDER_COLOR = "border_color"
        private const val KEY_PRIMARY_TEXT_COLOR = "primary_text_color"
        private const val KEY_SECONDARY_TEXT_COLOR = "secondary_text_color"
        private const val KEY_SECONDARY_TINT_COLOR = "secondary_tint_color"
        private const val KEY_TERTIARY_TEXT_COLOR = "tertiary_text_color"
        private const val KEY_TERTIARY_TINT_COLOR = "tertiary_tint_color"
        private const val KEY_TINT_COLOR = "tint_color"
        private const val KEY_HEADER_TITLE = "header title"

        /**
         * Creates the fragment with its arguments bundle. onCreate reads back the category list,
         * style, card position, internal name and header title. Style must be Serializable for
         * putSerializable.
         */
        @JvmStatic
        fun newInstance(
            allCategories: ArrayList<TopCategoriesCardItem>,
            currentSelectedCategories: ArrayList<TopCategoriesCardItem>,
            cardPosition: Int,
            style: Style,
            headerTitle: String,
            internalName: String
        ): TopCategoriesDialogFragment {
            val fragment = TopCategoriesDialogFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(KEY_ALL_CATEGORIES, allCategories)
            bundle.putParcelableArrayList(KEY_CURRENT_SELECTED_CATEGORIES, currentSelectedCategories)
            bundle.putSerializable(KEY_CARD_STYLE, style)
            bundle.putInt(KEY_CARD_POSITION, cardPosition)
            bundle.putString(KEY_INTERNAL_NAME, internalName)
            bundle.putString(KEY_HEADER_TITLE, headerTitle)
            fragment.arguments = bundle
            return fragment
        }
    }
}
