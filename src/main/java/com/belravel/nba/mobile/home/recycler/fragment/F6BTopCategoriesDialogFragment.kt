/*
 * A dialog lets the user choose their top categories from a grid of icons and then saves, reports
 * and refreshes the card that opened it. newInstance packs the category list, colours, card
 * position, title and flags into the arguments. onCreate unpacks them and seeds the selection from
 * the helper's cache, or from five defaults when the cache is empty. onCreateView binds the views,
 * and onViewCreated builds rows of five toggleable items. Those items edit a shared id-keyed map
 * that the accept button later checks against the min and max counts before caching it and posting
 * a CardRefreshEvent.
 */
package com.belravel.nba.mobile.home.recycler.fragment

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
import com.belravel.common.android.bus.events.CardRefreshEvent
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.analytics.cardsredesign.RedesignAnalyticsManager
import com.belravel.nba.mobile.analytics.cardsredesign.RedesignAnalyticsReporter
import com.belravel.nba.mobile.home.data.TopCategoriesCardItem
import com.belravel.nba.mobile.home.recycler.utils.TopCategoriesCardOperationsHelper
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

class F6BTopCategoriesDialogFragment: DialogFragment() {

    private lateinit var fragmentContainer: ViewGroup
    private lateinit var title: FontTextView
    private lateinit var categoriesContainer: ViewGroup
    private lateinit var resetButton: ViewGroup
    private lateinit var acceptButton: ViewGroup
    private lateinit var resetButtonText: FontTextView
    private lateinit var acceptButtonText: FontTextView
    /**
     * The order of this list sets the grid order, and it is the source the helper draws the five
     * default picks from.
     */
    private lateinit var allCategories: ArrayList<TopCategoriesCardItem>
    /**
     * The selection the dialog opened with. It is never edited here, so accept and reset can
     * compare against it.
     */
    private lateinit var currentSelectedCategories: ArrayList<TopCategoriesCardItem>
    /**
     * The working selection that item taps edit, keyed by item id. Two items with the same id
     * share one entry.
     */
    private lateinit var currentSelectedCategoriesMap: HashMap<String,TopCategoriesCardItem>
    private var borderColor: Int = 0
    private var backgroundColor: Int = 0
    private var tintColor: Int = 0
    private var secondaryTintColor: Int = 0
    private var tertiaryTintColor: Int = 0
    private var primaryTextColor: Int = 0
    private var secondaryTextColor: Int = 0
    private var tertiaryTextColor: Int = 0
    /**
     * Only passed on in CardRefreshEvent, so subscribers know which card to redraw.
     */
    private var cardPosition: Int = 0
    private var headerTitle: String?=""
    private lateinit var inflater: LayoutInflater
    private lateinit var helper: TopCategoriesCardOperationsHelper
    private lateinit var reporter: RedesignAnalyticsReporter
    /**
     * When true, icons are tinted by selection state. When false, they keep their own colours and
     * only their background changes.
     */
    private var imageMaskEnabled: Boolean = true
    private var internalName: String = ""


    /**
     * setStyle runs before super.onCreate so the dialog is built with no frame. The arguments are
     * required: without them the lateinit fields stay unset and the first access in onViewCreated
     * throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)
        arguments?.let{
            helper = TopCategoriesCardOperationsHelper(context)
            reporter = RedesignAnalyticsManager
            // Throws if the bundle has no category list.
            allCategories = it.getParcelableArrayList(KEY_ALL_CATEGORIES)!!
            borderColor = it.getInt(KEY_BORDER_COLOR)
            backgroundColor = it.getInt(KEY_BG_COLOR)
            tintColor = it.getInt(KEY_TINT_COLOR)
            primaryTextColor = it.getInt(KEY_PRIMARY_TEXT_COLOR)
            secondaryTextColor = it.getInt(KEY_SECONDARY_TEXT_COLOR)
            tertiaryTextColor = it.getInt(KEY_TERTIARY_TEXT_COLOR)
            secondaryTintColor = it.getInt(KEY_SECONDARY_TINT_COLOR)
            tertiaryTintColor = it.getInt(KEY_TERTIARY_TINT_COLOR)
            cardPosition = it.getInt(KEY_CARD_POSITION)
            imageMaskEnabled = it.getBoolean(KEY_IMAGE_MASK_ENABLED)
            // A missing name becomes the text "null" through toString, not an empty string.
            internalName = it.getString(KEY_INTERNAL_NAME).toString()
            helper.setInternalName(internalName)
            headerTitle = it.getString(KEY_HEADER_TITLE)

            // An empty cache (size 0) falls through to the helper's five defaults taken from
            // allCategories.
            if(helper.getCachedUserSelectedCategories().size > 0) {
                DLog.v(TAG, "Cached category selections available for this user")
                currentSelectedCategories = helper.getCachedUserSelectedCategories()
            }
            else {
                DLog.v(TAG, "Cached category selections not available for this user, showing default categories")
                currentSelectedCategories = helper.getDefaultNCategories(allCategories, 5)
            }

            helper.setInternalName(internalName)
            // The map is built from the list, so taps change the map and leave the opening list as
            // the baseline.
            currentSelectedCategoriesMap=helper.constructMapFromList(currentSelectedCategories)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * The window background is made transparent so only the container's own drawable, set in
     * onViewCreated, is visible.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.top_categories_dialog_fragment, container, false)
        fragmentContainer = view.findViewById(R.id.top_categories_dialog_fragment)
        title = view.findViewById(R.id.top_categories_dialog_fragment_header)
        title.setTextColor(primaryTextColor)
        categoriesContainer = view.findViewById(R.id.top_categories_dialog_fragment_categories_container)
        // A null or empty headerTitle keeps whatever text the layout gives the header.
        if(!(headerTitle.isNullOrEmpty()))
            title.text = headerTitle

        resetButton = view.findViewById(R.id.top_categories_dialog_fragment_default_button)
        acceptButton = view.findViewById(R.id.top_categories_dialog_fragment_accept_button)
        resetButtonText = view.findViewById(R.id.top_categories_dialog_fragment_default_button_text)
        acceptButtonText = view.findViewById(R.id.top_categories_dialog_fragment_accept_button_text)
        // The inflater is kept because onViewCreated needs it to inflate each category item.
        this.inflater=inflater
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentContainer.background = GradientDrawable().getStyledRectangleDrawable(tertiaryTintColor,tertiaryTintColor,2,0);
        // Clearing first means each view build starts from an empty container, so no rows are
        // duplicated.
        categoriesContainer.removeAllViews()
        var iconParent : LinearLayout? = null
        // A new row starts at every index divisible by 5. For example, 12 categories start rows at
        // 0, 5 and 10, giving rows of 5, 5 and 2 items.
        allCategories.forEachIndexed { index, item ->
            //inflate 5 items in a row iterating over allCategories
            if (index%5==0) {
                iconParent= LinearLayout(context)
                val params=LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                params.bottomMargin=UiUtils.dpToPixels(10)
                iconParent!!.layoutParams=params
                iconParent!!.orientation=LinearLayout.HORIZONTAL
                categoriesContainer.addView(iconParent)
            }

            // categoriesContainer is passed only for layout params, since attach is false. The
            // item is added to the current row at the end of the loop.
            val categoryItem = inflater.inflate(R.layout.card_f6_category_item, categoriesContainer, false) as ConstraintLayout
            val icon = categoryItem.findViewById<ImageView>(R.id.card_top_5_menu_item_icon)
            val categoryName = categoryItem.findViewById<FontTextView>(R.id.card_top_5_menu_item_name)
            categoryName.text = item.title
            // Null or blank URLs leave the icon empty, and others are trimmed before loading.
            if (!item.imageURL.isNullOrBlank())
                Picasso.get().load(item.imageURL.trim()).into(icon)
                

            // The item's tag holds its selected state as a Boolean. The click listener reads it
            // and flips it, so the tag and the map must change together.
            if(currentSelectedCategoriesMap.containsKey(item.id)) {
                categoryName.setTextColor(tintColor)
                if(imageMaskEnabled){
                    ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(tertiaryTintColor))
                }
                icon.background = GradientDrawable().getStyledRectangleDrawable(tintColor,tintColor,0,50);
                categoryItem.tag = true
            }
            else{
                categoryName.setTextColor(primaryTextColor)
                if(imageMaskEnabled)
                    ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(primaryTextColor))
                icon.background = GradientDrawable().getStyledRectangleDrawable(secondaryTextColor,secondaryTextColor,0,50);
                categoryItem.tag = false
            }
            // Setting content description to the exposed text
            setAccessibilityText(categoryItem,categoryItem.tag as Boolean, item.title)

            // Deselecting is always allowed. Selecting only works while the map holds fewer than
            // top_five_max_count entries. For example, with a max of 5 and five picks made, a
            // sixth tap shows the error popup and changes nothing.
            categoryItem.setOnClickListener {

                if(it.tag as Boolean) {
                    categoryName.setTextColor(primaryTextColor)
                    if(imageMaskEnabled)
                        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(primaryTextColor))
                    icon.background = GradientDrawable().getStyledRectangleDrawable(secondaryTextColor,secondaryTextColor,0,50);
                    it.tag = false
                    setAccessibilityText(it, false, item.title)
                    currentSelectedCategoriesMap.remove(item.id)
                }
                else {
                    if(currentSelectedCategoriesMap.size < resources.getInteger(R.integer.top_five_max_count)){
                        categoryName.setTextColor(tintColor)
                        if(imageMaskEnabled)
                            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(tertiaryTintColor))
                        icon.background = GradientDrawable().getStyledRectangleDrawable(tintColor,tintColor,0,50);
                        it.tag = true
                        setAccessibilityText(it, true, item.title)
                        currentSelectedCategoriesMap[item.id] = item
                    }
                    else    // display popup when number of selections exceed max allowed number of selections
                        throwErrorPopup()
                }
            }
            // iconParent is never null here, because index 0 always creates the first row before
            // any item is added.
            iconParent!!.addView(categoryItem)
        }
        resetButtonText.setTextColor(tertiaryTextColor)
        acceptButtonText.setTextColor(tertiaryTintColor)
        acceptButton.setOnClickListener {

            // The map's values come out in no set order, which is why the comparison below uses an
            // id comparator.
            val finalSelectedCategories = ArrayList(currentSelectedCategoriesMap.values)
            // If the selection matches the one the dialog opened with (compared by id, so order
            // does not matter), nothing is saved. The dialog just closes.
            if(helper.areEqual(currentSelectedCategories,finalSelectedCategories,Comparator<TopCategoriesCardItem> { o1, o2 -> o1.id.compareTo(o2.id) })) {
                dismiss()
                return@setOnClickListener
            }
            // Both bounds are inclusive. For example, with a min of 3 and a max of 5, two picks
            // show the error popup and the dialog stays open, while three to five picks are
            // reported, cached and trigger a refresh of the card at cardPosition.
            if(finalSelectedCategories.size>=resources.getInteger(R.integer.top_five_min_count) && finalSelectedCategories.size<=resources.getInteger(R.integer.top_five_max_count)) {
                reporter.reportCurrSelectedCategories(finalSelectedCategories, Config.APP_ID)
                helper.cacheUserSelectedCategories(finalSelectedCategories)
                RxBus.getInstance().post(CardRefreshEvent(cardPosition)) // posting refresh event for the card
                dismiss()
            }
            else
                throwErrorPopup()

        }

        // Reset restores the first five default categories. When the picks the dialog opened with
        // already equal those defaults by id, it only closes, with no report, cache write or refresh.
        resetButton.setOnClickListener {

            // Reset checks the defaults against the opening selection, not the map. Taps made in
            // this dialog do not affect whether it saves, and any that were not accepted are
            // dropped.
            val defaultTopCategories : ArrayList<TopCategoriesCardItem> = helper.getDefaultNCategories(allCategories,5)
            if(helper.areEqual(defaultTopCategories,currentSelectedCategories,Comparator<TopCategoriesCardItem> { o1, o2 -> o1.id.compareTo(o2.id) }))
                dismiss()
            else {
                reporter.reportCurrSelectedCategories(helper.getDefaultNCategories(allCategories,5), Config.APP_ID)
                helper.cacheUserSelectedCategories(helper.getDefaultNCategories(allCategories, 5))
                RxBus.getInstance().post(CardRefreshEvent(cardPosition)) // posting refresh event for the card
                dismiss()
            }
        }
        // The button styles are set after the listeners are in place and do not depend on
        // selection state.
        resetButton.background = GradientDrawable().getStyledRectangleDrawable(tertiaryTintColor,tertiaryTextColor,2,0)
        acceptButton.background = GradientDrawable().getStyledRectangleDrawable(tintColor,tintColor,0,0)
    }

    /**
     * Builds the content description as the selected or unselected prefix string, then a space and
     * the title. For example, a selected item reads as the selected prefix followed by its title.
     * If the context is null, the prefix comes out as the text "null", and a null title appends
     * "null" the same way.
     */
    fun setAccessibilityText(view: View, selected: Boolean, categoryTitle: String?) {
        var part1: String? = if (selected) {
            context?.resources?.getString(R.string.top_cat_dialog_frag_sel_string)
        } else {
            context?.resources?.getString(R.string.top_cat_dialog_frag_unsel_string)
        }
        part1+=" $categoryTitle"
        view.contentDescription = part1
    }

    /**
     * Shows a one-button alert when a selection is over the max or outside the min–max range. It
     * is built on the hosting activity, so nothing is shown when the activity is null.
     */
    private fun throwErrorPopup(){

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(resources.getString(R.string.top_category_error_title))
        builder.setMessage(resources.getString(R.string.top_category_error_message))
        builder.setPositiveButton(resources.getString(R.string.top_category_error_button_text)) { dialog, _ -> dialog.cancel() }
        // A BadTokenException, which is raised when the window is no longer valid, is swallowed
        // silently. Any other exception is only logged, so a failed popup never brings down the
        // dialog.
        activity?.runOnUiThread {
            try {
                builder.create().show()
            } catch (e: WindowManager.BadTokenException) {
            } catch (e: Exception) {
                DLog.v("CAUGHT EXCEPTION THROWING POPUP")
            }
        }

    }

    /**
     * These bundle keys tie newInstance to onCreate, and a key changed in one place must be
     * changed in the other.
     */
    companion object {
        private const val KEY_ALL_CATEGORIES="all categories"
        private const val KEY_BORDER_COLOR="border_color"
        private const val KEY_BG_COLOR="BG_color"
        private const val KEY_TINT_COLOR="tint_color"
        private const val KEY_PRIMARY_TEXT_COLOR="primary_text_color"
        private const val KEY_SECONDARY_TEXT_COLOR="secondary_text_color"
        private const val KEY_SECONDARY_TINT_COLOR="secondary_tint_color"
        private const val KEY_TERTIARY_TINT_COLOR="tertiary_tint_color"
        private const val KEY_TERTIARY_TEXT_COLOR="tertiary_text_color"
        private const val KEY_CURRENT_SELECTED_CATEGORIES="currently selected categories"
        private const val KEY_CARD_POSITION="card position"
        private const val KEY_HEADER_TITLE="header title"
        private const val KEY_IMAGE_MASK_ENABLED="imageMaskEnabled"
        private const val KEY_INTERNAL_NAME = "internalName"

        private const val TAG = "Top Categories popup"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param allCategories all possible categories user can add
         * @param currentSelectedCategories currently selected top categories
         */
        @JvmStatic
        fun newInstance(allCategories: ArrayList<TopCategoriesCardItem>,
                        currentSelectedCategories: ArrayList<TopCategoriesCardItem>,
                        borderColor:Int, backgroundColor:Int, tintColor: Int,
                        primaryTextColor: Int, secondaryTextColor: Int, secondaryTintColor: Int, tertiaryTintColor: Int,
                        tertiaryTextColor: Int, cardPosition: Int, headerTitle: String, imageMaskEnabled: Boolean,
                        internalName: String) =
            F6BTopCategoriesDialogFragment().apply {
                // Every key that onCreate reads is written here, so arguments built another way
                // must supply the same keys.
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_ALL_CATEGORIES, allCategories)
                    putParcelableArrayList(KEY_CURRENT_SELECTED_CATEGORIES, currentSelectedCategories)
                    putInt(KEY_BG_COLOR,backgroundColor)
                    putInt(KEY_BORDER_COLOR,borderColor)
                    putInt(KEY_TINT_COLOR,tintColor)
                    putInt(KEY_PRIMARY_TEXT_COLOR,primaryTextColor)
                    putInt(KEY_SECONDARY_TEXT_COLOR,secondaryTextColor)
                    putInt(KEY_SECONDARY_TINT_COLOR,secondaryTintColor)
                    putInt(KEY_TERTIARY_TINT_COLOR,tertiaryTintColor)
                    putInt(KEY_CARD_POSITION,cardPosition)
                    putInt(KEY_TERTIARY_TEXT_COLOR,tertiaryTextColor)
                    putBoolean(KEY_IMAGE_MASK_ENABLED,imageMaskEnabled)
                    putString(KEY_INTERNAL_NAME,internalName)
                    putString(KEY_HEADER_TITLE,headerTitle)
                }
            }
    }
}
