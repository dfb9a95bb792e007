/*
 * Decides whether the menu screens show a docked audio or video player, and builds that player's
 * view. The show...(Boolean) setters record a request. The overriding no-argument checks combine
 * that request with live state: YCAudioPlayer's current item, or dockedMediaItem's URL. The docked
 * video's position is held in memory in videoPosition and also in default preferences under title
 * + id, so a reopened or redocked video resumes there. Tapping a docked view opens the full
 * player. Close and stopDockedPlayer end playback, clear every flag and post
 * DockedPlayerActiveEvent(false).
 */
package com.belravel.nba.mobile.media.dockedplayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.belravel.common.android.bus.events.DockedPlayerActiveEvent
import com.belravel.common.android.media.DockedPlayerManager
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.media.audio.redesignaudio.manager.YCAudioPlayer
import com.belravel.nba.mobile.media.audio.redesignaudio.view.RedesignAudioActivity
import com.belravel.nba.mobile.video.ima.ImaVideoAutoPlayerActivity
import com.belravel.nba.mobile.video.ima.ImaVideoView
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.DockedAudioPlayerBinding
import com.belravel.nba.mobileapp.databinding.DockedVideoPlayerBinding

/**
 * The small player docked at the bottom of the menu screens after the media player is minimized:
 * audio keeps playing in YCAudioPlayer, video goes on in a small view from where it was left.
 * A tap on the docked player opens the full player again; its close button stops playback.
 */
object DockedMediaPlayer : DockedPlayerManager() {

    /** The item the media player last played; the docked video plays it. */
    @JvmField
    var dockedMediaItem: MediaItem? = null

    /** The list the media player took its up-next items from. */
    @JvmField
    var sourceListPath: String? = null

    /** The page view the player screens share, so a docked video keeps its page view. */
    var analyticsPageViewKeyString: String? = null

    /**
     * These flags are requests only; the no-argument checks also need playable content.
     * stopDockedPlayer clears them.
     */
    private var audioDocked = false
    private var videoDocked = false
    /**
     * videoWasPlaying decides whether a prepared docked video starts playing and what the full
     * player is told. A videoPosition of -1 means no in-memory position, so the stored preference
     * is used instead.
     */
    private var videoWasPlaying = false
    private var videoPosition = -1
    private var dockedVideoView: ImaVideoView? = null
    /**
     * The single remembered audio observer, paired with its activity so clearObservers removes it
     * only for that activity.
     */
    private var playPauseObserver: Pair<Activity, Observer<Boolean>>? = null

    @JvmOverloads
    fun showVideoDockedPlayer(show: Boolean, wasPlaying: Boolean = false) {
        videoDocked = show
        if (show) {
            videoWasPlaying = wasPlaying
            // Docking again drops any in-memory position, so the next docked view starts from the
            // preference value.
            videoPosition = -1
        }
    }

    fun showAudioDockedPlayer(show: Boolean) {
        audioDocked = show
    }

    /**
     * True only while audio was requested and YCAudioPlayer still holds an item; after the audio
     * is released this is false.
     */
    override fun showAudioDockedPlayer(): Boolean = audioDocked && YCAudioPlayer.getAudioMediaItem().value != null

    override fun showVideoDockedPlayer(): Boolean = videoDocked && dockedMediaItem?.url != null

    fun isDockedVideoPlaying(): Boolean = dockedVideoView?.isPlaying ?: false

    override fun getAudioDockedView(activity: Activity, container: ViewGroup): View {
        val binding = DockedAudioPlayerBinding.inflate(LayoutInflater.from(activity), container, false)
        // The item is read once, and both the title and the tap target below use this snapshot.
        val item = YCAudioPlayer.getAudioMediaItem().value
        binding.audioItemTitle.text = item?.title
        binding.audioPlayPauseButton.setOnClickListener { YCAudioPlayer.playPauseDefaultAction() }
        if (activity is LifecycleOwner) {
            // The observed value is the paused state: true shows the play icon, false shows the
            // pause icon.
            val observer = Observer<Boolean> { paused ->
                binding.audioPlayPauseButton.setImageResource(if (paused) R.drawable.icon_play_small else R.drawable.icon_pause_small)
            }
            YCAudioPlayer.getPlayPauseState().observe(activity, observer)
            // Only the most recent activity and observer pair is remembered.
            playPauseObserver = Pair(activity, observer)
        }
        binding.closeButton.setOnClickListener {
            stopDockedPlayer(activity)
            container.removeAllViews()
        }
        binding.root.setOnClickListener {
            val docked = dockedMediaItem
            // When the docked video item has the same id as the playing audio, the tap opens the
            // video player in audio-restore mode. Otherwise it returns to the audio screen.
            val intent = if (docked != null && docked.id == item?.id) {
                Intent(activity, ImaVideoAutoPlayerActivity::class.java)
                    .putExtra(ImaVideoAutoPlayerActivity.EXTRA_ITEM, docked)
                    .putExtra(ImaVideoAutoPlayerActivity.EXTRA_AUDIO_RESTORE, true)
            } else {
                Intent(activity, RedesignAudioActivity::class.java)
            }
            activity.startActivity(intent)
        }
        return binding.root
    }

    override fun getVideoDockedView(activity: Activity, container: ViewGroup): View {
        val binding = DockedVideoPlayerBinding.inflate(LayoutInflater.from(activity), container, false)
        // Throws NullPointerException when dockedMediaItem is null.
        val item = dockedMediaItem!!
        binding.videoItemTitle.text = item.title
        val videoView = ImaVideoView(activity)
        videoView.disableControlls()
        binding.videoPlayerContainer.addView(videoView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        dockedVideoView = videoView
        // Start position is the in-memory one when it is 0 or more, else the preference under
        // title + id, else 0. For example, title "Recap" and id "42" read key "Recap42".
        val start = if (videoPosition >= 0) videoPosition
            else PreferenceManager.getDefaultSharedPreferences(activity).getInt(item.title + item.id, 0)
        // Seeking waits until the video is prepared, and playback resumes only if the video was
        // playing when docked.
        videoView.setOnPreparedListener { videoView.seekTo(start); if (videoWasPlaying) videoView.play() }
        videoView.setVideoPath(item.url)
        setPlayPauseIcon(binding, videoWasPlaying)
        binding.videoPlayPauseButton.setOnClickListener {
            if (videoView.isPlaying) videoView.pause() else videoView.play()
            // The flag records the real state after the toggle, so the icon and the later paused
            // extra match the view.
            videoWasPlaying = videoView.isPlaying
            setPlayPauseIcon(binding, videoWasPlaying)
        }
        binding.closeButton.setOnClickListener {
            stopDockedPlayer(activity)
            container.removeAllViews()
        }
        binding.root.setOnClickListener {
            // Saves the position and play state first (this also releases the view), so the paused
            // extra below reads the current state.
            saveVideoLastKnownPosition(activity)
            activity.startActivity(
                Intent(activity, ImaVideoAutoPlayerActivity::class.java)
                    .putExtra(ImaVideoAutoPlayerActivity.EXTRA_ITEM, item)
                    .putExtra(ImaVideoAutoPlayerActivity.EXTRA_IS_DOCKED, true)
                    .putExtra(ImaVideoAutoPlayerActivity.EXTRA_IS_MEDIA_PAUSED, !videoWasPlaying)
            )
            releaseVideoView()
        }
        return binding.root
    }

    private fun setPlayPauseIcon(binding: DockedVideoPlayerBinding, playing: Boolean) {
        binding.videoPlayPauseButton.setImageResource(if (playing) R.drawable.icon_pause_small else R.drawable.icon_play_small)
    }

    override fun clearObservers(activity: Activity) {
        // The observer is removed only when the activity being cleared is the same object it was
        // registered with.
        playPauseObserver?.let { (owner, observer) ->
            if (owner === activity) {
                YCAudioPlayer.getPlayPauseState().removeObserver(observer)
                playPauseObserver = null
            }
        }
    }

    override fun saveVideoLastKnownPosition(activity: Activity) {
        // Without a docked video view there is nothing to save.
        val view = dockedVideoView ?: return
        videoPosition = view.currentPosition
        videoWasPlaying = view.isPlaying
        // The position goes to preferences too, so it outlives the view released below and this
        // run of the app.
        dockedMediaItem?.let {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(it.title + it.id, videoPosition).apply()
        }
        releaseVideoView()
    }

    /** Pauses whatever the docked player plays, e.g. while an inline video starts. */
    fun suspendDockedPlayer() {
        dockedVideoView?.let {
            if (it.isPlaying) it.pause()
            // The flag is cleared even if the video was already paused, so the next docked view
            // does not start playing on its own.
            videoWasPlaying = false
        }
        suspendAudioPlayer()
    }

    /** Pauses docked audio; it stays docked and can be resumed. */
    fun suspendAudioPlayer() {
        // playPauseDefaultAction toggles, so it is called only while audio is playing; calling it
        // on paused audio would start it.
        if (YCAudioPlayer.getAudioMediaPlayer().value?.isPlaying == true) {
            YCAudioPlayer.playPauseDefaultAction()
        }
    }

    /** Stops docked playback for good and hides the docked player. */
    fun stopDockedPlayer(context: Context) {
        if (YCAudioPlayer.getAudioMediaPlayer().value != null) {
            // Audio is stopped only when a media player exists.
            YCAudioPlayer.stopAudioPlayBackAndReleaseResources(false)
        }
        releaseVideoView()
        audioDocked = false
        videoDocked = false
        videoWasPlaying = false
        // A reset position makes a future docked video start from the stored preference.
        videoPosition = -1
        RxBus.getInstance().post(DockedPlayerActiveEvent(false))
    }

    /** Called when a new full screen player starts, so two players never run at once. */
    fun releaseDockedPlayer(context: Context) {
        stopDockedPlayer(context)
    }

    private fun releaseVideoView() {
        dockedVideoView?.let {
            // Playback stops and the view is detached from its container before the reference is
            // dropped.
            it.stopPlayback()
            (it.parent as? ViewGroup)?.removeView(it)
        }
        dockedVideoView = null
    }
}
