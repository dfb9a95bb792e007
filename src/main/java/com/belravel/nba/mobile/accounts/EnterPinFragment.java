package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.accounts.data.ForgotPasswordData;
import com.belravel.nba.mobile.rewards.LoyaltyConfigData;
import com.belravel.nba.mobileapp.R;

/**
 * The step of the forgot password workflow that asks for the recovery pin.
 * Displays a text box, explanatory text, and a button to submit the pin.
 */
public class EnterPinFragment extends Fragment {
    /**
     * Argument key for the config data
     */
    public static final String ARGUMENT_CONFIG = "LoginFragment config";


    /**
     * An activity to delegate processing to
     * once this step has been completed.
     */
    private YCForgotPasswordActivity listener;

    /**
     * Data attached to the frag.
     */
    private LoyaltyConfigData config;

    /**
     * View displaying the description
     */
    private TextView description;

    /**
     * Edit box to accept the user's pin
     */
    private EditText pinEdit;

    private View buttonRequest;

    /**
     * Creates a new instance with the given config.
     */
    public static EnterPinFragment newInstance(LoyaltyConfigData config){
        EnterPinFragment fragment = new EnterPinFragment();

        Bundle args = new Bundle();
        args.putSerializable(EnterPinFragment.ARGUMENT_CONFIG, config);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * If a saved instance is present
     * we should try to configure from there
     * otherwise we should try to configure from the arguments
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        if(savedInstanceState != null){
            this.config = (LoyaltyConfigData) savedInstanceState.getSerializable(ARGUMENT_CONFIG);
        }
        else{
            this.config = (LoyaltyConfigData) getArguments().getSerializable(ARGUMENT_CONFIG);
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the view and sets up the pin input and the request button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.yc_enter_pin_fragment, container, false);
        this.description = (TextView) view.findViewById(R.id.description);

        //Find the input pin text view
        this.pinEdit = (EditText) view.findViewById(R.id.input_pin);

        pinEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        pinEdit.setOnEditorActionListener(null);

        //Request password restore button.
        buttonRequest = view.findViewById(R.id.request_button);
        ((TextView)buttonRequest.findViewById(R.id.button_text)).setText(getResources().getString(R.string.request_password));

        buttonRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    requestValidateReset();
                } else {
                    Popup.popup(listener, getResources().getString(R.string.pin_error_title), getResources().getString(R.string.pin_error_message));
                }
            }
        });

        setButtonEnabled(buttonRequest, true);

        return view;
    }

    private void setButtonEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        TextView button = view.findViewById(R.id.button_text);
        button.setEnabled(enabled);
        int themeColor = Color.parseColor(BaseConfig.getPrimaryColor());
        if (enabled) {
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.color_button_state);
            drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            view.setBackground(drawable);
        }
    }

    /**
     * Requires the activity to be an instance of YCForgotPasswordActivity
     * and casts as such. This allows delegation.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof YCForgotPasswordActivity)) {
            throw new ClassCastException(activity.toString() + " must implement forgot password");
        }
        this.listener = (YCForgotPasswordActivity)activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Fill in the description if it is available
        this.description.setText(this.config != null ? this.config.description : getResources().getString(R.string.request_pin));

        //Set the focus to the pin text view
        this.pinEdit.requestFocus();
    }

    /**
     * Notifies the listener that the pin step is complete.
     */
    private void requestValidateReset(){
        String pin = this.pinEdit.getText().toString();

        //Fill a data object
        ForgotPasswordData data = new ForgotPasswordData();
        data.setUserPinEntry(pin);

        this.listener.onStepCompleted(YCForgotPasswordActivity.RecoveryState.ENTER_RECOVERY_PIN, data);
    }


    /**
     * Saves the config so it can be restored on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(ARGUMENT_CONFIG, this.config);
    }

    /**
     * Clears the listener reference.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }


    public boolean validate() {
        //The pin must be exactly six characters long
        if (this.pinEdit.getText().toString().length() == 6){
            return true;
        }

        return false;
    }

    /**
     * Debugging flag
     */
    public static boolean DEBUG = false;
}
