/*
 * Fragment that runs an audio player screen: it reads its launch arguments, builds a view model,
 * observes that view model's LiveData and forwards each change to the hosting activity through a
 * weak reference. populateViews must create the view model before the observers, then either
 * restores the docked item or starts playback of the given media id. The host drives playback back
 * through the client interface methods, which all use the lateinit view model and so need
 * populateViews to have run first. startRadio and stopRadio hand the current position between this
 * player and RadioService.
 */
package com.belravel.nba.mobile.media.audio.redesignaudio.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.squareup.picasso.Picasso
import com.belravel.common.android.fragment.YinzSupportFragment
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.radio.RadioService
import com.belravel.common.android.radio.RadioServiceConnection
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.media.MediaIconFactory
import com.belravel.nba.mobile.media.audio.redesignaudio.adapters.RedesignAudioViewPagerAdapter
import com.belravel.nba.mobile.media.audio.redesignaudio.viewmodel.RedesignAudioViewModel
import com.belravel.nba.mobile.media.audio.redesignaudio.viewmodel.ViewModelFactory
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.FragmentRedesignAudioBinding
import java.lang.ref.WeakReference

class RedesignAudioPlayerFragment : YinzSupportFragment(), AudioPlayerClientInterface {

    private lateinit var audioViewModel: RedesignAudioViewModel

    /**
     * Held weakly so the fragment does not keep the activity alive; it stays null when the
     * activity does not implement the host interface, and every host call is then skipped by the
     * safe calls.
     */
    private var host: WeakReference<AudioPlayerHostInterface>? = null

    /**
     * Replaced in onCreate by the argument value, which falls back to an empty string, so this
     * initial value only applies before onCreate.
     */
    private var analyticsMajor: String = "POD"
    private var analyticsMinor: String = ""

    private lateinit var mediaId: String
    /**
     * When true the docked item is resumed instead of starting mediaId, and the observers do not
     * auto-play; playNextAudio clears it.
     */
    private var restore = false

    private var _binding: FragmentRedesignAudioBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Set when the info pager is populated; startRadio and stopRadio hand this item to or from
     * RadioService.
     */
    private var mediaItem: MediaItem? = null

    /**
     * A single listener instance, so populateAudioPlayerInfoPager can remove it before adding it
     * again; the host receives the selected page index.
     */
    private val infoPageChangeListener = object: ViewPager.SimpleOnPageChangeListener(){
        override fun onPageSelected(position: Int) {
            host?.get()?.updateInfoPager(position)
        }
    }

    companion object {

        //---------------------------------------------------------//
        //---------- Keys for the fragment arguments --------------//
        //---------------------------------------------------------//

        private const val KEY_ANALYTICS_MAJOR = "audio_player_analytics_major"

        private const val KEY_ANALYTICS_MINOR = "audio_player_analytics_minor"

        private const val KEY_MEDIA_ID = "media item id"

        private const val KEY_MEDIA_RESTORE = "media restore"


        /**
         * JvmOverloads gives Java callers overloads for the trailing defaults; all four values go
         * into the arguments bundle, so they are restored when the fragment is recreated.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(analyticsMajor: String = "", analyticsMinor: String = "", mediaId: String = "", restore: Boolean = false) = RedesignAudioPlayerFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ANALYTICS_MAJOR, analyticsMajor)
                putString(KEY_ANALYTICS_MINOR, analyticsMinor)
                putString(KEY_MEDIA_ID, mediaId)
                putBoolean(KEY_MEDIA_RESTORE, restore)
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails with a NullPointerException if the fragment was created without arguments;
        // newInstance always supplies every key.
        arguments!!.apply {
            analyticsMajor = getString(KEY_ANALYTICS_MAJOR, "")
            analyticsMinor = getString(KEY_ANALYTICS_MINOR, "")
            mediaId = getString(KEY_MEDIA_ID, "")
            restore = getBoolean(KEY_MEDIA_RESTORE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentRedesignAudioBinding.inflate(inflater, container, false)
        val view = binding.root

        return view

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared in onDestroyView, so it does not outlive the view while
        // the fragment instance remains.
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The host is only set when the activity implements the interface.
        if (activity is AudioPlayerHostInterface) {
            val aphi = activity as AudioPlayerHostInterface
            host = WeakReference(aphi)
        }
    }





    override fun populateViews() {
        super.populateViews()

        setupViewModel()
        setupVMObservers()

        // restore picks between resuming the already docked item and starting a fresh playback of
        // mediaId.
        if (restore) {
            audioViewModel.restoreDockedMediaItem()
        }
        else {
            audioViewModel.startAudioPlayback(mediaId)
        }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    private fun setupViewModel() {
        val factory = ViewModelFactory(requireActivity().application)
        // Scoped to this fragment, so repeated calls while the fragment lives return the same view
        // model instance.
        audioViewModel = ViewModelProvider(this, factory)[RedesignAudioViewModel::class.java]
        audioViewModel.analyticsMajor = analyticsMajor
    }



    private fun setupVMObservers() {
        // Each non-null item rebuilds the info pager; play is only requested for a fresh start,
        // not a restore.
        audioViewModel.audioMediaItem.observe(this) { mediaItem ->
            if (mediaItem != null) {
                populateAudioPlayerInfoPager(mediaItem)

                if (!restore) {
                    audioViewModel.play()
                }
            }
        }

        audioViewModel.audioMediaPlayer.observe(this) { player ->
            if (player != null) {
                // On restore the seek bar listener is attached at once instead of waiting for the
                // prepared callback.
                if (restore) {
                    host?.get()?.setSeekBarListener(audioViewModel.onAudioSeekBarChangeListener)
                }

                player.setOnPreparedListener { mp ->

                    host?.get()?.setSeekBarListener(audioViewModel.onAudioSeekBarChangeListener)
                    audioViewModel.audioMediaPlayerOnPreparedDefaultAction(player)
                }
                player.setOnErrorListener(audioViewModel.audioMediaPlayerOnErrorDefaultAction)
                player.setOnSeekCompleteListener(audioViewModel.audioMediaPlayerOnSeekCompleteDefaultAction)
                // Live items end without advancing; for other items the default completion action
                // runs and the host is asked for the next audio. The double-bang throws if the
                // item was cleared.
                player.setOnCompletionListener {

                    if (audioViewModel.audioMediaItem.value!!.live_event.not() &&
                        audioViewModel.audioMediaItem.value!!.live_now.not()) {
                        audioViewModel.audioMediaPlayerOnCompletionDefaultAction(it)

                        host?.get()?.onNextAudioRequested()
                    }

                }
                player.setOnInfoListener(audioViewModel.audioMediaPlayerOnInfoDefaultAction)
                player.setOnBufferingUpdateListener(audioViewModel.onBufferingUpdateDefaultAction)

                // A fresh start toggles play right after the listeners are installed.
                if (!restore) {
                    audioViewModel.playPauseAction()
                }
            }
        }

        audioViewModel.audioMediaPlayerElapsedTime.observe(this) {
            // These observers throw on a null value because of the double-bang.
            host?.get()?.updatePlayerElapsedTime(it!!)
        }
        audioViewModel.audioMediaPlayerRemainingTime.observe(this) {
            host?.get()?.updatePlayerRemainingTime(it!!)
        }

        audioViewModel.audioProgress.observe(this) {
            host?.get()?.updatePlayerProgress(it!!)
        }

        // The spinner changes are posted to the UI thread and dropped while the fragment is not
        // added.
        audioViewModel.showSpinner().observe(this) { showSpinner ->
            if (showSpinner!!) {
                postShowSpinner()
            }
            else {
                postHideSpinner()
            }
        }

        audioViewModel.audioSeekBarMaxVal.observe(this) {
            host?.get()?.updatePlayerSeekBarMax(it!!)
        }

        audioViewModel.playPauseState.observe(this) {
            host?.get()?.setPlayPauseState(it!!)
        }

    }

    /**
     * Builds two pages: page 0 is the artwork alone, page 1 is the artwork with the description.
     * Artwork picks the first non-blank of thumbUrl, imageURL and fullImageUrl, else the generic
     * audio bitmap; a blank thumbUrl with a set imageURL loads imageURL.
     */
    private fun populateAudioPlayerInfoPager(mediaItem: MediaItem) {

        val audioViewPagerAdapter = RedesignAudioViewPagerAdapter()

        this.mediaItem = mediaItem

        // <---------------------------------------------------->
        // Create the Imageview from the media data

        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        if (!mediaItem.thumbUrl.isNullOrBlank()) {
            Picasso.get().load(mediaItem.thumbUrl).into(imageView)
        }
        else if (!mediaItem.imageURL.isNullOrBlank()) {
            Picasso.get().load(mediaItem.imageURL).into(imageView)
        }
        else if (!mediaItem.fullImageUrl.isNullOrBlank()) {
            Picasso.get().load(mediaItem.fullImageUrl).into(imageView)
        }
        else {
            imageView.setImageBitmap(MediaIconFactory.getGenericBitmap(context, MediaItem.Type.AUDIO))
        }


        // <---------------------------------------------------->

        audioViewPagerAdapter.addView(imageView)


        // <---------------------------------------------------->
        // Create the player info view from the media data

        val playerInfoItem = LayoutInflater.from(context).inflate(R.layout.view_audio_player_desc, binding.audioInfoPager, false)

        val ivItem: ImageView = playerInfoItem.findViewById<ImageView>(R.id.audioPlayerImage)!!
        val desc: FontTextView = playerInfoItem.findViewById<FontTextView>(R.id.audioDesc)!!

        if (!mediaItem.thumbUrl.isNullOrBlank()) {
            Picasso.get().load(mediaItem.thumbUrl).into(ivItem)
        }
        else if (!mediaItem.imageURL.isNullOrBlank()) {
            Picasso.get().load(mediaItem.imageURL).into(ivItem)
        }
        else if (!mediaItem.fullImageUrl.isNullOrBlank()) {
            Picasso.get().load(mediaItem.fullImageUrl).into(ivItem)
        }
        else {
            ivItem.setImageBitmap(MediaIconFactory.getGenericBitmap(context, MediaItem.Type.AUDIO))
        }

        desc.text = mediaItem.description

        // <---------------------------------------------------->

        audioViewPagerAdapter.addView(playerInfoItem)

        // A new adapter is made for each item update.
        binding.audioInfoPager.adapter = audioViewPagerAdapter

        // Removing first keeps repeated populations from registering the listener twice.
        binding.audioInfoPager.removeOnPageChangeListener(infoPageChangeListener)
        binding.audioInfoPager.addOnPageChangeListener(infoPageChangeListener)
    }



    /**
     * Clearing restore makes the observers play the new item; the old player is stopped and
     * released before the new playback starts.
     */
    override fun playNextAudio(mediaId: String, finished: Boolean) {
        restore = false
        audioViewModel.stopAudioPlayBackAndReleaseResources(finished)
        audioViewModel.startAudioPlayback(mediaId)
    }

    override fun playerCleanup() {
        audioViewModel.stopAudioPlayBackAndReleaseResources(false)
    }

    override fun playPauseAudio() {
        audioViewModel.playPauseAction()
    }

    override fun forwardAudio() {
        // Forward and rewind use the same step of 15, passed to the view model.
        audioViewModel.advanceMediaPlayer(15)
    }

    override fun rewindAudio() {
        audioViewModel.rewindMediaPlayer(15)
    }

    override fun getAnalyticsMajorString(): String {
        return analyticsMajor
    }

    override fun getAnalyticsMinorString(): String {
        return analyticsMinor
    }

    private fun showSpinner() {

        // The frame is shown before the animation starts; hideSpinner reverses that order.
        binding?.spinnerFrame?.let { spinnerFrame ->

            binding?.spinner?.let { spinner ->

                spinnerFrame.show()
                spinner.startAnimation()

            }

        }

    }

    private fun hideSpinner() {

        binding?.spinnerFrame?.let { spinnerFrame ->

            binding?.spinner?.let { spinner ->

                spinner.stopAnimation()
                spinnerFrame.hide()

            }

        }

    }

    private fun postShowSpinner() {
        // requireActivity throws when the fragment is detached, so the call is skipped instead.
        if (!isAdded) {
            return
        }

        requireActivity().runOnUiThread {
            showSpinner()
        }
    }

    private fun postHideSpinner() {
        if (!isAdded) {
            return
        }

        requireActivity().runOnUiThread {
            hideSpinner()
        }
    }


    /**
     * Only acts when RadioService is running for the same url as this item: it reads the service
     * player's position, seeks the local player there, resumes local playback if the radio was
     * playing and this player is paused, then releases the service player and stops the service.
     */
    fun stopRadio() {

        if (RadioService.isRunning(requireContext()) && mediaItem != null) {

            if (RadioService.url == mediaItem!!.url) {
                // the service is running for this media item

                val conn = RadioServiceConnection(
                    requireContext(),
                    false
                )

                conn.prepareAsync {

                    val position: Int = it.currentPosition

                    audioViewModel.audioMediaPlayer.value?.seekTo(position)

                    // playPauseAudio toggles, so it is only called when the local player is
                    // paused.
                    if (it.isPlaying && !isPlaying()) {

                        playPauseAudio()

                    }

                    it.release()

                    requireContext().stopService(
                        Intent(
                            requireContext(),
                            RadioService::class.java
                        )
                    )
                }
            }
        }

    }

    /**
     * Hands the current playback to RadioService, then pauses locally so only one player runs.
     */
    override fun startRadio() {

        if (isPlaying()) {

            // The elapsed time is a minutes:seconds string; "2:05" gives 2 * 60 + 5 = 125 seconds,
            // sent as 125000 ms, and a value without a colon such as "45" is read as seconds.
            val timestamp: String = audioViewModel.audioMediaPlayerElapsedTime.value as String? ?: "0"
            val elements: List<String> = timestamp.split(":")
            val position: Int =
                if (elements.size > 1) elements[1].toInt() + elements[0].toInt() * 60 else elements[0].toInt()

            RadioService.playMediaItem(requireActivity(), mediaItem, position * 1000)

        }

        // Checked again after the handoff so the local player is paused only if it is still
        // playing.
        if (isPlaying()) {

            playPauseAudio()

        }

    }

    override fun isPlaying(): Boolean {
        // playPauseState true means paused; a null state also counts as not playing.
        return !(audioViewModel.playPauseState.value ?: true)
    }

}
