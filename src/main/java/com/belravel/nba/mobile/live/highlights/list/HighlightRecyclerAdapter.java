/*
 * Shows the same HighlightRow list in a RecyclerView, with extra row kinds for link rows, images
 * and an image header with buttons. setItems supplies the list, and getItemViewType reports each
 * row's type ordinal. onCreateViewHolder maps that ordinal back to a type and inflates the
 * matching layout and ViewHolder. onBindViewHolder fills the holder from the row and tags the item
 * view or buttons with either the HighlightRow or a YCUrl. The holders' click listeners read those
 * tags back, then open the highlight through HighlightActivity or pass the YCUrl to YCUrlResolver.
 */
package com.belravel.nba.mobile.live.highlights.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.live.highlights.HighlightActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * Adapter to display Highlight rows in the recycler version of the Live Highlight list view.
 */

public class HighlightRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating layouts, opening highlights and looking up icon drawables.
     */
    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private ArrayList<HighlightRow> items = new ArrayList<>();
    /**
     * Null when the one-argument constructor is used; it is passed unchanged to
     * HighlightActivity.openHighlight.
     */
    private String leagueOverride;

    public HighlightRecyclerAdapter(Context context) {
        this(context, null);
    }

    public HighlightRecyclerAdapter(Context context, String leagueOverride) {
        this.mContext = context;
        this.leagueOverride = leagueOverride;
    }

    /**
     * Serves both HIGHLIGHT and YC_URL rows; the tag set at bind time decides which action a click
     * takes.
     */
    private class HighlightViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView highlightTitle;
        TextView highlightDescription;
        ImageView highlightIcon;
        TextView highlightTime;
        View divider;

        HighlightViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            highlightTitle = itemView.findViewById(R.id.highlight_item_title);
            highlightDescription = itemView.findViewById(R.id.highlight_item_description);
            highlightIcon = itemView.findViewById(R.id.highlight_icon);
            highlightTime = itemView.findViewById(R.id.highlight_item_time);
            divider = itemView.findViewById(R.id.divider);
        }

        @Override
        public void onClick(View v) {
            // HIGHLIGHT rows are tagged with the row and open the highlight screen. YC_URL rows
            // are tagged with a YCUrl and are resolved instead. A null or other tag does nothing.
            if (v.getTag() != null && v.getTag() instanceof HighlightRow ) {
                HighlightRow data = (HighlightRow) v.getTag();
                HighlightActivity.openHighlight(mContext, data.highlight, leagueOverride);
            } else if (v.getTag() instanceof YCUrl) {
                YCUrlResolver.get().resolveUrl((YCUrl) v.getTag(), v.getContext());
            }
        }
    }

    /**
     * Holds no views; onBindViewHolder has no CAMERAS case, so the inflated layout is shown as is.
     */
    private class CamerasViewHolder extends RecyclerView.ViewHolder {
        CamerasViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;

        ImageViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            image = itemView.findViewById(R.id.highlight_image);
        }

        @Override
        public void onClick(View v) {
            // The tag is the row's ycUrl from bind time; when that is null the click does nothing.
            if (v.getTag() instanceof YCUrl) {
                YCUrlResolver.get().resolveUrl((YCUrl) v.getTag(), v.getContext());
            }
        }
    }

    /**
     * Shared by HEADER and NO_HIGHLIGHTS rows, since both only set a single line of text.
     */
    private class SimpleHighlightViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        SimpleHighlightViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.header_in_page_text);
        }
    }

    private class HeaderImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView headerImage;
        Button liveBroadcast_btn;
        Button cameraAngles_btn;
        Button allReplays_btn;
        ProgressBar progressBar;

        public HeaderImageViewHolder(View itemView) {
            super(itemView);
            headerImage = (ImageView) itemView.findViewById(R.id.highlight_header_image);
            liveBroadcast_btn = (Button) itemView.findViewById(R.id.stadium_live_broadcast_button);
            cameraAngles_btn = (Button) itemView.findViewById(R.id.stadium_camera_angles_button);
            allReplays_btn = (Button) itemView.findViewById(R.id.stadium_replays_button);
            progressBar = (ProgressBar) itemView.findViewById(R.id.live_progressBar);

            // buttons stay hidden until the header image has loaded
            liveBroadcast_btn.setVisibility(View.INVISIBLE);
            cameraAngles_btn.setVisibility(View.INVISIBLE);
            allReplays_btn.setVisibility(View.INVISIBLE);

            // All three buttons share one listener; each button's own YCUrl tag decides where it
            // goes.
            liveBroadcast_btn.setOnClickListener(this);
            cameraAngles_btn.setOnClickListener(this);
            allReplays_btn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A button whose title was empty at bind has no tag set there, so its click is
            // ignored.
            if (v.getTag() instanceof YCUrl) {
                YCUrlResolver.get().resolveUrl((YCUrl) v.getTag(), v.getContext());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal from getItemViewType, so indexing values() recovers the type.
        // For example, a HEADER row reports HEADER.ordinal() and gets HEADER back here.
        HighlightRow.Type type = HighlightRow.Type.values()[viewType];
        switch (type) {
            case NO_HIGHLIGHTS:
            case HEADER:
                View simpleHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_in_page_recycler, parent, false);
                return new SimpleHighlightViewHolder(simpleHeaderView);
            case YC_URL:
            case HIGHLIGHT:
                View highlightView = LayoutInflater.from(mContext).inflate(R.layout.highlight_item_view, parent, false);
                return new HighlightViewHolder(highlightView);
            case CAMERAS:
                View cameraView = LayoutInflater.from(mContext).inflate(R.layout.live_cameras_item_view, parent, false);
                return new CamerasViewHolder(cameraView);
            case IMAGE:
                View imageView = LayoutInflater.from(mContext).inflate(R.layout.highlight_item_image, parent, false);
                return new ImageViewHolder(imageView);
            case HEADER_IMAGE:
                View headerImageView = LayoutInflater.from(mContext).inflate(R.layout.highlight_item_header_image, parent, false);
                return new HeaderImageViewHolder(headerImageView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case checks the holder's class before casting; the holder was built in
        // onCreateViewHolder for the same type.
        HighlightRow data = items.get(position);
        switch (data.type) {
            case HIGHLIGHT:
                if (holder instanceof HighlightViewHolder) {
                    HighlightViewHolder typedHolder = (HighlightViewHolder) holder;
                    typedHolder.highlightDescription.setText(data.highlight.description);
                    typedHolder.highlightTitle.setText(data.highlight.title);
                    // With no thumbnail, the per-type drawable is shown and tinted black. A
                    // thumbnail is shown without tint.
                    if(!TextUtils.isEmpty(data.highlight.thumbUrl)){
                        // Clears any black tint left by an earlier bind of this recycled holder,
                        // so the thumbnail shows in its own colours.
                        typedHolder.highlightIcon.setImageTintList(null);
                        Picasso.get().load(data.highlight.thumbUrl).into(typedHolder.highlightIcon);
                    }else{
                        // Cancels a thumbnail load still pending from an earlier bind, so it
                        // cannot overwrite the drawable set next.
                        Picasso.get().cancelRequest(typedHolder.highlightIcon);
                        typedHolder.highlightIcon.setImageResource(HighlightAdapter.iconForType(data.highlight.type));
                        typedHolder.highlightIcon.setImageTintList(ColorStateList.valueOf(Color.BLACK));
                    }

                    // GONE, so a row with no time takes no space for it.
                    if (!TextUtils.isEmpty(data.highlight.time)) {
                        typedHolder.highlightTime.setText(data.highlight.time);
                        typedHolder.highlightTime.setVisibility(View.VISIBLE);
                    } else {
                        typedHolder.highlightTime.setVisibility(View.GONE);
                    }
                    //set the tag mainly so that we know what is being clicked
                    holder.itemView.setTag(data);

                    // The divider is hidden before a header, so sections are not double-separated.
                    // The last row has no following header, so its divider is shown.
                    if (items.size() > position + 1) {
                        // Worked example: items [HIGHLIGHT, HEADER] at position 0 hides the
                        // divider, while [HIGHLIGHT, HIGHLIGHT] shows it.
                        if (items.get(position + 1).type.equals(HighlightRow.Type.HEADER)) {
                            typedHolder.divider.setVisibility(View.GONE);
                        }
                        else {
                            typedHolder.divider.setVisibility(View.VISIBLE);
                        }
                    } else {
                        typedHolder.divider.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case HEADER:
                if (holder instanceof SimpleHighlightViewHolder) {
                    ((SimpleHighlightViewHolder) holder).headerText.setText(data.section.heading);
                }
                break;
            case NO_HIGHLIGHTS:
                if (holder instanceof SimpleHighlightViewHolder) {
                    // An empty unavailableText falls back to the built-in no_highlights string.
                    if (TextUtils.isEmpty(data.unavailableText)) {
                        ((SimpleHighlightViewHolder) holder).headerText.setText(R.string.no_highlights);
                    } else {
                        ((SimpleHighlightViewHolder) holder).headerText.setText(data.unavailableText);
                    }
                }
                break;

            case YC_URL:
                if(holder instanceof  HighlightViewHolder){
                    HighlightViewHolder typedHolder = (HighlightViewHolder) holder;
                    // Link rows take their title, description and icon from the row's own fields,
                    // not from a Highlight.
                    typedHolder.highlightDescription.setText(data.description);
                    typedHolder.highlightTitle.setText(data.title);
                    // todo do I need to distinguish replay/stats/etc here?
                    typedHolder.highlightIcon.setImageResource(ResourceCache.retrieveDrawableResourceId(mContext,data.icon));

                    // Tagging with the YCUrl, not the row, makes HighlightViewHolder.onClick
                    // resolve the link instead of opening a highlight.
                    holder.itemView.setTag(data.ycUrl);

                    // Same rule as for HIGHLIGHT rows: the divider is hidden when the next row is
                    // a HEADER.
                    if(items.size() > position+1){
                        if(items.get(position+1).type.equals(HighlightRow.Type.HEADER)){
                            typedHolder.divider.setVisibility(View.GONE);
                        }else{
                            typedHolder.divider.setVisibility(View.VISIBLE);
                        }
                    }

                }
                break;
            case IMAGE:
                if(holder instanceof ImageViewHolder) {
                    // With no imageUrl no load is started.
                    if(!TextUtils.isEmpty(data.imageUrl)) {
                        Picasso.get().load(data.imageUrl).into(((ImageViewHolder) holder).image);
                    }
                    // Tagged with the YCUrl that ImageViewHolder.onClick resolves.
                    holder.itemView.setTag(data.ycUrl);
                }
                break;
            case HEADER_IMAGE:
                if(holder instanceof HeaderImageViewHolder) {
                    if(!TextUtils.isEmpty(data.imageUrl)) {
                            // On success the three buttons appear and the progress bar is hidden.
                            // On error nothing changes, so the buttons stay invisible and the
                            // progress bar stays shown.
                            Picasso.get().load(data.imageUrl).into(((HeaderImageViewHolder) holder).headerImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    ((HeaderImageViewHolder) holder).liveBroadcast_btn.setVisibility(View.VISIBLE);
                                    ((HeaderImageViewHolder) holder).cameraAngles_btn.setVisibility(View.VISIBLE);
                                    ((HeaderImageViewHolder) holder).allReplays_btn.setVisibility(View.VISIBLE);
                                    ((HeaderImageViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onError(Exception e) {
                                }
                            });
                    }
                    // Each button gets its text and YCUrl tag only when its title is non-empty;
                    // otherwise the layout's text stays and no tag is set here.
                    if(!TextUtils.isEmpty(data.titleLB)) {
                        ((HeaderImageViewHolder) holder).liveBroadcast_btn.setText(data.titleLB);
                        ((HeaderImageViewHolder) holder).liveBroadcast_btn.setTag(data.liveBroadcast);
                    }
                    if(!TextUtils.isEmpty(data.titleCA)) {
                        ((HeaderImageViewHolder) holder).cameraAngles_btn.setText(data.titleCA);
                        ((HeaderImageViewHolder) holder).cameraAngles_btn.setTag(data.cameraAngles);
                    }
                    if(!TextUtils.isEmpty(data.titleAR)) {
                        ((HeaderImageViewHolder) holder).allReplays_btn.setText(data.titleAR);
                        ((HeaderImageViewHolder) holder).allReplays_btn.setTag(data.allReplays);
                    }
                }
                break;
        }
    }

    /**
     * One view per row in the current list.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay the ordinal, because onCreateViewHolder indexes HighlightRow.Type.values()
        // with it.
        return items.get(position).type.ordinal();
    }

    /**
     * Keeps the given list itself. No notify call is made here, so a visible list refreshes only
     * when the caller notifies the adapter.
     */
    public void setItems(ArrayList<HighlightRow> items) {
        this.items = items;
    }
}
