/*
 * Gives typed access to the eighteen child views of the schedule_item_view layout under its
 * LinearLayout root. These are the left and right team name, record, score and time, a left tv
 * field, two logos and a divider, the week name, a sponsor image, and a button frame with the
 * tickets controls. Construction runs inflate, then bind, then the private constructor. Bind
 * fetches each child in a fixed order and either returns a binding with every field filled or
 * throws, so callers never see a partly filled one. The fields are public and final, and the class
 * keeps no other state.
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

import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingImageView;
import com.belravel.nba.mobileapp.R;

@SuppressWarnings("ALL")
public final class ScheduleItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the constructor, as is each field here. None is reassigned, so a binding stays
   * tied to the views it was built with.
   */
  @NonNull
  public final LinearLayout gameButtonsFrame;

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
   * The declared type means the view at schedule_item_sponsor_image must be an
   * AnalyticsReportingImageView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AnalyticsReportingImageView scheduleItemSponsorImage;

  /**
   * A FontButton in this layout, while the tickets_button in score_view is a LinearLayout. Each
   * binding types a shared id by its own layout.
   */
  @NonNull
  public final FontButton ticketsButton;

  @NonNull
  public final LinearLayout ticketsButtonWrapper;

  @NonNull
  public final ImageView ticketsImgButton;

  private ScheduleItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gameButtonsFrame, @NonNull FontTextView gameWeekName,
      @NonNull FontTextView scheduleItemLeftTeam,
      @NonNull FontTextView scheduleItemLeftTeamRecord,
      @NonNull FontTextView scheduleItemLeftTeamScore, @NonNull FontTextView scheduleItemLeftTime,
      @NonNull FontTextView scheduleItemLeftTv, @NonNull FontTextView scheduleItemLogoDivider,
      @NonNull ImageView scheduleItemLogoLeft, @NonNull ImageView scheduleItemLogoRight,
      @NonNull FontTextView scheduleItemRightTeam,
      @NonNull FontTextView scheduleItemRightTeamRecord,
      @NonNull FontTextView scheduleItemRightTeamScore, @NonNull FontTextView scheduleItemRightTime,
      @NonNull AnalyticsReportingImageView scheduleItemSponsorImage,
      @NonNull FontButton ticketsButton, @NonNull LinearLayout ticketsButtonWrapper,
      @NonNull ImageView ticketsImgButton) {
    this.rootView = rootView;
    this.gameButtonsFrame = gameButtonsFrame;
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
    this.ticketsButtonWrapper = ticketsButtonWrapper;
    this.ticketsImgButton = ticketsImgButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
    // methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static ScheduleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height attributes are not turned into
    // LayoutParams. Whatever container receives the root later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params from it; attaching happens below.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.schedule_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    // A failed lookup breaks out of this labeled block past the return to the shared error path.
    // The label and the later String are both named missingId without clashing, because Java keeps
    // label names apart from variable names.
    missingId: {
      id = R.id.game_buttons_frame;
      // findChildViewById searches the children of rootView and returns null when the id is
      // absent. Its generic result is cast to the declared type at this assignment, so a view of
      // another class under the id throws ClassCastException instead of reaching the null check.
      LinearLayout gameButtonsFrame = ViewBindings.findChildViewById(rootView, id);
      if (gameButtonsFrame == null) {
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

      id = R.id.tickets_button;
      FontButton ticketsButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsButton == null) {
        break missingId;
      }

      id = R.id.tickets_button_wrapper;
      LinearLayout ticketsButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsButtonWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_img_button;
      ImageView ticketsImgButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsImgButton == null) {
        break missingId;
      }

      // The root cast is checked only here, after all eighteen lookups. A root that is not a
      // LinearLayout throws ClassCastException even though every child was found.
      return new ScheduleItemViewBinding((LinearLayout) rootView, gameButtonsFrame, gameWeekName,
          scheduleItemLeftTeam, scheduleItemLeftTeamRecord, scheduleItemLeftTeamScore,
          scheduleItemLeftTime, scheduleItemLeftTv, scheduleItemLogoDivider, scheduleItemLogoLeft,
          scheduleItemLogoRight, scheduleItemRightTeam, scheduleItemRightTeamRecord,
          scheduleItemRightTeamScore, scheduleItemRightTime, scheduleItemSponsorImage, ticketsButton,
          ticketsButtonWrapper, ticketsImgButton);
    }
    // id holds the last value assigned before the break. For example, if schedule_item_logo_left
    // and tickets_button are both absent, only logo_left is reported, because it is looked up
    // first. getResourceName turns it into package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
