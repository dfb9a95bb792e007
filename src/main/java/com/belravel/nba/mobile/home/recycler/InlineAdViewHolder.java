/*
 * Binds an inline ad item into a card, showing either a static image loaded with Glide or a Google
 * Ad Manager banner placed inside the card's LinearLayout. bind first copies reporting fields onto
 * the card, then runs an image-or-plain-banner branch, then a second branch that shows
 * "doubleclick" ads with an adaptive size and consent extras, or repeats the image display. The
 * banner view, its size, its unit id and the loaded flag live on the holder and persist across
 * rebinds. A click listener logs the click and opens the ad's link.
 */
package com.belravel.nba.mobile.home.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.belravel.common.android.ads.AdsHelper;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.recycler.Bindable;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingInlineAdView;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

class InlineAdViewHolder extends Bindable<MediaItem> {
    public static final String TAG = InlineAdViewHolder.class.getSimpleName();
    ImageView adImage;
    private AdManagerAdView adView;
    private View cardView;
    /**
     * Set in onAdLoaded and never reset, so after one successful load every later bind of this
     * holder skips loadAd.
     */
    private boolean alreadyLoadedDfpAdWhyWeHaveToTrackThisIDoNotKnow = false;

    private void bind(View view) {
        adImage = view.findViewById(R.id.ad_image);
    }

    InlineAdViewHolder(View itemView) {
        super(itemView);
        cardView = itemView;
        bind(itemView);

        // adView is always null here, so each holder creates its own banner view; bind attaches it
        // to the card later.
        if (adView == null) {
            adView = new AdManagerAdView(itemView.getContext());
        }
    }

    @Override
    public void bind(MediaItem item) {
        if (!item.isInlineAd) {
            return;
        }

        // Only cards inflated as AnalyticsReportingInlineAdView receive these reporting values;
        // other card roots skip them.
        if (cardView instanceof AnalyticsReportingInlineAdView) {
            ((AnalyticsReportingInlineAdView) cardView).major = item.getResourceMajor();
            ((AnalyticsReportingInlineAdView) cardView).typeMinor = item.ad.id;
            ((AnalyticsReportingInlineAdView) cardView).position = String.valueOf(item.getResourceMinor());
            ((AnalyticsReportingInlineAdView) cardView).isDFPAd = (item.ad.doubleclick_id != null);
        }

        // Handling image ad
        if (!item.ad.image_url.isEmpty()) {

            adView.setVisibility(View.GONE);
            adImage.setVisibility(View.VISIBLE);

            Glide.with(adImage.getContext())
                    .load(item.ad.image_url)
                    .into(adImage);

        } else if (item.ad.doubleclick_id != null && !"doubleclick".equals(item.ad.type)) {
            // Reached with no image but a doubleclick id on an ad whose type is not "doubleclick":
            // a fixed BANNER size and a plain AdRequest without consent extras.
            adImage.setVisibility(View.GONE);
            adView.setVisibility(View.VISIBLE);


            // Size and unit id are set only while unset, so a recycled holder keeps its first size
            // and unit id even when a later item has a different doubleclick_id.
            if (adView.getAdSize() == null) {
                adView.setAdSize(AdSize.BANNER);
            }

            if (adView.getAdUnitId() == null) {
                adView.setAdUnitId(item.ad.doubleclick_id);
            }

            // Removing then re-adding leaves adView in the card exactly once, as its last child
            // filling it; the casts require the card root to be a LinearLayout.
            final LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ((LinearLayout) cardView).removeView(adView);
            ((LinearLayout) cardView).addView(adView, lparams);

            AdRequest adRequest = new AdRequest.Builder().build();

            adView.setAdListener(new AdListener() {
                                     @Override
                                     public void onAdLoaded() {
                                         super.onAdLoaded();
                                         alreadyLoadedDfpAdWhyWeHaveToTrackThisIDoNotKnow = true;
                                     }
                                 }
            );

            if (!alreadyLoadedDfpAdWhyWeHaveToTrackThisIDoNotKnow) {
                adView.loadAd(adRequest);
            }

        }

        // Handling Google Ad
         if (item.ad.type.equals("doubleclick")) {
            // This check runs whatever the first branch did, so a "doubleclick" ad with both an
            // image_url and an id shows the image first and then switches to the banner here.
            if (item.ad.doubleclick_id != null) {

                adImage.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);

                // The adaptive size is used only when no size is set and the view's context is an
                // Activity; a size set earlier, such as BANNER from the first branch, is kept.
                if (adView.getAdSize() == null && adView.getContext() instanceof Activity) {
                    adView.setAdSizes(AdsHelper.getDFPInlineAdaptiveBannerAdSize((Activity) adView.getContext()));
                }

                if (adView.getAdUnitId() == null) {
                    adView.setAdUnitId(item.ad.doubleclick_id);
                }

                final LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                ((LinearLayout) cardView).removeView(adView);
                ((LinearLayout) cardView).addView(adView, lparams);

                AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder() ;

                Bundle extras = new Bundle();
                // npa is "0" when the consent manager returns true and "1" otherwise, which asks
                // the AdMob adapter for non-personalized ads.
                extras.putString("npa", YCConsentManager.getInstance(adView.getContext()).getAdMobConsentStatus() ? "0" : "1");
                adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                adView.setAdListener(new AdListener() {
                                         @Override
                                         public void onAdLoaded() {
                                             super.onAdLoaded();
                                             alreadyLoadedDfpAdWhyWeHaveToTrackThisIDoNotKnow = true;
                                         }
                                     }
                );
                // Loads only while no banner has loaded yet for this holder.
                if (!alreadyLoadedDfpAdWhyWeHaveToTrackThisIDoNotKnow) {
                    adView.loadAd(adRequestBuilder.build());
                }
            }
        } else if (!item.ad.image_url.isEmpty()) {
             // For other ad types with an image, this repeats the image display from the first
             // branch; isDFPAd keeps the value set at the top of bind.
             adView.setVisibility(View.GONE);
             adImage.setVisibility(View.VISIBLE);

             Glide.with(adImage.getContext())
                     .load(item.ad.image_url)
                     .into(adImage);
             if (cardView instanceof AnalyticsReportingInlineAdView) {
                 ((AnalyticsReportingInlineAdView) cardView).major = item.getResourceMajor();
                 ((AnalyticsReportingInlineAdView) cardView).typeMinor = item.ad.id;
                 ((AnalyticsReportingInlineAdView) cardView).position = String.valueOf(item.getResourceMinor());
             }
        }
        // Replaced on every bind so a recycled card reports and opens the item it now shows.
        cardView.setOnClickListener(new OnAdClick(cardView.getContext(), item));

        //if our layout manager is a staggered grid layout manager then we want this particular item, if an add, to span all columns.
        if (this.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }

    private static class OnAdClick implements View.OnClickListener {
        private MediaItem mItem;
        private Context mContext;

        private OnAdClick(Context context, MediaItem item) {
            mItem = item;
            mContext = context;
        }

        @Override
        public void onClick(View v) {
            // Logged before the URL check, so the click is reported even when clickthrough_url is
            // empty and nothing opens.
            AnalyticsManager.registerInlineClickEvent(mContext.getResources().getString(R.string.analytics_res_major_media), null, mItem.ad.id, mContext.getResources().getString(R.string.app_id));
            if (!TextUtils.isEmpty(mItem.ad.clickthrough_url)) {
                Intent intent = null;

                // Any URL starting with http, https included, opens in WebActivity with the URL,
                // title, an AD_WEB major and the ad id as extras; other URLs go to the resolver.
                if (mItem.ad.clickthrough_url.startsWith("http")) {
                    intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("YinzMenuActivity url param", mItem.ad.clickthrough_url);
                    intent.putExtra("YinzMenuActivity title param", mItem.ad.title);
                    intent.putExtra("YinzMenuActivity major res param", "AD_WEB");
                    intent.putExtra("YinzMenuActivity minor res param", mItem.ad.id);
                } else {
                    intent = YCUrlResolver.get().intentForUrl(mItem.ad.clickthrough_url, mContext, URLResolver.LaunchType.DO_NOT_LAUNCH);
                }

                // A null intent from the resolver leaves the click without navigation.
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
        }
    }
}
