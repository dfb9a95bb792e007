/*
 * Binds the card_draft_d34 layout to thirteen typed fields plus an AnalyticsReportingCardView
 * root. Either inflate overload inflates the layout without attaching, optionally adds it to the
 * given parent, and hands the root to bind. bind resolves each id in alphabetical order of the id
 * names and builds the instance only when all of them resolve; otherwise it reports the first
 * missing id in a NullPointerException.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

/**
 * The private constructor means the only way to get an instance is through bind or inflate, both
 * of which check every view first.
 */
public final class CardDraftD34Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FontTextView bottomLeftText;

  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final LinearLayout leftTextParent;

  @NonNull
  public final FontTextView note;

  @NonNull
  public final FontTextView profileDescription;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final ImageView profileIconBackground;

  @NonNull
  public final FontTextView profileName;

  @NonNull
  public final LinearLayout rightTextParent;

  @NonNull
  public final ImageView teamIcon;

  @NonNull
  public final LinearLayout ticParent;

  @NonNull
  public final FontTextView topLeftText;

  @NonNull
  public final RecyclerView tradeRv;

  /**
   * Arguments are positional and several share a type (five FontTextView, four LinearLayout, three
   * ImageView), so bind must pass them in exactly this order.
   */
  private CardDraftD34Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontTextView bottomLeftText, @NonNull LinearLayout cardParentContainer,
      @NonNull LinearLayout leftTextParent, @NonNull FontTextView note,
      @NonNull FontTextView profileDescription, @NonNull ImageView profileIcon,
      @NonNull ImageView profileIconBackground, @NonNull FontTextView profileName,
      @NonNull LinearLayout rightTextParent, @NonNull ImageView teamIcon,
      @NonNull LinearLayout ticParent, @NonNull FontTextView topLeftText,
      @NonNull RecyclerView tradeRv) {
    this.rootView = rootView;
    this.bottomLeftText = bottomLeftText;
    this.cardParentContainer = cardParentContainer;
    this.leftTextParent = leftTextParent;
    this.note = note;
    this.profileDescription = profileDescription;
    this.profileIcon = profileIcon;
    this.profileIconBackground = profileIconBackground;
    this.profileName = profileName;
    this.rightTextParent = rightTextParent;
    this.teamIcon = teamIcon;
    this.ticParent = ticParent;
    this.topLeftText = topLeftText;
    this.tradeRv = tradeRv;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDraftD34Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into LayoutParams and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDraftD34Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater; attaching is done by the
    // addView below, so the inflater always returns the layout root.
    View root = inflater.inflate(R.layout.card_draft_d34, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDraftD34Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Example: if bottom_left_text is found but card_parent_container is missing, the break
      // leaves id at R.id.card_parent_container. The reported name is that one even if trade_rv is
      // missing as well.
      id = R.id.bottom_left_text;
      FontTextView bottomLeftText = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftText == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.left_text_parent;
      LinearLayout leftTextParent = ViewBindings.findChildViewById(rootView, id);
      if (leftTextParent == null) {
        break missingId;
      }

      id = R.id.note;
      FontTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.profile_description;
      FontTextView profileDescription = ViewBindings.findChildViewById(rootView, id);
      if (profileDescription == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profile_icon_background;
      ImageView profileIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileIconBackground == null) {
        break missingId;
      }

      id = R.id.profile_name;
      FontTextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.right_text_parent;
      LinearLayout rightTextParent = ViewBindings.findChildViewById(rootView, id);
      if (rightTextParent == null) {
        break missingId;
      }

      id = R.id.team_icon;
      ImageView teamIcon = ViewBindings.findChildViewById(rootView, id);
      if (teamIcon == null) {
        break missingId;
      }

      id = R.id.tic_parent;
      LinearLayout ticParent = ViewBindings.findChildViewById(rootView, id);
      if (ticParent == null) {
        break missingId;
      }

      id = R.id.top_left_text;
      FontTextView topLeftText = ViewBindings.findChildViewById(rootView, id);
      if (topLeftText == null) {
        break missingId;
      }

      id = R.id.trade_rv;
      RecyclerView tradeRv = ViewBindings.findChildViewById(rootView, id);
      if (tradeRv == null) {
        break missingId;
      }

      // The cast to AnalyticsReportingCardView throws ClassCastException if the layout root has
      // another type. This runs only after all thirteen lookups succeed.
      return new CardDraftD34Binding((AnalyticsReportingCardView) rootView, bottomLeftText,
          cardParentContainer, leftTextParent, note, profileDescription, profileIcon,
          profileIconBackground, profileName, rightTextParent, teamIcon, ticParent, topLeftText,
          tradeRv);
    }
    // The numeric id is turned into its resource name so the exception message identifies the view
    // by its XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
