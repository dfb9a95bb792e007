/*
 * Shows the policy text from a string resource in a view-bound layout, titled with the settings
 * label.
 */
package com.belravel.nba.mobile.privacy;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.belravel.nba.mobileapp.R;
import com.belravel.nba.mobileapp.databinding.PrivacyPolicyActivityBinding;

/** The built-in privacy policy, shown from the settings when no privacy URL is configured. */
public class PrivacyPolicyActivity extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_privacy_policy);
        PrivacyPolicyActivityBinding binding = PrivacyPolicyActivityBinding.inflate(getLayoutInflater());
        // The text comes from a string resource, so changing the policy means changing that
        // resource.
        binding.privacyPolicyText.setText(R.string.MORE_DESCRIPTION_PRIVACY);
        setContentView(binding.getRoot());
    }
}
