/*
 * Builds the list item views for a team schedule from ScheduleRow entries: section headings,
 * finished games and upcoming games, with NCAA builds sending both game kinds to one NCAA layout.
 * Each builder inflates its layout only when no reusable view is passed in, then rewrites every
 * field it owns, resetting visibility and text size so a recycled view never keeps another row's
 * state. Logos come either from ThumbnailCache, which is asked to fetch missing images through the
 * shared handler and listener, or straight from Picasso. Ticket buttons are tagged with their game
 * and routed back to this adapter's onClick, which opens the tickets link in-app or in
 * WebActivity.
 */
package com.belravel.nba.mobile.gamestats.schedule.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as the click listener for ticket buttons as well as the adapter, so the button's tag is the
 * only link back to the game that was clicked.
 */
public class ScheduleListAdapter extends ArrayListAdapter<ScheduleRow> implements View.OnClickListener {

    /**
     * Passed to every ThumbnailCache.retreiveImage call so the fetched logo can be delivered back
     * for a refresh.
     */
    private Handler handler;
    /**
     * Told when a requested logo arrives; can be replaced later through setImageCacheListener.
     */
    private ImageCache.ImageCacheListener listener;
    /**
     * Used to build the extra buttons, read colours and strings, and start the URL resolver or
     * WebActivity.
     */
    private Context context;

    public ScheduleListAdapter(Context context, ArrayList<ScheduleRow> container, Handler handler, ImageCache.ImageCacheListener listener) {
        super(context, container);
        this.handler = handler;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only retrievals started after this call are given the new listener.
     */
    public void setImageCacheListener(ImageCache.ImageCacheListener listener){
        this.listener = listener;
    }

    @Override
    protected View getView(View v, ScheduleRow row, int position) {

        // Config.isNCAAApp decides per call whether game rows use the shared NCAA layout or the
        // separate final and scheduled layouts.
        switch(row.type) {
            case SECTION: {
                return this.getHeaderView(v, row);
            }

            case GAME_FINAL: {
                if(Config.isNCAAApp()){
                    return getNCAAScheduleView(v,row);
                }else{
                    return this.getFinalView(v, row);
                }
            }

            case GAME_SCHEDULED: {
                if (Config.isNCAAApp()) {
                    return getNCAAScheduleView(v, row);
                } else {
                    return this.getScheduledView(v, row);
                }
            }

        }

        return null;
    }

    private View getHeaderView(View v, ScheduleRow row) {

        // A reused header view only has its heading text replaced.
        if(v == null) {
            v = inflate.inflate(R.layout.header_in_page, null);
        }

        format.formatTextView(v, R.id.header_in_page_text, row.section.heading);
        return v;
    }

    @Override
    public boolean isEnabled(ScheduleRow row) {
        if(row != null) {
            // A row is clickable only when it has a game whose box score is not disabled and which
            // is not a BYE; a null row is also disabled.
            if (row.game == null || row.game.disable_boxscore || row.game.type.equals(ScheduleGameStats.Type.BYE)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    private View getNCAAScheduleView(View v, ScheduleRow row){
        if(v == null) {
            v = inflate.inflate(R.layout.ncaa_schedule_item_view, null);
        }

        LinearLayout rightButtonContainer = v.findViewById(R.id.tickets_button_wrapper);
        format.formatTextView(v,R.id.ncaa_schedule_item_location,row.game.venue);
        format.formatTextView(v,R.id.ncaa_schedule_item_opponent,row.game.opponent);
        format.formatTextView(v,R.id.ncaa_schedule_item_sport,row.game.date_formatted);
        // Upcoming games show either the TBA text or the formatted time, while any other type
        // shows the result string in the same field.
        if(row.game.type == ScheduleGameStats.Type.SCHEDULED){
            if (row.game.isTBA) {
                format.formatTextView(v,R.id.ncaa_schedule_item_score_time,row.game.tBAText);
            }else{
                format.formatTextView(v,R.id.ncaa_schedule_item_score_time,row.game.time_formatted);
            }
        }else {
            format.formatTextView(v,R.id.ncaa_schedule_item_score_time,row.game.result);
        }

        // An empty or null URL hides the logo completely (GONE); a cache miss keeps its space as
        // INVISIBLE while ThumbnailCache fetches the image and reports back with this game.
        if("".equals(row.game.opponentLogoUrl) || row.game.opponentLogoUrl == null) {
            format.setViewVisibility(v, R.id.ncaa_schedule_item_logo, View.GONE);
        }else if (ThumbnailCache.containsImageForUrl(row.game.opponentLogoUrl)){
            format.formatImageView(v,R.id.ncaa_schedule_item_logo, ThumbnailCache.cachedImageForUrl(row.game.opponentLogoUrl));
        }else {
            format.setViewVisibility(v, R.id.ncaa_schedule_item_logo, View.INVISIBLE);
            ThumbnailCache.retreiveImage(handler, row.game.opponentLogoUrl, listener, row.game);
        }

        /* tickets button */
        FontButton button = v.findViewById(R.id.tickets_button);
        // Both branches set visibility on the button and its wrapper, because a recycled view may
        // still show the previous row's button; the game tag is what onClick reads.
        if (row.game.has_tickets_link) {
            button.setText(row.game.tickets_label);
            button.setOnClickListener(this);
            button.setTag(row.game);
            button.setVisibility(View.VISIBLE);
            rightButtonContainer.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
            rightButtonContainer.setVisibility(View.GONE);
        }

        // Row views carry the game id, unlike ticket buttons, which carry the game object.
        v.setTag(row.game.id);
        return v;
    }

    private View getFinalView(View v, ScheduleRow row) {

        if(v == null) {
            v = inflate.inflate(R.layout.schedule_item_view_final, null);
        }

        // BYE rows have no opponent, so they skip names, scores and logos and go to the blanking
        // branch below.
        if (!row.game.type.equals(ScheduleGameStats.Type.BYE)) {
            String leftTeamName;
            String rightTeamName;
            String leftImageURL;
            String rightImageURL;

            // The team of this schedule is home when row.game.home is set, so its name and logo go
            // on the right and the opponent's on the left; otherwise the sides flip.
            if (row.game.home) {
                // home team
                rightTeamName = row.team.name;
                rightImageURL = LogoFactory.logoUrl(row.team.triCode, LogoFactory.BackgroundType.LIGHT);

                // away team
                leftTeamName = row.game.opponent;
                leftImageURL = LogoFactory.logoUrl(row.game.opponentTriCode, LogoFactory.BackgroundType.LIGHT);

            } else {
                // home team
                rightTeamName = row.game.opponent;
                rightImageURL = LogoFactory.logoUrl(row.game.opponentTriCode, LogoFactory.BackgroundType.LIGHT);

                // away team
                leftTeamName = row.team.name;
                leftImageURL = LogoFactory.logoUrl(row.team.triCode, LogoFactory.BackgroundType.LIGHT);
            }

            // Scores default to away on the left and home on the right, matching the team names
            // chosen above.
            String leftTeamRecord = row.game.awayScore;
            String rightTeamRecord = row.game.homeScore;

            // NRL swaps names and scores so home is on the left, and leaves the URLs as they are;
            // other builds swap the URLs instead. Either way the crossed loads below put each logo
            // beside its name: with home true and no NRL, the swapped leftImageURL is the team
            // logo and lands in the right view next to the team name.
            if(Config.isNRLApp()){

                leftTeamRecord = row.game.homeScore;
                rightTeamRecord = row.game.awayScore;

                String tmpTeamName = leftTeamName;
                leftTeamName = rightTeamName;
                rightTeamName = tmpTeamName;

            }else{

                String tmpTeamImageURL = leftImageURL;
                leftImageURL = rightImageURL;
                rightImageURL = tmpTeamImageURL;
            }

            format.formatTextView(v, R.id.schedule_item_left_team, leftTeamName); //away team
            format.formatTextView(v, R.id.schedule_item_right_team, rightTeamName); //home team

            format.formatTextView(v, R.id.schedule_item_left_team_record, leftTeamRecord);
            format.formatTextView(v, R.id.schedule_item_right_team_record, rightTeamRecord);

            // The left time field shows the date and the right one the game state string.
            format.formatTextView(v, R.id.schedule_item_left_time, row.game.date_formatted);
            format.formatTextView(v, R.id.schedule_item_right_time, row.game.gameStateString);

            // NRL and NBL builds separate the teams with "v", other builds with "@".
            if(Config.isNRLApp() || Config.isNBLApp()) {
                format.formatTextView(v, R.id.schedule_item_logo_divider, "v");
            } else {
                format.formatTextView(v, R.id.schedule_item_logo_divider, "@");
            }

            // Reset to 32sp because the BYE branch enlarges this same view to 45sp and a recycled
            // view would keep that size.
            TextView logoDivider = v.findViewById(R.id.schedule_item_logo_divider);
            if(logoDivider != null) {
                logoDivider.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f);
            }

            ImageView rightTeamImageView = v.findViewById(R.id.schedule_item_logo_right);
            ImageView leftTeamImageView = v.findViewById(R.id.schedule_item_logo_left);

            // Picasso loads the logos only when both image views exist and both URLs are
            // non-empty.
            if(rightTeamImageView != null && leftTeamImageView != null && !TextUtils.isEmpty(leftImageURL) && !TextUtils.isEmpty(rightImageURL)) {
                Picasso.get().load(leftImageURL).into(rightTeamImageView);

                Picasso.get().load(rightImageURL).into(leftTeamImageView);
            }

            v.setTag(row.game.id);
        } else {
            // The BYE layout is wiped recursively, then the divider text view alone is reused to
            // show the large BYE label.
            if(v instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) v;
                emptyViewGroup(parentView);
            }
            TextView byeView = v.findViewById(R.id.schedule_item_logo_divider);
            if(byeView != null) {
                byeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45f);
                byeView.setText(R.string.bye_upper);
            }
        }

        return v;
    }

    /**
     * Walks the tree depth first: nested groups are recursed into, images lose their drawable and
     * text views are emptied, and any other view is left as is.
     */
    private void emptyViewGroup(ViewGroup viewGroup) {
        for(int i = 0; i < viewGroup.getChildCount(); i++) {
            View currChild = viewGroup.getChildAt(i);
            if(currChild instanceof ViewGroup) {
                emptyViewGroup((ViewGroup) currChild);
            } else if (currChild instanceof ImageView){
                ((ImageView) currChild).setImageDrawable(null);
            } else if (currChild instanceof TextView){
                ((TextView) currChild).setText("");
            }
        }
    }

    /**
     * Unlike the final layout, there is no NRL swap here: the home team is always on the right,
     * and season records are shown instead of scores.
     */
    private View getScheduledView(View v, ScheduleRow row) {

        if(v == null) {
            v = inflate.inflate(R.layout.schedule_item_view, null);
        }

        LinearLayout rightButtonContainer = v.findViewById(R.id.tickets_button_wrapper);

        String leftTeamName;
        String leftTeamRecord;
        String leftImageURL;

        String rightTeamName;
        String rightTeamRecord;
        String rightImageURL;

        if (row.game.home) {
            // away team
            leftTeamName = row.game.opponent;
            leftTeamRecord = row.game.opponentRecord;
            leftImageURL = LogoFactory.logoUrl(row.game.opponentTriCode, LogoFactory.BackgroundType.LIGHT);

            // home team
            rightTeamName = row.team.name;
            rightTeamRecord = row.team.record;
            rightImageURL = LogoFactory.logoUrl(row.team.triCode, LogoFactory.BackgroundType.LIGHT);

        } else {
            // away team
            leftTeamName = row.team.name;
            leftTeamRecord = row.team.record;
            leftImageURL = LogoFactory.logoUrl(row.team.triCode, LogoFactory.BackgroundType.LIGHT);

            // home team
            rightTeamName = row.game.opponent;
            rightTeamRecord = row.game.opponentRecord;
            rightImageURL = LogoFactory.logoUrl(row.game.opponentTriCode, LogoFactory.BackgroundType.LIGHT);
        }

        format.formatTextView(v, R.id.schedule_item_left_team, leftTeamName);              //away team
        format.formatTextView(v, R.id.schedule_item_left_team_record, leftTeamRecord);		 //away team record
        format.formatTextView(v, R.id.schedule_item_left_time, row.game.date_formatted);
        // The broadcasts string goes under the away side's date.
        format.formatTextView(v, R.id.schedule_item_left_tv, row.game.broadcasts, true);

        format.formatTextView(v, R.id.schedule_item_right_team, rightTeamName);			  //home team
        format.formatTextView(v, R.id.schedule_item_right_team_record, rightTeamRecord);			  //home team record
        format.formatTextView(v, R.id.schedule_item_right_time, row.game.time_formatted);

        // Each logo is looked up separately; on a miss it is hidden as INVISIBLE and fetched, with
        // both fetches reporting the same game.
        if (ThumbnailCache.containsImageForUrl(leftImageURL)) {
            format.formatImageView(v, R.id.schedule_item_logo_left, ThumbnailCache.cachedImageForUrl(leftImageURL));
        } else {
            format.setViewVisibility(v, R.id.schedule_item_logo_left, View.INVISIBLE);
            ThumbnailCache.retreiveImage(handler, leftImageURL, listener, row.game);
        }

        if (ThumbnailCache.containsImageForUrl(rightImageURL)) {
            format.formatImageView(v, R.id.schedule_item_logo_right, ThumbnailCache.cachedImageForUrl(rightImageURL));
        } else {
            format.setViewVisibility(v, R.id.schedule_item_logo_right, View.INVISIBLE);
            ThumbnailCache.retreiveImage(handler, rightImageURL, listener, row.game);
        }

        // Both ticket controls start hidden on every bind so a recycled view does not show a
        // button from an earlier row.
        FontButton button = v.findViewById(R.id.tickets_button);
        ImageView imageButton = v.findViewById(R.id.tickets_img_button);

        if(imageButton != null) {
            imageButton.setVisibility(View.GONE);
        }

        if(button != null) {
            button.setVisibility(View.GONE);
        }

        LinearLayout buttonFrame = v.findViewById(R.id.game_buttons_frame);
        // When the game defines its own buttons, the frame is emptied and rebuilt on every bind,
        // so a reused view never collects duplicates, and the plain ticket button stays hidden.
        if(!row.game.itemButton.isEmpty()) {
            /* Need to populate the buttonFrame with all the buttons.
            * Go through the list of buttons, and populate each one */
            buttonFrame.setVisibility(View.VISIBLE);
            buttonFrame.removeAllViews();
            for (BoxScoreData.HeadlineButton itemButton : row.game.itemButton) {
                switch (itemButton.type) {
                    case IMAGE:
                        // Image buttons get a fixed 239 by 40 dp slot, converted to pixels by
                        // UiUtils, with the image scaled by Picasso fit to that size.
                        ImageView newButton = new ImageView(context);
                        newButton.setVisibility(View.VISIBLE);
                        Picasso.get().load(itemButton.ImageURL).fit().into(newButton);
                        newButton.setOnClickListener(clickedView -> {
                            if(itemButton.ycUrl != null)
                                YCUrlResolver.get().resolveUrl(itemButton.ycUrl, context);
                        });


                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                UiUtils.dpToPixels(239),
                                UiUtils.dpToPixels(40));

                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        newButton.setLayoutParams(layoutParams);
                        buttonFrame.addView(newButton);
                        break;
                    default:
                        // The theme wrapper supplies the centred page button style; size, weight,
                        // padding and colour are then set in code.
                        FontButton inquiryButton = new FontButton(new ContextThemeWrapper(context, R.style.text_page_button_center), null, 0);
                        inquiryButton.setVisibility(View.VISIBLE);
                        inquiryButton.setText(itemButton.title);
                        // Text buttons carry the game as their tag and, like image buttons, open
                        // their own link through the URL resolver, doing nothing when it is null.
                        inquiryButton.setTag(row.game);
                        inquiryButton.setOnClickListener(clickedView -> {
                            if(itemButton.ycUrl != null)
                                YCUrlResolver.get().resolveUrl(itemButton.ycUrl, context);
                        });
                        inquiryButton.setTextSize(15);
                        inquiryButton.setTypeface(null, Typeface.BOLD);

                        int padding5dp = UiUtils.dpToPixels(5);
                        inquiryButton.setPadding(padding5dp, padding5dp, padding5dp, padding5dp);
                        inquiryButton.setTextColor(context.getColor(R.color.secondary_text));
                        inquiryButton.setGravity(Gravity.CENTER_HORIZONTAL);

                        // Each text button fills the width with weight 1 and is centred
                        // horizontally in the frame.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        params.weight = 1;
                        inquiryButton.setLayoutParams(params);
                        buttonFrame.addView(inquiryButton);
                }
            }

        } else {
            /* tickets button */
            buttonFrame.setVisibility(View.GONE);
            if(imageButton != null)
                imageButton.setVisibility(View.GONE);
            if (row.game.has_tickets_link) {
                button.setText(row.game.tickets_label);
                button.setOnClickListener(this);
                button.setTag(row.game);
                button.setVisibility(View.VISIBLE);
                rightButtonContainer.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
                rightButtonContainer.setVisibility(View.GONE);
            }
        }

        // Tagged with the game id, the same as the other game rows.
        v.setTag(row.game.id);
        return v;
    }

    @Override
    public int getItemViewType(ScheduleRow row) {
        // Using the ordinal with a count of all enum values keeps every view type in the range 0
        // to count minus 1 that list adapters require, and each type gets its own recycled layout.
        return row.type.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return ScheduleRow.Type.values().length;
    }

    /**
     * Returning false makes the list check isEnabled row by row, which is how headings, BYEs and
     * games without a box score stay unclickable.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a game react. Row views are tagged with the game id, not the
        // game, so this handler acts only on the ticket buttons.
        if (v.getTag() instanceof ScheduleGameStats) {
            ScheduleGameStats game = (ScheduleGameStats)v.getTag();
            // A button opens anything only when the game both has the tickets flag and a non-empty
            // URL.
            if (game.has_tickets_link && !TextUtils.isEmpty(game.tickets_url)) {
                // Links the app's resolver recognises are handled in-app; any other URL opens in
                // WebActivity.
                YCUrl destinationUrl = new YCUrl(game.tickets_url);
                if(destinationUrl.isYCLink()){
                    YCUrlResolver resolver = YCUrlResolver.get();
                    resolver.resolveUrl(destinationUrl, context);

                }else{
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("YinzMenuActivity url param", game.tickets_url);
                    // The label is upper-cased with Locale.US so the title does not depend on the
                    // device locale; the analytics extras carry the tickets resource string and
                    // the game id.
                    intent.putExtra("YinzMenuActivity title param", game.tickets_label.toUpperCase(Locale.US));
                    intent.putExtra("YinzMenuActivity major res param", context.getResources().getString(R.string.analytics_res_major_tickets));
                    intent.putExtra("YinzMenuActivity minor res param", game.id);
                    context.startActivity(intent);
                }
            }
        }
    }
}
