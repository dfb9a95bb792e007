package com.belravel.common.android.ui.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.DFPCustomParametersProvider;
import com.belravel.common.android.interfaces.SSOGateListener;
import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.ui.FramedProgressSpinner;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.tabs.YinzBottomTabBar;
import com.belravel.common.android.ui.videosplash.VideoSplashView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FileSystemUtils;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.VideoSplashHelper;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public abstract class YinzMenuActivity extends YinzActivity implements NavigationMenu.NavigationMenuListener, View.OnClickListener, YinzNodeListener, ModeManager.OnModeSwitchListener, YinzBottomTabBar.BottomTabListener, DFPCustomParametersProvider, SSOGateListener, ModeManager.OnModesLoadCompleteListener {

    public static boolean FADE_SPLASH = false;
    public static VideoSplashHelper videoSplashHelper;

    //Spinner
    public static boolean USE_FRAME_ANIMATION_SPINNER;

    //SPLASH RELATED ALL STATIC MEMBERS
    public static int RESOURCE_ID_ANIMATION_FADE_OUT;
    public static long SPLASH_DURATION = 5000;
    public static boolean SECONDSPLASH_ENABLED;
    public static String SECONDSPLASH_URL;
    public static String SECONDSPLASH_CONFIGSERVER_URL;
    public static long SECONDSPLASH_DURATION;
    public static boolean ONBOARDING_ENABLED;
    private static BaseConfig.MarketMode MARKET = BaseConfig.MarketMode.UNKNOWN;
    private static boolean usingMarketSplash = false;
    protected static File secondsplashFile;

    //our second splash members
    private Bitmap secondsplashImage;
    private ImageView secondsplashView;

    public boolean secondSplashDoesNotExist = false;

    private VideoSplashView secondSplashVideoView;
    private ViewGroup secondSplashVideoViewContainer;

    private ImageView splashView;
    protected boolean isShowingSplash;

    protected ProgressSpinner spinner;
    protected View spinnerFrame;
    protected String path = "";

    //Frame animation spinner
    protected FramedProgressSpinner frame_spinner;
    protected View frame_spinnerFrame;

    // converts a distance in meters to whole miles
    private String getMiles(int meters) {
        // One mile is 1609.344 m, and the result is rounded to the nearest whole mile. For
        // example, 2414 m gives "2".
        return String.valueOf(Math.round(meters / 1609.344F));
    }

    /* Splash screen methods */
    protected void showSplash()
    {
        if (splashView != null)
        {
            // Touches are blocked for the whole splash sequence. Every path that ends the splash
            // must clear this flag, or the activity stays untouchable.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            splashView.setVisibility(View.VISIBLE);
            isShowingSplash = true;

            //wait for the splash duration, then hide the splash screen
            Thread thread = new Thread() {
                public void run() {
                    try {
                        sleep(SPLASH_DURATION);
                    } catch (InterruptedException e) {
                        // do nothing
                    }
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if(!SECONDSPLASH_ENABLED){
                                // When onboarding is enabled, the first splash is hidden here only
                                // if there are onboarding pages to show. Otherwise it stays up
                                // until onSplashGone hides it.
                                if (!ONBOARDING_ENABLED || ((getApplication() instanceof ProvideOnboardingConfig) && ((ProvideOnboardingConfig) getApplication()).provideInstance().hasOnBoardingPagesToShow())) {
                                    if (FADE_SPLASH) {
                                        fadeOutSplash();
                                    } else {
                                        splashView.setVisibility(View.GONE);
                                    }
                                }
                                onSplashGone();
                            } else {
                                // This plays a downloaded video if one is ready. Otherwise it
                                // falls back to the static second splash image.
                                if (videoSplashHelper.hasVideoSplashesReady()) {
                                    DLog.v("Video Splash", "Local video splash found.. starting video");

                                    // The listeners are attached before the views become visible,
                                    // so prepare, completion and error events are all handled. The
                                    // market-only video is chosen while in market.
                                    videoSplashHelper.play(() -> {
                                        if (inMarket()) {
                                            secondSplashVideoView.setDataSource(videoSplashHelper.getCurrentMarketOnlyVideoSplash().getAbsolutePath());
                                        } else {
                                            secondSplashVideoView.setDataSource(videoSplashHelper.getCurrentVideoSplash().getAbsolutePath());
                                        }
                                        muteVideoSplash();
                                        setSplashVideoCompleteAction();
                                        setSplashVideoErrorAction();
                                        secondSplashVideoViewContainer.setVisibility(View.VISIBLE);
                                        secondSplashVideoView.setVisibility(View.VISIBLE);
                                    });
                                } else {
                                    DLog.v("Video Splash", "No local Video Splash found.. Falling back to legacy second splash");
                                    showSecondSplash();
                                }
                            }
                        }
                    });
                }
            };
            thread.start();

            if(SECONDSPLASH_ENABLED){
                // The download runs alongside the first splash timer. Its result mainly serves a
                // later launch, because showSecondSplash reads whatever file exists when the timer
                // fires.
                downloadSecondSplashImageAndVideo();
            }

        }
    }

    protected void crossFadeSplashes() {
        // Set the content view to 0% opacity but visible, so that it is visible
        // (but fully transparent) during the animation.
        int shortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // The container starts fully transparent but visible, so the fade-in has something to
        // animate from 0 to 1.
        secondSplashVideoViewContainer.setAlpha(0f);
        secondSplashVideoViewContainer.setVisibility(View.VISIBLE);
        secondSplashVideoView.start();

        // Fade the first splash out and hide it once the animation ends.
        splashView.animate().alpha(0f).setDuration(shortAnimationDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                splashView.setVisibility(View.GONE);
            }
        });

        // Fade the video container in to 100% opacity.
        secondSplashVideoViewContainer.animate().alpha(1f).setDuration(shortAnimationDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                secondSplashVideoView.start();
            }
        });
    }

    protected void fadeOutSplash() {
        Animation fadeOut = AnimationUtils.loadAnimation(this, RESOURCE_ID_ANIMATION_FADE_OUT);
        // The fade-out keeps its final transparent state until the view is set to GONE at the end
        // of the animation.
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                splashView.setVisibility(View.GONE);
            }
        });
        // The animation is created before this null check, but the listener touches splashView
        // only once the animation runs.
        if (splashView != null)
            splashView.startAnimation(fadeOut);
    }

    private void setSplashVideoCompleteAction() {
        secondSplashVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                DLog.v("Video Splash", "Second Splash Completed");

                secondSplashVideoViewContainer.setVisibility(View.GONE);
                secondsplashView.setVisibility(View.GONE);
                splashView.setVisibility(View.GONE);
                // The video ended normally, so all splash layers are hidden and touches are
                // enabled again before onSplashGone runs.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                YinzMenuActivity.this.onSplashGone();
            }
        });
    }

    private void setSplashVideoErrorAction() {
        secondSplashVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The player is released and the video container hidden. The static image splash
                // then takes over, and returning true stops the platform's default error handling.
                mp.release();
                secondSplashVideoViewContainer.setVisibility(View.GONE);
                DLog.v("Video Splash", "Error playing Splash video. Falling back to legacy second splash");
                showSecondSplash();
                return true; // true means we handled it
            }
        });
    }

    private void muteVideoSplash() {
        secondSplashVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d("Video Splash", "muteVideoSplash() called : Media Player ready [" + mp.isPlaying() + "]");
                // Playback starts only once the player is prepared, with both channels muted.
                mp.setVolume(0, 0);
                mp.start();
            }
        });
    }

    protected void showSecondSplash()
    {

        //NOW THE SECOND SPLASH
        if(secondsplashFile != null){
            DLog.v("SECOND", "value of secondSplashFile.exists() in showSecondSplash: "+secondsplashFile.exists()+" for path "+secondsplashFile.getPath());

        }
        DLog.v("SECOND", "Market Mode at time of ready to show in showSecondSplash: "+MARKET.name());

        // If the download has not fixed a path yet, the file is picked from the current market
        // state. The market image is used only if the last download chose it.
        if(secondsplashFile == null){
            DLog.v("SECOND", "Determining file path in showSecondSplash()");
            String localSplashPath = FileSystemUtils.getApplicationFileDirectory(this, "Images").getPath();

            if(inMarket() && usingMarketSplash){
                secondsplashFile = new File(localSplashPath, "market_splash.jpg");
            } else {
                secondsplashFile = new File(localSplashPath, "splash.jpg");
            }

            DLog.v("SECOND", "Set splash file path (in show method) to: "+secondsplashFile.getPath());
        } else {
            DLog.v("SECOND", "Spalsh file path already set (in show method) to: "+secondsplashFile.getPath());
        }

        // A zero duration, a missing view or a missing file skips the second splash entirely. In
        // that case secondSplashDoesNotExist lets the first splash's hide clear the touch block.
        if(secondsplashView != null && secondsplashFile.exists() && SECONDSPLASH_DURATION != 0)
        {
            secondSplashDoesNotExist = false;
            loadSplashFromFile(secondsplashFile);
            animateSecondSplash();

            //wait for the second splash duration, then hide the splash screen
            Thread thread = new Thread() {
                public void run() {
                    try {
                        DLog.v("SECOND", "Second splash showing");
                        sleep(SECONDSPLASH_DURATION);
                    } catch (InterruptedException e) {
                        // do nothing
                    }
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            DLog.v("SECOND", "setting second visibility to gone after showing second");
                            // When onboarding is enabled, the views are left up and the touch flag
                            // stays set here. onSplashGone still hides the visible splash screens.
                            if (!ONBOARDING_ENABLED) {
                                splashView.setVisibility(View.GONE);
                                secondsplashView.setVisibility(View.GONE);
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            }
                            onSplashGone();
                        }
                    });
                }
            };
            thread.start();
        } else {
            DLog.v("SECOND", "null view or secondsplashFile does not exist returning");
            onSplashGone();
            secondSplashDoesNotExist = true;
        }
    }

    /**
     * This reports whether either cached splash image exists, regardless of the current market
     * mode.
     */
    public static boolean hasAnySecondSplashReady(Context context){
        String localSplashPath = FileSystemUtils.getApplicationFileDirectory(context, "Images").getPath();
        File marketFile = new File(localSplashPath, "market_splash.jpg");
        File regularFile = new File(localSplashPath, "splash.jpg");
        DLog.v("SECOND","Checking if any file exists: market: "+marketFile.exists()+" regular: "+regularFile.exists());
        return marketFile.exists() || regularFile.exists();
    }

    protected void downloadSecondSplashImageAndVideo() {
        Thread thread = new Thread()
        {
            public void run() {
                    DLog.v("SECOND", "Network Requesting file...");
                    Connection conn = ConnectionFactory.getConnection(SECONDSPLASH_CONFIGSERVER_URL, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, true);

                    if (conn.successfulResponse()) {
                        DLog.v("SECOND", "Network Response received");
                        Node rootnode = NodeFactory.nodeFromBytes(conn.data);
                        ArrayList<Node> items = rootnode.getChildrenWithName("Item");

                        // divide config items into market only and general sponsor nodes
                        String normalVideoUrl;
                        String marketVideoUrl;
                        String normalVersion;
                        String marketVersion;

                        // Empty nodes stand in when no item matches. Their children and attributes
                        // are then read as text, and the code later treats them as empty strings.
                        Node generalSponsorNode = new Node();
                        Node marketSponsorNode = new Node();
                        String normalUrl;
                        String marketUrl;

                        String orientation = isLandscapeOrientation() ? "Landscape" : "Portrait";
                        // For each platform match, a later item overwrites an earlier one, so the
                        // last matching Item wins. Tablets also require the orientation to match
                        // the current one.
                        for (Node item : items) {
                            if (!BaseConfig.isTABLET) {
                                if (item.getAttributeWithName("Platform").equals("Android")) {
                                    if (item.getBooleanAttributeWithName("MarketOnly"))
                                        marketSponsorNode = item;
                                    else
                                        generalSponsorNode = item;
                                }
                            } else {
                                if (item.getAttributeWithName("Platform").equals("AndroidTablet")
                                        && item.getAttributeWithName("Orientation").equals(orientation)) {
                                    if (item.getBooleanAttributeWithName("MarketOnly"))
                                        marketSponsorNode = item;
                                    else
                                        generalSponsorNode = item;
                                }
                            }


                        }

                        marketUrl = marketSponsorNode.getTextForChild("Url");
                        normalUrl = generalSponsorNode.getTextForChild("Url");
                        normalVideoUrl = generalSponsorNode.getTextForChild("VideoUrl");
                        marketVideoUrl = marketSponsorNode.getTextForChild("VideoUrl");
                        normalVersion = generalSponsorNode.getAttributeWithName("Version");
                        marketVersion = marketSponsorNode.getAttributeWithName("Version");

                        // If the config gives a general video but no market-only video, the market
                        // slot reuses the general URL and version. Market mode then still plays a
                        // video instead of falling back to the image splash.
                        if (!TextUtils.isEmpty(normalVideoUrl) && TextUtils.isEmpty(marketVideoUrl)) {
                            marketVideoUrl = normalVideoUrl;
                            marketVersion = normalVersion;
                        }

                        videoSplashHelper.setVideoSplashVersion(normalVersion);
                        videoSplashHelper.setVideoMarketOnlySplashVersion(marketVersion);

                        // A new video is fetched only when the configured version differs from the
                        // one on disk. An empty URL with a changed version clears the cached video
                        // instead.
                        if (!videoSplashHelper.getVideoSplashVersion().equals(videoSplashHelper.getCurrentVideoSplashVersion())) {
                            if (!normalVideoUrl.isEmpty()) {
                                DLog.v("Video Splash", "Downloading new Video Splash");
                                videoSplashHelper.downloadVideoSplash(normalVideoUrl, false);
                            } else {
                                videoSplashHelper.clearVideoSplashCache();
                            }
                        }

                        if (!videoSplashHelper.getVideoMarketOnlySplashVersion().equals(videoSplashHelper.getCurrentMarketOnlyVideoSplashVersion())) {
                            if (!marketVideoUrl.isEmpty()) {
                                DLog.v("Video Splash", "Downloading new Market Only Video Splash");
                                videoSplashHelper.downloadVideoSplash(marketVideoUrl, true);
                            } else {
                                videoSplashHelper.clearMarketOnlyVideoSplashCache();
                            }
                        }

                        boolean isInMarket = inMarket();
                        DLog.v("SECOND", "Deciding on Splash now. In Market as of right now: " + isInMarket);
                        String _Version;

                        // The market sponsor is used only while the app is in market and that node
                        // actually has a URL. Otherwise the general sponsor supplies the URL,
                        // duration and version.
                        if (isInMarket && marketUrl.length() > 0) {
                            SECONDSPLASH_URL = marketUrl;
                            // Duration comes in whole seconds, defaulting to 4, and is stored in
                            // milliseconds. For example, Duration="6" gives 6000 ms.
                            SECONDSPLASH_DURATION = marketSponsorNode.getIntAttributeWithName("Duration", 4) * 1000;
                            _Version = marketSponsorNode.getAttributeWithName("Version");
                            usingMarketSplash = true;
                        } else {
                            DLog.v("SECOND", "Didnt find sponsor url : " + marketUrl);
                            SECONDSPLASH_URL = normalUrl;
                            SECONDSPLASH_DURATION = generalSponsorNode.getIntAttributeWithName("Duration", 4) * 1000;
                            _Version = generalSponsorNode.getAttributeWithName("Version");
                            usingMarketSplash = false;
                        }

                        // The file path is fixed the first time it is chosen, here or in
                        // showSecondSplash, and is never recomputed. A later switch between market
                        // and general splash keeps writing to and reading from the first path.
                        if (secondsplashFile == null) {

                            DLog.v("SECOND", "Determining file path in downloadSecondSplash()");
                            String localSplashPath = FileSystemUtils.getApplicationFileDirectory(YinzMenuActivity.this, "Images").getPath();

                            if (usingMarketSplash) {
                                secondsplashFile = new File(localSplashPath, "market_splash.jpg");
                            } else {
                                secondsplashFile = new File(localSplashPath, "splash.jpg");
                            }

                            DLog.v("SECOND", "Set splash file path (in downlaod method) to: " + secondsplashFile.getPath());
                        }

                        final String Version = _Version;
                        // Skip the download when a splash file already exists and its stored
                        // version matches the config version. Any version mismatch, including a
                        // stored value that was never set, forces a refresh.
                        if (!secondsplashFile.exists() || !Version.equals(getCurrentSplashVersion())) // no massive download if you already have a file!
                        {
                            if(!TextUtils.isEmpty(SECONDSPLASH_URL)) {
                                // The image is written and the version stored only after retrieval
                                // succeeds. A failed retrieval leaves the previous file and
                                // version in place.
                                ImageCache.retreiveImage(mainHandler, SECONDSPLASH_URL, new ImageCache.ImageCacheListener() {

                                    @Override
                                    public void onImageRetreived(String url, Bitmap image, Object cookie) {
                                        secondsplashImage = image;
                                        writeSecondSplash(secondsplashImage, Version);

                                    }
                                }, null);
                            } else if (!Version.equals(getCurrentSplashVersion())) {
                                if(secondsplashFile.exists()) {
                                    String localSplashPath = FileSystemUtils.getApplicationFileDirectory(YinzMenuActivity.this, "Images").getPath();
                                    File marketOnlySplashFile = new File(localSplashPath, "market_splash.jpg");
                                    if (marketOnlySplashFile.exists())
                                        marketOnlySplashFile.delete();

                                    File splashFile = new File(localSplashPath, "splash.jpg");
                                    if (splashFile.exists())
                                        splashFile.delete();
                                }
                            }
                        }
                    } else {
                        Log.d("SECOND", "Data from config url was not valid");
                    }

            }
        };
        thread.start();
    }

    protected void writeSecondSplash(Bitmap bmap, String version) {
        //write the file to disk
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // A null bitmap means the retrieval failed. The existing file is removed and the
            // stored version is left unchanged.
            if(bmap == null){
                //we should not walk down this path but if we do then the image is
                //corrupt so there is no choice but to delete it
                secondsplashFile.delete();
                return;
            }
            // The version is stored only after the JPEG (quality 100) has been fully written. A
            // failed write therefore leaves the old version and retries on the next download.
            if (bmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, bytes))
            {
                OutputStream outputstream = new FileOutputStream(secondsplashFile);
                outputstream.write(bytes.toByteArray());
                outputstream.close();
                setCurrentSplashVersion(version);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.d("SECOND", "FILE NOT FOUND");
        }
    }

    protected void loadSplashFromFile(File file)
    {
        try
        {
            FileInputStream fis = new FileInputStream(file);
            // This check runs after the stream is opened, so a null file has already failed on the
            // line above.
            if(file != null)
                DLog.v("SECOND", "Retriveing splash from local file path: "+file.getPath());
            secondsplashView.setImageBitmap(BitmapFactory.decodeStream(fis));
        }
        catch (FileNotFoundException ex)
        {
            ex.printStackTrace();
            Log.d("SECOND", "Couldn't decode the bitmap");

            // If the file is missing, only the first splash is hidden. The second-splash timer
            // still runs and clears the touch block later.
            splashView.setVisibility(View.GONE);
        }
    }

    protected void animateSecondSplash()
    {
        hideSplash(splashView, true, false);
        Log.d("SECOND", "Set secondsplashView to visible");
        secondsplashView.setVisibility(View.VISIBLE);
    }

    /**
     * The splash screens are hidden with animation first. Afterward, any newly downloaded videos
     * are swapped in, because that is safe once no splash is playing.
     */
    protected void onSplashGone()
    {

        hideSplashScreens(true);
        isShowingSplash = false;

        if (videoSplashHelper.newVideoSplashAvailable) {
            videoSplashHelper.updateFile(false);
        }
        if (videoSplashHelper.newVideoMarketOnlySplashAvailable) {
            videoSplashHelper.updateFile(true);
        }
    }

    protected void hideSplashScreens(boolean animate) {
        // Each layer is hidden only if it is visible, so repeated calls do not restart the fade on
        // views that are already gone.
        if (splashView.getVisibility() == View.VISIBLE){
            hideSplash(splashView, animate, false);
        }

        if (secondsplashView != null && secondsplashView.getVisibility() == View.VISIBLE){
            hideSplash(secondsplashView, animate, true);
        }
    }

    /**
     * The touch block is lifted only when hiding the second splash, or the first splash when no
     * second splash exists. This keeps touches blocked between the two splashes.
     */
    private void hideSplash(ImageView view, boolean animate, boolean isSecondSplashScreen) {
        if (animate) {
            Animation fadeOut = AnimationUtils.loadAnimation(this, RESOURCE_ID_ANIMATION_FADE_OUT);
            fadeOut.setFillAfter(true);
            view.startAnimation(fadeOut);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                    // The bitmap is released once the splash is hidden, since the image is not
                    // needed afterward.
                    view.setImageBitmap(null);
                    view.clearAnimation();
                    System.gc();

                    if (isSecondSplashScreen || secondSplashDoesNotExist){
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }
            });
        } else {
            view.setVisibility(View.GONE);
            view.setImageBitmap(null);
            System.gc();

            if (isSecondSplashScreen || secondSplashDoesNotExist){
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    /**
     * Retrieves the stored splash version from prefs
     */
    protected String getCurrentSplashVersion() {
        SharedPreferences prefs = super.getSharedPreferences("SplashPrefs", Context.MODE_PRIVATE);
        // This returns an empty string when no version has been saved yet.
        return prefs.getString("SplashVersion", "");
    }

    /**
     * Stores the splash version pref locally
     */
    protected void setCurrentSplashVersion(String version) {
        SharedPreferences prefs = super.getSharedPreferences("SplashPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SplashVersion", version);
        // commit writes synchronously, so the version is on disk before the splash file is next
        // checked.
        editor.commit();
    }
/* End splash methods */

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (USE_FRAME_ANIMATION_SPINNER) {
            // The frame spinner can only be restarted after its views are set up. The animation
            // resumes on focus only if it was requested.
            if (frame_spinnerFrame == null || frame_spinner == null) {
                return;
            }

            if (frame_spinner.shouldBeAnimating()){
                frame_spinnerFrame.setVisibility(View.VISIBLE);
                frame_spinner.startFrameAnimation();
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Shows the loading spinner; does nothing while the spinner views are not set.
     */
    protected void showLoadingSpinner() {
        if (USE_FRAME_ANIMATION_SPINNER) {
            if (frame_spinnerFrame == null || frame_spinner == null) {
                return;
            }

            // The frame spinner is only marked ready here. Its animation starts in
            // onWindowFocusChanged once the window has focus.
            frame_spinner.setReadyForAnimation(true);
            frame_spinner.announceForAccessibility(getString(com.belravel.common.android.R.string.loading));

            return;
        }

        // nothing to show if the spinner views are not set up
        if (spinnerFrame == null || spinner == null) {
            return;
        }

        spinnerFrame.setVisibility(View.VISIBLE);
        spinnerFrame.announceForAccessibility(getString(com.belravel.common.android.R.string.loading));
        spinner.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        spinner.startAnimation();
    }
}
