/*
 * Builds the list row for each HighlightRow in an ArrayListAdapter-based list. getView switches on
 * the row's type and hands off to a builder for that type. Each builder reuses convertView when
 * one is given, or inflates that type's layout, then fills it from the row through the inherited
 * inflate and format helpers. getViewTypeCount and getItemViewType give one view type per
 * HighlightRow.Type ordinal, so a recycled convertView comes back to the builder for its own
 * layout. iconForType chooses a drawable per Highlight.Type from the Config flags, and the
 * recycler adapter calls it as well.
 */
package com.belravel.nba.mobile.live.highlights.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.live.highlights.data.Highlight;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

/**
 * Adapter to display Highlight rows in the Live Highlight list view.
 */
public class HighlightAdapter extends ArrayListAdapter<HighlightRow> {

    public HighlightAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(View convertView, HighlightRow data, int position) {
        View ret;

        // Types with no case here go to default and get convertView back unchanged.
        switch(data.type) {
            case HEADER:ret = getHeaderView(convertView, data);break;
            case HIGHLIGHT:ret = getHighlightView(convertView, data);break;
            case NO_HIGHLIGHTS:ret = getNoHighlightView(convertView, data);break;
            case CAMERAS:ret = getCamerasView(convertView);break;
            case DRIVES:ret = getDrivesView(convertView, data);break;
            case REWIND: ret = getRewindView(convertView, data);break;
            default:ret = convertView; break;
        }

        return ret;
    }

    /**
     * Reuses or inflates the rewind layout; nothing from the row is bound into it.
     */
    private View getRewindView(View convertView, HighlightRow data) {
        View ret;
        if(convertView == null) {
            ret = inflate.inflate(R.layout.highlight_row_rewind, null);
        } else {
           ret = convertView;
        }
        return ret;
    }

    private View getDrivesView(View convertView, HighlightRow data) {
        View ret;
        if(convertView == null) {
            ret = inflate.inflate(R.layout.live_drives_item_view, null);
        } else {
            ret = convertView;
        }
        // GONE rather than INVISIBLE, so a row without a description takes no space for it.
        format.setViewVisibility(ret, R.id.drives_list_item_description, data.showDescription ? View.VISIBLE : View.GONE);
        return ret;
    }

    private View getHeaderView(View convertView, HighlightRow data) {
        View ret;
        if(convertView == null) {
            ret = inflate.inflate(R.layout.header_in_page, null);
        } else {
            ret = convertView;
        }
        // The header text comes from the row's section heading, not from a highlight.
        format.formatTextView(ret, R.id.header_in_page_text, data.section.heading);
        return ret;
    }

    /**
     * A static layout; no row data is needed, so only convertView is passed.
     */
    private View getCamerasView(View convertView) {
        View ret;
        if(convertView == null) {
            ret = inflate.inflate(R.layout.live_cameras_item_view, null);
        } else {
            ret = convertView;
        }
        return ret;
    }

    private View getHighlightView(View convertView, HighlightRow data) {
        View ret;
        if(convertView == null) {
            ret = inflate.inflate(R.layout.highlight_item_view, null);
        } else {
            ret = convertView;
        }
        format.formatTextView(ret, R.id.highlight_item_description, data.highlight.description, true);
        format.formatTextView(ret, R.id.highlight_item_title, data.highlight.title);

        // In the isAllBlacksApp build the icon is the highlight's thumbnail. An empty thumbUrl is
        // turned into a null path instead of being loaded as an empty string.
        if (Config.isAllBlacksApp()) {
            ImageView icon = ret.findViewById(R.id.highlight_icon);
            Picasso.get().load(TextUtils.isEmpty(data.highlight.thumbUrl) ? null : data.highlight.thumbUrl).into(icon);
        }
        else {
            // In every other build the icon is a bundled drawable chosen by highlight type.
            format.formatImageView(ret, R.id.highlight_icon, iconForType(data.highlight.type));
        }

        return ret;
    }

    private View getNoHighlightView(View convertView, HighlightRow data) {
        View ret;
        if(convertView == null) {
            ret = inflate.inflate(R.layout.highlight_row_no_highlights, null);
        } else {
            ret = convertView;
        }
        // The text is set on every bind, so a recycled view never keeps the previous row's
        // message.
        FontTextView text = (FontTextView)ret.findViewById(R.id.no_highlights_text);
        text.setText(data.unavailableText);

        ImageView imageView = (ImageView)ret.findViewById(R.id.no_highlights_sponsor);

        // Hiding the view when there is no sponsor URL also clears a sponsor image left on a
        // recycled view.
        if (TextUtils.isEmpty(data.unavailableSponsorImage)) {
            imageView.setVisibility(View.GONE);
        } else {
            Picasso.get().load(data.unavailableSponsorImage).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }

        return ret;
    }


    /**
     * One view type per enum constant, so each row type is recycled only among rows of the same
     * type.
     */
    @Override
    public int getViewTypeCount() {
        return HighlightRow.Type.values().length;
    }
    @Override
    public int getItemViewType(HighlightRow data) {
        return data.type.ordinal();
    }

    /**
     * Config.isNFLApp is checked first, then isAllBlacksApp or isNRLApp, which both get one play
     * icon; any other build uses the basketball set. For example, Type.Pass gives
     * icon_football_pass under isNFLApp, but under neither flag it has no basketball case and
     * gives icon_basketball_dunk.
     */
    public static int iconForType(Highlight.Type type) {
        if (Config.isNFLApp()) {
            return nflIconForType(type);
        }
        else if (Config.isAllBlacksApp() || Config.isNRLApp()) {
            return R.drawable.icon_play;
        }
        else {
            return nbaIconForType(type);
        }
    }

    /**
     * Any type without its own case falls back to the pass icon.
     */
    private static int nflIconForType(Highlight.Type type) {
        switch(type) {
            case Pass: return R.drawable.icon_football_pass;
            case Rush: return R.drawable.icon_football_run;
            case Hit: return R.drawable.icon_football_hit;
            case Turnover: return R.drawable.icon_football_turnover;
            case Kick: return R.drawable.icon_football_kick;
            case Punt: return R.drawable.icon_football_punt;
            case Penalty: return R.drawable.icon_football_penalty;
            case Drive: return R.drawable.icon_drives;
            default:	return R.drawable.icon_football_pass;
        }
    }

    /**
     * Any type without its own case, including every football type, falls back to the dunk icon.
     */
    private static int nbaIconForType(Highlight.Type type) {
        switch(type) {
            case Two: return R.drawable.icon_basketball_bucket_2;
            case Three: return R.drawable.icon_basketball_bucket_3;
            case Block: return R.drawable.icon_basketball_block;
            case Steal: return R.drawable.icon_basketball_steal;
            case Foul: return R.drawable.icon_basketball_penalty;
            default:	return R.drawable.icon_basketball_dunk;
        }
    }
}
