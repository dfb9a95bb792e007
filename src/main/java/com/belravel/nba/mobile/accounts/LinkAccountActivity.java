/*
 * Shows one entry per account type listed in the SSO config from the launching intent, marks each
 * as linked or not, and lets the user link or unlink it. onCreate reads the config, then populate
 * builds the entries inside accountsFrame. A tap on an unlinked entry picks a workflow by its
 * AuthenticationType: the Facebook SDK login, YCLoginActivity started for a result, or a launcher
 * activity whose outcome comes back through the static TMSSOListener. Each path ends in
 * onLinkEventSuccess, which refreshes the linked icon on the view held in linkButton, or in an
 * error popup.
 */
package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.integrations.ticketmaster.activity.TicketmasterTicketsLauncherActivity;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.social.facebook.FacebookManager;
import com.belravel.nba.mobileapp.R;

import java.util.Arrays;
import java.util.HashMap;

/**
 * The activity's fields carry state between a tap and a later callback. linkButton, authType and
 * the two workflow flags are set in onClick and read again when a result or listener call arrives,
 * so a second tap before the first result comes back overwrites them.
 */
public class LinkAccountActivity extends YinzMenuActivity {

    /**
     * Intent extra key under which the caller must put a Serializable SSOConfigData. If it is
     * absent, config stays null and populate builds no entries.
     */
    public static final String EXTRA_ACCOUNTS_CONFIG = "LinkAccountActivity accounts config";
    public static final String TWITTER_LABEL_OFFSET = "          ";

    private SSOConfigData config;
    private LinearLayout accountsFrame;
    private ProfileTracker profileTracker;
    /**
     * Set only when a Facebook token is found in onActivityResult, and cleared again by
     * onLinkEventSuccess.
     */
    private boolean isFacebookWorkflow;
    /**
     * True for every account type except FACEBOOK. It selects the branch in onActivityResult that
     * reads the SSO result code returned by YCLoginActivity.
     */
    private boolean isNativeLinkWorkflow;
    private AuthenticationType authType;
    /**
     * The entry view whose linked icon gets refreshed after a link or unlink completes. It must be
     * assigned before each request, because the completion callbacks read it later.
     */
    private View linkButton;
    private View buttonTwitterUnlink;
    private View buttonFacebookUnlink;
    private LoginButton buttonFacebook;
    private CallbackManager callbackManager;
    private View twitterButtonGroup;
    private View facebookButtonGroup;
    /**
     * Primary color from BaseConfig. It tints every entry's button and decides the label text
     * color of non-Facebook entries.
     */
    private int color;
    /**
     * Written by the TMSSOListener failure callback and read by handleTMArchticsLinkError.
     * onDestroy resets it.
     */
    private boolean isTMHostLogin;
    /**
     * These three values come from the login step's extraData in startTMArcticsLogin. Until that
     * method runs, both strings stay null, so handleTMArchticsLinkError cannot show the host
     * popup.
     */
    private String loggedInToHostErrorTitle;
    private String loggedInToHostErrorMessage;
    private boolean loggedInToHostShowLogoutButton = false;
    /**
     * Keeps this instance's listener so onDestroy can tell whether the static slot still holds it.
     */
    private TMSSOListener tmSSOListener;

    /**
     * Request code for YCLoginActivity. onActivityResult sends every other request code to the
     * Facebook callbackManager.
     */
    public static final int REQUEST_CODE_ACCOUNT_LINK = 99;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        DLog.v("Calling onCreate() in RegisterAccountActivity");
        // The config is read before super.onCreate, so it is already set when populate runs
        // afterwards.
        config = (SSOConfigData) this.getIntent().getSerializableExtra(EXTRA_ACCOUNTS_CONFIG);
        DLog.v("SSO", "found config: " + (config != null));
        super.onCreate(savedInstanceState);

        // The callback manager must exist before onActivityResult can pass Facebook login results
        // to it.
        callbackManager = CallbackManager.Factory.create();
        populate();

        // The listener lives in a static field, so only the most recently created activity
        // receives presence login outcomes. On success it links using the authType field recorded
        // in onClick.
        TicketmasterPresSSOLoginActivity.mListener = new TMSSOListener() {
            @Override
            public void onTMSSOSuccess() {
                DLog.v("SSO", "Successful TM auth, linking account");
                onLinkEventSuccess(authType);
            }

            @Override
            public void onTMSSOFailure(boolean isTMHostLogin, SSOErrorResponse error) {
                LinkAccountActivity.this.isTMHostLogin = isTMHostLogin;
                handleTMArchticsLinkError(error);
            }
        };
        tmSSOListener = TicketmasterPresSSOLoginActivity.mListener;
    }

    @Override
    protected void onDestroy () {
        // Stopping the tracker keeps its profile callbacks from calling unlinkAccount on a
        // destroyed activity.
        if (profileTracker != null) {
            profileTracker.stopTracking();
        }

        isTMHostLogin = false;

        // The static listener is cleared only when it is still this instance's own. That way a
        // newer LinkAccountActivity that registered its listener afterwards keeps it.
        if (TicketmasterPresSSOLoginActivity.mListener == tmSSOListener) {
            TicketmasterPresSSOLoginActivity.mListener = null;
        }

        super.onDestroy();
    }

    private void populate() {
        if (config != null) {
            // Clearing the frame first means that calling populate again rebuilds the entries
            // instead of duplicating them.
            accountsFrame.removeAllViews();

            View accountEntryContainer;
            // Color.parseColor throws IllegalArgumentException when the configured primary color
            // string cannot be parsed.
            color = Color.parseColor(BaseConfig.getPrimaryColor());

            // One entry is inflated per configured account, in config order. Only FACEBOOK entries
            // also get a profile tracker.
            for (SSOConfigData.AuthAccount account: config.accounts) {
                if (account.type == AuthenticationType.FACEBOOK) {
                    accountEntryContainer = inflate.inflate(R.layout.sso_linked_account_entry, null);
                    final View facebookButton = accountEntryContainer.findViewById(R.id.account_button);
                    final Drawable buttonFacebookDrawable = ContextCompat.getDrawable(facebookButton.getContext(), R.drawable.color_button_state);
                    // SRC_ATOP paints the primary color over the drawable's own shape. The button
                    // keeps its outline and state appearance but takes the theme color.
                    buttonFacebookDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    facebookButton.setBackground(buttonFacebookDrawable);
                    facebookButton.setOnClickListener(this);
                    facebookButton.setTag(account);
                    // The Facebook button is remembered here so the profile tracker and the unlink
                    // confirmation can later point linkButton at it.
                    facebookButtonGroup = facebookButton;

                    setAccountLinked(account.type, facebookButton);
                    TextView text = (TextView) accountEntryContainer.findViewById(R.id.button_text);
                    text.setText(account.buttonLabel);
                    text = (TextView) accountEntryContainer.findViewById(R.id.account_description);
                    text.setText(account.description);

                    // When the Facebook profile changes and no access token remains, the account
                    // is unlinked on the server. When a token exists and the account is not linked
                    // yet, only linkButton is pointed at the Facebook entry; the actual link
                    // request is made from onActivityResult through linkFacebookAccount.
                    profileTracker = new ProfileTracker() {
                        @Override
                        protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                            //check if account is linked
                            AccessToken accessToken = AccessToken.getCurrentAccessToken();

                            if (accessToken == null) {
                                DLog.v("Facebook|SSO", "Unlinking FB account");
                                linkButton = facebookButtonGroup;
                                unlinkAccount(AuthenticationType.FACEBOOK);
                            } else {
                                if (!BelravelAccountManager.isAccountLinked(AuthenticationType.FACEBOOK)) {
                                    DLog.v("Facebook|SSO", "Linking FB account");
                                    linkButton = facebookButtonGroup;
                                }
                            }


                        }
                    };

                } else {
                    accountEntryContainer = inflate.inflate(R.layout.sso_linked_account_entry, null);
                    final View accountButton = accountEntryContainer.findViewById(R.id.account_button);
                    TextView text = (TextView) accountEntryContainer.findViewById(R.id.button_text);
                    final Drawable buttonDrawable = ContextCompat.getDrawable(accountButton.getContext(), R.drawable.color_button_state);
                    buttonDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    accountButton.setBackground(buttonDrawable);
                    accountButton.setOnClickListener(this);
                    accountButton.setTag(account);

                    setAccountLinked(account.type, accountButton);

                    text.setText(account.buttonLabel);
                    TextView descriptionText = (TextView) accountEntryContainer.findViewById(R.id.account_description);
                    descriptionText.setText(account.description);

                    // Label color is picked for contrast with the tinted button. It starts as
                    // black and becomes white when UiUtils.isLightBackground reports the primary
                    // color as not light.
                    int textColor = Color.BLACK;
                    if (!UiUtils.isLightBackground(color)) {
                        textColor = Color.WHITE;
                    }
                    text.setTextColor(textColor);
                }

                accountsFrame.addView(accountEntryContainer);
            }
        }
    }

    /**
     * Shows linked_icon when the account manager reports the type as linked, and hides it
     * otherwise. A null view, or a view without that icon, is left unchanged.
     */
    private void setAccountLinked(AuthenticationType type, View accountView) {
        DLog.v("SSO", "Setting account linked for: " + type + " : " + BelravelAccountManager.isAccountLinked(type));
        boolean isAccountLinked = BelravelAccountManager.isAccountLinked(type);

        if (accountView != null) {
            View icon = accountView.findViewById(R.id.linked_icon);
            if (icon != null) {
                icon.setVisibility(isAccountLinked ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The default title is used only when no title was set before the title bar is built.
     */
    protected void populateTitlebar() {
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getResources().getString(R.string.link_account_activity);
        }

        super.populateTitlebar();
    }

    /**
     * Sets the layout and looks up accountsFrame. populate dereferences accountsFrame, so this
     * must have run first.
     */
    protected void populateViews() {
        setContentView(R.layout.sso_link_account_activity);

        accountsFrame = (LinearLayout) findViewById(R.id.accounts_frame);
    }

    @Override
    public void onClick(View v) {
        // Confirming this dialog unlinks Facebook and targets the remembered Facebook entry.
        // Cancel does nothing.
        if (v.equals(buttonFacebookUnlink)) {
            final SSOConfigData.AuthAccount account = BelravelAccountManager.getAuthAccountConfig(AuthenticationType.FACEBOOK);
            Popup.actionPopup(this, account.unlinkDialogTitle, account.unlinkDialogMessage, new Runnable() {
                @Override
                public void run() {
                    postShowSpinner();
                    linkButton = facebookButtonGroup;
                    unlinkAccount(account.type);
                }
            }, "OK", new Runnable() {
                @Override
                public void run() {

                }
            }, "Cancel");
        } else {
            // Only views whose tag is an AuthAccount, which populate sets on every entry button,
            // are handled as account taps. Any other view goes straight to super.onClick.
            if (v.getTag() instanceof SSOConfigData.AuthAccount) {
                SSOConfigData.AuthAccount account = (SSOConfigData.AuthAccount) v.getTag();

                // These values are recorded before any workflow starts, because the result
                // callbacks and the static listener read them later. For example, tapping a
                // VERITIX entry sets authType to VERITIX and isNativeLinkWorkflow to true.
                linkButton = v;
                authType = account.type;
                isNativeLinkWorkflow = (authType != AuthenticationType.FACEBOOK);
                // An unlinked account starts its login workflow. A linked account first asks for
                // confirmation with the dialog text from its config, then unlinks.
                if (!BelravelAccountManager.isAccountLinked(account.type)) {
                    startLinkAccountWorkflow(account);
                } else {
                    // account is already linked
                    final SSOConfigData.AuthAccount accountRef = account;
                    Popup.actionPopup(this, account.unlinkDialogTitle, account.unlinkDialogMessage, new Runnable() {
                        @Override
                        public void run() {
                            postShowSpinner();
                            unlinkAccount(accountRef.type);
						    
                            // For Facebook, the tracker is stopped while the SDK logs out.
                            // Otherwise the resulting profile change with a null token would reach
                            // the tracker and start a second unlink. Tracking resumes afterwards.
                            if(accountRef.type == AuthenticationType.FACEBOOK) {
                                if (profileTracker != null) {
                                    profileTracker.stopTracking();
                                }
                                LoginManager.getInstance().logOut();
                                if (profileTracker != null) {
                                    profileTracker.startTracking();
                                }
                            }
                        }
                    }, "OK", new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, "Cancel");
                }
            }
        }

        // super.onClick runs for every click, including taps on account entries.
        super.onClick(v);
    }

    /**
     * Needs a current Facebook access token. Its only caller, onActivityResult, has already
     * checked that the token is not null.
     */
    private void linkFacebookAccount() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        final AccountCredentials creds = new AccountCredentials(AuthenticationType.FACEBOOK, accessToken.getToken());
        linkAccount(creds);
    }

    /**
     * Sends the credentials to the account manager. On success, the icon for creds.accountType is
     * refreshed. On failure, the spinner is hidden and a popup shows the title and message held in
     * SSOErrorResponse's static fields.
     */
    private void linkAccount(final AccountCredentials creds) {
        BelravelAccountManager.linkAccount(new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType requestType, Object responseObj) {
                DLog.v("Facebook|Ticketmaster|SSO", "Successfully linked account, retrieving user data.");
                onLinkEventSuccess(creds.accountType);
            }

            @Override
            public void onFailure(AccountRequestType requestType, int responseCode, SSOErrorResponse error) {
                DLog.v("Facebook|Twitter|Ticketmaster|SSO", "Failure linking account.  Response code: " + responseCode + " title: " + SSOErrorResponse.errorTitle + " message: " + SSOErrorResponse.errorMessage);

                DLog.v("Facebook|Twitter|Ticketmaster|SSO", "Moving on to load user data.");

                postHideSpinner();
                Popup.actionPopup(LinkAccountActivity.this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                    @Override
                    public void run() {

                    }
                }, "OK");
            }
        }, creds);
    }

    /**
     * Asks the account manager to unlink the type. On success, Facebook also gets a local logout
     * through FacebookManager before the icon is refreshed. On failure, the spinner is hidden and
     * an error popup appears.
     */
    private void unlinkAccount(final AuthenticationType authType) {
        BelravelAccountManager.unlinkAccount(new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType requestType, Object responseObj) {
                DLog.v("SSO", "Successfully unlinked account for type: " + authType);

                switch (authType) {
                    case FACEBOOK:
                        FacebookManager.logoutLocal(LinkAccountActivity.this);
                        break;
                    default:
                }
                onLinkEventSuccess(authType);
            }

            @Override
            public void onFailure(AccountRequestType requestType, int responseCode, SSOErrorResponse error) {
                DLog.v("SSO", "Failure unlinking account. Response code: " + responseCode + " title: " + SSOErrorResponse.errorTitle + " message: " + SSOErrorResponse.errorMessage);

                DLog.v("SSO", "Moving on to laod user data.");

                postHideSpinner();
                Popup.actionPopup(LinkAccountActivity.this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                    @Override
                    public void run() {

                    }
                }, "OK");
            }
        }, authType);
    }

    private void startLinkAccountWorkflow(SSOConfigData.AuthAccount accountConfig) {
        // Each type maps to a WorkflowType, whose string form is the key into config.workflows. A
        // missing workflow comes back as null and is passed on as null. Types with no case start
        // nothing.
        switch (accountConfig.type) {
            case FACEBOOK:
                WorkflowType type = WorkflowType.FACEBOOK;

                // When no permissions are configured, Facebook login asks only for "email". For
                // example, an empty list requests exactly ["email"].
                if (accountConfig.permissions.size() > 0) {
                    LoginManager.getInstance().logInWithReadPermissions(this, accountConfig.permissions);
                } else {
                    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
                }
                break;
            case TICKETMASTER:
                type = WorkflowType.TICKETMASTER;
                SSOConfigData.Workflow workflow = config.workflows.get(WorkflowType.toString(type));
                DLog.v("SSO", "Found workflow: " + (workflow != null) + " for type: " + AuthenticationType.toString(accountConfig.type));
                startLogin(workflow);
                break;
            // Both TICKETMASTER_ARCHTICS and TICKETMASTER_HOST use the TICKETMASTER_PRESENCE
            // workflow and its launcher path.
            case TICKETMASTER_ARCHTICS:
            case TICKETMASTER_HOST:
                type = WorkflowType.TICKETMASTER_PRESENCE;
                SSOConfigData.Workflow workflow2 = config.workflows.get(WorkflowType.toString(type));
                DLog.v("SSO", "Found workflow: " + (workflow2 != null) + " for type: " + AuthenticationType.toString(accountConfig.type));
                startTMArcticsLogin(workflow2);
                break;
            case FIVE_HUNDRED_FRIENDS:
                type = WorkflowType.FF_LOGIN;
                SSOConfigData.Workflow workflow3 = config.workflows.get(WorkflowType.toString(type));
                DLog.v("SSO", "Found workflow: " + (workflow3 != null) + " for type: " + AuthenticationType.toString(accountConfig.type));
                startLogin(workflow3);
                break;
            case VERITIX:
                type = WorkflowType.VERITIX;
                SSOConfigData.Workflow workflow4 = config.workflows.get(WorkflowType.toString(type));
                DLog.v("SSO", "Found workflow: " + (workflow4 != null) + " for type: " + AuthenticationType.toString(accountConfig.type));
                startLogin(workflow4);
                break;
            case BELRAVEL:
                type = WorkflowType.BELRAVEL_LOGIN;
                SSOConfigData.Workflow workflow5 = config.workflows.get(WorkflowType.toString(type));
                DLog.v("SSO", "Found workflow: " + (workflow5 != null) + " for type: " + AuthenticationType.toString(accountConfig.type));
                startLogin(workflow5);
                break;
            default:
                type = WorkflowType.UNKNOWN;
                break;
        }
    }

    /**
     * Starts YCLoginActivity in link mode with the workflow attached, even when the workflow is
     * null. The result returns with code 99 and is handled in onActivityResult's second branch.
     */
    private void startLogin(SSOConfigData.Workflow workflow) {
        Intent loginIntent = new Intent(this, YCLoginActivity.class);
        loginIntent.putExtra("LoginActivity workflow config", workflow);
        loginIntent.putExtra("Login Activity is link account", true);
        startActivityForResult(loginIntent, REQUEST_CODE_ACCOUNT_LINK);
    }

    /**
     * Launches only when the workflow's type string is exactly "TICKETMASTER_PRESENCE" and its
     * "login" step has extraData; otherwise nothing starts and no popup is shown. The activity is
     * started without a result, so success or failure arrives through TMSSOListener.
     */
    private void startTMArcticsLogin(SSOConfigData.Workflow workflow) {
        Intent loginIntent = new Intent(this, TicketmasterTicketsLauncherActivity.class);
        if (workflow != null) {
            if (workflow.type != null && workflow.type.toString().equals("TICKETMASTER_PRESENCE")) {
                SSOConfigData.WorkflowStepConfig loginStepConfig = workflow.getStepConfig("login");

                if (loginStepConfig != null && loginStepConfig.extraData != null) {
                    // Values start as empty strings, so a missing key leaves the matching intent
                    // extra unset.
                    String showTicketsOnLogin = "";
                    String apiConfigId = "";
                    String brandingColor = "";

                    if (loginStepConfig.extraData.containsKey("showTicketsScreen")) {
                        showTicketsOnLogin = loginStepConfig.extraData.get("showTicketsScreen").toString();
                    }

                    if (loginStepConfig.extraData.containsKey("id")) {
                        apiConfigId = loginStepConfig.extraData.get("id").toString();
                    }

                    if (loginStepConfig.extraData.containsKey("brandingColor")) {
                        brandingColor = loginStepConfig.extraData.get("brandingColor").toString();
                    }

                    if (!TextUtils.isEmpty(showTicketsOnLogin)) {
                        loginIntent.putExtra("TM IGNITE show tickets", showTicketsOnLogin);
                    }

                    if (!TextUtils.isEmpty(apiConfigId)) {
                        loginIntent.putExtra("TM IGNITE config id", apiConfigId);
                    }

                    if (!TextUtils.isEmpty(brandingColor)) {
                        // The branding color is sent as a parsed int. parseColor throws on a
                        // string it cannot parse.
                        loginIntent.putExtra("TM IGNITE branding color", Color.parseColor(brandingColor));
                    }

                    // The host-login error title, message and logout flag are cached on the
                    // activity for a later call to handleTMArchticsLinkError.
                    if (loginStepConfig.extraData.containsKey("loggedInToHostErrorTitle")) {
                        loggedInToHostErrorTitle = (String) loginStepConfig.extraData.get("loggedInToHostErrorTitle");
                    }

                    if (loginStepConfig.extraData.containsKey("loggedInToHostErrorMessage")) {
                        loggedInToHostErrorMessage = (String) loginStepConfig.extraData.get("loggedInToHostErrorMessage");
                    }

                    if (loginStepConfig.extraData.containsKey("loggedInToHostShowLogoutButton")) {
                        // The value stored under this key must be a Boolean, because it is cast
                        // and then unboxed into a primitive.
                        loggedInToHostShowLogoutButton = (Boolean) loginStepConfig.extraData.get("loggedInToHostShowLogoutButton");
                    }

                    startActivity(loginIntent);
                }
            }
        }
    }

    /**
     * Always hides the spinner first. The configured host popup appears only when the failure was
     * a host login and both the title and message are non-empty; it gets a LOG OUT button when the
     * config asks for one. Failing that, a non-null error shows the generic SSO popup, and a null
     * error shows nothing.
     */
    private void handleTMArchticsLinkError(SSOErrorResponse error) {
        postHideSpinner();

        if (isTMHostLogin && !TextUtils.isEmpty(loggedInToHostErrorTitle) && !TextUtils.isEmpty(loggedInToHostErrorMessage)) {
            if (loggedInToHostShowLogoutButton) {
                Popup.actionPopup(LinkAccountActivity.this, mainHandler, loggedInToHostErrorTitle, loggedInToHostErrorMessage, new Runnable() {
                    @Override
                    public void run() {

                    }
                }, "OK", new Runnable() {
                    @Override
                    public void run() {
                        //notify profile listeners of a logout from the Ticketmaster segment
                        YinzThirdPartyIntegrationManager.notifyProfileListeners(true,
                                false,
                                ProfileData.getSegmentFromAuthType(AuthenticationType.TICKETMASTER_ARCHTICS),
                                new HashMap<String, Object>());
                    }
                }, "LOG OUT");
            }
            else {
                Popup.actionPopup(LinkAccountActivity.this, mainHandler, loggedInToHostErrorTitle, loggedInToHostErrorMessage, new Runnable() {
                    @Override
                    public void run() {

                    }
                }, "OK");
            }
        } else if (error != null) {
                Popup.actionPopup(LinkAccountActivity.this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                    @Override
                    public void run() {

                    }
                }, "OK");
        }
    }

    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base activity sees every result before the routing below.
        super.onActivityResult(requestCode, resultCode, data);
        DLog.v("SSO", "onActivityResult request code: " + requestCode + " result code: " + resultCode + " isFacebook workflow: " + isFacebookWorkflow + " isNativeLinkWorkflow: " + isNativeLinkWorkflow);

        String ssoAuthResultCodeStr = null;
        SSOResultCode ssoAuthResultCode = null;

        if (data != null) {
            ssoAuthResultCodeStr = data.getStringExtra("YC SSO auth result code");
            DLog.v("SSO", "Found SSO result code: " + ssoAuthResultCodeStr);
        }

        if (ssoAuthResultCodeStr != null) {
            // SSOResultCode.valueOf throws IllegalArgumentException if the returned string does
            // not name a constant of the enum.
            ssoAuthResultCode = SSOResultCode.valueOf(ssoAuthResultCodeStr);
        }

        // Any request code other than 99 is treated as a Facebook SDK result. The callbackManager
        // must process it first, so that the current access token is read only after the SDK has
        // handled the result. If a token exists, the Facebook link request goes out.
        if (requestCode != REQUEST_CODE_ACCOUNT_LINK) {
            DLog.v("SSO|Facebook", "onActivityResult() for Facebook or Twitter");
            callbackManager.onActivityResult(requestCode, resultCode, data);

            AccessToken facebookSession = AccessToken.getCurrentAccessToken();

            if (facebookSession != null) {
                DLog.v("SSO|Facebook", "onActivityResult() for FACEBOOK");
                isFacebookWorkflow = true;
                linkFacebookAccount();
            } else {
                DLog.v("SSO|Facebook", "Facebook session null");
            }
        } else {
            // For YCLoginActivity results, only RESULT_OK is examined further; any other code,
            // such as a cancelled login, shows the generic problem popup. Under RESULT_OK, the
            // Facebook flag only logs, and a native workflow counts as linked only on
            // LINK_ACCOUNT_SUCCESS.
            if (resultCode == Activity.RESULT_OK) {
                if (isFacebookWorkflow) {
                    DLog.v("SSO", "Successful FB auth and found existing account, so launching sso feature");
                } else if (isNativeLinkWorkflow) {
                    if (ssoAuthResultCode != null) {
                        switch (ssoAuthResultCode) {
                            case LINK_ACCOUNT_SUCCESS: {
                                DLog.v("SSO", "Successful TM auth, linking account");
                                onLinkEventSuccess(authType);
                            }
                            break;
                            default: {
                                Popup.actionPopup(LinkAccountActivity.this, mainHandler, "Problem Linking Account", "There was a problen linking this account.  Please try again later.", new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                }, "OK");
                            }
                        }
                    } else {
                        DLog.v("SSO", "Bar");
                        Popup.actionPopup(LinkAccountActivity.this, mainHandler, "Problem Linking Account", "There was a problen linking this account.  Please try again later.", new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, "OK");
                    }
                } else {
                    DLog.v("SSO", "Foo");
                }
            } else {
                Popup.actionPopup(LinkAccountActivity.this, mainHandler, "Problem Linking Account", "There was a problen linking this account.  Please try again later.", new Runnable() {
                    @Override
                    public void run() {

                    }
                }, "OK");
            }
        }
    }

    private void onLinkEventSuccess(final AuthenticationType authType) {
        //hide spinner
        postHideSpinner();

        // setAccountLinked changes view visibility, so it is posted to the UI thread. linkButton
        // is read when the Runnable runs, not when it is posted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setAccountLinked(authType, linkButton);
            }
        });

        // Both flags are cleared so the next onActivityResult does not take a finished workflow's
        // branch.
        isFacebookWorkflow = false;
        isNativeLinkWorkflow = false;
    }

    BelravelAccountManager.AccountRequestListener requestListener = new BelravelAccountManager.AccountRequestListener() {
        @Override
        public void onSuccess(AccountRequestType requestType, Object responseData) {
            switch (requestType) {
                case LINK_ACCOUNT: {
                    return;
                }
                default: {
                }
            }
        }

        @Override
        public void onFailure(AccountRequestType requestType, int responseCode, SSOErrorResponse error) {
            postHideSpinner();

            switch (requestType) {
                case LINK_ACCOUNT: {
                    return;
                }
            default: {
            }
            }
        }
    };


    /**
     * Fixed analytics key for this screen, whatever account is shown.
     */
    @Override
    public String getAnalyticsMajorString() {
        return "SSO_ACCOUNTS";
    }
}
