/*
 * Binds a player stats card: it loads the player's thumbnail and, when the card's extra data has a
 * non-blank "Segment" and "Key" and the player has an id, shows a full or empty favorite star
 * based on whether that id appears in profileValueString, a list of ids joined by ", ". bind
 * resets the job and cached list and draws the stars from the empty list. For authenticated users,
 * getProfileData then fetches the segment through networkHelper, caches the value stored under key
 * and redraws. Tapping a star builds an updated list, and saveProfile stores it and swaps the
 * icons. Fetches launched in this scope run on Main under parentJob, which each bind replaces.
 */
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
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CardStatsPlayerE26ViewHolder constructor(itemView: View) : BaseViewHolder(itemView), CoroutineScope {

    val playerThumbnail : ImageView
    val favoriteStarEmpty: ImageView
    val favoriteStarFull: ImageView
    private var profileValueString = ""

    /**
     * Replaced on every bind; cancelling the old job stops a fetch started for the previous card,
     * so a recycled holder does not apply that card's data.
     */
    private var parentJob = Job()
    val networkHelper = CardSSONetworkHelper(this)

    init {
        playerThumbnail = itemView.findViewById(R.id.card_thumbnail)
        favoriteStarEmpty = itemView.findViewById(R.id.favorite_star_empty)
        favoriteStarFull = itemView.findViewById(R.id.favorite_star_full)
    }

    /**
     * Dispatchers.Main lets the fetch in getProfileData touch views directly, and parentJob ties
     * it to the current bind.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    override fun bind(card: ShadowCard) {

        // The old job is cancelled and the list cleared before the new card is read, so neither a
        // pending fetch nor the previous card's favorites carry over.
        parentJob.cancel()
        parentJob = Job()
        profileValueString = ""

        val playerStatsItem = card.playerStatsItem

        playerStatsItem?.let { playerItem ->
            if (!playerItem.player_card.thumbnailUrl.isNullOrBlank()) {
                Picasso.get().load(playerItem.player_card.thumbnailUrl).into(playerThumbnail)
            }

            if (card.additionalCardData != null) {
                val additionalCardData = card.additionalCardData
                if (!additionalCardData.isNullOrEmpty()) {
                    // A missing or blank "Segment" becomes "", which skips favoriting at the check
                    // below; "Key" is handled the same way.
                    val segment = if (additionalCardData.containsKey("Segment")
                        && !additionalCardData["Segment"].isNullOrBlank()
                    ) {
                        additionalCardData["Segment"]!!
                    } else {
                        ""
                    }

                    val key = if (additionalCardData.containsKey("Key")
                        && !additionalCardData["Key"].isNullOrBlank()
                    ) {
                        additionalCardData["Key"]!!
                    } else {
                        ""
                    }

                    if (!segment.isNullOrEmpty() && !key.isNullOrEmpty() && !playerItem.id.isNullOrEmpty()) {
                        setUpFavoriting(segment, key, playerItem.id)

                        if (BelravelAccountManager.isUserAuthenticated()) {
                            // Runs after setUpFavoriting has drawn the star from the empty list,
                            // and redraws it once the stored list arrives.
                            getProfileData(segment, key, playerItem.id)
                        }
                    }
                }
            }
        }

        updateStyling(card.style)
    }

    private fun getProfileData(segment: String, key: String, id: String) {
        launch {
            try {
                Log.d("CardStatsPlayerE26", "Fetching user profile data for segment")
                val result = networkHelper.getProfileSegmentData(segment)
                // If the holder was rebound during the fetch, its job was cancelled, and returning
                // here keeps the old card's list out of profileValueString.
                if (!isActive) return@launch

                // When the key is absent the cached list stays "", so the redraw shows the empty
                // star.
                if (result.isNotEmpty() && result.containsKey(key)) {
                    profileValueString = result[key]!!
                }

                setUpFavoriting(segment, key, id)
                Log.d("CardStatsPlayerE26", "Inflate layout")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("CardStatsPlayerE26", "User Profile data fetch failed")
            }
        }
    }

    private fun saveProfile(segment: String, key: String, profileValueString: String, viewToHide: View, viewToShow: View) {
        // The list as it was at tap time; after the save, the cached list is replaced only if
        // nothing changed it meanwhile, so a value set by a newer bind or fetch is kept.
        val previous = this.profileValueString
        // Launched outside this holder's scope, so a rebind does not cancel a save that is in
        // flight; the star icons are swapped whenever the save returns without throwing.
        GlobalScope.launch(Dispatchers.Main) {
            // Store the updated favorites list, then swap the star icons
            try {
                val profileData = hashMapOf(key to profileValueString)
                networkHelper.saveProfileSegmentData(segment, profileData)
                if (this@CardStatsPlayerE26ViewHolder.profileValueString == previous) {
                    this@CardStatsPlayerE26ViewHolder.profileValueString = profileValueString
                }
                viewToHide.hide()
                viewToShow.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setUpFavoriting(segment: String, key: String, id: String) {
        // The list is split on ", ", so only an exact id match counts as favorited.
        if (profileValueString.split(", ").contains(id)) {
            favoriteStarFull.show()
            favoriteStarEmpty.hide()
        } else {
            favoriteStarEmpty.show()
            favoriteStarFull.hide()
        }

        // The listeners are set again on each call and capture this call's segment, key and id,
        // but they read profileValueString when tapped, not when set.
        favoriteStarEmpty.setOnClickListener {
            // If a user is logged in
            if(BelravelAccountManager.isUserAuthenticated()) {
                // An empty list gives "7" for id "7", and "3" gives "3, 7".
                val updated = profileValueString + if (profileValueString.isNotEmpty()) {
                    ", $id"
                } else {
                    id
                }
                // The cached string takes the new id only once the save succeeds.
                saveProfile(
                    segment = segment,
                    key = key,
                    profileValueString = updated,
                    viewToHide = favoriteStarEmpty,
                    viewToShow = favoriteStarFull
                )
            } else {
                // With no signed-in user, the tap opens the landing page and nothing is saved.
                BelravelAccountManager.initLandingPage(itemView.context, "SETTINGS", null, true)
            }
        }
        favoriteStarFull.setOnClickListener {
            // Every exact match of the id is removed: from "3, 7", removing 7 leaves "3".
            val updated = profileValueString.split(", ").filter { it != id }.joinToString(", ")
            // Removing the only id, as from "7", leaves "", which is saved as the new list.
            saveProfile(
                segment = segment,
                key = key,
                profileValueString = updated,
                viewToHide = favoriteStarFull,
                viewToShow = favoriteStarEmpty
            )
        }
    }
}
