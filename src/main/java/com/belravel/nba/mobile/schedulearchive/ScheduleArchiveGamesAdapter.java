/*
 * Shows archived schedule entries in a RecyclerView, where each entry is either a game row or an
 * inline ad row. setGamesList copies the supplied list and refreshes everything. For each
 * position, getItemViewType picks the layout, onCreateViewHolder inflates it, and the holder's
 * bind fills it by checking the entry's own isInlineAd flag. Game rows put the stored team and the
 * game's opponent on the home or away side according to the game's home flag, and the type code
 * decides which text lines show. bind relies on the context and app id captured at attach time,
 * and on a team given through setHomeTeam.
 */
package com.belravel.nba.mobile.schedulearchive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.ads.AdsHelper;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingInlineAdView;
import com.belravel.nba.mobile.schedulearchive.model.GamesData;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ScheduleArchiveGamesAdapter extends RecyclerView.Adapter<ScheduleArchiveGamesAdapter.SteelersGameViewHolder> {

    /**
     * View type codes returned by getItemViewType and passed into the holder, so the holder looks
     * up only the views that exist in the matching layout.
     */
    private static final int ITEM_TYPE_GAME = 1;
    private static final int ITEM_TYPE_AD = 2;
    /**
     * The adapter's own copy of the rows; null until setGamesList is first called, and
     * getItemCount treats that as zero rows.
     */
    private List<GamesData.Game> mGamesList;
    /**
     * Taken from the RecyclerView at attach time and used by bind for Glide, resource strings,
     * activity launches and the consent lookup; null before attachment.
     */
    private Context mContext;
    /**
     * Application id read from resources on attach and sent with every inline ad click event.
     */
    private String appId;
    /**
     * The team the schedule belongs to; bind places it on the home or away side by each game's
     * home flag and shows its record on bye rows, so it must be set before game rows are bound.
     */
    private GamesData.Team mHomeTeam;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();

        appId = mContext.getString(R.string.app_id);
    }

    @NonNull
    @Override
    public SteelersGameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // The ad type code inflates the inline ad layout; every other code, ITEM_TYPE_GAME
        // included, inflates the game row layout.
        if (viewType == ITEM_TYPE_AD) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.media_inline_ad, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_game_schedulearchive, parent, false);
        }
        // The view type goes into the holder so its constructor looks up only the views of the
        // inflated layout.
        return new SteelersGameViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull SteelersGameViewHolder holder, int position) {
        // bind chooses between ad and game by the entry itself, which agrees with the view type
        // getItemViewType chose for the same position.
        holder.bind(mGamesList.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (mGamesList != null) {
            return mGamesList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is an inline ad, the last one included, is reported as an ad row.
        if (mGamesList != null && position < mGamesList.size()) {
            GamesData.Game game = mGamesList.get(position);
            if (game.isInlineAd()) {
                return ITEM_TYPE_AD;
            }
        }
        // A null list or an out-of-range position falls back to the game type.
        return ITEM_TYPE_GAME;
    }

    public void setGamesList(List<GamesData.Game> gamesList) {
        // Copies the caller's list, so the caller's later changes don't reach the adapter until
        // this is called again; a null argument throws here.
        mGamesList = new ArrayList<>(gamesList);
        // Full refresh: every visible row is rebound, with no per-item change animation.
        notifyDataSetChanged();
    }

    public void setHomeTeam(GamesData.Team mHomeTeam) {
        // Triggers no refresh, so rows that are already bound keep the previous team until they
        // are rebound, for example after a later setGamesList.
        this.mHomeTeam = mHomeTeam;
    }

    /**
     * Holds the views of one row for either layout; the fields that belong to the other layout
     * stay null.
     */
    class SteelersGameViewHolder extends RecyclerView.ViewHolder {
        private TextView mVenueTextView;
        private TextView mGameStateTextView;
        private ImageView mCaretImageView;
        private ImageView mAwayLogoImageView;
        private TextView mAwayCityTextView;
        private TextView mAwayNameTextView;
        private TextView mAwayExtraTextView;
        private ImageView mHomeLogoImageView;
        private TextView mHomeCityTextView;
        private TextView mHomeNameTextView;
        private TextView mHomeExtraTextView;
        private TextView mTopTextView;
        private TextView mMiddleTextView;
        private TextView mBottomTextView;
        private TextView mWeekTextView;
        private TextView mTVTextView;
        private CardView mButton;
        private TextView mButtonTextView;
        private ImageView adImage;
        private AdManagerAdView adView;
        private int viewType;

        SteelersGameViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            if (viewType == ITEM_TYPE_AD) {
                adImage = itemView.findViewById(R.id.ad_image);
                // The field is still null in a new holder, so each ad holder creates its own
                // banner view here, and bind later inserts it into the row.
                if (adView == null) {
                    adView = new AdManagerAdView(itemView.getContext());
                }
            } else {
                mVenueTextView = itemView.findViewById(R.id.venue);
                mGameStateTextView = itemView.findViewById(R.id.game_state);
                mCaretImageView = itemView.findViewById(R.id.caret);
                mAwayLogoImageView = itemView.findViewById(R.id.away_logo);
                mAwayCityTextView = itemView.findViewById(R.id.away_city);
                mAwayNameTextView = itemView.findViewById(R.id.away_name);
                mAwayExtraTextView = itemView.findViewById(R.id.away_extra);
                mHomeLogoImageView = itemView.findViewById(R.id.home_logo);
                mHomeCityTextView = itemView.findViewById(R.id.home_city);
                mHomeNameTextView = itemView.findViewById(R.id.home_name);
                mHomeExtraTextView = itemView.findViewById(R.id.home_extra);
                mTopTextView = itemView.findViewById(R.id.top_text_view);
                mMiddleTextView = itemView.findViewById(R.id.middle_text_view);
                mBottomTextView = itemView.findViewById(R.id.bottom_text_view);
                mWeekTextView = itemView.findViewById(R.id.week_text_view);
                mTVTextView = itemView.findViewById(R.id.tv_text_view);
                mButton = itemView.findViewById(R.id.button);
                // The label is looked up inside the button card rather than in the whole row.
                mButtonTextView = mButton.findViewById(R.id.button_text);
            }
        }

        void bind(final GamesData.Game game, int position) {
            // Ad rows: a non-empty image_url shows a static image ad with its own click handling,
            // otherwise a network banner is requested using the ad's doubleclick_id.
            if(game.isInlineAd()) {
                if (!game.ad.image_url.isEmpty()) {
                    // Both visibilities are set on each bind because a recycled holder may have
                    // last shown the other kind of ad.
                    adImage.setVisibility(View.VISIBLE);
                    adView.setVisibility(View.GONE);
                    Glide.with(mContext).load(game.ad.image_url).into(adImage);
                    // When the row view reports its own analytics, it is tagged with the screen
                    // key, the ad id and the adapter position as a string.
                    if (itemView instanceof AnalyticsReportingInlineAdView) {
                        ((AnalyticsReportingInlineAdView) itemView).major = "SCHED_ARCHIVE";
                        ((AnalyticsReportingInlineAdView) itemView).typeMinor = game.ad.id;
                        ((AnalyticsReportingInlineAdView) itemView).position = String.valueOf(position);
                    }
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsManager.registerInlineClickEvent("SCHED_ARCHIVE", null, game.ad.id, appId);
                            // A click always registers the analytics event but opens something
                            // only when a clickthrough URL exists; URLs starting with http, https
                            // included, open the in-app web screen, and other URLs are resolved to
                            // an intent without launching; a null intent opens nothing.
                            if (!TextUtils.isEmpty(game.ad.clickthrough_url)) {
                                Intent intent = null;
                                if (game.ad.clickthrough_url.startsWith("http")) {
                                    intent = new Intent(mContext, WebActivity.class);
                                    intent.putExtra("YinzMenuActivity url param", game.ad.clickthrough_url);
                                    intent.putExtra("YinzMenuActivity title param", game.ad.title);
                                    intent.putExtra("YinzMenuActivity major res param", "AD_WEB");
                                    intent.putExtra("YinzMenuActivity minor res param", game.ad.id);
                                } else {
                                    intent = YCUrlResolver.get().intentForUrl(game.ad.clickthrough_url, mContext, URLResolver.LaunchType.DO_NOT_LAUNCH);
                                }
                                if (intent != null)
                                    mContext.startActivity(intent);
                            }
                        }
                    });
                } else {
                    // Clears any click listener left over from an image ad that was bound to this
                    // holder earlier.
                    itemView.setOnClickListener(null);
                    adImage.setVisibility(View.GONE);
                    adView.setVisibility(View.VISIBLE);
                    // The size is set only while it is still null and the view's context is an
                    // Activity, and the unit id only while it is null, so later binds of the same
                    // holder keep the values from the first banner.
                    if(adView.getAdSize() == null && adView.getContext() instanceof Activity) {
                        adView.setAdSizes(AdsHelper.getDFPInlineAdaptiveBannerAdSize((Activity) adView.getContext()));
                    }
                    if(adView.getAdUnitId() == null) {
                        adView.setAdUnitId(game.ad.doubleclick_id);
                    }
                    // Removing and re-adding the banner keeps exactly one copy in the row across
                    // rebinds, appended last with full-size params; the cast expects the ad
                    // layout's root to be a LinearLayout.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    ( (LinearLayout) itemView).removeView(adView);
                    ( (LinearLayout) itemView).addView(adView, params);

                    AdManagerAdRequest.Builder admobRequestBuilder = new AdManagerAdRequest.Builder();
                    Bundle admobNetworkExtras = new Bundle();
                    // npa is "0" when AdMob consent is granted and "1" otherwise, which asks for
                    // non-personalized ads.
                    admobNetworkExtras.putString("npa", YCConsentManager.getInstance(mContext).getAdMobConsentStatus() ? "0" : "1");
                    admobRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, admobNetworkExtras);
                    // A fresh request is made on every bind, including rebinds of the same row.
                    adView.loadAd(admobRequestBuilder.build());
                }
            } else {
                // Game rows first make every view visible again, because a recycled holder may
                // have hidden some of them for a bye week or a missing TV listing.
                mGameStateTextView.setVisibility(View.VISIBLE);
                // Tapping the state label or the caret opens the box score feature for this game's
                // id.
                mGameStateTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YCUrlResolver.get().resolveUrl("yc://feature/GT_BOX?id=" + game.id,mContext);
                    }
                });
                mCaretImageView.setVisibility(View.VISIBLE);
                mHomeLogoImageView.setVisibility(View.VISIBLE);
                mHomeCityTextView.setVisibility(View.VISIBLE);
                mHomeNameTextView.setVisibility(View.VISIBLE);
                mHomeExtraTextView.setVisibility(View.VISIBLE);
                mAwayLogoImageView.setVisibility(View.VISIBLE);
                mAwayCityTextView.setVisibility(View.VISIBLE);
                mAwayNameTextView.setVisibility(View.VISIBLE);
                mAwayExtraTextView.setVisibility(View.VISIBLE);
                mWeekTextView.setVisibility(View.VISIBLE);
                mTVTextView.setVisibility(View.VISIBLE);

                mVenueTextView.setText(game.venue.toUpperCase());
                // Corner label from the type code: S gives PREVIEW, F gives RECAP, C gives BOX
                // SCORE, and any other code, B included, gives an empty label.
                mGameStateTextView.setText(typeToTopCornerText(game.type).toUpperCase());

                Picasso.get().load("https://app-resources.example/common/mask_icons_android/icon_caret.png").into(mCaretImageView);
                mGameStateTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YCUrlResolver.get().resolveUrl("yc://feature/GT_BOX?id=" + game.id, mContext);
                    }
                });
                mCaretImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YCUrlResolver.get().resolveUrl("yc://feature/GT_BOX?id=" + game.id, mContext);
                    }
                });

                // Example: with game.home true, the stored team fills the home side and
                // game.opponentTeam the away side; with home false they swap, so opponentTeam can
                // hold the stored team.
                GamesData.Team homeTeam = game.home ? mHomeTeam :
                        game.opponentTeam;
                GamesData.Team opponentTeam = game.home ? game.opponentTeam : mHomeTeam;

                // A logo loads only when LogoFactory returns a non-empty URL; otherwise the view
                // keeps whatever image the recycled holder last had.
                String logoUrl = LogoFactory.logoUrl(homeTeam.triCode, LogoFactory.BackgroundType.LIGHT);
                if (logoUrl != null && !logoUrl.isEmpty()) {
                    Picasso.get().load(logoUrl).into(mHomeLogoImageView);
                }
                mHomeCityTextView.setText(homeTeam.city.toUpperCase());
                mHomeNameTextView.setText(homeTeam.name);
                logoUrl = LogoFactory.logoUrl(opponentTeam.triCode, LogoFactory.BackgroundType.LIGHT);
                if (logoUrl != null && !logoUrl.isEmpty()) {
                    Picasso.get().load(logoUrl).into(mAwayLogoImageView);
                }

                mAwayCityTextView.setText(opponentTeam.city.toUpperCase());
                mAwayNameTextView.setText(opponentTeam.name);

                // The button shows only when the title is non-empty; its click target and label
                // are set per type below.
                if(game.buttonTitle != null && !game.buttonTitle.isEmpty())
                    mButton.setVisibility(View.VISIBLE);
                else
                    mButton.setVisibility(View.GONE);

                // A missing TV listing hides the label; the reset at the top of the next game bind
                // makes it visible again.
                if (game.tv != null && !game.tv.isEmpty()) {
                    mTVTextView.setText(game.tv.toUpperCase());
                } else {
                    mTVTextView.setVisibility(View.GONE);
                }

                // S rows show date, time and team records; F rows show the game state, date and
                // scores; C rows show period, clock and scores; B rows blank the matchup. Any
                // other code leaves these text views with their earlier values.
                switch (game.type) {
                    case "S":
                        mTopTextView.setVisibility(View.VISIBLE);
                        mMiddleTextView.setVisibility(View.VISIBLE);
                        mBottomTextView.setVisibility(View.GONE);
                        // Each parse has its own try, so a bad timestamp leaves only that text
                        // view unchanged and just prints the error.
                        try {
                            // if game.isTBA == true, the game start time is undetermined
                            if (game.isTBA) {
                                mMiddleTextView.setVisibility(View.GONE);
                            }
                            mTopTextView.setVisibility(View.VISIBLE);
                            mTopTextView.setText(DateFormatter.formatDate(DateFormatter.parseIso8601(game.timestamp), true).toUpperCase());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            mMiddleTextView.setText(DateFormatter.formatTime(DateFormatter.parseIso8601(game.timestamp), false));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        mWeekTextView.setText(game.week.toUpperCase());

                        // S rows put the team records in the extra slots, where F and C rows put
                        // the scores.
                        mHomeExtraTextView.setText(homeTeam.record);
                        mAwayExtraTextView.setText(opponentTeam.record);
                        mBottomTextView.setText(game.date);
                        mButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YCUrlResolver.get().resolveUrl(game.buttonYCURL,mContext);
                            }
                        });
                        mButtonTextView.setText(game.buttonTitle.trim());
                        break;
                    case "F":
                        mTopTextView.setVisibility(View.GONE);
                        mMiddleTextView.setVisibility(View.VISIBLE);
                        mBottomTextView.setVisibility(View.VISIBLE);
                        // The middle line shows the state text upper-cased, and the bottom line
                        // the date parsed from the timestamp.
                        mMiddleTextView.setText(game.gameState.toUpperCase());

                        try {
                            mBottomTextView.setText(DateFormatter.formatDate(DateFormatter.parseIso8601(game.timestamp), true).toUpperCase());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        mWeekTextView.setText(game.week.toUpperCase());

                        mHomeExtraTextView.setText(game.homeScore);
                        mAwayExtraTextView.setText(game.awayScore);
                        mButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YCUrlResolver.get().resolveUrl(game.buttonYCURL,mContext);
                            }
                        });
                        mButtonTextView.setText(game.buttonTitle.trim());
                        break;
                    case "C":
                        mTopTextView.setVisibility(View.GONE);
                        mMiddleTextView.setVisibility(View.VISIBLE);
                        mBottomTextView.setVisibility(View.VISIBLE);
                        // The period shorthand and clock take the place of the date and time
                        // lines.
                        mMiddleTextView.setText(game.quarterShorthand);
                        mBottomTextView.setText(game.clock);
                        mWeekTextView.setText(game.week.toUpperCase());

                        mHomeExtraTextView.setText(game.homeScore);
                        mAwayExtraTextView.setText(game.awayScore);
                        mButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YCUrlResolver.get().resolveUrl(game.buttonYCURL,mContext);
                            }
                        });
                        mButtonTextView.setText(game.buttonTitle.trim());
                        break;
                    case "B":
                        // Bye rows hide the team views with INVISIBLE rather than GONE, so the row
                        // keeps its size; the caret and state label are hidden as well, so the box
                        // score links can't be tapped.
                        mVenueTextView.setText(mContext.getResources().getString(R.string.bye_week_upper));
                        mGameStateTextView.setVisibility(View.INVISIBLE);
                        mCaretImageView.setVisibility(View.INVISIBLE);
                        mHomeLogoImageView.setVisibility(View.INVISIBLE);
                        mHomeCityTextView.setVisibility(View.INVISIBLE);
                        mHomeNameTextView.setVisibility(View.INVISIBLE);
                        mHomeExtraTextView.setVisibility(View.INVISIBLE);
                        mAwayLogoImageView.setVisibility(View.INVISIBLE);
                        mAwayCityTextView.setVisibility(View.INVISIBLE);
                        mAwayNameTextView.setVisibility(View.INVISIBLE);
                        mAwayExtraTextView.setVisibility(View.INVISIBLE);
                        mWeekTextView.setVisibility(View.VISIBLE);
                        mMiddleTextView.setVisibility(View.VISIBLE);
                        mBottomTextView.setVisibility(View.VISIBLE);
                        mTopTextView.setVisibility(View.GONE);
                        mWeekTextView.setText(game.week.toUpperCase());
                        mMiddleTextView.setText(mContext.getResources().getString(R.string.bye_upper));
                        // Shows the stored team's record, so setHomeTeam must have supplied a team
                        // before a bye row is bound.
                        mBottomTextView.setText(mHomeTeam.record);
                        break;
                }
            }
        }

        /**
         * Maps a type code to the corner label; unknown codes return an empty string, which stays
         * empty when upper-cased.
         */
        private String typeToTopCornerText(String type) {
            switch (type) {
                case "S":
                    return "PREVIEW";
                case "F":
                    return "RECAP";
                case "C":
                    return "BOX SCORE";
                default:
                    return "";
            }
        }
    }
}
