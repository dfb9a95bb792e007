/*
 * Shows the signed-in user's profile for editing and saves changed names back. onCreate binds the
 * views, shows a spinner and requests the basic profile; when it arrives, loadProfile stores it,
 * hides the spinner and fills the picture, name fields and read-only email. Saving validates the
 * names, copies them into the stored ProfileData and sends it through
 * Profile.updateProfileObservable on an IO thread, finishing with RESULT_OK on success. Picking a
 * picture only changes the image shown on screen.
 */
package com.belravel.nba.mobile.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfileActivity extends YinzMenuActivity {

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to recognise
     * the photo picker's reply.
     */
    private final static int SELECT_PHOTO = 1241;

    ImageView mProfilePicImageView;
    EditText mFirstNameEditText;
    EditText mLastNameEditText;
    TextView mEmailAddressText;
    TextView mForgotPasswordText;
    Button mSaveButton;

    /**
     * Null until loadProfile runs; onSaveButtonClick does nothing while it is null, so a tap
     * during loading or after a failed load is ignored.
     */
    private ProfileData mProfileData;
    private Profile mProfile;
    private Subscription mSubscription;
    /**
     * Held so onDestroy can cancel a save that is still in flight.
     */
    private Subscription mUpdateSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // bind must follow setContentView, since findViewById searches the layout set there and
        // would find no views before it.
        bind();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //Hide soft keyboard.

        showSpinner();//Show progress dialog

        BelravelAccountManager.getBasicUserProfile(new  BelravelAccountManager.AccountRequestListener(){
            @Override
            public void onSuccess(AccountRequestType type, Object requestedData) {
                final ProfileData data = (ProfileData) requestedData;
                // View work is posted with runOnUiThread, which runs it at once when already on
                // the main thread and otherwise queues it there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadProfile(data);
                    }
                });

            }

            @Override
            public void onFailure(AccountRequestType type, int errorCode, final SSOErrorResponse ssoErrorResponse) {
                // On failure the spinner is hidden and the error popup is shown.
                ProfileActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideSpinner();
                        // Title and message are read from SSOErrorResponse's static fields.
                        Popup.popup(ProfileActivity.this, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage);
                    }
                });
            }
        });

    }

    private void bind(){
        mProfilePicImageView = findViewById(R.id.profile_pic);
        mFirstNameEditText = findViewById(R.id.first_name);
        mLastNameEditText = findViewById(R.id.last_name);
        mEmailAddressText = findViewById(R.id.email_address);
        mForgotPasswordText = findViewById(R.id.forgot_password);
        mSaveButton = findViewById(R.id.save_button);

        mProfilePicImageView.setOnClickListener(view -> OnProfilePicClick());
        mForgotPasswordText.setOnClickListener(view -> OnForgotPasswordClick());
        mSaveButton.setOnClickListener(view -> onSaveButtonClick());
    }

    private void loadProfile(ProfileData data){
        this.mProfileData = data;
        hideSpinner();
        String profileValue = data.getProfileImage();
        // Picasso loads the picture only for a non-empty image URL; otherwise the view keeps
        // whatever image the layout gives it.
        if(!TextUtils.isEmpty(profileValue)){
            Picasso.get().load(profileValue).into(mProfilePicImageView);
        }

        mFirstNameEditText.setText(mProfileData.getFirst());
        mLastNameEditText.setText(mProfileData.getLast());
        mEmailAddressText.setText(mProfileData.getEmail());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each subscription still active is cancelled so its observer does not touch views of a
        // destroyed activity.
        if(mSubscription!=null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
        if(mUpdateSubscription!=null && !mUpdateSubscription.isUnsubscribed()){
            mUpdateSubscription.unsubscribe();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request with a returned Intent is handled; anything else goes straight
        // to the superclass.
        if (requestCode == SELECT_PHOTO && data != null) {
            try {
                Uri selectedImage = data.getData();
                if(selectedImage != null){
                    InputStream imageStream = getContentResolver().openInputStream(selectedImage);
                    if(imageStream != null){
                        // The bitmap is decoded at full size and only shown; mProfileData is not
                        // changed, so saving does not send the picked image.
                        Bitmap selectedBitmap = BitmapFactory.decodeStream(imageStream);
                        imageStream.close();
                        if(selectedBitmap != null){
                            mProfilePicImageView.setImageBitmap(selectedBitmap);
                        }
                    }
                }
            } catch (IOException e) {
                // IOException also covers the FileNotFoundException that openInputStream throws
                // for an unreadable URI; the error is logged and the old image stays.
                DLog.e(e.getMessage(), e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    void OnProfilePicClick() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, SELECT_PHOTO);
    }

    void OnForgotPasswordClick(){
        startActivity(new Intent(this, WebActivity.class));
    }

    void onSaveButtonClick(){
        if(mProfileData != null){
            if (isValidated()) {
                showSpinner();
                // The names are written into mProfileData before the request, so after a failed
                // save the held record already carries the edited names.
                mProfileData.setFirst(mFirstNameEditText.getText().toString(), "USER");
                mProfileData.setLast(mLastNameEditText.getText().toString(), "USER");
                // The update runs on an IO thread and its result is delivered on the main thread,
                // where hiding the spinner, showing a toast and finishing can be done.
                mUpdateSubscription = Profile.updateProfileObservable(mProfileData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Profile>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the screen stays open so the user can tap save again.
                                hideSpinner();
                                Toast.makeText(ProfileActivity.this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(Profile profile) {
                                hideSpinner();
                                // RESULT_OK tells a caller that started this screen for a result
                                // that the save succeeded.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });
            }
        }
    }


    private boolean isValidated() {
        // First name is checked before last name and only the first empty one gets a popup;
        // isEmpty does not trim, so a name made of spaces passes.
        if(TextUtils.isEmpty(mFirstNameEditText.getText().toString())){
            Popup.popup(this, "Invalid Details", "Please fill in the First Name");
            return false;
        }else if(TextUtils.isEmpty(mLastNameEditText.getText().toString())){
            Popup.popup(this, "Invalid Details", "Please fill in the Last Name");
            return false;
        }
        return true;
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }
}
