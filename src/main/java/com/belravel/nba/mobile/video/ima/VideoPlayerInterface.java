package com.belravel.nba.mobile.video.ima;

import android.net.Uri;

import java.util.HashMap;

/**
 * A player that ImaVideoPlayer, the cast controller and the activities drive the same way: the
 * local ImaVideoView or a cast receiver.
 */
public interface VideoPlayerInterface {

    void play();

    void pause();

    int getCurrentPosition();

    void seekTo(int position);

    int getDuration();

    void stopPlayback();

    boolean isPlaying();

    void setVideoPath(String path);

    void setVideoURI(Uri uri, HashMap<String, String> headers);

    void setVideoURI(Uri uri);

    void addPlayerCallback(PlayerCallback callback);

    void removePlayerCallback(PlayerCallback callback);

    void removeAllPlayerCallbacks();

    interface PlayerCallback {
        void onPlay();

        void onPrepared();

        void onCompleted();

        void onError();
    }
}
