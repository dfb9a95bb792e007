/*
 * Binds the views of the card_media_a15 layout into typed final fields. inflate builds the layout,
 * adds it to a parent only on request and passes the root to bind; bind can also be called on a
 * view inflated elsewhere. bind looks up thirteen child views in alphabetical order of ID and
 * throws on the first one absent, naming it, so a returned binding has no null fields. Unlike the
 * a14 and a16 bindings, the root is not stored a second time as a card field, and its cast happens
 * only after every lookup has succeeded.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

/**
 * Every field is final and set once in the private constructor, which only bind calls.
 */
public final class CardMediaA15Binding implements ViewBinding {
    @NonNull
    private final AnalyticsReportingCardView rootView;

    @NonNull
    public final FontTextView cardMediaDate;

    @NonNull
    public final FontTextView cardMediaDesc;

    @NonNull
    public final ImageView cardMediaFullScreenToggle;

    @NonNull
    public final ImageView cardMediaImage;

    /**
     * Looked up as a RelativeLayout; if the layout declares another class under this ID, bind
     * fails with ClassCastException rather than the missing-view message.
     */
    @NonNull
    public final RelativeLayout cardMediaInlineVideoPlayerContainer;

    @NonNull
    public final FontTextView cardMediaLabel;

    @NonNull
    public final ImageView cardMediaLiveIndicator;

    @NonNull
    public final View cardMediaReadOverlay;

    @NonNull
    public final YCShareButtonView cardMediaShareButton;

    @NonNull
    public final FontTextView cardMediaTitle;

    /**
     * Typed LinearLayout here, while the a16 binding types the same ID as RelativeLayout; each
     * binding's field type must match its own layout.
     */
    @NonNull
    public final LinearLayout cardParentContainer;

    /**
     * The spinner and its frame are the last two lookups, so they are checked only once every
     * card_media and card_parent view has been found.
     */
    @NonNull
    public final ProgressSpinner videoSpinner;

    @NonNull
    public final RelativeLayout videoSpinnerFrame;

    private CardMediaA15Binding(@NonNull AnalyticsReportingCardView rootView,
            @NonNull FontTextView cardMediaDate, @NonNull FontTextView cardMediaDesc,
            @NonNull ImageView cardMediaFullScreenToggle, @NonNull ImageView cardMediaImage,
            @NonNull RelativeLayout cardMediaInlineVideoPlayerContainer,
            @NonNull FontTextView cardMediaLabel, @NonNull ImageView cardMediaLiveIndicator,
            @NonNull View cardMediaReadOverlay, @NonNull YCShareButtonView cardMediaShareButton,
            @NonNull FontTextView cardMediaTitle, @NonNull LinearLayout cardParentContainer,
            @NonNull ProgressSpinner videoSpinner, @NonNull RelativeLayout videoSpinnerFrame) {
        this.rootView = rootView;
        this.cardMediaDate = cardMediaDate;
        this.cardMediaDesc = cardMediaDesc;
        this.cardMediaFullScreenToggle = cardMediaFullScreenToggle;
        this.cardMediaImage = cardMediaImage;
        this.cardMediaInlineVideoPlayerContainer = cardMediaInlineVideoPlayerContainer;
        this.cardMediaLabel = cardMediaLabel;
        this.cardMediaLiveIndicator = cardMediaLiveIndicator;
        this.cardMediaReadOverlay = cardMediaReadOverlay;
        this.cardMediaShareButton = cardMediaShareButton;
        this.cardMediaTitle = cardMediaTitle;
        this.cardParentContainer = cardParentContainer;
        this.videoSpinner = videoSpinner;
        this.videoSpinnerFrame = videoSpinnerFrame;
    }

    @Override
    @NonNull
    public AnalyticsReportingCardView getRoot() {
        // Returns the same view passed to bind, typed by the cast made when the binding was built.
        return rootView;
    }

    @NonNull
    public static CardMediaA15Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardMediaA15Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attachment is done explicitly below, only when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.card_media_a15, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a child view is missing, bind throws after the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static CardMediaA15Binding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID, which is reported below.
        int id;
        // id is written before each search, so on a break it holds the first absent view's ID;
        // views after it are never looked up.
        missingId: {
            id = R.id.card_media_date;
            // Returns null when no view below the root has this ID, which takes the break; a match
            // of the wrong class throws ClassCastException on assignment.
            FontTextView cardMediaDate = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaDate == null) {
                break missingId;
            }

            id = R.id.card_media_desc;
            FontTextView cardMediaDesc = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaDesc == null) {
                break missingId;
            }

            id = R.id.card_media_full_screen_toggle;
            ImageView cardMediaFullScreenToggle = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaFullScreenToggle == null) {
                break missingId;
            }

            id = R.id.card_media_image;
            ImageView cardMediaImage = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaImage == null) {
                break missingId;
            }

            id = R.id.card_media_inline_video_player_container;
            RelativeLayout cardMediaInlineVideoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaInlineVideoPlayerContainer == null) {
                break missingId;
            }

            id = R.id.card_media_label;
            FontTextView cardMediaLabel = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaLabel == null) {
                break missingId;
            }

            id = R.id.card_media_live_indicator;
            ImageView cardMediaLiveIndicator = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaLiveIndicator == null) {
                break missingId;
            }

            id = R.id.card_media_read_overlay;
            View cardMediaReadOverlay = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaReadOverlay == null) {
                break missingId;
            }

            id = R.id.card_media_share_button;
            YCShareButtonView cardMediaShareButton = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaShareButton == null) {
                break missingId;
            }

            id = R.id.card_media_title;
            FontTextView cardMediaTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaTitle == null) {
                break missingId;
            }

            id = R.id.card_parent_container;
            LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardParentContainer == null) {
                break missingId;
            }

            id = R.id.video_spinner;
            ProgressSpinner videoSpinner = ViewBindings.findChildViewById(rootView, id);
            if (videoSpinner == null) {
                break missingId;
            }

            id = R.id.video_spinner_frame;
            RelativeLayout videoSpinnerFrame = ViewBindings.findChildViewById(rootView, id);
            if (videoSpinnerFrame == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a root of the wrong type fails
            // after the child checks, not before them as in a14 and a16.
            return new CardMediaA15Binding((AnalyticsReportingCardView) rootView, cardMediaDate,
                    cardMediaDesc, cardMediaFullScreenToggle, cardMediaImage,
                    cardMediaInlineVideoPlayerContainer, cardMediaLabel, cardMediaLiveIndicator,
                    cardMediaReadOverlay, cardMediaShareButton, cardMediaTitle,
                    cardParentContainer, videoSpinner, videoSpinnerFrame);
        }
        // Resolves the stored ID to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers never receive a partly filled binding: either every view was found or this
        // exception propagates.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
