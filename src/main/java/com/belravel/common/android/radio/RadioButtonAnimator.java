/*
 * Drives a radio play/stop icon on a menu item from radio service events, in one of two animation
 * styles; the SPIN cases change no icon or animation. setUIElements must be called before events
 * arrive, because every icon change and every buffering start posts to the handler it supplies.
 * Icon swaps run on that handler and are retinted with the shared colour state list. While the
 * service reports buffering, a pulse animation on the bound view is started, and onAnimationEnd
 * restarts it each time it ends. The animating flag stops a second pulse from starting over one
 * that is still running.
 */
package com.belravel.common.android.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.belravel.common.android.util.DLog;

public class RadioButtonAnimator implements Animation.AnimationListener, RadioService.RadioServiceListener{

    /**
     * Colour state list that tintMenuIcon applies to each new icon; it is static, so every
     * animator shares one value.
     */
    public static int RESOURCE_ID_BUTTON_COLOR_STATE_LIST = 0;
    /**
     * Animation resource loaded afresh on each pulse start; static and shared.
     */
    public static int RESOURCE_ID_RADIO_ANIMATION = 0;


    public enum AnimationType {
        SPIN,
        PULSE
    }

    /**
     * Fixed at construction; it selects the branch in each switch.
     */
    private AnimationType mType;

    /**
     * True from startRadioAnimation until the pulse is cancelled or ends outside buffering; while
     * true, startRadioAnimation does nothing.
     */
    private boolean animating;

    /**
     * Used as the menu icon: play while stopped, stop while playing or buffering.
     */
    private Drawable mPlayView;
    private Drawable mStopView;
    private Drawable mBufferView;
    private Animation mAnimation;
    /**
     * View that the pulse runs on, and whose visibility setRadioIcon keeps across icon swaps.
     */
    private View mView;
    private MenuItem mMenuItem;
    private Context mContext;
    private Handler mHandler;

    public RadioButtonAnimator(AnimationType type, Drawable play, Drawable stop, Drawable buffer) {
        mType = type;
        mPlayView = play;
        mStopView = stop;
        mBufferView = buffer;
    }

    /**
     * Can be called again to rebind; each posted runnable reads whichever fields are set at the
     * moment it runs.
     */
    public void setUIElements(Context context, Handler handler, MenuItem menuItem, View button) {
        mMenuItem = menuItem;
        mView = button;
        mContext = context;
        mHandler = handler;
    }

    /**
     * Resyncs the icon from the static flags, with PLAYING checked first; buffering also posts a
     * pulse start, which is skipped if a pulse is already running.
     */
    public void updateRadioButtonState(){
        if(RadioService.PLAYING){
            DLog.v("Radio", "Found radio PLAYING and updating.");
            switch (mType) {
                case SPIN:
                    break;
                case PULSE:
                    setRadioIcon(mStopView);
                    break;
            }
        } else {
            if(RadioService.BUFFERING){
                DLog.v("Radio", "Found radio BUFFERING and updating.");
                switch (mType) {
                    case SPIN:
                        break;
                    case PULSE:
                        setRadioIcon(mStopView);
                        // Posted to the same handler as the icon change queued just before it, so
                        // the stop icon is set before the pulse starts.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                startRadioAnimation();
                            }
                        });
                        break;
                }
            } else {
                DLog.v("Radio", "Found radio NOT PLAYING and updating.");
                switch (mType) {
                    case SPIN:
                        break;
                    case PULSE:
                        setRadioIcon(mPlayView);
                        break;
                }
            }
        }
    }

    @Override
    public void onBufferingStarted() {
        DLog.v("Radio", "onBufferingStarted in Parent RadioButtonAnimator");
        switch (mType) {
            case SPIN:
                break;
            case PULSE:
                setRadioIcon(mStopView);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startRadioAnimation();
                    }
                });
                break;
        }
    }

    @Override
    public void onStopped(RadioService.RadioStoppageReason reason) {
        switch (mType) {
            case SPIN:
                break;
            case PULSE:
                // Cancels any running pulse and detaches it from the view before the play icon is
                // shown; resetting animating lets the next buffering period start a new pulse.
                if(animating && mAnimation != null){
                    mAnimation.cancel();
                    if(mView != null)
                        mView.setAnimation(null);
                    animating = false;
                }

                setRadioIcon(mPlayView);
                break;
        }

        DLog.v("Radio", "onStopped in Parent RadioButtonAnimator: reason: "+reason);
    }

    @Override
    public void onStarted() {
        switch (mType) {
            case SPIN:
                break;
            case PULSE:
                // Cancels the pulse the same way as onStopped, then shows the stop icon.
                if(animating && mAnimation != null){
                    mAnimation.cancel();
                    if(mView != null)
                        mView.setAnimation(null);
                    animating = false;
                }

                setRadioIcon(mStopView);
                break;
        }

        DLog.v("Radio", "onStarted in Parent RadioButtonAnimator");
    }

    private void startRadioAnimation(){
        // Needs a context and a view, and no pulse already running; a new Animation is loaded each
        // time.
        if(mContext != null && !animating && mView != null) {
            animating = true;
            mAnimation = AnimationUtils.loadAnimation(mContext, RESOURCE_ID_RADIO_ANIMATION);

            // Registering this object is what keeps the loop going, because onAnimationEnd decides
            // whether to start again.
            mAnimation.setAnimationListener(this);
            switch (mType) {
                case SPIN:
                    break;
                case PULSE:
                    setRadioIcon(mStopView);
                    mView.startAnimation(mAnimation);
                    break;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation a){
        // Only the current pulse counts, so the end of a replaced animation is ignored.
        if(a.equals(mAnimation)){
            if(RadioService.BUFFERING){
                switch (mType) {
                    case SPIN:
                        break;
                    case PULSE:
                        // The flag must be cleared first, because startRadioAnimation refuses to
                        // run while it is true: still buffering at the end, so false, then start,
                        // then true again for the new pulse.
                        animating = false;
                        startRadioAnimation();
                        break;
                }
            } else {
                // Buffering has ended: the icon is settled from the playing flag and future starts
                // are allowed.
                if(RadioService.PLAYING) {
                    DLog.v("Radio", "onAnimationEnd in radiobuttonlistener, PLAYING");
                    switch (mType) {
                        case SPIN:
                            break;
                        case PULSE:
                            setRadioIcon(mStopView);
                            break;
                    }
                    animating = false;
                } else {
                    DLog.v("Radio", "onAnimationEnd in RadioButtonAnimator, NOT PLAYING");
                    switch (mType) {
                        case SPIN:
                            animating = false;
                            break;
                        case PULSE:
                            setRadioIcon(mPlayView);
                            break;
                    }
                    animating = false;
                }

            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Posts to the handler so the menu item is changed on that handler's thread; if the menu item
     * or the view is missing when the runnable runs, nothing changes.
     */
    private void setRadioIcon(final Drawable icon) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mMenuItem != null && mView != null) {
                    // The view's own visibility is read before the icon change, and the view is then set to
                    // VISIBLE or GONE from it, so a hidden button stays hidden after the swap.
                    boolean isVisible = mView.getVisibility() == View.VISIBLE;

                    mMenuItem.setIcon(icon);

                    // setIcon puts in an untinted drawable, so every swap is tinted again.
                    tintMenuIcon(mContext, mMenuItem);

                    mView.setVisibility(isVisible? View.VISIBLE: View.GONE);
                }
            }
        });
    }


    private static void tintMenuIcon(Context context, MenuItem item) {
        // Reads the colour state list from resources on each call; DrawableCompat.wrap returns a
        // drawable that accepts setTintList on older platform versions as well.
        ColorStateList menuIconTintList = ContextCompat.getColorStateList(context, RESOURCE_ID_BUTTON_COLOR_STATE_LIST);
        Drawable drawable = DrawableCompat.wrap(item.getIcon());
        DrawableCompat.setTintList(drawable, menuIconTintList);
        item.setIcon(drawable);
    }

    /**
     * Posts to the view's own queue so the change is applied on its UI thread; a null view is
     * skipped.
     */
    protected void setViewVisibility(final View v, final int state){

        if(v == null)
            return;

        v.post(new Runnable(){
            @Override
            public void run() {
                v.setVisibility(state);
            }
        });
    }

}
