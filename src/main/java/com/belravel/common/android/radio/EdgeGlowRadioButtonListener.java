/*
 * Drives a stream's buffer image from radio playback callbacks and animation events, using that
 * one view as the visual state: visible while the stream starts, buffers or plays, invisible once
 * it stops. Playback state is read from the static PLAYING and BUFFERING flags on RadioService.
 * startRadioAnimation registers this object as the animation's listener, and onAnimationEnd starts
 * the animation again while BUFFERING stays true, a loop that ends when the flags change or
 * onStarted cancels it.
 */
package com.belravel.common.android.radio;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.belravel.common.android.util.DLog;

public class EdgeGlowRadioButtonListener extends RadioButtonListener {


    public EdgeGlowRadioButtonListener(Activity parent, View play, ImageView buffer,  Stream stream) {
        super(parent, play, null, null, buffer, stream);
    }

    /**
     * Only logs; the buffer view and any animation are left as they are.
     */
    public void onBufferingStarted() {
        DLog.v("Radio", "onBufferingStarted in Parent RadioButtonlistener");

    }
    /**
     * Hides the buffer view for every stoppage reason; the reason is only logged.
     */
    public void onStopped(RadioService.RadioStoppageReason stoppageReason) {
        setViewVisibility(buffer, View.INVISIBLE);
        DLog.v("Radio", "onStopped in Parent RadioButtonlistener: reason: " + stoppageReason);
    }


    /**
     * Needs stream and its id to be non-null. For our stream the buffer view shows while
     * RadioService reports PLAYING or BUFFERING and hides otherwise.
     */
    public void updateRadioButtonState(String stream_id){
        if(!this.stream.id.equals(stream_id)) {
            //If the currently playing stream is not ours, then set our button to stopped
            DLog.v("Radio", "Found a non-applicable radio button and updating state to STOPPED");

            setViewVisibility(this.play, View.VISIBLE);
            setViewVisibility(this.buffer, View.INVISIBLE);
            setViewVisibility(this.stop, View.INVISIBLE);
        } else {
            //Update the currently play button properly
            if (RadioService.PLAYING){
                DLog.v("Radio", "Found radio PLAYING and updating.");
                setViewVisibility(this.buffer, View.VISIBLE);
            } else if (RadioService.BUFFERING){
                DLog.v("Radio", "Found radio BUFFERING and updating.");
                setViewVisibility(this.buffer, View.VISIBLE);
            } else {
                DLog.v("Radio", "Found radio NOT PLAYING and updating.");
                setViewVisibility(this.buffer, View.INVISIBLE);
            }
        }


    }

    /**
     * The no-argument form changes nothing; only the form taking a stream id updates views.
     */
    public void updateRadioButtonState() {
        // Nothing here
    }

    /**
     * Cancels a buffering animation still running and detaches it from the buffer view, then
     * leaves the buffer visible as the started state.
     */
    public void onStarted() {
        if (animating && radioBufferingAnimation != null) {
            radioBufferingAnimation.cancel();
            if (this.buffer != null) {
                this.buffer.setAnimation(null);
            }
            animating = false;
        }
        setViewVisibility(buffer, View.VISIBLE);
        DLog.v("Radio", "onStarted in Parent RadioButtonlistener");
    }


    /**
     * Loading the animation needs the Activity as Context, so nothing happens without one; buffer
     * must be non-null.
     */
    public void startRadioAnimation() {
        if (parent == null) {
            return;
        }

        animating = true;
        radioBufferingAnimation = AnimationUtils.loadAnimation(parent, RESOURCE_ID_RADIO_ANIMATION);
        radioBufferingAnimation.setAnimationListener(this);
        this.buffer.startAnimation(radioBufferingAnimation);
    }

    /**
     * Notification that the animation has finished.
     *
     * @param animation The animation which reached its end.
     */
    public void onAnimationEnd(Animation animation) {
        // Only the animation this object started is handled. Example: while BUFFERING is true a
        // new copy is loaded and started; once PLAYING it settles visible, otherwise invisible.
        if (animation.equals(radioBufferingAnimation)) {
            if (RadioService.BUFFERING) {
                startRadioAnimation();
            } else if (RadioService.PLAYING){
                DLog.v("Radio", "onAnimationEnd in radiobuttonlistener, PLAYING");
                setViewVisibility(buffer, View.VISIBLE);
                animating = false;
            } else {
                DLog.v("Radio", "onAnimationEnd in radiobuttonlistener, NOT PLAYING");
                setViewVisibility(buffer, View.INVISIBLE);
                animating = false;
            }

        }
    }

    /**
     * Notification that the animation has started.
     *
     * @param animation The started animation.
     */
    public void onAnimationStart(Animation animation) {

        setViewVisibility(buffer, View.VISIBLE);

    }

    /**
     * Joins the major string and stream id with trailing slashes, e.g. "radio" and id "x1" give
     * "radio/x1/"; the major string must be non-empty when the id is non-empty.
     */
    private String getAnalyticsGanString(){
        String ganString = getStreamAnalyticsMajorString();
        String id = (stream != null) ? stream.id : "";
        if (id != null && id.length() > 0) {
            if (ganString.charAt(ganString.length()-1) != '/') ganString += "/";
            ganString += id;
        }

        if (ganString != null && !ganString.equals("")) {
            if(ganString.charAt(ganString.length()-1) != '/') ganString += "/";
            return ganString;
        }

        return null;
    }

    /**
     * With this base value and an empty stream id, getAnalyticsGanString returns null.
     */
    public String getStreamAnalyticsMajorString() { return null;}

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
