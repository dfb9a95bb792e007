/*
 * Checks a password typed twice and reports it to whichever workflow hosts the fragment. The click
 * checks the length against AuthInfoGateRegisterAccountFragment.MIN_PASSWORD_LENGTH and checks
 * that it equals the confirmation. It then uses the recovery listener when the activity implements
 * it, and otherwise casts the activity to RegistrationWorkflowListener.
 */
package com.belravel.nba.mobile.accounts.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.accounts.PasswordRecoveryWorkflowListener;
import com.belravel.nba.mobile.accounts.YCForgotPasswordActivity;
import com.belravel.nba.mobile.accounts.data.ForgotPasswordData;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobileapp.R;

/**
 * Asks for a password twice. In sign-up it completes the PASSWORD step; in the forgot password workflow
 * it completes ENTER_NEW_PASSWORD.
 */
public class CreatePasswordFragment extends Fragment {

    /**
     * Kept as fields so the click listener reads the boxes' current text; onCreateView sets them
     * again each time the view is built.
     */
    private EditText passwordEdit;
    private EditText confirmEdit;

    public static CreatePasswordFragment newInstance() {
        return new CreatePasswordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.accounts_password_fragment, container, false);
        passwordEdit = view.findViewById(R.id.input_passwd);
        confirmEdit = view.findViewById(R.id.confirm_password);
        view.findViewById(R.id.request_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordEdit.getText().toString();
                // A short password, or one that differs from the confirmation, shows the popup and
                // stops, and nothing is sent.
                if (password.length() < AuthInfoGateRegisterAccountFragment.MIN_PASSWORD_LENGTH || !password.equals(confirmEdit.getText().toString())) {
                    Popup.popup(getActivity(), getString(R.string.accounts_password_hint), getString(R.string.accounts_password_mismatch));
                    return;
                }
                // The recovery check comes first, so an activity implementing both listeners gets
                // ENTER_NEW_PASSWORD.
                if (requireActivity() instanceof PasswordRecoveryWorkflowListener) {
                    ForgotPasswordData data = new ForgotPasswordData();
                    data.setNewPassword(password);
                    ((PasswordRecoveryWorkflowListener) requireActivity()).onStepCompleted(YCForgotPasswordActivity.RecoveryState.ENTER_NEW_PASSWORD, data);
                } else {
                    // As in the recovery branch, the data object carries only the password and its
                    // other fields stay unset.
                    RegistrationData data = new RegistrationData();
                    data.setPassword(password);
                    ((RegistrationWorkflowListener) requireActivity()).onStepCompleted(RegistrationState.PASSWORD, data);
                }
            }
        });
        return view;
    }
}
