package com.belravel.nba.mobile.video;

import com.belravel.common.android.model.MediaItem;

/**
 * The player fragment as its host activity drives it.
 */
public interface VideoPlayerClientInterface {

    void playMedia(MediaItem item);

    void cleanup();

    boolean isAdPlaying();

    void pictureInPictureModeChanged(boolean inPictureInPicture);

    /** Hands the playing item over to the radio service, so it keeps playing in the background. */
    void startRadio();

    void stopRadio();
}
