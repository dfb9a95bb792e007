/*
 * Collects the sign-up email and owns the note shown for an invalid address. newInstance stores
 * data and config as Serializable arguments. onCreateView shows the config's description and fills
 * in the address. The button either shows the note and stops, or closes it and completes the EMAIL
 * step on the host activity, which must implement RegistrationWorkflowListener. isTooltipShowing
 * and hideTooltip are public, so code outside the fragment can test and close the note.
 */
package com.belravel.nba.mobile.accounts.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobileapp.R;

/**
 * The first step of sign-up: the email address of the new account (filled in from the data collected so
 * far), handed to the RegistrationWorkflowListener that hosts it.
 */
public class EmailFragment extends Fragment {
    /**
     * These keys are package-private, and AuthInfoGateRegisterAccountFragment stores its arguments
     * under them too.
     */
    static final String ARGUMENT_DATA = "EmailFragment data";
    static final String ARGUMENT_CONFIG = "EmailFragment config";

    private EditText emailEdit;
    private PopupWindow tooltip;

    public static EmailFragment newInstance(RegistrationData data, SSOConfigData.WorkflowStepConfig config) {
        EmailFragment fragment = new EmailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_DATA, data);
        args.putSerializable(ARGUMENT_CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.accounts_email_fragment, container, false);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        SSOConfigData.WorkflowStepConfig config = (SSOConfigData.WorkflowStepConfig) args.getSerializable(ARGUMENT_CONFIG);
        RegistrationData data = (RegistrationData) args.getSerializable(ARGUMENT_DATA);
        // A missing config or an empty description keeps the layout's own description text.
        if (config != null && !TextUtils.isEmpty(config.description)) {
            ((TextView) view.findViewById(R.id.description)).setText(config.description);
        }
        emailEdit = view.findViewById(R.id.input_email);
        if (data != null && data.getEmail() != null) emailEdit.setText(data.getEmail());
        view.findViewById(R.id.request_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailEdit.getText().toString().trim();
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    showTooltip(getString(R.string.accounts_invalid_email));
                    return;
                }
                // Closes a note left by an earlier invalid try before moving on.
                hideTooltip();
                RegistrationData entered = new RegistrationData();
                entered.setEmail(email);
                ((RegistrationWorkflowListener) requireActivity()).onStepCompleted(RegistrationState.EMAIL, entered);
            }
        });
        return view;
    }

    /** A note under the email box (an invalid address); back or a valid entry closes it. */
    private void showTooltip(String text) {
        // Closing any earlier note first keeps at most one popup on screen.
        hideTooltip();
        TextView note = new TextView(requireContext());
        note.setText(text);
        // Colors are ARGB ints with full alpha, and the padding values are in pixels.
        note.setBackgroundColor(0xFFFFF3C4);
        note.setTextColor(0xFF202020);
        note.setPadding(16, 8, 16, 8);
        tooltip = new PopupWindow(note, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tooltip.showAsDropDown(emailEdit);
    }

    public boolean isTooltipShowing() {
        return tooltip != null && tooltip.isShowing();
    }

    /**
     * Setting the field to null makes repeat calls do nothing and makes isTooltipShowing return
     * false.
     */
    public void hideTooltip() {
        if (tooltip != null) tooltip.dismiss();
        tooltip = null;
    }
}
