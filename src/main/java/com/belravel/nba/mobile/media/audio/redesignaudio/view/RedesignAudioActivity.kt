/*
 * Full-screen audio player screen that either starts playback of a media item passed in by id or,
 * when no id is given, restores the item held by the docked player. onCreate inflates the layout,
 * then setupUI wires the buttons, setupViewModel obtains the RedesignAudioViewModel, and
 * setupVMObservers binds its LiveData for the item, the player, elapsed and remaining times,
 * progress, spinner and play/pause state. The view model has to exist before startAudioPlayback or
 * restoreDockedMediaItem is called, so the three setup calls come first. The isRestored flag
 * decides whether playback is pushed automatically, and isMinimized decides in onStop whether
 * resources are released or the docked player takes over.
 */
package com.belravel.nba.mobile.media.audio.redesignaudio.view

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.squareup.picasso.Picasso
import com.belravel.common.android.activity.YinzActivity
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.media.MediaIconFactory
import com.belravel.nba.mobile.media.audio.redesignaudio.adapters.RedesignAudioViewPagerAdapter
import com.belravel.nba.mobile.media.audio.redesignaudio.viewmodel.RedesignAudioViewModel
import com.belravel.nba.mobile.media.audio.redesignaudio.viewmodel.ViewModelFactory
import com.belravel.nba.mobile.media.dockedplayer.DockedMediaPlayer
import com.belravel.nba.mobile.social.ShareLauncher
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.ActivityRedesignAudioBinding

class RedesignAudioActivity : YinzMenuActivity() {

    /**
     * True when the screen opened without an id; nextPrevButtonAction clears it so that a newly
     * chosen item starts playing on its own.
     */
    private var isRestored = false
    /**
     * Set only by the minimize button and read in onStop to keep playback alive in the docked
     * player.
     */
    private var isMinimized = false
    private lateinit var audioManager: AudioManager
    private lateinit var binding: ActivityRedesignAudioBinding
    private lateinit var audioViewModel: RedesignAudioViewModel
    /**
     * The MEDIA_ID intent extra wins, with idParam as the fallback; the value is null when both
     * are absent, which onCreate treats as a restore.
     */
    private val id: String? get() = intent.getStringExtra(MEDIA_ID) ?: idParam

    companion object {
        const val MEDIA_ID = "media item id"
        const val ANALYTICS_MAJOR = "analytics major"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Page views are not recorded for this screen; the flag is set before super.onCreate runs.
        shouldRecordPageView = false
        //Turn off the title bar for the audio player.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // requestWindowFeature and the fullscreen flags must be applied before any content view is
        // set, so they come before setContentView.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        binding =
            ActivityRedesignAudioBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        setContentView(binding.root)
        //No media id means the player is restored from the docked player
        if (TextUtils.isEmpty(id)) {
            isRestored = true
        }
        setupUI()
        setupViewModel()
        setupVMObservers()
        // A fresh start plays the requested id, while a restore picks up the item already loaded
        // in the docked player.
        if (!isRestored) {
            audioViewModel.startAudioPlayback(id)
        } else {
            audioViewModel.restoreDockedMediaItem()
        }
        // Falls back to "POD" when no analytics major has been supplied.
        if (TextUtils.isEmpty(analyticsMajorRes)) {
            analyticsMajorRes = "POD"
        }
    }

    /**
     * Both docked players are hidden while the full player is on screen, so only one set of
     * controls is visible.
     */
    override fun onResume() {
        DockedMediaPlayer.showVideoDockedPlayer(false)
        DockedMediaPlayer.showAudioDockedPlayer(false)
        super.onResume()
    }

    /**
     * Coming back from the stopped state reloads the last played item through the view model.
     */
    override fun onRestart() {
        super.onRestart()
        audioViewModel.restoreLastPlayedMediaItem()
    }

    private fun setupUI() {
        val downAnimation = R.anim.bottom_down
        // Minimizing hands playback to the docked audio player and flags the exit, so onStop does
        // not release the player. A restored screen closes with its transition, while a fresh one
        // finishes and slides down; overridePendingTransition is called after finish so it applies
        // to that exit.
        binding.minimizeButton.setOnClickListener {
            DockedMediaPlayer.showAudioDockedPlayer(true)
            isMinimized = true
            if (isRestored) {
                supportFinishAfterTransition()
            } else {
                finish()
                overridePendingTransition(R.anim.nothing, downAnimation)
            }
        }
        //If cancel button is visible total background container is clickable
        binding.audioPlayerOptionsContainer.setOnClickListener { cancelButtonAction() }
        //Cancel button options
        binding.cancelButtonIcon.setOnClickListener { cancelButtonAction() }
        binding.cancelButtonText.setOnClickListener { cancelButtonAction() }
        //Ellipses button logic
        binding.ellipsisButton.setOnClickListener { binding.audioPlayerOptionsContainer.show() }
        //Touch handling for the audio player root view.
        binding.rootView.setOnTouchListener(RedesignAudioTouchListener(this@RedesignAudioActivity))
        //Rewind button
        binding.audioRewindButton.setOnClickListener { audioViewModel.rewindMediaPlayer(15) }
        //Advance button
        binding.audioAdvanceButton.setOnClickListener { audioViewModel.advanceMediaPlayer(15) }
        //Media Volume
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

    }

    private fun setupViewModel() {
        // The provider scopes the view model to this activity, so the same instance comes back
        // after a configuration change; the factory receives the application.
        audioViewModel =
            ViewModelProvider(this, ViewModelFactory(application))[RedesignAudioViewModel::class.java]
        //Set the VM analytics major data member.
        audioViewModel.setAnalyticsMajor(analyticsMajorRes)
    }

    private fun setupVMObservers() {
        //Get audio media item
        audioViewModel.audioMediaItem.observe(this) { mediaItem ->
            mediaItem?.let { item ->
                populateAudioPlayerInfoPager(item)
                binding.audioTitle.text = item.title
                binding.audioTitle.isSelected = true
                binding.shareButtonIcon.setOnClickListener { shareButtonAction(item) }
                binding.shareButtonText.setOnClickListener { shareButtonAction(item) }
                //Next Button Logic
                if (item.nextMediaItemId.isNotEmpty()) {
                    binding.nextButtonIcon.setOnClickListener { nextPrevButtonAction(item.nextMediaItemId) }
                    binding.nextButtonText.setOnClickListener { nextPrevButtonAction(item.nextMediaItemId) }
                    binding.nextButtonIcon.show()
                    binding.nextButtonText.show()
                } else {
                    binding.nextButtonIcon.hide()
                    binding.nextButtonText.hide()
                }
                //Prev Button Logic
                if (item.prevMediaItemId.isNotEmpty()) {
                    binding.prevButtonIcon.setOnClickListener { nextPrevButtonAction(item.prevMediaItemId) }
                    binding.prevButtonText.setOnClickListener { nextPrevButtonAction(item.prevMediaItemId) }
                    binding.prevButtonIcon.show()
                    binding.prevButtonText.show()
                } else {
                    binding.prevButtonIcon.hide()
                    binding.prevButtonText.hide()
                }
                //If we restore an already playing media item we do not want to automatically push play
                if (!isRestored) {
                    audioViewModel.play()
                }
                binding.audioPlayPauseButton.setOnClickListener { audioViewModel.playPauseAction() }
            }
        }
        //MediaPlayer
        audioViewModel.audioMediaPlayer.observe(this) { player ->
            player?.let {
                //A restored media item gets the seek bar listener right away.
                if (isRestored) {
                    binding.audioSeekBar.setOnSeekBarChangeListener(audioViewModel.onAudioSeekBarChangeListener)
                }
                // A fresh player only gets the seek bar listener once it is prepared, so user
                // drags reach the view model only after the player can seek; the view model's own
                // prepared action then runs.
                it.setOnPreparedListener { mp ->
                    //Add the AudioSeekbar listener once the player is prepared.
                    binding.audioSeekBar.setOnSeekBarChangeListener(audioViewModel.onAudioSeekBarChangeListener)
                    audioViewModel.audioMediaPlayerOnPreparedDefaultAction.invoke(player)
                }
                it.setOnErrorListener(audioViewModel.audioMediaPlayerOnErrorDefaultAction)
                it.setOnSeekCompleteListener(audioViewModel.audioMediaPlayerOnSeekCompleteDefaultAction)
                it.setOnCompletionListener(audioViewModel.audioMediaPlayerOnCompletionDefaultAction)
                it.setOnInfoListener(audioViewModel.audioMediaPlayerOnInfoDefaultAction)
                it.setOnBufferingUpdateListener(audioViewModel.onBufferingUpdateDefaultAction)
                //Every time a new player is created if we are not in the middle of playing back start playing back.
                if (!isRestored) {
                    audioViewModel.playPauseAction()
                }
            }
        }
        //Time Elapsed
        audioViewModel.audioMediaPlayerElapsedTime.observe(this) {
            binding.audioTimeElapsed.text = it
        }
        //Time Remaining
        audioViewModel.audioMediaPlayerRemainingTime.observe(this) {
            binding.audioTimeRemaining.text = it
        }
        //Seek Bar Progress
        audioViewModel.audioProgress.observe(this) {
            binding.audioSeekBar.progress = it
        }
        //Spinner
        audioViewModel.showSpinner().observe(this) {
            if (it) postShowSpinner()
            else postHideSpinner()
        }
        //Audio Seek Bar Max Value
        audioViewModel.audioSeekBarMaxVal.observe(this) {
            binding.audioSeekBar.max = it
        }
        //Audio Play Pause Button Image
        audioViewModel.playPauseState.observe(this) { isPlaying ->
            if (isPlaying) {
                Picasso.get().load(R.drawable.icon_play_large)
                    .into(binding.audioPlayPauseButton)
                binding.audioPlayPauseButton.contentDescription =
                    getString(R.string.acc_audio_activity_play)
            } else {
                Picasso.get().load(R.drawable.icon_pause_small)
                    .into(binding.audioPlayPauseButton)
                binding.audioPlayPauseButton.contentDescription =
                    getString(R.string.acc_audio_actiivty_pause)
            }
        }
    }

    /**
     * The options panel is closed first. The share sheet launches only when the button's context
     * is a YinzActivity; otherwise nothing happens.
     */
    private fun shareButtonAction(mediaItem: MediaItem) {
        cancelButtonAction()
        if (binding.shareButtonIcon.context != null) {
            if (binding.shareButtonIcon.context is YinzActivity) {
                val launcher = ShareLauncher(
                    binding.shareButtonIcon.context as YinzActivity,
                    mediaItem.resourceMajor,
                    mediaItem.resourceMinor
                )
                launcher.setShareData(mediaItem)
                launcher.systemShare()
            }
        }
    }

    /**
     * Clearing isRestored makes the observers start the new item automatically once the view model
     * emits it. The current playback is stopped and released before the new id is started.
     */
    private fun nextPrevButtonAction(mediaItemId: String) {
        cancelButtonAction()
        isRestored = false
        audioViewModel.stopAudioPlayBackAndReleaseResources(false)
        audioViewModel.startAudioPlayback(mediaItemId)
    }

    private fun cancelButtonAction() {
        binding.audioPlayerOptionsContainer.hide()
    }

    /**
     * Builds a new two-page adapter on each call: the first page is the artwork alone, and the
     * second is the description layout with the same artwork. A blank or null thumbUrl falls back
     * to the generic audio bitmap from MediaIconFactory.
     */
    private fun populateAudioPlayerInfoPager(mediaItem: MediaItem) {
        val adapter = RedesignAudioViewPagerAdapter()
        ImageView(this@RedesignAudioActivity).also { view ->
            view.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (!mediaItem.thumbUrl.isNullOrBlank()) {
                Picasso.get().load(mediaItem.thumbUrl).into(view)
            } else {
                view.setImageBitmap(
                    MediaIconFactory.getGenericBitmap(
                        this@RedesignAudioActivity,
                        MediaItem.Type.AUDIO
                    )
                )
            }
            adapter.addView(view)
        }
        // The pager is passed as the parent so the layout params resolve, with attachToRoot false
        // because the adapter adds the view itself.
        LayoutInflater.from(this@RedesignAudioActivity).inflate(
            R.layout.view_audio_player_desc,
            binding.audioInfoPager,
            false
        ).also { infoView ->
            val audioVideoPlayImage = infoView.findViewById<ImageView>(R.id.audioPlayerImage)!!
            val descriptionText = infoView.findViewById<FontTextView>(R.id.audioDesc)!!
            if (!mediaItem.thumbUrl.isNullOrBlank()) {
                Picasso.get().load(mediaItem.thumbUrl).into(audioVideoPlayImage)
            } else {
                audioVideoPlayImage.setImageBitmap(
                    MediaIconFactory.getGenericBitmap(
                        this@RedesignAudioActivity,
                        MediaItem.Type.AUDIO
                    )
                )
            }
            descriptionText.text = mediaItem.description
            adapter.addView(infoView)
        }
        // Two dots, one for each page added to the adapter above.
        binding.audioInfoPageControl.setNumberOfDots(2)
        binding.audioInfoPageControl.updateStyling(
            ContextCompat.getColor(
                this@RedesignAudioActivity,
                R.color.cards_tint_primary_color
            ),
            ContextCompat.getColor(
                this@RedesignAudioActivity,
                R.color.cards_secondary_text_color
            )
        )
        binding.audioInfoPager.adapter = adapter
        // Moves the selected dot whenever the user swipes between the two pages.
        binding.audioInfoPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.audioInfoPageControl.setSelected(position)
            }
        })
    }

    override fun onStop() {
        super.onStop()
        //Unless minimized to the docked player, hide the docked player and release the playback resources.
        if (!isMinimized) {
            // Leaving without minimizing hides the docked player and stops and releases playback
            // through the view model.
            DockedMediaPlayer.showAudioDockedPlayer(false)
            audioViewModel.stopAudioPlayBackAndReleaseResources(false)
        } else {
            DockedMediaPlayer.showAudioDockedPlayer(true)
        }
    }

    /**
     * Both hooks return false for this full-screen player.
     */
    override fun hideorshowTitlebar(): Boolean {
        return false
    }

    override fun hideorshowBottomNav(): Boolean {
        return false
    }

    /**
     * Null when the launching intent carries no ANALYTICS_MAJOR extra.
     */
    override fun getAnalyticsMajorString(): String? {
        return intent.getStringExtra(ANALYTICS_MAJOR)
    }
}
