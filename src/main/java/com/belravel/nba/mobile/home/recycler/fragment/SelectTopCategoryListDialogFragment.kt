/*
 * Shows a bottom-sheet dialog where the user picks categories from a four-column grid and, on
 * accept, stores the chosen values in the device profile. newInstance packs the category lists,
 * colours, flags and a string map into the argument Bundle, and it resolves the title-bar colours
 * from the calling activity. onCreate unpacks these into fields and keeps two copies of the
 * selected values: the starting set and the set being edited. onCreateView inflates and styles the
 * layout, and onViewCreated then builds the grid through setupItems. Each tap on a cell flips its
 * selection and edits the working set. Accept compares the two sets and sends an update URL only
 * when they differ, then closes the dialog.
 */
package com.belravel.nba.mobile.home.recycler.fragment

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.NestedScrollView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.makeInvisible
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.AutoResizeFontTextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.analytics.cardsredesign.RedesignAnalyticsManager
import com.belravel.nba.mobile.analytics.cardsredesign.RedesignAnalyticsReporter
import com.belravel.nba.mobile.home.data.TopCategoriesCardItem
import com.belravel.nba.mobile.home.recycler.utils.TopCategoriesCardOperationsHelper
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

import de.hdodenhof.circleimageview.CircleImageView

class SelectTopCategoryListDialogFragment : BottomSheetDialogFragment() {


    private var imageMaskEnabled = true
    private var internalName = ""

    /**
     * Lazy, so it is first read inside setupItems, after onCreate has filled primaryTextColor.
     * Bundle.getInt returns 0 for a missing key, so the fallback applies only when the fragment
     * has no arguments at all.
     */
    private val titlebarTextColor: Int by lazy { arguments?.getInt(KEY_TITLEBAR_TEXT_COLOR) ?: primaryTextColor }
    /**
     * Same lazy pattern as above: tintColor is used only when arguments is null, and a missing key
     * gives 0.
     */
    private val titlebarBackgroundColor: Int by lazy { arguments?.getInt(KEY_TITLEBAR_BACKGROUND) ?: tintColor }
    /**
     * Unlike the two above, this passes primaryTextColor as the getInt default, so a missing key
     * also falls back to it.
     */
    private val primaryTintTextColor: Int by lazy { arguments?.getInt(KEY_primaryTintTextColor, primaryTextColor) ?: primaryTextColor }

    private lateinit var fragmentContainer: ViewGroup
    private lateinit var categoriesContainer: GridLayout

    private lateinit var header : TextView
    private lateinit var title : TextView
    private lateinit var description : TextView
    private lateinit var acceptButton : TextView

    @ColorInt
    private var BGColor = 0

    @ColorInt
    private var borderColor = 0

    @ColorInt
    private var tintColor = 0

    @ColorInt
    private var primaryTextColor = 0

    @ColorInt
    private var secondaryTextColor = 0

    @ColorInt
    private var tertiaryTextColor = 0

    @ColorInt
    private var secondaryTintTextColor = 0

    @ColorInt
    private var secondaryTintColor = 0

    @ColorInt
    private var tertiaryTintColor = 0
    /**
     * The full list of cells shown in the grid; an empty list switches onCreateView to a
     * fixed-height layout and skips setupItems.
     */
    private lateinit var allCategories: ArrayList<TopCategoriesCardItem>
    private lateinit var selectedCategories: ArrayList<TopCategoriesCardItem>
    /**
     * Category values selected when the dialog opened; this list is never changed afterwards and
     * is the baseline that the accept button compares against.
     */
    private lateinit var currentSelectedCategories: ArrayList<String>
    /**
     * Starts as a copy of currentSelectedCategories and is edited by the cell click listeners. It
     * becomes the comma-joined value sent in the update URL.
     */
    private lateinit var newlySelectedCategories: ArrayList<String>
    private var cardPosition: Int = 0
    private lateinit var additionalData : HashMap<String, String>

    private lateinit var inflater: LayoutInflater

    private lateinit var helper: TopCategoriesCardOperationsHelper
    private lateinit var reporter : RedesignAnalyticsReporter

    private lateinit var headerText : String
    private lateinit var titleText: String
    private lateinit var descriptionText: String
    private lateinit var segment: String
    private lateinit var profileKey : String

    /**
     * All fields must be filled before the view methods run, because onCreateView and setupItems
     * read the lateinit lists and strings directly.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        arguments?.apply {
            // Inside the Bundle's apply block, context is the fragment's own context, because
            // Bundle has no such property.
            helper = TopCategoriesCardOperationsHelper(context)
            reporter = RedesignAnalyticsManager

            // Both lists are required; the !! throws if either key is absent from the arguments.
            allCategories= getParcelableArrayList(KEY_ALL_CATEGORIES)!!
            selectedCategories = getParcelableArrayList(KEY_CURRENT_SELECTED_CATEGORIES)!!

            borderColor = getInt(KEY_BORDER_COLOR)
            BGColor = getInt(KEY_BG_COLOR)
            tintColor = getInt(KEY_TINT_COLOR)
            primaryTextColor= getInt(KEY_PRIMARY_TEXT_COLOR)
            secondaryTextColor= getInt(KEY_SECONDARY_TEXT_COLOR)
            tertiaryTextColor= getInt(KEY_TERTIARY_TEXT_COLOR)
            secondaryTintColor= getInt(KEY_SECONDARY_TINT_COLOR)
            tertiaryTintColor= getInt(KEY_TERTIARY_TINT_COLOR)
            cardPosition = getInt(KEY_CARD_POSITION)
            imageMaskEnabled = getBoolean(KEY_IMAGE_MASK_ENABLED)
            internalName = getString(KEY_INTERNAL_NAME).toString()

            currentSelectedCategories = ArrayList()
            newlySelectedCategories = ArrayList()

            secondaryTintTextColor = getInt(KEY_SECONDARY_TINT_TEXT_COLOR)

            // The map is required too; the !! throws if it is missing. Each text below takes its
            // map entry only when that entry is present and non-empty, and otherwise it uses a
            // fallback.
            additionalData = (getSerializable(KEY_ADDITIONAL_CARD_DATA) as HashMap<String, String>?)!!
            headerText = if(additionalData["editTitle"]?.isNotEmpty() == true) additionalData["editTitle"] as String
            else ""

            titleText = if(additionalData["innerTitle"]?.isNotEmpty() == true) additionalData["innerTitle"] as String
            else ""

            descriptionText = if(additionalData["innerLabel"]?.isNotEmpty() == true) additionalData["innerLabel"] as String
            else ""

            // With no "profileSegment" entry, the segment is built from the app id, e.g. an id of
            // 42 gives "YC_42".
            segment = if(additionalData["profileSegment"]?.isNotEmpty() == true) additionalData["profileSegment"].toString()
            else "YC_"+Config.APP_ID

            // With no "profileKey" entry, the fragment's internal name is used as the profile key.
            profileKey = if(additionalData["profileKey"]?.isNotEmpty() == true) additionalData["profileKey"].toString()
                else internalName

            // Both lists get the same values in the same order, so an untouched dialog leaves them
            // equal and accept sends nothing.
            for(item in selectedCategories){
                currentSelectedCategories.add(item.categoryValue)
                newlySelectedCategories.add(item.categoryValue)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val contentView = inflater.inflate(R.layout.roster_list_dialog_fragment, container, false)
        fragmentContainer = contentView.findViewById(R.id.roster_list_dialog_fragment)
        val scrollViewContainer = contentView.findViewById<NestedScrollView>(R.id.roster_scrollview)

        // With no categories, the root is stretched to full height and the scroll view gets a
        // fixed height of 550 dp, converted to pixels for the screen density.
        if (allCategories.size == 0) {
            fragmentContainer.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scrollViewContainer.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPixels(550))
        }

        fragmentContainer.background = GradientDrawable().getStyledRectangleDrawable(BGColor, 0, 0, 10)
        header = contentView.findViewById(R.id.roster_list_header_text)
        title = contentView.findViewById(R.id.roster_list_dialog_fragment_title)
        description = contentView.findViewById(R.id.roster_list_dialog_fragment_description)
        categoriesContainer = contentView.findViewById(R.id.roster_list_dialog_fragment_categories_container)
        acceptButton = contentView.findViewById(R.id.card_button)

        // Kept so that setupItems can inflate the grid cells after onCreateView has returned.
        this.inflater = inflater

        // Removes the dialog title and makes the window transparent and full size, so only the
        // rounded background of the content shows.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }

        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The texts and the grid are filled only when there is at least one category; otherwise
        // the views keep what the layout defines.
        if(allCategories.size!=0){
            setupItems()
        }

    }

    /**
     * Styles the header, title and description, then builds one cell per category. Each cell's
     * selection state lives in its view tag, and a click listener flips that tag, the cell's look
     * and newlySelectedCategories together.
     */
    private fun setupItems(){
        header.text = headerText
        header.setTextColor(titlebarTextColor)
        header.backgroundTintList = ColorStateList.valueOf(titlebarBackgroundColor)
        title.setTextColor(primaryTextColor)
        title.text = titleText
        description.text = descriptionText
        description.setTextColor(secondaryTextColor)

        // Each text view is shown only when its text is non-empty, so a blank map entry hides that
        // row.
        if(headerText.isNotEmpty()) header.show()else header.hide()
        if(titleText.isNotEmpty()) title.show() else title.hide()
        if(descriptionText.isNotEmpty()) description.show() else description.hide()

        // Clears old cells first, so running this again does not add duplicate cells.
        categoriesContainer.removeAllViews()
        if(allCategories.isNotEmpty()){
            // Cells fill rows of four; for example, 10 categories give rows of 4, 4 and 2.
            categoriesContainer.columnCount = 4

            for(item in allCategories){
                val categoryView = inflater.inflate(R.layout.card_f43_roster_item, categoriesContainer, false) as ConstraintLayout

                val categoryIcon: CircleImageView = categoryView.findViewById(R.id.card_roster_menu_item_icon)
                val categoryFavorite: ImageView = categoryView.findViewById(R.id.card_roster_menu_item_favorite)
                val categoryName= categoryView.findViewById<AutoResizeFontTextView>(R.id.card_roster_item_name)
                categoryName.show()
                categoryName.text = item.title

                // A blank URL skips loading, so the icon keeps whatever the item layout supplies.
                if(item.imageURL.isNotBlank()) Picasso.get().load(item.imageURL.trim()).into(categoryIcon)

                categoryName.setTextColor(primaryTextColor)

                // The first look comes from the working set, which in turn starts from the values
                // selected when the dialog opened.
                if(newlySelectedCategories.contains(item.categoryValue)){
                    // With masking on, a selected icon is tinted with the background colour and an
                    // unselected one with the primary text colour.
                    if(imageMaskEnabled) ImageViewCompat.setImageTintList(categoryIcon, ColorStateList.valueOf(BGColor))
                    categoryIcon.background = resources.getDrawable(R.drawable.f43_selected)
                    categoryIcon.background.setTint(secondaryTintTextColor)
                    categoryFavorite.show()
                    categoryFavorite.background.setTint(secondaryTintColor)
                    // The tag holds a Boolean for the selected state; the click listener below
                    // casts it back, so it must always be set here.
                    categoryView.tag = true
                }else{
                    if(imageMaskEnabled) ImageViewCompat.setImageTintList(categoryIcon, ColorStateList.valueOf(primaryTextColor))
                    categoryIcon.background = resources.getDrawable(R.drawable.f43_unselected)
                    categoryIcon.background.setTint(tertiaryTintColor)
                    categoryFavorite.makeInvisible()
                    categoryView.tag = false
                }

                // Tapping a cell toggles between the two looks set above and adds or removes the
                // value in newlySelectedCategories. List.remove drops only the first matching
                // entry.
                categoryView.setOnClickListener {
                    if(it.tag as Boolean){
                        if(imageMaskEnabled) ImageViewCompat.setImageTintList(categoryIcon, ColorStateList.valueOf(primaryTextColor))
                        categoryIcon.background = resources.getDrawable(R.drawable.f43_unselected)
                        categoryIcon.background.setTint(tertiaryTintColor)
                        categoryFavorite.makeInvisible()
                        it.tag = false
                        newlySelectedCategories.remove(item.categoryValue)
                    }else{
                        if(imageMaskEnabled) ImageViewCompat.setImageTintList(categoryIcon, ColorStateList.valueOf(BGColor))
                        categoryIcon.background = resources.getDrawable(R.drawable.f43_selected)
                        categoryIcon.background.setTint(secondaryTintTextColor)
                        categoryFavorite.show()
                        categoryFavorite.background.setTint(secondaryTintColor)
                        it.tag = true
                        newlySelectedCategories.add(item.categoryValue)
                    }
                }


                GridLayout.LayoutParams().apply {
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                }
                categoriesContainer.addView(categoryView)
            }


            // The accept button is wired only when the grid has items; otherwise it keeps the
            // layout's default behaviour.
            acceptButton.setTextColor(primaryTintTextColor)
            acceptButton.setOnClickListener {
                // Both lists are compared with a plain string order. For example, starting with
                // [a, b], turning off b and turning on c gives [a, c]. The lists then differ, so
                // the new selection is reported and sent.
                if(!helper.areEqual(currentSelectedCategories, newlySelectedCategories, Comparator<String> { o1, o2 -> o1.compareTo(o2) })){
                    reporter.reportCurrSelectedCategories(newlySelectedCategories, Config.APP_ID)

                    val url = "yc://action/UPDATE_DEVICE_PROFILE?" +
                            "segment=" + segment +
                            "&key=" + profileKey +
                            "&value=" + TextUtils.join( ",", newlySelectedCategories) +
                            "&refreshSegmentationToken=true"

                    YCUrlResolver.get().resolveUrl(url, context)
                }
                // The dialog closes on every accept, whether or not anything was sent.
                dismiss()
            }
            acceptButton.background = GradientDrawable().getStyledRectangleDrawable(tintColor, tintColor, 0, 19)
        }
    }



    /**
     * The argument keys are shared by newInstance, which writes them, and by onCreate and the lazy
     * colour fields, which read them.
     */
    companion object{

        private const val TAG = "Top Categories popup"
        private const val KEY_TITLEBAR_TEXT_COLOR = "TITLEBAR TEXT COLOR"
        private const val KEY_TITLEBAR_BACKGROUND = "TITLEBAR BACKGROUND COLOR"
        private const val KEY_primaryTintTextColor= "primary tint text color"
        private const val KEY_ALL_CATEGORIES = "all categories"
        private const val KEY_CURRENT_SELECTED_CATEGORIES = "currently selected categories"
        private const val KEY_BORDER_COLOR = "border_color"
        private const val KEY_BG_COLOR = "BG_color"
        private const val KEY_TINT_COLOR = "tint_color"
        private const val KEY_PRIMARY_TEXT_COLOR = "primary_text_color"
        private const val KEY_SECONDARY_TEXT_COLOR = "secondary_text_color"
        private const val KEY_TERTIARY_TEXT_COLOR = "tertiary_text_color"
        private const val KEY_SECONDARY_TINT_COLOR = "secondary_tint_color"
        private const val KEY_TERTIARY_TINT_COLOR = "tertiary_tint_color"
        private const val KEY_CARD_POSITION = "card position"
        private const val KEY_IMAGE_MASK_ENABLED = "imageMaskEnabled"
        private const val KEY_INTERNAL_NAME = "internalName"
        private const val KEY_SECONDARY_TINT_TEXT_COLOR = "secondary tint text color"
        private const val KEY_ADDITIONAL_CARD_DATA = "additional card data"

        /**
         * Builds the fragment with all of its inputs in the argument Bundle, so a fragment
         * recreated from its arguments is restored the same way.
         */
        @JvmStatic
        fun newInstance(allCategories: ArrayList<TopCategoriesCardItem>,
                        currentSelectedCategories: ArrayList<TopCategoriesCardItem>,
                        @ColorInt borderColor: Int,
                        @ColorInt backgroundColor: Int,
                        @ColorInt tintColor: Int,
                        @ColorInt primaryTextColor: Int,
                        @ColorInt secondaryTextColor: Int,
                        @ColorInt secondaryTintColor: Int,
                        @ColorInt tertiaryTintColor: Int,
                        @ColorInt tertiaryTextColor: Int,
                        cardPosition: Int,
                        imageMaskEnabled: Boolean,
                        internalName: String,
                        act: Activity?,
                        @ColorInt primaryTintTextColor: Int,
                        @ColorInt secondaryTintTextColor: Int,
                        additionalData:HashMap<String, String>
        ): SelectTopCategoryListDialogFragment {
            // The title-bar colours are taken from the activity at creation time and stored as
            // arguments, not read again later.
            val titlebarTextColor: Int
            val titlebarBackgroundColor: Int

            (act as? YinzMenuActivity)?.titlebar.let {
                // The title bar's colour is used only when act is a YinzMenuActivity with a title
                // bar whose background is a ColorDrawable. In every other case, tintColor is used.
                titlebarBackgroundColor = it?.background?.let { background ->
                    (background as? ColorDrawable)?.color
                } ?: tintColor

                // Without a title bar, the header text falls back to the primary text colour.
                titlebarTextColor = it?.titleTextColor ?: primaryTextColor
            }

            val args = Bundle()
            val fragment = SelectTopCategoryListDialogFragment()
            args.apply {
                putSerializable(KEY_ALL_CATEGORIES, allCategories)
                putSerializable(KEY_CURRENT_SELECTED_CATEGORIES, currentSelectedCategories)
                putInt(KEY_BG_COLOR, backgroundColor)
                putInt(KEY_BORDER_COLOR, borderColor)
                putInt(KEY_TINT_COLOR, tintColor)
                putInt(KEY_PRIMARY_TEXT_COLOR, primaryTextColor)
                putInt(KEY_SECONDARY_TEXT_COLOR, secondaryTextColor)
                putInt(KEY_SECONDARY_TINT_COLOR, secondaryTintColor)
                putInt(KEY_TERTIARY_TINT_COLOR, tertiaryTintColor)
                putInt(KEY_CARD_POSITION, cardPosition)
                putInt(KEY_TERTIARY_TEXT_COLOR, tertiaryTextColor)
                putBoolean(KEY_IMAGE_MASK_ENABLED, imageMaskEnabled)
                putString(KEY_INTERNAL_NAME, internalName)
                putInt(KEY_TITLEBAR_BACKGROUND, titlebarBackgroundColor)
                putInt(KEY_TITLEBAR_TEXT_COLOR, titlebarTextColor)
                putInt(KEY_primaryTintTextColor, primaryTintTextColor)
                putInt(KEY_SECONDARY_TINT_TEXT_COLOR, secondaryTintTextColor)
                putSerializable(KEY_ADDITIONAL_CARD_DATA, additionalData)

            }

            fragment.apply{
                arguments = args
                // Applies the custom bottom-sheet style used when the dialog is created.
                setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
            }
            return fragment
        }

    }
}
