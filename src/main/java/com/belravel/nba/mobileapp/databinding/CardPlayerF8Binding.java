/*
 * Binds the card_player_f8 layout, rooted in an AnalyticsReportingCardView, to nineteen required
 * children: a container, paired label and value text views for name, position, age, birthday,
 * college, experience and profile, a short bio, a social container, a view-more text view and a
 * Guideline. Both inflate methods lead to bind, which looks up every child by id in the same order
 * the constructor takes them and throws on the first one that is absent. A binding is built only
 * through bind, so all of its fields are non-null once it exists.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardPlayerF8Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  /**
   * Each attribute from here to cardPlayerProfileText has a Label view and a Text view, declared
   * and looked up label first.
   */
  @NonNull
  public final FontTextView cardPlayerAgeLabel;

  @NonNull
  public final FontTextView cardPlayerAgeText;

  @NonNull
  public final FontTextView cardPlayerBirthdayLabel;

  @NonNull
  public final FontTextView cardPlayerBirthdayText;

  @NonNull
  public final FontTextView cardPlayerCollegeLabel;

  @NonNull
  public final FontTextView cardPlayerCollegeText;

  @NonNull
  public final FontTextView cardPlayerExpLabel;

  @NonNull
  public final FontTextView cardPlayerExpText;

  @NonNull
  public final FontTextView cardPlayerNameLabel;

  @NonNull
  public final FontTextView cardPlayerNameText;

  @NonNull
  public final FontTextView cardPlayerPositionLabel;

  @NonNull
  public final FontTextView cardPlayerPositionText;

  @NonNull
  public final FontTextView cardPlayerProfileLabel;

  @NonNull
  public final FontTextView cardPlayerProfileText;

  @NonNull
  public final FontTextView cardPlayerShortBio;

  /**
   * Typed as LinearLayout, unlike the FontTextView fields around it; the generic lookup in bind is
   * inferred to this type, so a view of another class at that id fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout cardPlayerSocialContainer;

  @NonNull
  public final FontTextView cardPlayerViewMoreButton;

  /**
   * A ConstraintLayout Guideline held as a field like the visible views, so the lookup fails if
   * the layout drops it.
   */
  @NonNull
  public final Guideline vguideline;

  private CardPlayerF8Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer, @NonNull FontTextView cardPlayerAgeLabel,
      @NonNull FontTextView cardPlayerAgeText, @NonNull FontTextView cardPlayerBirthdayLabel,
      @NonNull FontTextView cardPlayerBirthdayText, @NonNull FontTextView cardPlayerCollegeLabel,
      @NonNull FontTextView cardPlayerCollegeText, @NonNull FontTextView cardPlayerExpLabel,
      @NonNull FontTextView cardPlayerExpText, @NonNull FontTextView cardPlayerNameLabel,
      @NonNull FontTextView cardPlayerNameText, @NonNull FontTextView cardPlayerPositionLabel,
      @NonNull FontTextView cardPlayerPositionText, @NonNull FontTextView cardPlayerProfileLabel,
      @NonNull FontTextView cardPlayerProfileText, @NonNull FontTextView cardPlayerShortBio,
      @NonNull LinearLayout cardPlayerSocialContainer,
      @NonNull FontTextView cardPlayerViewMoreButton, @NonNull Guideline vguideline) {
    // With fifteen FontTextView parameters in a row, the argument order in bind is what pairs each
    // view with its field, and the compiler cannot catch two swapped arguments.
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardPlayerAgeLabel = cardPlayerAgeLabel;
    this.cardPlayerAgeText = cardPlayerAgeText;
    this.cardPlayerBirthdayLabel = cardPlayerBirthdayLabel;
    this.cardPlayerBirthdayText = cardPlayerBirthdayText;
    this.cardPlayerCollegeLabel = cardPlayerCollegeLabel;
    this.cardPlayerCollegeText = cardPlayerCollegeText;
    this.cardPlayerExpLabel = cardPlayerExpLabel;
    this.cardPlayerExpText = cardPlayerExpText;
    this.cardPlayerNameLabel = cardPlayerNameLabel;
    this.cardPlayerNameText = cardPlayerNameText;
    this.cardPlayerPositionLabel = cardPlayerPositionLabel;
    this.cardPlayerPositionText = cardPlayerPositionText;
    this.cardPlayerProfileLabel = cardPlayerProfileLabel;
    this.cardPlayerProfileText = cardPlayerProfileText;
    this.cardPlayerShortBio = cardPlayerShortBio;
    this.cardPlayerSocialContainer = cardPlayerSocialContainer;
    this.cardPlayerViewMoreButton = cardPlayerViewMoreButton;
    this.vguideline = vguideline;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    // Returns the same card view that bind cast, without inflating or looking anything up again.
    return rootView;
  }

  @NonNull
  public static CardPlayerF8Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater applies no layout params from the XML root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlayerF8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent, and only
    // builds layout params from the parent; the manual addView keeps bind working on that layout
    // root either way.
    View root = inflater.inflate(R.layout.card_player_f8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlayerF8Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw after it, and the return inside is
    // reached only when all nineteen lookups succeed.
    missingId: {
      id = R.id.card_parent_container;
      // findChildViewById searches below rootView and skips rootView itself, so the root's own id
      // never satisfies a lookup.
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_player_age_label;
      FontTextView cardPlayerAgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerAgeLabel == null) {
        break missingId;
      }

      id = R.id.card_player_age_text;
      FontTextView cardPlayerAgeText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerAgeText == null) {
        break missingId;
      }

      id = R.id.card_player_birthday_label;
      FontTextView cardPlayerBirthdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerBirthdayLabel == null) {
        break missingId;
      }

      id = R.id.card_player_birthday_text;
      FontTextView cardPlayerBirthdayText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerBirthdayText == null) {
        break missingId;
      }

      id = R.id.card_player_college_label;
      FontTextView cardPlayerCollegeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerCollegeLabel == null) {
        break missingId;
      }

      id = R.id.card_player_college_text;
      FontTextView cardPlayerCollegeText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerCollegeText == null) {
        break missingId;
      }

      id = R.id.card_player_exp_label;
      FontTextView cardPlayerExpLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerExpLabel == null) {
        break missingId;
      }

      id = R.id.card_player_exp_text;
      FontTextView cardPlayerExpText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerExpText == null) {
        break missingId;
      }

      id = R.id.card_player_name_label;
      FontTextView cardPlayerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerNameLabel == null) {
        break missingId;
      }

      id = R.id.card_player_name_text;
      FontTextView cardPlayerNameText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerNameText == null) {
        break missingId;
      }

      id = R.id.card_player_position_label;
      FontTextView cardPlayerPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerPositionLabel == null) {
        break missingId;
      }

      id = R.id.card_player_position_text;
      FontTextView cardPlayerPositionText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerPositionText == null) {
        break missingId;
      }

      id = R.id.card_player_profile_label;
      FontTextView cardPlayerProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerProfileLabel == null) {
        break missingId;
      }

      id = R.id.card_player_profile_text;
      FontTextView cardPlayerProfileText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerProfileText == null) {
        break missingId;
      }

      id = R.id.card_player_short_bio;
      FontTextView cardPlayerShortBio = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerShortBio == null) {
        break missingId;
      }

      // Only the container is bound here; anything inside the social container is reached through
      // it, not through fields of this binding.
      id = R.id.card_player_social_container;
      LinearLayout cardPlayerSocialContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerSocialContainer == null) {
        break missingId;
      }

      id = R.id.card_player_view_more_button;
      FontTextView cardPlayerViewMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerViewMoreButton == null) {
        break missingId;
      }

      // The guideline is checked last, so a layout missing it is reported only when all earlier
      // children are present.
      id = R.id.vguideline;
      Guideline vguideline = ViewBindings.findChildViewById(rootView, id);
      if (vguideline == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the cast throws
      // ClassCastException if the root is not an AnalyticsReportingCardView.
      return new CardPlayerF8Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardPlayerAgeLabel, cardPlayerAgeText, cardPlayerBirthdayLabel, cardPlayerBirthdayText,
          cardPlayerCollegeLabel, cardPlayerCollegeText, cardPlayerExpLabel, cardPlayerExpText,
          cardPlayerNameLabel, cardPlayerNameText, cardPlayerPositionLabel, cardPlayerPositionText,
          cardPlayerProfileLabel, cardPlayerProfileText, cardPlayerShortBio,
          cardPlayerSocialContainer, cardPlayerViewMoreButton, vguideline);
    }
    // Example: if card_player_exp_label is missing, id was last set to R.id.card_player_exp_label,
    // and getResourceName yields that resource's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException instead of returning a partial binding, so
    // callers never see a field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
