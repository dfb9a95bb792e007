/*
 * Builds a profile landing screen from a JSON configuration: a header with the user's display
 * name, a row of social icons and a list of feature items, each opening its action link through
 * YCUrlResolver. The configuration location comes from the launching Intent or from a string
 * resource and is handed to the RxLoadingActivity base through getFullUrlObservable. The resulting
 * String reaches onDataAvailable, which parses it with Gson into ProfileConfig and inflates the
 * views. Social entries without a recognised link are dropped, and features are dropped when their
 * platform string lacks "a".
 */
package com.belravel.nba.mobile.profile;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;
import com.belravel.nba.mobileapp.databinding.ActivityProfileLandingBinding;
import com.belravel.nba.mobileapp.databinding.LayoutProfileLandingItemBinding;

import java.util.concurrent.Callable;

import rx.Observable;

public class ProfileLandingActivity extends RxLoadingActivity<String> {

    /**
     * Intent extra keys; when they are absent, onCreate uses the title "PROFILE" and the
     * profile_config_url string.
     */
    public final static String ARG_TITLE = "Profile Landing Activity Title Argument";
    public final static String ARG_PATH = "Profile Landing Activity Path Argument";

    String path;
    ActivityProfileLandingBinding binding;
    YCUrlResolver resolver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title and path are set before super.onCreate, so they are already in place for anything
        // the base class reads during its own onCreate.
        if(getIntent().hasExtra(ARG_TITLE)){
            setTitle(getIntent().getStringExtra(ARG_TITLE));
        }else{
            setTitle("PROFILE");
        }

        if(getIntent().hasExtra(ARG_PATH)){
            path = getIntent().getStringExtra(ARG_PATH);
        }else{
            path = getString(R.string.profile_config_url);
        }
        super.onCreate(savedInstanceState);
        resolver = YCUrlResolver.get();
        // Inflated with the base frame as layout parent but not attached to it, then made the
        // content view.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_profile_landing, getFrame(), false);
        setContentView(binding.getRoot());
        binding.name.setText(BelravelAccountManager.getBestDisplayName());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDataAvailable(String json) {
        // Gson returns null for empty input, and then nothing is inflated and only the spinner is
        // hidden.
        ProfileConfig profileConfig = new Gson().fromJson(json, ProfileConfig.class);
        if(profileConfig != null){
            binding.profileItemHeader.setText(profileConfig.getProfileLabel());
            binding.socialItemHeader.setText(profileConfig.getSocialLabel());
            // A null or empty social list hides the row; otherwise the row is shown even if every
            // entry is then skipped.
            if(profileConfig.getSocials() != null && profileConfig.getSocials().size() > 0){
                binding.socialItems.setVisibility(View.VISIBLE);
                for(Social social: profileConfig.getSocials()){
                    YCUrl socialYcUrl = new YCUrl(social.getAction());
                    // Entries whose action is not a recognised link get no icon at all; the click
                    // handler checks the link again.
                    if(!socialYcUrl.isYCLink())
                        continue;
                    ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.layout_profile_landing_social_item, binding.socialItems, false);
                    // The social type doubles as the icon's accessibility label.
                    imageView.setContentDescription(social.getType());
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            YCUrl ycUrl = new YCUrl(social.getAction());
                            if(ycUrl.isYCLink()){
                                resolver.resolveUrl(ycUrl, view.getContext());
                            }
                        }
                    });
                    if(!TextUtils.isEmpty(social.getIconUrl())){
                        Picasso.get()
                                .load(social.getIconUrl())
                                .into(imageView);
                    }
                    binding.socialItems.addView(imageView);
                }
            }else{
                binding.socialItems.setVisibility(View.GONE);
            }

            if(profileConfig.getFeatures() != null && profileConfig.getFeatures().size() > 0){
                LayoutProfileLandingItemBinding lastItemBinding = null;
                for(int i=0; i<profileConfig.getFeatures().size();i++){
                    final Feature feature = profileConfig.getFeatures().get(i);
                    // A null platform shows the feature; otherwise the string must contain "a", so
                    // "ai" is shown and "i" is skipped.
                    if(feature.getPlatform() != null && !feature.getPlatform().contains("a"))
                        continue;

                    LayoutProfileLandingItemBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_profile_landing_item, binding.profileItems, false);
                    itemBinding.profileLandingItemTitle.setText(feature.getTitle());
                    // Unlike social entries, features with a non-link action are still shown, but
                    // tapping them does nothing.
                    itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            YCUrl ycUrl = new YCUrl(feature.getAction());
                            if(ycUrl.isYCLink()){
                                resolver.resolveUrl(ycUrl, view.getContext());
                            }
                        }
                    });
                    // A null icon URL skips the matcher and loads no icon.
                    if(feature.getIconUrl() == null || Patterns.WEB_URL.matcher(feature.getIconUrl()).matches()){//If the icon is a valid url, load the image from it.
                        if(!TextUtils.isEmpty(feature.getIconUrl())){
                            Picasso.get()
                                    .load(feature.getIconUrl())
                                    .into(itemBinding.profileLandingItemIcon);
                        }
                    }else{
                        //If url is not a valid path, load from resources.
                        int resId = ResourceCache.retrieveDrawableResourceId(this, feature.getIconUrl());
                        Drawable drawable;
                        if(resId != 0){
                            drawable = ContextCompat.getDrawable(this, resId);
                        }else{
                            drawable = ContextCompat.getDrawable(this, R.drawable.icon_generic);
                        }
                        if(drawable != null){
                            // Resource icons are tinted black before they are set on the item.
                            DrawableCompat.wrap(drawable).mutate();
                            DrawableCompat.setTint(drawable, ContextCompat.getColor(this, android.R.color.black));
                            itemBinding.profileLandingItemIcon.setImageDrawable(drawable);
                        }
                    }

                    // The divider is hidden on the last item actually shown.
                    lastItemBinding = itemBinding;

                    binding.profileItems.addView(itemBinding.getRoot());
                }
                // Null only when every feature was skipped, leaving no divider to hide.
                if(lastItemBinding != null)
                    lastItemBinding.profileLandingItemDivider.setVisibility(View.GONE);
            }
        }
        // Runs whether or not the config parsed to an object, so the spinner is hidden once data
        // has arrived.
        hideSpinner();
    }

    @Override
    protected Class<String> getClazz() {
        // The data type the base class works with; the JSON itself is parsed in onDataAvailable.
        return String.class;
    }

    @Override
    protected Observable<String> getFullUrlObservable() {
        // fromCallable reads path only when subscribed, so it emits the value set in onCreate.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                return path;
            }
        });
    }
}
