/*
 * Base activity that, when a subclass turns blocking on, covers any live-video presentation
 * display with a fixed layout. It also reports HDMI plug events to onHDMIPlugged.
 * ExternalDisplayHandler owns the MediaRouter, its route callback and at most one current
 * presentation. The lifecycle drives it: onResume registers the callback and checks the current
 * route, onPause unregisters it, and onStop dismisses the presentation. The blocking flag is read
 * at resume and at pause, so it should be set before the activity resumes.
 */
package com.belravel.nba.mobile.video;

import android.app.Presentation;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRouter;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobileapp.R;

public abstract class BlockExternalDisplayActivity extends YinzActivity {

    private final String TAG = "BlockExternalDisplayActivity";
    private ExternalDisplayHandler mDisplayHandler;
    private HardwareObserver mHDMIObserver;

    /**
     * While this is false, resume and pause skip route listening entirely, so no presentation is
     * ever shown.
     */
    private boolean mShouldBlockVideo = false;
    private boolean mIsHDMIPlugged = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDisplayHandler = new ExternalDisplayHandler();
    }

    /**
     * This takes effect at the next onResume or onPause. Setting it in onCreate keeps registration
     * and removal paired.
     */
    protected void blockVideo(boolean blockVideo) {
        mShouldBlockVideo = blockVideo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mShouldBlockVideo == false) {
            return;
        }
        mDisplayHandler.listenMediaRouterCallback();
        // The callback only reports later route changes, so the route that is already selected is
        // checked here once.
        mDisplayHandler.updatePresentation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mShouldBlockVideo == false) {
            return;
        }
        mDisplayHandler.clearMediaRouterCallback();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // dismiss the presentation when the activity is not visible.
        mDisplayHandler.dismissPresentation();
    }

    protected boolean shouldBlockVideoPlayback() {
        return false;
    }

    protected abstract void onHDMIPlugged();

    private class HDMIListener implements HardwareObserver.HardwareStateChangeListener {

        HDMIListener() {}

        @Override
        public void onHardwareStateChange(String newState) {
            // A null or non-numeric state fails to parse and is caught, leaving 0, which counts as
            // unplugged. Any nonzero number, such as "1", counts as plugged.
            int state = 0;
            try {
                state = Integer.valueOf(newState);
            } catch(Exception e) {}

            mIsHDMIPlugged = (state == 0) ? false : true;

            // The plugged flag is updated on every event, but subclasses are told only while
            // blocking is on.
            if(mIsHDMIPlugged && mShouldBlockVideo) {
                DLog.v("BlockExternalDisplayActivity", "HDMI is plugged");
                onHDMIPlugged();
            }
        }
    }

    private class ExternalDisplayHandler {
        private final MediaRouterCallback mMediaRouterCallback = new MediaRouterCallback();
        private final PresentationDismissListener mOnDismissListener = new PresentationDismissListener();
        private MediaRouter mMediaRouter;
        private BlockExternalDisplayActivity.ExternalDisplayHandler.ExternalPresentation mPresentation;


        public ExternalDisplayHandler() {
            // getSystemService needs an attached context, so the handler is built in onCreate
            // after super.onCreate.
            mMediaRouter = (MediaRouter) getSystemService(Context.MEDIA_ROUTER_SERVICE);
        }

        private void listenMediaRouterCallback() {
            // Listen for changes to media routes.
            mMediaRouter.addCallback(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, mMediaRouterCallback);
        }

        private void updatePresentation() {
            // Get the current route and its presentation display.
            MediaRouter.RouteInfo route = mMediaRouter.getSelectedRoute(
                    MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
            // No selected route, or a route without a presentation display, yields null. The
            // checks below then dismiss any current presentation and show none.
            Display presentationDisplay = route != null ? route.getPresentationDisplay() : null;

            // Dismiss the current presentation if the display has changed.
            if (mPresentation != null && mPresentation.getDisplay() != presentationDisplay) {
                DLog.v(TAG, "Dismissing presentation because the current route no longer "
                        + "has a presentation display.");
                mPresentation.dismiss();
                mPresentation = null;
            }

            // Show a new presentation if needed.
            if (mPresentation == null && presentationDisplay != null) {
                DLog.v(TAG, "Showing presentation on display: " + presentationDisplay);
                mPresentation = new ExternalPresentation(BlockExternalDisplayActivity.this, presentationDisplay);
                // If the presentation is dismissed from outside this handler, the listener clears
                // the field so the next update can show a new one.
                mPresentation.setOnDismissListener(mOnDismissListener);
                try {
                    mPresentation.show();
                } catch (WindowManager.InvalidDisplayException ex) {
                    DLog.e(TAG, ex);
                    mPresentation = null;
                }
            }
        }

        private void dismissPresentation() {
            if (mPresentation != null) {
                DLog.v(TAG, "Dismissing presentation because the activity is no longer visible.");
                mPresentation.dismiss();
                mPresentation = null;
            }
        }

        private void clearMediaRouterCallback() {
            mMediaRouter.removeCallback(mMediaRouterCallback);
        }

        private class MediaRouterCallback extends MediaRouter.SimpleCallback {
            @Override
            public void onRouteSelected(MediaRouter router, int type,
                                        MediaRouter.RouteInfo info) {
                DLog.v(TAG, "onRouteSelected: type=" + type + ", info=" + info);
                updatePresentation();
            }

            @Override
            public void onRouteUnselected(MediaRouter router, int type,
                                          MediaRouter.RouteInfo info) {
                DLog.v(TAG, "onRouteUnselected: type=" + type + ", info=" + info);
                updatePresentation();
            }

            @Override
            public void onRoutePresentationDisplayChanged(MediaRouter router,
                                                          MediaRouter.RouteInfo info) {
                DLog.v(TAG, "onRoutePresentationDisplayChanged: info=" + info);
                updatePresentation();
            }
        }

        private class PresentationDismissListener implements DialogInterface.OnDismissListener {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check stops a late dismiss of a replaced presentation from clearing
                // the newer one.
                if (dialog == mPresentation) {
                    DLog.v(TAG, "Presentation was dismissed.");
                    mPresentation = null;
                }
            }
        }

        private class ExternalPresentation extends Presentation {
            public ExternalPresentation(Context context, Display display) {
                super(context, display);
            }

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // This layout is what the external display shows in place of the activity's
                // content.
                setContentView(R.layout.ooyala_external_display);
            }
        }
    }
}
