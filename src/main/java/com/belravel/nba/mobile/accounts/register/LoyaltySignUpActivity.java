/*
 * Builds a loyalty sign-up form from the serialized SSO workflow config in the launching Intent,
 * then registers the user through BelravelAccountManager. onCreate picks the "register" step.
 * populate styles the fixed layout and inflates one card per form field, one checkbox per opt-in
 * and a create button. Listeners on those cards write entered values into the shared
 * RegistrationData and into typedValues. They also show or hide each card's validation message
 * using validateField, which returns true for an invalid value. The create button runs
 * validateData over the collected values and opt-ins, and only a passing check sends the request;
 * its result decides whether the screen shows an error popup, logs out, opens a feature URL or
 * finishes.
 */
package com.belravel.nba.mobile.accounts.register;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.util.TextPickerDialogListener;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.widget.TextPicker;
import com.belravel.nba.mobileapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class LoyaltySignUpActivity extends YinzMenuActivity {

    /**
     * Intent extra keys. The workflow extra must hold a serialized SSOConfigData.Workflow and the
     * URL extra a YCUrl, because onCreate casts them to those types.
     */
    public static final String EXTRA_WORKFLOW_CONFIG = "Loyalty registration workflow";
    public static final String EXTRA_FEATURE_URL = "Loyalty registration feature url";

    /**
     * Values collected for the registration request. Field listeners write into it by profile key,
     * and registerUser sends it as the request payload.
     */
    private RegistrationData data;
    private SSOConfigData.Workflow workflow;
    private SSOConfigData.WorkflowStepConfig signUpConfig;
    private SSOConfigData.SSOConfigExtraData signUpExtraData;
    private YCUrl featureYCUrl;
    /**
     * Choices offered by the State picker. It is replaced from the comma-separated allowedStates
     * config when that is non-empty; otherwise it stays an empty list and tapping the state card
     * does nothing.
     */
    private List<String> stateList = new ArrayList<>();
    /**
     * Profile keys of required fields whose presence in data validateData checks. The email and
     * password keys and their confirm keys are left out. It stays null until populateFields runs.
     */
    private ArrayList<String> requiredFields;
    /**
     * requiredOptIns lists opt-ins that must be checked, and selectedOptIns holds those checked
     * now. Both stay null when the config has no opt-ins, a case validateData allows for.
     */
    private ArrayList<SSOConfigData.OptIn> requiredOptIns;
    private ArrayList<SSOConfigData.OptIn> selectedOptIns;
    // What each typed field holds now, by field key, confirm fields included.
    private final HashMap<String, String> typedValues = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras and the empty RegistrationData are set before super.onCreate, so they are
        // already in place while the base class's onCreate runs.
        Intent intent = getIntent();
        this.workflow = (SSOConfigData.Workflow)intent.getSerializableExtra(EXTRA_WORKFLOW_CONFIG);
        this.featureYCUrl = (YCUrl) intent.getSerializableExtra(EXTRA_FEATURE_URL);
        data = new RegistrationData();
        super.onCreate(savedInstanceState);
        // Without a workflow, a "register" step, or extra data on that step, populate is never
        // called and this class sets no content view.
        if (workflow != null) {
            DLog.v("SSO", "Calling onCreate: workflow type: " + workflow.type);
            this.signUpConfig = workflow.getStepConfig("register");
            DLog.v("SSO", "Found registrationStepConfig: " + (signUpConfig != null));
            this.signUpExtraData = signUpConfig != null ? signUpConfig.configExtraData : null;
            if (signUpConfig != null && signUpExtraData != null) {
                populate();
            }
        }
    }

    /**
     * Applies the configured text, colours and images to the layout and fills in defaults that
     * later code reads. It then builds the field, opt-in and button sections. It reads
     * signUpConfig and signUpExtraData without null checks, relying on the guard in onCreate.
     */
    private void populate() {
        setContentView(R.layout.activity_loyalty_signup_flow);
        ImageView background = findViewById(R.id.loyalty_signup_background);
        ImageView image = findViewById(R.id.loyalty_signup_image);
        TextView title = findViewById(R.id.loyalty_signup_title);
        TextView description = findViewById(R.id.loyalty_signup_description);
        LinearLayout requiredFrame = findViewById(R.id.loyalty_signup_button_frame);
        LinearLayout optInFrame = findViewById(R.id.loyalty_signup_optin_frame);
        TextView optionalNote = findViewById(R.id.loyalty_signup_confirmation_text);
        LinearLayout optional = findViewById(R.id.loyalty_signup_info_frame);

        // A null value means no colour was configured, so the layout's own colour is kept.
        if (signUpExtraData.titleTextColor != null) {
            title.setTextColor(signUpExtraData.titleTextColor);
        }

        // The fallback border colour is written back into signUpExtraData. That way every later
        // updateBackground call that restores a field's normal border can read it without a null
        // check.
        if (signUpExtraData.backgroundHintColor == null) {
            signUpExtraData.backgroundHintColor = getColor(R.color.signup_input_border_color);
        }

        // Default password rule read by validateField. The lookaheads require at least one digit,
        // one lower-case and one upper-case letter, and because String.matches must consume the
        // whole value through .{8,20}, the length must be 8 to 20. Example: "Abcdefg1" passes;
        // "abcdefg1" fails for lacking an upper-case letter; "Ab1" fails on length.
        if (signUpExtraData.passwordRegex == null) {
            signUpExtraData.passwordRegex = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20})";
        } else {
            DLog.v("Registration", "Regex: " + signUpExtraData.passwordRegex);
        }

        // An empty or null note hides the confirmation text view entirely instead of leaving a
        // blank line.
        if (!TextUtils.isEmpty(signUpExtraData.additionalNoteText)) {
            optionalNote.setVisibility(View.VISIBLE);
            optionalNote.setText(signUpExtraData.additionalNoteText);
        } else {
            optionalNote.setVisibility(View.GONE);
        }

        // Set Background
        if (signUpConfig != null && !TextUtils.isEmpty(signUpConfig.mobileBackgroundUrl)) {
            // Picasso fetches the image asynchronously and places it into the view once loaded, so
            // the form can appear before its background does.
            Picasso.get().load(signUpConfig.mobileBackgroundUrl).into(background);
        }

        // Set Title
        if (!TextUtils.isEmpty(signUpConfig.title)) {
            title.setVisibility(View.VISIBLE);
            title.setText(signUpConfig.title);
        } else {
            title.setVisibility(View.GONE);
        }

        // Set Description
        if (!TextUtils.isEmpty(signUpConfig.description)) {
            description.setVisibility(View.VISIBLE);
            description.setText(signUpConfig.description);
        } else {
            description.setVisibility(View.GONE);
        }

        // Set Image
        if (!TextUtils.isEmpty(signUpExtraData.imageUrl)) {
            image.setVisibility(View.VISIBLE);
            Picasso.get().load(signUpExtraData.imageUrl).into(image);
        } else {
            image.setVisibility(View.GONE);
        }

        //Populate required fields
        if (signUpConfig.fields != null) {
            populateFields(optional);
            optional.setVisibility(View.VISIBLE);
        }

        //Populate optIns
        if (signUpConfig.optInList != null && !signUpConfig.optInList.isEmpty()) {
            optInFrame.setVisibility(View.VISIBLE);
            populateOptIns(optInFrame, signUpConfig.optInList);
        } else {
            optInFrame.setVisibility(View.GONE);
        }

        // Set Buttons
        if (signUpConfig.buttons != null && !signUpConfig.buttons.isEmpty()) {
            requiredFrame.setVisibility(View.VISIBLE);
            populateButtons(requiredFrame, signUpConfig.buttons);
        } else {
            requiredFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one card per entry of fieldList, in list order, into the given frame. Each card
     * gets listeners that keep data and typedValues current and mark invalid values with a red
     * border and the field's validation message. First Name and Last Name share one card, DOB and
     * State use tap-to-pick text views, and every other key gets a free-text input whose keyboard
     * comes from getInputType.
     */
    private void populateFields(LinearLayout optional) {
        // Rebuilt on each call. Keys that match the four email and password keys, ignoring case,
        // are left out; their checks happen through validateField in validateData instead.
        requiredFields = new ArrayList<>();
        for (SSOConfigData.FormField field : signUpConfig.fieldList) {
            // A null entry ends the loop, so fields after it get no card and are not added to
            // requiredFields.
            if (field == null) {
                break;
            }
            // Example: a required "Zip" field with profile key "zip" adds "zip", while a required
            // "Password" field adds nothing.
            if (field.isRequired &&
                    !field.key.equalsIgnoreCase("Confirm Password") &&
                    !field.key.equalsIgnoreCase("Confirm Email Address") &&
                    !field.key.equalsIgnoreCase("Email Address") &&
                    !field.key.equalsIgnoreCase("Password")) {
                requiredFields.add(field.profileKey);
            }
            View card;

            // First Name and Last Name share one card
            if (field.key.equalsIgnoreCase("First Name")) {
                card = LayoutInflater.from(this).inflate(R.layout.layout_signup_form_field_name, optional, false);
                TextView nameLabel = card.findViewById(R.id.loyalty_signup_name_label);
                EditText firstName = card.findViewById(R.id.loyalty_signup_first_name);
                EditText lastName = card.findViewById(R.id.loyalty_signup_last_name);
                TextView validateName = card.findViewById(R.id.loyalty_signup_validate_name);

                if (signUpExtraData.textColor != null) {
                    nameLabel.setTextColor(signUpExtraData.textColor);
                    firstName.setTextColor(signUpExtraData.textColor);
                    lastName.setTextColor(signUpExtraData.textColor);
                }
                if (signUpExtraData.textHintColor != null) {
                    firstName.setHintTextColor(signUpExtraData.textHintColor);
                    lastName.setHintTextColor(signUpExtraData.textHintColor);
                }
                updateBackground(firstName, signUpExtraData.backgroundHintColor);
                updateBackground(lastName, signUpExtraData.backgroundHintColor);
                // The Last Name config is looked up in the fields map by its exact key. If it is
                // absent, the method returns here: this card is not added and no later field in
                // fieldList gets a card.
                SSOConfigData.FormField lastNameField = signUpConfig.fields.get("Last Name");
                if (lastNameField == null) {
                    return;
                }

                nameLabel.setText(field.label);
                validateName.setText(field.validationMessage);
                firstName.setHint(field.hint);
                lastName.setHint(lastNameField.hint);
                firstName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                lastName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);

                // Each edit stores the current first name under its profile key, so data is filled
                // even if focus never leaves the box. Cleared text is stored as an empty string
                // rather than removed; the empty check in validateData rejects that.
                firstName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        data.put(field.profileKey, s.toString());
                    }
                });
                // The same keystroke tracking for the last name, stored under the Last Name
                // entry's profile key.
                lastName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        data.put(lastNameField.profileKey, s.toString());
                    }
                });

                // On losing focus, an empty required first name shows the shared message and a red
                // border, and a non-empty one clears both. Gaining focus stores the current text
                // again.
                firstName.setOnFocusChangeListener((view, hasFocus) -> {
                    if (!hasFocus) {
                        if (TextUtils.isEmpty(firstName.getText().toString())) {
                            if (field.isRequired) {
                                validateName.setVisibility(View.VISIBLE);
                                updateBackground(firstName, Color.RED);
                            }
                        } else {
                            validateName.setVisibility(View.GONE);
                            updateBackground(firstName, signUpExtraData.backgroundHintColor);
                            data.put(field.profileKey, firstName.getText().toString());
                        }
                    } else {
                        data.put(field.profileKey, firstName.getText().toString());
                    }
                });

                // The last-name check uses the last-name field's isRequired flag and shares the
                // first name's validation label. Unlike the first-name listener, it writes nothing
                // on focus gain.
                lastName.setOnFocusChangeListener((view, hasFocus) -> {
                    if (!hasFocus) {
                        if (TextUtils.isEmpty(lastName.getText().toString())) {
                            if (lastNameField.isRequired) {
                                validateName.setVisibility(View.VISIBLE);
                                updateBackground(lastName, Color.RED);
                            }
                        } else {
                            validateName.setVisibility(View.GONE);
                            updateBackground(lastName, signUpExtraData.backgroundHintColor);
                            data.put(lastNameField.profileKey, lastName.getText().toString());
                        }
                    }
                });
            } else if (field.key.equalsIgnoreCase("Last Name")) {
                continue;

            } else if (field.key.equalsIgnoreCase("DOB")) {
                card = LayoutInflater.from(this).inflate(R.layout.loyalty_signup_form_field, optional,false);
                TextView label = card.findViewById(R.id.loyalty_signup_field_label);
                EditText input = card.findViewById(R.id.loyalty_signup_field_input);
                TextView textView = card.findViewById(R.id.loyalty_signup_field_text);
                TextView validate = card.findViewById(R.id.loyalty_signup_validate_field);
                textView.setVisibility(View.VISIBLE);
                input.setVisibility(View.GONE);
                label.setText(field.label);
                validate.setText(field.validationMessage);
                if (signUpExtraData.textColor != null) {
                    label.setTextColor(signUpExtraData.textColor);
                    textView.setTextColor(signUpExtraData.textColor);
                }
                updateBackground(textView, signUpExtraData.backgroundHintColor);

                label.setText(field.label);
                validate.setText(field.validationMessage);
                // The hint is shown as the text view's own text until a date is picked.
                textView.setText(field.hint);

                textView.setOnClickListener(v -> {
                    // The picker opens on today's date. This Calendar is shared by the pick
                    // callback and the cancel log of the same tap.
                    Calendar cal = Calendar.getInstance();
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH);
                    int day = cal.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog dialog = new DatePickerDialog(this, (view, year1, monthOfYear, dayOfMonth) -> {
                        // The time of day is set to midnight, while validateField's cutoff keeps
                        // the current time of day. A birth date exactly minAge years ago on
                        // today's date therefore falls before the cutoff and passes.
                        cal.set(year1, monthOfYear, dayOfMonth, 0, 0, 0);

                        try {
                            textView.setText(DateFormatter.formatDate(cal.getTime(), new SimpleDateFormat("MM/dd/yyyy")));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Validate date
                        try {
                            long milliseconds = cal.getTimeInMillis();
                            // validateField receives the epoch milliseconds as a string, which is
                            // the form its DOB case parses. A true result means the date is later
                            // than the minimum-age cutoff: the stored date is removed and, if the
                            // field is required, it is marked red.
                            boolean valid = validateField(field.key, String.valueOf(milliseconds));
                            if (valid) {
                                data.remove(field.profileKey);
                                if (field.isRequired) {
                                    validate.setVisibility(View.VISIBLE);
                                    updateBackground(textView, Color.RED);
                                }
                            } else {
                                String strDate = DateFormatter.DATE_FORMATTER_ISO_8601.format(cal.getTime());
                                data.put(field.profileKey, strDate);
                                validate.setVisibility(View.GONE);
                                updateBackground(textView, signUpExtraData.backgroundHintColor);
                            }
                        } catch (Exception dx) {
                            dx.printStackTrace();
                        }

                    }, year, month, day);

                    // Cancelling only logs the calendar's date and leaves data unchanged.
                    dialog.setOnCancelListener(dialog1 -> DLog.v("YCAuth|Loyalty", "Date picker CANCELED with date: " +
                            "year: " + cal.get(Calendar.YEAR) +
                            " month: " + cal.get(Calendar.MONTH) +
                            " day: " + cal.get(Calendar.DAY_OF_MONTH)));

                    dialog.show();
                });

                // This listener is attached to the card, not to the text view, and judges only
                // whether a date is currently stored in data under the profile key.
                card.setOnFocusChangeListener((v, hasFocus) -> {
                    if (!hasFocus) {
                        if (data.containsKey(field.profileKey)) {
                            validate.setVisibility(View.GONE);
                            updateBackground(textView, signUpExtraData.backgroundHintColor);
                        } else {
                            if (field.isRequired) {
                                validate.setVisibility(View.VISIBLE);
                                updateBackground(textView, Color.RED);
                            }
                        }
                    }
                });

            } else if (field.key.equalsIgnoreCase("State")) {
                card = LayoutInflater.from(this).inflate(R.layout.loyalty_signup_form_field, optional,false);
                TextView label = card.findViewById(R.id.loyalty_signup_field_label);
                EditText input = card.findViewById(R.id.loyalty_signup_field_input);
                TextView textView = card.findViewById(R.id.loyalty_signup_field_text);
                TextView validate = card.findViewById(R.id.loyalty_signup_validate_field);
                // Input disabled for state
                textView.setVisibility(View.VISIBLE);
                input.setVisibility(View.GONE);

                if (signUpExtraData.textColor != null) {
                    label.setTextColor(signUpExtraData.textColor);
                    textView.setTextColor(signUpExtraData.textColor);
                }
                updateBackground(textView, signUpExtraData.backgroundHintColor);

                label.setText(field.label);
                validate.setText(field.validationMessage);
                textView.setText(field.hint);
                if (!TextUtils.isEmpty(signUpExtraData.allowedStates)) {
                    // split with limit -1 keeps trailing empty strings, so "PA,OH," yields three
                    // entries, the last one empty, and picking that empty entry fails the empty
                    // check. Spaces around commas stay part of the names. Arrays.asList returns a
                    // fixed-size list.
                    stateList = Arrays.asList(signUpExtraData.allowedStates.split(",", -1));
                }
                TextPickerDialogListener listener = new TextPickerDialogListener() {
                    @Override
                    public void onSelection(String selection) {
                        // The choice is shown before it is checked, and it is stored in data only
                        // when non-empty.
                        textView.setText(selection);
                        boolean valid = validateField(field.key, selection);
                        if (valid) {
                            if (field.isRequired) {
                                validate.setVisibility(View.VISIBLE);
                                updateBackground(textView, Color.RED);
                            }
                        } else {
                            validate.setVisibility(View.GONE);
                            updateBackground(textView, signUpExtraData.backgroundHintColor);
                            data.put(field.profileKey, textView.getText().toString());
                        }
                    }

                    @Override
                    public void onCancellation(String currentSelection) {

                    }
                };

                // The picker is handed the list stateList refers to at this moment, which is the
                // one assigned just above.
                TextPicker picker = new TextPicker(this,
                        stateList,
                        listener);
                // Tapping does nothing while the list is empty, which is the case whenever
                // allowedStates is empty.
                textView.setOnClickListener(v -> {
                    if (stateList != null && !stateList.isEmpty()) {
                        picker.showTextPicker();
                    }
                });

                // On losing focus, the shown text is checked by the same rule as a pick and stored
                // when non-empty.
                textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            boolean valid = validateField(field.key, textView.getText().toString());
                            if (valid) {
                                if (field.isRequired) {
                                    validate.setVisibility(View.VISIBLE);
                                    updateBackground(textView, Color.RED);
                                }
                            } else {
                                validate.setVisibility(View.GONE);
                                updateBackground(textView, signUpExtraData.backgroundHintColor);
                                data.put(field.profileKey, textView.getText().toString());
                            }
                        }
                    }
                });

            } else {
                card = LayoutInflater.from(this).inflate(R.layout.loyalty_signup_form_field, optional,false);
                TextView label = card.findViewById(R.id.loyalty_signup_field_label);
                EditText input = card.findViewById(R.id.loyalty_signup_field_input);
                TextView textView = card.findViewById(R.id.loyalty_signup_field_text);
                TextView validate = card.findViewById(R.id.loyalty_signup_validate_field);
                // Input enabled
                input.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                if (signUpExtraData.textColor != null) {
                    label.setTextColor(signUpExtraData.textColor);
                    input.setTextColor(signUpExtraData.textColor);
                }
                if (signUpExtraData.textHintColor != null) {
                    input.setHintTextColor(signUpExtraData.textHintColor);
                }
                updateBackground(input, signUpExtraData.backgroundHintColor);

                label.setText(field.label);
                validate.setText(field.validationMessage);
                input.setHint(field.hint);
                // Sets only the keyboard and masking. "DOB" never reaches this branch because it
                // has its own card above.
                input.setInputType(getInputType(field.key));
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The email is kept both as the account email and under its profile key.
                        // The password is kept only through setPassword. Confirm values stay out of
                        // data, because validateField compares them against the stored email or
                        // password; like every typed value they are kept in typedValues.
                        typedValues.put(field.key, s.toString());
                        if (field.key.equalsIgnoreCase("Email Address")) {
                            data.setEmail(s.toString());
                            data.put(field.profileKey, s.toString());
                        } else if (field.key.equalsIgnoreCase("Password")) {
                            data.setPassword(s.toString());
                        } else if (!field.key.equalsIgnoreCase("Confirm Password") && !field.key.equalsIgnoreCase("Confirm Email Address")) {
                            data.put(field.profileKey, s.toString());
                        }
                    }
                });

                // On losing focus the current text is checked. An invalid value marks the field
                // red only if it is required and leaves data as the text watcher set it. A valid
                // value clears the mark and stores the text by the watcher's rules, except that
                // the email is not stored again under its profile key.
                input.setOnFocusChangeListener((v, hasFocus) -> {
                    if (!hasFocus) {
                        boolean valid = validateField(field.key, input.getText().toString());
                        if (valid) {
                            if (field.isRequired) {
                                validate.setVisibility(View.VISIBLE);
                                updateBackground(input, Color.RED);
                            }
                        }
                        else {
                            validate.setVisibility(View.GONE);
                            updateBackground(input, signUpExtraData.backgroundHintColor);
                            if (field.key.equalsIgnoreCase("Email Address")) {
                                data.setEmail(input.getText().toString());
                            } else if (field.key.equalsIgnoreCase("Password")) {
                                data.setPassword(input.getText().toString());
                            } else if (!field.key.equalsIgnoreCase("Confirm Password") && !field.key.equalsIgnoreCase("Confirm Email Address")) {
                                data.put(field.profileKey, input.getText().toString());
                            }
                        }
                    }
                });
            }
            if (card != null) {
                optional.addView(card);
            }
        }
    }

    /**
     * Inflates a checkbox card per opt-in and renders its text as HTML with tappable links. It
     * keeps selectedOptIns in step with the checkbox state and collects required opt-ins for
     * validateData.
     */
    private void populateOptIns(LinearLayout frame, ArrayList<SSOConfigData.OptIn> optInList) {
        requiredOptIns = new ArrayList<>();
        selectedOptIns = new ArrayList<>();
        for (SSOConfigData.OptIn optIn : optInList) {
            View card = LayoutInflater.from(this).inflate(R.layout.card_checkbox, frame, false);
            TextView text = card.findViewById(R.id.checkbox_text);
            // The text and link colours are applied with the null check used for other colours.
            if (signUpExtraData.textColor != null) {
                text.setTextColor(signUpExtraData.textColor);
            }
            text.setClickable(true);
            text.setLinksClickable(true);
            if (signUpExtraData.textColor != null) {
                text.setLinkTextColor(signUpExtraData.textColor);
            }
            // LinkMovementMethod makes links inside the text respond to taps instead of only
            // showing as styled text.
            text.setMovementMethod(LinkMovementMethod.getInstance());

            if (optIn.isRequired) {
                requiredOptIns.add(optIn);
            }

            String fixedText = optIn.text;
            text.setText(optIn.text);
            // Render the opt-in text as HTML
            text.setText(Html.fromHtml(fixedText, Html.FROM_HTML_MODE_LEGACY));
            CheckBox checkBox = card.findViewById(R.id.checkbox_input);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener fires only when the checked state changes, so an opt-in is
                    // added once per check. Unchecking also removes its key from data, because
                    // validateData writes "true" for every checked opt-in and an earlier failed
                    // attempt may have left that value behind.
                    if (isChecked) {
                        selectedOptIns.add(optIn);
                    } else {
                        if (selectedOptIns.contains(optIn)) {
                            selectedOptIns.remove(optIn);
                        }
                        data.remove(optIn.key);
                    }
                }
            });
            if (card != null) {
                frame.addView(card);
            }
        }
    }

    /**
     * Builds only the button under the "create" key and ignores any other keys in the map. Its
     * click runs registerUser.
     */
    private void populateButtons(LinearLayout frame, HashMap<String, SSOConfigData.WorkflowButton> buttons) {
        if (buttons.containsKey("create")) {
            SSOConfigData.WorkflowButton write = buttons.get("create");
            View card = LayoutInflater.from(this).inflate(R.layout.button_transparent, frame,false);
            LinearLayout container = card.findViewById(R.id.button_container);
            TextView text = card.findViewById(R.id.button_text);
            text.setText(write.label);
            if (signUpExtraData.buttonTextColor != null) {
                text.setTextColor(signUpExtraData.buttonTextColor);
            }
            Log.d("Loyalty|SSO", "Button bg color: "+signUpExtraData.buttonBackgroundColor);
            Log.d("Loyalty|SSO", "Button border color: "+signUpExtraData.buttonStrokeColor);
            // mutate() gives this card its own drawable state, so the colours set here do not
            // change other views inflated from the same background resource. The background must
            // be a GradientDrawable, and the stroke is 5 pixels wide.
            GradientDrawable drawable = (GradientDrawable) container.getBackground().mutate();
            if (signUpExtraData.buttonStrokeColor != null) {
                drawable.setStroke(5, signUpExtraData.buttonStrokeColor);
            }
            if (signUpExtraData.buttonBackgroundColor != null) {
                drawable.setColor(signUpExtraData.buttonBackgroundColor);
            }
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {   // Create account
                    registerUser();
                }
            });
            if (card != null) {
                frame.addView(card);
            }
        }
    }

    /**
     * Recolours a view's border, whose background must be a GradientDrawable, with a 5-pixel
     * stroke. Callers pass Color.RED to flag an invalid value and backgroundHintColor to restore
     * the normal look.
     */
    private void updateBackground(View view, int color) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setStroke(5, color);
    }

    /**
     * Chooses the keyboard for an EditText from its field key, matched exactly, case included; any
     * other key gets a plain text keyboard. The password variations mask what is typed.
     */
    private int getInputType(String key) {
        switch (key) {
            case "Phone Number":
                return InputType.TYPE_CLASS_PHONE;
            case "Zip":
                return InputType.TYPE_CLASS_NUMBER;
            case "Password":
            case "Confirm Password":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            case "Email Address":
            case "Confirm Email Address":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case "DOB":
                return InputType.TYPE_CLASS_DATETIME;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    // Returns true if the value is invalid
    private boolean validateField(String key, String value) {
        // Each key is first mapped to an option number, then checked by option. A key not listed,
        // such as "First Name", keeps -1 and gets the empty check. Options 5 to 11 have no case of
        // their own, so phone, address, state, city, country and zip also get only the empty
        // check.
        int option = -1;
        switch (key) {
            case "Email Address":
                option = 0;
                break;
            case "Confirm Email Address":
                option = 1;
                break;
            case "Password":
                option = 2;
                break;
            case "Confirm Password":
                option = 3;
                break;
            case "DOB":
                option = 4;
                break;
            case "Phone Number":
                option = 5;
                break;
            case "Address1":
                option = 6;
                break;
            case "Address2":
                option = 7;
                break;
            case "State":
                option = 8;
                break;
            case "City":
                option = 9;
                break;
            case "Country":
                option = 10;
                break;
            case "Zip":
                option = 11;
                break;
        }
        switch (option) {
            case 0: // Email
                return TextUtils.isEmpty(value) || !Patterns.EMAIL_ADDRESS.matcher(value).matches();
            case 1: // Confirm Email
                // Confirm email is invalid when it is empty, when no email is stored yet, or when
                // it differs from the stored email in any character, case included.
                return  TextUtils.isEmpty(value) ||
                        TextUtils.isEmpty(data.getEmail()) ||
                        !data.getEmail().equals(value);
            case 2: // Password
                // Uses the configured passwordRegex or the default that populate put in its place.
                return TextUtils.isEmpty(value) || !value.matches(signUpExtraData.passwordRegex);
            case 3: // Confirm Password
                return  TextUtils.isEmpty(value) ||
                        TextUtils.isEmpty(data.getPassword()) ||
                        !data.getPassword().equals(value);
            // Receives epoch milliseconds as a string. maxDate is today's month and day minAge
            // years back, at the current time of day. Example: with a minAge of 18, a birth date
            // after that day 18 years ago is later than maxDate and counts as invalid, while one
            // on or before it passes. A value that does not parse as a long is treated as valid.
            case 4: // DOB
                try {
                    long milliseconds = Long.parseLong(value);
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.getInstance().get(Calendar.YEAR) - signUpExtraData.minAge,
                            Calendar.getInstance().get(Calendar.MONTH),
                            Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    long maxDate = cal.getTimeInMillis();
                    return milliseconds > maxDate;
                } catch (Exception ex) {
                    return false;
                }
            default:
                return TextUtils.isEmpty(value);
        }
    }

    /**
     * Decides whether registration may go ahead. All required profile keys must be present in
     * data, their list must be non-empty, every required field's value must pass validateField,
     * and the checked opt-ins must cover every required one. As a side effect, each checked opt-in
     * is written into data as "true".
     */
    private boolean validateData() {
        // Presence is checked by profile key, so an empty-string value counts as present here; the
        // loop below then rejects it.
        boolean areRequiredFieldsValid = requiredFields != null && !requiredFields.isEmpty() && data.keySet().containsAll(requiredFields);
        // Every required field's value must also pass its check: a typed field's current text,
        // any other field's value in data.
        for (SSOConfigData.FormField field : signUpConfig.fieldList) {
            if (field != null && field.isRequired && validateField(field.key,
                    typedValues.containsKey(field.key) ? typedValues.get(field.key) : data.get(field.profileKey))) {
                areRequiredFieldsValid = false;
            }
        }
        boolean areOptInsValid;
        // Place opt in value into the data
        // If no selected options but required options exist, invalid
        // If selected options does not contain all required options, invalid
        // Else must be valid
        if (selectedOptIns != null && !selectedOptIns.isEmpty()) {
            for (SSOConfigData.OptIn optIn : selectedOptIns) {
                data.put(optIn.key, "true");
            }
            // Example: with A and B required and A and C checked, containsAll is false; checking B
            // as well makes it true. Matching works on the same OptIn instances taken from
            // optInList.
            areOptInsValid = selectedOptIns.containsAll(requiredOptIns);
        } else {
            // With nothing checked, the opt-ins are valid only when none is required or the opt-in
            // section was never built.
            areOptInsValid = requiredOptIns == null || requiredOptIns.isEmpty();
        }
        return areRequiredFieldsValid && areOptInsValid;
    }

    /**
     * Runs validateData first, which also writes opt-ins into data, then shows a spinner and sends
     * data in the registration request. When the check fails, only an error popup is shown and
     * nothing is sent.
     */
    private void registerUser() {
        if (validateData()) {
            postShowSpinner();
            BelravelAccountManager.registerUser(AuthenticationType.BELRAVEL, new BelravelAccountManager.AccountRequestListener() {
                @Override
                public void onSuccess(AccountRequestType type, Object response) {
                    DLog.v("YCAuth", "Successfully enrolled in SSO.  calling back from register activity into SSO landing");
                    // Only the BELRAVEL_REGISTER workflow continues after success. For any other
                    // type, the spinner shown above stays visible and the screen stays open.
                    switch (workflow.type) {
                        case BELRAVEL_REGISTER:
                            onSuccessfulRegistration();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onFailure(AccountRequestType type, int httpStatus, SSOErrorResponse error) {
                    DLog.v("YCAuth|SSO", "Failed SSO.  Code: " + httpStatus + " title: " + SSOErrorResponse.errorTitle + " msg: " + SSOErrorResponse.errorMessage);
                    // The spinner is hidden before the popup, so the user can dismiss the error
                    // and correct the form.
                    postHideSpinner();
                    showDialog(SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage);
                }
            }, data, true);
        } else {
            showDialog("Error", "Please enter all the required information");
        }
    }

    /**
     * Called only for a BELRAVEL_REGISTER workflow after a successful request. When
     * logoutAfterRegistration is false, the feature URL from the Intent is resolved, or the screen
     * simply closes if there is none. When it is true, the account manager's logout runs
     * synchronously before the screen closes.
     */
    private void onSuccessfulRegistration() {
        postHideSpinner();
        if (!signUpExtraData.logoutAfterRegistration) {
            if (featureYCUrl != null) {
                YCUrlResolver.get().resolveUrl(featureYCUrl, this, URLResolver.LaunchType.REPLACE_TOP);
            } else {
                finish();
            }
        } else {
            BelravelAccountManager.logoutSync(this);
            finish();
        }
    }

    /**
     * Shows a popup with the given title and message and a single "OK" button whose action does
     * nothing further.
     */
    private void showDialog(String title, String message) {
        Popup.actionPopup(LoyaltySignUpActivity.this, title, message, new Runnable() {
            @Override
            public void run() {
            }
        }, "OK");
    }

    /**
     * Analytics names for this screen; it has no minor name.
     */
    @Override
    public String getAnalyticsMajorString() {
        return "SSO_REGISTER";
    }

    @Override
    public String getAnalyticsMinorString() {
        return "";
    }

    /**
     * The lifecycle overrides only delegate. onCreate passes savedInstanceState on without reading
     * it, so data and typedValues live only in this instance.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
