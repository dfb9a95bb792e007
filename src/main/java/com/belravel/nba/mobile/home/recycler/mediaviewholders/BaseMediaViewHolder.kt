/*
 * Binds one media item from a feed card into a recycler item's views and decides what a tap on the
 * card does. bind stores the item and style in currentMediaItem and currentStyle and fills each
 * optional view. It also builds click listeners that start inline video, inline audio or a generic
 * open action. A lifecycle observer registered in init reads that stored state to hand playback
 * between the inline players and RadioService when the activity pauses or resumes. The inline
 * paths share process-wide state: ImaInlineVideoPlayer, InlineAudioPlayer, DockedMediaPlayer and
 * the NBAMobileApplication.inlineVideosViewed page-view map. The lateinit pre and pause lambdas
 * must be assigned before any inline start or audio resume reads them, or Kotlin throws.
 * onDetachedFromWindow undoes this holder's inline video and page view, and asks the audio manager
 * to release it after a short delay.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.belravel.common.android.accessibility.AccessibilityHelper
import com.belravel.common.android.analytics.AdobeManager
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.radio.RadioService
import com.belravel.common.android.radio.RadioServiceConnection
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.toTitleCase
import com.belravel.common.android.ui.ProgressSpinner
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.android.util.FontService
import com.belravel.nba.mobile.application.NBAMobileApplication
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.cards.ui.RoundedCardImageView
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.IsItemReadTask
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.inlineaudioplayer.InlineAudioPlayer
import com.belravel.nba.mobile.home.recycler.inlinevideoplayer.ImaInlineVideoPlayer
import com.belravel.nba.mobile.media.MediaActivity
import com.belravel.nba.mobile.media.MediaIconFactory
import com.belravel.nba.mobile.media.dockedplayer.DockedMediaPlayer
import com.belravel.nba.mobile.ui.YCShareButtonView
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.video.ima.FullScreenImaVideoPlayerActivity
import com.belravel.nba.mobile.video.ima.ImaVideoView
import com.belravel.nba.mobileapp.R

import java.text.ParseException
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements base functionality of card, which has media image and title view
 */
open class BaseMediaViewHolder(itemView: View, protected val provider: MiscDataProvider?) : BaseViewHolder(itemView) {

    /**
     * Each lookup can yield null when the inflated layout lacks that id, which is why bind checks
     * every view before touching it.
     */
    protected val mediaTitle = itemView.findViewById<TextView>(R.id.card_media_title)
    protected val mediaImage = itemView.findViewById<ImageView>(R.id.card_media_image)
    protected val mediaAuthor = itemView.findViewById<FontTextView>(R.id.card_media_author)
    protected val mediaDuration = itemView.findViewById<FontTextView>(R.id.card_media_duration)
    protected val mediaOverlayIcon = itemView.findViewById<ImageView>(R.id.card_media_overlay_icon)
    protected val mediaSponsorImage = itemView.findViewById<ImageView>(R.id.card_media_sponsor_logo)
    protected val mediaFullScreenVideoToggle = itemView.findViewById<ImageView>(R.id.card_media_full_screen_toggle)
    protected val mediaLabel = itemView.findViewById<TextView>(R.id.card_media_label)
    protected val mediaTitleContainer = itemView.findViewById<ViewGroup>(R.id.card_media_title_container)
    protected val shareButton = itemView.findViewById<YCShareButtonView>(R.id.card_media_share_button)
    protected val mediaDate = itemView.findViewById<FontTextView>(R.id.card_media_date)
    protected val mediaReadOverlay = itemView.findViewById<View>(R.id.card_media_read_overlay)

    /**
     * Host for inline playback; bind and the click actions clear it, then add the player view, the
     * spinner frame and, for video, the full-screen toggle.
     */
    val inlineMediaViewContainer: ViewGroup? =
        itemView.findViewById(R.id.card_media_inline_video_player_container)
    /**
     * Every inline path runs only when this spinner, its frame and the container are all present.
     */
    val progressSpinner: ProgressSpinner? = itemView.findViewById(R.id.video_spinner)
    val spinnerContainer: ViewGroup? =
        itemView.findViewById(R.id.video_spinner_frame)
    protected val roundedCardImageView = itemView.findViewById<RoundedCardImageView>(R.id.card_media_rounded_image_container)

    protected val mediaLiveIndicator = itemView.findViewById<ImageView>(R.id.card_media_live_indicator)
    protected val mediaDescription = itemView.findViewById<FontTextView>(R.id.card_media_desc)
    protected val mediaTitleDivider = itemView.findViewById<View>(R.id.card_media_title_divider)
    /**
     * Item and style from the most recent bind; the lifecycle observer reads them later, so they
     * describe whatever item this recycled holder showed last.
     */
    var currentMediaItem: MediaItem? = null
    /**
     * When true, bind does not force minLines on the title and description in carousel and grid
     * cards.
     */
    open val handlesOwnLayout = false
    var currentStyle: Style? = null
    /**
     * Empty until the first bind; used as the key in NBAMobileApplication.inlineVideosViewed and
     * to match the playing inline player on detach.
     */
    var mMediaItemId = ""
    /**
     * Lets the full-screen toggle run the detach cleanup without ending the inline page view.
     */
    var shouldEndPageView = true
    /**
     * bind sets this, and durationTextEnabled below, to true when the live indicator or the
     * duration text is shown.
     */
    var liveIndicatorEnabled = false
    var durationTextEnabled = false
    /**
     * Assigned inside bind and read by the card click listener at tap time, which always comes
     * after bind has returned.
     */
    lateinit var inlineAudioAction: View.OnClickListener
    lateinit var inlineVideoAction: View.OnClickListener
    /**
     * When true, the live label uses the lower-case string and the type label is lower-cased and
     * then title-cased.
     */
    var isMediaLabelTitleCase = false
    /**
     * When true, the inline video starts with a wrapped height and later takes a height derived
     * from the video's own size, instead of filling the container.
     */
    protected var isDimensionUnbounded = false

    /**
     * The JvmName renames the generated setter so it does not clash on the JVM with
     * setInlineMediaPlaybackPreAction below, which takes the same function type.
     */
    @set:JvmName("assignInlineMediaPlaybackPreAction")
    lateinit var inlineMediaPlaybackPreAction: (() -> Unit)

    /**
     * Runs when an inline player pauses, unless the audio manager is still playing this item.
     */
    @set:JvmName("assignInlineMediaPlaybackPauseAction")
    lateinit var inlineMediaPlaybackPauseAction: (() -> Unit)

    /**
     * These write the same lateinit fields as the renamed property setters.
     */
    fun setInlineMediaPlaybackPreAction(action: () -> Unit) { inlineMediaPlaybackPreAction = action }

    fun setInlineMediaPlaybackPauseAction(action: () -> Unit) { inlineMediaPlaybackPauseAction = action }

    /**
     * Page-view key returned by AnalyticsManager.startPageView for this item's inline video; being
     * lateinit, reading it before any inline video start throws.
     */
    lateinit var inlineAnalyticsKey: String

    /**
     * The observer is attached only when the context is a ComponentActivity; with any other
     * context, no handover between the inline players and the radio service takes place.
     */
    init {
        (context as? ComponentActivity)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            // On resume, if RadioService is streaming this holder's item and the style allows
            // inline play of its type, playback returns to the inline player: a tap is simulated
            // if the stream was playing, then the connection is released and the service stopped.
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                // If a media item is in the context of a live radio stream, then stop the audio playback
                if (RadioService.isRunning(context)) {

                    // The match is by URL, so any holder whose last bound item has the stream's
                    // URL takes part.
                    val streamUrl = RadioService.url
                    val mediaItemUrl = currentMediaItem?.url
                    if (streamUrl == mediaItemUrl) {
                        // Current media item is the stream, so check if it can be played inline
                        val platformMediaPlayAllowed =
                            (currentStyle?.inlineAudioEnabled ?: false && currentMediaItem
                                ?.type == MediaItem.Type.AUDIO)
                                    || (currentStyle?.inlineVideoEnabled ?: false && currentMediaItem
                                ?.type == MediaItem.Type.VIDEO)
                        if (platformMediaPlayAllowed) {
                            // prepareAsync hands back the connected player; it is released and the
                            // service stopped whether or not it was playing.
                            val radioServiceConnection =
                                RadioServiceConnection(context, false)
                            radioServiceConnection.prepareAsync {
                                // callOnClick runs the listener bind installed, which reaches the
                                // inline action for an allowed type when the container exists.
                                if (it.isPlaying) {
                                    // If playing, 'onClick' cardView to start inline player
                                    cardView.callOnClick()
                                }

                                // Resources not needed since inline player will take over streaming
                                it.release()
                                (context as ComponentActivity).stopService(
                                    Intent(
                                        context,
                                        RadioService::class.java
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // On pause, inline playback of this holder's item moves into RadioService so it keeps
            // going in the background; audio is checked first and video only when no audio was
            // handed over.
            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                // Requires the audio manager to be playing and its playing id to equal the current
                // item's id; a null provider or a null item makes the whole check false.
                if (provider?.inlineAudioManager?.isAudioPlaying()
                        ?: false && currentMediaItem != null && provider?.inlineAudioManager?.playingMediaItemId == currentMediaItem?.id) {
                    // InlineAudioPlayer is playing the audio, so stop player and play audio in radio service
                    provider?.inlineAudioManager?.stopCurrentAudioPlayBackIfExists()
                    RadioService.playMediaItem(context, currentMediaItem, -1)
                    // Returning here keeps the video check below from also starting the service
                    // for the same pause.
                    return;
                }

                // check if inline video is being played if so initiate a radio stream of the current media item
                if (ImaInlineVideoPlayer.isPlaying() && ImaInlineVideoPlayer.isVideoPlaying()
                    && currentMediaItem != null
                    && ImaInlineVideoPlayer.getPlayingMediaItemId() == currentMediaItem?.id
                ) {
                    Log.e("RADIO_SERVICE", "start radio:${currentMediaItem?.url}")
                    // The inline video is stopped before RadioService starts the same item, so the
                    // two do not play at once.
                    ImaInlineVideoPlayer.stopVideoPlayBackAndReleaseResources(false)

                    RadioService.playMediaItem(context, currentMediaItem, -1)
                }
            }
        })
    }

    /**
     * Returns without touching any view when the card has no media item, which leaves the previous
     * binding on screen. Otherwise most optional views are explicitly shown or hidden on every
     * path, because a recycled holder would otherwise keep the earlier item's state.
     */
    override fun bind(card: ShadowCard) {
        val mediaItem: MediaItem = Card.getMediaItem(card) ?: return


        // The item takes the card view's major and the card view takes the item id as its minor,
        // so later analytics events from both carry the same pair.
        mediaItem.resourceMajor = cardView.major
        mMediaItemId = mediaItem.id
        currentMediaItem = mediaItem
        currentStyle = card.style
        cardView.minor = mediaItem.id
        // The minor type combines content type, analytics id, carousel position and item id, as
        // built by the card view's reporter.
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                mediaItem.id
            )
        )

        // Title
        if (card.style.showTitleUppercase) {
            // Locale.ROOT keeps upper-casing independent of the device language; a Turkish locale,
            // for instance, would turn i into a dotted capital.
            mediaTitle?.text = mediaItem.title.uppercase(Locale.ROOT)
        } else {
            mediaTitle?.text = mediaItem.title
        }

        // Image
        if (mediaImage != null) {
            // A null or blank URL hides the image rather than showing the generic placeholder.
            if (mediaItem.fullImageUrl.isNullOrBlank()) {
                mediaImage.hide()
            } else {
                // SIZE_ORIGINAL makes Glide load the source at full resolution instead of at the
                // view's size; the generic bitmap for the media type shows until the load
                // finishes.
                Glide.with(mediaImage.context).load(mediaItem.fullImageUrl.trim()).override(
                    Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL
                )
                    .placeholder(BitmapDrawable(MediaIconFactory.getGenericBitmap(context, mediaItem.type)))
                    .into(mediaImage)
                mediaImage.show()
            }
        }

        // Overlays (Read)
        if (mediaReadOverlay != null) {
            // Do NOT display if playing inline audio or if media item is live
            if ((provider == null || !provider.inlineAudioManager.isPlaying) && !mediaItem.live_event) {
                if (!Config.readMediaOverlayDisable) {
                    // The read state is looked up by item id, falling back to the group id; when
                    // both are empty there is nothing to look up and the overlay is hidden.
                    val activityId: String?
                    if (!TextUtils.isEmpty(mediaItem.id)) {
                        activityId = mediaItem.id
                    } else if (!TextUtils.isEmpty(mediaItem.groupId)) {
                        activityId = mediaItem.groupId
                    } else {
                        activityId = null
                    }
                    if (activityId != null) {
                        IsItemReadTask(mediaReadOverlay, context).execute(activityId)
                    } else {
                        mediaReadOverlay.hide()
                    }
                }
            } else {
                mediaReadOverlay.hide()
            }
        }

        // Author
        if (mediaAuthor != null) {
            // Shown only when the style asks for it and the author is non-empty; TextUtils.isEmpty
            // treats null as empty.
            if (card.style.showMediaAuthor && !TextUtils.isEmpty(mediaItem.author)) {
                mediaAuthor.text = mediaItem.author
                mediaAuthor.show()
            } else {
                mediaAuthor.hide()
            }
        }

        // Description
        if (mediaDescription != null) {
            if (card.style.showMediaDescription && !TextUtils.isEmpty(mediaItem.description)) {
                mediaDescription.text = mediaItem.description
                mediaDescription.show()
            } else {
                mediaDescription.hide()
            }

            // In carousels and grids, minLines is raised to maxLines so every card reserves the
            // same text height and neighbours line up. maxLines is -1 when no line limit is set,
            // and then nothing is forced.
            if (card.cardType == Card.CardType.Carousel || card.cardType == Card.CardType.Grid) {
                val descLines = mediaDescription.maxLines
                if (descLines != -1 && !handlesOwnLayout) {
                    mediaDescription.minLines = descLines
                }
            }
        }

        // Duration
        if (mediaDuration != null) {
            // A zero duration counts as unknown. For example, a VIDEO with durationMillis 0 hides
            // the text, while an AUDIO item of 90000 shows the formatted value.
            if ((mediaItem.type == MediaItem.Type.VIDEO || mediaItem.type == MediaItem.Type.AUDIO) && mediaItem.durationMillis != 0L) {
                mediaDuration.text = mediaItem.getFormattedMediaDuration()
                mediaDuration.show()
                durationTextEnabled = true
            } else {
                mediaDuration.hide()
            }
        }

        // Label
        if (mediaLabel != null) {
            // Label priority: a non-blank style label wins. Next comes a live label, when the item
            // is live now, live indicators are enabled and live asset cards are off in config.
            // Otherwise the media type's card label is used.
            if (card.style.showMediaTypeLabel) {
                if (card.style.mediaTypeIndicatorLabel.isNotBlank()) {
                    mediaLabel.text = card.style.mediaTypeIndicatorLabel
                } else if (mediaItem.live_now && card.style.liveIndicatorEnabled && !Config.USE_LIVE_ASSET_MEDIA_CARDS) {
                    if (isMediaLabelTitleCase) {
                        mediaLabel.text =
                            context.resources.getString(R.string.card_base_live_lower)
                    } else {
                        mediaLabel.text = context.resources.getString(R.string.card_base_live_upper)
                    }
                } else {
                    if (isMediaLabelTitleCase) {
                        // Lower-casing first gives toTitleCase a uniform input whatever case the
                        // type label comes in.
                        mediaLabel.text = MediaItem.Type
                            .toCardLabel(context, mediaItem.type).lowercase()
                            .toTitleCase()
                    } else {
                        mediaLabel.text =
                            MediaItem.Type.toCardLabel(context, mediaItem.type)
                    }
                }
                mediaLabel.show()
            } else {
                mediaLabel.hide()
            }
        }

        // Date
        mediaDate?.let { date ->
            try {
                // Any exception from formatting falls back to the item's raw date string instead
                // of aborting the bind.
                date.text = DateFormatter.getRelativeString(
                    mediaItem.dateObject, card.dateFormat, DateFormatter.DATE_FORMATTER_MONTH_SHORT
                )
            } catch (e: Exception) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                date.text = mediaItem.date_string
            }

            // The text is set before visibility is decided, so even a hidden date carries the
            // current item's text.
            if (card.style.showDate) {
                mediaDate.show()
            } else {
                mediaDate.hide()
            }
        }

        // Live Indicator
        if (mediaLiveIndicator != null) {
            // This is the counterpart of the live text label: with USE_LIVE_ASSET_MEDIA_CARDS the
            // live state shows as this image, without it as label text.
            if (mediaItem.live_now && card.style.liveIndicatorEnabled && (Config.USE_LIVE_ASSET_MEDIA_CARDS)) {
                mediaLiveIndicator.show()
                liveIndicatorEnabled = true
            } else {
                mediaLiveIndicator.hide()
            }
        }

        // Overlay Icon
        if (mediaOverlayIcon != null) {
            // Every branch either sets an icon or hides the view, so a recycled holder never keeps
            // the previous item's icon.
            when (mediaItem.type) {
                MediaItem.Type.VIDEO -> {
                    mediaOverlayIcon.setImageResource(R.drawable.video_play_button_alt)
                    mediaOverlayIcon.show()
                }

                MediaItem.Type.AUDIO -> {
                    mediaOverlayIcon.setImageResource(R.drawable.audio_button_alt)
                    mediaOverlayIcon.show()
                }

                MediaItem.Type.BLOG -> {
                    // Blog posts with an embedded video get the video play icon; other blog posts
                    // have the icon hidden.
                    if (mediaItem.video_type != MediaItem.VideoType.DEFAULT) {
                        mediaOverlayIcon.setImageResource(R.drawable.video_play_button_alt)
                        mediaOverlayIcon.show()
                    } else {
                        mediaOverlayIcon.hide()
                    }
                }

                else -> {
                    mediaOverlayIcon.hide()
                }
            }
        }

        // Sponsor Logo
        if (mediaSponsorImage != null && card.style.sponsorLogoUrl.trim().isNotEmpty()) {
            // The sponsor logo is shown here and hidden for cards without one.
            Glide.with(mediaSponsorImage.context)
                .load(card.style.sponsorLogoUrl.trim()).into(mediaSponsorImage)
            mediaSponsorImage.show()
        } else {
            // Reached both when the view is missing, where ?. skips the call, and when the style's
            // logo URL is blank.
            mediaSponsorImage?.hide()
        }

        // Resume inline audio playback of this item
        if (provider != null && provider.inlineAudioManager.isPlaying() && mMediaItemId.isNotEmpty() && provider.inlineAudioManager.playingMediaItemId.equals(
                mediaItem.id
            )
            && inlineMediaViewContainer != null && progressSpinner != null && spinnerContainer != null
        ) {
            // Runs when this holder is rebound while the audio manager is still playing the same
            // item, for example after scrolling back to it. The docked player is stopped so only
            // the inline player is heard.
            inlineMediaPlaybackPreAction()

            DockedMediaPlayer.stopDockedPlayer(context)

            inlineMediaViewContainer.removeAllViews()
            inlineMediaViewContainer.addView(
                provider.inlineAudioManager.inflateAudioControllerView(
                    inflater, inlineMediaViewContainer
                )
            )
            // The spinner frame is added after the controller, so it draws above it.
            inlineMediaViewContainer.addView(spinnerContainer)
            val inlineAudioManager = provider.inlineAudioManager

            // The existing playback is tied to this holder's spinner and pause callbacks and then
            // continued instead of restarted, unlike the tap path, which calls init and play.
            inlineAudioManager.maintainVHInlinePlayingState(context, mediaItem)
                .setShowSpinnerAction { showSpinner() }.setHideSpinnerAction { hideSpinner() }
                .setParentActivity(provider.activityRef).setOnPauseBehavior {
                    // The pause action runs only when the manager is no longer playing this item,
                    // so pausing while this item is still the one playing does nothing here.
                    if (!provider.inlineAudioManager.isPlaying || provider.inlineAudioManager.playingMediaItemId != mediaItem.id) {
                        inlineMediaPlaybackPauseAction()
                    }
                }.continueInlineAudioPlayBack()
            inlineMediaPlaybackPreAction()
        }

        // Click Action
        val clickAction = View.OnClickListener {
            // Branches are checked in order: inline video for VIDEO, then for BLOG with a
            // non-default video type, then inline audio for AUDIO. Each needs its style flag and a
            // container; otherwise the generic open runs. For example, an AUDIO item whose style
            // disables inline audio opens through handleGenericOnClickAction.
            if (mediaItem.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled && inlineMediaViewContainer != null) {
                inlineVideoAction.onClick(mediaImage)
            } else if (mediaItem.type == MediaItem.Type.BLOG && mediaItem.video_type != MediaItem.VideoType.DEFAULT && card.style.inlineVideoEnabled && inlineMediaViewContainer != null) {
                inlineVideoAction.onClick(mediaImage)
            } else if (mediaItem.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled && inlineMediaViewContainer != null) {
                inlineAudioAction.onClick(mediaImage)
            } else {
                handleGenericOnClickAction(mediaItem)
            }
        }
        // The same listener goes on the card, the image and the rounded thumbnail, so a tap on any
        // of them behaves the same.
        setCardOnClickAction(clickAction)
        mediaImage?.setOnClickListener(clickAction)
        roundedCardImageView?.setOnClickListener(clickAction)

        // Inline Video / Audio Action
        cardView.isInlineVideo = card.style.inlineVideoEnabled

        // Starts inline video unless the shared player is already playing this item, in which case
        // a tap does nothing. Otherwise it stops any inline audio, handles analytics, builds the
        // video view and hands it to ImaInlineVideoPlayer.
        inlineVideoAction = View.OnClickListener {
            if ((!ImaInlineVideoPlayer.isPlaying() || !ImaInlineVideoPlayer.getPlayingMediaItemId().equals(
                    mediaItem.id
                )) && inlineMediaViewContainer != null && progressSpinner != null && spinnerContainer != null
            ) {
                MediaActivity.markItemAsRead(mediaItem, context)

                provider?.inlineAudioManager?.stopCurrentAudioPlayBackIfExists()

                // Analytics run only when this item has no open page view. Other open inline page
                // views are ended first, then the click events are sent and a new page view is
                // started under this item's id.
                if (!NBAMobileApplication.inlineVideosViewed.containsKey(mMediaItemId)) {
                    for ((videoId, _) in NBAMobileApplication.inlineVideosViewed) {
                        AnalyticsManager.endPageView(
                            NBAMobileApplication.inlineVideosViewed[videoId]
                        )
                        DLog.v("INLINE_VIDEO", "Pageview ended")
                    }
                    AnalyticsManager.registerCardViewClickEvent(
                        cardView.major, cardView.minor, cardView.typeMinor, Config.APP_ID
                    )
                    AnalyticsManager.registerMediaItemClickEvent(
                        mediaItem.resourceMajor, mediaItem.resourceMinor, mediaItem.id, null
                    )
                    AnalyticsManager.startPageView(
                        context.resources.getString(R.string.analytics_res_major_inline_video),
                        mMediaItemId,
                        null,
                        null
                    )?.let {
                        // The key is stored only when startPageView returns non-null;
                        // onDetachedFromWindow later ends the page view through this map entry.
                        inlineAnalyticsKey = it
                        NBAMobileApplication.inlineVideosViewed[mMediaItemId] = inlineAnalyticsKey
                    }
                    if (AdobeManager.ADOBE_ENABLED) {
                        AdobeManager.trackPageView(
                            context.resources.getString(R.string.analytics_res_major_inline_video),
                            null,
                            null
                        )
                    }
                    DLog.v("INLINE_VIDEO", "Pageview started")
                }

                val videoView = ImaVideoView(context)

                // Chooses between a height derived from the video's aspect ratio and simply
                // filling the container.
                val heightParams = if (isDimensionUnbounded) {
                    // Get original dimensions
                    val metaRetriever = MediaMetadataRetriever()
                    val imageWidth = mediaImage!!.width
                    // The intrinsic video size is only read when the dimension is unbounded; the
                    // height keeps the video's aspect ratio at the thumbnail's width. For example
                    // a 1080-pixel-wide image and a 1920x1080 video give 1080 * 1080 / 1920 = 607
                    // pixels. Integer division truncates, and the multiplication happens first so
                    // the ratio is not lost to rounding. The size is read from the server off the
                    // main thread; the video wraps its content until the height is set.
                    GlobalScope.launch(Dispatchers.IO) {
                        val height = try {
                            // With a URL and a header map, setDataSource reads the metadata over
                            // the network; the finally block releases the retriever whether
                            // extraction succeeds or throws.
                            metaRetriever.setDataSource(mediaItem.url, HashMap())
                            (imageWidth *
                                    metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
                                        .toInt() / metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
                                        .toInt())
                        } finally {
                            metaRetriever.release()
                        }
                        // Layout changes must happen on the main thread. videoView.layoutParams is
                        // assigned further down in this same main-thread click handler, so it is
                        // already set when this block runs.
                        withContext(Dispatchers.Main) {
                            videoView.layoutParams.height = height
                            videoView.requestLayout()
                        }
                    }
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                } else {
                    RelativeLayout.LayoutParams.MATCH_PARENT
                }

                val videoParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, heightParams
                )
                // A filled height pins the view to all four parent edges; in the unbounded case it
                // keeps RelativeLayout's default top-left position with its computed height.
                if (!isDimensionUnbounded) {
                    videoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    videoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    videoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    videoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }

                inlineMediaPlaybackPreAction()
                DockedMediaPlayer.stopDockedPlayer(context)

                // Children go in as video, then spinner frame, then full-screen toggle, so each
                // later one draws above the video.
                inlineMediaViewContainer.removeAllViews()
                videoView.layoutParams = videoParams
                inlineMediaViewContainer.addView(videoView)

                inlineMediaViewContainer.addView(spinnerContainer)

                inlineMediaViewContainer.addView(mediaFullScreenVideoToggle)

                // The spinner and toggle callbacks are wired to this holder's views before the
                // controller is initialised and the preroll configuration is loaded and played.
                ImaInlineVideoPlayer.init(mediaItem, context)
                    .setShowSpinnerBehavior { showSpinner() }
                    .setHideSpinnerBehavior { hideSpinner() }
                    .setHideFullScreenToggleBehavior {
                        if (mediaFullScreenVideoToggle != null) {
                            mediaFullScreenVideoToggle.hide()
                        }
                    }
                    .setShowFullScreenToggleBehavior {
                        if (mediaFullScreenVideoToggle != null) {
                            mediaFullScreenVideoToggle.show()
                        }
                    }.setOnPauseBehavior {
                        // The pause action runs unless inline audio is still playing this same
                        // item.
                        if (provider?.inlineAudioManager?.isPlaying() ?: false) {
                            if (provider?.inlineAudioManager?.playingMediaItemId != mediaItem.id) {
                                inlineMediaPlaybackPauseAction()
                            }
                        } else {
                            inlineMediaPlaybackPauseAction()
                        }
                    }
                    .setVideoView(videoView)
                    .setVideoViewContainer(inlineMediaViewContainer)
                    .initImaController()
                    .loadPrerollConfigAndPlay()
            }
        }

        // Starts inline audio unless InlineAudioPlayer is already playing this item. It stops any
        // inline video first and records click events on every start, whereas the video path
        // records them only when no page view is open.
        inlineAudioAction = View.OnClickListener {
            if ((!InlineAudioPlayer.isPlaying() || InlineAudioPlayer.getPlayingMediaItemId() != mediaItem.id) && inlineMediaViewContainer != null && progressSpinner != null && spinnerContainer != null) {
                MediaActivity.markItemAsRead(mediaItem, context)
                if (ImaInlineVideoPlayer.isPlaying()) {
                    ImaInlineVideoPlayer.stopVideoPlayBackAndReleaseResources(false)
                }
                AnalyticsManager.registerCardViewClickEvent(
                    cardView.major, cardView.minor, cardView.typeMinor, Config.APP_ID
                )
                AnalyticsManager.registerMediaItemClickEvent(
                    mediaItem.resourceMajor, mediaItem.resourceMinor, mediaItem.id, null
                )

                inlineMediaPlaybackPreAction()
                DockedMediaPlayer.stopDockedPlayer(context)

                inlineMediaViewContainer.removeAllViews()
                // The audio manager comes from the provider, so without one the container stays
                // empty after removeAllViews.
                provider?.let {
                    it.inlineAudioManager.stopCurrentAudioPlayBackIfExists()
                    inlineMediaViewContainer.addView(
                        it.inlineAudioManager
                            .inflateAudioControllerView(inflater, inlineMediaViewContainer)
                    )

                    inlineMediaViewContainer.addView(spinnerContainer)

                    // init prepares playback for this item and play starts it; any earlier audio
                    // was stopped just above.
                    it.inlineAudioManager.init(context, mediaItem).setShowSpinnerAction { showSpinner() }
                        .setHideSpinnerAction { hideSpinner() }.setParentActivity(it.activityRef)
                        .setOnPauseBehavior {
                            if (!provider.inlineAudioManager.isPlaying || provider.inlineAudioManager.playingMediaItemId != mediaItem.id) {
                                inlineMediaPlaybackPauseAction()
                            }
                        }.play()
                }
            }
        }

        // Tertiary Actions
        if (mediaFullScreenVideoToggle != null && mediaItem.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) {
            // shouldEndPageView is cleared before the detach cleanup runs, so the inline player
            // stops but the page view stays open for the full-screen activity, which learns
            // through the extra that it was opened from the inline player.
            mediaFullScreenVideoToggle.setOnClickListener {
                shouldEndPageView = false
                onDetachedFromWindow()
                val videoIntent =
                    Intent(context, FullScreenImaVideoPlayerActivity::class.java).apply {
                        putExtra(
                            "Video player activity extra media item", mediaItem
                        )
                        putExtra(
                            "Video player activity extra analytics major res",
                            (context.resources.getString(R.string.analytics_res_major_inline_video))
                        )
                        putExtra(
                            "Video player activity extra analytics minor res",
                            mediaItem.id
                        )
                        putExtra("Is called from Inline Player", true)
                    }
                context.startActivity(videoIntent)
            }
        }

        // With USE_CARDS_MEDIA_OPTIONS the button becomes a more-options menu that opens the
        // provider's action sheet; otherwise it shares the item, but only when the item is
        // shareable.
        if (card.style.showShareButton) {
            if (Config.USE_CARDS_MEDIA_OPTIONS) {
                shareButton?.setImageResource(R.drawable.icon_more_vertical)
                shareButton?.setOnClickListener {
                    provider?.showCardMediaActionSheet(mediaItem, card.style)
                }
                shareButton?.contentDescription = context.getString(
                    R.string.acc_item_options,
                    MediaItem.Type.toReadableType(mediaItem.type),
                    mediaItem.title
                )
                shareButton?.show()
            } else if (mediaItem.social.isShareable) {
                shareButton?.setImageResource(R.drawable.icon_share)
                shareButton?.setShareData(
                    mediaItem, mediaItem.resourceMajor, mediaItem.resourceMinor
                )
                shareButton?.contentDescription = context.resources.getString(
                    R.string.acc_card_view_share_btn_with_title, mediaItem.title
                )
                shareButton?.show()
            } else {
                shareButton?.hide()
            }
        } else {
            shareButton?.hide()
        }

        // Same minLines rule as for the description, keyed on the title's own maxLines.
        if ((card.cardType == Card.CardType.Carousel || card.cardType == Card.CardType.Grid) && !handlesOwnLayout) {
            if (mediaTitle != null) {
                val titleLines = mediaTitle.maxLines
                if (titleLines != -1) {
                    mediaTitle.minLines = titleLines
                }
            }
        }

        if (roundedCardImageView != null) {
            // The generic type bitmap is set directly first, so the thumbnail is never empty and
            // keeps it when there is no image URL.
            roundedCardImageView.imageView.setImageBitmap(
                MediaIconFactory.getGenericBitmap(
                    context, mediaItem.type
                )
            )

            if (!mediaItem.fullImageUrl.isNullOrBlank()) {
                Glide.with(context).load(mediaItem.fullImageUrl.trim())
                    .placeholder(BitmapDrawable(MediaIconFactory.getGenericBitmap(context, mediaItem.type)))
                    .into(roundedCardImageView.imageView)
            }

            // The corner radius comes from the style in dp and is converted to pixels.
            roundedCardImageView.setRadius(
                UiUtils.dpToPixels(card.style.cardMediaThumbRadius.radiusInDp)
            )
        }


        // Accessibility comes after the title is set, because the spoken description reads
        // mediaTitle's text; styling is applied last.
        addAccessibility(mediaItem)

        updateStyling(card.style)
    }


    /**
     * Updates the card's content description and accessibility action
     */
    private fun addAccessibility(mediaItem: MediaItem) {
        // A live item is announced as live; otherwise the published date is formatted, falling
        // back to the raw date string when parsing fails.
        val publishedDate: String
        publishedDate = if (mediaItem.live_now) {
            context.getString(R.string.acc_media_live)
        } else {
            try {
                context.getString(
                    R.string.acc_media_published, DateFormatter.formatDateToString(
                        context, mediaItem.dateObject.time
                    )
                )
            } catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                context.getString(R.string.acc_media_published, mediaItem.date_string)
            }
        }

        val mediaLabelTxt = MediaItem.Type
            .toCardLabel(context, mediaItem.type)
        setUpContentDescription(
            context.getString(
                R.string.acc_media_template, mediaLabelTxt, publishedDate, mediaTitle?.text
            )
        )
        // Gives the whole item view a custom label for its open action.
        AccessibilityHelper.setCustomAccessibilityNodeInfo(
            itemView,
            null,
            context.getString(R.string.acc_open_action),
            false
        )
    }

    /**
     * The share button is tinted with the primary text colour, so the icon matches the title.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        mediaTitle?.setTextColor(color)
        shareButton?.setColorFilter(color)

        mediaAuthor?.setTextColor(color)
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        mediaDate?.setTextColor(color)
    }

    override fun updateCardTertiaryTextColor(color: Int) {
        mediaDescription?.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        mediaLabel?.setTextColor(color)
    }

    /**
     * The gradient runs from transparent to black in GradientDrawable's default top-to-bottom
     * orientation, which darkens the bottom of the title container.
     */
    open fun applyGradient() {
        val gradientBackground = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            colors = intArrayOf(
                Color.TRANSPARENT, Color.BLACK
            )
        }

        mediaTitleContainer?.background = gradientBackground
    }

    /**
     * Sets the media label text size, larger if [useLargeLabels] is set
     */
    fun updateMediaLabels(useLargeLabels: Boolean) {
        // setTextSize(float) takes scaled pixels: 17 for large labels, 14 otherwise.
        if (mediaLabel != null) {
            if (useLargeLabels) {
                mediaLabel.textSize = 17f
            } else {
                mediaLabel.textSize = 14f
            }
        }
    }

    /**
     * Passed as callbacks to the inline players; both toggle the frame and the spinner animation
     * together, and either view may be missing.
     */
    private fun showSpinner() {
        if (spinnerContainer != null) {
            spinnerContainer.show()
        }
        progressSpinner?.startAnimation()
    }

    private fun hideSpinner() {
        if (spinnerContainer != null) {
            spinnerContainer.hide()
        }

        progressSpinner?.stopAnimation()
    }

    override fun updatePrimaryFont(fontId: String) {
        // The view's current typeface weight is kept while the font family changes.
        mediaTitle?.let { FontService.applyTypeface(fontId, it, it.typeface.weight) }
    }

    override fun updateSecondaryFont(fontId: String) {
        mediaLabel?.let { FontService.applyTypeface(fontId, it, it.typeface.weight) }
    }

    override fun updateTertiaryFont(fontId: String) {
        mediaDate?.let { FontService.applyTypeface(fontId, it, it.typeface.weight) }
    }

    /**
     * Default media link open action.
     */
    private fun handleGenericOnClickAction(mediaItem: MediaItem) {
        // Opens the item outside the card. It records a click, stops any inline video, then
        // follows the clickthrough URL if one is set, and otherwise launches the media activity.
        // VIDEO items pass the type string VOD; all others pass null.
        AnalyticsManager.registerMediaItemClickEvent(
            mediaItem.resourceMajor, mediaItem.resourceMinor, mediaItem.id, null
        )
        if (ImaInlineVideoPlayer.isPlaying()) {
            ImaInlineVideoPlayer.stopVideoPlayBackAndReleaseResources(false)
        }

        if (!TextUtils.isEmpty(mediaItem.cardData.clickthroughURL)) {
            YCUrlResolver.get()?.resolveUrl(mediaItem.cardData.clickthroughURL, context)
        } else {
            var mediaItemType: String? = null
            if (mediaItem.type == MediaItem.Type.VIDEO) mediaItemType =
                "VOD"
            MediaActivity.playMediaItem(context, mediaItem, mediaItemType, null)
        }

        // The card is marked read straight away, under the same config and live-event conditions
        // bind uses.
        if (!Config.readMediaOverlayDisable && !mediaItem.live_event) {
            mediaReadOverlay?.visibility = View.VISIBLE
        }
    }

    /**
     * On view detach, stop IMA Video Player if the media item assigned to video player matches the current media item for the recycler item
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The shared inline player is stopped only when it is playing this holder's item, so
        // detaching another holder leaves unrelated playback running.
        if (ImaInlineVideoPlayer.isPlaying() && mMediaItemId.isNotEmpty() && ImaInlineVideoPlayer.getPlayingMediaItemId()
                .equals(mMediaItemId)
        ) {
            ImaInlineVideoPlayer.stopVideoPlayBackAndReleaseResources(false)
        }

        provider?.let {
            GlobalScope.launch(Dispatchers.Main) {

                // The delay gives the recycler time to reattach the view before the audio manager
                // is told to release this item.
                delay(500)

                // We perform this actions to ensure that the recycler holder is finally not attached after the delay,
                // as android may not attach and detach at the same time depending on the recycler state
                if (!this@BaseMediaViewHolder.itemView.isAttachedToWindow) {
                    // default behavior should be called to release resources and other views related
                    it.inlineAudioManager.handleViewHolderDetachedAction(mMediaItemId)
                }
            }
        }

        // The page view is ended and its entry removed only when shouldEndPageView is true; the
        // flag is then reset so the next detach behaves normally.
        if (inlineMediaViewContainer != null && shouldEndPageView && NBAMobileApplication.inlineVideosViewed != null && NBAMobileApplication.inlineVideosViewed.containsKey(
                mMediaItemId
            )
        ) {
            AnalyticsManager.endPageView(NBAMobileApplication.inlineVideosViewed[mMediaItemId])
            NBAMobileApplication.inlineVideosViewed.remove(mMediaItemId)
            DLog.v("INLINE_VIDEO", "Pageview ended")
        }
        shouldEndPageView = true
        DLog.v("ViewHolder detached, clearing InlineImaVideoPlayer state")
    }
}
