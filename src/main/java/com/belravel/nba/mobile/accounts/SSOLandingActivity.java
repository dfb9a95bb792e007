/*
 * Presents a sign-in landing screen for one feature, built from a promo config, and drives the
 * chosen sign-in, registration or account-link flow until it can open that feature or hand a
 * result back. onCreate reads the feature URL, feature id, info gate id and embedded flag from the
 * intent and fetches the promo config from BelravelAccountManager. populate() then fills in the
 * title, description, images and one button per configured AuthButton, using views that only
 * populateViews assigns. A click picks a workflow config, sets one is...Workflow flag and starts a
 * child activity. onActivityResult reads the returned SSOResultCode and, guided by those flags,
 * links, registers or completes, while server requests report back through the shared
 * mSSOCallback. Completion runs through endAuthSequence or endSequence, which clear flags and then
 * return EMBEDDED_LOGIN_SUCCESS, open InfoGateActivity or resolve the feature URL.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.bus.events.YCLoginCompleteEvent;
import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ImageFormatter;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.integrations.ticketmaster.activity.TicketmasterTicketsLauncherActivity;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.AuthedUserAccounts;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.accounts.register.SSOWrapperFragment;
import com.belravel.nba.mobile.accounts.register.YCRegisterAccountActivity;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventSSOLogin;
import com.belravel.nba.mobile.home.cards.pager.PageControl;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SSOLandingActivity extends YinzMenuActivity implements View.OnClickListener, ImageCache.ImageCacheListener {

    /**
     * Bound and hidden in populateViews; no other shown code changes its visibility.
     */
    private PageControl page_indicator;
    private Bitmap bgImage; // Current background image
    private Bitmap image; // Current foreground image
    /**
     * Feature to open once sign-in completes. It is read in onCreate, where the info-gate key
     * takes precedence over EXTRA_FEATURE_YC_URL, and it stays null when neither extra is present.
     * The skip path, endAuthSequence and startBelravelRegistration read it, and onDestroy clears
     * it.
     */
    private YCUrl featureYCUrl;
    /**
     * Feature config id. It keys the promo config, the terms lookup and the per-feature workflow
     * lookup in onClick. It may be null, in which case onClick uses the app-level workflow for the
     * button type.
     */
    private String featureType;
    /**
     * Copied from promoConfig.title in populate. populateTitlebar uses it only when mTitle is
     * still empty.
     */
    private String title;
    private SSOConfigData.PromoConfig promoConfig;

    protected ImageView foreground;
    protected ImageView background;
    protected TextView description;
    protected LinearLayout buttonFrame;
    protected View alertView;
    private FrameLayout carouselFrame;
    /**
     * Assigned only when the "info gate id" extra is non-empty, otherwise null. When it and
     * featureYCUrl are both set, completion opens InfoGateActivity instead of the feature.
     */
    private String infoGateID;

    /**
     * True when the promo background URL is non-empty. It selects white rather than black text for
     * the title and description, and it stops a foreground image from revealing the content on its
     * own.
     */
    private boolean hasBackgroundImage;
    private boolean hasForegroundImage;

    // Passed on to the info gate to always launch its form
    private boolean alwaysLaunchForm;

    /**
     * True while an authenticate or link request started here is pending; each mSSOCallback branch
     * for those requests resets it. The Facebook ProfileTracker ignores profile changes while it
     * is set, so one Facebook sign-in cannot start a second request.
     */
    private boolean authenticating;
    /**
     * Set once the image that gates the content has been shown: the background if one is
     * configured, otherwise the foreground.
     */
    private boolean loaded;
    private boolean hasAcceptedTerms;

    protected TextView alertTextView;
    protected View alertCloseButton;

    /**
     * Auth type of the latest authenticateWithThirdPartyCreds call. onFailure reads it to choose a
     * registration workflow when the server reports NO_YC_ACCOUNT.
     */
    private AuthenticationType mAuthType;

    /**
     * Width-to-height ratio for the carousel frame. populateViews divides the display width by it,
     * so a display 1080 px wide gives 1080 / 1.8214285 ≈ 592.9, which the int cast truncates to a
     * 592 px height.
     */
    public static final float orig_thumb_aspect_ratio = 1.8214285F;

    private int portraitDisplayWidth;
    private int headline_height;
    private volatile boolean hasRun = false;

    /**
     * When this extra is true, hideorshowBottomNav and hideorshowTitlebar both return false.
     * Completion then sets EMBEDDED_LOGIN_SUCCESS and finishes instead of launching a feature, and
     * the skip button sets RESULT_CODE_SKIP.
     */
    public static final String EXTRA_EMBEDDED_MODE = "sso feature embedded";
    private boolean isEmbeddedMode;
    /**
     * Result-intent key whose value must be the exact name of an SSOResultCode constant, because
     * onActivityResult parses it with valueOf. YC_SSO_SERVICE_CREDS carries a Serializable
     * AccountCredentials that is read when registration is needed.
     */
    public static final String YC_SSO_RESULT_CODE = "YC SSO auth result code";
    public static final String YC_SSO_SERVICE_CREDS = "YC SSO third party service auth credentials";

    private static final String PREFS_FILE_NAME = "Home activity shared preferences";

    public static final String EXTRA_FEATURE_YC_URL = "sso feature ycurl";
    public static final String EXTRA_FEATURE_ID = "sso feature id";
    public static final String KEY_FEATURE_TITLE = "sso feature title";

    /**
     * Both codes share one branch in onActivityResult. Any request code other than these and
     * REQUEST_CODE_GIGYA_LOGIN falls into the final branch and is passed to the Facebook
     * CallbackManager, so a new request code needs its own test ahead of that branch.
     */
    public static final int REQUEST_CODE_REGISTER = 10;
    public static final int REQUEST_CODE_PW_LOGIN = 12;

    public static final int REQUEST_CODE_AXS_LOGIN = 777;

    // gigya
    public static final int REQUEST_CODE_GIGYA_LOGIN = 888;

    /**
     * dismissUserTnCs does nothing unless this is true, and it resets the flag to false after
     * removing the terms fragment.
     */
    protected boolean termsShowing;

    // BUTTONS
    protected LoginButton buttonFacebook;
    protected View rootFrame;

    // TITLEBAR
    protected TextView pageTitle;

    /**
     * Each is...Workflow flag is set in onClick for its button type and cleared in endSequence.
     * onActivityResult and endAuthSequence test the flags in a fixed order, so the first one that
     * is true decides the path.
     */
    private boolean isInvisionWorkflow;

    private boolean isOnesportWorkflow;

    private boolean isCleengWorkflow;

    // region Facebook vars
    private boolean isFacebookWorkflow;
    /**
     * Created before super.onCreate, so it exists before any click or activity result.
     * onActivityResult passes it every result whose request code this class does not handle
     * itself.
     */
    private CallbackManager callbackManager;
    /**
     * Assigned while Facebook buttons are inflated and stopped in onDestroy. Its callback starts
     * the Facebook authenticate or link request.
     */
    private ProfileTracker profileTracker;
    // endregion

    private boolean isTicketmasterWorkflow; // non-Ignite Ticketmaster feature/campaign config
    private boolean isTMArcticsWorkflow; // Ignite Ticketmaster (Arctics) feature/campaign config
    /**
     * Set by the TMSSOListener failure callback. When it is true and both host error strings are
     * configured, handleTMArchticsLinkError shows the host-specific popup.
     */
    private boolean isTMHostLogin;
    /**
     * These three values come from the "login" step extraData in startTMArcticsLogin. The two
     * strings are cast to String, so the config values must be strings or absent; the boolean
     * counts as false when absent.
     */
    private String loggedInToHostErrorTitle;
    private String loggedInToHostErrorMessage;
    private boolean loggedInToHostShowLogoutButton;


    private boolean is500FriendsLoginWorkflow; // 500 Friends feature/campaign config
    private boolean is500FriendsRegisterWorkflow; // 500 Friends feature/campaign config
    public static final String TWITTER_LABEL_OFFSET = "          ";
    protected boolean isAmexWorkflow;
    private boolean isAXSWorkflow;
    public static String CONFIG_URL = "";

    /**
     * Assigned in linkAccount. The LINK_ACCOUNT success branch reads its accountType, and the
     * error popups use it to tell endSequence which workflow flag to clear.
     */
    private AccountCredentials mLinkCreds; // Linkage credentials for TM, FB, Twitter, etc.
    /**
     * Filled from the result intent when a child activity reports
     * THIRD_PARTY_LOGIN_NEED_YC_REGISTRATION. It is passed to the registration form and later to
     * the link call once registration succeeds.
     */
    private AccountCredentials mLoginCreds; // third party login credentials

    private boolean isVeritixWorkflow;
    private boolean isTunespeakWorkFlow;

    private String oauthRedurectUri;

    private AuthedUserAccounts accounts;

    // region colors
    private int color;
    private int textColor;
    // endregion

    /**
     * Shared callback for all third party social login accounts.
     */
    private BelravelAccountManager.AccountRequestListener mSSOCallback
            = new BelravelAccountManager.AccountRequestListener() {

        @Override
        public void onSuccess(AccountRequestType reqType, Object result) {
            // AUTHENTICATE and LINK_ACCOUNT clear authenticating and then complete through
            // updateProfileAndEnterFeature. Any request type not listed here only hides the
            // spinner.
            switch (reqType) {
                case AUTHENTICATE:
                    authenticating = false;
                    DLog.v("Facebook|SSO|Twitter|Amex", "Successful FB/Twit/Amex login, so account exists.  loading user data now.");
                    updateProfileAndEnterFeature();
                    break;

                case LINK_ACCOUNT:
                    authenticating = false;
                    DLog.v("Facebook|Ticketmaster|SSO", "Successfully linked account, retrieving user data.");
                    // Every listed account type and the default make the same call, so the account
                    // type does not change the success path.
                    switch (mLinkCreds.accountType) {
                        case ONESPORT:
                        case CLEENG:
                        case FACEBOOK:
                        case TICKETMASTER:
                        case VERITIX:
                        case FIVE_HUNDRED_FRIENDS:
                        case INVISION:
                        case AXS:
                        case TICKETMASTER_ARCHTICS:
                        case TICKETMASTER_HOST:
                        case AMEX:
                            updateProfileAndEnterFeature();
                            break;
                        default:
                            updateProfileAndEnterFeature();
                            break;

                    }
                    break;

                case GET_COMBINED_PROFILE:
                    DLog.v("SSO", "User profile successfully updated.  moving on to seat info");
                    // The profile result is cast to ProfileData, so GET_COMBINED_PROFILE must
                    // deliver that type. The sequence then completes.
                    ProfileData profile = (ProfileData) result;
                    endAuthSequence();
                    break;

                case UNLINK_ACCOUNT:
                    DLog.v("SSO", "Successfully unlinked account for type: ");
                    break;

                default:
                    postHideSpinner();
                    break;
            }
        }

        @Override
        public void onFailure(AccountRequestType reqType, int response, SSOErrorResponse ssoError) {
            // ssoError is dereferenced immediately, so every failure report must supply a non-null
            // SSOErrorResponse.
            SSOErrorResponse.APIErrorCode apiError = ssoError.errorCode;
            DLog.v("SSO", "FOund no YC account logging in with 3P.  api error: " + apiError);
            // HTTP 403 is handled per request type and API error code. Any other status clears
            // authenticating and shows a generic alert, or the TM-specific handling when
            // isTMArcticsWorkflow is set.
            if (response == HttpURLConnection.HTTP_FORBIDDEN) {
                switch (reqType) {
                    case AUTHENTICATE:
                        postHideSpinner();
                        authenticating = false;
                        SSOErrorResponse.APIErrorCode api_error = ssoError.errorCode;
                        DLog.v("SSO", "FOund no YC account logging in with 3P.  api error: " + apiError);

                        // IGNITE : If we are Ticketmaster, handle specially
                        if (isTMArcticsWorkflow) {
                            postHideSpinner();
                            handleTMArchticsLinkError(ssoError);
                        } else if (api_error == SSOErrorResponse.APIErrorCode.NO_YC_ACCOUNT) {
                            // if the error is 'no yc account' then kick off relevant registration workflow
                            SSOConfigData.Workflow workflow = null;
                            // Only FACEBOOK maps to a registration workflow. For any other
                            // mAuthType, NO_YC_ACCOUNT leaves the user on this screen with the
                            // spinner hidden.
                            switch (mAuthType) {
                                case FACEBOOK:
                                    workflow = BelravelAccountManager.getWorkflow(WorkflowType.FACEBOOK);
                                    break;
                                default:
                                    break;
                            }
                            if (workflow != null) {
                                final SSOConfigData.Workflow w = workflow;
                                // Posted with runOnUiThread so the registration activity starts on
                                // the main thread, whichever thread delivers the callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startBelravelRegistration(w, null);
                                    }
                                });
                            }
                        } else if (api_error == SSOErrorResponse.APIErrorCode.INVALID_CREDS || api_error == SSOErrorResponse.APIErrorCode.LOOKUP_FAILED) {
                            // invalid credentials: display an OK alert
                            Popup.actionPopup(SSOLandingActivity.this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, "OK");
                        } else {
                            // for all other errors display an OK alert (for non-yc login errors)
                            Popup.actionPopup(SSOLandingActivity.this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, "OK");
                        }
                        break;

                    case LINK_ACCOUNT:
                        postHideSpinner();
                        authenticating = false;
                        DLog.v("Facebook|Twitter|Ticketmaster|SSO", "Failure linking account.  Response code: " + response
                                + " title: " + title + " message: " + SSOErrorResponse.errorMessage);
                        DLog.v("Facebook|Twitter|Ticketmaster|SSO", "Moving on to load user data.");

                        // if feature config profile status is complete, move on
                        if (BelravelAccountManager.isFeatureAuthenticated(featureType)) {
                            if (isTMArcticsWorkflow) {
                                handleTMArchticsLinkError(ssoError);
                            } else {
                                updateProfileAndEnterFeature();
                            }
                        } else { // otherwise display error and remain on screen
                            Popup.actionPopup(SSOLandingActivity.this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                                @Override
                                public void run() {
                                    // OK clears the workflow flag for the account that failed to
                                    // link. hasMatch is false, so the user stays on this screen.
                                    endSequence(mLinkCreds.accountType, false);
                                }
                            }, "OK");
                        }
                        break;

                    // A failed profile fetch still completes the sequence, so the user continues
                    // without a refreshed profile.
                    case GET_COMBINED_PROFILE:
                        postHideSpinner();
                        DLog.v("SSO", "User profile failed to setData.  moving on to set info");
                        endAuthSequence();
                        break;

                    case UNLINK_ACCOUNT:
                        postHideSpinner();
                        authenticating = false;
                        DLog.v("SSO", "Failure unlinking account. Response code: " + response
                                + " title: " + SSOErrorResponse.errorTitle + " message: " + SSOErrorResponse.errorMessage);
                        Popup.actionPopup(SSOLandingActivity.this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, "OK");
                        break;

                    default:
                        // Reached for 403 responses to request types not handled above.
                        // NO_YC_ACCOUNT shows nothing, credential errors show a plain alert, and
                        // other errors follow the TM or generic alert path.
                        postHideSpinner();
                        // nothing to do for 'no yc account'
                        if (apiError == SSOErrorResponse.APIErrorCode.NO_YC_ACCOUNT) {

                        } else if (apiError == SSOErrorResponse.APIErrorCode.INVALID_CREDS || apiError == SSOErrorResponse.APIErrorCode.LOOKUP_FAILED) {
                            // invalid credentials: display an OK alert
                            Popup.actionPopup(SSOLandingActivity.this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, "OK");
                        } else {
                            // If TM, handle specially
                            if (isTMArcticsWorkflow) {
                                postHideSpinner();
                                handleTMArchticsLinkError(ssoError);
                            } else { // for all other errors display an OK alert (for non-yc login errors)
                                Popup.actionPopup(SSOLandingActivity.this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, "OK");
                            }
                        }
                        break;
                }
            } else { // for any other error, display an OK alert
                // Auth, link and unlink failures only clear authenticating and then reach the
                // alert below. A profile failure completes the sequence and returns early, so no
                // alert appears for it.
                switch (reqType) {
                    case AUTHENTICATE:
                    case LINK_ACCOUNT:
                    case UNLINK_ACCOUNT:
                        authenticating = false;
                        break;

                    case GET_COMBINED_PROFILE:
                        postHideSpinner();
                        DLog.v("SSO", "User profile failed to setData.  moving on to set info");
                        endAuthSequence();
                        postHideSpinner();
                        return;
                    default:
                        break;
                }

                postHideSpinner();
                if (isTMArcticsWorkflow) {
                    postHideSpinner();
                    handleTMArchticsLinkError(ssoError);
                } else {
                    Popup.actionPopup(SSOLandingActivity.this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, "OK");
                }
            }

            // Runs for every branch that does not return early, so the spinner is hidden whatever
            // the outcome.
            postHideSpinner();
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        final Intent intent = getIntent();

        // Info-gate extras take precedence over the plain feature extras. When neither is present,
        // featureYCUrl stays null and completion launches nothing.
        if (!TextUtils.isEmpty(intent.getStringExtra("auth info gate feature ycurl"))) {
            String featureUrl = intent.getStringExtra("auth info gate feature ycurl");
            if (featureUrl != null) featureYCUrl = new YCUrl(featureUrl);
        } else {
            String featureUrl = intent.getStringExtra(EXTRA_FEATURE_YC_URL);
            if (featureUrl != null) featureYCUrl = new YCUrl(featureUrl);
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("auth info gate feature id"))) {
            featureType = intent.getStringExtra("auth info gate feature id");
        } else featureType = intent.getStringExtra(EXTRA_FEATURE_ID);

        // infoGateID stays null unless this extra is non-empty, and a null id turns off the
        // InfoGateActivity path during completion.
        if (!TextUtils.isEmpty(intent.getStringExtra("info gate id"))) {
            infoGateID = intent.getStringExtra("info gate id");
        }

        // Retrieve from intent
        isEmbeddedMode = intent.getBooleanExtra(EXTRA_EMBEDDED_MODE, false);

        alwaysLaunchForm = intent.getBooleanExtra("auth info gate always launch form", false);

        hasAcceptedTerms = BelravelAccountManager.userHasAcceptedTnCs(featureType);

        DLog.v("SSO", "COnfiguring sso landing page for type: " + featureType);
        DLog.v("SSO", "User has accepted necessary terms: " + hasAcceptedTerms);

        // promoConfig must be non-null: the logs below dereference it, and populate calls length()
        // on its string fields. Those fields must be non-null, and an empty string means the item
        // is absent.
        promoConfig = BelravelAccountManager.getLandingPromoConfig(featureType);

        DLog.v("SSO", "Found promoConfig image url: " + promoConfig.imageUrl);
        DLog.v("SSO", "Found promoConfig description: " + promoConfig.description);
        DLog.v("SSO", "Found promoConfig buttons: " + promoConfig.buttons.size());

        // Facebook
        callbackManager = CallbackManager.Factory.create();

        // populate runs after this call because it uses views assigned in populateViews.
        super.onCreate(savedInstanceState);

         populate();

        // Ticketmaster
        TicketmasterPresSSOLoginActivity.mListener = new TMSSOListener() {
            @Override
            public void onTMSSOSuccess() {
                updateProfileAndEnterFeature();
            }

            @Override
            public void onTMSSOFailure(boolean isHostFlag, SSOErrorResponse ssoError) {
                isTMHostLogin = isHostFlag;
                handleTMArchticsLinkError(ssoError);
            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The tracker exists only when a Facebook button was inflated.
        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
        featureYCUrl = null;
        featureType = null;
        isTMHostLogin = false;
        isEmbeddedMode = false;
        // The anonymous listener holds a reference to this activity through the static field.
        // Clearing it here drops that reference once the activity is destroyed.
        TicketmasterPresSSOLoginActivity.mListener = null;
        super.onDestroy();
    }

    @Override
    protected void populateTitlebar() {
        // A title that is already set wins; otherwise the promo title is used, or an empty string
        // when it is null.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = title != null ? title : "";
        }
        super.populateTitlebar();
    }

    @Override
    protected void populateViews() {
        // Binds the layout's views and hides the root and button frames. populate or
        // onImageRetreived reveals them once content is ready.
        setContentView(R.layout.sso_landing_activity);

        rootFrame = findViewById(R.id.loyalty_landing_root_frame);
        rootFrame.setVisibility(View.INVISIBLE);
        buttonFrame = (LinearLayout) findViewById(R.id.button_frame);
        buttonFrame.setVisibility(View.INVISIBLE);
        foreground = (ImageView) findViewById(R.id.foreground_image);
        background = (ImageView) findViewById(R.id.background_image);
        alertView = rootFrame.findViewById(R.id.amex_alert_view);
        alertCloseButton = alertView.findViewById(R.id.alert_button_close);
        alertCloseButton.setOnClickListener(this);
        alertTextView = (TextView) alertView.findViewById(R.id.alert_text);
        // The alert view starts hidden; its close button routes to onClick, whose tag checks are
        // the only logic that reads the view.
        alertView.setVisibility(View.GONE);
        description = (TextView) findViewById(R.id.description);
        pageTitle = (TextView) findViewById(R.id.page_title);

        portraitDisplayWidth = BaseConfig.DISPLAY_WIDTH;
        int top_margin = UiUtils.pixelsFromDips(44, this); // accounts for titlebar
        // The carousel height follows the display width and the fixed ratio. The frame is sized
        // with RelativeLayout params and then hidden.
        headline_height = (int) (portraitDisplayWidth / orig_thumb_aspect_ratio);
        carouselFrame = (FrameLayout) findViewById(R.id.dashboard_carousel_frame);
        page_indicator = (PageControl) findViewById(R.id.detail_page_indicator);
        page_indicator.setVisibility(View.GONE);
        carouselFrame.setLayoutParams(new RelativeLayout.LayoutParams(portraitDisplayWidth, headline_height));
        carouselFrame.setVisibility(View.GONE);
    }

    /**
     * Fills the screen from promoConfig, builds the buttons and starts image loads. It must run
     * after populateViews, since it writes into the views that method binds.
     */
    private void populate() {
        title = promoConfig.title;
        populateTitlebar();

        hasBackgroundImage = promoConfig.mobileBackgroundUrl.length() > 0;
        hasForegroundImage = promoConfig.imageUrl.length() > 0;

        if (pageTitle != null) {
            if (promoConfig.pageTitle.length() > 0) {
                pageTitle.setText(promoConfig.pageTitle);
                pageTitle.setVisibility(View.VISIBLE);
            } else {
                pageTitle.setVisibility(View.GONE);
            }

            // White text sits over a background image and black text sits on the plain layout; the
            // description uses the same rule.
            pageTitle.setTextColor(hasBackgroundImage ? getResources().getColor(R.color.text_white) : getResources().getColor(R.color.text_black));
        }

        if (description != null) {
            if (promoConfig.description.length() > 0) {
                description.setText(promoConfig.description);
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);
            }

            description.setTextColor(hasBackgroundImage ? getResources().getColor(R.color.text_white) : getResources().getColor(R.color.text_black));
        }

        // Create and inflate all the sign on buttons
        inflateButtons(promoConfig.buttons, buttonFrame);

        // Load the bitmap for the background image
        if (hasBackgroundImage) {
            // A cache hit shows the background at once and marks loaded. On a miss the image loads
            // asynchronously, and onImageRetreived receives rootFrame as the target, which it
            // treats as a background because it is not an ImageView.
            if (ImageCache.containsImageForUrl(promoConfig.mobileBackgroundUrl)) {
                bgImage = ImageCache.cachedImageForUrl(promoConfig.mobileBackgroundUrl);
                background.setImageBitmap(bgImage);
                loaded = true;
                buttonFrame.setVisibility(View.VISIBLE);
                rootFrame.setVisibility(View.VISIBLE);
            } else {
                ImageCache.retreiveImage(mainHandler, promoConfig.mobileBackgroundUrl, this, rootFrame);
            }
        }

        // Load the bitmap for the foreground image
        if (hasForegroundImage) {
            // The foreground reveals the content by itself only when there is no background image,
            // which otherwise gates the reveal.
            if (ImageCache.containsImageForUrl(promoConfig.imageUrl)) {
                image = ImageCache.cachedImageForUrl(promoConfig.imageUrl);
                ImageFormatter.setFullWidthImage(image, foreground, this);
                foreground.setVisibility(View.VISIBLE);
                if (!hasBackgroundImage) {
                    loaded = true;
                    buttonFrame.setVisibility(View.VISIBLE);
                    rootFrame.setVisibility(View.VISIBLE);
                }
            } else {
                // The target here is the foreground ImageView, so onImageRetreived takes its
                // foreground branch.
                ImageCache.retreiveImage(mainHandler, promoConfig.imageUrl, this, foreground);
            }
        }

        alertView.setVisibility(View.GONE);

        // Hide spinner, set content visibility
        if (loaded) hideSpinner();

        // Hide spinner, set content visibility
        hideSpinner();
        // Whether or not image loads are still pending, populate ends with the spinner hidden and
        // the buttons visible; images arrive later through onImageRetreived.
        buttonFrame.setVisibility(View.VISIBLE);
        rootFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Adds one view per AuthButton to buttonFrame, in config order, with a spacer after each.
     * Style "transparent" or "imagebutton", matched case-insensitively, chooses a custom layout;
     * anything else uses getNativeColorButtonResId. FACEBOOK buttons start the Facebook SDK login
     * themselves, while every other button is tagged and handled by onClick.
     */
    private void inflateButtons(ArrayList<SSOConfigData.AuthButton> buttons, LinearLayout buttonFrame) {
        DLog.v("SSO", "Button count: " + buttons.size());



        // Color.parseColor throws IllegalArgumentException for strings it cannot parse. The
        // primary colors and every per-button color string must therefore be valid color strings.
        color = Color.parseColor(BaseConfig.getPrimaryColor());
        textColor = Color.parseColor(BaseConfig.getPrimaryTextColor());

        for (final SSOConfigData.AuthButton button : buttons) {

            // Special case for social buttons.  User image button if style is defined (used fullcolor image button
            // by default)
            if (button.type == WorkflowType.FACEBOOK) {

                // Check button style; if set then override default with custom
                View v;
                if (!TextUtils.isEmpty(button.buttonStyle) && button.buttonStyle.equalsIgnoreCase("transparent")) {
                    v = inflate.inflate(R.layout.button_transparent, null);
                    LinearLayout container = v.findViewById(R.id.button_container);
                    // mutate() gives this view its own drawable state, so the stroke and color set
                    // below do not change other views inflated from the same background.
                    GradientDrawable bg = (GradientDrawable) container.getBackground().mutate();
                    TextView label = (TextView) v.findViewById(R.id.button_text);
                    label.setText(button.label);
                    TextView subheading = v.findViewById(R.id.button_heading);
                    if (!TextUtils.isEmpty(button.buttonHeading)) {
                        subheading.setVisibility(View.VISIBLE);
                        subheading.setText(button.buttonHeading);
                    } else subheading.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(button.borderColor)) {
                        int border_color = Color.parseColor(button.borderColor);
                        Log.w("SSOLanding|Button|FB", "Button border color: " + button.borderColor);
                        // Border width is 5 px, not dp, so it looks thinner on denser screens.
                        bg.setStroke(5, border_color);
                    }
                    // TEXT COLOR
                    if (!TextUtils.isEmpty(button.textColor))
                        label.setTextColor(Color.parseColor(button.textColor));
                    else label.setTextColor(textColor);
                    // BACKGROUND COLOR
                    if (!TextUtils.isEmpty(button.backgroundColor)) {
                        Log.w("SSOLanding|Button|FB", "Button bg color: " + button.backgroundColor);
                        bg.setColor(Color.parseColor(button.backgroundColor));
                    } else bg.setColor(color);
                } else if (!TextUtils.isEmpty(button.buttonStyle) && button.buttonStyle.equalsIgnoreCase("imagebutton")) {
                    v = inflate.inflate(R.layout.image_button, null);
                    LinearLayout container = v.findViewById(R.id.button_container);
                    ImageView logo = v.findViewById(R.id.button_image);
                    TextView label = v.findViewById(R.id.button_text);

                    GradientDrawable bg = (GradientDrawable) container.getBackground().mutate();
                    if (!TextUtils.isEmpty(button.label)) {
                        label.setVisibility(View.VISIBLE);
                        label.setText(button.label);
                    } else label.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(button.textColor))
                        label.setTextColor(Color.parseColor(button.textColor));
                    else label.setTextColor(textColor);

                    TextView subheading = (TextView) v.findViewById(R.id.button_heading);
                    if (!TextUtils.isEmpty(button.buttonHeading)) {
                        subheading.setVisibility(View.VISIBLE);
                        subheading.setText(button.buttonHeading);
                    } else subheading.setVisibility(View.GONE);

                    // Picasso loads the logo asynchronously into the ImageView; with no logoUrl
                    // the layout's default image stays.
                    if (!TextUtils.isEmpty(button.logoUrl))
                        Picasso.get().load(button.logoUrl).into(logo);

                    if (!TextUtils.isEmpty(button.borderColor)) {
                        int border_color = Color.parseColor(button.borderColor);
                        Log.w("SSOLanding|ImageButton", "Button border color: " + button.borderColor);
                        bg.setStroke(5, border_color);
                    }
                    // BACKGROUND COLOR
                    if (!TextUtils.isEmpty(button.backgroundColor)) {
                        int bgColor = Color.parseColor(button.backgroundColor);
                        Log.w("SSOLanding|ImageButton", "Button bg color: " + button.backgroundColor);
                        bg.setColor(bgColor);
                    } else bg.setColor(color);

                    // TEXT COLOR
                    if (!TextUtils.isEmpty(button.textColor))
                        label.setTextColor(Color.parseColor(button.textColor));
                    else label.setTextColor(textColor);

                } else {
                    // The native button gets only the label and the app-level text color override;
                    // the config's color fields are not applied.
                    v = inflate.inflate(getNativeColorButtonResId(), null);
                    TextView label = (TextView) v.findViewById(R.id.button_text);
                    label.setText(button.label);
                    getAppCustomizations().overrideTextColor((TextView) (v.findViewById(R.id.button_text)));
                }
                // Requests the read permissions configured on the FACEBOOK auth account, or only
                // "email" when that list is empty. getAuthAccountConfig must return a non-null
                // account. The outcome arrives through onActivityResult and the ProfileTracker
                // below.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SSOConfigData.AuthAccount account = BelravelAccountManager.getAuthAccountConfig(AuthenticationType.FACEBOOK);
                        if (account.permissions.size() > 0) {

                            for (String p : account.permissions) {
                                DLog.v("SSO|Facebook", "Facebook LoginButton Permission: " + p);
                            }

                            LoginManager.getInstance().logInWithReadPermissions(SSOLandingActivity.this, account.permissions);
                        } else
                            LoginManager.getInstance().logInWithReadPermissions(SSOLandingActivity.this, Arrays.asList("email"));
                    }
                });
                v.setTag(button);
                buttonFrame.addView(v);

                // region FB Stuff
                profileTracker = new ProfileTracker() {
                    @Override
                    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                        if (isFacebookWorkflow && !authenticating) {
                            SSOLandingActivity.this.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    DLog.v("Facebook|SSO", "FacebookManager.getAccessToken() present: " + (AccessToken.getCurrentAccessToken() != null));
                                    if (BelravelAccountManager.isUserAuthenticated()) {
                                        DLog.v("SSO|Facebook", "Found user already authed, just Linking Facebook");
                                        linkFacebookAccount();
                                    } else {
                                        DLog.v("SSO|Facebook", "Found user NOT authed, calling authenticateWithThirdPartyCreds for Facbeook");
                                        authenticateWithThirdPartyCreds(AuthenticationType.FACEBOOK, null);
                                    }
                                }
                            });

                        }

                    }
                };

                // endregion

            } else {
                // buttonType must be non-null here. A SEATGEEK button adds no view, but the spacer
                // after the if/else is still added.
                if (button.buttonType.equalsIgnoreCase(WorkflowType.SEATGEEK.name())) {

                } else {
                    // Check button style; if set then override default with custom
                    View v;
                    if (!TextUtils.isEmpty(button.buttonStyle) && button.buttonStyle.equalsIgnoreCase("transparent")) {
                        v = inflate.inflate(R.layout.button_transparent, null);
                        LinearLayout container = v.findViewById(R.id.button_container);
                        GradientDrawable bg = (GradientDrawable) container.getBackground().mutate();
                        TextView label = (TextView) v.findViewById(R.id.button_text);
                        TextView subheading = v.findViewById(R.id.button_heading);
                        if (!TextUtils.isEmpty(button.buttonHeading)) {
                            subheading.setVisibility(View.VISIBLE);
                            subheading.setText(button.buttonHeading);
                        } else subheading.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(button.label)) {
                            label.setVisibility(View.VISIBLE);
                            label.setText(button.label);
                        } else label.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(button.borderColor)) {
                            int border_color = Color.parseColor(button.borderColor);
                            Log.w("SSOLanding|Button", "Button border color: " + button.borderColor);
                            bg.setStroke(5, border_color);
                        }
                        // TEXT COLOR
                        if (!TextUtils.isEmpty(button.textColor))
                            label.setTextColor(Color.parseColor(button.textColor));
                        else label.setTextColor(textColor);
                        // BACKGROUND COLOR
                        if (!TextUtils.isEmpty(button.backgroundColor)) {
                            Log.w("SSOLanding|Button", "Button bg color: " + button.backgroundColor);
                            bg.setColor(Color.parseColor(button.backgroundColor));
                        } else bg.setColor(color);
                    } else if (!TextUtils.isEmpty(button.buttonStyle) && button.buttonStyle.equalsIgnoreCase("imagebutton")) {
                        v = inflate.inflate(R.layout.image_button, null);
                        LinearLayout container = v.findViewById(R.id.button_container);
                        ImageView logo = v.findViewById(R.id.button_image);
                        GradientDrawable bg = (GradientDrawable) container.getBackground().mutate();

                        TextView subheading = (TextView) v.findViewById(R.id.button_heading);
                        if (!TextUtils.isEmpty(button.buttonHeading)) {
                            subheading.setVisibility(View.VISIBLE);
                            subheading.setText(button.buttonHeading);
                        } else subheading.setVisibility(View.GONE);
                        TextView label = (TextView) v.findViewById(R.id.button_text);
                        // The image-button label is shown only when a label is configured.
                        if (!TextUtils.isEmpty(button.label)) {
                            label.setVisibility(View.VISIBLE);
                            label.setText(button.label);
                        }

                        if (!TextUtils.isEmpty(button.textColor))
                            label.setTextColor(Color.parseColor(button.textColor));
                        else label.setTextColor(textColor);

                        if (!TextUtils.isEmpty(button.logoUrl))
                            Picasso.get().load(button.logoUrl).into(logo);

                        if (!TextUtils.isEmpty(button.borderColor)) {
                            int border_color = Color.parseColor(button.borderColor);
                            Log.w("SSOLanding|ImageButton", "Button border color: " + button.borderColor);
                            bg.setStroke(5, border_color);
                        }

                        // BACKGROUND COLOR
                        if (!TextUtils.isEmpty(button.backgroundColor)) {
                            int bgColor = Color.parseColor(button.backgroundColor);
                            Log.w("SSOLanding|ImageButton", "Button bg color: " + button.backgroundColor);
                            bg.setColor(bgColor);
                        } else bg.setColor(color);


                    } else {
                        v = inflate.inflate(getNativeColorButtonResId(), null);
                        TextView label = (TextView) v.findViewById(R.id.button_text);
                        label.setText(button.label);
                        getAppCustomizations().overrideTextColor((TextView) (v.findViewById(R.id.button_text)));
                    }
                    v.setOnClickListener(this);
                    // A "close" or "skip" buttonType tags the view with the string "skip", which
                    // onClick treats as leaving the landing screen. Every other button is tagged
                    // with its AuthButton config.
                    if (!TextUtils.isEmpty(button.buttonType) && (button.buttonType.equalsIgnoreCase("close") || button.buttonType.equalsIgnoreCase("skip"))) {
                        v.setTag("skip");
                    } else v.setTag(button);
                    buttonFrame.addView(v);
                }
            }
            // A 1 px wide spacer whose height comes from activity_content_margin_2x separates
            // consecutive buttons.
            TextView spacerView = new FontTextView(this);
            spacerView.setLayoutParams(new ViewGroup.LayoutParams(1, (int) getResources().getDimension(R.dimen.activity_content_margin_2x)));
            buttonFrame.addView(spacerView);
        }


    }

    @Override
    public void onClick(View v) {
        // fullOverlayView comes from the superclass; clicks on it are ignored.
        if (v.equals(fullOverlayView)) {
            return;
        }

        if (v.getTag() != null) {
            // matches with the literal "skip" is an exact comparison, so only the skip tag takes
            // this path; an AuthButton tag never does.
            if (v.getTag().toString().matches("skip")) {
                // IGNITE SPECIFIC
                if (isEmbeddedMode) setResult(SSOWrapperFragment.RESULT_CODE_SKIP);
                if (featureYCUrl != null) {
                    DLog.v("SSO", "Feature ycurl: " + featureYCUrl.toStringUrl());
                    // The skip marker is appended with "&", so the feature URL is expected to have
                    // a query already; a URL ending "?id=5" becomes "?id=5&skipSSO=true". It
                    // replaces the top activity, and this screen finishes even when there is no
                    // feature URL.
                    YCUrl url = new YCUrl(featureYCUrl.toStringUrl() + "&skipSSO=true");
                    startActivity(YCUrlResolver.get().resolveUrl(url, this, URLResolver.LaunchType.REPLACE_TOP));
                }
                finish();
                return;
            } else {
                SSOConfigData.Workflow config;
                // The workflow config is the feature-level one when featureType is set, falling
                // back to the app-level one; with neither, the click is dropped without calling
                // super.onClick.
                if (v.getTag() instanceof SSOConfigData.AuthButton) {
                    SSOConfigData.AuthButton button = (SSOConfigData.AuthButton) v.getTag();
                    // get the relevant workflow config
                    if (!TextUtils.isEmpty(featureType))
                        config = BelravelAccountManager.getFeatureWorkflowConfig(featureType, button.type);
                    else config = BelravelAccountManager.getWorkflow(button.type);

                    // if there is no workflow config check YC level workflow config as a fallback
                    config = config != null ? config : BelravelAccountManager.getWorkflow(button.type);

                    if (config == null) {
                        DLog.v("SSO", "Found null workflow for type: " + button.type);
                        return;
                    }
                    DLog.v("SSO", "Calling onClick() for auth button type: " + button.type);
                    // Each case sets its workflow flag before launching so that onActivityResult
                    // knows which flow returned. SKIDATA sets no flag, so its successful result
                    // falls to the plain completion branch. Types not listed do nothing.
                    switch (button.type) {
                        case BELRAVEL_LOGIN:
                            startBelravelLogin(config);
                            break;
                        case BELRAVEL_REGISTER:
                            startBelravelRegistration(config, null);
                            break;
                        case TICKETMASTER:
                            isTicketmasterWorkflow = true;
                            startThirdPartyNativeLogin(config, BelravelAccountManager.isUserAuthenticated());
                            break;
                        case TICKETMASTER_PRESENCE:
                            isTMArcticsWorkflow = true;
                            startTMArcticsLogin(config, featureType);
                            break;
                        case ONESPORT:
                            isOnesportWorkflow = true;
                            startThirdPartyNativeLogin(config, BelravelAccountManager.isUserAuthenticated());
                            break;
                        case CLEENG:
                            isCleengWorkflow = true;
                            startThirdPartyNativeLogin(config, BelravelAccountManager.isUserAuthenticated());
                            break;
                        case FF_LOGIN:
                            is500FriendsLoginWorkflow = true;
                            startThirdPartyNativeLogin(config, BelravelAccountManager.isUserAuthenticated());
                            break;
                        case FF_REGISTER:
                            is500FriendsRegisterWorkflow = true;
                            startThirdPartyNativeRegistration(config);
                            break;
                        case VERITIX:
                        case VERITIX2:
                            isVeritixWorkflow = true;
                            startThirdPartyNativeLogin(config, BelravelAccountManager.isUserAuthenticated());
                            break;
                        case INVISION:
                            isInvisionWorkflow = true;
                            startThirdPartyNativeLogin(config, BelravelAccountManager.isUserAuthenticated());
                            break;
                        case SKIDATA:
                            startThirdPartyNativeLogin(config, BelravelAccountManager.isUserAuthenticated());
                            break;
                        case TICKETMASTER_REGISTER:
                            launchYCurl(button);
                            break;
                        case YC_URL:
                            launchYCurl(button);
                            break;
                        case GIGYA:
                            launchGigyaLoginFlow();
                            break;
                    }
                }
            }

            // Tagged views other than "skip" also reach the superclass click handler.
            super.onClick(v);
        }
    }

    /**
     * Launch the provided YC url, if any, and finish this activity.
     */
    private void launchYCurl(SSOConfigData.AuthButton button) {
        // DO_NOT_LAUNCH makes the resolver return an intent, which is started here. The activity
        // finishes even when the button has no ycurl.
        if (!TextUtils.isEmpty(button.ycurl)) {
            YCUrl url = new YCUrl(button.ycurl);
            startActivity(YCUrlResolver.get().resolveUrl(url, this, URLResolver.LaunchType.DO_NOT_LAUNCH));
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DLog.v("SSO|Facebook", "onActivityResult request code: " + requestCode + " result code: " + resultCode +
                " isFacebook workflow: " + isFacebookWorkflow + " isTicketmasterWorkflow: " + isTicketmasterWorkflow +
                " isOnesportWorkflow " + isOnesportWorkflow
                + " isAmexWorkflow " + isAmexWorkflow
                + " isCleengWorkflow " + isCleengWorkflow);

        // Ignite: If an intent is passed back, read the account linking result status
        SSOResultCode code = null;
        String resultStatus = null;
        if (data != null) {
            resultStatus = data.getStringExtra(YC_SSO_RESULT_CODE);
            DLog.v("SSO", "Found SSO result code: " + resultStatus);
        }
        // valueOf throws IllegalArgumentException for a name that is not an SSOResultCode
        // constant; a missing extra leaves code null, which skips the third-party switch.
        code = resultStatus != null ? SSOResultCode.valueOf(resultStatus) : null;

        // With RESULT_OK, the first true flag wins, in this order: Facebook, Amex, then the
        // third-party group; with no flag set, the sequence completes directly.
        if (requestCode == REQUEST_CODE_REGISTER || requestCode == REQUEST_CODE_PW_LOGIN) {
            if (resultCode == RESULT_OK) {
                DLog.v("SSO", "Found SSO resultCode OK");

                if (isFacebookWorkflow) {
                    DLog.v("SSO|Facebook", "Successful FB auth, now linking FB Account from onActivityResult()");
                    // This path requires a current Facebook access token, because
                    // linkFacebookAccount reads it.
                    linkFacebookAccount();
                } else if (isAmexWorkflow) {
                    DLog.v("SSO", "Successful remote Amex auth, now authenticating with YC SSO server");
                    authenticateWithThirdPartyCreds(AuthenticationType.AMEX, null);
                } else if (isTicketmasterWorkflow || isOnesportWorkflow || isCleengWorkflow
                        || is500FriendsLoginWorkflow || is500FriendsRegisterWorkflow || isVeritixWorkflow
                        || isInvisionWorkflow) {
                    // if the 3P workflow was successful (first party and second party) then we move onto
                    // populate user data (points, email, etc)
                    if (code != null) {
                        switch (code) {
                            case THIRD_PARTY_LOGIN_SUCCESS:
                            case LINK_ACCOUNT_SUCCESS:
                                // Move on to launching feature
                                DLog.v("SSO", "Successful 3P link, launching sso feature");
                                updateProfileAndEnterFeature();
                                break;
                            case LINK_ACCOUNT_FAILURE:
                                // Display alert if prior auth attempt resulted in error
                                if (!TextUtils.isEmpty(SSOErrorResponse.errorTitle)
                                        && !TextUtils.isEmpty(SSOErrorResponse.errorMessage))
                                    Popup.popup(SSOLandingActivity.this, SSOErrorResponse.errorTitle,
                                            SSOErrorResponse.errorMessage);
                                else
                                    Popup.popup(SSOLandingActivity.this,
                                            getResources().getString(R.string.yc_account_auth_error_title),
                                            getResources().getString(R.string.yc_account_auth_error_message));
                                break;
                            case THIRD_PARTY_LOGIN_NEED_YC_REGISTRATION:
                                // Launch YC account registration form and pass in third party credentials
                                DLog.v("SSO", "Successful 3P auth but no existing account, so proceed to registration");
                                // The credentials are kept for the link call after registration.
                                // The registration workflow follows the first true flag.
                                // FF_REGISTER also uses the FF_LOGIN workflow, and Veritix uses
                                // VERITIX2 when no VERITIX workflow exists.
                                mLoginCreds = (AccountCredentials) data.getSerializableExtra(YC_SSO_SERVICE_CREDS);
                                if (isTicketmasterWorkflow)
                                    startBelravelRegistration(BelravelAccountManager.getWorkflow(WorkflowType.TICKETMASTER), mLoginCreds);
                                else if (isOnesportWorkflow)
                                    startBelravelRegistration(BelravelAccountManager.getWorkflow(WorkflowType.ONESPORT), mLoginCreds);
                                else if (isCleengWorkflow)
                                    startBelravelRegistration(BelravelAccountManager.getWorkflow(WorkflowType.CLEENG), mLoginCreds);
                                else if (is500FriendsLoginWorkflow) {
                                    startBelravelRegistration(BelravelAccountManager.getWorkflow(WorkflowType.FF_LOGIN), mLoginCreds);
                                } else if (is500FriendsRegisterWorkflow) {
                                    startBelravelRegistration(BelravelAccountManager.getWorkflow(WorkflowType.FF_LOGIN), mLoginCreds);
                                } else if (isVeritixWorkflow) {
                                    startBelravelRegistration(BelravelAccountManager.getWorkflow(
                                            BelravelAccountManager.getWorkflow(WorkflowType.VERITIX) != null ?
                                                    WorkflowType.VERITIX : WorkflowType.VERITIX2), mLoginCreds);
                                } else if (isAmexWorkflow) {
                                    // TODO : create ycurl to link amex auth with yc account
                                } else if (isInvisionWorkflow)
                                    startBelravelRegistration(BelravelAccountManager.getWorkflow(WorkflowType.INVISION), mLoginCreds);

                                break;
                            case THIRD_PARTY_YC_REGISTRATION_SUCCESS:
                                // Links the third-party account with the credentials saved before
                                // registration. The 500F register flow instead reads them from
                                // this result intent, and INVISION calls linkAccount directly.
                                DLog.v("SSO", "Successful YC SSO registration, try to link 3P account");
                                if (isTicketmasterWorkflow) {
                                    if (mLoginCreds != null)
                                        DLog.v("SSO", "Found TM account credentials: account: " + mLoginCreds.accountId);
                                    else DLog.v("SSO", "TM CREDS NULL");
                                    linkTMAccount(mLoginCreds);
                                } else if (isOnesportWorkflow) {
                                    if (mLoginCreds != null)
                                        DLog.v("SSO", "Found Onesport account credentials: account: " + mLoginCreds.accountId);
                                    else DLog.v("SSO", "Onesport CREDS NULL");
                                    linkOnesportAccount(mLoginCreds);
                                } else if (isCleengWorkflow) {
                                    if (mLoginCreds != null)
                                        DLog.v("SSO", "Found Cleeng account credentials: account: " + mLoginCreds.accountId);
                                    else DLog.v("SSO", "Cleeng CREDS NULL");
                                    linkCleengAccount(mLoginCreds);
                                } else if (is500FriendsLoginWorkflow) {
                                    DLog.v("SSO", "Found login wrkflow flag");
                                    if (mLoginCreds != null)
                                        DLog.v("SSO", "Found 500F account credentials: account: " + mLoginCreds.accountId);
                                    linkFFAccount(mLoginCreds);
                                } else if (is500FriendsRegisterWorkflow) {
                                    DLog.v("SSO", "Found 500f register workflow flag");
                                    mLoginCreds = (AccountCredentials) data.getSerializableExtra(YC_SSO_SERVICE_CREDS);
                                    if (mLoginCreds != null)
                                        DLog.v("SSO", "Found 500F account credentials: account: " + mLoginCreds.accountId);
                                    linkFFAccount(mLoginCreds);
                                } else if (isVeritixWorkflow) {
                                    if (mLoginCreds != null)
                                        DLog.v("SSO", "Found Veritix account credentials: account: " + mLoginCreds.accountId);
                                    else DLog.v("SSO", "TM CREDS NULL");
                                    linkVeritixAccount(mLoginCreds);
                                } else if (isAmexWorkflow) {
                                    // TODO : create ycurl to link amex auth with yc account
                                } else if (isInvisionWorkflow) {
                                    if (mLoginCreds != null)
                                        DLog.v("SSO", "Found INVISION account credentials: account: " + mLoginCreds.accountId);
                                    else DLog.v("SSO", "INVISION CREDS NULL");
                                    linkAccount(mLoginCreds);
                                }
                                break;

                            default:
                                // for the default case, do nothing here
                                break;
                        }
                    }
                } else
                    // Otherwise we successful Social/YC login from within this workflow
                    updateProfileAndEnterFeature();

            } else {
                // Any non-OK result leaves the user on this screen with the spinner hidden.
                DLog.v("SSO", "onActivityResult returned with code RESULT_CANCEL");
                postHideSpinner();
            }
        } else if (requestCode == REQUEST_CODE_GIGYA_LOGIN) {
            // The sequence completes whatever result code the sign-in returned.
            DLog.v("Gigya|SSO", "Login callback");
            endAuthSequence();
        } else {
            DLog.v("SSO|Facebook", "onActivityResult() for FACEBOOK or possibly TWITTER.  Entry point for social button click");
            // Every remaining request code goes to the Facebook SDK. A current access token
            // afterwards sets isFacebookWorkflow, which lets the ProfileTracker callback start the
            // auth or link request.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            if (AccessToken.getCurrentAccessToken() != null) {
                DLog.v("SSO|Facebook", "onActivityResult() for FACEBOOK");
                isFacebookWorkflow = true;
            }
        }
    }

    private void handleTMArchticsLinkError(SSOErrorResponse error) {
        // Does nothing unless the TM presence workflow is active. A host login with both host
        // strings configured shows the host popup, with an optional LOG OUT action. Otherwise a
        // non-null error shows the stored SSOErrorResponse text; with a null error and no host
        // config, nothing is shown.
        if (isTMArcticsWorkflow) {
            postHideSpinner();
            // IGNITE : Host login with a configured error: show the host error message
            if (isTMHostLogin && !TextUtils.isEmpty(loggedInToHostErrorTitle) && !TextUtils.isEmpty(loggedInToHostErrorMessage)) {
                if (loggedInToHostShowLogoutButton)
                    Popup.actionPopup(SSOLandingActivity.this, mainHandler, loggedInToHostErrorTitle, loggedInToHostErrorMessage,
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (mLinkCreds != null)
                                        endSequence(mLinkCreds.accountType, false);
                                }
                            }, "OK", new Runnable() {
                                @Override
                                public void run() {
                                    // LOG OUT notifies profile listeners with the
                                    // TICKETMASTER_ARCHTICS segment and an empty map.
                                    YinzThirdPartyIntegrationManager.notifyProfileListeners(true, false, ProfileData.getSegmentFromAuthType(AuthenticationType.TICKETMASTER_ARCHTICS), new HashMap<>());
                                }
                            }, "LOG OUT");
                else {
                    Popup.actionPopup(SSOLandingActivity.this, mainHandler,
                            loggedInToHostErrorTitle, loggedInToHostErrorMessage,
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (mLinkCreds != null)
                                        endSequence(mLinkCreds.accountType, false);
                                }
                            }, "OK");
                }
            } else if (error != null) {
                Popup.actionPopup(SSOLandingActivity.this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                    @Override
                    public void run() {
                    }
                }, "OK");
            }
        }
    }

    private void launchGigyaLoginFlow() {
        DLog.v("Gigya|SSO", "Launch Gigya flow");
    }

    /**
     * Launches the TM tickets activity only when the workflow type is TICKETMASTER_PRESENCE and
     * its "login" step has extraData; otherwise nothing starts. A non-empty featureConfigId must
     * resolve to a non-null feature config, because its required accounts are iterated.
     */
    private void startTMArcticsLogin(SSOConfigData.Workflow config, String featureConfigId) {
        Intent intent = new Intent(this, TicketmasterTicketsLauncherActivity.class);

        // get the feature config
        SSOConfigData.FeatureConfig tmConfig = null;
        if (!TextUtils.isEmpty(featureConfigId)) {
            tmConfig = BelravelAccountManager.getFeatureConfig(featureConfigId);
            for (SSOConfigData.AuthAccount account : tmConfig.requiredAccounts) {
                if (account.type.equals(AuthenticationType.TICKETMASTER_ARCHTICS)) {
                } else if (account.type.equals(AuthenticationType.TICKETMASTER_HOST)) {
                }
            }
        }
        // Ignite: Get the Ignite workflow
        if (config != null && config.type != null && config.type.toString().equals("TICKETMASTER_PRESENCE")) {
            SSOConfigData.WorkflowStepConfig tmLoginConfig = config.getStepConfig("login");

            if (tmLoginConfig != null && tmLoginConfig.extraData != null) {
                // check whether the logged in user has both TM accounts linked
                boolean launchSSOForm = BelravelAccountManager.isUserAuthenticated();
                if (launchSSOForm && BelravelAccountManager.getSSOConfig().accounts != null) {
                    boolean arcticsLinked = BelravelAccountManager.isAccountLinked(AuthenticationType.TICKETMASTER_ARCHTICS);
                    boolean presenceLinked = arcticsLinked && BelravelAccountManager.isAccountLinked(AuthenticationType.TICKETMASTER_HOST);

                    launchSSOForm = !(arcticsLinked && presenceLinked);
                }

                // IGNITE : Get the URL for the TM landing screen if it exists
                String showTicketsURL = "";
                // Each extraData value is copied into the intent only when present and non-empty.
                // brandingColor is parsed with Color.parseColor, so it must be a valid color
                // string.
                if (tmLoginConfig.extraData.containsKey("showTicketsScreen"))
                    showTicketsURL = tmLoginConfig.extraData.get("showTicketsScreen").toString();

                // IGNITE : Get the Ignite config ID
                String configID = "";
                if (tmLoginConfig.extraData.containsKey("id"))
                    configID = tmLoginConfig.extraData.get("id").toString();

                // IGNITE : Get the branding color
                String brandingColor = "";
                if (tmLoginConfig.extraData.containsKey("brandingColor"))
                    brandingColor = tmLoginConfig.extraData.get("brandingColor").toString();


                if (!TextUtils.isEmpty(showTicketsURL)) intent.putExtra("TM IGNITE show tickets", showTicketsURL);
                if (!TextUtils.isEmpty(configID)) intent.putExtra("TM IGNITE config id", configID);
                if (!TextUtils.isEmpty(brandingColor))
                    intent.putExtra("TM IGNITE branding color", Color.parseColor(brandingColor));

                if (featureYCUrl != null) intent.putExtra("TM IGNITE feature url", featureYCUrl);
                loggedInToHostErrorTitle = (String) tmLoginConfig.extraData.get("loggedInToHostErrorTitle");
                loggedInToHostErrorMessage = (String) tmLoginConfig.extraData.get("loggedInToHostErrorMessage");
                // A missing loggedInToHostShowLogoutButton in extraData counts as false.
                loggedInToHostShowLogoutButton = Boolean.TRUE.equals((Boolean) tmLoginConfig.extraData.get("loggedInToHostShowLogoutButton"));

                // Started without a result code; the outcome returns through the static
                // TMSSOListener installed in onCreate.
                startActivity(intent);
            }
        }
    }

    /**
     * Passes whether a user is already authenticated under the "is link account" key. The result
     * returns as REQUEST_CODE_PW_LOGIN into the third-party branch of onActivityResult.
     */
    private void startThirdPartyNativeLogin(SSOConfigData.Workflow thirdPartyConfig, boolean isLinkAccount) {
        Intent intent = new Intent(this, YCLoginActivity.class);
        intent.putExtra("LoginActivity workflow config", thirdPartyConfig);
        intent.putExtra("Login Activity is link account", isLinkAccount);
        startActivityForResult(intent, REQUEST_CODE_PW_LOGIN); // RESULT_LOGIN
    }

    /**
     * Used only for FF_REGISTER; the registration form reports back under REQUEST_CODE_REGISTER.
     */
    private void startThirdPartyNativeRegistration(SSOConfigData.Workflow config) {
        DLog.v("SSO", "Starting registration activity for result");
        Intent intent = new Intent(this, YCRegisterAccountActivity.class);
        intent.putExtra("belravel registration workflow", config);
        startActivityForResult(intent, REQUEST_CODE_REGISTER); // RESULT_REGISTER
    }

    /**
     * No workflow flag is set for this login, so unless another flag is still set, a successful
     * result completes the sequence directly.
     */
    private void startBelravelLogin(SSOConfigData.Workflow config) {
        // Create the intent that launches the Login activity
        Intent intent = new Intent(this, YCLoginActivity.class);
        // Put the workflow data into the intent
        intent.putExtra("LoginActivity workflow config", config);

        startActivityForResult(intent, REQUEST_CODE_PW_LOGIN); // RESULT_LOGIN
    }

    private void startBelravelRegistration(SSOConfigData.Workflow config, AccountCredentials creds) {
        DLog.v("SSO", "Starting registration activity for result");
        // IGNITE : Without a flow ycurl launch the native form, otherwise launch the given ycurl
        if (config.flowYcUrl == null || config.flowYcUrl.isEmpty()) {
            Intent intent = new Intent(this, YCRegisterAccountActivity.class);
            intent.putExtra("belravel registration workflow", config);
            if(creds!=null) intent.putExtra("belravel registration workflow third party credentials", creds);
            startActivityForResult(intent, REQUEST_CODE_REGISTER); // RESULT_REGISTER
        } else {
            // If the feature ycurl is available then pass it in with the flow ycurl to resolve them together
            YCUrl url = null;
            if (featureYCUrl != null) {
                try {
                    // The feature URL is percent-encoded so it survives as one query value; for
                    // example "a?b=c" becomes "a%3Fb%3Dc". If encoding throws, the flow URL is
                    // used without the feature.
                    String encodedUrl = URLEncoder.encode(featureYCUrl.toStringUrl(), StandardCharsets.UTF_8.toString());
                    url = new YCUrl(config.flowYcUrl + "&featureYCUrl=" + encodedUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    url = new YCUrl(config.flowYcUrl);
                }
            } else url = new YCUrl(config.flowYcUrl);

            YCUrlResolver.get().resolveUrl(url, this, URLResolver.LaunchType.REPLACE_TOP);
        }
    }

    /**
     * Authenticate with third party credentials, including Facebook, AXS, and Amex.
     */
    private void authenticateWithThirdPartyCreds(AuthenticationType authType, AccountCredentials creds) {
        DLog.v("SSO|FB|Seatgeek|TM|AXS", "Calling /ticket for auth type: " + authType);
        postShowSpinner();
        // Any non-Facebook call clears isFacebookWorkflow, so later Facebook profile changes are
        // ignored until the flag is set again.
        isFacebookWorkflow = authType == AuthenticationType.FACEBOOK;
        authenticating = true;
        mAuthType = authType;
        // The analytics event always reports the BELRAVEL type, whatever authType is.
        RxBus.getInstance().post(new AnalyticsEventSSOLogin(AuthenticationType.BELRAVEL));
        BelravelAccountManager.authenticateUser(authType, mSSOCallback, creds);
    }

    /**
     * Call through to the universal account "start" method to kick off account links.
     */
    private void linkAccount(AccountCredentials creds) {
        authenticating = true;
        // Kept so that the LINK_ACCOUNT callbacks and the error popups know which account type the
        // request was for.
        mLinkCreds = creds;
        BelravelAccountManager.linkAccount(mSSOCallback, creds);
    }

    /**
     * Finish the auth sequence and hide the spinner.
     */
    private void updateProfileAndEnterFeature() {
        endAuthSequence();
        postHideSpinner();
    }

    private void linkFacebookAccount() {
        // Requires a current Facebook access token; its token string becomes the FACEBOOK link
        // credential.
        AccountCredentials creds = new AccountCredentials
                (AuthenticationType.FACEBOOK, AccessToken.getCurrentAccessToken().getToken());
        linkAccount(creds);
    }

    /**
     * These typed helpers all delegate unchanged to linkAccount, so every link request reports to
     * mSSOCallback.
     */
    private void linkTMAccount(AccountCredentials creds) {
        linkAccount(creds);
    }

    private void linkOnesportAccount(AccountCredentials creds) {
        linkAccount(creds);
    }

    private void linkCleengAccount(AccountCredentials creds) {
        linkAccount(creds);
    }

    private void linkFFAccount(AccountCredentials creds) {
        linkAccount(creds);
    }

    private void linkVeritixAccount(AccountCredentials creds) {
        linkAccount(creds);
    }

    /**
     * Complete the workflow and launch the given feature of the entire feature sequence
     */
    private void endAuthSequence() {
        postHideSpinner();
        // The first true flag picks the endSequence type, which clears that flag and continues the
        // completion. The ONESPORT, CLEENG and INVISION flags are not tested here, so those flows
        // take the direct branch below.
        if (isFacebookWorkflow) {
            endSequence(AuthenticationType.FACEBOOK, true);
        } else if (isTicketmasterWorkflow) {
            endSequence(AuthenticationType.TICKETMASTER, true);
        } else if (is500FriendsLoginWorkflow || is500FriendsRegisterWorkflow) {
            endSequence(AuthenticationType.FIVE_HUNDRED_FRIENDS, true);
        } else if (isVeritixWorkflow) {
            endSequence(AuthenticationType.VERITIX, true);
        } else if (isAmexWorkflow) {
            endSequence(AuthenticationType.AMEX, true);
        } else if (isAXSWorkflow) {
            endSequence(AuthenticationType.AXS, true);
        } else if (isTMArcticsWorkflow) {
            endSequence(AuthenticationType.TICKETMASTER_ARCHTICS, true);
        } else {
            // Runs on the UI thread because it finishes this activity or starts another one.
            // Embedded mode returns a result; a feature URL together with an info gate opens
            // InfoGateActivity; otherwise launchFeature runs, which does nothing when featureYCUrl
            // is null.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // IGNITE : If we are in embedded mode, just return a result to the
                    // campaign manager otherwise launch the next feature.
                    if (isEmbeddedMode) {
                        // post a sequence completion result
                        setResult(SSOWrapperFragment.EMBEDDED_LOGIN_SUCCESS);
                        finish();
                    }
                    // IGNITE : If there is a following feature with an infogate then
                    // launch the entry point for the infogate
                    else if (featureYCUrl != null && infoGateID != null) {
                        Intent intent = new Intent(SSOLandingActivity.this, InfoGateActivity.class);
                        intent.putExtra("auth info gate feature ycurl", featureYCUrl);
                        intent.putExtra("info gate id", infoGateID);
                        intent.putExtra("auth info gate feature id", featureType);
                        intent.putExtra("auth info gate always launch form", alwaysLaunchForm);
                        // The intent passes the same feature, gate and form values on to
                        // InfoGateActivity.
                        SSOLandingActivity.this.finish();
                        SSOLandingActivity.this.startActivity(intent);
                    } else {
                        // Launch next workflow feature
                        launchFeature(featureYCUrl);
                    }
                }
            });
        }
    }

    /**
     * Reset the workflow flag for the given type and, if requested, launch the given feature.
     */
    private void endSequence(AuthenticationType type, boolean hasMatch) {
        // Types without a case here, such as TICKETMASTER_HOST, clear no flag. type must be
        // non-null for the switch.
        switch (type) {
            case ONESPORT:
                isOnesportWorkflow = false;
                break;
            case CLEENG:
                isCleengWorkflow = false;
                break;
            case FACEBOOK:
                isFacebookWorkflow = false;
                break;
            case TICKETMASTER:
                isTicketmasterWorkflow = false;
                break;
            case VERITIX:
                isVeritixWorkflow = false;
                break;
            case FIVE_HUNDRED_FRIENDS:
                is500FriendsLoginWorkflow = false;
                is500FriendsRegisterWorkflow = false;
                break;
            case INVISION:
                isInvisionWorkflow = false;
                break;
            case AXS:
                isAXSWorkflow = false;
                break;
            case TICKETMASTER_ARCHTICS:
                isTMArcticsWorkflow = false;
                break;
            case AMEX:
                isAmexWorkflow = false;
                break;
        }

        postHideSpinner();
        // When hasMatch is false, only the spinner is hidden and the user stays here. When true,
        // it follows the same three completion outcomes as endAuthSequence.
        if (hasMatch) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // IGNITE : If we are in embedded mode, just return a result to the
                    // campaign manager otherwise launch the next feature.
                    if (isEmbeddedMode) {
                        // post a sequence completion result
                        setResult(SSOWrapperFragment.EMBEDDED_LOGIN_SUCCESS);
                        finish();
                    }
                    // IGNITE : If there is a following feature with an infogate then
                    // launch the entry point for the infogate
                    else if (featureYCUrl != null && infoGateID != null) {
                        Intent intent = new Intent(SSOLandingActivity.this, InfoGateActivity.class);
                        intent.putExtra("auth info gate feature ycurl", featureYCUrl);
                        intent.putExtra("info gate id", infoGateID);
                        intent.putExtra("auth info gate feature id", featureType);
                        intent.putExtra("auth info gate always launch form", alwaysLaunchForm);
                        SSOLandingActivity.this.finish();
                        SSOLandingActivity.this.startActivity(intent);
                    } else {
                        // Launch next workflow feature
                        launchFeature(featureYCUrl);
                    }
                }
            });
        }
    }

    /**
     * Launch given {@link YCUrl} and clear the top of the activity backstack
     */
    private void launchFeature(YCUrl ycurl) {
        // A null ycurl does nothing, not even the completion event. Otherwise YCLoginCompleteEvent
        // is posted on the bus before the URL replaces the top activity.
        if (ycurl != null) {
            RxBus.getInstance().post(new YCLoginCompleteEvent());
            YCUrlResolver.get().resolveUrl(ycurl, this, URLResolver.LaunchType.REPLACE_TOP);
        }
    }

    /**
     * Each of these static launchers resolves the URL without launching and replaces the top
     * activity only when an intent came back.
     */
    public static void launchExperience(Context context, YCUrl ycUrl) {
        Intent i = YCUrlResolver.get().resolveUrl(ycUrl, context, URLResolver.LaunchType.DO_NOT_LAUNCH);
        if (i != null) {
            NavigationManager.replaceTopActivity(context, i, true);
        }
    }

    public static void launchOoyala(Context context, YCUrl ycUrl) {
        Intent i = YCUrlResolver.get().resolveUrl(ycUrl, context, URLResolver.LaunchType.DO_NOT_LAUNCH);
        if (i != null) {
            NavigationManager.replaceTopActivity(context, i, true);
        }
    }

    public static void launchAppetize(Context context, YCUrl ycUrl) {
        Intent i = YCUrlResolver.get().resolveUrl(ycUrl, context, URLResolver.LaunchType.DO_NOT_LAUNCH);
        if (i != null) {
            NavigationManager.replaceTopActivity(context, i, true);

        }
    }

    /**
     * Replaces the top activity with the hub intent from LoyaltyManager.initUserHub, passing the
     * URL string along.
     */
    protected void launchLoyaltyHub(Context context, String ycUrl) {
        NavigationManager.replaceTopActivity(context, LoyaltyManager.initUserHub(context, false, false, ycUrl), true);
    }

    /**
     * These two resolve with REPLACE_TOP and let the resolver start the activity itself.
     */
    public static void launchPromotions(Context context, YCUrl ycUrl) {
        YCUrlResolver.get().resolveUrl(ycUrl, context, URLResolver.LaunchType.REPLACE_TOP);

    }

    public static void launchSTHHub(Context context, YCUrl ycUrl) {
        YCUrlResolver.get().resolveUrl(ycUrl, context, URLResolver.LaunchType.REPLACE_TOP);

    }

    protected boolean checkTnCs(String featureId) {
        // Returns true at once when the terms for featureId are accepted. Otherwise it schedules
        // showUserTnCs on the UI thread and returns false, so the caller must stop there.
        if (BelravelAccountManager.userHasAcceptedTnCs(featureId)) {
            return true;
        } else {
            DLog.v("SSO|Amex", "Showing TnCs");
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    showUserTnCs();
                }
            });
            return false;
        }
    }

    protected void showUserTnCs() {

    }

    protected void dismissUserTnCs() {
        if (!termsShowing)
            return;

        // The terms fragment is looked up by the "UserTnC" tag. The removal commit runs
        // asynchronously, but termsShowing is cleared immediately.
        Fragment f = getSupportFragmentManager().findFragmentByTag("UserTnC");
        if (f != null) {
            getSupportFragmentManager().beginTransaction().remove(f).commit();
        }
        termsShowing = false;
    }

    @Override
    public void onImageRetreived(String url, Bitmap image, Object target) {
        // Keep the loaded image in a field
        if (target instanceof ImageView) {
            ImageView imageView = (ImageView) target;
            if (imageView != null) {

                this.image = image;
                ImageFormatter.setFullWidthImage(image, imageView, SSOLandingActivity.this);
                imageView.setVisibility(View.VISIBLE);
            }

            if (!hasBackgroundImage) {
                loaded = true;
                buttonFrame.setVisibility(View.VISIBLE);
                rootFrame.setVisibility(View.VISIBLE);
                hideSpinner();
            }
        } else if (target instanceof View) {
            View v = (View) target;
            bgImage = image;
            background.setImageBitmap(image);
            loaded = true;
            buttonFrame.setVisibility(View.VISIBLE);
            rootFrame.setVisibility(View.VISIBLE);
            hideSpinner();
        }

        // Hide spinner, set content visibility
        hideSpinner();
        buttonFrame.setVisibility(View.VISIBLE);
        rootFrame.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean hideorshowBottomNav() {
        // Embedded mode hides the bottom navigation; hideorshowTitlebar below does the same for
        // the titlebar.
        return !isEmbeddedMode;
    }

    @Override
    protected boolean hideorshowTitlebar() {
        return !isEmbeddedMode;
    }

    @Override
    public String getAnalyticsMajorString() {
        // Analytics screen key reported for this activity.
        return "SSO_LANDING";
    }

    /**
     * Layout for buttons with no recognised style; it is protected and overridable, and a layout
     * returned here needs a button_text view because inflateButtons looks one up.
     */
    protected int getNativeColorButtonResId() {
        return R.layout.color_button_full;
    }
}
