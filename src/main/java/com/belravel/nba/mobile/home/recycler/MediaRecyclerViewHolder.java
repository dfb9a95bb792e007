/*
 * Fills a recycled media card from one MediaItem: generic type icon, title, localized date, live
 * badges, a type overlay and, when present, a remote feature image loaded with Glide. The
 * constructor resolves the child views once and wires the share button. bind(MediaItem) is then
 * called for each item it shows. Each bind installs a card click handler that logs an analytics
 * event, may mark the card read, and opens the item through MediaActivity. Read state is looked up
 * by IsItemReadTask, keyed by the item's id or, failing that, its groupId. Share taps are
 * forwarded to whichever listener addOnShareClickListener last stored.
 */
package com.belravel.nba.mobile.home.recycler;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.recycler.Bindable;
import com.belravel.common.android.ui.recycler.ShareButtonClick;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.MediaIconFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.text.DateFormat;

/**
 * Binds one MediaItem into a recycled card view. Every view is reset or overwritten on each bind,
 * except the image visibility and the read overlay, which can keep state from a previous item.
 */
public class MediaRecyclerViewHolder extends Bindable<MediaItem> implements ShareButtonClick {
    ImageView imageView;
    TextView titleTextView;
    TextView dateTextView;
    View readOverlay;
    View liveActiveView;
    View liveView;
    ImageView shareButton;
    ImageView typeOverlay;
    /**
     * Holds one listener; a later call replaces it, and while it is null share taps do nothing.
     */
    private View.OnClickListener mShareOnClick;
    private View cardView;
    /**
     * Null when built through the one-argument constructor; passed unchanged to
     * MediaActivity.playMediaItem on every card click.
     */
    private String leagueParam;

    /**
     * Must run before bind(MediaItem), which uses these fields without null checks; the share
     * lambda reads the shareButton field when tapped, so it sees the view found here.
     */
    private void bind(View itemView) {
        titleTextView = itemView.findViewById(R.id.media_card_title);
        dateTextView = itemView.findViewById(R.id.media_card_date);
        readOverlay = itemView.findViewById(R.id.media_card_read_overlay);
        liveActiveView = itemView.findViewById(R.id.media_card_live_active);
        liveView = itemView.findViewById(R.id.media_card_live);
        imageView = itemView.findViewById(R.id.media_card_image);
        shareButton = itemView.findViewById(R.id.card_view_media_share_button);
        typeOverlay = itemView.findViewById(R.id.media_card_type_overlay);
        ButterKnife2.OnClick(itemView, R.id.card_view_media_share_button, () -> onClickShareButton(shareButton));
    }

    MediaRecyclerViewHolder(View v) {
        this(v, null);
    }

    MediaRecyclerViewHolder(View v, final String leagueParam) {
        super(v);
        bind(v);
        // The root view is both the click target and the source of the Context used for resources,
        // Glide and the read lookup.
        cardView = v;
        this.leagueParam = leagueParam;
    }

    @Override
    public void bind(final MediaItem item) {
        // Null and typeNoMedia items return before any view is touched, so the card keeps
        // everything the previous item showed.
        if (item == null || item.typeNoMedia)
            return;
        final Context context = cardView.getContext();

        // Clearing cancels any pending Glide request on this reused ImageView, so an image for an
        // older item cannot land after the generic bitmap below is set.
        Glide.with(context).clear(imageView);
        imageView.setImageBitmap(MediaIconFactory.getGenericBitmap(context, item.type));

        if (!item.live_event) {
            // The read lookup runs only when this is not the AFL app, APP_ID is not "AHL_LV"
            // (case-insensitive) and the read-overlay flag is on; the click handler repeats the
            // same test.
            if (!Config.isAFLApp() && !Config.APP_ID.equalsIgnoreCase("AHL_LV") && Config.DISPLAY_MEDIA_READ_OVERLAY) {
                String resource = null;
                // Key choice: a non-empty id wins, else a non-empty groupId, else no lookup; for
                // example, id "" with groupId "g1" gives "g1".
                if (TextUtils.isEmpty(item.id)) {
                    if (!TextUtils.isEmpty(item.groupId)) {
                        resource = item.groupId;
                    }
                } else {
                    resource = item.id;
                }

                if (resource != null) {
                    String[] resources = {resource};
                    // A new task is started on every bind and is given readOverlay and the context
                    // along with the key.
                    new IsItemReadTask(readOverlay, context).execute(resources);
                }
            }
            imageView.setImageBitmap(MediaIconFactory.getGenericBitmap(context, item.type));
        }

        if (Config.isNBADLeagueApp()) {
            // Posting defers the three resizes to a later turn of the view's message queue, after
            // bind returns.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    UiUtils.resizeTo16x9(imageView);
                    UiUtils.resizeTo16x9(readOverlay);
                    UiUtils.resizeTo16x9(typeOverlay);
                }
            });
        }

        // Overlay
        if (item.type == MediaItem.Type.PHOTOS) {
            // USE_CROPPED_MEDIA_IMAGES selects between the state-style overlay drawables and the
            // plain ones; the content description is set so the overlay is announced by type.
            typeOverlay.setImageResource(MediaRecyclerViewAdapter.USE_CROPPED_MEDIA_IMAGES?R.drawable.item_photo_overlay_state:R.drawable.item_overlay_photo);
            typeOverlay.setContentDescription(context.getString(R.string.acc_card_view_media_type_photo));
            typeOverlay.setVisibility(View.VISIBLE);
        }
        else if (item.type == MediaItem.Type.VIDEO) {
            typeOverlay.setImageResource(MediaRecyclerViewAdapter.USE_CROPPED_MEDIA_IMAGES?R.drawable.item_video_overlay_state:R.drawable.item_overlay_video);
            typeOverlay.setContentDescription(context.getString(R.string.acc_card_view_media_type_video));
            typeOverlay.setVisibility(View.VISIBLE);
        }
        else if (item.type == MediaItem.Type.NEWS) {
            // NEWS items get an overlay only in cropped mode; otherwise it is hidden.
            if(MediaRecyclerViewAdapter.USE_CROPPED_MEDIA_IMAGES) {
                typeOverlay.setImageResource(R.drawable.item_news_overlay_state);
                typeOverlay.setContentDescription(context.getString(R.string.acc_card_view_media_type_news));
                typeOverlay.setVisibility(View.VISIBLE);
            }
            else {
                typeOverlay.setVisibility(View.GONE);
            }
        }
        else if (item.type == MediaItem.Type.AUDIO) {
            typeOverlay.setImageResource(MediaRecyclerViewAdapter.USE_CROPPED_MEDIA_IMAGES?R.drawable.item_audio_overlay_state:R.drawable.item_overlay_audio);
            typeOverlay.setContentDescription(context.getString(R.string.acc_card_view_media_type_audio));
            typeOverlay.setVisibility(View.VISIBLE);
        }
        else if (item.type == MediaItem.Type.MULTIPLE) {
            typeOverlay.setImageResource(R.drawable.multimedia_overlay);
            typeOverlay.setContentDescription(context.getString(R.string.acc_card_view_media_type_multi));
            typeOverlay.setVisibility(View.VISIBLE);
        }
        else {
            typeOverlay.setVisibility(View.GONE);
        }

        titleTextView.setText(item.title);
        // With no date, the date text is left empty.
        dateTextView.setText("");
        if (item.dateObject != null) {
            // MEDIUM style formatted in the locale of the current resources configuration.
            DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, context.getResources().getConfiguration().locale);
            dateTextView.setText(df.format(item.dateObject));
        }

        // Both badges are hidden first; live_now takes precedence, so an item with both flags
        // shows only the active badge.
        liveActiveView.setVisibility(View.GONE);
        liveView.setVisibility(View.GONE);
        if (item.live_now)
            liveActiveView.setVisibility(View.VISIBLE);
        else if (item.live_event)
            liveView.setVisibility(View.VISIBLE);

        // A new listener is set on each bind and replaces the previous one, capturing this item
        // and context.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String major = item.getResourceMajor();
                String minor = item.getResourceMinor();
                String id = item.id;
                AnalyticsManager.registerMediaItemClickEvent(major, minor, id, null);

                if (!item.live_event) {
                    if (!Config.isAFLApp() && !Config.APP_ID.equalsIgnoreCase("AHL_LV") && Config.DISPLAY_MEDIA_READ_OVERLAY) {
                        // v is the card itself, so the overlay is shown at once, without waiting
                        // for a read lookup.
                        v.findViewById(R.id.media_card_read_overlay).setVisibility(View.VISIBLE);
                    }
                }

                // Only VIDEO items pass "VOD" as the third argument; every other type passes null.
                MediaActivity.playMediaItem(context, item, (item.type == MediaItem.Type.VIDEO) ? "VOD" : null, leagueParam);
            }
        });

        // With a null or empty URL no load starts and the generic bitmap stays.
        if (item.featureImageUrl != null && !item.featureImageUrl.isEmpty()) {
            String resource = null;
            if (TextUtils.isEmpty(item.id)) {
                if (!TextUtils.isEmpty(item.groupId)) {
                    resource = item.groupId;
                }
            } else
                resource = item.id;

            // Live events skip the earlier lookup, so their read state is queried only here, and
            // only when they have a feature image.
            if (resource != null && item.live_event && !Config.isAFLApp() && !Config.APP_ID.equalsIgnoreCase("AHL_LV") && Config.DISPLAY_MEDIA_READ_OVERLAY) {
                String[] resources = {resource};
                new IsItemReadTask(readOverlay, context).execute(resources);
            }

            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(item.featureImageUrl);

            // The placeholder reuses the same generic bitmap, so the card shows the type icon
            // until the download finishes.
            Drawable placeholderDrawable = new BitmapDrawable(imageView.getContext().getResources(), MediaIconFactory.getGenericBitmap(context, item.type));
            requestBuilder.placeholder(placeholderDrawable).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }

        // getSocial() is dereferenced directly, so it must not return null; an empty or null url
        // hides the button.
        if (TextUtils.isEmpty(item.getSocial().url)) {
            DLog.v("SHARE", "Share button being set to GONE");
            shareButton.setVisibility(View.GONE);
        } else {
            DLog.v("SHARE", "Share button being set to VISIBLE as item.getSocial().url = " + item.getSocial().url);
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from the lambda wired in bind(View); it does nothing until a listener has been added.
     */
    void onClickShareButton(View v) {
        if (mShareOnClick != null)
            mShareOnClick.onClick(v);
    }

    @Override
    public void addOnShareClickListener(View.OnClickListener listener) {
        mShareOnClick = listener;
    }


}
