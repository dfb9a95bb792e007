/*
 * Binds the views of the card_media_a14 layout into typed final fields, so callers reach them
 * without repeated lookups. A binding comes from inflate, which builds the layout and hands its
 * root to bind, or from bind called directly on a view inflated elsewhere. bind first casts the
 * root to AnalyticsReportingCardView. It then looks up nineteen child views by ID in a fixed order
 * and throws on the first one absent, so a returned binding never has a null field. The root is
 * stored twice, as the private rootView and as cardMediaCardview.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

/**
 * All fields are final and assigned once in the private constructor, so a binding stays tied to
 * the views it was built from.
 */
public final class CardMediaA14Binding implements ViewBinding {
    @NonNull
    private final AnalyticsReportingCardView rootView;

    /**
     * Same object as rootView: bind casts the root itself and passes it in both places, instead of
     * looking up a child with this ID.
     */
    @NonNull
    public final AnalyticsReportingCardView cardMediaCardview;

    /**
     * Fields ending in 1 and 2 form matching pairs of the same view type, each bound to the layout
     * ID with that same suffix; nothing in this class links one member of a pair to the other.
     */
    @NonNull
    public final CardView cardMediaCardview1;

    @NonNull
    public final CardView cardMediaCardview2;

    @NonNull
    public final LinearLayout cardMediaContainer1;

    @NonNull
    public final LinearLayout cardMediaContainer2;

    @NonNull
    public final FontTextView cardMediaDate1;

    @NonNull
    public final FontTextView cardMediaDate2;

    @NonNull
    public final ImageView cardMediaImage1;

    @NonNull
    public final ImageView cardMediaImage2;

    @NonNull
    public final ImageView cardMediaLiveIndicator1;

    @NonNull
    public final ImageView cardMediaLiveIndicator2;

    @NonNull
    public final ImageView cardMediaOverlayIcon1;

    @NonNull
    public final ImageView cardMediaOverlayIcon2;

    @NonNull
    public final View cardMediaReadOverlay1;

    @NonNull
    public final View cardMediaReadOverlay2;

    @NonNull
    public final YCShareButtonView cardMediaShareButton1;

    @NonNull
    public final YCShareButtonView cardMediaShareButton2;

    @NonNull
    public final FontTextView cardMediaTitle1;

    @NonNull
    public final FontTextView cardMediaTitle2;

    /**
     * The only child field without a numeric suffix; it is looked up last, after all eighteen
     * numbered views have been found.
     */
    @NonNull
    public final LinearLayout cardParentContainer;

    /**
     * Private, so instances come only from bind, which calls it only after every lookup returned a
     * non-null view.
     */
    private CardMediaA14Binding(@NonNull AnalyticsReportingCardView rootView,
            @NonNull AnalyticsReportingCardView cardMediaCardview,
            @NonNull CardView cardMediaCardview1, @NonNull CardView cardMediaCardview2,
            @NonNull LinearLayout cardMediaContainer1, @NonNull LinearLayout cardMediaContainer2,
            @NonNull FontTextView cardMediaDate1, @NonNull FontTextView cardMediaDate2,
            @NonNull ImageView cardMediaImage1, @NonNull ImageView cardMediaImage2,
            @NonNull ImageView cardMediaLiveIndicator1, @NonNull ImageView cardMediaLiveIndicator2,
            @NonNull ImageView cardMediaOverlayIcon1, @NonNull ImageView cardMediaOverlayIcon2,
            @NonNull View cardMediaReadOverlay1, @NonNull View cardMediaReadOverlay2,
            @NonNull YCShareButtonView cardMediaShareButton1,
            @NonNull YCShareButtonView cardMediaShareButton2, @NonNull FontTextView cardMediaTitle1,
            @NonNull FontTextView cardMediaTitle2, @NonNull LinearLayout cardParentContainer) {
        this.rootView = rootView;
        this.cardMediaCardview = cardMediaCardview;
        this.cardMediaCardview1 = cardMediaCardview1;
        this.cardMediaCardview2 = cardMediaCardview2;
        this.cardMediaContainer1 = cardMediaContainer1;
        this.cardMediaContainer2 = cardMediaContainer2;
        this.cardMediaDate1 = cardMediaDate1;
        this.cardMediaDate2 = cardMediaDate2;
        this.cardMediaImage1 = cardMediaImage1;
        this.cardMediaImage2 = cardMediaImage2;
        this.cardMediaLiveIndicator1 = cardMediaLiveIndicator1;
        this.cardMediaLiveIndicator2 = cardMediaLiveIndicator2;
        this.cardMediaOverlayIcon1 = cardMediaOverlayIcon1;
        this.cardMediaOverlayIcon2 = cardMediaOverlayIcon2;
        this.cardMediaReadOverlay1 = cardMediaReadOverlay1;
        this.cardMediaReadOverlay2 = cardMediaReadOverlay2;
        this.cardMediaShareButton1 = cardMediaShareButton1;
        this.cardMediaShareButton2 = cardMediaShareButton2;
        this.cardMediaTitle1 = cardMediaTitle1;
        this.cardMediaTitle2 = cardMediaTitle2;
        this.cardParentContainer = cardParentContainer;
    }

    @Override
    @NonNull
    public AnalyticsReportingCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardMediaA14Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root stays detached until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardMediaA14Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for the
        // root from parent without adding it; adding happens below only when asked.
        View root = inflater.inflate(R.layout.card_media_a14, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException before any binding exists.
            parent.addView(root);
        }
        // Binding runs after attachment, so if a child view is missing the exception leaves the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static CardMediaA14Binding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID, which is reported below.
        int id;
        // Each lookup writes its ID into id before searching, so a break leaves id holding the
        // first ID not found and later views are never checked; if both card_media_date1 and
        // card_media_title1 were absent, only card_media_date1 would be named.
        missingId: {
            // Cast before any lookup: a root of another type throws ClassCastException at once,
            // ahead of any missing-view report.
            AnalyticsReportingCardView cardMediaCardview = (AnalyticsReportingCardView) rootView;

            id = R.id.card_media_cardview1;
            // findChildViewById returns null when no view below the root has this ID, which takes
            // the break; a view with this ID but another class throws ClassCastException on
            // assignment instead.
            CardView cardMediaCardview1 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaCardview1 == null) {
                break missingId;
            }

            id = R.id.card_media_cardview2;
            CardView cardMediaCardview2 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaCardview2 == null) {
                break missingId;
            }

            id = R.id.card_media_container1;
            LinearLayout cardMediaContainer1 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaContainer1 == null) {
                break missingId;
            }

            id = R.id.card_media_container2;
            LinearLayout cardMediaContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaContainer2 == null) {
                break missingId;
            }

            id = R.id.card_media_date1;
            FontTextView cardMediaDate1 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaDate1 == null) {
                break missingId;
            }

            id = R.id.card_media_date2;
            FontTextView cardMediaDate2 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaDate2 == null) {
                break missingId;
            }

            id = R.id.card_media_image1;
            ImageView cardMediaImage1 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaImage1 == null) {
                break missingId;
            }

            id = R.id.card_media_image2;
            ImageView cardMediaImage2 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaImage2 == null) {
                break missingId;
            }

            id = R.id.card_media_live_indicator1;
            ImageView cardMediaLiveIndicator1 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaLiveIndicator1 == null) {
                break missingId;
            }

            id = R.id.card_media_live_indicator2;
            ImageView cardMediaLiveIndicator2 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaLiveIndicator2 == null) {
                break missingId;
            }

            id = R.id.card_media_overlay_icon1;
            ImageView cardMediaOverlayIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaOverlayIcon1 == null) {
                break missingId;
            }

            id = R.id.card_media_overlay_icon2;
            ImageView cardMediaOverlayIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaOverlayIcon2 == null) {
                break missingId;
            }

            id = R.id.card_media_read_overlay1;
            View cardMediaReadOverlay1 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaReadOverlay1 == null) {
                break missingId;
            }

            id = R.id.card_media_read_overlay2;
            View cardMediaReadOverlay2 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaReadOverlay2 == null) {
                break missingId;
            }

            id = R.id.card_media_share_button1;
            YCShareButtonView cardMediaShareButton1 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaShareButton1 == null) {
                break missingId;
            }

            id = R.id.card_media_share_button2;
            YCShareButtonView cardMediaShareButton2 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaShareButton2 == null) {
                break missingId;
            }

            id = R.id.card_media_title1;
            FontTextView cardMediaTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaTitle1 == null) {
                break missingId;
            }

            id = R.id.card_media_title2;
            FontTextView cardMediaTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaTitle2 == null) {
                break missingId;
            }

            id = R.id.card_parent_container;
            LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardParentContainer == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded.
            return new CardMediaA14Binding((AnalyticsReportingCardView) rootView,
                    cardMediaCardview, cardMediaCardview1, cardMediaCardview2, cardMediaContainer1,
                    cardMediaContainer2, cardMediaDate1, cardMediaDate2, cardMediaImage1,
                    cardMediaImage2, cardMediaLiveIndicator1, cardMediaLiveIndicator2,
                    cardMediaOverlayIcon1, cardMediaOverlayIcon2, cardMediaReadOverlay1,
                    cardMediaReadOverlay2, cardMediaShareButton1, cardMediaShareButton2,
                    cardMediaTitle1, cardMediaTitle2, cardParentContainer);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the layout ID rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate get either a
        // complete binding or none.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
