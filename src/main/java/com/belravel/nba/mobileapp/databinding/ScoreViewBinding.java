/*
 * Gives typed access to the twenty child views of the score_view layout under its LinearLayout
 * root. These are the left and right team name, record, score and time, a left tv field, two logos
 * and a divider, the week name, a sponsor image, an icon, and tickets and watch buttons with their
 * labels and the watch logo. Callers inflate the layout or hand an already inflated view to bind.
 * Bind looks up each child in a fixed order and either returns a binding holding all of them or
 * throws, so no partly filled binding exists. The class holds only these final references.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingImageView;
import com.belravel.nba.mobileapp.R;

@SuppressWarnings("ALL")
public final class ScoreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first child bind looks up. If it is absent, the error names button_item_box_icon no matter
   * which other children are also missing.
   */
  @NonNull
  public final ImageView buttonItemBoxIcon;

  /**
   * Many ids here match those in schedule_item_view, but the lookup runs only inside this
   * binding's own root, so the two layouts never mix views.
   */
  @NonNull
  public final FontTextView gameWeekName;

  @NonNull
  public final FontTextView scheduleItemLeftTeam;

  @NonNull
  public final FontTextView scheduleItemLeftTeamRecord;

  @NonNull
  public final FontTextView scheduleItemLeftTeamScore;

  @NonNull
  public final FontTextView scheduleItemLeftTime;

  @NonNull
  public final FontTextView scheduleItemLeftTv;

  @NonNull
  public final FontTextView scheduleItemLogoDivider;

  @NonNull
  public final ImageView scheduleItemLogoLeft;

  @NonNull
  public final ImageView scheduleItemLogoRight;

  @NonNull
  public final FontTextView scheduleItemRightTeam;

  @NonNull
  public final FontTextView scheduleItemRightTeamRecord;

  @NonNull
  public final FontTextView scheduleItemRightTeamScore;

  @NonNull
  public final FontTextView scheduleItemRightTime;

  /**
   * Must be an AnalyticsReportingImageView in the layout. Another view class under this id throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AnalyticsReportingImageView scheduleItemSponsorImage;

  /**
   * A LinearLayout here, with its text in ticketsButtonText, whereas schedule_item_view types
   * tickets_button as a FontButton.
   */
  @NonNull
  public final LinearLayout ticketsButton;

  @NonNull
  public final FontTextView ticketsButtonText;

  /**
   * watchButton, watchButtonLabel and watchButtonLogo are separate lookups. Each must exist on its
   * own, even though the label and logo may sit inside the button.
   */
  @NonNull
  public final LinearLayout watchButton;

  @NonNull
  public final FontTextView watchButtonLabel;

  @NonNull
  public final ImageView watchButtonLogo;

  private ScoreViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonItemBoxIcon,
      @NonNull FontTextView gameWeekName, @NonNull FontTextView scheduleItemLeftTeam,
      @NonNull FontTextView scheduleItemLeftTeamRecord,
      @NonNull FontTextView scheduleItemLeftTeamScore, @NonNull FontTextView scheduleItemLeftTime,
      @NonNull FontTextView scheduleItemLeftTv, @NonNull FontTextView scheduleItemLogoDivider,
      @NonNull ImageView scheduleItemLogoLeft, @NonNull ImageView scheduleItemLogoRight,
      @NonNull FontTextView scheduleItemRightTeam,
      @NonNull FontTextView scheduleItemRightTeamRecord,
      @NonNull FontTextView scheduleItemRightTeamScore, @NonNull FontTextView scheduleItemRightTime,
      @NonNull AnalyticsReportingImageView scheduleItemSponsorImage,
      @NonNull LinearLayout ticketsButton, @NonNull FontTextView ticketsButtonText,
      @NonNull LinearLayout watchButton, @NonNull FontTextView watchButtonLabel,
      @NonNull ImageView watchButtonLogo) {
    this.rootView = rootView;
    this.buttonItemBoxIcon = buttonItemBoxIcon;
    this.gameWeekName = gameWeekName;
    this.scheduleItemLeftTeam = scheduleItemLeftTeam;
    this.scheduleItemLeftTeamRecord = scheduleItemLeftTeamRecord;
    this.scheduleItemLeftTeamScore = scheduleItemLeftTeamScore;
    this.scheduleItemLeftTime = scheduleItemLeftTime;
    this.scheduleItemLeftTv = scheduleItemLeftTv;
    this.scheduleItemLogoDivider = scheduleItemLogoDivider;
    this.scheduleItemLogoLeft = scheduleItemLogoLeft;
    this.scheduleItemLogoRight = scheduleItemLogoRight;
    this.scheduleItemRightTeam = scheduleItemRightTeam;
    this.scheduleItemRightTeamRecord = scheduleItemRightTeamRecord;
    this.scheduleItemRightTeamScore = scheduleItemRightTeamScore;
    this.scheduleItemRightTime = scheduleItemRightTime;
    this.scheduleItemSponsorImage = scheduleItemSponsorImage;
    this.ticketsButton = ticketsButton;
    this.ticketsButtonText = ticketsButtonText;
    this.watchButton = watchButton;
    this.watchButtonLabel = watchButtonLabel;
    this.watchButtonLogo = watchButtonLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, narrowing ViewBinding's View return type, so callers can use
    // it as a LinearLayout directly.
    return rootView;
  }

  @NonNull
  public static ScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach. The root then has no LayoutParams from a container until
    // some later addView supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only to get layout params and attaches through addView below. A true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.score_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    // Any failed lookup breaks out of this labeled block to the shared error path after it. Java
    // keeps label names separate from variables, so the String declared later can reuse the name
    // missingId.
    missingId: {
      id = R.id.button_item_box_icon;
      // findChildViewById searches the children of rootView and returns null for an absent id. Its
      // generic result is cast to ImageView on assignment, so a view of another type under this id
      // throws ClassCastException instead of reaching the null check.
      ImageView buttonItemBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonItemBoxIcon == null) {
        break missingId;
      }

      id = R.id.game_week_name;
      FontTextView gameWeekName = ViewBindings.findChildViewById(rootView, id);
      if (gameWeekName == null) {
        break missingId;
      }

      id = R.id.schedule_item_left_team;
      FontTextView scheduleItemLeftTeam = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemLeftTeam == null) {
        break missingId;
      }

      id = R.id.schedule_item_left_team_record;
      FontTextView scheduleItemLeftTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemLeftTeamRecord == null) {
        break missingId;
      }

      id = R.id.schedule_item_left_team_score;
      FontTextView scheduleItemLeftTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemLeftTeamScore == null) {
        break missingId;
      }

      id = R.id.schedule_item_left_time;
      FontTextView scheduleItemLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemLeftTime == null) {
        break missingId;
      }

      id = R.id.schedule_item_left_tv;
      FontTextView scheduleItemLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemLeftTv == null) {
        break missingId;
      }

      id = R.id.schedule_item_logo_divider;
      FontTextView scheduleItemLogoDivider = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemLogoDivider == null) {
        break missingId;
      }

      id = R.id.schedule_item_logo_left;
      ImageView scheduleItemLogoLeft = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemLogoLeft == null) {
        break missingId;
      }

      id = R.id.schedule_item_logo_right;
      ImageView scheduleItemLogoRight = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemLogoRight == null) {
        break missingId;
      }

      id = R.id.schedule_item_right_team;
      FontTextView scheduleItemRightTeam = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemRightTeam == null) {
        break missingId;
      }

      id = R.id.schedule_item_right_team_record;
      FontTextView scheduleItemRightTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemRightTeamRecord == null) {
        break missingId;
      }

      id = R.id.schedule_item_right_team_score;
      FontTextView scheduleItemRightTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemRightTeamScore == null) {
        break missingId;
      }

      id = R.id.schedule_item_right_time;
      FontTextView scheduleItemRightTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemRightTime == null) {
        break missingId;
      }

      id = R.id.schedule_item_sponsor_image;
      AnalyticsReportingImageView scheduleItemSponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemSponsorImage == null) {
        break missingId;
      }

      // Typed as LinearLayout. If the layout placed a FontButton here, as schedule_item_view does,
      // the cast on this assignment would fail.
      id = R.id.tickets_button;
      LinearLayout ticketsButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsButton == null) {
        break missingId;
      }

      id = R.id.tickets_button_text;
      FontTextView ticketsButtonText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsButtonText == null) {
        break missingId;
      }

      id = R.id.watch_button;
      LinearLayout watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      id = R.id.watch_button_label;
      FontTextView watchButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (watchButtonLabel == null) {
        break missingId;
      }

      id = R.id.watch_button_logo;
      ImageView watchButtonLogo = ViewBindings.findChildViewById(rootView, id);
      if (watchButtonLogo == null) {
        break missingId;
      }

      // The root cast runs only after all twenty children are found. A root that is not a
      // LinearLayout still throws ClassCastException at this point.
      return new ScoreViewBinding((LinearLayout) rootView, buttonItemBoxIcon, gameWeekName,
          scheduleItemLeftTeam, scheduleItemLeftTeamRecord, scheduleItemLeftTeamScore,
          scheduleItemLeftTime, scheduleItemLeftTv, scheduleItemLogoDivider, scheduleItemLogoLeft,
          scheduleItemLogoRight, scheduleItemRightTeam, scheduleItemRightTeamRecord,
          scheduleItemRightTeamScore, scheduleItemRightTime, scheduleItemSponsorImage, ticketsButton,
          ticketsButtonText, watchButton, watchButtonLabel, watchButtonLogo);
    }
    // id keeps the last value assigned before the break. If watch_button and watch_button_logo are
    // both missing, only watch_button is reported, since it is looked up first. getResourceName
    // turns it into package:id/watch_button for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
