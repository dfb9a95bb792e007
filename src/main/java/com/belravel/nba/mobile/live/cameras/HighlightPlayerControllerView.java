/*
 * Drives an on-screen control overlay for a highlight clip: it inflates a layout of pause,
 * restart, fast-forward, previous/next and camera-angle controls and forwards user actions to a
 * MediaPlayerControl supplied by the host. A caller sets the player and then an anchor view;
 * show() adds this view to the anchor and posts messages to a weak-reference Handler that refresh
 * the seek bar about once a second and remove the view after a timeout. A static Mode (LOADING,
 * START, PLAYING, END) decides which controls are visible and whether auto-hide happens, and
 * notify calls and clicks move it between states. A camera-angle picker slides in and out with two
 * translationY animators, and its visibility flag flips whenever either animation ends.
 */
package com.belravel.nba.mobile.live.cameras;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.nba.mobile.live.cameras.data.CameraAngle;
import com.belravel.nba.mobile.live.cameras.data.CameraData;
import com.belravel.nba.mobileapp.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * A view containing controls for a MediaPlayer. Typically contains the buttons like "Play/Pause", "Rewind", "Fast Forward" and a progress slider. It takes
 * care of synchronizing the controls with the state of the MediaPlayer.
 *
 * The way to use this controller is:
 *
 * - Instantiate it programmatically or from XML - Call setMediaPlayer(MediaPlayerControl) - Call setAnchorView() to set the view to which the
 * controller will be attached
 *
 */
public class HighlightPlayerControllerView extends FrameLayout
        implements
        View.OnClickListener,
        ImageCache.ImageCacheListener,
        Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener {

    private final static int NO_TIMEOUT = 0;
    /**
     * Milliseconds before a FADE_OUT message hides the controller; used by show(), touch,
     * trackball and most key events.
     */
    private final static int DEFAULT_TIMEOUT = 3000;
    /**
     * Handler message codes: FADE_OUT removes the view, SHOW_PROGRESS refreshes the seek bar and
     * reschedules itself while playback runs.
     */
    private final static int FADE_OUT = 1;
    private final static int SHOW_PROGRESS = 2;

    /**
     * These animators belong to this instance; each call to initControllerView rebinds them to
     * the current cameraLayout and adds this view as a listener.
     */
    private ObjectAnimator moveCameraLayoutDown, moveCameraLayoutUp;

    private Context context;

    /**
     * Container this view adds itself to in show() and removes itself from in hide(); while it is
     * null, show() never attaches and hide() returns at once.
     */
    private ViewGroup anchor;
    /**
     * Inflated layout; it is also a click target that closes the angle picker or hides the
     * controller.
     */
    private View rootView;
    private SeekBar progressBar;
    private View pauseButton;
    private View ffwButton;
    private View restartButton;
    private View replayControls;
    private View cameraButton;
    private View prevButton;
    private View nextButton;
    private View overlay;
    private LinearLayout cameraAngleList;
    private ImageView pauseButtonIcon;

    /**
     * Panel holding the angle picker; initControllerView gives it a negative top margin of one
     * picker height and the animators slide it by translationY.
     */
    private RelativeLayout cameraLayout;

    private Handler handler;
    private MediaPlayerControl player;
    /**
     * True from anchor.addView in show() until hide(); the SHOW_PROGRESS loop only reschedules
     * while it is set.
     */
    private boolean showing;
    /**
     * True while the user holds the seek bar thumb, so setProgress and the refresh loop leave the
     * bar alone.
     */
    private boolean dragging;
    /**
     * Decides whether the fast-forward and restart buttons are shown; the XML constructor leaves
     * it false.
     */
    private boolean useFastForward;

    private enum Mode {
        LOADING, START, PLAYING, END;
    }

    /**
     * Flipped only in onAnimationEnd, so during a slide it still holds the state from before the
     * slide; hide() does nothing while it is true.
     */
    private boolean anglePickerVisible = false;
    /**
     * Maps each inflated angle row to its angle; onClick uses containsKey to recognise a tap on a
     * row. Rebuilt by every setCameraAngleData call.
     */
    private Map<View, CameraAngle> buttonMap;
    /**
     * Lets the asynchronous thumbnail callback find the ImageView of the angle it belongs to.
     */
    private Map<CameraAngle, ImageView> thumbMap;
    /**
     * Static, so one mode value is shared by all instances of this view.
     */
    private static Mode currentMode = Mode.LOADING;

    protected ViewFormatter format;

    /**
     * The seek bar runs from 0 to 1000, so progress is in thousandths of the clip duration.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // A one-hour timeout keeps FADE_OUT from removing the controller in the middle of a
            // drag.
            show(3600000);
            dragging = true;
            // Stops the refresh loop so the bar does not jump back to the playback position while
            // being dragged.
            handler.removeMessages(SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {

            if (player == null || !player.isValid()) {
                return;
            }

            if (fromuser) {
                // Example: duration 90000 ms and progress 250 give 90000 * 250 / 1000 = 22500 ms;
                // the long cast keeps the product from overflowing int.
                long newposition = ((long) player.getDuration() * progress / 1000L);
                player.seekTo((int) newposition);
                // Any user seek leaves END, so the next show() drops the end overlay and shows the
                // playing controls.
                currentMode = Mode.PLAYING;
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            dragging = false;
            // Called after dragging is cleared, because setProgress returns early while it is set.
            setProgress();
            updatePausePlay();
            show(1000);
            // Restarts the refresh loop that onStartTrackingTouch stopped; show(1000) hides the
            // controller one second after the drag ends.
            handler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };

    /**
     * Holds the view through a WeakReference so queued delayed messages do not keep it alive;
     * messages are dropped once the view is collected or the player is missing or invalid.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<HighlightPlayerControllerView> viewRef;

        MessageHandler(HighlightPlayerControllerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            HighlightPlayerControllerView view = viewRef.get();
            if (view == null || view.player == null || !view.player.isValid()) {
                return;
            }

            int pos;
            switch (msg.what) {
                case FADE_OUT:
                    // In END mode the fade is skipped so the end overlay with previous and next
                    // items stays on screen.
                    if (currentMode != Mode.END) {
                        view.hide();
                    }
                    break;
                case SHOW_PROGRESS:
                    pos = view.setProgress();
                    if (!view.dragging && view.showing && view.player.isPlaying()) {
                        // The delay lines the next refresh up with the next whole second of
                        // playback: position 4300 ms gives 1000 - 300 = 700 ms. The loop stops
                        // when dragging, hidden or paused, and show() or onStopTrackingTouch
                        // restarts it.
                        sendMessageDelayed(obtainMessage(SHOW_PROGRESS), 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    }

    /**
     * onFinishInflate only initializes when rootView already exists.
     */
    public HighlightPlayerControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The handler exists before any show() or seek-bar callback can post to it.
        handler = new MessageHandler(this);
        format = new ViewFormatter();
    }

    /**
     * For creation from code; useFastForward sets the visibility of the fast-forward and restart
     * buttons.
     */
    public HighlightPlayerControllerView(Context context, boolean useFastForward) {
        super(context);
        this.context = context;
        this.useFastForward = useFastForward;
        handler = new MessageHandler(this);
        format = new ViewFormatter();
    }

    public HighlightPlayerControllerView(Context context) {
        // Code-created controllers show fast-forward and restart by default.
        this(context, true);
    }

    @Override
    public void onFinishInflate() {
        if (rootView != null)
            initControllerView(rootView);
    }

    /**
     * The icon update is a no-op until setAnchorView has inflated the layout, so the icon is
     * refreshed again on each show().
     */
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        updatePausePlay();
    }

    /**
     * Set the view that acts as the anchor for the control view. This can for example be a VideoView, or your Activity's main view.
     *
     * @param view
     *            The view to which to anchor the controller when it is visible.
     */
    public void setAnchorView(ViewGroup view) {
        anchor = view;

        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );

        // Clearing first means a repeated call replaces the earlier layout instead of stacking a
        // second one; the new layout fills this view.
        removeAllViews();
        View v = makeControllerView();
        addView(v, frameParams);
    }

    /**
     * Create the view that holds the widgets that control playback. Derived classes can override this to create their own.
     *
     * @return The controller view
     */
    protected View makeControllerView() {
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; setAnchorView supplies the layout params when adding it.
        rootView = inflate.inflate(R.layout.highlight_player_controller, null);
        rootView.setOnClickListener(HighlightPlayerControllerView.this);

        initControllerView(rootView);
        return rootView;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Show the controller on screen. It will go away automatically after 3 seconds of inactivity.
     */
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Show the controller on screen. It will go away automatically after 'timeout' milliseconds of inactivity.
     *
     * @param timeout
     *            The timeout in milliseconds. Use 0 to show the controller until hide() is called.
     */
    public void show(int timeout) {
        // Attaches only once and only with an anchor; later calls just refresh buttons, the
        // progress loop and the fade timer.
        if (!showing && anchor != null) {
            setProgress();
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }

            FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
            );

            anchor.addView(this, tlp);
            showing = true;
        }
        disableUnsupportedButtons();
        updatePausePlay();

        // Sent on every call so the seek bar is refreshed at once and the loop runs again if it
        // had stopped.
        handler.sendEmptyMessage(SHOW_PROGRESS);

        Message msg = handler.obtainMessage(FADE_OUT);
        // With a timeout of 0 or in END mode no new fade is queued; a fade already queued stays,
        // but the handler skips hiding in END mode.
        if (timeout != 0 && currentMode != Mode.END) {
            handler.removeMessages(FADE_OUT);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * Remove the controller from the screen.
     */
    public void hide() {
        // Hiding is refused while the angle picker is open, so the controller stays until the
        // picker slides up.
        if (anchor == null || anglePickerVisible) {
            return;
        }

        try {
            anchor.removeView(this);
            // Stops the progress loop; queued FADE_OUT messages are left in place.
            handler.removeMessages(SHOW_PROGRESS);
        } catch (IllegalArgumentException ex) {
            // Any IllegalArgumentException from the removal is logged and showing is still cleared
            // below.
            DLog.e("MediaController already removed", ex);
        }
        showing = false;
    }

    /**
     * Initialize the view.
     */
    private void initControllerView(View v) {
        cameraLayout = (RelativeLayout) v.findViewById(R.id.highlight_player_camera_layout);
        int height = (int) getResources().getDimension(R.dimen.highlight_player_angle_picker_height);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cameraLayout.getLayoutParams();
        // A top margin of minus the picker height puts the panel above its normal spot; the down
        // animator then shifts it by +height to reveal the picker.
        lp.setMargins(0, -1 * height, 0, 0);
        cameraLayout.setLayoutParams(lp);
        cameraLayout.invalidate();
        cameraButton = v.findViewById(R.id.highlight_player_camera_button);
        cameraButton.setOnClickListener(this);

        cameraAngleList = (LinearLayout) v.findViewById(R.id.highlight_player_angle_picker_list);

        // Both animators are rebuilt on each init and bound to the current cameraLayout; this view
        // listens to both so onAnimationEnd toggles the picker flag and each frame relayouts the
        // anchor.
        moveCameraLayoutDown = ObjectAnimator.ofFloat(
                cameraLayout,
                "translationY",
                0,
                height
        );
        moveCameraLayoutDown.addListener(this);
        moveCameraLayoutDown.addUpdateListener(this);

        moveCameraLayoutUp = ObjectAnimator.ofFloat(
                cameraLayout,
                "translationY",
                height,
                0
        );
        moveCameraLayoutUp.addListener(this);
        moveCameraLayoutUp.addUpdateListener(this);

        pauseButton = v.findViewById(R.id.highlight_player_pause_button);
        pauseButtonIcon = (ImageView) v.findViewById(R.id.highlight_player_pause_button_icon);
        if (pauseButton != null) {
            pauseButton.requestFocus();
            pauseButton.setOnClickListener(this);
        }

        replayControls = v.findViewById(R.id.highlight_player_replay_controls);
        ffwButton = v.findViewById(R.id.highlight_player_ffw_button);
        if (ffwButton != null) {
            ffwButton.setOnClickListener(this);
            // Fast-forward and restart are hidden entirely when useFastForward is false.
            ffwButton.setVisibility(useFastForward ? View.VISIBLE : View.GONE);
        }

        restartButton = v.findViewById(R.id.highlight_player_restart_button);
        if (restartButton != null) {
            restartButton.setOnClickListener(this);
            restartButton.setVisibility(useFastForward ? View.VISIBLE : View.GONE);
        }

        prevButton = v.findViewById(R.id.highlight_player_prev_item);
        if (prevButton != null) {
            prevButton.setOnClickListener(this);
            // Previous and next start hidden; only END mode shows them, through formatPrevButton
            // and formatNextButton.
            prevButton.setVisibility(GONE);
        }

        overlay = v.findViewById(R.id.highlight_player_overlay);

        nextButton = v.findViewById(R.id.highlight_player_next_item);
        if (nextButton != null) {
            nextButton.setOnClickListener(this);
            nextButton.setVisibility(GONE);
        }

        progressBar = (SeekBar) v.findViewById(R.id.highlight_player_progress_bar);
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(seekListener);
            // A max of 1000 makes progress a fraction of duration in thousandths, matching the
            // seek and refresh arithmetic.
            progressBar.setMax(1000);
        }
    }

    /**
     * Needs setAnchorView first, since cameraAngleList comes from the inflated layout. Resets mode
     * to START, rebuilds both maps and one row per angle, and selects the first row; with no
     * angles getChildAt(0) is null and no row is selected.
     */
    public void setCameraAngleData(CameraData cameraAngles) {
        currentMode = Mode.START;
        cameraAngleList.removeAllViews();
        buttonMap = new HashMap<>();
        thumbMap = new HashMap<>();

        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (CameraAngle angle : cameraAngles) {
            View v = inflate.inflate(R.layout.camera_angle_item, null);
            format.formatTextView(v, R.id.camera_angle_item_text, angle.title);
            format.formatImageView(v, R.id.camera_angle_item_thumb, angle.thumb);
            thumbMap.put(angle, (ImageView) v.findViewById(R.id.camera_angle_item_thumb));
            // The angle goes along as the tag that onImageRetreived casts back to find its
            // thumbnail view.
            ThumbnailCache.retreiveImage(handler, angle.thumbUrl, this, angle);
            v.setOnClickListener(this);
            buttonMap.put(v, angle);
            cameraAngleList.addView(v);
        }

        View v = cameraAngleList.getChildAt(0);
        selectButtonView(v);
    }

    public void notifySurfacePrepared() {
        // show() runs before the mode becomes PLAYING, so the buttons it sets follow the earlier
        // mode until the next show().
        show();
        currentMode = Mode.PLAYING;
    }

    public void notifyEndOfStream() {
        DLog.v("End of stream reached");
        currentMode = Mode.END;
        // show(0) queues no fade, and END mode makes the handler skip any fade already queued.
        show(0);
    }

    private void disableUnsupportedButtons() {
        disableUnsupportedButtons(false, false);
    }

    /**
     * Sets button visibility from the mode; it returns early when no player is set, leaving
     * visibility unchanged.
     */
    private void disableUnsupportedButtons(boolean hasCC, boolean hasDVR) {
        if (player == null) {
            return;
        }

        switch (currentMode) {
            case LOADING: {
                overlay.setVisibility(GONE);
                cameraButton.setVisibility(GONE);
                prevButton.setVisibility(GONE);
                nextButton.setVisibility(GONE);
                pauseButton.setVisibility(GONE);
                replayControls.setVisibility(GONE);
                break;
            }
            case START: {
                overlay.setVisibility(GONE);
                cameraButton.setVisibility(VISIBLE);
                prevButton.setVisibility(GONE);
                nextButton.setVisibility(GONE);
                pauseButton.setVisibility(GONE);
                replayControls.setVisibility(GONE);
                break;
            }
            case PLAYING: {
                overlay.setVisibility(GONE);
                cameraButton.setVisibility(VISIBLE);
                prevButton.setVisibility(GONE);
                nextButton.setVisibility(GONE);
                pauseButton.setVisibility(VISIBLE);
                replayControls.setVisibility(VISIBLE);
                break;
            }
            case END: {
                overlay.setVisibility(VISIBLE);
                cameraButton.setVisibility(VISIBLE);
                // END mode asks the player for neighbouring highlights; each button is shown only
                // when its id is non-empty.
                formatPrevButton(player.getPreviousHighlightTitle(), player.getPreviousHighlightId());
                formatNextButton(player.getNextHighlightTitle(), player.getNextHighlightId());
                pauseButton.setVisibility(GONE);
                replayControls.setVisibility(VISIBLE);
                break;
            }
        }
    }

    private void formatPrevButton(String title, String id) {
        // A null or empty id hides the button; otherwise its title is set and it becomes
        // clickable.
        if (id == null || "".equals(id)) {
            prevButton.setVisibility(GONE);
        } else {
            format.formatTextView(prevButton, R.id.highlight_player_controller_nav_item_title, title);
            prevButton.setOnClickListener(this);
            prevButton.setVisibility(VISIBLE);
        }
    }

    private void formatNextButton(String title, String id) {
        if (id == null || "".equals(id)) {
            nextButton.setVisibility(GONE);
        } else {
            format.formatTextView(nextButton, R.id.highlight_player_controller_nav_item_title, title);
            nextButton.setOnClickListener(this);
            nextButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns the playback position in ms, or 0 when there is no valid player or the user is
     * dragging. Example: position 30000 ms of 120000 ms sets progress 250. A duration of 0 or less
     * leaves the main progress as it was.
     */
    private int setProgress() {

        if (player == null || dragging || !player.isValid()) {
            return 0;
        }

        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (progressBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                progressBar.setProgress((int) pos);
            }
            int percent = player.getBufferPercentage();
            // Buffer percentage 0 to 100 is scaled by 10 to fit the 0 to 1000 range.
            progressBar.setSecondaryProgress(percent * 10);
        }

        return position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch resets the auto-hide timer and consumes the event.
        show(DEFAULT_TIMEOUT);
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(DEFAULT_TIMEOUT);
        // Returning false lets the trackball event continue to other handlers after the timer
        // reset.
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Without a valid player every key, volume keys included, is consumed and ignored.
        if (player == null || !player.isValid()) {
            return true;
        }

        int keyCode = event.getKeyCode();
        // Acts only on the first ACTION_DOWN; repeats and key-ups are still consumed below but
        // trigger nothing.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                doPauseResume();
                show(DEFAULT_TIMEOUT);
                if (pauseButton != null) {
                    pauseButton.requestFocus();
                }
            }
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && !player.isPlaying()) {
                player.start();
                updatePausePlay();
                show(DEFAULT_TIMEOUT);
            }
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && player.isPlaying()) {
                player.pause();
                updatePausePlay();
                show(DEFAULT_TIMEOUT);
            }
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // Volume keys pass through without resetting the hide timer.
            return super.dispatchKeyEvent(event);

        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {

            if (uniqueDown) {
                // Back and menu hide the controller, which hide() refuses while the angle picker
                // is open.
                hide();
            }
            return true;

        } else {
            show(DEFAULT_TIMEOUT);
            return super.dispatchKeyEvent(event);
        }
    }

    public void updatePausePlay() {

        // Needs the inflated layout and a valid player; otherwise the icon is left as it is.
        if (rootView == null || pauseButton == null || player == null || !player.isValid()) {
            return;
        }

        // Shows the pause icon during playback and the play icon while stopped.
        if (player.isPlaying()) {
            pauseButtonIcon.setImageResource(R.drawable.video_player_play_button_icon_pause);
        } else {
            pauseButtonIcon.setImageResource(R.drawable.video_player_play_button_icon_play);
        }
    }

    private void doPauseResume() {
        if (player == null || !player.isValid()) {
            return;
        }

        // Pausing keeps the controller up for the default timeout; resuming hides it after one
        // second.
        if (player.isPlaying()) {
            player.pause();
            show();
        } else {
            player.start();
            show(1000);
        }
        updatePausePlay();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }

        if (ffwButton != null) {
            ffwButton.setEnabled(enabled);
        }

        if (restartButton != null) {
            restartButton.setEnabled(enabled);
        }

        if (progressBar != null) {
            progressBar.setEnabled(enabled);
        }
        // Reapplies the mode's visibility rules after changing enabled state.
        disableUnsupportedButtons();
        super.setEnabled(enabled);
    }

    @Override
    public void onClick(View view) {

        if (player == null || !player.isValid()) {
            return;
        }

        // Clicks are matched in order: camera button, pause, angle rows, restart, fast-forward,
        // previous, next, background.
        if (cameraButton.equals(view)) {

            if (anglePickerVisible) {
                // The animator's end flips anglePickerVisible, so each tap on the camera button
                // toggles the picker.
                moveCameraLayoutUp.start();
            } else {
                moveCameraLayoutDown.start();
            }

        } else if (pauseButton.equals(view)) {
            doPauseResume();

        } else if (buttonMap.containsKey(view)) {

            // Choosing an angle closes the picker if open and sets START mode, which hides pause
            // and replay controls on the next show().
            if (anglePickerVisible) {
                moveCameraLayoutUp.start();
            }

            CameraAngle camAngle = buttonMap.get(view);
            selectButtonView(view);
            player.changeCameraAngle(camAngle);
            currentMode = Mode.START;

        } else if (restartButton.equals(view)) {

            // Restart video from the beginning
            player.seekTo(0);
            currentMode = Mode.PLAYING;
            show(1000);

        } else if (ffwButton.equals(view)) {

            // Fast forward 5 seconds
            int ffw = player.getCurrentPosition() + 5000;
            player.seekTo(ffw);
            currentMode = Mode.PLAYING;
            setProgress();
            show(DEFAULT_TIMEOUT);

        } else if (prevButton.equals(view)) {
            // Switching highlight puts the controller back in LOADING, hiding most controls until
            // the player reports readiness, and removes the overlay.
            currentMode = Mode.LOADING;
            player.changeReplay(player.getPreviousHighlightId());
            hide();

        } else if (nextButton.equals(view)) {
            currentMode = Mode.LOADING;
            player.changeReplay(player.getNextHighlightId());
            hide();

        } else if (rootView.equals(view) && showing) {

            // A tap on the background first closes an open picker; otherwise it hides the
            // controller.
            if (anglePickerVisible) {
                moveCameraLayoutUp.start();
            } else {
                hide();
            }
        }
    }

    /**
     * Marks the text view of the chosen row as selected and clears it on every other row.
     */
    private void selectButtonView(View selected) {
        for (View v : buttonMap.keySet()) {
            View tv = v.findViewById(R.id.camera_angle_item_text);
            if (v.equals(selected)) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
        }
    }

    /**
     * Implemented by the host; positions and durations are in ms as the seek arithmetic uses them,
     * and isValid is checked before most other calls.
     */
    public interface MediaPlayerControl {

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();

        void changeCameraAngle(CameraAngle angle);

        void changeReplay(String uuid);

        int getBufferPercentage();

        int getCurrentPosition();

        int getDuration();

        String getNextHighlightId();

        String getNextHighlightTitle();

        String getPreviousHighlightId();

        String getPreviousHighlightTitle();

        boolean isPlaying();

        void pause();

        void seekTo(int position);

        void start();

        boolean isValid();
    }

    @Override
    public void onImageRetreived(String url, Bitmap image, Object tag) {
        CameraAngle camAngle = (CameraAngle) tag;
        // The bitmap is stored on the angle before the map check, so it is kept even if no view
        // can be updated.
        camAngle.thumb = image;

        if (thumbMap == null) {
            return;
        }

        ImageView thumb = thumbMap.get(camAngle);
        format.formatImageView(thumb, image);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Every finished slide flips the flag and then calls hide(); after closing, the flag is
        // false and the controller is removed, after opening it is true and hide() returns early.
        anglePickerVisible = !anglePickerVisible;
        hide();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each animation frame asks the anchor to lay out again so the moving panel is redrawn.
        anchor.requestLayout();
    }

}
