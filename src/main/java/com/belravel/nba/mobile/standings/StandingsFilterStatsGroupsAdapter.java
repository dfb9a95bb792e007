/*
 * Shows a scrolling list of standings groups, where each row is either a team standings table
 * (division, conference, playoff, league or competition) or an inline ad. setStatsGroupsList
 * supplies the rows and an optional map of header names, then asks for a full rebind.
 * getItemViewType maps each row's runtime class to a view type, and onCreateViewHolder inflates
 * the ad layout or the standings layout from that type. onBindViewHolder draws a
 * StandingsStatsTable into the row and hands the header name to the holder. The context and app id
 * are captured in onAttachedToRecyclerView, so rows are only drawn after the adapter is attached
 * to an activity that is a YinzActivity.
 */
package com.belravel.nba.mobile.standings;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.AdsHelper;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingInlineAdView;
import com.belravel.nba.mobile.standings.data.Competition;
import com.belravel.nba.mobile.standings.data.Conference;
import com.belravel.nba.mobile.standings.data.Division;
import com.belravel.nba.mobile.standings.data.League;
import com.belravel.nba.mobile.standings.data.Playoff;
import com.belravel.nba.mobile.standings.fragment.StandingsFilterFragment;
import com.belravel.nba.mobile.statistics.team.StandingsStatsTable;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;

public class StandingsFilterStatsGroupsAdapter extends RecyclerView.Adapter<StandingsFilterStatsGroupsAdapter.StandingsFilterItemViewHolder> {

    /**
     * The class of the element at each position decides its view type; while this is null the list
     * shows zero rows.
     */
    private ArrayList<StatsGroups> statsGroupsList;
    /**
     * Optional header text per group; when the map is null, every row gets an empty name and its
     * header is hidden.
     */
    HashMap<? extends StatsGroups, String> groupNameMap;

    /**
     * Captured on attach and used for binding, ad clicks and starting activities; it is null until
     * the adapter is attached.
     */
    private Context context;
    /**
     * Sent with inline ad click analytics.
     */
    private String appId;

    /**
     * Codes returned by getItemViewType; only ITEM_TYPE_AD selects a different layout, and all the
     * others share the standings row layout.
     */
    private static final int ITEM_TYPE_DIVISION = 1;
    private static final int ITEM_TYPE_CONFERENCE = 2;
    private static final int ITEM_TYPE_PLAYOFF = 3;
    private static final int ITEM_TYPE_LEAGUE = 4;
    private static final int ITEM_TYPE_COMPETITION = 5;
    private static final int ITEM_TYPE_AD = 6;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
        appId = context.getString(R.string.app_id);
    }

    @NonNull
    @Override
    public StandingsFilterItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Ad rows need the inline ad layout with its image view; every other type, including the
        // fallback type 0, gets the standings layout.
        if (viewType == ITEM_TYPE_AD) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_inline_ad, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_filterstandings, parent, false);
        }

        return new StandingsFilterItemViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull StandingsFilterItemViewHolder holder, int position) {
        // When the context is null or not a YinzActivity, nothing is bound and a recycled row
        // keeps its old content.
        if (context instanceof YinzActivity) {
            if (holder.getItemViewType() == ITEM_TYPE_DIVISION) {
                Division division = (Division) statsGroupsList.get(position);
                // A fresh table helper wraps the recycled item view on each bind, and clearTables
                // removes the previous group's rows before the new ones are added.
                StandingsStatsTable table = new StandingsStatsTable(context, (ViewGroup) holder.itemView, StandingsFilterFragment.StandingsTableType.FILTER);
                table.clearTables();
                // An index of -1 is passed when the app customization turns the standings divider
                // off.
                table.setDividerIndex(((YinzActivity) context).getAppCustomizations().useStandingsDivider() ? division.dividerIndex : -1);
                table.populateData(division.get(0), division.teams, true);

                // A group missing from the map yields null, which bind treats like an empty name
                // and hides the header.
                String name = groupNameMap != null ? groupNameMap.get(division) : "";
                holder.bind(division, name, position);
            }
            else if (holder.getItemViewType() == ITEM_TYPE_CONFERENCE) {
                Conference conference = (Conference) statsGroupsList.get(position);
                StandingsStatsTable table = new StandingsStatsTable(context, (ViewGroup) holder.itemView, StandingsFilterFragment.StandingsTableType.FILTER);
                table.clearTables();
                table.setDividerIndex(((YinzActivity) context).getAppCustomizations().useStandingsDivider() ? conference.dividerIndex : -1);
                // Conferences go through populateData_NEW with conf_teams, unlike the other group
                // types.
                table.populateData_NEW(conference.get(0), conference.conf_teams, true);

                String name = groupNameMap != null ? groupNameMap.get(conference) : "";
                holder.bind(conference, name, position);
            }
            else if (holder.getItemViewType() == ITEM_TYPE_PLAYOFF) {
                Playoff playoff = (Playoff) statsGroupsList.get(position);
                StandingsStatsTable table = new StandingsStatsTable(context, (ViewGroup) holder.itemView, StandingsFilterFragment.StandingsTableType.FILTER);
                table.clearTables();
                table.setDividerIndex(((YinzActivity) context).getAppCustomizations().useStandingsDivider() ? playoff.dividerIndex : -1);
                table.populateData(playoff.get(0), playoff.playoff_teams, true);

                String name = groupNameMap != null ? groupNameMap.get(playoff) : "";
                holder.bind(playoff, name, position);
            }
            else if (holder.getItemViewType() == ITEM_TYPE_LEAGUE) {
                League league = (League) statsGroupsList.get(position);
                StandingsStatsTable table = new StandingsStatsTable(context, (ViewGroup) holder.itemView, StandingsFilterFragment.StandingsTableType.FILTER);
                table.clearTables();
                table.setDividerIndex(((YinzActivity) context).getAppCustomizations().useStandingsDivider() ? league.dividerIndex : -1);
                table.populateData(league.get(0), league.teams, true);

                String name = groupNameMap != null ? groupNameMap.get(league) : "";
                holder.bind(league, name, position);
            }
            else if (holder.getItemViewType() == ITEM_TYPE_COMPETITION) {
                Competition competition = (Competition) statsGroupsList.get(position);
                StandingsStatsTable table = new StandingsStatsTable(context, (ViewGroup) holder.itemView, StandingsFilterFragment.StandingsTableType.FILTER);
                table.clearTables();
                table.setDividerIndex(((YinzActivity) context).getAppCustomizations().useStandingsDivider() ? competition.dividerIndex : -1);
                table.populateData(competition.get(0), competition.comp_teams, true);
                // Competitions always pass an empty name, so their header is always hidden.
                holder.bind(competition, "", position);
            }
            else if (holder.getItemViewType() == ITEM_TYPE_AD) {
                // Ad rows have no table; the holder chooses between the image ad and the ad
                // manager view.
                holder.bind(statsGroupsList.get(position), "", position);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (statsGroupsList != null) {
            return statsGroupsList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The first matching check wins; a null element, or one that is none of these classes and
        // not an inline ad, falls to the default type 0, which inflates the standings layout but
        // is never bound.
        if (statsGroupsList != null && statsGroupsList.get(position) != null) {
            if (statsGroupsList.get(position) instanceof Division) {
                return ITEM_TYPE_DIVISION;
            }
            else if (statsGroupsList.get(position) instanceof Conference) {
                return ITEM_TYPE_CONFERENCE;
            }
            else if (statsGroupsList.get(position) instanceof Playoff) {
                return ITEM_TYPE_PLAYOFF;
            }
            else if (statsGroupsList.get(position) instanceof League) {
                return ITEM_TYPE_LEAGUE;
            }
            else if (statsGroupsList.get(position) instanceof Competition) {
                return ITEM_TYPE_COMPETITION;
            }
            else if (statsGroupsList.get(position).isInlineAd()) {
                return ITEM_TYPE_AD;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Stores the given references and rebinds every row; later changes to the list need another
     * notify call to show up.
     */
    public void setStatsGroupsList(ArrayList<StatsGroups> statsGroupsList, HashMap<? extends StatsGroups, String> groupNameMap) {
        this.statsGroupsList = statsGroupsList;
        this.groupNameMap = groupNameMap;
        notifyDataSetChanged();
    }

    /**
     * Ad holders fill only adImage and adView, while standings holders fill only groupNameView, so
     * bind must not touch the other set.
     */
    class StandingsFilterItemViewHolder extends RecyclerView.ViewHolder {
        FontTextView groupNameView;
        private ImageView adImage;
        private AdManagerAdView adView;

        public StandingsFilterItemViewHolder(@NonNull View itemView, int itemType) {
            super(itemView);

            // The ad manager view is created in code rather than from the layout, and bind
            // attaches it to the item view.
            if (itemType == ITEM_TYPE_AD) {
                adImage = itemView.findViewById(R.id.ad_image);
                if (adView == null)
                    adView = new AdManagerAdView(itemView.getContext());
            } else {
                groupNameView = itemView.findViewById(R.id.group_name);
            }
        }

        /**
         * An inline ad with a non-empty image_url shows a static image with a click-through; an
         * empty URL shows a live ad manager view. Non-ad rows only set their header.
         */
        void bind(final StatsGroups statsGroups, String groupName, int position) {
            if (statsGroups.isInlineAd()) {
                if (!statsGroups.ad.image_url.isEmpty()) {
                    adImage.setVisibility(View.VISIBLE);
                    adView.setVisibility(View.GONE);
                    Picasso.get()
                            .load(statsGroups.ad.image_url)
                            .into(adImage);

                    // Fills the reporting fields only when the inflated row is that view class;
                    // the position is stored as text, for example 3 becomes "3".
                    if (itemView instanceof AnalyticsReportingInlineAdView) {
                        ((AnalyticsReportingInlineAdView) itemView).major = "SCHED_ARCHIVE";
                        ((AnalyticsReportingInlineAdView) itemView).typeMinor = statsGroups.ad.id;
                        ((AnalyticsReportingInlineAdView) itemView).position = String.valueOf(position);
                    }

                    // A click logs the inline click event, then opens the click-through URL if
                    // there is one.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsManager.registerInlineClickEvent("SCHED_ARCHIVE", null, statsGroups.ad.id, appId);

                            if (!TextUtils.isEmpty(statsGroups.ad.clickthrough_url)) {
                                Intent intent;
                                // A prefix of "http" also matches "https"; those URLs open in
                                // WebActivity with title and analytics extras. Other URLs are
                                // resolved without launching, and an activity starts only when the
                                // resolver returns an intent.
                                if (statsGroups.ad.clickthrough_url.startsWith("http")) {
                                    intent = new Intent(context, WebActivity.class);
                                    intent.putExtra("YinzMenuActivity url param", statsGroups.ad.clickthrough_url);
                                    intent.putExtra("YinzMenuActivity title param", statsGroups.ad.title);
                                    intent.putExtra("YinzMenuActivity major res param", "AD_WEB");
                                    intent.putExtra("YinzMenuActivity minor res param", statsGroups.ad.id);
                                } else {
                                    intent = YCUrlResolver.get().intentForUrl(statsGroups.ad.clickthrough_url, context, URLResolver.LaunchType.DO_NOT_LAUNCH);
                                }
                                if (intent != null) {
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });
                }
                else {
                    // hide the ad image and show the DFP Ad view
                    adImage.setVisibility(View.GONE);
                    adView.setVisibility(View.VISIBLE);
                    // Clears any click listener left on a recycled holder from an image-ad bind.
                    itemView.setOnClickListener(null);

                    // Size and unit id are set only while unset, so rebinding the same holder
                    // keeps its first values; the size is only set when the view's context is an
                    // Activity.
                    if (adView.getAdSize() == null) {
                        if (adView.getContext() instanceof Activity)
                            adView.setAdSizes(AdsHelper.getDFPInlineAdaptiveBannerAdSize((Activity) adView.getContext()));
                    }

                    if (adView.getAdUnitId() == null)
                        adView.setAdUnitId(statsGroups.ad.doubleclick_id); //set Ad ID

                    // Removing before adding keeps exactly one copy of adView in the row, placed
                    // as the last child and filling the row.
                    LinearLayout.LayoutParams adViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ((LinearLayout)itemView).removeView(adView);
                    ((LinearLayout)itemView).addView(adView, adViewParams);

                    AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

                    Bundle adMobExtras = new Bundle();
                    // "0" is sent when AdMob consent is granted and "1" otherwise, which requests
                    // non-personalized ads.
                    adMobExtras.putString("npa", YCConsentManager.getInstance(context).getAdMobConsentStatus() ? "0" : "1");

                    builder.addNetworkExtrasBundle(AdMobAdapter.class, adMobExtras);

                    // A new ad request is made on every bind of an ad-manager row.
                    adView.loadAd(builder.build());
                }
            }
            else if (!TextUtils.isEmpty(groupName)) {
                groupNameView.setText(groupName);
                groupNameView.setVisibility(View.VISIBLE);
            }
            else {
                groupNameView.setVisibility(View.GONE);
            }
        }
    }
}
