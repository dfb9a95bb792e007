package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.content.Intent;

import com.belravel.common.android.bus.events.AuthFlowCompleteEvent;
import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.accounts.data.YCThirdPartyWebAuthData;
import com.belravel.nba.mobile.accounts.register.YCRegisterAccountActivity;

/**
 * Runs the native sign-in workflows that a web sign-in page (AuthWebActivity, YCNativeWebInterface)
 * asks for. Login screens report back to the activity with request code 12, registration with 10;
 * OAuth sign-ins for a web page report through ThirdPartyWebLoginEvent.
 */
public class SSOManager {
    public static final int REQUEST_CODE_REGISTER = 10;
    public static final int REQUEST_CODE_PW_LOGIN = 12;

    private final Activity activity;
    private final String featureYCUrl;
    private AccountCredentials credentials;

    public SSOManager(Activity activity, String featureYCUrl) {
        this.activity = activity;
        this.featureYCUrl = featureYCUrl;
    }

    /** Opens the native screen of the workflow type's config; a type without one ends the flow unsuccessfully. */
    public void launchSSOWorkflow(String type, AccountCredentials creds) {
        WorkflowType workflowType = WorkflowType.fromString(type);
        SSOConfigData.Workflow config = BelravelAccountManager.getWorkflow(workflowType);
        if (config == null || activity == null) {
            DLog.v("SSO", "No workflow config for " + type);
            RxBus.getInstance().post(new AuthFlowCompleteEvent(type, false));
            return;
        }
        if (workflowType == WorkflowType.BELRAVEL_REGISTER || workflowType == WorkflowType.FF_REGISTER) {
            launchYCRegistration(config, creds);
        } else {
            Intent intent = new Intent(activity, YCLoginActivity.class);
            intent.putExtra(YCLoginActivity.EXTRA_WORKFLOW_CONFIG, config);
            activity.startActivityForResult(intent, REQUEST_CODE_PW_LOGIN);
        }
    }

    /** The app's own registration, carrying the third-party credentials to link once it is done. */
    public void launchYCRegistration(SSOConfigData.Workflow config, AccountCredentials creds) {
        if (activity == null) return;
        credentials = creds;
        Intent intent = new Intent(activity, YCRegisterAccountActivity.class);
        intent.putExtra(YCRegisterAccountActivity.EXTRA_WORKFLOW_CONFIG, config);
        if (creds != null) intent.putExtra(YCRegisterAccountActivity.EXTRA_THIRD_PARTY_CREDS, creds);
        if (featureYCUrl != null) intent.putExtra("sso feature ycurl", featureYCUrl);
        activity.startActivityForResult(intent, REQUEST_CODE_REGISTER);
    }

    public void linkAccount(AccountCredentials creds, BelravelAccountManager.AccountRequestListener listener) {
        credentials = creds;
        BelravelAccountManager.linkAccount(listener, creds);
    }

    /** Signs in with the account type, using the credentials this workflow last handled. */
    public void authenticateUser(AuthenticationType type, BelravelAccountManager.AccountRequestListener listener) {
        AccountCredentials creds = credentials != null && credentials.accountType == type ? credentials : new AccountCredentials(type, null, null);
        BelravelAccountManager.authenticateUser(type, listener, creds);
    }

    /** The older form of a web page's third-party request, with the provider's keys. */
    public void launchThirdPartySSOWorkflow(String type, String androidHostKey, String teamDisplayName, String hostKey, Boolean isAutoLogin) {
        DLog.v("SSO", "Third party sign-in " + type + " for " + teamDisplayName + " (auto: " + isAutoLogin + ")");
        YCThirdPartyWebAuthData data = new YCThirdPartyWebAuthData();
        data.setType(type);
        data.setClientId(androidHostKey != null ? androidHostKey : hostKey);
        launchThirdPartySSOWorkflow(data);
    }

    /** Starts the OAuth sign-in a web page described; its code goes back to the page. */
    public void launchThirdPartySSOWorkflow(YCThirdPartyWebAuthData data) {
        if (activity == null || data == null) return;
        Intent intent = new Intent(activity, OAuthLaunchingActivity.class);
        intent.putExtra(OAuthLaunchingActivity.EXTRA_IS_WEB_SSO, true);
        AuthenticationType accountType = AuthenticationType.OAUTH;
        for (AuthenticationType t : AuthenticationType.values()) {
            if (t.name().equalsIgnoreCase(data.getType())) accountType = t;
        }
        intent.putExtra(OAuthLaunchingActivity.EXTRA_ACCOUNT_TYPE, accountType);
        intent.putExtra(OAuthLaunchingActivity.EXTRA_URL, data.getUrl());
        intent.putExtra(OAuthLaunchingActivity.EXTRA_CLIENTID, data.getClientId());
        intent.putExtra(OAuthLaunchingActivity.EXTRA_SCOPE, data.getScope());
        intent.putExtra(OAuthLaunchingActivity.EXTRA_RESPONSE_TYPE, data.getResponseType());
        intent.putExtra(OAuthLaunchingActivity.EXTRA_REDIRECT_URI, data.getRedirectUri());
        intent.putExtra(OAuthLaunchingActivity.EXTRA_AUDIENCE, data.getAudience());
        intent.putExtra(OAuthLaunchingActivity.EXTRA_TENANT_ID, data.getTenantId());
        intent.putExtra(OAuthLaunchingActivity.EXTRA_STATE, data.getState());
        if (data.getHeaders() != null) intent.putExtra(OAuthLaunchingActivity.EXTRA_HEADERS, data.getHeaders());
        activity.startActivity(intent);
    }
}
