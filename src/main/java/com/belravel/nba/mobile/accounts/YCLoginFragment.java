/*
 * Builds the sign-in form and passes its actions to the hosting YCLoginActivity. The login button
 * sends the trimmed email and the untrimmed password through requestLogin, and the forgot link
 * goes through startForgotPassword. The config reaches the fragment in its arguments through
 * withConfig. The protected fields and hooks let a subclass change the checks or the routing.
 * clearForm lets the activity empty the boxes afterwards. The host must be a YCLoginActivity, or
 * the casts throw a ClassCastException.
 */
package com.belravel.nba.mobile.accounts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobileapp.R;

/**
 * The sign-in form of YCLoginActivity: email, password, the sign-in button and the forgot-password link.
 * The step config gives the title shown above the form.
 */
public class YCLoginFragment extends Fragment {
    protected static final String ARGUMENT_CONFIG = "LoginFragment config";

    protected SSOConfigData.WorkflowStepConfig config;
    protected EditText emailEdit;
    protected EditText passwordEdit;

    public static YCLoginFragment newInstance(SSOConfigData.WorkflowStepConfig config) {
        return withConfig(new YCLoginFragment(), config);
    }

    /**
     * The generic return type lets a subclass write withConfig(new Sub(), config) and get a Sub
     * back without a cast.
     */
    protected static <T extends YCLoginFragment> T withConfig(T fragment, SSOConfigData.WorkflowStepConfig config) {
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            config = (SSOConfigData.WorkflowStepConfig) getArguments().getSerializable(ARGUMENT_CONFIG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auth_info_gate_login_fragment, container, false);
        emailEdit = view.findViewById(R.id.input_email);
        passwordEdit = view.findViewById(R.id.input_passwd);
        view.findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the email is trimmed; the password goes as typed, so spaces at its ends
                // count as part of it.
                requestLogin(emailEdit.getText().toString().trim(), passwordEdit.getText().toString());
            }
        });
        view.findViewById(R.id.forgot_passwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startForgotPassword();
            }
        });
        // Only the info gate's form offers registration and terms.
        view.findViewById(R.id.register_button).setVisibility(View.GONE);
        view.findViewById(R.id.t_and_c).setVisibility(View.GONE);
        return view;
    }

    protected void requestLogin(String email, String password) {
        // If either box is empty the tap does nothing, and no message is shown.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) return;
        ((YCLoginActivity) requireActivity()).requestLogin(email, password);
    }

    protected void startForgotPassword() {
        ((YCLoginActivity) requireActivity()).startForgotPassword();
    }

    /** Empties the email and/or password boxes, e.g. after a failed sign-in. */
    public void clearForm(boolean email, boolean password) {
        // The null checks let clearForm run before onCreateView has found the views; until then it
        // does nothing.
        if (email && emailEdit != null) emailEdit.setText("");
        if (password && passwordEdit != null) passwordEdit.setText("");
    }
}
