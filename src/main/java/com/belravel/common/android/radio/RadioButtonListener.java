/*
 * Shows one of three image views on a radio button, play, stop or buffer, according to radio
 * service events and the service's static PLAYING and BUFFERING flags. Visibility changes go
 * through setViewVisibility, which posts them to each view so they are applied on its UI thread.
 * While buffering, startRadioAnimation runs an animation on the buffer view, and onAnimationEnd
 * restarts it for as long as the service still reports buffering and the view is shown. onStarted
 * cancels that loop. BaseConfig.RESOURCE_VERSION decides whether play stays visible during
 * buffering.
 */
package com.belravel.common.android.radio;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;

public class RadioButtonListener implements RadioService.RadioServiceListener, Animation.AnimationListener{

	public View button;
	public ImageView play, stop, buffer;
	public Stream stream;

	protected RadioButtonListener menuListener;
	protected Animation radioBufferingAnimation;
	/**
	 * Set by startRadioAnimation; cleared when onStarted cancels the animation or when it ends
	 * outside buffering.
	 */
	protected boolean animating;

	protected Activity parent;
	protected String analyticsKey;

	/**
	 * Animation resource for the buffering loop; it is static, so every listener and subclass
	 * shares it.
	 */
	public static int RESOURCE_ID_RADIO_ANIMATION = 0;



	public RadioButtonListener(Activity parent, View button, ImageView play, ImageView stop, ImageView buffer, Stream stream){
		this.button = button;
		this.play = play;
		this.stop = stop;
		this.buffer = buffer;
		this.stream = stream;
		this.parent = parent;
	}

    /**
     * Rebinds the same fields the constructor sets, so one listener can be pointed at new views.
     */
    public void setButtonData(Activity parent, View button, ImageView play, ImageView stop, ImageView buffer, Stream stream){
        this.button = button;
        this.play = play;
        this.stop = stop;
        this.buffer = buffer;
        this.stream = stream;
        this.parent = parent;
    }

	@Override
	public void onBufferingStarted() {
		DLog.v("Radio", "onBufferingStarted in Parent RadioButtonlistener");
		setViewVisibility(buffer, View.VISIBLE);
		// Resource version 2 or higher hides play while buffering; below that, play stays beside
		// the buffer view, so version 1 gives VISIBLE.
		setViewVisibility(play, BaseConfig.RESOURCE_VERSION >= 2? View.INVISIBLE: View.VISIBLE);
		setViewVisibility(stop, View.INVISIBLE);

	}

	/**
	 * Posting places the change in the view's message queue, after any earlier posts to the same
	 * view; null views are ignored.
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

	@Override
	public void onStopped(RadioService.RadioStoppageReason reason) {
		setViewVisibility(buffer, View.INVISIBLE);
		setViewVisibility(play, View.VISIBLE);
		setViewVisibility(stop, View.INVISIBLE);
		DLog.v("Radio", "onStopped in Parent RadioButtonlistener: reason: "+reason);
	}
	

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
	
	/**
	 * Resyncs from the static flags, with PLAYING taking precedence over BUFFERING; exactly one of
	 * the three states is applied.
	 */
	public void updateRadioButtonState(){		
		if(RadioService.PLAYING){
			DLog.v("Radio", "Found radio PLAYING and updating.");
			setViewVisibility(play, View.INVISIBLE);
			setViewVisibility(buffer, View.INVISIBLE);
			setViewVisibility(stop, View.VISIBLE);
		}
		else{
			if(RadioService.BUFFERING){
				DLog.v("Radio", "Found radio BUFFERING and updating.");
				setViewVisibility(play, BaseConfig.RESOURCE_VERSION >= 2? View.INVISIBLE: View.VISIBLE);
				setViewVisibility(buffer, View.VISIBLE);
				setViewVisibility(stop, View.INVISIBLE);
			}
			else{
				DLog.v("Radio", "Found radio NOT PLAYING and updating.");
				setViewVisibility(play, View.VISIBLE);
				setViewVisibility(buffer, View.INVISIBLE);
				setViewVisibility(stop, View.INVISIBLE);
			}
		}
	}

	@Override
	public void onStarted() {

		// Stops the buffering animation and detaches it, so the buffer view no longer animates
		// once playback has started.
		if(animating && radioBufferingAnimation != null){
			radioBufferingAnimation.cancel();
			if(buffer != null)
				buffer.setAnimation(null);
			animating = false;
		}
		setViewVisibility(buffer, View.INVISIBLE);
		setViewVisibility(play, View.INVISIBLE);
		setViewVisibility(stop, View.VISIBLE);

		DLog.v("Radio", "onStarted in Parent RadioButtonlistener");
	}

	public void startRadioAnimation(){
		// Needs both the buffer view to animate and the activity as the context for loading the
		// resource.
		if(buffer == null || parent == null)
			return;

		animating = true;
		radioBufferingAnimation = AnimationUtils.loadAnimation(parent, RESOURCE_ID_RADIO_ANIMATION); 
		radioBufferingAnimation.setAnimationListener(this);
		buffer.startAnimation(radioBufferingAnimation);
		setViewVisibility(play, BaseConfig.RESOURCE_VERSION >= 2? View.INVISIBLE: View.VISIBLE);

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation a){
		// Ignores the end of any other animation. While buffering, it restarts only if buffer is
		// still shown, so hiding the view ends the loop. When buffering is over, it clears
		// animating and sets all three views from the playing flag.
		if(a.equals(radioBufferingAnimation)){

			if(RadioService.BUFFERING){					
				if(buffer.isShown())		
					startRadioAnimation();

			}
			else{
				if(RadioService.PLAYING){
					DLog.v("Radio", "onAnimationEnd in radiobuttonlistener, PLAYING");
					setViewVisibility(buffer, View.INVISIBLE);
					setViewVisibility(play, View.INVISIBLE);
					setViewVisibility(stop, View.VISIBLE);

					animating = false;
				}
				else{
					DLog.v("Radio", "onAnimationEnd in radiobuttonlistener, NOT PLAYING");
					setViewVisibility(buffer, View.INVISIBLE);
					setViewVisibility(play, View.VISIBLE);
					setViewVisibility(stop, View.INVISIBLE);

					animating = false;
				}

			}
		}
	}
	
	/**
	 * The base version returns null, and subclasses override it to supply an analytics string.
	 */
	public String getStreamAnalyticsMajorString(){
		return null;
	}




}
