/*
 * Keeps a radio button's play and stop image views in step with radio service events and with the
 * service's static PLAYING and BUFFERING flags. Play stays visible in every state, and stop is
 * shown while the radio plays or buffers. The class takes its fields, its visibility helper and
 * its listener wiring from RadioButtonListener and overrides each state handler. None of those
 * overrides changes the buffer view's visibility. startRadioAnimation runs the buffering animation
 * on the stop view, and onAnimationEnd starts it again for as long as buffering continues.
 */
package com.belravel.common.android.radio;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.belravel.common.android.util.DLog;

public class PulseRadioButtonListener extends RadioButtonListener{

	public PulseRadioButtonListener(Activity parent, View button, ImageView play, ImageView stop, ImageView buffer, Stream stream){
		super(parent, button, play, stop, buffer, stream);
	}

	@Override
	public void onBufferingStarted() {
		DLog.v("Radio", "onBufferingStarted in Parent RadioButtonlistener");
		// Buffering looks the same as playing here, and this handler does not start the animation
		// itself.
		setViewVisibility(play, View.VISIBLE);
		setViewVisibility(stop, View.VISIBLE);

	}

	@Override
	public void onStopped(RadioService.RadioStoppageReason reason) {
		setViewVisibility(play, View.VISIBLE);
		setViewVisibility(stop, View.INVISIBLE);
		DLog.v("Radio", "onStopped in Parent RadioButtonlistener: reason: "+reason);
	}
	
	@Override
	public void updateRadioButtonState(){		
		// Reads the static flags instead of reacting to an event, so it can be called at any time
		// to resync the views; playing and buffering give the same result.
		if(RadioService.PLAYING){
			DLog.v("Radio", "Found radio PLAYING and updating.");
			setViewVisibility(play, View.VISIBLE);
			setViewVisibility(stop, View.VISIBLE);
		}
		else{
			if(RadioService.BUFFERING){
				DLog.v("Radio", "Found radio BUFFERING and updating.");
				setViewVisibility(play, View.VISIBLE);
				setViewVisibility(stop, View.VISIBLE);
			}
			else{
				DLog.v("Radio", "Found radio NOT PLAYING and updating.");
				setViewVisibility(play, View.VISIBLE);
				setViewVisibility(stop, View.INVISIBLE);
			}
		}
	}

	@Override
	public void onStarted() {

		// Cancels a running buffering animation and clears the flag, so that a later
		// startRadioAnimation begins a fresh loop.
		if(animating && radioBufferingAnimation != null){
			radioBufferingAnimation.cancel();
			if(buffer != null)
				buffer.setAnimation(null);
			animating = false;
		}

		setViewVisibility(play, View.VISIBLE);
		setViewVisibility(stop, View.VISIBLE);

		DLog.v("Radio", "onStarted in Parent RadioButtonlistener");
	}

	@Override
	public void startRadioAnimation(){
		// Only the activity is required, because the animation is loaded with it as the context;
		// the animation runs on stop, not on buffer.
		if(parent == null)
			return;

		animating = true;
		radioBufferingAnimation = AnimationUtils.loadAnimation(parent, RESOURCE_ID_RADIO_ANIMATION); 
		radioBufferingAnimation.setAnimationListener(this);
		stop.startAnimation(radioBufferingAnimation);
		setViewVisibility(play, View.VISIBLE);		

	}


	@Override
	public void onAnimationEnd(Animation a){
		// Ignores the end of any other animation. While buffering, it restarts only if stop is on
		// screen, so hiding the button ends the loop; once buffering is over, it settles both
		// icons from the playing flag.
		if(a.equals(radioBufferingAnimation)){

			if(RadioService.BUFFERING){					
				if(stop.isShown())	
					startRadioAnimation();

			}
			else{
				if(RadioService.PLAYING){
					DLog.v("Radio", "onAnimationEnd in radiobuttonlistener, PLAYING");

					setViewVisibility(play, View.VISIBLE);
					setViewVisibility(stop, View.VISIBLE);

					animating = false;
				}
				else{
					DLog.v("Radio", "onAnimationEnd in radiobuttonlistener, NOT PLAYING");

					setViewVisibility(play, View.VISIBLE);
					setViewVisibility(stop, View.INVISIBLE);

					animating = false;
				}

			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
	
	@Override
	public String getStreamAnalyticsMajorString(){
		// Supplies no analytics string, the same as the parent.
		return null;
	}




}
