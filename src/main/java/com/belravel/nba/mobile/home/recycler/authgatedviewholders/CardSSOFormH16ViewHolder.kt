/*
 * Shows a profile form card in a recycler list: it gathers the fields of every page of the card's
 * info-gate data, fetches their current values per read segment, builds rows of field views, shows
 * a weighted completion percentage and saves edits grouped by write segment. bind sets the style,
 * makes a fresh parentJob, then either asks the loader for data or binds the form, and finally
 * re-registers the RxBus listeners. Server values (oldProfileData) and pending edits
 * (newProfileData) live on layoutHelper and are read by the fetch, inflate, image and save paths
 * alike. Caches keyed by adapter position keep edits, the headshot bitmap and the collapse state
 * across rebinds. bind must run before anything that reads layoutStyle or parentJob, and
 * onDetachedFromWindow cancels that job and drops the listeners.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.squareup.picasso.Picasso
import com.belravel.common.android.bus.events.UserActionUpdateEvent
import com.belravel.common.android.bus.events.UserCaptureImageEvent
import com.belravel.common.android.bus.events.UserProfileRemoveImage
import com.belravel.common.android.bus.events.UserSelectedImageEvent
import com.belravel.common.android.ui.getStyledCircleDrawable
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.ProgressSpinner
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.KeyValuePair
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.accounts.events.ForceRefreshCardsListEvent
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobile.home.recycler.utils.CardSSOFormH16LayoutInflater
import com.belravel.nba.mobile.home.recycler.utils.CardSSONetworkHelper
import com.belravel.nba.mobile.home.recycler.utils.ProfileUpdateListener
import com.belravel.nba.mobile.home.recycler.utils.UserProfileImageUpdateHelper
import com.belravel.nba.mobile.infogate.data.InfoGateData
import com.belravel.nba.mobile.infogate.data.InfoGateFieldData
import com.belravel.nba.mobile.ui.ImageViewCircleTransformer
import com.belravel.nba.mobileapp.R

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import rx.subscriptions.CompositeSubscription

/**
 * The init block throws when viewHolderCache is null; loader, provider and popup may be null, and
 * their uses are guarded with safe calls or null checks.
 */
class CardSSOFormH16ViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    viewHolderCache: ViewHolderCacheProvider?,
    private val provider: MiscDataProvider?,
    private val popup: RedesignCardsListPopup?
) : BaseViewHolder(itemView), ProfileUpdateListener, CoroutineScope {

    /**
     * Built on each access from the current parentJob, so launch uses the job of the latest bind;
     * before the first bind the lateinit parentJob throws on access, and after detach the
     * cancelled job stops new launches until bind replaces it.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    /**
     * Set only in setUpSSoFormHeader when the progress bar is enabled; while false,
     * collapseSSOForm returns without changing anything.
     */
    private var isCollapsable = false

    /**
     * Fields of all pages in page order, replaced on each bindSSOFormData; inflateSSOFormLayout,
     * calculateWeights and getProfileData all read it.
     */
    internal var fieldList: MutableList<InfoGateFieldData> = mutableListOf()

    internal val networkHelper: CardSSONetworkHelper = CardSSONetworkHelper(this)

    /**
     * Holds oldProfileData (server values) and newProfileData (pending edits), which this class
     * reads and writes throughout.
     */
    internal val layoutHelper: CardSSOFormH16LayoutInflater = CardSSOFormH16LayoutInflater(
        inflater,
        context,
        provider,
        this,
        this
    )

    /**
     * Keys counted as filled; calculateWeights sums the weights of fields whose key is in this
     * set.
     */
    private val ssoFormAvailableField: MutableSet<String> = mutableSetOf()
    /**
     * Set by inflateSSOFormLayout to the headshot field it meets; while null, selected or removed
     * images are not saved.
     */
    private var headshotField: InfoGateFieldData? = null

    protected val userProfileImageUpdateHelper = UserProfileImageUpdateHelper()

    /**
     * layoutStyle and parentJob are assigned in bind; subscription holds the RxBus registrations
     * so they can be dropped together.
     */
    private lateinit var layoutStyle: Style
    private val subscription = CompositeSubscription()
    private lateinit var parentJob: Job

    /**
     * Kept in 0..100 by calculateWeights and shown by updateProfileProgress.
     */
    private var progressPercentage = 0

    /** Restyles the card when its size changes; added once however often the card binds. */
    private val restyleOnSizeChange = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) updateStyling(layoutStyle)
    }

    //Cache Maps
    private val ssoFormCache: MutableMap<Int, Map<String, String>?>
    /**
     * Bitmap last saved for the headshot at a position, or null after removal; a null entry makes
     * setUpHeadShot load from the server URI instead.
     */
    private val profileImageCache: MutableMap<Int, Bitmap?>
    /**
     * true means collapsed; the first bind of a position seeds it from meta.collapseByDefault.
     */
    private val collapseStateCache: MutableMap<Int, Boolean?>

    // SSO Form
    private val ssoFormLayout: LinearLayout = itemView.findViewById(R.id.card_sso_form_fields)
    /**
     * The whole header is the collapse toggle when the form is collapsible.
     */
    private val ssoFormHeader: LinearLayout = itemView.findViewById(R.id.card_sso_form_header_container)
    private val ssoFormHeadShotContainer: ViewGroup = ssoFormHeader.findViewById(R.id.sso_form_profile_image_container)
    private val ssoFormHeadShot: ImageView = ssoFormHeader.findViewById(R.id.sso_form_field_image)
    private val ssoFormCollapseIcon: ImageView = ssoFormHeader.findViewById(R.id.sso_form_collapse_icon)
    private val ssoFormHeadShotEdit: ImageView = ssoFormHeader.findViewById(R.id.sso_form_field_image_edit)
    private val ssoFormProgressPrompt: TextView = ssoFormHeader.findViewById(R.id.sso_form_field_helper_text)
    private val ssoFormProgressText: TextView = ssoFormHeader.findViewById(R.id.sso_form_progress_text)
    private val ssoFormProgressBar: LinearProgressIndicator = ssoFormHeader.findViewById(R.id.sso_form_progress_bar)

    private val button: TextView = itemView.findViewById(R.id.card_sso_form_button)
    private val spinner: ProgressSpinner = itemView.findViewById(R.id.h16_spinner)
    private val spinnerContainer: ViewGroup = itemView.findViewById(R.id.h16_spinner_frame)

    /**
     * The three caches come from the provider rather than the holder, so their entries outlive
     * recycling of this holder.
     */
    init {
        if (viewHolderCache == null) {
            throw IllegalArgumentException("Must provide sso form cache")
        }
        ssoFormCache = viewHolderCache.h16SSOFormCache
        profileImageCache = viewHolderCache.h15ProfileImageCache
        collapseStateCache = viewHolderCache.cardCollapseStateCache
    }

    /**
     * Order matters: updateStyling runs with the incoming style, then layoutStyle is stored for
     * later calls such as setUpSSoFormHeader and setButtonState.
     */
    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        layoutStyle = card.style
        // A new Job per bind, because onDetachedFromWindow cancels the previous one and a
        // cancelled job cannot start children.
        parentJob = Job()

        // Without info-gate data the loader is asked for it; with data, the form is bound only
        // when there is at least one page.
        if (Card.getInfoGateDataItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            val data: InfoGateData? = Card.getInfoGateDataItem(card)
            if (data != null && data.pages?.isNotEmpty() == true) {
                bindSSOFormData(data, card)
            }
        }

        // Removing before adding keeps a single copy of the listener however many times the card
        // binds.
        cardView.removeOnLayoutChangeListener(restyleOnSizeChange)
        cardView.addOnLayoutChangeListener(restyleOnSizeChange)
        // Initialize listeners
        subscription.clear()
        handleUpdateUserActions()
        handleUserCaptureImageEvent()
        handleUserSelectedImageEvent()
        handleUserProfileImageRemoval()

    }

    /**
     * Sets analytics, merges the fields of all pages, restores cached edits, builds the form and
     * sets up the header from the first page's meta.
     */
    private fun bindSSOFormData(infoGateData: InfoGateData, card: ShadowCard) {

        //set up analytics
        val analyticsTypeMinorForCard = cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
            card.contentType,
            card.analyticsId,
            card.carouselPosition,
            ""
        )
        // The analytics minor type is built from the card's content type, id and carousel position
        // with an empty final argument.
        overrideAnalyticsTypeMinor(analyticsTypeMinorForCard)


        // Make a combined list of all fields
        val fieldList: MutableList<InfoGateFieldData> = ArrayList()
        // Null pages and pages without fields are skipped; pages A (2 fields), null, B (0 fields),
        // C (1 field) give a list of 3.
        for (page in infoGateData.pages) {
            if (page == null || page.fields == null) continue
            if (page.fields.isEmpty()) continue
            fieldList.addAll(page.fields)
        }
        this.fieldList = fieldList

        //If cache has data then load it into the layout
        if (ssoFormCache.containsKey(adapterPosition) && ssoFormCache[adapterPosition] != null) {
            DLog.v("CardSSOFormH16", "Fetch profile data from cache")
            // A mutable copy of the cached edits becomes newProfileData, so the save button starts
            // enabled and later edits do not write into the cached map.
            layoutHelper.newProfileData = ssoFormCache[adapterPosition]!!.toMutableMap()
        }

        // With no fields, no button state, click handler or profile fetch is set up.
        if (!this.fieldList.isNullOrEmpty()) {
            createFormCollection()
        }

        // bind only calls this method when pages is non-empty, so index 0 exists.
        val meta = infoGateData.pages[0].meta;

        setUpSSoFormHeader(meta)
    }

    private fun setUpSSoFormHeader(meta: InfoGateData.Page.Meta) {
        // The edit badge is a circle filled and stroked with the tertiary tint, with its icon
        // tinted to the card background.
        ssoFormHeadShotEdit.background = GradientDrawable().getStyledCircleDrawable(
            layoutStyle.getCardTertiaryTintColor(context),
            layoutStyle.getCardTertiaryTintColor(context),
            1
        )
        ssoFormHeadShotEdit.setColorFilter(layoutStyle.getCardBGColor(context))

        // With the progress bar off, the progress views and collapse icon are hidden.
        if (meta.progressBarEnabled) {
            ssoFormProgressPrompt.setTextColor(this.layoutStyle.getCardPrimaryTextColor(context))
            ssoFormProgressPrompt.text = meta.progressPrompt

            ssoFormCollapseIcon.setColorFilter(layoutStyle.getCardTertiaryTintColor(context))

            // updating style to the SSO form view
            ssoFormProgressText.setTextColor(this.layoutStyle.getCardSecondaryTextColor(context))
            ssoFormProgressBar.setIndicatorColor(this.layoutStyle.getCardSecondaryTintTextColor(context))
            ssoFormProgressBar.setTrackColor(this.layoutStyle.getCardPrimaryTintTextColor(context))

            ssoFormProgressText.show()
            ssoFormProgressPrompt.show()
            ssoFormProgressBar.show()

            isCollapsable = meta.collapsable
            if (meta.collapsable) {
                ssoFormCollapseIcon.show()

                // Seeded only once per position, so a user's later toggle survives rebinding.
                if (!collapseStateCache.containsKey(adapterPosition)) {
                    collapseStateCache[adapterPosition] = meta.collapseByDefault
                }

                // Apply the cached collapse state
                collapseSSOForm(collapseStateCache[adapterPosition] == true)

                //Add a click listener to the header
                ssoFormHeader.setOnClickListener {
                    // A cached true expands the form; false or null collapses it.
                    if (collapseStateCache[adapterPosition] != null && collapseStateCache[adapterPosition] == true) {
                        collapseSSOForm(false)
                    } else {
                        collapseSSOForm(true)
                    }
                }

            } else {
                ssoFormCollapseIcon.hide()
            }
        } else {
            ssoFormCollapseIcon.hide()

            ssoFormProgressText.hide()
            ssoFormProgressPrompt.hide()
            ssoFormProgressBar.hide()
        }
    }

    /**
     * Recomputes the percentage from the filled set and shows it in both the text and the bar; 40
     * is formatted through the sso_form_completed_percentage string.
     */
    private fun updateProfileProgress() {
        calculateWeights()
        ssoFormProgressText.text =
            String.format(context.getString(R.string.sso_form_completed_percentage), progressPercentage)
        ssoFormProgressBar.progress = progressPercentage
    }

    // Function to collapse the SSO form layout
    private fun collapseSSOForm(collapse: Boolean) {
        // Non-collapsible forms ignore every collapse request, including the one after a
        // successful save.
        if(!isCollapsable){
            return
        }

        Log.d("CardSSOFormH16", "collapseSSOForm() called with: collapse = $collapse")
        // The state is stored first because the header click and createFormCollection decide from
        // the cache, not from the views.
        collapseStateCache[adapterPosition] = collapse
        if (collapse) {
            button.hide()
            ssoFormLayout.hide()
            // The icon is turned 180 degrees when collapsed and back to 0 when expanded.
            ssoFormCollapseIcon.setRotation(180F)
        } else {
            button.show()
            ssoFormCollapseIcon.setRotation(0F)
            ssoFormLayout.show()
        }

        // Run after the visibility changes so the card is restyled for its new height.
        updateStyleOnSizeChanges()
    }

    // Function to create the form layout with list of segments
    private fun createFormCollection() {
        // fetch read segments

        // Construct Map<String, MutableList<InfoGateFieldData>> from fieldList using groupBy
        val readCollection = fieldList.groupBy { it.readSegment }
        // Maps each read segment to its field keys; fields f1 (segment "a", key "x") and f2
        // (segment "a", keys country "c" and zip "z") give {"a": ["x", "c", "z"]}.
        val readSegmentList = readCollection.map { it.key to getFieldList(it.value) }.toMap()

        //write segments
        val writeCollection = fieldList.groupBy { it.writeSegment }
        // Built the same way per write segment; the save button sends edits grouped by these keys.
        val writeSegmentList = writeCollection.map { it.key to getFieldList(it.value) }.toMap()

        //seperate editable and non editable fields
        val (editableField, nonEditableField) = fieldList.partition { it.editable }

        // Enabled only when edits are pending, such as cached ones restored in bindSSOFormData.
        setButtonState(layoutHelper.newProfileData.isNotEmpty())

        // The click uses the write-segment map of this bind.
        button.setOnClickListener {
            saveProfile(writeSegmentList)
        }

        // The button shows only when some field is editable and the form is not cached as
        // collapsed.
        if (editableField.isNotEmpty()) {
            if (collapseStateCache.containsKey(adapterPosition)) {
                if (collapseStateCache[adapterPosition]!!) {
                    button.hide()
                } else {
                    button.show()
                }
            } else {
                button.show()
            }
        } else {
            button.hide()
        }

        // The fetch inflates the form when it finishes.
        getProfileData(readSegmentList)
    }

    /**
     * A field's single key takes precedence; otherwise its composite keys are added in the fixed
     * order country, state, city, zip, street1, street2, section, row, seat, skipping empty ones.
     * A null list gives no keys.
     */
    private fun getFieldList(fields: List<InfoGateFieldData?>?): List<String> {
        val keys = mutableListOf<String>()

        if (fields == null) return keys
        for (field in fields) {
            if (!field!!.key.isNullOrEmpty()) {
                keys.add(field.key!!)
            } else if(field.keys != null){
                field.keys.apply {
                    if(this!!.country.isNullOrEmpty().not())
                        keys.add(this.country!!)
                    if(this.state.isNullOrEmpty().not())
                        keys.add(this.state!!)
                    if(this.city.isNullOrEmpty().not())
                        keys.add(this.city!!)
                    if(this.zip.isNullOrEmpty().not())
                        keys.add(this.zip!!)
                    if(this.street1.isNullOrEmpty().not())
                        keys.add(this.street1!!)
                    if(this.street2.isNullOrEmpty().not())
                        keys.add(this.street2!!)
                    if(this.section.isNullOrEmpty().not())
                        keys.add(this.section!!)
                    if(this.row.isNullOrEmpty().not())
                        keys.add(this.row!!)
                    if(this.seat.isNullOrEmpty().not())
                        keys.add(this.seat!!)
                }
            }
        }
        return keys
    }

    // Function to inflate the SSO form layout
    internal suspend fun inflateSSOFormLayout() {
        ssoFormLayout.removeAllViews()
        // i is the row number of the open horizontal layout, -1 before the first field or after a
        // field without a row.
        var i = -1
        var horizontalLayout: LinearLayout? = null
        Log.d("CardSSOFormH16", "inflateSSOFormLayout() called")

        //check if user has updated existing values and set them in a cached list
        for (field in fieldList) {

            // Track the fields that already hold a value
            if (layoutHelper.oldProfileData.containsKey(field.key)){
                // A field counts as filled when its server value is non-empty, unless a pending
                // edit for its key is empty.
                val value = layoutHelper.oldProfileData[field.key]
                if (value.isNullOrEmpty().not()) {
                    ssoFormAvailableField.add(field.key!!)
                    if (layoutHelper.newProfileData.containsKey(field.key)){
                        val newValue = layoutHelper.newProfileData[field.key]
                        if (newValue.isNullOrEmpty()) ssoFormAvailableField.remove(field.key!!)
                    }
                }
            }

            // The headshot type, matched without case, is drawn in the header instead of a row, so
            // the row logic is skipped.
            if (field.type.equals("headshot", true)) {
                headshotField = field
                setUpHeadShot(field)
                continue
            }

            // Consecutive fields with the same non-null row share one horizontal layout: rows 1,
            // 1, 2 give [f1, f2] and [f3], while rows 1, 2, 1 give three layouts and each null-row
            // field gets its own.
            if (field.row != null && i == field.row) {
                // Add the field to the existing horizontal layout
                if (horizontalLayout != null) {
                    val view = layoutHelper.getFieldLayoutView(field, horizontalLayout, layoutStyle)
                    if (view != null) horizontalLayout.addView(view)
                }
            } else {
                // Create a new horizontal layout and add the previous one to the parent layout
                if (horizontalLayout != null) ssoFormLayout.addView(horizontalLayout)
                i = field.row ?: -1
                horizontalLayout = LinearLayout(context)
                horizontalLayout.orientation = LinearLayout.HORIZONTAL
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                horizontalLayout.layoutParams = params

                // Add the field to the new horizontal layout
                val view = layoutHelper.getFieldLayoutView(field, horizontalLayout, layoutStyle)
                if (view != null) {
                    horizontalLayout.addView(view)
                }
            }
        }
        // The filled set was rebuilt in the loop above, so the percentage is refreshed here.
        updateProfileProgress()
        // Add the last horizontal layout to the parent layout
        if (horizontalLayout != null) ssoFormLayout.addView(horizontalLayout)
        // The rows come after the card's first layout, whose restyling (in a list measured to its
        // content, as in a popup) left borderView's own request pending, which would stop theirs.
        cardView.requestLayout()
    }

    // Function to setup the head shot field
    private fun setUpHeadShot(field: InfoGateFieldData?) {
        // Image source order: the bitmap cached for this position, then the server URI through
        // Picasso with a circle transform, then the placeholder drawable.
        ssoFormHeadShotContainer.show()

        if (profileImageCache.containsKey(adapterPosition) && profileImageCache[adapterPosition] != null) {
            ssoFormHeadShot.setImageBitmap(profileImageCache[adapterPosition]!!)
        } else {
            val uri = layoutHelper.oldProfileData[field!!.key]
            if (layoutHelper.oldProfileData.containsKey(field.key) && !uri.isNullOrEmpty()) {
                Picasso.get().load(uri)
                    .transform(ImageViewCircleTransformer())
                    .into(ssoFormHeadShot)
            } else {
                val defaultImage = R.drawable.hi_res_player_profile_placeholder
                Picasso.get().load(defaultImage).transform(ImageViewCircleTransformer())
                    .into(ssoFormHeadShot)
            }
        }

        // The edit badge follows the field's editable flag.
        if (field!!.editable) {
            ssoFormHeadShotEdit.show()
        } else {
            ssoFormHeadShotEdit.hide()
        }

        // Taps open the photo options only for an editable field and when a provider exists; the
        // 16 passed here is the value handleUserCaptureImageEvent compares with CARD_REF.
        ssoFormHeadShot.setOnClickListener {
            if (!field.editable) {
                return@setOnClickListener
            }

            if (provider != null) {
                userProfileImageUpdateHelper.photoSelectionOptionsPopup(
                    provider.parentFragmentRef,
                    layoutStyle,
                    16
                )
            }
        }
    }

    /**
     * Every non-null UserActionUpdateEvent rebuilds the form on this holder's scope, so detaching
     * cancels a pending rebuild.
     */
    private fun handleUpdateUserActions() {
        val holder = this
        subscription.add(RxBus.getInstance().register(UserActionUpdateEvent::class.java) { event: UserActionUpdateEvent? ->
            if (event == null) return@register
            launch { holder.inflateSSOFormLayout() }
        })
    }

    private fun handleUserCaptureImageEvent() {
        subscription.add(RxBus.getInstance().register(UserCaptureImageEvent::class.java) { event: UserCaptureImageEvent? ->
            if (event == null || provider == null) return@register

            val fragment = provider.parentFragmentRef
            // Permissions are requested only when CARD_REF equals 16.
            if (UserProfileImageUpdateHelper.CARD_REF == 16) {
                //Request permissions
                userProfileImageUpdateHelper.requestPhotoPermissions(fragment)
            }
        })
    }

    /**
     * Acts only for events whose fragment matches the provider's; a missing activity skips the
     * event quietly, while missing image data or a failed decode throws and is logged by the catch
     * below.
     */
    private fun handleUserSelectedImageEvent() {
        val holder = this
        subscription.add(RxBus.getInstance().register(UserSelectedImageEvent::class.java) { event: UserSelectedImageEvent? ->
            if (event == null) return@register

            try {
                if (provider == null || provider.parentFragmentRef != event.fragmentRef) return@register

                val activityRef = provider.activityRef
                    ?: return@register

                // A null result becomes an IllegalStateException, handled by the catch below.
                var bitmap = userProfileImageUpdateHelper.consumeUpdatedImage(
                    event.imageData!!,
                    activityRef
                )
                    ?: throw IllegalStateException("H16 card : Error loading selected image")

                // Transform bitmap to circle shaped
                val circleShapedBitmap: Bitmap? =
                    ImageViewCircleTransformer().transform(bitmap)
                // The circle-cropped bitmap replaces the original only when the transform returns
                // one.
                if (circleShapedBitmap != null) {
                    bitmap = circleShapedBitmap
                }
                //Upload Image and Update image to backend
                val field: InfoGateFieldData? = holder.headshotField
                if (field != null) saveProfileImage(bitmap, field)
            } catch (e: Exception) {
                DLog.e("H16 card : Error loading selected image ", e)
                e.printStackTrace()
            }
        })
    }

    /**
     * Removal goes through the same save path with a null bitmap, which stores an empty path.
     */
    private fun handleUserProfileImageRemoval() {
        val holder = this
        subscription.add(RxBus.getInstance().register(UserProfileRemoveImage::class.java) { event: UserProfileRemoveImage? ->
            if (event == null) return@register

            try {
                //Update image to backend
                val field: InfoGateFieldData = holder.headshotField ?: return@register
                saveProfileImage(null, field)
            } catch (e: Exception) {
                DLog.e("H16 card : Error loading selected image ", e)
                e.printStackTrace()
            }
        })
    }

    /**
     * Runs on GlobalScope on the main thread, so detaching the holder does not cancel it. Steps:
     * show spinner, upload the bitmap to the headshot's write segment (or use "" when removing),
     * cache the bitmap, update the view, record the path as a pending edit, notify
     * onProfileUpdated, hide spinner.
     */
    private fun saveProfileImage(bitmap: Bitmap?, field: InfoGateFieldData) {
        GlobalScope.launch(Dispatchers.Main) {
            showSpinner()
            val imagePath = if (bitmap == null) {
                ""
            } else {
                //Convert bitmap to file
                val pictureFile = userProfileImageUpdateHelper.convertBitmapToFile(context, bitmap)
                //Upload Image to backend
                userProfileImageUpdateHelper.uploadImage(pictureFile, field.writeSegment)
            }

            // Cached per position so setUpHeadShot shows it on a later bind without reloading.
            profileImageCache[adapterPosition] = bitmap
            // Posted to the view's queue, so the image changes on a later frame.
            ssoFormHeadShot.post {
                when (bitmap) {
                    null -> {
                        val defaultImage = R.drawable.hi_res_player_profile_placeholder
                        Picasso.get().load(defaultImage).transform(ImageViewCircleTransformer())
                            .into(ssoFormHeadShot)
                    }

                    else -> {
                        ssoFormHeadShot.setImageBitmap(bitmap)
                    }
                }
            }
            // Stored as a pending edit under the headshot's key, so the save button becomes
            // enabled and a save sends it with the other edits.
            layoutHelper.newProfileData[field.key] = imagePath
            onProfileUpdated(layoutHelper.newProfileData)
            hideSpinner()
        }

    }

    // Function to fetch the profile data from the server
    private fun getProfileData(readSegmentMap: Map<String, List<String>>?) {
        // Runs on this holder's scope, so a detach cancels the fetch. On failure, the spinner
        // is hidden and the form is not inflated.
        launch {
            try {
                Log.d("CardSSOFormH16", "Fetching user profile data for segment")
                // An empty or null segment map returns with no spinner and no inflate, so the form
                // stays empty.
                if (readSegmentMap == null || readSegmentMap.isEmpty()) return@launch

                showSpinner()
                // The server values for all fields, requested per read segment, replace
                // oldProfileData, which inflateSSOFormLayout and setUpHeadShot then read.
                layoutHelper.oldProfileData = (
                    networkHelper.getInfoGateProfileData(
                        fieldList,
                        readSegmentMap
                    )
                ).toMutableMap()
                hideSpinner()

                // Populate the layout with the user profile data
                Log.d("CardSSOFormH16", "Inflate layout")
                hideSpinner()
                inflateSSOFormLayout()

            } catch (e: Exception) {
                hideSpinner()
                e.printStackTrace()
                Log.d("CardSSOFormH16", "User Profile data fetch failed")
            }
        }
    }

    //Function to save profile data to server
    private fun saveProfile(writeSegmentMap: Map<String, List<String>>?) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                ssoFormLayout.clearFocus()

                // Update the new profile data map with the user profile data for write segments
                val newProfileDataSegments = mutableMapOf<String, ArrayList<KeyValuePair<String>>>()

                // Check if the new profile data map is null or empty then return
                if (layoutHelper.newProfileData == null || layoutHelper.newProfileData.isEmpty()) {
                    val noDataMsg = context.resources.getString(R.string.h16_no_data_popup_message)
                    popup?.showMessagePopup("Error", noDataMsg)
                    return@launch
                }

                showSpinner()

                // Group the new profile data by write segment
                if (writeSegmentMap != null && writeSegmentMap.isNotEmpty()) {
                    // Each write segment gets the pending pairs whose key it lists; {"s1": ["a",
                    // "b"], "s2": ["c"]} with edits {a=1, c=3} gives s1 [a=1] and s2 [c=3]. A
                    // segment without matching edits still gets an empty list and is still sent.
                    writeSegmentMap.forEach { (segmentName: String, keys: List<String>) ->
                        val newProfileData: ArrayList<KeyValuePair<String>> = ArrayList()
                        layoutHelper.newProfileData.forEach { (key: String, value: String) ->
                            if (keys.contains(key)) {
                                newProfileData.add(KeyValuePair(key, value))
                            }
                        }
                        newProfileDataSegments[segmentName] = newProfileData
                    }
                }

                // Clear the new profile data map
                layoutHelper.newProfileData.clear()

                //Check if the new profile data segments is empty then return
                if (newProfileDataSegments.isEmpty()) {
                    // This is reached only when the write-segment map was null or empty.
                    return@launch
                }

                // Holds one result per segment sent; the save counts as done only when the server
                // took every segment.
                val saveResults = mutableListOf<Any?>()

                // Segments are saved one after another in map order, each result kept in order.
                newProfileDataSegments.forEach { (segmentName: String, updatedValue: ArrayList<KeyValuePair<String>>) ->
                    Log.d("CardSSOFormH16", "Saving user profile data")
                    saveResults.add(networkHelper.saveProfile(segmentName, updatedValue))
                }
                hideSpinner()
                // Success needs every result to be exactly true; false, null or any other value
                // shows the error popup. On success the basic profile is fetched again, the form
                // collapses and a ForceRefreshCardsListEvent is posted.
                if (saveResults.isNotEmpty() && saveResults.all { it == true }) {
                    val title = context.resources.getString(R.string.h16_success_popup_title)
                    val message = context.resources.getString(R.string.h16_success_popup_message)
                    popup?.showMessagePopup(title, message)

                    BelravelAccountManager.getBasicUserProfile(null)

                    // collapse the SSO form layout
                    collapseSSOForm(true)

                    // Refresh the card list
                    RxBus.getInstance().post(ForceRefreshCardsListEvent())
                } else {
                    val title = context.resources.getString(R.string.h16_error_popup_title)
                    val message = context.resources.getString(R.string.h16_error_popup_message)
                    popup?.showMessagePopup(title, message)
                }
            } catch (e: Exception) {
                hideSpinner()
                e.printStackTrace()
                Log.d("CardSSOFormH16", "User Profile data save failed")
            }
        }
    }

    /*Function to show spinner*/
    internal fun showSpinner() {
        spinnerContainer.show()
        spinner.startAnimation()
    }

    /*Function to hide spinner*/
    internal fun hideSpinner() {
        spinnerContainer.hide()
        spinner.stopAnimation()
    }

    /**
     * Called during base styling; setButtonState later replaces these colours with the primary
     * tint when enabled or the half-alpha secondary tint when disabled.
     */
    override fun updateCardSecondaryTintTextColor(color: Int) {
        button.setTextColor(color)
    }

    override fun updateCardSecondaryTintColor(color: Int) {
        button.background = GradientDrawable().getStyledRectangleDrawable(
            color,
            color,
            1,
            8
        )
    }

    /**
     * Cancelling parentJob stops the fetch and rebuild coroutines launched on this scope, but not
     * the GlobalScope saves; clearing subscriptions stops events reaching a detached holder until
     * bind registers them again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideSpinner()
        parentJob.cancel(CancellationException("H16 Card VH detached/destroyed"))
        subscription.clear()
    }

    /**
     * Updates that are not user actions are cached per position so a rebind restores them. Empty
     * values mark a key unfilled, a user action with "false" (any case) also marks it unfilled,
     * and other values mark it filled; {"optIn": "false"} thus counts as filled unless it came
     * from the user.
     */
    override fun onProfileUpdated(profileMap: Map<String, String>, isUserAction: Boolean) {
        Log.d("CardSSOFormH16", "onProfileUpdated() called with: profileMap = $profileMap")

        if (!isUserAction) {
            ssoFormCache[adapterPosition] = profileMap
        }

        // The button follows whether the map has entries, not whether they differ from the server
        // values.
        setButtonState(profileMap.isNotEmpty())

        for ((key: String?, value: String?) in profileMap) {
            if (value.isNullOrEmpty()) {
                if (ssoFormAvailableField.contains(key)) {
                    ssoFormAvailableField.remove(key)
                }
                continue
            }

            // Update the form availability map
            if (isUserAction && value.equals("false", true)) {
                ssoFormAvailableField.remove(key!!)
                continue
            }
            ssoFormAvailableField.add(key!!)
        }

        updateProfileProgress()
    }

    /**
     * Sums the weights of filled fields, multiplies by 100, rounds and caps at 100: weights 0.25
     * and 0.4 filled give 65, and 0.25, 0.4 and 0.5 give 115, shown as 100. A field with no key
     * never counts.
     */
    private fun calculateWeights() {
        var weight = 0.0
        for (field in fieldList) {
            if (ssoFormAvailableField.contains(field.key)) {
                weight += field.weight
                Log.d("CardSSOFormH16", "calculateWeights() called, weight sum = [$weight], weight = [${field.key}]")
            }
        }
        progressPercentage = min((weight * 100).roundToInt(), 100)
    }

    /**
     * Disabled uses the secondary tint and its text colour at 0.5 alpha; enabled uses the primary
     * tint and primary tint text colour.
     */
    private fun setButtonState(enabled: Boolean) {
        button.isEnabled = enabled
        when (enabled) {
            false -> {
                button.background = GradientDrawable().getStyledRectangleDrawable(
                    UiUtils.updateAlpha(layoutStyle.getCardSecondaryTintColor(context), 0.5f),
                    UiUtils.updateAlpha(layoutStyle.getCardSecondaryTintColor(context), 0.5f),
                    1,
                    8
                )
                button.setTextColor(UiUtils.updateAlpha(layoutStyle.getCardSecondaryTintTextColor(context), 0.5f))
            }

            else -> {
                button.background = GradientDrawable().getStyledRectangleDrawable(
                    layoutStyle.getCardPrimaryTintColor(context),
                    layoutStyle.getCardPrimaryTintColor(context),
                    1,
                    8
                )
                button.setTextColor(layoutStyle.getCardPrimaryTintTextColor(context))
            }
        }
    }
}
