package com.belravel.nba.mobile.home.recycler.inlineaudioplayer

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.belravel.common.android.model.MediaItem
import java.lang.ref.WeakReference

/**
 * Plays one media item's audio inside its card (one at a time across the app) through media3, with
 * a play/pause control that the card puts in its inline media container.
 */
object InlineAudioPlayer : BackgroundAudioStateHandler {

    private var player: ExoPlayer? = null
    private var mediaItem: MediaItem? = null
    private var controller: ImageButton? = null
    private var showSpinnerAction: (() -> Unit)? = null
    private var hideSpinnerAction: (() -> Unit)? = null
    private var onPauseBehavior: (() -> Unit)? = null
    private var parentActivity: WeakReference<Activity>? = null

    val isPlaying: Boolean
        @JvmName("isPlayingNow") get() = player?.isPlaying == true

    val playingMediaItemId: String?
        @JvmName("playingMediaItemIdNow") get() = if (player != null) mediaItem?.id else null

    fun isPlaying(): Boolean = isPlaying

    fun isAudioPlaying(): Boolean = isPlaying

    fun getPlayingMediaItemId(): String? = playingMediaItemId

    /** Makes [item] the one to play; the setters below then configure it. */
    fun init(context: Context, item: MediaItem): InlineAudioPlayer {
        val button = controller
        if (mediaItem?.id != item.id) stopCurrentAudioPlayBackIfExists()
        // The control just inflated for this item stays its control and keeps the item it plays.
        controller = button?.apply { tag = item }
        mediaItem = item
        if (player == null) {
            player = ExoPlayer.Builder(context.applicationContext).build().also { p ->
                p.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(state: Int) {
                        if (state == Player.STATE_BUFFERING) showSpinnerAction?.invoke() else hideSpinnerAction?.invoke()
                        if (state == Player.STATE_ENDED) stopCurrentAudioPlayBackIfExists()
                    }

                    override fun onIsPlayingChanged(playing: Boolean) {
                        updateController()
                        if (!playing) onPauseBehavior?.invoke()
                    }
                })
            }
        }
        return this
    }

    /** Re-attaches a rebound card to the audio it is already playing. */
    fun maintainVHInlinePlayingState(context: Context, item: MediaItem): InlineAudioPlayer =
        if (mediaItem?.id == item.id && player != null) this else init(context, item)

    fun setShowSpinnerAction(action: () -> Unit) = apply { showSpinnerAction = action }

    fun setHideSpinnerAction(action: () -> Unit) = apply { hideSpinnerAction = action }

    fun setParentActivity(activity: Activity?) = apply { parentActivity = activity?.let { WeakReference(it) } }

    fun setOnPauseBehavior(action: () -> Unit) = apply { onPauseBehavior = action }

    fun play() {
        val p = player ?: return
        val url = mediaItem?.url ?: return
        p.setMediaItem(androidx.media3.common.MediaItem.fromUri(url))
        p.prepare()
        p.play()
        updateController()
    }

    /** Keeps playing what is playing; only the controller is brought up to date. */
    fun continueInlineAudioPlayBack() = updateController()

    fun inflateAudioControllerView(inflater: LayoutInflater, container: ViewGroup): View {
        val button = ImageButton(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            foregroundGravity = Gravity.CENTER
            tag = mediaItem
            setOnClickListener {
                val p = player
                val item = tag as? MediaItem ?: return@setOnClickListener
                // Audio that ended, or that another card's audio replaced, starts again for this control's item.
                if (p == null || mediaItem?.id != item.id) {
                    controller = this
                    init(context, item)
                    play()
                    return@setOnClickListener
                }
                if (p.isPlaying) p.pause() else if (p.mediaItemCount > 0) p.play() else play()
            }
        }
        controller = button
        updateController()
        return button
    }

    private fun updateController() {
        controller?.setImageResource(if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
    }

    /** A card that scrolls away stops the audio it was playing. */
    fun handleViewHolderDetachedAction(mediaItemId: String?) {
        if (mediaItemId != null && mediaItemId == playingMediaItemId) stopCurrentAudioPlayBackIfExists()
    }

    fun stopCurrentAudioPlayBackIfExists() {
        player?.release()
        player = null
        controller = null
        hideSpinnerAction?.invoke()
    }

    override fun stopAudioPlayBack() = stopCurrentAudioPlayBackIfExists()
}
