/*
 * Runs a paged onboarding flow whose pages come from the shared legacy onboarding config. Two text
 * areas take turns: loadPage fills the hidden one and slides it in while the visible one slides
 * out and the main image drops. It then swaps the two references and raises the image again with
 * the page's picture. Each page's button runs an action from the config's factory, or the default
 * factory if that gives none. The action finishing, a skip, or a permission result calls
 * nextPageOrClose, which marks the page viewed and either loads the next index or finishes with
 * RESULT_OK.
 */
package com.belravel.nba.mobile.onboarding;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.onboarding.Action0;
import com.belravel.common.android.onboarding.LegacyOnboardingConfig;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.OnboardingPageAction;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.AppPackageInfoUtil;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.NotificationTag;
import com.belravel.nba.mobile.c2dm.NotificationTags;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.settings.application.CustomSettingsManager;
import com.belravel.nba.mobile.ticketmaster.TicketmasterManager;
import com.belravel.nba.mobile.util.PermissionUtil;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * OnboardingActivity can display several custom pages as defined in the config or just use the default
 * onboarding messaging.
 *
 * OnboardingConfig is responsible for defining the content that appears on the screens.
 *
 */
public class OnboardingActivity extends YinzActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private final static String TAG = OnboardingActivity.class.getSimpleName();
    /**
     * Milliseconds for the three-part slide set; the image's rise uses half of it, 125 ms.
     */
    public static final int ANIMATION_DURATION = 250;
    /**
     * How far the main image drops during a transition, in dp; onCreate converts it once into
     * animateDownPx.
     */
    private static final int ANIMATE_DOWN_DP = 300;
    private int animateDownPx;
    /**
     * Index of the page on screen, advanced only by nextPageOrClose.
     */
    private int currentPageIndex;

    private URLResolver urlResolver;
    /**
     * firstTextArea is the area on screen and secondTextArea the one being filled next; loadPage
     * swaps the two at the end of each transition.
     */
    private View firstTextArea;
    private View secondTextArea;

    private LegacyOnboardingConfig mOnboardingConfig;
    /**
     * Full display width in pixels, used as the horizontal slide distance so each area moves
     * exactly one screen.
     */
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isShowingOnboarding = true;

        // Phones are locked to portrait; tablet builds keep any orientation.
        if (!BaseConfig.isTabletApp)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        urlResolver = YCUrlResolver.get();

        mOnboardingConfig = LegacyOnboardingConfig.getInstance();

        ///Get screen dimensions so that we know how far we have to slide
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        screenWidth = size.x;

        animateDownPx = UiUtils.pixelsFromDips(ANIMATE_DOWN_DP,this);
        currentPageIndex = 0;

        setContentView(R.layout.onboarding_activity);

        //setup Second view first
        firstTextArea = findViewById(R.id.first_text_area);
        secondTextArea = findViewById(R.id.second_text_area);

        // Parking the second area one screen width to the right, hidden, makes the first
        // transition slide it in from the right edge.
        if (secondTextArea != null) {
            secondTextArea.setVisibility(View.GONE);
            secondTextArea.setTranslationX(size.x);
        }

        // The area visible at start holds no page content, so its button stays hidden while it
        // slides off during the first transition.
        Button enableNotifications = (Button) firstTextArea.findViewById(R.id.positive_action);
        enableNotifications.setVisibility(View.GONE);

        OnboardingPage page1 = mOnboardingConfig.getPage(0);

        //If something went wrong just go to the app.  We want to avoid crashing.
        if (page1 == null) {
            finish();
        }

        loadPage(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Called before the switch, so every request code, including ones with no case below,
        // passes through it.
        PermissionUtil.propagateLocationPermsToRover(permissions, grantResults);
        switch (requestCode) {
            case 2: {

                // An empty grantResults array, as from an interrupted request, is treated the same
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Request access to background location (for api 30 and above)
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && AppPackageInfoUtil.INSTANCE.hasRequestedPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        final String[] backgroundLocationPermission = new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                        new AlertDialog.Builder(OnboardingActivity.this)
                                .setIcon(R.drawable.icon_location)
                                .setTitle(String.format(getString(R.string.location_permission_popup_title_android_11), getString(R.string.app_name)))
                                .setMessage(R.string.location_permission_popup_description_android_11)
                                .setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // The background request uses code 4, which has no
                                                // case in this switch, so its result only reaches
                                                // the propagation call at the top.
                                                OnboardingActivity.this.requestPermissions(
                                                        backgroundLocationPermission,
                                                        4);
                                                dialog.dismiss();
                                            }
                                        })
                                .setNegativeButton(android.R.string.cancel,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                                // Declining stores a true flag in a preferences file
                                                // whose name matches the key.
                                                OnboardingActivity.this.getSharedPreferences("Ask Location Permission", Context.MODE_PRIVATE)
                                                        .edit()
                                                        .putBoolean("Ask Location Permission", true)
                                                        .commit();
                                            }
                                        })
                                .show();
                    }
                    // These run as soon as foreground access is granted, whether or not the
                    // background dialog is shown or answered.
                    Config.initializeLocationState(OnboardingActivity.this);
                    GeofenceManager.init(getApplication(), true);
                    CustomSettingsManager.enable("LOCATION");
                } else {
                    CustomSettingsManager.disable("LOCATION");
                }

                // The flow advances right away, so the next page loads behind any
                // background-location dialog still on screen.
                runOnUiThread(new Runnable() {
                    public void run() {
                        nextPageOrClose();
                    }
                });
                break;
            }
            // Code 6 comes from PushOnboardingPageAction when POST_NOTIFICATIONS has not been
            // granted yet.
            case 6: {
                // Acknowledged on both grant and denial, before the result is checked.
                BetterC2DMManager.onAcked();
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Same registration as PushOnboardingPageAction, but this listener does not
                    // advance the flow; the advance below runs without waiting for registration.
                    BetterC2DMManager.optIn(true, new BetterC2DMManager.RegistrationListener() {
                        @Override
                        public void onRegistrationSuccess(BetterC2DMManager.C2DMCode code) {
                            DLog.v("Onboarding Notification registrion success.");

                            NotificationTags tags = BetterC2DMManager.getTagData();
                            String[] tagNames = new String[tags.size()];
                            boolean[] states = new boolean[tags.size()];
                            for(int i = 0; i < tags.size(); i++) {
                                NotificationTag tag = tags.get(i);
                                tagNames[i] = tag.tag_id;
                                // The STH tag starts on only if its default is on and Ticketmaster
                                // is authorized; a default of true with no authorization gives
                                // false.
                                if (tag.tag_id.equalsIgnoreCase("STH")) {
                                    states[i] = tag.enabled_by_default && TicketmasterManager.isAuthorized();
                                } else {
                                    states[i] = tag.enabled_by_default;
                                }
                                DLog.v(tagNames[i] + ":" + states[i]);
                            }

                            // This listener also receives the settings-update callbacks, which do
                            // nothing.
                            BetterC2DMManager.updateSetting(tagNames, states, this);
                        }

                        @Override
                        public void onRegistrationError(BetterC2DMManager.C2DMCode code) {

                        }

                        @Override
                        public void onSettingsUpdateError() {

                        }

                        @Override
                        public void onSettingsUpdateSuccess() {

                        }
                    });
                }

                runOnUiThread(new Runnable() {
                    public void run() {
                        nextPageOrClose();
                    }
                });
                break;
            }
        }
    }

    /**
     * Fills the hidden area with page pageId and animates it in. A null page returns before any
     * listener or animation is set, leaving the current screen as it is.
     */
    private void loadPage(final int pageId) {
        View activePageView = secondTextArea;

        TextView title = (TextView) activePageView.findViewById(R.id.title);
        TextView description = (TextView) activePageView.findViewById(R.id.description);
        TextView intructions = (TextView) activePageView.findViewById(R.id.instructions);
        Button positiveAction = (Button) activePageView.findViewById(R.id.positive_action);
        TextView cancelAction = (TextView) activePageView.findViewById(R.id.cancel_action);
        TextView termsAction = (TextView) activePageView.findViewById(R.id.terms_action);

        final OnboardingPage page = mOnboardingConfig.getPage(pageId);

        if (page == null)
            return;

        // Skipping logs "id|ACTION" and advances without running the page's action.
        cancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsManager.registerOnboardingSkip(page.id+"|"+page.action.name());
                nextPageOrClose();
            }
        });

        // The main image is shared by every page and lives outside both text areas, so it is
        // animated on its own.
        final ImageView mainImage = (ImageView) findViewById(R.id.main_image);

        // Empty texts become INVISIBLE and keep their layout space, while an empty button title
        // becomes GONE and collapses.
        setTextView(title, page.title, View.INVISIBLE);
        setTextView(description, page.description, View.INVISIBLE);
        setTextView(intructions, page.instructions, View.INVISIBLE);
        setTextView(positiveAction, page.actionButtonTitle, View.GONE);
        setTextView(cancelAction, page.skipButtonTitle, View.INVISIBLE);
        positiveAction.setOnClickListener(getOnClickAction(page));

        // The terms link appears only when the page has a non-empty terms title; otherwise it is
        // removed from the layout.
        if (page.termsTitle == null || "".equals(page.termsTitle)) {
            termsAction.setVisibility(View.GONE);
        } else {
            termsAction.setVisibility(View.VISIBLE);
            termsAction.setText(page.termsTitle);
            termsAction.setOnClickListener(new OnClickTerms(page.termsLink));
        }

        // Outgoing area moves from 0 to minus one screen width while the incoming one moves from
        // plus one width to 0, so both travel together.
        ObjectAnimator slideOffScreen = ObjectAnimator.ofFloat(firstTextArea, View.TRANSLATION_X, 0, 0 - screenWidth);
        ObjectAnimator slideOnscreen = ObjectAnimator.ofFloat(secondTextArea, View.TRANSLATION_X, screenWidth, 0);
        final ValueAnimator slideOut = ObjectAnimator.ofFloat(mainImage, View.TRANSLATION_Y, 0, animateDownPx);
        slideOut.setInterpolator(new AccelerateInterpolator());

        // Not part of the set, so the set's 250 ms does not apply; it runs 125 ms (250/2) and
        // decelerates as the image rises.
        final ValueAnimator slideIn = ObjectAnimator.ofFloat(mainImage, View.TRANSLATION_Y, animateDownPx, 0);
        slideIn.setDuration(ANIMATION_DURATION/2);
        slideIn.setInterpolator(new DecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet().setDuration(ANIMATION_DURATION);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                secondTextArea.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The picture loads asynchronously; on success slideIn replays so the image rises
                // again once the new picture is in place. A failed load leaves the old picture.
                Picasso.get().load(page.imageUrl).into(mainImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        slideIn.start();
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
                // firstTextArea still names the area that just slid out; its button is shown again
                // before the area is hidden, and setTextView sets it anew when the area is reused.
                Button nextPositiveAction = (Button) firstTextArea.findViewById(R.id.positive_action);
                nextPositiveAction.setVisibility(View.VISIBLE);
                firstTextArea.setVisibility(View.GONE);

                // After the swap firstTextArea names the visible area, so the next loadPage fills
                // and slides in the other one.
                View temp = firstTextArea;
                firstTextArea = secondTextArea;
                secondTextArea = temp;

                //Also start(replay) the animation so that we can slide it back down reusing existing code
                slideIn.start();

                // The page view is logged only after the transition ends, as "id|ACTION".
                AnalyticsManager.registerOnboardingPageView(page.id + "|" + page.action.name());
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animatorSet.playTogether(slideOnscreen, slideOffScreen, slideOut);
        animatorSet.start();
    }

    /**
     * Posts to the UI thread so callers off the main thread are safe to use it; the change then
     * happens later, not before the method returns. Null or empty text applies visiblityBehavior
     * and disables the view; otherwise the view is shown, set and enabled.
     */
    private void setTextView(final TextView textView, final String value, final int visiblityBehavior) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (value == null || "".equals(value)) {
                    textView.setVisibility(visiblityBehavior);
                    textView.setEnabled(false);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(value);
                    textView.setEnabled(true);
                }
            }
        });
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, OnboardingActivity.class);
    }

    /**
     * Marks the current page viewed, then loads the next index if one exists. A null current page
     * ends the flow even when more pages are counted. With three pages at index 2, next index 3 is
     * not below 3, so the activity finishes.
     */
    private void nextPageOrClose() {
        final OnboardingPage currentPage = mOnboardingConfig.getPage(currentPageIndex);

        if (currentPage != null)
            mOnboardingConfig.viewedPage(this, currentPage.id);

        int nextIndex = currentPageIndex + 1;

        if (nextIndex < mOnboardingConfig.getNumberOfPages() && currentPage != null) {
            currentPageIndex = nextIndex;
            loadPage(currentPageIndex);
            return;
        }

        // Hands the launching intent back as result data with RESULT_OK, then fades out.
        setResult(RESULT_OK, getIntent());
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void handleBackPress() {
        // Back finishes this activity and those below it in the task, so backing out of onboarding
        // leaves the app rather than skipping into it.
        finishAffinity();
    }

    /**
     * Holds one page's terms link for its click listener.
     */
    private class OnClickTerms implements View.OnClickListener {
        private String url;

        private OnClickTerms(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            showTerms(url);
        }
    }

    /**
     * Appends a title query to the page link, percent-encodes the whole result, wraps it in the
     * app's WEBSITE feature URL and opens it with PUSH_TOP. termsUrl stays null only if UTF-8
     * encoding throws, and then nothing opens.
     */
    private void showTerms(String url) {
        String termsUrl = null;
        try {
            termsUrl = "yc://feature/WEBSITE/?url=" + URLEncoder.encode(url + "?title=TERMS OF SERVICE", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UTF-8 is not a valid character encoding");
        }
        if (termsUrl != null)
            urlResolver.intentForUrl(termsUrl, this, URLResolver.LaunchType.PUSH_TOP);
    }

    private View.OnClickListener getOnClickAction(final OnboardingPage page) {

        // The action is built once per page load, and the same instance serves every click on that
        // page's button.
        OnboardingPageAction onboardingPageAction = mOnboardingConfig.getPageActionFactory().create(page, this);

        //Fall back to the default action when the configured factory provides none
        if (null == onboardingPageAction) {
            onboardingPageAction = new DefaultOnboardingPageActionFactory().create(page, this);
        }

        // Copied into a final local so the anonymous listener can capture it.
        final OnboardingPageAction finalAction = onboardingPageAction;
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action calls this Action0 when done. An action that never calls it, as when
                // the push action asks for permission, leaves advancing to
                // onRequestPermissionsResult.
                finalAction.call(new Action0() {
                    @Override
                    public void call() {
                        //Some of our actions require permissions.  In most cases show the next page. However
                        // location permission requests show the next page from the permission result instead.
                        if (finalAction instanceof LocationPermissionRequestor &&
                                ((LocationPermissionRequestor) finalAction).locationPermissionRequested()) {
                            return;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AnalyticsManager.registerOnboardingOptIn(page.id+"|"+page.action.name());
                                nextPageOrClose();
                            }
                        });
                    }
                });
            }
        };
    }
}
