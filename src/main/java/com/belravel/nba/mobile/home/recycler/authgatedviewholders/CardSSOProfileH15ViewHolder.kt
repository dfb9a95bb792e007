/*
 * Binds a profile card in the home feed's RecyclerView. It fills the avatar, welcome text,
 * background, logo, two action buttons and a linked-accounts row from the card's
 * additionalCardData map and its ProfileData; if the card has no profile data yet, it asks the
 * loader to fetch it. For signed-in users with image upload allowed, tapping the avatar opens
 * photo options. Bus events for a captured, selected or removed image then swap the avatar, cache
 * the bitmap by adapter position and turn button1 into a save button. Saving uploads the image,
 * stores the returned URL, reports through a popup and posts a feed refresh. bind registers the
 * bus listeners, and onDetachedFromWindow clears them and cancels the job.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.picasso.Picasso
import com.belravel.common.android.bus.events.UserCaptureImageEvent
import com.belravel.common.android.bus.events.UserProfileRemoveImage
import com.belravel.common.android.bus.events.UserSelectedImageEvent
import com.belravel.common.android.thirdparty.AuthenticationType
import com.belravel.common.android.ui.getStyledCircleDrawable
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.ProgressSpinner
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.FontService
import com.belravel.common.android.util.KeyValuePair
import com.belravel.common.android.util.ProfileHeadShotManager
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.accounts.data.ProfileData
import com.belravel.nba.mobile.accounts.events.ForceRefreshCardsListEvent
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.H13.LinkedAccountsAdapter
import com.belravel.nba.mobile.home.recycler.utils.UserProfileImageUpdateHelper
import com.belravel.nba.mobile.ui.ImageViewCircleTransformer
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.CardSsoProfileH15Binding
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription

/**
 * viewHolderCache must be non-null or init throws IllegalArgumentException through requireNotNull.
 * loader, provider and popup may be null: with no provider, avatar taps and image events do
 * nothing, and with no popup, save results are not shown.
 */
open class CardSSOProfileH15ViewHolder(
    private val binding: CardSsoProfileH15Binding,
    private val loader: RecyclerViewDataLoader?,
    private val provider: MiscDataProvider?,
    viewHolderCache: ViewHolderCacheProvider?,
    private val popup: RedesignCardsListPopup?
) : BaseViewHolder(binding.root), CoroutineScope {

    val linkedAccountsAdapter = LinkedAccountsAdapter()
    /**
     * Recomputed on each read, so after parentJob is cancelled in onDetachedFromWindow, any
     * coroutine launched in this scope starts already cancelled. The getter reads parentJob
     * lazily, so it is safe that parentJob is declared below it.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    /**
     * Open so a subclass can supply its own helper for picking, converting, uploading and saving
     * the photo.
     */
    protected open val userProfileImageUpdateHelper = UserProfileImageUpdateHelper()
    private val subscription = CompositeSubscription()

    private var parentJob: Job = Job()

    protected val userProfileImage: ImageView
    protected val userName: FontTextView?
    protected val button1: FontTextView?
    protected val button2: FontTextView?
    private val bgImage: ImageView?
    protected val bgImageRing: View

    private val logo: ImageView?
    private val userProfileImageEditButton: ImageView?
    private val spinner: ProgressSpinner?
    private val spinnerContainer: ViewGroup?
    private val profileImageCache: MutableMap<Int, Bitmap?>

    /**
     * True from the moment a new or removed image arrives until resetLeftButton runs after a
     * successful save. While true, the signed-in branch of bind leaves button1's label and
     * listener alone.
     */
    private var saveEnabled: Boolean = false

    /**
     * Click listeners read this map when tapped, not when they are created, so they always use the
     * most recently bound card's values.
     */
    protected var additionalData: HashMap<String, String> = HashMap()
    /**
     * Set to false for signed-out users. For signed-in users it changes only when allowImageUpload
     * is present, so otherwise it keeps the value from an earlier bind.
     */
    private var isEditable: Boolean = false

    /**
     * Passed to both the upload and the profile-save call. A card's profileSegment entry replaces
     * it, and the value then carries over to later binds of cards that lack the key.
     */
    private var profileSegment: String = "USER"

    val isLoggedIn: Boolean
        get() = BelravelAccountManager.isUserAuthenticated()

    /**
     * Chooses between the plural and singular linked-accounts label in bindSSOProfileData.
     */
    val hasMultipleAccounts: Boolean
        get() = linkedAccountsAdapter.itemCount > 1



    init {
        binding.linkedAccounts.adapter = linkedAccountsAdapter

        (binding.linkedAccounts.layoutManager as LinearLayoutManager).stackFromEnd = true
        userProfileImage = itemView.findViewById(R.id.card_sso_profile_user_profile_image)
        userName = itemView.findViewById(R.id.card_sso_profile_user_name)
        button1 = itemView.findViewById(R.id.card_sso_profile_button1)
        button2 = itemView.findViewById(R.id.card_sso_profile_button2)
        bgImage = itemView.findViewById(R.id.card_sso_profile_bg_image)
        bgImageRing = itemView.findViewById(R.id.card_sso_profile_user_profile_image_ring)

        logo = itemView.findViewById(R.id.card_sso_profile_logo)
        userProfileImageEditButton = itemView.findViewById(R.id.card_sso_profile_user_profile_image_edit)
        spinner = itemView.findViewById(io.rover.debug.R.id.spinner)
        spinnerContainer = itemView.findViewById(R.id.spinner_frame)

        // Signed-in users go to linkUrl and signed-out users to leftUrl; a missing or empty URL
        // makes the tap do nothing.
        binding.linkAccountsButton.setOnClickListener {
            val url = if (isLoggedIn)
                additionalData["linkUrl"]
            else
                additionalData["leftUrl"]

            url?.takeIf { it.isNotEmpty() }?.let { _ ->
                YCUrlResolver.get().resolveUrl(url, context)
            }
        }

        // This runs after the click listener is set, but the listener only reads additionalData on
        // click, and additionalData is an empty map until bind assigns it.
        requireNotNull(viewHolderCache) { "Must provide profile image cache" }
        profileImageCache = viewHolderCache.h15ProfileImageCache
    }

    /**
     * With no ProfileData on the card, only the styling is applied and the loader is asked to load
     * data for this position; none of the profile views are touched on that pass.
     */
    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        if (Card.getProfileDataItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getProfileDataItem(card)?.let { bindSSOProfileData(it, card) }
        }
    }

    fun bindSSOProfileData(profileData: ProfileData, card: ShadowCard) {
        val linkedAccountsList = linkedAccountsAdapter.items
        // Keeps only linked accounts that have an entry in authenticationIcons, so accounts
        // without an icon are neither shown nor counted.
        val connectedAccountsList =
            BelravelAccountManager.getLinkedAccounts().filter { account: AuthenticationType ->
                AuthenticationType.authenticationIcons.containsKey(account)
            }
        val updatedAccountsList = ArrayList(connectedAccountsList)

        binding.linkedAccountsSize = updatedAccountsList.size
        linkedAccountsList.value = updatedAccountsList

        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                ""
            )
        )

        // A null or empty card map becomes a fresh empty map, which skips the whole logo, name and
        // button block below; those views then keep whatever an earlier bind gave them.
        additionalData = if (card.additionalCardData != null && card.additionalCardData.isNotEmpty())
            card.additionalCardData else HashMap()

        binding.loggedIn = isLoggedIn
        binding.linkAccountsButton.text = context.getString(
            if(hasMultipleAccounts) R.string.h13_linked_accounts else R.string.h13_linked_account
        )
        binding.linkAccountsButton.setTextColor(card.style.getCardSecondaryTextColor(context))
        binding.additionalData = card.additionalCardData
        binding.linkedAccountsSize = linkedAccountsAdapter.itemCount

        // A non-empty linkLabel overrides the plural or singular text chosen just above.
        if(!card.additionalCardData.isNullOrEmpty() && card.additionalCardData.containsKey("linkLabel")) {
            binding.linkAccountsButton.text = card.additionalCardData["linkLabel"]
        }

        // An unsaved picked photo for this position takes priority over the server image, so the
        // preview survives scrolling away and back. A cached null falls through to the URL or the
        // placeholder.
        if (profileImageCache.containsKey(adapterPosition) && profileImageCache[adapterPosition] != null) {
            DLog.v("H15: Fetch image from cache")
            val imageBitmap = profileImageCache[adapterPosition]
            userProfileImage.setImageBitmap(imageBitmap)
        } else {
            // Both the server image and the placeholder go through the circle transformer, so the
            // avatar is always drawn round.
            if (profileData.profileImage != null && !profileData.profileImage.isNullOrBlank()) {
                Picasso.get().load(profileData.profileImage)
                    .transform(ImageViewCircleTransformer())
                    .into(userProfileImage)
            } else {
                Picasso.get().load(R.drawable.hi_res_player_profile_placeholder)
                    .transform(ImageViewCircleTransformer())
                    .into(userProfileImage)
            }
        }

        button1?.typeface = FontService.primarySemiBold()
        button2?.typeface = FontService.primarySemiBold()
        // Ring behind the avatar: filled with the card background color and outlined with the
        // tertiary tint.
        bgImageRing.background = GradientDrawable().getStyledCircleDrawable(
            card.style.getCardBGColor(context),
            card.style.getCardTertiaryTintColor(context),
            2
        )

        // The background image is shown only when the style has a feature image URL, which is
        // trimmed before loading; otherwise the view is hidden.
        bgImage?.let {
            if (card.style.cardFeatureImageUrl.isNotEmpty()) {
                Picasso.get().load(card.style.cardFeatureImageUrl.trim())
                    .into(bgImage)
                bgImage.show()
            } else
                it.hide()

        }

        if (additionalData.isNotEmpty()) {

            // Set top logo
            logo?.let {
                if (additionalData.containsKey("topLogoUrl")) {
                    if (!additionalData["topLogoUrl"].isNullOrBlank()) {
                        Picasso.get()
                            .load(additionalData["topLogoUrl"]?.trim())
                            .into(logo)

                        logo.show()
                    } else
                        logo.hide()
                } else
                    logo.hide()
            }

            // Set account name
            if (additionalData.containsKey("welcomeMessage") &&
                !additionalData["welcomeMessage"].isNullOrEmpty()
            ) {
                val welcomeMessage: String = additionalData["welcomeMessage"]!!
                var replacedMessage = welcomeMessage

                if (welcomeMessage.contains("{{first_name}}")) {
                    val firstName =
                        if (profileData.first != null && profileData.first.isNotEmpty()) profileData.first
                        else context.getString(R.string.h15_default_welcome_name)

                    replacedMessage = replacedMessage.replace("{{first_name}}", firstName)
                }

                if (replacedMessage.contains("{{last_name}}")) {
                    val lastName =
                        if (profileData.last != null && profileData.last.isNotEmpty()) profileData.last
                        else ""

                    replacedMessage = replacedMessage.replace("{{last_name}}", lastName)
                }

                userName?.text = replacedMessage
                userName?.show()
            } else {
                // With no template: if both names are empty, profileKey names a ProfileData field
                // whose non-empty value is shown, and otherwise userName is left unchanged.
                // Without profileKey, userName is hidden. If either name is present it shows
                // "first last", so a missing last name leaves a trailing space.
                if (profileData.first.isEmpty() && profileData.last.isEmpty()) {

                    if (additionalData.containsKey("profileKey")) {

                        val fieldName = additionalData["profileKey"]
                        if (!fieldName.isNullOrEmpty()) {
                            if (profileData.containsKey(fieldName)) {
                                if (profileData[fieldName]!!.value.isNotEmpty()) {
                                    userName?.text = profileData[fieldName]!!.value
                                    userName?.show()
                                }
                            }
                        }
                    } else
                        userName?.hide()

                } else {
                    userName?.text = "${profileData.first} ${profileData.last}"
                    userName?.show()
                }
            }

            // Set button 1
            if (!BelravelAccountManager.isUserAuthenticated()) {
                if (additionalData.containsKey("leftLabel") &&
                    !additionalData["leftLabel"].isNullOrBlank()
                ) {
                    button1?.text = additionalData["leftLabel"]
                    button1?.show()
                } else
                    button1?.hide()

                if (additionalData.containsKey("leftUrl")) {
                    button1?.setOnClickListener {
                        YCUrlResolver.get().resolveUrl(additionalData["leftUrl"], context)
                    }
                }

                // Set button 2
                if (additionalData.containsKey("rightLabel") &&
                    !additionalData["rightLabel"].isNullOrBlank()
                ) {
                    button2?.text = additionalData["rightLabel"]
                    button2?.show()
                } else
                    button2?.hide()

                if (additionalData.containsKey("rightUrl")) {
                    button2?.setOnClickListener {
                        YCUrlResolver.get().resolveUrl(card.additionalCardData["rightUrl"], context)
                    }
                }

                isEditable = false
            } else {
                // While a new photo waits to be saved, button 1 keeps acting as the save button.
                if (!saveEnabled) {
                    if (additionalData.containsKey("loggedInLeftLabel") &&
                        !additionalData["loggedInLeftLabel"].isNullOrBlank()
                    ) {
                        button1?.text = card.additionalCardData["loggedInLeftLabel"]
                        button1?.show()
                    } else
                        button1?.hide()

                    if (additionalData.containsKey("loggedInLeftUrl")) {
                        button1?.setOnClickListener {
                            YCUrlResolver.get().resolveUrl(
                                card.additionalCardData["loggedInLeftUrl"],
                                context
                            )
                        }
                    }
                }

                if (additionalData.containsKey("loggedInRightLabel") &&
                    !additionalData["loggedInRightLabel"].isNullOrBlank()
                ) {
                    button2?.text = card.additionalCardData["loggedInRightLabel"]
                    button2?.show()
                } else
                    button2?.hide()

                // Without loggedInRightUrl, button2 is hidden even when loggedInRightLabel is set,
                // because the hide here runs after the label was shown.
                if (additionalData.containsKey("loggedInRightUrl")) {
                    button2?.setOnClickListener {
                        YCUrlResolver.get().resolveUrl(
                            card.additionalCardData["loggedInRightUrl"],
                            context
                        )
                    }
                } else
                    button2?.hide()

                if (additionalData.containsKey("allowImageUpload")) {
                    // toBoolean gives true only for "true", ignoring case; any other text turns
                    // editing off.
                    isEditable = card.additionalCardData["allowImageUpload"]!!.toBoolean()
                }
            }

            if (additionalData.containsKey("profileSegment")) {
                profileSegment = card.additionalCardData["profileSegment"]!!
            }
        }

        // The edit badge follows isEditable from this bind.
        if (isEditable)
            userProfileImageEditButton?.show()
        else
            userProfileImageEditButton?.hide()

        // isEditable is read at tap time. The 15 passed to the helper is the same value the
        // capture handler compares with UserProfileImageUpdateHelper.CARD_REF.
        userProfileImage.setOnClickListener {
            if (isEditable) {
                provider?.let {
                    val fragmentRef = it.getParentFragmentRef()
                    userProfileImageUpdateHelper.photoSelectionOptionsPopup(fragmentRef, card.style, 15)
                }
            }
        }

        // Each bind clears the previous bus listeners and registers new ones into the same
        // CompositeSubscription, so only one set reacts to the next event.
        subscription.clear()
        handleUserCaptureImageEvent()
        handleUserSelectedImageEvent()
        handleUserProfileImageRemoval()
    }

    /**
     * Reacts only when a provider exists and the helper's CARD_REF equals 15. It then requests
     * photo permissions and relabels button1 as the save button; the event's contents are not
     * read.
     */
    private fun handleUserCaptureImageEvent() {
        subscription.add(RxBus.getInstance().register(UserCaptureImageEvent::class.java) {
            it?.let {
                provider?.let {
                    val fragmentRef = it.getParentFragmentRef()
                    if (UserProfileImageUpdateHelper.CARD_REF == 15) {
                        userProfileImageUpdateHelper.requestPhotoPermissions(fragmentRef)
                        showSaveProfileOption()
                    }
                }
            }
        })
    }

    /**
     * Only the holder whose parent fragment matches the event's fragmentRef handles it. A null
     * decoded image is thrown as IllegalStateException and, like a null imageData, caught and
     * logged below. If the circle transform returns null, the raw bitmap is used.
     */
    private fun handleUserSelectedImageEvent() {
        subscription.add(RxBus.getInstance().register(UserSelectedImageEvent::class.java) {
            it?.let { event ->
                try {
                    provider?.let {
                        if (it.getParentFragmentRef() == event.fragmentRef) {
                            it.getActivityRef()?.let { activityReference ->
                                val updatedImage = userProfileImageUpdateHelper.consumeUpdatedImage(event.imageData!!, activityReference)
                                if (updatedImage != null) {

                                    val imageBitmap = ImageViewCircleTransformer().transform(updatedImage) ?: updatedImage
                                    // Set before the UI work is posted, so a bind running in the
                                    // meantime already leaves button1 as the save button.
                                    saveEnabled = true

                                    // Order matters: the avatar and cache are updated first, then
                                    // setProfileBitmap binds button1 to save this bitmap, and
                                    // showSaveProfileOption relabels it.
                                    activityReference.runOnUiThread {
                                        userProfileImage.setImageBitmap(imageBitmap)
                                        profileImageCache[adapterPosition] = imageBitmap
                                        setProfileBitmap(imageBitmap)
                                        showSaveProfileOption()
                                    }

                                } else
                                    throw IllegalStateException("H15 card : Error loading selected image")
                            }
                        }
                    }
                } catch (e: Exception) {
                    DLog.e("H15 card : Error loading selected image ", e)
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Unlike the selected-image handler there is no fragment check, so every bound H15 holder with
     * a live subscription reacts. The null bitmap set here later makes saveProfile send an empty
     * image URL.
     */
    private fun handleUserProfileImageRemoval() {
        subscription.add(RxBus.getInstance().register(UserProfileRemoveImage::class.java) {
            it?.let {
                try {
                    saveEnabled = true
                    // Posting to the view's queue runs the Picasso load, the cache change and the
                    // button changes on the main thread.
                    userProfileImage.post {
                        Picasso.get()
                            .load(R.drawable.hi_res_player_profile_placeholder)
                            .transform(ImageViewCircleTransformer())
                            .into(userProfileImage)

                        profileImageCache[adapterPosition] = null
                        setProfileBitmap(null)
                        showSaveProfileOption()
                    }
                } catch (e: Exception) {
                    DLog.e("H15 card : Error loading selected image ", e)
                    e.printStackTrace()
                }
            }
        })
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        // Primary text color applies only to the name line.
        userName?.setTextColor(color)
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        // Primary tint colors drive button1's text and its rounded background; the secondary tint
        // overrides below do the same for button2.
        button1?.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        button1?.background =
            GradientDrawable().getStyledRectangleDrawable(color, color, 1, 5)
    }

    override fun updateCardSecondaryTintColor(color: Int) {
        button2?.background =
            GradientDrawable().getStyledRectangleDrawable(color, color, 1, 5)
    }

    override fun updateCardSecondaryTintTextColor(color: Int) {
        button2?.setTextColor(color)
    }

    override fun updateCardTertiaryTextColor(color: Int) {
        super.updateCardTertiaryTextColor(color)
        // The tertiary color also recolors the link-accounts label and tints its icon.
        binding.linkAccountsButton.setTextColor(color)
        binding.linkAccountsButtonIcon.imageTintList = ColorStateList.valueOf(color)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels coroutines in this holder's scope and unsubscribes the bus listeners. clear,
        // rather than unsubscribe, keeps the CompositeSubscription usable, so the next bind can
        // add listeners again.
        parentJob.cancel(CancellationException("H15 Card VH detached/destroyed"))
        subscription.clear()
    }

    private fun showSpinner() {
        // The container is shown before the animation starts; hideSpinner reverses both steps.
        spinnerContainer?.show()
        spinner?.startAnimation()
    }

    private fun hideSpinner() {
        spinnerContainer?.hide()
        spinner?.stopAnimation()
    }

    /*
     * Utils
     */

    protected open fun showSaveProfileOption() {
        // Only shows and relabels button1; the save action itself is attached by setProfileBitmap.
        button1?.show()
        button1?.text = context.getString(R.string.h15_photo_save_button)
    }

    private fun setProfileBitmap(imageBitmap: Bitmap?) {
        // The listener captures this exact bitmap, or null for a removal, and keeps it until
        // resetLeftButton or the logged-in branch of bind replaces the listener.
        button1?.setOnClickListener {
            saveProfile(imageBitmap)
        }
    }

    private fun saveProfile(imageBitmap: Bitmap?) {
        // Runs on the main thread so the spinner and popups can touch views directly between the
        // upload and save calls.
        GlobalScope.launch(Dispatchers.Main) {
            showSpinner()

            // A null bitmap means the photo was removed, so an empty URL is saved instead of
            // uploading anything.
            val url: String = if (imageBitmap == null) {
                ""
            } else {
                val imageFile = userProfileImageUpdateHelper.convertBitmapToFile(context, imageBitmap)
                userProfileImageUpdateHelper.uploadImage(imageFile, profileSegment)
            }

            // The profile update carries a single key, image_url, set to the uploaded URL or to
            // the empty string for a removal.
            val pairList: ArrayList<KeyValuePair<*>> = arrayListOf(KeyValuePair("image_url", url))
            // The stored headshot URL is updated only after the save succeeds.

            val success = userProfileImageUpdateHelper.saveProfileImage(pairList, profileSegment)
            // Any non-null result counts as success. On failure, saveEnabled stays true and the
            // cached bitmap stays put, so button1 still saves the same image on the next tap.
            if (success != null) {
                ProfileHeadShotManager.setProfileHeadShotUrl(context, url)
                popup?.showMessagePopup(
                    context.getString(R.string.h15_success_popup_title),
                    context.getString(R.string.h15_success_popup_message)
                )

                // Dropping the cache entry lets later binds show the server image instead of the
                // local preview.
                profileImageCache.remove(adapterPosition)
                resetLeftButton()
                // Other listeners on the bus can rebuild the card list with the new headshot.
                RxBus.getInstance().post(ForceRefreshCardsListEvent())
            } else {
                popup?.showMessagePopup(
                    context.getString(R.string.h15_error_popup_title),
                    context.getString(R.string.h15_error_popup_message)
                )
            }

            // Runs after both the success and the failure popup.
            hideSpinner()
        }
    }

    private fun resetLeftButton() {
        // Clearing the flag first lets later binds rebuild button1 from loggedInLeftLabel and
        // loggedInLeftUrl again.
        saveEnabled = false

        if (additionalData.containsKey("loggedInLeftLabel") &&
            !additionalData["loggedInLeftLabel"].isNullOrEmpty()
        ) {
            button1?.text = additionalData["loggedInLeftLabel"]
            button1?.show()
        } else
            button1?.hide()

        // The save listener is replaced only when loggedInLeftUrl is present and non-empty.
        if (additionalData.containsKey("loggedInLeftUrl") && !additionalData["loggedInLeftUrl"]
                .isNullOrEmpty()
        ) {
            button1?.setOnClickListener {
                YCUrlResolver.get().resolveUrl(additionalData["loggedInLeftUrl"], context)
            }
        }
    }
}
