/*
 * Collects the email address for the first recovery step and passes it on as the ENTER_EMAIL step.
 * newInstance stores the loyalty config in the arguments, onCreate reads it back, and onCreateView
 * shows its description when it has one. On a tap, the trimmed address is checked against the
 * platform email pattern. A bad address shows a popup and stops; a good one goes into a
 * ForgotPasswordData and on to the host activity. The host must implement
 * PasswordRecoveryWorkflowListener, or the cast in the click handler throws a ClassCastException.
 */
package com.belravel.nba.mobile.accounts;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.accounts.data.ForgotPasswordData;
import com.belravel.nba.mobile.rewards.LoyaltyConfigData;
import com.belravel.nba.mobileapp.R;

/**
 * The first step of the forgot password workflow: asks for the account's email address and hands it to
 * the activity, which asks the server to send the recovery pin.
 */
public class YCForgotPasswordFragment extends Fragment {
    public static final String ARGUMENT_CONFIG = "ForgotPasswordFragment config";

    private LoyaltyConfigData config;
    private EditText emailEdit;

    /**
     * The config goes in the arguments bundle so it comes back when the system recreates the
     * fragment; putSerializable means LoyaltyConfigData must be Serializable.
     */
    public static YCForgotPasswordFragment newInstance(LoyaltyConfigData config) {
        YCForgotPasswordFragment fragment = new YCForgotPasswordFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only if the fragment was built without newInstance. Config then stays
        // null, and the layout's own description text is kept.
        if (getArguments() != null) {
            config = (LoyaltyConfigData) getArguments().getSerializable(ARGUMENT_CONFIG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.accounts_email_fragment, container, false);
        if (config != null && !TextUtils.isEmpty(config.description)) {
            ((TextView) view.findViewById(R.id.description)).setText(config.description);
        }
        emailEdit = view.findViewById(R.id.input_email);
        view.findViewById(R.id.request_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailEdit.getText().toString().trim();
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Popup.popup(getActivity(), getString(R.string.accounts_email_hint), getString(R.string.accounts_invalid_email));
                    return;
                }
                ForgotPasswordData data = new ForgotPasswordData();
                data.setEmail(email);
                ((PasswordRecoveryWorkflowListener) requireActivity()).onStepCompleted(YCForgotPasswordActivity.RecoveryState.ENTER_EMAIL, data);
            }
        });
        return view;
    }
}
