/*
 * Builds a sign-up form whose look and dialog texts come from the "register" step of a workflow
 * passed in the arguments, and hands the entered details to the host activity. The host must
 * implement EmbeddedRegistrationInterface, or attaching throws. Pressing create account runs
 * validateUserInput; on success setupRegistrationData fills a RegistrationData for startSSOSignup,
 * and on failure the first problem found is shown in a dialog. The outcome is displayed through
 * setRegistrationSuccess or setRegistrationFailure, and confirming success calls
 * finishRegistration. A second button switches both password fields between masked and visible
 * input.
 */
package com.belravel.nba.mobile.accounts.register;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.accounts.register.interfaces.EmbeddedRegistrationInterface;
import com.belravel.nba.mobile.onboarding.EmbeddableFragmentListener;
import com.belravel.nba.mobileapp.R;
import com.belravel.nba.mobileapp.databinding.LayoutSsoSignupBinding;

/**
 * @brief Fragment meant to be embedded within a host activity to present
 * basic sign-up options with SSO
 */

public class SSOSignupFragment extends YinzSupportFragment {

    /**
     * Bundle key under which newInstance stores the serialized workflow and onCreate reads it
     * back.
     */
    private static final String ARG_WORKFLOW = "SSO Signup Fragment Argument 1";

    private LayoutSsoSignupBinding mBinding;
    private SSOConfigData.Workflow workflow;
    private SSOConfigData.WorkflowStepConfig stepConfig;
    /**
     * Set only when the parent fragment implements the listener (see onAttach(Fragment)), and
     * cleared in onDetach.
     */
    private EmbeddableFragmentListener embeddableFragmentListener;
    /**
     * Host activity callback, assigned in onAttach(Context), which throws when the host doesn't
     * implement it, so it is non-null after attach.
     */
    private EmbeddedRegistrationInterface registrationInterface;
    /**
     * Three lookaheads require at least one digit, one lowercase and one uppercase letter, and the
     * length must be 8 to 20. String.matches needs the whole text to match, so "Abcdefg1" passes
     * while "abcdefg1" (no uppercase) and a 21-character password fail.
     */
    private static final String passwordRegex = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20})"; // All of the ways you need your password to appear
    /**
     * False while both password fields are masked; flipped by each press of the show-password
     * button.
     */
    private boolean showingPassword = false;
    /**
     * Reason for the first check that failed in validateUserInput, shown in the error dialog.
     */
    private String errorMessage;

    /**
     * Texts for the success dialog, taken from the "congratTitle" and "CongratMessage" extraData
     * keys; they stay null when the keys are absent.
     */
    private String successTitle;
    private String successMessage;
    /**
     * Title of the validation error dialog; setRegistrationFailure uses its own parameter of the
     * same name instead.
     */
    private String errorTitle = "Error";
    /**
     * Read from the "show_skip_NavBar" extraData key in onCreate.
     */
    private boolean showSkipButton = false;

    /**
     * Context kept from onAttach for building dialogs; nulled in onDetach, so the dialog methods
     * show nothing after detach.
     */
    private Context mContext;

    public SSOSignupFragment() {
    }

    /**
     * Stores the workflow as a serializable argument, so onCreate can read it again when the
     * fragment is recreated.
     */
    public static SSOSignupFragment newInstance(SSOConfigData.Workflow workflow) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_WORKFLOW, workflow);
        SSOSignupFragment fragment = new SSOSignupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Not a framework callback: onCreate calls it with getParentFragment(), which is null when the
     * fragment isn't nested, and null fails the instanceof test, leaving the listener unset.
     */
    public void onAttach(Fragment fragment) {
        if (fragment instanceof EmbeddableFragmentListener) {
            embeddableFragmentListener = (EmbeddableFragmentListener)fragment;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof EmbeddedRegistrationInterface) {
            registrationInterface = (EmbeddedRegistrationInterface) context;
        } else {
            throw new IllegalStateException("Parent Activity Must Implement EmbeddedRegistrationInterface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks up the parent fragment as listener once the fragment is created.
        onAttach(getParentFragment());
        if (getArguments() != null && getArguments().containsKey(ARG_WORKFLOW)) {
            workflow = (SSOConfigData.Workflow) getArguments().getSerializable(ARG_WORKFLOW);
            if (workflow != null) {
                // All texts and flags below come from the "register" step; a value of the wrong
                // type under a key makes its cast throw.
                stepConfig = workflow.getStepConfig("register");
                if (stepConfig.extraData.containsKey("congratTitle")) {
                    successTitle = (String)stepConfig.extraData.get("congratTitle");
                }
                if (stepConfig.extraData.containsKey("CongratMessage")) {
                    successMessage = (String) stepConfig.extraData.get("CongratMessage");
                }
                if (stepConfig.extraData.containsKey("show_skip_NavBar")) {
                    // The cast unboxes a Boolean; the stored value must be a Boolean for this to
                    // succeed.
                    showSkipButton = (boolean)stepConfig.extraData.get("show_skip_NavBar");
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_sso_signup, container, false);

        // Background, image and title are styled only when a workflow was supplied; otherwise the
        // layout keeps its defaults.
        if (workflow != null) {
            if (stepConfig.extraData != null && stepConfig.extraData.size() > 0) {
                if (stepConfig.extraData.containsKey("backgroundColor")) {
                    // Color.parseColor accepts forms such as "#1D428A" or "#FF1D428A" and throws
                    // IllegalArgumentException for text it can't parse.
                    mBinding.getRoot().setBackgroundColor(Color.parseColor((String) stepConfig.extraData.get("backgroundColor")));
                }
            }
            if (!TextUtils.isEmpty(stepConfig.imageUrl)) {
                // Picasso loads the image asynchronously into the top image view.
                Picasso.get().load(stepConfig.imageUrl).into(mBinding.topImageUrl);
            }
            if (!TextUtils.isEmpty(stepConfig.title)) {
                mBinding.signupTitle.setText(stepConfig.title);
            }
        }
        mBinding.signupCreateAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only input that passed every check is packed and handed to the host.
                if (validateUserInput()) {
                    if (registrationInterface != null) {
                        registrationInterface.startSSOSignup(setupRegistrationData());
                    }
                } else {
                    // The dialog appears only when a reason was recorded and the fragment is still
                    // attached.
                    if (!TextUtils.isEmpty(errorMessage) && mContext != null) {
                        new AlertDialog.Builder(mContext).setTitle(errorTitle)
                                .setMessage(errorMessage)
                                .setPositiveButton(com.pelrero.ads.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                }
            }
        });
        /**
         * Allow for the user to toggle password visibility
         */
        mBinding.signupShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Masked state uses the text class with the password variation, visible state the
                // visible-password variation; the same input type is set on both fields so they
                // always match.
                if (showingPassword) {
                    mBinding.signupPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mBinding.signupConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showingPassword = !showingPassword;
                } else {
                    mBinding.signupPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mBinding.signupConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showingPassword = !showingPassword;
                }
                // Puts the cursor back at the end of each field after the input type change.
                mBinding.signupPassword.setSelection(mBinding.signupPassword.length());
                mBinding.signupConfirmPassword.setSelection(mBinding.signupConfirmPassword.length());
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops references to the parent and the context so dialogs can't be built for a detached
        // fragment.
        embeddableFragmentListener = null;
        mContext = null;
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, recording its reason in
     * errorMessage; valid itself is never changed, so reaching the end means success. Example:
     * names and email filled, password "Abcdefg1" and confirmation "Abcdefg2" pass the rule check
     * but fail the equality check, giving "Password fields don't match".
     */
    private boolean validateUserInput() {
        boolean valid = true;
        if (TextUtils.isEmpty(mBinding.signupFirstName.getText())) {
            errorMessage = "First name field empty";
            return false;
        }
        if (TextUtils.isEmpty(mBinding.signupLastName.getText())) {
            errorMessage = "Last name field empty";
            return false;
        }
        // Empty text fails at once; otherwise the address must fully match Android's EMAIL_ADDRESS
        // pattern.
        if (TextUtils.isEmpty(mBinding.signupEmail.getText()) || !Patterns.EMAIL_ADDRESS.matcher(mBinding.signupEmail.getText()).matches()) {
            errorMessage = "Email address doesn't appear to be valid";
            return false;
        }
        // The rule is tested on the confirmation field; because the next check demands equality,
        // the password field meets the same rule whenever both pass.
        if (!mBinding.signupConfirmPassword.getText().toString().matches(passwordRegex)) {
            errorMessage = "Password doesn't match requirements";
            return false;
        }
        if (!mBinding.signupPassword.getText().toString().equals(mBinding.signupConfirmPassword.getText().toString())) {
            errorMessage = "Password fields don't match";
            return false;
        }

        return valid;
    }

    /**
     * Gets registration data for posting to SSO Platform
     * @return RegistrationData object that contains all of the data that will be posted to the
     * SSO Platform
     */
    private RegistrationData setupRegistrationData() {
        // The form has a single email field, so its value fills both email and confirm email.
        RegistrationData registrationData = new RegistrationData();
        registrationData.setFirst(mBinding.signupFirstName.getText().toString());
        registrationData.setLast(mBinding.signupLastName.getText().toString());
        registrationData.setEmail(mBinding.signupEmail.getText().toString());
        registrationData.setConfirmEmail(mBinding.signupEmail.getText().toString());
        registrationData.setPassword(mBinding.signupPassword.getText().toString());

        return registrationData;
    }

    /**
     * Shows the success dialog; its OK button lets the host end the registration through
     * finishRegistration.
     */
    public void setRegistrationSuccess() {
        if (mContext != null)
            new AlertDialog.Builder(mContext).setTitle(successTitle)
                    .setMessage(successMessage)
                    .setPositiveButton(com.pelrero.ads.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (registrationInterface != null)
                                registrationInterface.finishRegistration();
                        }
                    }).show();


    }

    /**
     * Shows a failure dialog with the given title and message, which take precedence over the
     * fields of the same names.
     */
    public void setRegistrationFailure(String errorTitle, String errorMessage) {
        if (mContext != null)
            new AlertDialog.Builder(mContext).setTitle(errorTitle)
                    .setMessage(errorMessage)
                    .setPositiveButton(com.pelrero.ads.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
    }
}
