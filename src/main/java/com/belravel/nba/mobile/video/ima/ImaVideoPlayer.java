/*
 * Lets one VideoPlayerInterface serve both ad and content playback for the IMA SDK. init builds
 * the VideoAdPlayer the SDK drives, whose loadAd swaps the player's source to the ad URL and marks
 * an ad as displayed, and a ContentProgressProvider. It also registers a player callback that
 * relays play, error and completion to the SDK callbacks while an ad is displayed, or reports
 * content completion otherwise. The mIsAdDisplayed flag switches between these two modes;
 * resumeContentAfterAdPlayback clears it, restores the content position and restarts or stops
 * playback.
 */
package com.belravel.nba.mobile.video.ima;

import android.util.Log;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.util.config.Config;

import java.util.ArrayList;
import java.util.List;

public class ImaVideoPlayer {

    private VideoAdPlayer mVideoAdPlayer;
    private ContentProgressProvider mContentProgressProvider;
    private VideoPlayerInterface mVideoPlayer;

    private ViewGroup mAdUiContainer;

    /**
     * SDK callbacks registered through addCallback; an ad's play, error and end events go to every
     * entry.
     */
    private final List<VideoAdPlayer.VideoAdPlayerCallback>
            mAdCallbacks = new ArrayList<VideoAdPlayer.VideoAdPlayerCallback>(1);

    private String mContentVideoUrl;

    /**
     * From the latest loadAd, and passed back in each callback so the SDK can match events to that
     * ad.
     */
    private AdMediaInfo mCurrentAdMediaInfo;

    /**
     * Stored by savePosition or pauseContentForAdPlayback, and used by restorePosition when no
     * positive position is supplied.
     */
    private int mSavedContentVideoPosition;
    /**
     * Set once content plays to its end with no ad displayed; after that,
     * resumeContentAfterAdPlayback stops the player instead of playing it.
     */
    private boolean mIsContentComplete;
    private boolean mIsAdDisplayed;

    //for live events the position should not be taken into consideration and the starting position of the video should always be the origin
    private boolean isLiveEvent = false;

    public ImaVideoPlayer (VideoPlayerInterface videoPlayer, ViewGroup adUiContainer, boolean liveEvent) {
        mVideoPlayer = videoPlayer;
        mAdUiContainer = adUiContainer;
        this.isLiveEvent = liveEvent;
    }

    /**
     * Resets the state flags, then builds the SDK-facing objects; each call adds one more callback
     * to the player.
     */
    public void init() {
        mIsAdDisplayed = false;
        mSavedContentVideoPosition = 0;
        mIsContentComplete = false;

        mVideoAdPlayer = new VideoAdPlayer() {
            @Override
            public void playAd(AdMediaInfo adMediaInfo) {
                // Only sets the flag and starts the player, because loadAd has already switched
                // the source.
                mIsAdDisplayed = true;
                mVideoPlayer.play();
            }

            @Override
            public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
                mIsAdDisplayed = true;
                mCurrentAdMediaInfo = adMediaInfo;
                // Replaces the player's current source with the ad media URL.
                mVideoPlayer.setVideoPath(adMediaInfo.getUrl());
            }

            @Override
            public void stopAd(AdMediaInfo adMediaInfo) {
                mVideoPlayer.stopPlayback();
            }

            @Override
            public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
                DLog.v("ImaLifecycle", "VideoAdPlayerCallback added by SDK in ImaVideoPlayer");
                mAdCallbacks.add(videoAdPlayerCallback);
            }

            @Override
            public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
                DLog.v("ImaLifecycle", "VideoAdPlayerCallback removed by SDK in ImaVideoPlayer");
                mAdCallbacks.remove(videoAdPlayerCallback);
            }

            @Override
            public VideoProgressUpdate getAdProgress() {
                // Reports not ready until an ad is displayed and the player knows a positive
                // duration; otherwise it reports the player's position and duration.
                if (!mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(),
                        mVideoPlayer.getDuration());
            }

            @Override
            public void pauseAd(AdMediaInfo adMediaInfo) { mVideoPlayer.pause(); }
            // Reports a fixed value to the SDK, not one read from the player.
            @Override
            public int getVolume() { return 50; }
            // Stops playback the same way stopAd does, which ignores its argument.
            @Override
            public void release() { stopAd(null); }
        };


        mContentProgressProvider = new ContentProgressProvider() {
            @Override
            public VideoProgressUpdate getContentProgress() {
                // Mirror of getAdProgress: content time is hidden from the SDK while an ad is
                // displayed.
                if (mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(),
                        mVideoPlayer.getDuration());
            }
        };

        // Set up content video player.
        mVideoPlayer.addPlayerCallback(new VideoPlayerInterface.PlayerCallback() {

            @Override
            public void onPlay() {
                if (mIsAdDisplayed) {
                    // The SDK callbacks receive the AdMediaInfo of the loaded ad.
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onPlay(mCurrentAdMediaInfo);
                    }
                }
            }

            @Override
            public void onPrepared() { }

            @Override
            public void onError() {
                if (mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onError(mCurrentAdMediaInfo);
                    }
                }

            }

            // The same player end means an ad end while mIsAdDisplayed is true, sent to the SDK as
            // onEnded; otherwise it is a content end, sent to the listener and remembered in
            // mIsContentComplete.
            @Override
            public void onCompleted() {
                if (mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onEnded(mCurrentAdMediaInfo);
                    }
                } else {
                    if (mOnContentCompleteListener != null) {
                        mOnContentCompleteListener.onContentComplete();
                    }
                    mIsContentComplete = true;
                }
            }
        });

    }

    private OnContentCompleteListener mOnContentCompleteListener;
    public void setOnContentCompleteListener(OnContentCompleteListener listener) {
        this.mOnContentCompleteListener = listener;
    }
    private OnAdCompleteListener mOnAdCompleteListener;
    public void setOnAdCompleteListener(OnAdCompleteListener listener) {
        this.mOnAdCompleteListener = listener;
    }

    public void setContentVideoPath(String contentUrl) {
        mContentVideoUrl = contentUrl;
    }

    public void savePosition() {
        mSavedContentVideoPosition = mVideoPlayer.getCurrentPosition();
    }

    public int getCurrentPosition() {
        return mVideoPlayer.getCurrentPosition();
    }

    /**
     * For non-live streams, seeks only when the player is at 0 or before, so a player that has
     * already moved ahead is not set back.
     */
    public void restorePosition() {
        if (!isLiveEvent && mVideoPlayer.getCurrentPosition() <= 0) {
            mVideoPlayer.seekTo(mSavedContentVideoPosition);
        }
    }

    /**
     * A positive explicit position takes priority; 0 or a negative value falls back to the saved
     * position.
     */
    public void restorePosition(int savedPosition) {
        if (!isLiveEvent) {
            Log.d("Vid_Debug", "val obtained : " + savedPosition);
            if (savedPosition > 0)
                mVideoPlayer.seekTo(savedPosition);
            else mVideoPlayer.seekTo(mSavedContentVideoPosition);
        }
    }

    public ViewGroup getAdUiContainer() {
        return mAdUiContainer;
    }

    public void setAdUiContainer(ViewGroup container) {
        this.mAdUiContainer = container;
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return mVideoAdPlayer;
    }

    public VideoPlayerInterface getVideoPlayer() {
        return mVideoPlayer;
    }

    public ContentProgressProvider getContentProgressProvider() {
        return mContentProgressProvider;
    }

    /**
     * Saves the position before stopping, so a later restorePosition can seek back to it.
     */
    public void pauseContentForAdPlayback() {
        savePosition();
        mVideoPlayer.stopPlayback();
    }

    /**
     * Set when resumeContentAfterAdPlayback returns early for lack of a content URL.
     */
    private boolean alreadyCalledResume = false;

    /**
     * With no content URL it returns at once, leaving mIsAdDisplayed true. Otherwise the ad flag
     * is cleared first, so progress reporting and player callbacks switch to content mode. The
     * position is then restored from the static positionRightNow when positive, taken from the
     * auto-player activity if Config.USE_HERO_PLAYER is set, or from the saved position. Last, if
     * content has not finished, the ad-complete listener runs and playback restarts; if it has,
     * playback is stopped.
     */
    public void resumeContentAfterAdPlayback() {
        // Resume the content since the SDK has a signal to play it (from CONTENT_RESUME_REQUESTED)
            if (mContentVideoUrl == null || mContentVideoUrl.isEmpty()) {
                Log.w("ImaExample", "No content URL specified.");
                alreadyCalledResume = true;
                return;
            }


            mIsAdDisplayed = false;

        //restore position before doing anything
        if (Config.USE_HERO_PLAYER) {
            if (ImaVideoAutoPlayerActivity.positionRightNow > 0) {
                restorePosition(ImaVideoAutoPlayerActivity.positionRightNow);
            } else restorePosition();
        } else {
            if (ImaVideoPlayerActivity.positionRightNow > 0) {
                restorePosition(ImaVideoPlayerActivity.positionRightNow);
            } else restorePosition();
        }

            if (!mIsContentComplete) {
                if (mOnAdCompleteListener != null) {
                    mOnAdCompleteListener.onAdComplete();
                }

                mVideoPlayer.play();
            } else {
                mVideoPlayer.stopPlayback();
            }
    }

    public boolean isAdDisplayed() {
        return mIsAdDisplayed;
    }

    /**
     * Loops over a copy because removeCallback removes from mAdCallbacks, and changing the list
     * being iterated would throw ConcurrentModificationException.
     */
    public void tearDown() {
        if (mVideoAdPlayer != null) {
            // Remove the listeners so we don't get any more callbacks.
            for (VideoAdPlayer.VideoAdPlayerCallback callback
                    : new ArrayList<VideoAdPlayer.VideoAdPlayerCallback>(mAdCallbacks)) {
                mVideoAdPlayer.removeCallback(callback);
            }
            mVideoAdPlayer.stopAd(null);
        }
    }

    /**
     * Fired when the player finishes with no ad displayed.
     */
    public interface OnContentCompleteListener {
        void onContentComplete();
    }

    /**
     * Fired by resumeContentAfterAdPlayback just before content restarts after an ad.
     */
    public interface OnAdCompleteListener {
        void onAdComplete();
    }

}
