/*
 * Binds a card showing the signed-in user's profile: name and email, sign-in and registration
 * buttons, and the accounts linked to the user. bind() normalizes the card's additionalCardData
 * map and stores it in additionalData. It then drives the labels, logo and button visibility from
 * that map. The click listeners set up in init read the same map when tapped, so bind must run
 * before any of them fires. The update*Color overrides call the base class first and then tint
 * this layout's own views.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.H13

import android.content.Intent
import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.belravel.common.android.thirdparty.AuthenticationType
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.makeInvisible
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.CardSsoProfileH13Binding

class CardSSOProfileH13ViewHolder(val binding : CardSsoProfileH13Binding,
                                  private val loader: RecyclerViewDataLoader?,
                                  private val provider: MiscDataProvider?,
                                  viewHolderCache : ViewHolderCacheProvider?,
                                  private val popup : RedesignCardsListPopup?) : BaseViewHolder(binding.root) {

    /**
     * Created once per holder and attached to the list in init; each bind replaces its items
     * instead of creating a new adapter.
     */
    val linkedAccountsAdapter : LinkedAccountsAdapter = LinkedAccountsAdapter()
    
    protected val userProfileImage = itemView.findViewById<ImageView>(R.id.card_sso_profile_user_profile_image)
    protected val userName = itemView.findViewById<TextView>(R.id.card_sso_profile_user_name)
    protected val button1 = itemView.findViewById<TextView>(R.id.card_sso_profile_button1)


    init {
        binding.linkedAccounts.adapter = linkedAccountsAdapter
        // The cast throws unless the layout gives linkedAccounts a LinearLayoutManager.
        val layoutManger = binding.linkedAccounts.layoutManager as LinearLayoutManager
        // Lays the linked-account entries out from the end of the list.
        layoutManger.stackFromEnd = true

        binding.linkAccountsButton.setOnClickListener {
            // Signed-in users follow linkUrl; signed-out users follow leftUrl, the same target as
            // the register button.
            val linkUrl = if(isLoggedIn)
                additionalData["linkUrl"]
            else
                additionalData["leftUrl"]
            linkUrl?.takeIf { it.isNotEmpty() }?.let {YCUrlResolver.get().resolveUrl(it, context) }
        }
        binding.loginButton.setOnClickListener { openLink(additionalData["rightUrl"]) }
        binding.registerButton.setOnClickListener { openLink(additionalData["leftUrl"]) }
        binding.cardSsoProfileButton11.setOnClickListener { openLink(additionalData["buttonUrl"]) }
        binding.cardSsoProfilePhotoButton.setOnClickListener { userProfileImage.performClick() }
    }


    /**
     * Assigned on every bind and read later by the click listeners.
     */
    protected lateinit var additionalData : HashMap<String, String>
    /**
     * Re-evaluated on each access, so a click uses the sign-in state at the time of the click, not
     * at bind time.
     */
    val isLoggedIn:Boolean get() = BelravelAccountManager.isUserAuthenticated()

    /**
     * Returns null, and opens nothing, when the link is null or empty; otherwise returns whatever
     * the resolver produces.
     */
    private fun openLink(link: String?) : Intent? {
       return link?.takeIf { it.isNotEmpty() }?.let {YCUrlResolver.get().resolveUrl(it, context) }
    }


    override fun bind(card: ShadowCard) {
        val style : Style = card.style
        updateStyling(style)
        // When the card has a map, the defaults are written into that same map. When it has none,
        // an empty map without defaults is used, so the label lookups below find no keys and leave
        // both buttons as the previous bind set them.
        additionalData = card.additionalCardData?.apply {
            setDefault(this, "allowImageUpload", "true")
            setDefault(this, "rightLabel", "")
            setDefault(this, "leftLabel", "")
        } ?: HashMap()
        Card.getProfileDataItem(card)?.apply {
            // Either part is enough; first "Ana" with an empty last gives "Ana " with a trailing
            // space. If all three names are empty, the text left by the previous bind stays.
            if(this.first.isNotEmpty() || this.last.isNotEmpty())
                userName.text = "${this.first} ${this.last}"
            else
                if(this.name.isNotEmpty())
                    userName.text = this.name
            binding.cardSsoProfileEmail.text = this.email
        }

        binding.setLoggedIn(isLoggedIn)

        binding.additionalData = additionalData
        additionalData["topLogoUrl"]?.takeIf { it.isNotEmpty() }?.let {
            Glide.with(binding.topLogoUrl).load(it).into(binding.topLogoUrl)
        }

        // The defaults make rightLabel "" rather than missing, so an unset label hides the button
        // with makeInvisible, which keeps its layout space.
        additionalData["rightLabel"]?.let{
            if(it.isNotEmpty()) {
                binding.loginButton.text = it
                binding.loginButton.show()
            }
            else
                binding.loginButton.makeInvisible()
        }
        additionalData["leftLabel"]?.let{
            if(it.isNotEmpty()) {
                binding.registerButton.text = it
                binding.registerButton.show()
            }
            else
                binding.registerButton.makeInvisible()
        }
        additionalData["promptText"]?.let { binding.cardH13LoginMessage.text = it }
        

        // Only accounts with an entry in authenticationIcons are shown. The filtered count chooses
        // the label: above 1 uses the plural string, while 0 and 1 use the singular.
        linkedAccountsAdapter.items.value = ArrayList(BelravelAccountManager.getLinkedAccounts().filter{
            AuthenticationType.authenticationIcons.containsKey(it)
        }).also {
            binding.linkedAccountsSize = it.size
            binding.linkAccountsButton.text =
                context.getString(if(it.size > 1) R.string.h13_linked_accounts else R.string.h13_linked_account)
        }
    }

    // Puts the default value when the key is missing or its value is empty
    private fun setDefault(hashMap: HashMap<String, String>, key : String, default: String){
        // Short-circuit evaluation means the !! runs only when the key exists. For example,
        // {"leftLabel": ""} keeps leftLabel as "", and a missing allowImageUpload becomes "true".
        hashMap.takeIf { !hashMap.containsKey(key) || hashMap[key]!!.isEmpty() }?.
        let { it[key] =  default }
    }


    

    /**
     * Adds nothing beyond the base behaviour.
     */
    override fun updateCardPrimaryTintTextColor(color: Int) {
        super.updateCardPrimaryTintTextColor(color)

    }

    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        binding.cardSsoProfileEmail.setTextColor(color)
        binding.registerButton.setTextColor(color)
        binding.loginButton.setTextColor(color)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        userName.setTextColor(color)
        binding.cardH13LoginMessage.setTextColor(color)
    }

    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
        super.updateBackgroundAndBorderColor(
            cardBGColor,
            cardBorderColor,
            topLeftBorderRadius,
            topRightBorderRadius,
            bottomRightBorderRadius,
            bottomLeftBorderRadius
        )
        // The edit and camera badge backgrounds match the card background.
        binding.editBackground.setCardBackgroundColor(cardBGColor)
        binding.cameraBackground.setCardBackgroundColor(cardBGColor)
    }

    override fun updateCardSecondaryTintColor(color: Int) {
        super.updateCardSecondaryTintColor(color)
        // The secondary tint colours the photo and button11 icons and the two badge borders.
        binding.cardSsoProfilePhotoButton.imageTintList = ColorStateList.valueOf(color)
        binding.editBorder.setCardBackgroundColor(color)
        binding.cardSsoProfileButton11.imageTintList = ColorStateList.valueOf(color)
        binding.cameraBorder.setCardBackgroundColor(color)
    }

    override fun updateCardTertiaryTintTextColor(color: Int) {
        super.updateCardTertiaryTintTextColor(color)
        // The tertiary tint fills the backgrounds of both label buttons; their text colour comes
        // from updateCardSecondaryTextColor.
        binding.registerButton.backgroundTintList = ColorStateList.valueOf(color)
        binding.loginButton.backgroundTintList = ColorStateList.valueOf(color)
    }

    override fun updateCardTertiaryTextColor(color: Int) {
        super.updateCardTertiaryTextColor(color)
        binding.linkAccountsButton.setTextColor(color)
        binding.linkAccountsButtonIcon.imageTintList = ColorStateList.valueOf(color)

    }


    fun showSaveProfileOption() {
        // The view is looked up with findViewById, so it may be null. Each step is skipped in that
        // case. Otherwise the view is shown, relabelled with the save text, and its click listener
        // is invoked from code.
        button1?.show()
        button1?.text =
            context.getString(R.string.h15_photo_save_button)
        button1?.callOnClick()
    }
}
