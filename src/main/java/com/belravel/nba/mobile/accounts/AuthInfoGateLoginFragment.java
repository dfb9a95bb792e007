/*
 * Extends YCLoginFragment by showing the register and terms views, and routes registration, terms,
 * login and forgot-password to the hosting AuthInfoGateLandingActivity. Each handler casts
 * requireActivity(), so the fragment can work only inside that activity; elsewhere the cast throws
 * ClassCastException.
 */
package com.belravel.nba.mobile.accounts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobileapp.R;

/**
 * The sign-in form of AuthInfoGateLandingActivity: the login form, plus links to registration and to the
 * terms of service.
 */
public class AuthInfoGateLoginFragment extends YCLoginFragment {

    public static AuthInfoGateLoginFragment newInstance(SSOConfigData.WorkflowStepConfig config) {
        return withConfig(new AuthInfoGateLoginFragment(), config);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain register_button and t_and_c, since the lookups below
        // are used without a null check.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View register = view.findViewById(R.id.register_button);
        register.setVisibility(View.VISIBLE);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AuthInfoGateLandingActivity) requireActivity()).startBelravelRegistration(null);
            }
        });
        View terms = view.findViewById(R.id.t_and_c);
        terms.setVisibility(View.VISIBLE);
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AuthInfoGateLandingActivity) requireActivity()).onTnCClickListener();
            }
        });
        return view;
    }

    @Override
    protected void requestLogin(String email, String password) {
        // An empty email or password ends here: no request is made and the user is shown nothing.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) return;
        ((AuthInfoGateLandingActivity) requireActivity()).requestLogin(email, password);
    }

    @Override
    protected void startForgotPassword() {
        ((AuthInfoGateLandingActivity) requireActivity()).startForgotPassword();
    }
}
