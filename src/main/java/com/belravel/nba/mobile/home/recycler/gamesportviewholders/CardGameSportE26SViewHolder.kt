package com.belravel.nba.mobile.home.recycler.gamesportviewholders

import android.util.Log
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.utils.CardSSONetworkHelper
import com.belravel.nba.mobileapp.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class CardGameSportE26SViewHolder(itemView: View): BaseViewHolder(itemView), CoroutineScope {

    /**
     * Work launched here runs on the main thread, so view updates inside it need no thread switch.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob
    private val parentJob = Job()

    /**
     * The helper receives this holder, which is a CoroutineScope.
     */
    private val networkHelper = CardSSONetworkHelper(this)

    val sportThumbnail = itemView.findViewById<ImageView>(R.id.card_thumbnail)
    private var profileValueString: String = ""
    val favoriteStarEmpty = itemView.findViewById<ImageView>(R.id.favorite_star_empty)
    val favoriteStarFull = itemView.findViewById<ImageView>(R.id.favorite_star_full)

    //*****************************************************
    // BaseViewHolder required functions
    //*****************************************************
    override fun bind(card: ShadowCard) {
        parentJob.cancelChildren()
        profileValueString = ""
        val gameSportSDKItem = Card.getGameSportItem(card)

        gameSportSDKItem?.let {
            it.sportThumbnailUrl?.let {thumbnailURL ->
                if (thumbnailURL.isNotBlank()) {
                    Picasso.get().load(thumbnailURL).into(sportThumbnail)
                }
            }

            // extracting segment and key from the additional card data
            val segmentKey = card.additionalCardData
            if (segmentKey != null) {
                if (segmentKey.isNotEmpty()) {
                    // A missing, null or blank entry counts as empty, so favoriting is only wired
                    // when both Segment and Key have text and the item has a non-empty sportsId.
                    val segment = if (segmentKey.containsKey("Segment") && !segmentKey["Segment"].isNullOrBlank()) { segmentKey["Segment"]!! } else { "" }
                    val key = if (segmentKey.containsKey("Key") && !segmentKey["Key"].isNullOrBlank()) { segmentKey["Key"]!! } else { "" }

                    if (segment.isNotEmpty()) {
                        if (key.isNotEmpty()) {

                            it.sportsId?.let { id ->
                                if (id.isNotEmpty()) {
                                    // Stars are set up at once from the current profile string and
                                    // again after the profile fetch, so a signed-in user first
                                    // sees an unfavorited star, then the fetched state.
                                    setUpFavoriting(segment, key, id)

                                    if (BelravelAccountManager.isUserAuthenticated()) {
                                        getProfileData(segment, key, id)
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        // card styling
        val style = card.getStyle()
        updateStyling(style)
    }

    private fun getProfileData(segment: String, key: String, id:String) {
        launch {
            try {
                Log.d("CardStatsPlayerE26", "Fetching user profile data for segment")
                val userStatsProfileData = networkHelper.getProfileSegmentData(segment)
                // The profile string is only replaced when the segment contains the key; otherwise
                // the earlier value stays.
                if (userStatsProfileData.isNotEmpty()) {
                    if (userStatsProfileData.containsKey(key)) {
                        profileValueString = userStatsProfileData[key]!!
                    }
                }

                // Re-running setup after the fetch updates the stars and rebinds the click
                // handlers to the new profile string.
                setUpFavoriting(segment, key, id)

                Log.d("CardStatsPlayerE26", "Inflate layout")
            }catch (e: Exception) {
                e.printStackTrace()
                Log.d("CardStatsPlayerE26", "User Profile data fetch failed")
            }
        }
    }

    //Save user profile data using segment name and new profileValue
    private fun saveProfile(segment: String, key: String, profileValueString: String, viewToHide: View, viewToShow: View) {
        // This save runs in GlobalScope on the main thread, not in this holder's own job, and the
        // star swap happens only after the save returns without throwing.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                networkHelper.saveProfileSegmentData(segment, key, profileValueString)
                viewToHide.hide()
                viewToShow.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setUpFavoriting(segment: String, key: String, id:String) {
        // The comma list is split into whole ids, so only an exact id match shows as
        // favorited.
        if (profileValueString.split(", ").contains(id)) {
            favoriteStarFull.show()
            favoriteStarEmpty.hide()
        }else {
            favoriteStarEmpty.show()
            favoriteStarFull.hide()
        }

        // Favoriting action
        favoriteStarEmpty.setOnClickListener {
            if (BelravelAccountManager.isUserAuthenticated()) {
                // Ids are joined with ", "; for example "12" then "7" gives "12, 7". The string is
                // changed before the save, so a failed save still leaves the id in memory, and a
                // repeat tap saves the same list again rather than adding the id twice.
                profileValueString = if (profileValueString.isNullOrEmpty()) {
                    id
                }else if (profileValueString.split(", ").contains(id)) {
                    profileValueString
                }else {
                    "$profileValueString, $id"
                }

                saveProfile(segment, key, profileValueString, favoriteStarEmpty, favoriteStarFull)
            }else {
                // A signed-out tap opens the landing page instead of saving.
                BelravelAccountManager.initLandingPage(itemView.context, "SETTINGS", null, true)
            }
        }
        favoriteStarFull.setOnClickListener {
            // remove the id wherever it sits in the comma separated list
            profileValueString = profileValueString.split(", ").filter { entry -> entry != id }.joinToString(", ")

            saveProfile(segment, key, profileValueString, favoriteStarFull, favoriteStarEmpty)
        }
    }
}
