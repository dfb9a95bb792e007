/*
 * Plays a media item with a pre-roll ad from the IMA SDK and reports ad progress to analytics. The
 * constructor wraps the caller's player in an ImaVideoPlayer and creates the AdsLoader, and
 * setAdData builds the ad tag URL. play then takes one of two paths: it hands content and tag to
 * an ImaVideoView, which receives this class as its ads event listener, or it sends an AdsRequest
 * whose loaded AdsManager is initialised and then started on the LOADED event. Ad events update
 * the public adFinishedPlaying and adClickedAndNotResumed flags and emit analytics actions, while
 * CONTENT_RESUME_REQUESTED and ad errors hand playback back to the content. Completion callbacks
 * from the player are forwarded to outer listeners, and tearDown detaches and releases the SDK
 * objects.
 */
package com.belravel.nba.mobile.video.ima;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsAction;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;

import java.util.Calendar;
import java.util.HashMap;

public class ImaController implements AdErrorEvent.AdErrorListener,
        AdsLoader.AdsLoadedListener, AdEvent.AdEventListener, ImaVideoPlayer.OnContentCompleteListener, ImaVideoPlayer.OnAdCompleteListener {

    /**
     * Bundle keys for setAdData; of these, only KEY_AD_TAG_URL is read in this class.
     */
    public static final String KEY_AD_SIZE = "ad size";
    public static final String KEY_AD_TAG_URL = "ad tag url";
    public static final String KEY_AD_UNIT = "ad unit id";
    public static final String KEY_CHANNEL = "channel";

    /**
     * Cleared when the SDK asks to pause content for an ad, and set again on
     * CONTENT_RESUME_REQUESTED or in onAdComplete; it starts true, so before any ad event the
     * content counts as uninterrupted.
     */
    public boolean adFinishedPlaying = true;

    private ImaVideoPlayer mImaVideoPlayer;
    private ImaSdkFactory mSdkFactory;
    private AdsLoader mAdsLoader;
    /**
     * Assigned only in onAdsManagerLoaded, so it stays null on the ImaVideoView path and before
     * loading; it is also nulled after ALL_ADS_COMPLETED, hence the null checks outside that
     * method.
     */
    private AdsManager mAdsManager;
    private String mDefaultAdTagUrl;
    private AdDisplayContainer mAdDisplayContainer;
    private String resourceMajor;
    private String resourceMinor;
    private Context context;

    /**
     * Set by the CLICKED event and cleared by either resume overload, so it stays true from a
     * click until the next resume call.
     */
    public boolean adClickedAndNotResumed = false;

    /**
     * Title of the latest ad carried by an event; events without an ad leave it unchanged, and it
     * is sent with each analytics action.
     */
    protected String currentAdTitle;

    /**
     * liveEvent is passed on so that saved positions are never restored for live streams; the
     * loader listeners are attached here, so load results reach this instance before any request
     * is sent.
     */
    public ImaController(final Context context, VideoPlayerInterface videoPlayer, final ViewGroup adUiContainer, boolean liveEvent) {
        this.context = context;

        // Wrap the content player so the SDK can drive ad playback through it.
        mImaVideoPlayer = new ImaVideoPlayer(videoPlayer, adUiContainer, liveEvent);
        // Must run before getVideoAdPlayer below, because init is what creates the VideoAdPlayer;
        // without it the display container would get null.
        mImaVideoPlayer.init();
        mImaVideoPlayer.setOnContentCompleteListener(this);
        mImaVideoPlayer.setOnAdCompleteListener(this);
        mSdkFactory = ImaSdkFactory.getInstance();
        ImaSdkSettings adDisplaySettings = mSdkFactory.createImaSdkSettings();

        // Create an ad display container.
        AdDisplayContainer adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(adUiContainer, mImaVideoPlayer.getVideoAdPlayer());

        // Create an AdsLoader.
        mAdsLoader = mSdkFactory.createAdsLoader(context, adDisplaySettings, adDisplayContainer);
        mAdsLoader.addAdErrorListener(this);
        mAdsLoader.addAdsLoadedListener(this);
    }

    public void setAnalyticsData(String resMajor, String resMinor) {
        this.resourceMajor = resMajor;
        this.resourceMinor = resMinor;
    }

    /**
     * If the bundle has no tag URL, the previously built value is kept, or it stays null if none
     * was ever set. Otherwise the [correlator] placeholder is replaced by the current time in
     * milliseconds, so each call yields a distinct value. An npa query parameter is then added,
     * set to 0 when the consent manager reports IMA consent and to 1 otherwise.
     */
    public void setAdData (Bundle adData) {
        String defaultTagUrl = adData.getString(KEY_AD_TAG_URL);
        if (defaultTagUrl != null) {
            defaultTagUrl = defaultTagUrl.replace("[correlator]", Long.toString(Calendar.getInstance().getTimeInMillis()));

            HashMap<String, String> adParams = new HashMap<>();
            if (YCConsentManager.getInstance(context).getGoogleImaConsentStatus()) {
                adParams.put("npa", "0");
            } else {
                adParams.put("npa", "1");
            }
            mDefaultAdTagUrl = ConnectionFactory.addQueryParameters(defaultTagUrl, adParams);
        }
        DLog.v("Ima|Preroll", "Ad Tag Url: "+ mDefaultAdTagUrl);
    }

    /**
     * Uses whatever setAdData last stored; on the ImaVideoView path a missing tag means the
     * content plays with no ad URI.
     */
    private void requestAds(MediaItem mediaItem) {
        requestAds(mDefaultAdTagUrl, mediaItem);
    }

    /**
     * On the ImaVideoView path, the view gets the content URL, an empty DRM value and the tag URI,
     * or null when the tag is empty. It is then told to play, with this controller as its ads
     * event listener. On the other path, an SDK request is sent and the flow continues in
     * onAdsManagerLoaded.
     */
    private void requestAds(String adTagUrl, MediaItem mediaItem) {
        if (mImaVideoPlayer.getVideoPlayer() instanceof ImaVideoView) {
            ImaVideoView videoView = (ImaVideoView) mImaVideoPlayer.getVideoPlayer();
            videoView.setAdsEventListener(this);
            if(TextUtils.isEmpty(adTagUrl)) {
                videoView.setVideoURI(Uri.parse(mediaItem.url), /*no drm yet*/"", null);
            } else {
                videoView.setVideoURI(Uri.parse(mediaItem.url), /*no drm yet*/"", Uri.parse(adTagUrl));
            }
            videoView.play();
        } else {

            // Create an ad display container for ad rendering.
            mAdDisplayContainer = ImaSdkFactory.createAdDisplayContainer(mImaVideoPlayer.getAdUiContainer(), mImaVideoPlayer.getVideoAdPlayer());

            // Create the ads request.
            AdsRequest request = mSdkFactory.createAdsRequest();
            request.setAdTagUrl(adTagUrl);
            // Lets the SDK read content time; the provider answers not ready while an ad is
            // displayed or the duration is not yet positive.
            request.setContentProgressProvider(mImaVideoPlayer.getContentProgressProvider());

            // Request the ad. After the ad is loaded, onAdsManagerLoaded() will be called.
            mAdsLoader.requestAds(request);
        }
    }

    /**
     * Only init is called here; start waits for the LOADED event in onAdEvent.
     */
    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        // Ads were successfully loaded, so get the AdsManager instance. AdsManager has
        // events for ad playback and errors.
        mAdsManager = adsManagerLoadedEvent.getAdsManager();

        // Attach event and error event listeners.
        mAdsManager.addAdErrorListener(this);
        mAdsManager.addAdEventListener(this);
        mAdsManager.init();
    }

    /**
     * The title is captured before the switch, so analytics actions sent for this same event
     * already carry this ad's title.
     */
    @Override
    public void onAdEvent(AdEvent adEvent) {
        Log.i("ImaExample", "Event: " + adEvent.getType());

        Ad currentAd =  adEvent.getAd();
        if (currentAd != null) {
            currentAdTitle = currentAd.getTitle();
        }
        // These are the suggested event types to handle. For full list of all ad event
        // types, see the documentation for AdEvent.AdEventType.
        switch (adEvent.getType()) {
            case LOADED:
                // AdEventType.LOADED will be fired when ads are ready to be played.
                if (mAdsManager != null) {
                    mAdsManager.start();
                }
                break;
            case CONTENT_PAUSE_REQUESTED:
                //ad started (pre-roll)
                // AdEventType.CONTENT_PAUSE_REQUESTED is fired immediately before a video
                // ad is played.
                adFinishedPlaying = false;
                break;
            case CONTENT_RESUME_REQUESTED:
                //ad finished (pre-roll)
                // AdEventType.CONTENT_RESUME_REQUESTED is fired when the ad is completed
                // and you should start playing your content.
                adFinishedPlaying = true;
                // Besides restoring content, this triggers onAdComplete in this class through the
                // player's ad-complete listener, unless content had already finished or no content
                // URL is set. It returns instead of breaking, with the same effect, since nothing
                // follows the switch.
                mImaVideoPlayer.resumeContentAfterAdPlayback();
                return;
            case ALL_ADS_COMPLETED:
                //reached only when using VMAP or ad rules
                if (mAdsManager != null) {
                    // Destroyed and nulled here, so a later tearDown or resume skips it.
                    mAdsManager.destroy();
                    mAdsManager = null;
                }
                break;
            case STARTED:
                // Records the ad start with its title, id, duration, advertiser and creative id;
                // onAdComplete makes the matching trackHeartbeatAdEnd call.
                AdobeManager.trackHeartbeatAdStart(currentAd.getTitle(),
                        currentAd.getAdId(), currentAd.getDuration(), currentAd.getAdvertiserName(),
                        currentAd.getCreativeId());
                registerAnalyticsAction(AnalyticsAction.ActionType.AD_PREROLL_IMP);
                break;
            case FIRST_QUARTILE:
                registerAnalyticsAction(AnalyticsAction.ActionType.AD_PREROLL_25);
                break;
            case MIDPOINT:
                registerAnalyticsAction(AnalyticsAction.ActionType.AD_PREROLL_50);
                break;
            case THIRD_QUARTILE:
                registerAnalyticsAction(AnalyticsAction.ActionType.AD_PREROLL_75);
                break;
            case COMPLETED:
                registerAnalyticsAction(AnalyticsAction.ActionType.AD_PREROLL_100);
                break;
            case SKIPPED:
                registerAnalyticsAction(AnalyticsAction.ActionType.AD_PREROLL_SKIP);
                break;
            case CLICKED:
                registerAnalyticsAction(AnalyticsAction.ActionType.AD_PREROLL_CLICK);
                adClickedAndNotResumed = true;
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing without a current analytics session; otherwise it builds the event from the
     * action type, the ids given to setAnalyticsData (null if never called) and the current ad
     * title.
     */
    public void registerAnalyticsAction(AnalyticsAction.ActionType actionType) {
        if (AnalyticsManager.hasCurrentSession()) {
            AnalyticsManager.registerAction(AnalyticsManager.currentSession.getEvent(actionType, this.resourceMajor, this.resourceMinor, currentAdTitle, null));
        }
    }

    /**
     * Errors fall back to content by the same route as CONTENT_RESUME_REQUESTED, but
     * adFinishedPlaying is not set here; it becomes true only if that route reaches onAdComplete.
     */
    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        Log.e("ImaExample", "Ad Error: " + adErrorEvent.getError().getMessage());
        mImaVideoPlayer.resumeContentAfterAdPlayback();
    }

    /**
     * Tells the AdsLoader the content has ended, then passes the event on to the outer listener,
     * if one is set.
     */
    @Override
    public void onContentComplete() {
        DLog.v("ImaLifecycle", "onContentCOmplete() called in ImaController");
        mAdsLoader.contentComplete();
        if(this.mOnContentCompleteListener != null) {
            this.mOnContentCompleteListener.onContentComplete();
        }
    }

    /**
     * ImaVideoPlayer reports to this controller, which forwards to these outer listeners;
     * removeAllListeners clears both.
     */
    private ImaVideoPlayer.OnContentCompleteListener mOnContentCompleteListener;
    public void setOnContentCompleteListener(ImaVideoPlayer.OnContentCompleteListener listener) {
        this.mOnContentCompleteListener = listener;
    }

    private ImaVideoPlayer.OnAdCompleteListener mOnAdCompleteListener;
    public void setOnAdCompleteListener(ImaVideoPlayer.OnAdCompleteListener listener) {
        this.mOnAdCompleteListener = listener;
    }

    public void removeAllListeners() {
        this.mOnAdCompleteListener = null;
        this.mOnContentCompleteListener = null;
    }

    /**
     * Loader listeners are removed first so no further load result or error reaches this
     * controller while the rest is released.
     */
    public void tearDown() {
        if (mAdsLoader != null) {
            mAdsLoader.removeAdErrorListener(this);
            mAdsLoader.removeAdsLoadedListener(this);
        }
        if (mAdsManager != null) {
            mAdsManager.destroy();
        }
        if (mImaVideoPlayer != null) {
            mImaVideoPlayer.tearDown();
        }
        removeAllListeners();
    }

    /**
     * Must be set before an ad ends; otherwise resumeContentAfterAdPlayback logs a warning and
     * leaves content stopped.
     */
    public void setContentVideo(String contentUrl) {
        mImaVideoPlayer.setContentVideoPath(contentUrl);
    }

    /**
     * Relies on setAdData having run first to build the default tag.
     */
    public void play(MediaItem mediaItem) {
        requestAds(mediaItem);
    }

    /**
     * Seeks back to the position saved by pause only for non-live streams and only when the player
     * reports 0 or less, then resumes any active AdsManager.
     */
    public void resume() {
        mImaVideoPlayer.restorePosition();
        adClickedAndNotResumed = false;
        if (mAdsManager != null) {
            mAdsManager.resume();
        }
    }

    public int getCurrentPosition() {
        return  mImaVideoPlayer.getCurrentPosition();
    }

    /**
     * Like resume(), but a position above 0 is used directly and anything else falls back to the
     * saved one; for example 12000 seeks to 12000, while 0 seeks to what pause stored.
     */
    public void resume(int positionRightNow) {
        mImaVideoPlayer.restorePosition(positionRightNow);
        adClickedAndNotResumed = false;
        if (mAdsManager != null) {
            mAdsManager.resume();
        }
    }

    /**
     * Only stores the current position; neither the player nor the ads are paused here.
     */
    public void pause() {
        mImaVideoPlayer.savePosition();
    }

    /**
     * Reached from ImaVideoPlayer when content restarts after an ad; the outer listener runs
     * first, then the ad is marked finished and its end recorded.
     */
    @Override
    public void onAdComplete() {
        if (mOnAdCompleteListener != null) {
            mOnAdCompleteListener.onAdComplete();
        }
        adFinishedPlaying = true;
        AdobeManager.trackHeartbeatAdEnd();
    }

}
