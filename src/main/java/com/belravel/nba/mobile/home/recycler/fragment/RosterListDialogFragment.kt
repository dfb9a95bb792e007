/*
 * Shows a bottom-sheet grid of players that the user can mark as favorites, then passes the chosen
 * player ids to the app's URL action handler when the accept button is pressed. newInstance packs
 * the player lists, colors, titles and card position into the fragment arguments. onCreate unpacks
 * them, seeds the selection from cached favorite ids, and starts a roster download when no players
 * were passed in. The grid is built by setupRosterItems, called from onViewCreated when players
 * are already present or from the download callback once they are parsed. Two id lists run through
 * these steps: a fixed snapshot of the starting selection and a working copy that taps edit,
 * compared on accept to decide whether anything is reported.
 */
package com.belravel.nba.mobile.home.recycler.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.NestedScrollView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import com.belravel.common.android.activity.YinzActivity
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.network.RxAsyncNetworkTask
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.AutoResizeFontTextView
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.makeInvisible
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.xml.NodeFactory
import com.belravel.nba.mobile.analytics.cardsredesign.RedesignAnalyticsManager
import com.belravel.nba.mobile.analytics.cardsredesign.RedesignAnalyticsReporter
import com.belravel.nba.mobile.home.recycler.utils.RosterListFavoritingHelper
import com.belravel.nba.mobile.personalization.FavoritePlayersSingleton
import com.belravel.nba.mobile.personalization.interfaces.RosterListDialogClosedListener
import com.belravel.nba.mobile.roster.data.SortRosterData
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobile.statistics.data.StatsPlayerWrapper
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

import de.hdodenhof.circleimageview.CircleImageView

import java.io.IOException

import okhttp3.Request
import okhttp3.Response

/**
 * Build it through newInstance, because the lateinit lists below are assigned only inside
 * onCreate's arguments block and onCreateView reads allCategories right away.
 */
class RosterListDialogFragment : BottomSheetDialogFragment() {
    private lateinit var categoriesContainer: GridLayout
    private lateinit var header: FontTextView
    private lateinit var title: FontTextView
    private lateinit var description: FontTextView
    private lateinit var acceptButton: FontTextView
    private lateinit var fragmentContainer: ViewGroup
    private lateinit var inflater: LayoutInflater

    /**
     * Players shown in the grid; taken from the arguments, or filled by getRosterList when that
     * list arrives empty.
     */
    private lateinit var allCategories: ArrayList<StatisticsPlayer>
    /**
     * Ids selected when the dialog opened; never edited afterwards, so the accept button can tell
     * whether the user changed anything.
     */
    private lateinit var currentSelectedCategories: ArrayList<String>
    /**
     * Ids the user has selected so far; grid taps add and remove entries, and the accept button
     * sends this list.
     */
    private lateinit var newlySelectedCategories: ArrayList<String>

    /**
     * The color fields hold 0 until onCreate copies them from the arguments.
     */
    private var BACKGROUND = 0
    private var TINT = 0
    private var borderColor = 0
    private var SECONDARY_TEXT = 0
    private var secondaryTintColor = 0
    private var primaryTextColor = 0
    /**
     * The lazy titlebar and primary tint colors are first read in setupRosterItems, after onCreate
     * has set primaryTextColor and TINT, so their fallbacks hold real colors; newInstance always
     * stores these keys, so the fallbacks apply only when the arguments are missing.
     */
    private val titlebarTextColor: Int by lazy { arguments?.getInt(KEY_TITLEBAR_TEXT_COLOR) ?: primaryTextColor}
    private val titlebarBackground: Int by lazy { arguments?.getInt(KEY_TITLEBAR_BACKGROUND) ?: TINT}
    /**
     * The default passed to getInt is used only when the key is absent from the arguments.
     */
    private val primaryTintTextColor: Int by lazy { arguments?.getInt(KEY_primaryTintTextColor,primaryTextColor) ?: primaryTextColor }
    private var secondaryTintTextColor = 0
    private lateinit var reporter: RedesignAnalyticsReporter
    private var TERTIARY_TEXT = 0

    private var tertiaryTintColor = 0
    private var imageMaskEnabled = true
    private var internalName = ""
    private lateinit var helper: RosterListFavoritingHelper

    private var headerTitle = ""
    private var contentTitle = ""
    private var contentDescription = ""

    /**
     * Appended to the favorite-players action URL as cardPosition.
     */
    private var cardPosition = 0

    /**
     * Held so onDismiss can cancel a roster download that is still pending.
     */
    private var rosterNetworkTask: RxAsyncNetworkTask? = null

    companion object {
        private const val KEY_ALL_CATEGORIES = "all categories"
        private const val KEY_CURRENT_SELECTED_CATEGORIES = "currently selected categories"
        private const val KEY_BORDER_COLOR = "border_color"
        private const val KEY_BG_COLOR = "BG_color"
        private const val KEY_TINT_COLOR = "tint_color"
        private const val KEY_primaryTintTextColor = "primary tint text color"
        private const val KEY_TITLEBAR_BACKGROUND = "TITLEBAR BACKGROUND COLOR"
        private const val KEY_TITLEBAR_TEXT_COLOR = "TITLEBAR TEXT COLOR"
        private const val KEY_SECONDARY_TINT_TEXT_COLOR = "secondary tint text color"
        private const val KEY_PRIMARY_TEXT_COLOR = "primary_text_color"
        private const val KEY_SECONDARY_TEXT_COLOR = "secondary_text_color"
        private const val KEY_SECONDARY_TINT_COLOR= "secondary_tint_color"
        private const val KEY_CARD_POSITION = "card position"
        private const val KEY_TERTIARY_TEXT_COLOR = "tertiary_text_color"
        private const val KEY_TERTIARY_TINT_COLOR = "tertiary_tint_color"
        private const val KEY_IMAGE_MASK_ENABLED = "imageMaskEnabled"
        private const val KEY_INTERNAL_NAME = "internalName"
        private const val KEY_HEADER_TITLE = "Header Title"
        private const val KEY_CONTENT_TITLE = "Content Title"
        private const val KEY_CONTENT_DESCRIPTION = "Content Description"
        private const val TAG = "Top Categories popup"

        @JvmStatic
        fun newInstance(
            allCategories: ArrayList<StatisticsPlayer>, currentSelectedCategories: ArrayList<StatisticsPlayer>,
            borderColor: Int, backgroundColor: Int,
            tintColor: Int, primaryTextColor: Int,
            secondaryTextColor: Int, secondaryTintColor: Int,
            tertiaryTintColor: Int,
            tertiaryTextColor: Int, cardPosition: Int, imageMaskEnabled: Boolean, internalName:String,act: Activity?, primaryTintTextColor: Int, secondaryTintTextColor: Int, headerTitle: String, title: String, description: String
        ): RosterListDialogFragment {
            // The title bar colors are taken only from a YinzMenuActivity; any other or null
            // activity leaves titlebar null and the tint and primary text colors are stored
            // instead.
            val titlebar = if (act is YinzMenuActivity) act.titlebar else null
            val dialogFragment = RosterListDialogFragment()
            val args = Bundle()
            // The player lists are wrapped in StatsPlayerWrapper so they can be stored as a
            // Serializable value; onCreate casts the all-categories entry back to that type.
            args.putSerializable(KEY_ALL_CATEGORIES, StatsPlayerWrapper(allCategories))
            args.putSerializable(KEY_CURRENT_SELECTED_CATEGORIES, StatsPlayerWrapper(currentSelectedCategories))
            args.putInt(KEY_BG_COLOR, backgroundColor)
            args.putInt(KEY_BORDER_COLOR, borderColor)
            args.putInt(KEY_TINT_COLOR, tintColor)
            args.putInt(KEY_PRIMARY_TEXT_COLOR, primaryTextColor)
            args.putInt(KEY_SECONDARY_TEXT_COLOR, secondaryTextColor)
            args.putInt(KEY_SECONDARY_TINT_COLOR, secondaryTintColor)
            args.putInt(KEY_TERTIARY_TINT_COLOR, tertiaryTintColor)
            args.putInt(KEY_CARD_POSITION, cardPosition)
            args.putInt(KEY_TERTIARY_TEXT_COLOR, tertiaryTextColor)
            args.putBoolean(KEY_IMAGE_MASK_ENABLED, imageMaskEnabled)
            args.putString(KEY_INTERNAL_NAME, internalName)
            // A title bar whose background is a ColorDrawable gives its color; any other
            // background or no title bar stores tintColor instead.
            args.putInt(KEY_TITLEBAR_BACKGROUND, (titlebar?.background as? ColorDrawable)?.color ?: tintColor)
            args.putInt(KEY_TITLEBAR_TEXT_COLOR, titlebar?.titleTextColor ?: primaryTextColor)
            args.putInt(KEY_primaryTintTextColor, primaryTintTextColor)
            args.putInt(KEY_SECONDARY_TINT_TEXT_COLOR, secondaryTintTextColor)
            args.putString(KEY_HEADER_TITLE, headerTitle)
            args.putString(KEY_CONTENT_TITLE, title)
            args.putString(KEY_CONTENT_DESCRIPTION, description)
            dialogFragment.arguments = args
            // The style must be set before the dialog is created, so it is applied here instead of
            // in onCreate.
            dialogFragment.setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
            return dialogFragment
        }
    }


    /**
     * Copies every argument into fields before super.onCreate, so the values are in place for
     * onCreateView and any later setupRosterItems call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val bundle = arguments
        bundle?.apply {
            helper = RosterListFavoritingHelper(context)
            reporter = RedesignAnalyticsManager as RedesignAnalyticsReporter
            // A null or wrongly typed entry here throws, so the arguments must come from
            // newInstance.
            val wrapper = getSerializable(KEY_ALL_CATEGORIES) as StatsPlayerWrapper
            allCategories = wrapper.statisticsPlayers
            // An empty player list starts the download; the grid is then built from the network
            // callback, not from onViewCreated.
            if (allCategories.size == 0) {
                getRosterList()
            }
            borderColor = getInt(KEY_BORDER_COLOR)
            BACKGROUND = getInt(KEY_BG_COLOR)
            TINT = getInt(KEY_TINT_COLOR)
            primaryTextColor = getInt(KEY_PRIMARY_TEXT_COLOR)
            SECONDARY_TEXT = getInt(KEY_SECONDARY_TEXT_COLOR)
            TERTIARY_TEXT = getInt(KEY_TERTIARY_TEXT_COLOR)
            secondaryTintColor = getInt(KEY_SECONDARY_TINT_COLOR)
            tertiaryTintColor = getInt(KEY_TERTIARY_TINT_COLOR)
            cardPosition = getInt(KEY_CARD_POSITION)
            imageMaskEnabled = getBoolean(KEY_IMAGE_MASK_ENABLED)
            internalName = getString(KEY_INTERNAL_NAME).toString()
            // Both id lists start empty on each onCreate, so selections come only from the
            // favorites cache below.
            currentSelectedCategories = arrayListOf()
            newlySelectedCategories = arrayListOf()
            secondaryTintTextColor = getInt(KEY_SECONDARY_TINT_TEXT_COLOR)
            headerTitle = getString(KEY_HEADER_TITLE).toString()
            contentTitle = getString(KEY_CONTENT_TITLE).toString()
            contentDescription = getString(KEY_CONTENT_DESCRIPTION).toString()

            // Cached favorites are loaded only when FavoritePlayersSingleton.canAddFavoritePlayer
            // allows it; otherwise the dialog opens with nothing selected.
            if (FavoritePlayersSingleton.canAddFavoritePlayer(requireContext())) {
                DLog.v(TAG, "Cached category selections available for this user")
                currentSelectedCategories.addAll(
                    FavoritePlayersSingleton.getPrefsFavoritePlayerIds(requireContext()).orEmpty()
                        .filter { id ->
                            // While no categories are loaded yet, every cached id is kept
                            allCategories.size == 0 || allCategories.any { it.id == id }
                        }
                )
                // The working list starts as a copy of the snapshot, so an accept with no taps
                // finds the two equal and reports nothing.
                newlySelectedCategories.addAll(currentSelectedCategories)

            }
        }

        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so it is removed when the fragment is
        // destroyed; back presses go to YinzActivity.handleBackPress, and with any other activity
        // this enabled callback takes the press and does nothing.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentActivity = activity
                if (currentActivity is YinzActivity) currentActivity.handleBackPress()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.roster_list_dialog_fragment, container, false).apply {

        fragmentContainer = findViewById(R.id.roster_list_dialog_fragment)
        val scrollView = findViewById<NestedScrollView>(R.id.roster_scrollview)
        // if roster list isn't loaded yet then use a full size view
        if ( allCategories.size == 0 ) {
            // While players are still loading, the sheet fills the parent and the scroll area gets
            // a fixed height of 550 dp, converted to pixels, so the sheet does not open collapsed
            // around an empty grid.
            fragmentContainer.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scrollView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPixels(550))
        }

        fragmentContainer.background = GradientDrawable().getStyledRectangleDrawable(BACKGROUND, 0, 0, 10)

        header = findViewById(R.id.roster_list_header_text)
        title = findViewById(R.id.roster_list_dialog_fragment_title)
        description = findViewById(R.id.roster_list_dialog_fragment_description)
        categoriesContainer = findViewById(R.id.roster_list_dialog_fragment_categories_container)
        acceptButton = findViewById(R.id.card_button)
        // Kept in a field because setupRosterItems may run later from the download callback, where
        // no inflater is passed in.
        this@RosterListDialogFragment.inflater = inflater

        dialog?.apply{
            // remove the title from dialog fragment
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent window lets the container's own rounded background show at the
            // corners.
            this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Update the fragment if all categories are already loaded
        if (allCategories.size != 0) setupRosterItems()
    }

    /**
     * Notifies a listening activity first, then cancels any pending roster download before the
     * normal dismissal runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val currentActivity = activity
        if (currentActivity is RosterListDialogClosedListener) {
            currentActivity.handleDialogClose(dialog)
        }
        rosterNetworkTask?.cancel()
        super.onDismiss(dialog)
    }

    /**
     * Shows one error dialog for every failure path: download failure, parse failure, an empty
     * roster, and a tap past the favorite limit.
     */
    private fun throwErrorPopup(){
        val builder = AlertDialog.Builder(activity)
            builder.setTitle(resources.getString(R.string.top_category_error_title))
                    .setMessage(resources.getString(R.string.card_f43_error_message))
                    .setPositiveButton(resources.getString(R.string.top_category_error_button_text)) { dialog, _ -> dialog.cancel() }

            // The dialog is shown on the UI thread because this can be called from the network
            // callback; a BadTokenException, raised when the window can no longer show dialogs, is
            // dropped without logging, while any other exception is logged.
            activity?.runOnUiThread {
                try {
                    val dialog = builder.create()
                    dialog.show()

                } catch (e: WindowManager.BadTokenException) {
                }catch (e: Exception) {
                    DLog.v("CAUGHT EXCEPTION THROWING POPUP")
                }
            }
    }

    private fun getRosterList(){
        // Builds the request URL from the configured base URL plus the sort-roster path, then adds
        // the default query parameters.
        val finalUrl = ConnectionFactory.addQueryParameters(Config.getBaseUrl() + getString(R.string.LOADING_PATH_SORT_ROSTER),ConnectionFactory.DEFAULT_PARAMETERS)
        val base = Request.Builder()
        val request: Request = base.url(finalUrl)
            .build()

        rosterNetworkTask = RxAsyncNetworkTask(request).execute(
            object : RxAsyncNetworkTask.Callback {
                //Handle any RxAsyncNetworkTask errors or responses in this callback
                override fun onResponse(response: Response) {
                    // Only a successful response is parsed; other statuses return without changing
                    // the grid or showing the error dialog.
                    if (response.isSuccessful) {
                        try {
                            // The body is parsed as an XML node tree and turned into roster
                            // sections; only an IOException is caught here.
                            val rosterData = SortRosterData(NodeFactory.nodeFromString(response.body!!.string()))
                            // Players are appended section by section, with each one tagged with
                            // its section index; for example, sections with two players and then
                            // one player add three entries with sectionOrder 0, 0 and 1.
                            rosterData.sections.forEachIndexed { sectionOrder, rosterDataSection ->
                                for (player in rosterDataSection.players) {
                                    player.sectionOrder = sectionOrder
                                    allCategories.add(player)
                                    player.isHeader = false
                                }
                            }
                            // Builds the grid now that the players exist, since onViewCreated
                            // skipped it while the list was empty.
                            setupRosterItems()
                        } catch (e: IOException) {
                            throwErrorPopup()
                            DLog.v("CAUGHT PARSING ROSTER DATA")
                            e.printStackTrace();
                        }
                    }
                }


                // A network failure shows the error dialog and leaves the grid empty.
                override fun onFailure(e: IOException?) {
                    throwErrorPopup()
                    DLog.v("CAUGHT FETCHING ROSTER DATA FROM SERVER")
                    e?.printStackTrace();
                }
        } )
    }

    /**
     * Styles the header, title and description, then fills the grid with one tappable cell per
     * player and wires the accept button; it clears the grid first, so running it again does not
     * duplicate cells.
     */
    private fun setupRosterItems(){
        header.setTextColor(titlebarTextColor)
        header.backgroundTintList = ColorStateList.valueOf(titlebarBackground)
        // A blank header, title or description falls back to the matching string resource.
        header.text = headerTitle.ifBlank { resources.getString(R.string.card_f43_popup_header) }

        title.setTextColor(primaryTextColor)
        title.text = contentTitle.ifBlank { resources.getString(R.string.card_f43_popup_title) }

        description.setTextColor(SECONDARY_TEXT)
        description.text = contentDescription.ifBlank { resources.getString(R.string.card_f43_popup_description) }

        categoriesContainer.removeAllViews()

        // If we have categories to display, inflate them and add to the GridLayout
        if(allCategories.size != 0) {
            // Fixed column count, since sizing the grid dynamically by screen size is difficult
            categoriesContainer.columnCount = 4
            // With four columns, ten players fill two full rows and a third row of two cells.
            for (player in allCategories) {
                val playerGridItem: ConstraintLayout =  inflater.inflate(R.layout.card_f43_roster_item, categoriesContainer, false) as ConstraintLayout
                val favIcon = playerGridItem.findViewById<CircleImageView>(R.id.card_roster_menu_item_icon)
                val favoriteOverlayIcon = playerGridItem.findViewById<ImageView>(R.id.card_roster_menu_item_favorite)
                val playerName = playerGridItem.findViewById<AutoResizeFontTextView>(R.id.card_roster_item_name)
                playerName.show()
                playerName.text = player.lastName
                playerName.isAllCaps = true

                // Add the picture to the Imageview
                if (player.imageUrl.isNotBlank()) {
                    // The URL is trimmed before loading; a blank URL leaves the icon without a
                    // picture.
                    Picasso.get().load(player.imageUrl.trim()).into(favIcon)
                }

                playerName.setTextColor(primaryTextColor)

                // If category is already selected
                if (newlySelectedCategories.contains(player.id)) {
                    // The image tint is applied only when image masking is enabled; without it the
                    // picture keeps its own colors and only the ring and overlay show the
                    // selection.
                    if (imageMaskEnabled) {
                        ImageViewCompat.setImageTintList(favIcon, ColorStateList.valueOf(BACKGROUND))
                    }
                    favIcon.background = resources.getDrawable(R.drawable.f43_selected)
                    favIcon.background.setTint(secondaryTintTextColor)
                    favoriteOverlayIcon.show()
                    favoriteOverlayIcon.background.setTint(secondaryTintColor)
                    // The tag holds this cell's selection state as a Boolean, and the click
                    // listener reads and flips it.
                    playerGridItem.tag = true
                } else {
                    if (imageMaskEnabled) {
                        ImageViewCompat.setImageTintList(favIcon, ColorStateList.valueOf(primaryTextColor))
                    }
                    favIcon.background = resources.getDrawable(R.drawable.f43_unselected)
                    favIcon.background.setTint(tertiaryTintColor)
                    // makeInvisible is used here and not a gone state, so both states keep the
                    // same cell layout.
                    favoriteOverlayIcon.makeInvisible()
                    playerGridItem.tag = false
                }

                // Add the onClick Listener to each  category
                playerGridItem.setOnClickListener {
                    // Each tap flips between the two styles set above and keeps the tag and
                    // newlySelectedCategories in step.
                    val selected = it.tag as Boolean
                    if (selected) { // Handle removing the category from the selected list
                        if (imageMaskEnabled) {
                            ImageViewCompat.setImageTintList(favIcon, ColorStateList.valueOf(primaryTextColor))
                        }
                        favIcon.background = resources.getDrawable(R.drawable.f43_unselected)
                        favIcon.background.setTint(tertiaryTintColor)
                        favoriteOverlayIcon.makeInvisible()
                        it.tag = false
                        newlySelectedCategories.remove(player.id)
                    } else { // Handle selecting the category and adding it to the list
                        // A new selection is allowed only while the list is below the
                        // fav_player_max_count resource; for example, with a limit of 5 and five
                        // ids selected, a sixth tap shows the error dialog and changes nothing.
                        if (newlySelectedCategories.size < (resources.getInteger(R.integer.fav_player_max_count))) {
                            if (imageMaskEnabled) {
                                ImageViewCompat.setImageTintList(favIcon, ColorStateList.valueOf(BACKGROUND))
                            }
                            favIcon.background = resources.getDrawable(R.drawable.f43_selected)
                            favIcon.background.setTint(secondaryTintTextColor)
                            favoriteOverlayIcon.show()
                            favoriteOverlayIcon.background.setTint(secondaryTintColor)
                            it.tag = true
                            newlySelectedCategories.add(player.id)
                        } else {
                            throwErrorPopup()
                        }
                    }
                }

                // Create the layout parameter
                val lp = GridLayout.LayoutParams()
                lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f) // Weighted column so the items share the row width
                playerGridItem.layoutParams = lp
                categoriesContainer.addView(playerGridItem)
            }

            // The accept button is wired only when players exist; with an empty roster it keeps no
            // click handler from this method.
            acceptButton.setTextColor(primaryTintTextColor)
            // Save the selection when the button is pressed
            acceptButton.setOnClickListener { view ->
                // Report analytics and resolve the favorite players action when the selected list changed
                if(!helper.areEqual(currentSelectedCategories, newlySelectedCategories, { comp1, comp2 -> (comp1 as String).compareTo(comp2 as String) })){
                    // The list sent on accept must not exceed the same limit that taps enforce.
                    if (newlySelectedCategories.size <= this@RosterListDialogFragment.requireContext().resources.getInteger(R.integer.fav_player_max_count)) {
                        reporter.reportCurrSelectedCategories(newlySelectedCategories, Config.APP_ID)
                        YCUrlResolver.get().resolveUrl("yc://action/FAV_PLAYERS?ids=" + TextUtils.join(",", newlySelectedCategories) + "&cardPosition="+ cardPosition, context)
                    }
                }
                // Accept always closes the sheet, whether or not anything was reported, which also
                // triggers onDismiss.
                dismiss()
            }
            acceptButton.background = GradientDrawable().getStyledRectangleDrawable(TINT, TINT, 0, 19)

        } else { // If there aren't any categories to show, throw popup error
            throwErrorPopup()
        }
    }
}
