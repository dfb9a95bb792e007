/*
 * Builds and checks a one-page sign-up form. newInstance stores the collected data and the step
 * config under EmailFragment's argument keys. onCreateView reads them back to set the title and
 * fill in the names and email. The button checks the email and password, then hands a new
 * RegistrationData to the host activity, which must implement RegistrationWorkflowListener or the
 * cast throws.
 */
package com.belravel.nba.mobile.accounts.register;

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
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobileapp.R;

/**
 * The info gate's one-page sign-up form (name, email, password twice). A valid form completes the EMAIL
 * step of the hosting RegistrationWorkflowListener with everything entered.
 */
public class AuthInfoGateRegisterAccountFragment extends Fragment {
    /**
     * Shared with CreatePasswordFragment: a password of 7 characters is refused, and one of 8
     * passes if the confirmation matches.
     */
    static final int MIN_PASSWORD_LENGTH = 8;

    public static AuthInfoGateRegisterAccountFragment newInstance(RegistrationData data, SSOConfigData.WorkflowStepConfig config) {
        AuthInfoGateRegisterAccountFragment fragment = new AuthInfoGateRegisterAccountFragment();
        Bundle args = new Bundle();
        // Both keys belong to EmailFragment, so this fragment and EmailFragment store and read
        // their arguments the same way.
        args.putSerializable(EmailFragment.ARGUMENT_DATA, data);
        args.putSerializable(EmailFragment.ARGUMENT_CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sso_signup, container, false);
        // With no arguments an empty Bundle stands in, so config and data both come out null and
        // the title and boxes keep the layout's defaults.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        SSOConfigData.WorkflowStepConfig config = (SSOConfigData.WorkflowStepConfig) args.getSerializable(EmailFragment.ARGUMENT_CONFIG);
        RegistrationData data = (RegistrationData) args.getSerializable(EmailFragment.ARGUMENT_DATA);
        if (config != null) ((TextView) view.findViewById(R.id.signup_title)).setText(config.title);
        // The layout's show-password toggle is hidden here, so both password boxes keep the
        // layout's own input mode.
        view.findViewById(R.id.signup_show_password).setVisibility(View.GONE);
        final EditText first = view.findViewById(R.id.signup_first_name);
        final EditText last = view.findViewById(R.id.signup_last_name);
        final EditText email = view.findViewById(R.id.signup_email);
        final EditText password = view.findViewById(R.id.signup_password);
        final EditText confirm = view.findViewById(R.id.signup_confirm_password);
        if (data != null) {
            first.setText(data.getFirst());
            last.setText(data.getLast());
            email.setText(data.getEmail());
        }
        view.findViewById(R.id.signup_create_account_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is trimmed before the pattern check, but the password is taken as
                // typed, so its spaces count toward the length and the match.
                String mail = email.getText().toString().trim();
                String pw = password.getText().toString();
                if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                    Popup.popup(getActivity(), getString(R.string.accounts_email_hint), getString(R.string.accounts_invalid_email));
                    return;
                }
                if (pw.length() < MIN_PASSWORD_LENGTH || !pw.equals(confirm.getText().toString())) {
                    Popup.popup(getActivity(), getString(R.string.accounts_password_hint), getString(R.string.accounts_password_mismatch));
                    return;
                }
                // A fresh object holds only what this form entered. Names are set only when their
                // box isn't empty, and confirmEmail repeats the email because the form has a
                // single email box.
                RegistrationData entered = new RegistrationData();
                if (!TextUtils.isEmpty(first.getText())) entered.setFirst(first.getText().toString().trim());
                if (!TextUtils.isEmpty(last.getText())) entered.setLast(last.getText().toString().trim());
                entered.setEmail(mail);
                entered.setConfirmEmail(mail);
                entered.setPassword(pw);
                ((RegistrationWorkflowListener) requireActivity()).onStepCompleted(RegistrationState.EMAIL, entered);
            }
        });
        return view;
    }
}
