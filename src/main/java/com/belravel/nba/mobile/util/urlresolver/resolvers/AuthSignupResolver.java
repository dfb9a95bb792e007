/*
 * Builds the sign-up screen for a YC_AUTH_SIGNUP link, either as an activity Intent through
 * resolve or as a fragment through resolveFragment. Both methods call parseYCUrl first and then
 * read query parameters. resolve needs a flowType that maps to a known WorkflowType. It passes
 * BelravelAccountManager's workflow for that type as an extra, and lets viewID choose between the
 * loyalty sign-up activity and the standard registration activity. resolveFragment skips that
 * check and hands the raw flowType and the skipPersonalization flag to SSOWrapperFragment.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.register.LoyaltySignUpActivity;
import com.belravel.nba.mobile.accounts.register.SSOWrapperFragment;
import com.belravel.nba.mobile.accounts.register.YCRegisterAccountActivity;

/**
 * YC Auth YCUrl to open SignUp flow of user.
 */
public class AuthSignupResolver extends AbstractYcUrlResolver {
    private static final String FEATURE_PARAM = "featureID";
    private static final String SKIP_PERSONALIZATION_PARAM = "skipPersonalization";

    @Override
    public String[] getFeatures() {
        return new String[]{"YC_AUTH_SIGNUP"};
    }


    @Override
    public Intent resolve(YCUrl url, Context context) {
        Intent intent = null;
        parseYCUrl(url);
        // flowType names a WorkflowType constant; a missing or unknown value resolves to nothing,
        // since the registration screens need a workflow.
        String flowType = url.getQueryParameter("flowType");
        WorkflowType workflowType = WorkflowType.fromString(flowType);
        if (workflowType == WorkflowType.UNKNOWN) {
            return null;
        }
        String signUpType = url.getQueryParameter("viewID");
        String featureUrlString = url.getQueryParameter("featureYCUrl");
        DLog.v("SSO|SignUp","Flow type from ycurl :"+flowType);
        // viewID is lowercased before matching, so "LoyaltySignUpFlow" selects the loyalty screen.
        // Any other non-empty value, and a missing viewID, both lead to YCRegisterAccountActivity
        // with the same workflow extra.
        if(!TextUtils.isEmpty(signUpType)) {
            // Check if the flow for signup is loyalty or YC_Auth and create intent accordingly.
            switch (signUpType.toLowerCase()) {
                case "loyaltysignupflow":
                    intent = new Intent(context, LoyaltySignUpActivity.class);
                    intent.putExtra("Loyalty registration workflow", BelravelAccountManager.getWorkflow(workflowType));
                    // The loyalty screen gets a follow-up link only when featureYCUrl is
                    // non-empty. Otherwise that extra is absent.
                    if (!TextUtils.isEmpty(featureUrlString)) {
                        intent.putExtra("Loyalty registration feature url",new YCUrl(featureUrlString));
                    }
                    break;

                default:
                    intent = new Intent(context, YCRegisterAccountActivity.class);
                    intent.putExtra("belravel registration workflow", BelravelAccountManager.getWorkflow(workflowType));
                    break;
            }
        } else {
            intent = new Intent(context, YCRegisterAccountActivity.class);
            intent.putExtra("belravel registration workflow", BelravelAccountManager.getWorkflow(workflowType));
        }

        return intent;
    }


    @Override
    public Fragment resolveFragment(YCUrl url, Context context) {
        parseYCUrl(url);
        String flowtype = url.getQueryParameter("flowType");
        // The flowType is not validated here, and a missing skipPersonalization parameter parses
        // to false.
        return  SSOWrapperFragment.newInstance(null,flowtype, null, null, Boolean.parseBoolean(url.getQueryParameter(SKIP_PERSONALIZATION_PARAM)));

    }
}
