package com.belravel.nba.mobile.video;

/**
 * An activity that hosts a VideoPlayerClientInterface and decides what plays after the current item.
 */
public interface VideoPlayerHostInterface {

    /** Called when the current item has finished; true when there is a next item to play. */
    boolean onMediaCompleted();

    void onNextVideoRequested();
}
