/*
 * Gates a feature link behind a 21+ age check, using either stored profile data or a date the user
 * picks. onCreate takes the feature URL from the intent and finishes when there is none.
 * populateViews inflates the layout, binds views and sets the picker to today. onResume shows the
 * spinner and asks BelravelAccountManager for the Facebook segment or the basic profile. Each
 * outcome ends in launchFeature, denyAccess or showDOBEntryFields, which post their UI changes
 * through mainHandler, and submitClick applies the same isUser21 test to the picked date.
 */
package com.belravel.nba.mobile.accounts;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import butterknife.ButterKnife2;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Checks that the user is at least 21 before launching an age gated feature. If a Facebook account
 * is linked, its minimum age range is used. Otherwise the DOB from the user profile is used, and if
 * it is missing or under 21 the user is asked to enter a DOB.
 */
public class SSOAgeCheckActivity extends LoadingActivity {


    public static final String TAG_FEATURE_YCURL        = "SSO aged gated feature ycurl";

    FontTextView submit;
    FontTextView description;
    LinearLayout birthdayLayout;
    DatePicker datepicker;
    private YCUrl gatedFeatureYCUrl;
    private ProfileData profile;
    /**
     * Only ever set to true in this class, so every onResume repeats the profile request.
     */
    private boolean requestAge = true;

    private void bind(){
        birthdayLayout = findViewById(R.id.sso_age_gate_enter_birthdate_layout);
        datepicker = findViewById(R.id.sso_age_gate_date_picker);
        submit = findViewById(R.id.button_text);
        description = findViewById(R.id.sso_age_gate_description);

       // Binding must follow setContentView in populateViews, since the lookups search the
       // inflated layout; a click on button_text calls submitClick.
       ButterKnife2.OnClick(this, R.id.button_text, (this::submitClick));
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(getIntent().hasExtra(TAG_FEATURE_YCURL)){
            gatedFeatureYCUrl = new YCUrl(getIntent().getStringExtra(TAG_FEATURE_YCURL));
        }

        if(gatedFeatureYCUrl == null){
            Log.e("SSOAgeCheck", "No feature to age check");
            this.finish();
        }
        requestAge = true;
    }

    @Override
    public void onResume(){
        super.onResume();
        if(requestAge){
            // request the profile to determine the user's age
            showLoadingSpinner();
            if(BelravelAccountManager.isAccountLinked(AuthenticationType.FACEBOOK)){
                // Only care about minimum age range
                BelravelAccountManager.getProfileSegment("FACEBOOK", new BelravelAccountManager.AccountRequestListener() {
                    @Override
                    public void onSuccess(AccountRequestType requestType, Object response) {
                        // Only a GET_PROFILE_SEGMENT response is handled; any other request type
                        // leaves the spinner showing.
                        if(requestType.equals(AccountRequestType.GET_PROFILE_SEGMENT)){

                            // The minimum of the Facebook age range decides: a minimum of 18
                            // denies access, while 21 or more launches the feature.
                            if(( (ProfileData) response).getFacebookAgeRangeMin() < 21)
                                denyAccess();
                            else
                                launchFeature();
                        }
                    }

                    @Override
                    public void onFailure(AccountRequestType requestType, int errorCode, SSOErrorResponse error) {
                        if (requestType.equals(AccountRequestType.GET_PROFILE_SEGMENT)) {
                            showDOBEntryFields();
                        }
                    }
                },false);
            }
            else {
                BelravelAccountManager.getBasicUserProfile(new BelravelAccountManager.AccountRequestListener() {
                    @Override
                    public void onSuccess(AccountRequestType requestType, Object response) {
                        if(requestType.equals(AccountRequestType.GET_PROFILE_SEGMENT)){
                            profile = (ProfileData) response;
                            String dob = profile.getDob();

                            // A missing DOB, one that fails ISO 8601 parsing (the exception is
                            // only printed, leaving _dob null), or one under 21 all lead to date
                            // entry rather than a denial, so the user can still enter a date.
                            if(TextUtils.isEmpty(dob)){
                                showDOBEntryFields();
                                return;
                            }

                            Date _dob = null;
                            //Parse date
                            try {
                                _dob = DateFormatter.DATE_FORMATTER_ISO_8601.parse(dob);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            //If date is 21 or over
                            if(_dob != null && isUser21(_dob)){
                                launchFeature();
                            }
                            else{
                                showDOBEntryFields();
                            }

                        }
                    }

                    @Override
                    public void onFailure(AccountRequestType requestType, int errorCode, SSOErrorResponse error) {
                        if(requestType.equals(AccountRequestType.GET_PROFILE_SEGMENT)){
                            showDOBEntryFields();
                        }
                    }
                });
            }
        }
    }


    private void launchFeature(){
        // Posting to mainHandler keeps the spinner and view changes on the handler's thread,
        // whichever thread the account listener runs on.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                hideSpinner();
                YCUrlResolver.get().resolveUrl(gatedFeatureYCUrl, SSOAgeCheckActivity.this, URLResolver.LaunchType.REPLACE_TOP);
            }
        });

    }

    private void denyAccess(){
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Hiding the picker and submit button while showing the layout with the denied
                // text leaves no way to submit another date on this screen.
                datepicker.setVisibility(View.GONE);
                submit.setVisibility(View.GONE);
                description.setText(R.string.sso_age_gate_denied);
                birthdayLayout.setVisibility(View.VISIBLE);
                hideSpinner();
            }
        });
    }

    private void showDOBEntryFields(){
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                birthdayLayout.setVisibility(View.VISIBLE);
                hideSpinner();
            }
        });
    }



    @Override
    public void populateViews() {
        this.setContentView(R.layout.sso_age_gate_activity);
        bind();
        Calendar today = Calendar.getInstance();
        // The listener is null because the picked date is read only when submit is clicked.
        datepicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), null);
        submit.setText(R.string.sso_age_gate_submit_btn_txt);
    }

    @Override
    protected void populate() {

    }

    @Override
    public boolean shouldAutoupdate() {
        return false;
    }

    /**
     * These overrides return false, zero or empty; the data for this screen comes from the
     * BelravelAccountManager calls in onResume.
     */
    @Override
    protected boolean loadRequired() {
        return false;
    }

    @Override
    protected int getLoadingPath() {
        return 0;
    }

    @Override
    protected String getLoadingUrl() {
        return "";
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        return false;
    }

    @Override
    protected boolean usesRefreshButton() {
        return false;
    }


    private boolean isUser21(Date date){
        Calendar selectedDateCal = Calendar.getInstance();
        selectedDateCal.setTime(date);
        // Adding 21 years to the birth date and then clearing the time gives midnight of the 21st
        // birthday, and the user passes once now is after it. So someone born exactly 21 years ago
        // today passes, and someone born a day later fails.
        selectedDateCal.add(Calendar.YEAR, 21);
        // HOUR_OF_DAY is the 24-hour field, so the time is set to midnight. Milliseconds are
        // cleared as well.
        selectedDateCal.set(Calendar.HOUR_OF_DAY, 0);
        selectedDateCal.set(Calendar.MINUTE, 0);
        selectedDateCal.set(Calendar.SECOND, 0);
        selectedDateCal.set(Calendar.MILLISECOND, 0);

        return selectedDateCal.getTime().getTime() < System.currentTimeMillis();
    }

    public void submitClick(){
        // Starts from now and replaces only the year, month and day, leaving isUser21 to clear the
        // time. With the picker still on today, the threshold lies 21 years ahead, so the result
        // is a denial.
        Calendar selectedDateCal = Calendar.getInstance();
        selectedDateCal.set(Calendar.YEAR, datepicker.getYear());
        selectedDateCal.set(Calendar.MONTH, datepicker.getMonth());
        selectedDateCal.set(Calendar.DAY_OF_MONTH, datepicker.getDayOfMonth());


        if(isUser21(selectedDateCal.getTime())){
            launchFeature();
        }else{
            denyAccess();
        }

    }

}
