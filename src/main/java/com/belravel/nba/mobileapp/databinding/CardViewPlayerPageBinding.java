/*
 * Gives typed access to the views of the card_view_player_page layout so callers never look views
 * up by id themselves. Either inflate method builds the layout and hands its root to bind. bind
 * finds each of the fourteen child views by id in a fixed order: the height/weight text, the
 * image, the name, the position, and five stat title/value pairs. It builds the binding only when
 * all fourteen are found; otherwise it throws a NullPointerException naming the first id it could
 * not find. The root must be an AnalyticsReportingSubCardView, because bind casts it to that type.
 * Apart from the stored view references, the binding holds no state.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingSubCardView;
import com.belravel.nba.mobileapp.R;

/**
 * The constructor is private, so instances come only from bind. That is what keeps every public
 * field non-null for the life of the binding, since bind checks each view before construction.
 */
public final class CardViewPlayerPageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete card type rather
   * than as a plain View.
   */
  @NonNull
  private final AnalyticsReportingSubCardView rootView;

  @NonNull
  public final FontTextView playerHeightWeight;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final FontTextView playerName;

  @NonNull
  public final FontTextView playerPosition;

  /**
   * The stats are title/value pairs numbered 1 to 5. Each half of a pair is looked up on its own,
   * so a layout that lacks only the title or only the value of one pair still fails in bind.
   */
  @NonNull
  public final FontTextView playerStat1Title;

  @NonNull
  public final FontTextView playerStat1Value;

  @NonNull
  public final FontTextView playerStat2Title;

  @NonNull
  public final FontTextView playerStat2Value;

  @NonNull
  public final FontTextView playerStat3Title;

  @NonNull
  public final FontTextView playerStat3Value;

  @NonNull
  public final FontTextView playerStat4Title;

  @NonNull
  public final FontTextView playerStat4Value;

  @NonNull
  public final FontTextView playerStat5Title;

  @NonNull
  public final FontTextView playerStat5Value;

  /**
   * Only stores the references it is given and runs no checks of its own. It relies on bind having
   * already rejected null for every view.
   */
  private CardViewPlayerPageBinding(@NonNull AnalyticsReportingSubCardView rootView,
      @NonNull FontTextView playerHeightWeight, @NonNull ImageView playerImage,
      @NonNull FontTextView playerName, @NonNull FontTextView playerPosition,
      @NonNull FontTextView playerStat1Title, @NonNull FontTextView playerStat1Value,
      @NonNull FontTextView playerStat2Title, @NonNull FontTextView playerStat2Value,
      @NonNull FontTextView playerStat3Title, @NonNull FontTextView playerStat3Value,
      @NonNull FontTextView playerStat4Title, @NonNull FontTextView playerStat4Value,
      @NonNull FontTextView playerStat5Title, @NonNull FontTextView playerStat5Value) {
    this.rootView = rootView;
    this.playerHeightWeight = playerHeightWeight;
    this.playerImage = playerImage;
    this.playerName = playerName;
    this.playerPosition = playerPosition;
    this.playerStat1Title = playerStat1Title;
    this.playerStat1Value = playerStat1Value;
    this.playerStat2Title = playerStat2Title;
    this.playerStat2Value = playerStat2Value;
    this.playerStat3Title = playerStat3Title;
    this.playerStat3Value = playerStat3Value;
    this.playerStat4Title = playerStat4Title;
    this.playerStat4Value = playerStat4Value;
    this.playerStat5Title = playerStat5Title;
    this.playerStat5Value = playerStat5Value;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get the card view
   * without casting.
   */
  @Override
  @NonNull
  public AnalyticsReportingSubCardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is therefore created with no parent's layout params
   * and is not attached anywhere; the caller must add it.
   */
  @NonNull
  public static CardViewPlayerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the card root and not the parent, and
   * bind receives the card. A non-null parent still supplies layout params to the root. If
   * attachToParent is true, parent must not be null, because the root is then added through
   * parent.addView.
   */
  @NonNull
  public static CardViewPlayerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_view_player_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also binds a root that was inflated elsewhere. It must contain all fourteen ids and be an
   * AnalyticsReportingSubCardView; the cast happens only after every lookup has succeeded.
   */
  @NonNull
  public static CardViewPlayerPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves id holding the view that was not found.
    // Lookups run in a fixed order, so only the first absent view is reported. For example, with
    // both player_image and player_name missing, the search stops at player_image and the message
    // names player_image.
    missingId: {
      id = R.id.player_height_weight;
      FontTextView playerHeightWeight = ViewBindings.findChildViewById(rootView, id);
      if (playerHeightWeight == null) {
        break missingId;
      }

      id = R.id.player_image;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.player_name;
      FontTextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.player_position;
      FontTextView playerPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerPosition == null) {
        break missingId;
      }

      id = R.id.player_stat_1_title;
      FontTextView playerStat1Title = ViewBindings.findChildViewById(rootView, id);
      if (playerStat1Title == null) {
        break missingId;
      }

      id = R.id.player_stat_1_value;
      FontTextView playerStat1Value = ViewBindings.findChildViewById(rootView, id);
      if (playerStat1Value == null) {
        break missingId;
      }

      id = R.id.player_stat_2_title;
      FontTextView playerStat2Title = ViewBindings.findChildViewById(rootView, id);
      if (playerStat2Title == null) {
        break missingId;
      }

      id = R.id.player_stat_2_value;
      FontTextView playerStat2Value = ViewBindings.findChildViewById(rootView, id);
      if (playerStat2Value == null) {
        break missingId;
      }

      id = R.id.player_stat_3_title;
      FontTextView playerStat3Title = ViewBindings.findChildViewById(rootView, id);
      if (playerStat3Title == null) {
        break missingId;
      }

      id = R.id.player_stat_3_value;
      FontTextView playerStat3Value = ViewBindings.findChildViewById(rootView, id);
      if (playerStat3Value == null) {
        break missingId;
      }

      id = R.id.player_stat_4_title;
      FontTextView playerStat4Title = ViewBindings.findChildViewById(rootView, id);
      if (playerStat4Title == null) {
        break missingId;
      }

      id = R.id.player_stat_4_value;
      FontTextView playerStat4Value = ViewBindings.findChildViewById(rootView, id);
      if (playerStat4Value == null) {
        break missingId;
      }

      id = R.id.player_stat_5_title;
      FontTextView playerStat5Title = ViewBindings.findChildViewById(rootView, id);
      if (playerStat5Title == null) {
        break missingId;
      }

      id = R.id.player_stat_5_value;
      FontTextView playerStat5Value = ViewBindings.findChildViewById(rootView, id);
      if (playerStat5Value == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. A root of another type throws
      // ClassCastException here rather than the NullPointerException below.
      return new CardViewPlayerPageBinding((AnalyticsReportingSubCardView) rootView,
          playerHeightWeight, playerImage, playerName, playerPosition, playerStat1Title,
          playerStat1Value, playerStat2Title, playerStat2Value, playerStat3Title, playerStat3Value,
          playerStat4Title, playerStat4Value, playerStat5Title, playerStat5Value);
    }
    // Turns the numeric id into its resource name of the form package:id/entry, so the message
    // names the view (ending in id/player_name, say) rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an unchecked exception here means a layout that does not match crashes at bind
    // time. Without it, the crash would come later, at the first use of a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
