/*
 * Turns an inflated card_media_a3 tree, whose root is an AnalyticsReportingCardView, into a holder
 * of 18 typed child views. These include FontTextView fields for alert, author, date, description,
 * duration, label and title, plus images, a share button, a spinner with its frame, an inline
 * video player container and layout containers. inflate builds the tree and passes its root to
 * bind, which can also be called directly on an existing card view. bind checks every id in a
 * fixed order and throws a NullPointerException naming the first one it cannot find, so a returned
 * holder always has all 18 views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public final class CardMediaA3Binding implements ViewBinding {
    /**
     * Private and surfaced only through getRoot, typed as the card view so callers need no cast.
     */
    @NonNull
    private final AnalyticsReportingCardView rootView;

    @NonNull
    public final FontTextView cardMediaAlert;

    /**
     * Author and description have their own lookups here, so a layout lacking card_media_author or
     * card_media_desc cannot be bound by this class.
     */
    @NonNull
    public final FontTextView cardMediaAuthor;

    @NonNull
    public final FontTextView cardMediaDate;

    @NonNull
    public final ConstraintLayout cardMediaDateAuthorContainer;

    @NonNull
    public final FontTextView cardMediaDesc;

    @NonNull
    public final FontTextView cardMediaDuration;

    @NonNull
    public final ImageView cardMediaFullScreenToggle;

    @NonNull
    public final ImageView cardMediaImage;

    @NonNull
    public final RelativeLayout cardMediaInlineVideoPlayerContainer;

    @NonNull
    public final FontTextView cardMediaLabel;

    @NonNull
    public final ImageView cardMediaLiveIndicator;

    @NonNull
    public final ImageView cardMediaOverlayIcon;

    /**
     * Only this field is a plain View, so card_media_read_overlay may use any view class without a
     * cast failure.
     */
    @NonNull
    public final View cardMediaReadOverlay;

    @NonNull
    public final YCShareButtonView cardMediaShareButton;

    @NonNull
    public final FontTextView cardMediaTitle;

    /**
     * Declared as LinearLayout, so a different container class under card_parent_container makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final LinearLayout cardParentContainer;

    @NonNull
    public final ProgressSpinner videoSpinner;

    @NonNull
    public final RelativeLayout videoSpinnerFrame;

    /**
     * Private, so instances only come from bind after every view has been found, and the final
     * fields never change afterwards.
     */
    private CardMediaA3Binding(@NonNull AnalyticsReportingCardView rootView,
            @NonNull FontTextView cardMediaAlert, @NonNull FontTextView cardMediaAuthor,
            @NonNull FontTextView cardMediaDate, @NonNull ConstraintLayout cardMediaDateAuthorContainer,
            @NonNull FontTextView cardMediaDesc, @NonNull FontTextView cardMediaDuration,
            @NonNull ImageView cardMediaFullScreenToggle, @NonNull ImageView cardMediaImage,
            @NonNull RelativeLayout cardMediaInlineVideoPlayerContainer,
            @NonNull FontTextView cardMediaLabel, @NonNull ImageView cardMediaLiveIndicator,
            @NonNull ImageView cardMediaOverlayIcon, @NonNull View cardMediaReadOverlay,
            @NonNull YCShareButtonView cardMediaShareButton, @NonNull FontTextView cardMediaTitle,
            @NonNull LinearLayout cardParentContainer, @NonNull ProgressSpinner videoSpinner,
            @NonNull RelativeLayout videoSpinnerFrame) {
        this.rootView = rootView;
        this.cardMediaAlert = cardMediaAlert;
        this.cardMediaAuthor = cardMediaAuthor;
        this.cardMediaDate = cardMediaDate;
        this.cardMediaDateAuthorContainer = cardMediaDateAuthorContainer;
        this.cardMediaDesc = cardMediaDesc;
        this.cardMediaDuration = cardMediaDuration;
        this.cardMediaFullScreenToggle = cardMediaFullScreenToggle;
        this.cardMediaImage = cardMediaImage;
        this.cardMediaInlineVideoPlayerContainer = cardMediaInlineVideoPlayerContainer;
        this.cardMediaLabel = cardMediaLabel;
        this.cardMediaLiveIndicator = cardMediaLiveIndicator;
        this.cardMediaOverlayIcon = cardMediaOverlayIcon;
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
        return rootView;
    }

    @NonNull
    public static CardMediaA3Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root is left detached with default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardMediaA3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attach false gives layout params from parent while still
        // returning the card root for bind. Attachment is then done manually, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.card_media_a3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardMediaA3Binding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // A null from any lookup breaks straight to the throw below; only a full pass reaches the
        // return, so one absent view fails the whole binding.
        missingId: {
            id = R.id.card_media_alert;
            // The result is cast to the declared type at assignment, so a view under this id of
            // another class throws ClassCastException instead of the missing-view error.
            FontTextView cardMediaAlert = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaAlert == null) {
                break missingId;
            }

            // Checked second, so a missing author is reported only when the alert view was found.
            id = R.id.card_media_author;
            FontTextView cardMediaAuthor = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaAuthor == null) {
                break missingId;
            }

            id = R.id.card_media_date;
            FontTextView cardMediaDate = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaDate == null) {
                break missingId;
            }

            id = R.id.card_media_date_author_container;
            ConstraintLayout cardMediaDateAuthorContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaDateAuthorContainer == null) {
                break missingId;
            }

            id = R.id.card_media_desc;
            FontTextView cardMediaDesc = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaDesc == null) {
                break missingId;
            }

            id = R.id.card_media_duration;
            FontTextView cardMediaDuration = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaDuration == null) {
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

            // All 18 arguments are positional and seven are FontTextView, so reordering them
            // compiles but binds views to the wrong fields. The root cast fails with
            // ClassCastException for any root type other than AnalyticsReportingCardView.
            return new CardMediaA3Binding((AnalyticsReportingCardView) rootView, cardMediaAlert,
                    cardMediaAuthor, cardMediaDate, cardMediaDateAuthorContainer, cardMediaDesc,
                    cardMediaDuration, cardMediaFullScreenToggle, cardMediaImage,
                    cardMediaInlineVideoPlayerContainer, cardMediaLabel, cardMediaLiveIndicator,
                    cardMediaOverlayIcon, cardMediaReadOverlay, cardMediaShareButton, cardMediaTitle,
                    cardParentContainer, videoSpinner, videoSpinnerFrame);
        }
        // Reached only by a break, with id holding the first failed lookup. If card_media_desc and
        // video_spinner were both missing, the message names only card_media_desc, in the
        // package:id/entry form from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
