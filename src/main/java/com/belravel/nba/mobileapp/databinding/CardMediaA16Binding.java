/*
 * Binds the card_media_a16 layout's views into typed final fields. inflate builds the layout,
 * attaches it to a parent only on request and hands the root to bind, which can also wrap a view
 * inflated elsewhere. bind casts the root to AnalyticsReportingCardView first. It then looks up
 * fourteen child views by ID in alphabetical order, breaking out on the first absent one and
 * throwing with its resource name. A returned binding therefore has every field set, with the root
 * reachable both through getRoot and as cardMediaCardview.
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
 * Fields are final and assigned once by the private constructor, so the binding always points at
 * the views found by bind.
 */
public final class CardMediaA16Binding implements ViewBinding {
    @NonNull
    private final AnalyticsReportingCardView rootView;

    /**
     * The same object as rootView: bind reuses the cast root instead of searching for a child with
     * this ID.
     */
    @NonNull
    public final AnalyticsReportingCardView cardMediaCardview;

    @NonNull
    public final FontTextView cardMediaDate;

    @NonNull
    public final ImageView cardMediaFullScreenToggle;

    @NonNull
    public final ImageView cardMediaImage;

    @NonNull
    public final RelativeLayout cardMediaInlineVideoPlayerContainer;

    @NonNull
    public final ImageView cardMediaLiveIndicator;

    @NonNull
    public final ImageView cardMediaOverlayIcon;

    @NonNull
    public final View cardMediaReadOverlay;

    @NonNull
    public final YCShareButtonView cardMediaShareButton;

    @NonNull
    public final FontTextView cardMediaTitle;

    @NonNull
    public final LinearLayout cardMediaTitleContainer;

    /**
     * Bound as a plain View, so any view class under card_media_view passes without a cast
     * failure.
     */
    @NonNull
    public final View cardMediaView;

    /**
     * Typed RelativeLayout in this layout, whereas the a14 and a15 bindings type
     * card_parent_container as LinearLayout.
     */
    @NonNull
    public final RelativeLayout cardParentContainer;

    @NonNull
    public final ProgressSpinner videoSpinner;

    @NonNull
    public final RelativeLayout videoSpinnerFrame;

    /**
     * Private, so the only route to an instance is bind, which passes it only views it found
     * non-null.
     */
    private CardMediaA16Binding(@NonNull AnalyticsReportingCardView rootView,
            @NonNull AnalyticsReportingCardView cardMediaCardview,
            @NonNull FontTextView cardMediaDate,
            @NonNull ImageView cardMediaFullScreenToggle, @NonNull ImageView cardMediaImage,
            @NonNull RelativeLayout cardMediaInlineVideoPlayerContainer,
            @NonNull ImageView cardMediaLiveIndicator, @NonNull ImageView cardMediaOverlayIcon,
            @NonNull View cardMediaReadOverlay, @NonNull YCShareButtonView cardMediaShareButton,
            @NonNull FontTextView cardMediaTitle, @NonNull LinearLayout cardMediaTitleContainer,
            @NonNull View cardMediaView, @NonNull RelativeLayout cardParentContainer,
            @NonNull ProgressSpinner videoSpinner, @NonNull RelativeLayout videoSpinnerFrame) {
        this.rootView = rootView;
        this.cardMediaCardview = cardMediaCardview;
        this.cardMediaDate = cardMediaDate;
        this.cardMediaFullScreenToggle = cardMediaFullScreenToggle;
        this.cardMediaImage = cardMediaImage;
        this.cardMediaInlineVideoPlayerContainer = cardMediaInlineVideoPlayerContainer;
        this.cardMediaLiveIndicator = cardMediaLiveIndicator;
        this.cardMediaOverlayIcon = cardMediaOverlayIcon;
        this.cardMediaReadOverlay = cardMediaReadOverlay;
        this.cardMediaShareButton = cardMediaShareButton;
        this.cardMediaTitle = cardMediaTitle;
        this.cardMediaTitleContainer = cardMediaTitleContainer;
        this.cardMediaView = cardMediaView;
        this.cardParentContainer = cardParentContainer;
        this.videoSpinner = videoSpinner;
        this.videoSpinnerFrame = videoSpinnerFrame;
    }

    @Override
    @NonNull
    public AnalyticsReportingCardView getRoot() {
        // Returns the root passed to bind, the same object held in cardMediaCardview.
        return rootView;
    }

    @NonNull
    public static CardMediaA16Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardMediaA16Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params; the explicit
        // add below makes attachment conditional.
        View root = inflater.inflate(R.layout.card_media_a16, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        // A missing child view makes bind throw after the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static CardMediaA16Binding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID, which is reported below.
        int id;
        // Each step stores its ID in id before searching, so a break leaves id naming the first
        // view not found; if card_media_image and card_media_title were both absent, only
        // card_media_image is reported.
        missingId: {
            // Cast before any lookup, so a root of the wrong type throws ClassCastException before
            // any child is checked.
            AnalyticsReportingCardView cardMediaCardview = (AnalyticsReportingCardView) rootView;

            id = R.id.card_media_date;
            // findChildViewById returns null when no view below the root carries this ID, which
            // takes the break; a match of the wrong class throws ClassCastException on assignment.
            FontTextView cardMediaDate = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaDate == null) {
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

            id = R.id.card_media_live_indicator;
            ImageView cardMediaLiveIndicator = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaLiveIndicator == null) {
                break missingId;
            }

            id = R.id.card_media_overlay_icon;
            ImageView cardMediaOverlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaOverlayIcon == null) {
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

            id = R.id.card_media_title_container;
            LinearLayout cardMediaTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaTitleContainer == null) {
                break missingId;
            }

            id = R.id.card_media_view;
            View cardMediaView = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaView == null) {
                break missingId;
            }

            id = R.id.card_parent_container;
            RelativeLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardParentContainer == null) {
                break missingId;
            }

            id = R.id.video_spinner;
            ProgressSpinner videoSpinner = ViewBindings.findChildViewById(rootView, id);
            if (videoSpinner == null) {
                break missingId;
            }

            id = R.id.video_spinner_frame;
            // Last lookup; reaching the constructor call below means all fourteen child views were
            // found.
            RelativeLayout videoSpinnerFrame = ViewBindings.findChildViewById(rootView, id);
            if (videoSpinnerFrame == null) {
                break missingId;
            }

            // The root is passed twice, as the binding root and as cardMediaCardview.
            return new CardMediaA16Binding((AnalyticsReportingCardView) rootView, cardMediaCardview,
                    cardMediaDate, cardMediaFullScreenToggle, cardMediaImage,
                    cardMediaInlineVideoPlayerContainer, cardMediaLiveIndicator,
                    cardMediaOverlayIcon, cardMediaReadOverlay, cardMediaShareButton,
                    cardMediaTitle, cardMediaTitleContainer, cardMediaView, cardParentContainer,
                    videoSpinner, videoSpinnerFrame);
        }
        // Converts the stored ID to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so inflate and bind yield a complete binding or fail.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
