/*
 * Shows a commemorative ticket's contents as a grid, followed by one trailing tile for adding new
 * media. Content tiles show either an image loaded with Picasso or a muted, autoplaying ExoPlayer
 * video, and a tap toggles whether the tile is selected. The shared selections set holds adapter
 * positions in the order they were picked, and each tile's badge number comes from that order. The
 * picker tile asks the helper to choose media, and an RxBus subscription made in init turns the
 * matching UserSelectedContentImage event into a file and an upload. That subscription ends only
 * through clear or through detaching from the RecyclerView.
 */
package com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.h49utils

import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.getStyledCircleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.digitalcollectibles.model.CommemorativeTicket
import com.belravel.nba.mobile.digitalcollectibles.model.Content
import com.belravel.nba.mobile.digitalcollectibles.rxevents.UserSelectedContentImage
import com.belravel.nba.mobile.digitalcollectibles.util.DigitalCollectiblesContentUpdateHelper
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobileapp.R

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import rx.Subscription

/**
 * Selection state lives both in each Content (selected, selectionOrder) and in selections, and
 * bind and the click handlers keep the two in step.
 */
class H49ContentGridViewAdapter(val style: Style,
                                var commemorativeTicket: CommemorativeTicket,
                                val provider: MiscDataProvider?,
                                private val popup: RedesignCardsListPopup?,
                                val progressListener: H49ProgressBarInterface?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val CONTENT_VIEW_TYPE = 1
    private val UPLOAD_PHOTO_TYPE = 2

    /**
     * mutableSetOf keeps insertion order, so indexOf gives the pick order and duplicates of a
     * position cannot occur.
     */
    var selections: MutableSet<Int> = mutableSetOf<Int>()
    val digitalCollectiblesContentUpdateHelper = DigitalCollectiblesContentUpdateHelper()
    /**
     * Set to true only inside the refresh loops after a click, so it stays false if no selection
     * remains afterwards.
     */
    var contentUpdated: Boolean = false

    /**
     * GlobalScope runs the upload on the main dispatcher outside any view lifecycle, and the body
     * receives this adapter itself.
     */
    private fun uploadCollectibleContent(contentType:String, file: File){
        GlobalScope.launch(Dispatchers.Main) {
            uploadCollectibleContentBody(contentType, this@H49ContentGridViewAdapter, file)
        }

    }

    /**
     * The picker is always the last position: with 3 contents, positions 0 to 2 are content and
     * position 3 is the picker.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < commemorativeTicket.contents.size) CONTENT_VIEW_TYPE
        else UPLOAD_PHOTO_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType ==  CONTENT_VIEW_TYPE){
            H49ContentViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.h49_content_item, parent, false))
        }
        else {
            H49ImagePickerHolder(LayoutInflater.from(parent.context).inflate(R.layout.h49_content_image_picker, parent, false), provider)
        }
    }

    override fun getItemCount(): Int {
        // The extra item is the picker tile, so an empty contents list still yields one item.
        return commemorativeTicket.contents.size + 1
    }

    /**
     * Any holder that is not a content holder is cast to the picker holder, which matches the two
     * types made in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is H49ContentViewHolder) {
            if (position < commemorativeTicket.contents.size) {
                holder.bind(commemorativeTicket.contents[position], position)
            }
        }else {
            (holder as H49ImagePickerHolder).bind(position)
        }
    }

    inner class H49ContentViewHolder (v : View) : RecyclerView.ViewHolder(v){
        private val contentContainer: ViewGroup = v.findViewById(R.id.content_container)
        val contentImage = v.findViewById<ImageView>(R.id.content_image)
        val contentVideo = v.findViewById<PlayerView>(R.id.content_video)
        val contentSelectionIndicator = v.findViewById<FontTextView>(R.id.content_selection)

        fun bind(content: Content, position: Int) {
            // With an empty sourceUrl the media views are left as they were, and only the
            // selection badge is updated.
            if(content.sourceUrl.isNotEmpty()) {
                contentVideo.player?.release()
                contentVideo.player = null
                // The MIME check ignores case, so "VIDEO/MP4" also plays as video.
                if (content.type.equals("video/mp4", true)) {
                    // A new player is built on every bind of a video content, after the one the
                    // holder had was released above.
                    val player = ExoPlayer.Builder(contentVideo.context).build()
                    contentVideo.player = player
                    val mediaItem = MediaItem.fromUri(Uri.parse(content.sourceUrl))
                    player.setMediaItem(mediaItem)
                    player.prepare()
                    player.addListener(object : Player.Listener {
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            when (playbackState) {
                                // Volume is zeroed at each ready state, so videos always autoplay
                                // muted.
                                ExoPlayer.STATE_READY -> {
                                    player.setVolume(0f)
                                    if (!player.isPlaying)
                                        player.play()
                                }
                                ExoPlayer.STATE_ENDED -> {
                                    // The event carries the uuid and the position this holder was
                                    // bound with.
                                    RxBus.getInstance().post(CardH49VideoComplete(content.uuid, position))
                                }
                            }
                        }
                    })
                    contentVideo.show()
                    contentImage.hide()
                } else{
                    contentVideo.hide()
                    contentImage.show()
                    Picasso.get().load(content.sourceUrl).into(contentImage)
                }
            }
            if (content.selected) {
                // The order is recomputed from selections on each bind. With selections {4, 1, 7},
                // position 1 shows "2", and after 4 is removed it shows "1".
                content.selectionOrder = selections.indexOf(position)
                contentSelectionIndicator.text = "${content.selectionOrder + 1}"
                contentSelectionIndicator.setTextColor(style.getCardPrimaryTintTextColor(contentSelectionIndicator.context))
                contentSelectionIndicator.background = GradientDrawable().getStyledCircleDrawable(style.getCardPrimaryTintColor(contentSelectionIndicator.context),
                    style.getCardPrimaryTintColor(contentSelectionIndicator.context),1)
            } else {
                contentSelectionIndicator.text = ""
                contentSelectionIndicator.background = GradientDrawable().getStyledCircleDrawable(style.getCardSecondaryTintColor(contentSelectionIndicator.context),
                    style.getCardSecondaryTintTextColor(contentSelectionIndicator.context),1)
            }

            // The listener captures this bind's content and position, so a rebind replaces it with
            // current values.
            contentContainer.setOnClickListener {
                if (content.selected) {
                    content.selected = false
                    // Remaining positions keep their relative order, so refreshing them renumbers
                    // their badges.
                    selections.remove(position)
                    content.selectionOrder = -1
                    notifyItemChanged(position)
                    //Refreshing the remaining selections so their order numbers are updated
                    selections.forEach {
                        contentUpdated = true
                        notifyItemChanged(it)
                    }
                }
                else {
                    // The limit counts positions already in selections. With a maximum of 3 and 3
                    // picked, a fourth tap only shows the toast.
                    if (selections.size < commemorativeTicket.contentMaxSelection) {
                        content.selected = true
                        selections.add(position)
                        // A new pick is appended, so its order equals the set size minus one.
                        content.selectionOrder = selections.indexOf(position)

                        // All selected tiles are refreshed, including the new one, so every badge
                        // is redrawn from the set.
                        selections.forEach {
                            contentUpdated = true
                            notifyItemChanged(it)
                        }
                    } else {
                        Toast.makeText(it.context, "You can choose only ${commemorativeTicket.contentMaxSelection} contents to display on your collectible", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    inner class H49ImagePickerHolder(v : View, val provider: MiscDataProvider?) : RecyclerView.ViewHolder(v){
        val imagePicker = v.findViewById<ViewGroup>(R.id.image_picker_container)

        /**
         * position is not used, and with a null provider a tap does nothing.
         */
        fun bind(position: Int) {

            imagePicker.setOnClickListener {
                provider?.let {
                    // The media chosen here is handled by the subscription in init only when the
                    // event's fragmentRef equals this provider's parentFragmentRef.
                    digitalCollectiblesContentUpdateHelper.chooseContentImages(it.parentFragmentRef)
                }
            }
        }

    }

    /**
     * Declared before the init block, so it is still null when init checks it and a subscription
     * is always registered on construction.
     */
    var subscription: Subscription? = null

    /**
     * Rebuilds selections from stored selectionOrder values. For example, index 0 with order 1 and
     * index 3 with order 0 give selections [3, 0]. If two contents share one order, the later
     * index overwrites the earlier one.
     */
    init {
        //Getting preselected contents in current order
        val preSelections = mutableMapOf<Int, Int>()

        commemorativeTicket.contents.forEachIndexed { index, content ->
            if (content.selected) {
                preSelections[content.selectionOrder] = index
            }
        }

        if(preSelections.isNotEmpty()) {
            selections.addAll(preSelections.toSortedMap().values)
        }

        if (subscription == null) {
            // The handler ignores events whose fragmentRef differs, which keeps adapters of other
            // cards from uploading another card's media.
            subscription = RxBus.getInstance().register(UserSelectedContentImage::class.java) { event: UserSelectedContentImage? ->
                try {
                    // The last sticky event is removed both before and after handling, so a
                    // delivered selection is not replayed to later subscribers.
                    RxBus.getInstance().removeLastStickyEvent()
                    if (event != null && provider != null && provider.parentFragmentRef == event.fragmentRef) {
                        val activityRef = provider.activityRef
                        if (activityRef != null && event.imageData.data != null) {
                            progressListener?.showProgressBar()
                            var type: String?
                            val uri = event.imageData.data?.normalizeScheme()
                            // The MIME type decides the branch: anything containing "video" is
                            // uploaded as video/mp4, every other type as image/jpeg. A null type
                            // or file uploads nothing and hides the progress bar again.
                            type = activityRef.contentResolver.getType(uri!!)

                            // A type containing "video" matches regardless of case. The upload
                            // starts only when the helper returns a file.
                            type?.let {
                                if(it.contains("video",true)) {
                                    val videoFile = digitalCollectiblesContentUpdateHelper.getVideoFile(activityRef,uri)
                                    videoFile?.let {file ->
                                        uploadCollectibleContent("video/mp4", file)
                                    }
                                }else {
                                    val imageFile= digitalCollectiblesContentUpdateHelper.getImageFile(activityRef, uri)
                                    imageFile?.let {file ->
                                        uploadCollectibleContent("image/jpeg", file)
                                    }
                                }

                            } ?: progressListener?.hideProgressBar()
                        }
                    }
                    RxBus.getInstance().removeLastStickyEvent()
                    return@register
                } catch (e: Exception) {
                    DLog.e("H49 card : Error uploading selected media ", e)
                    // Any exception, including a failed type lookup, is logged. The progress bar
                    // is hidden and the popup shown only while an activity reference exists.
                    if (provider?.activityRef != null) {
                        progressListener?.hideProgressBar()
                        popup?.showMessagePopup("Error", "Oops something went wrong, please try again later!!")
                    }
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Safe to call more than once, because the field is nulled after unsubscribing and a second
     * call finds it null.
     */
    fun clear(){
        if (subscription != null && !subscription!!.isUnsubscribed) {
            subscription!!.unsubscribe()
            subscription = null
        }
    }

    /**
     * Ends the subscription the same way as clear, so an adapter removed from its RecyclerView
     * stops reacting to media events.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (subscription != null && !subscription!!.isUnsubscribed) {
            subscription!!.unsubscribe()
            subscription = null
        }
    }
}
