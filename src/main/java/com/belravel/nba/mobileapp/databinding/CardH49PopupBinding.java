/*
 * Holds direct references to the views of the card_h49_popup layout, whose root must be a
 * FrameLayout. The inflate methods build the view tree from the layout resource and pass its root
 * to bind. bind looks up each required descendant by id, in a fixed order, and hands the results
 * to the private constructor, so every public field of a returned binding is set. If any id is
 * absent, bind throws a NullPointerException naming the first missing resource instead of
 * returning a binding. The binding only stores references; it reads no text and sets up no
 * adapters or listeners.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.pager.PageControl;
import com.belravel.nba.mobileapp.R;

/**
 * A view binding class for the card_h49_popup layout file.
 */
public final class CardH49PopupBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed only through getRoot; it is not among the id-based lookups
   * in bind and is only cast there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * badgePageControl and contentPageControl share the PageControl type, as badgeRecycler and
   * contentRecycler share RecyclerView, so each pair is told apart only by its id and by its
   * position in the constructor's argument list.
   */
  @NonNull
  public final PageControl badgePageControl;

  @NonNull
  public final RecyclerView badgeRecycler;

  @NonNull
  public final LinearLayout badgeSelectionContainer;

  @NonNull
  public final FontTextView cancelBtn;

  @NonNull
  public final PageControl contentPageControl;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final LinearLayout contentUploadContainer;

  @NonNull
  public final FontTextView h49BadgeSelectorDescription;

  @NonNull
  public final FontTextView h49BadgesTitle;

  @NonNull
  public final FontTextView h49ContentUploadDescription;

  @NonNull
  public final FontTextView h49ContentUploadTitle;

  /**
   * Typed as plain View, so whatever view class the layout uses for this id is accepted; the same
   * holds for the other two dividers and for both step indicators.
   */
  @NonNull
  public final View h49PopupDivider1;

  @NonNull
  public final View h49PopupDivider2;

  @NonNull
  public final View h49PopupDivider3;

  /**
   * The three EditText fields keep references to the editable views only; any text a caller needs
   * must be read from them after binding.
   */
  @NonNull
  public final EditText h49PopupRow;

  @NonNull
  public final EditText h49PopupSeat;

  @NonNull
  public final EditText h49PopupSection;

  @NonNull
  public final FontTextView h49PopupTitle;

  @NonNull
  public final FontTextView h49SeatInfo;

  @NonNull
  public final ProgressSpinner h49Spinner;

  @NonNull
  public final RelativeLayout h49SpinnerFrame;

  @NonNull
  public final FontTextView h49Step1;

  @NonNull
  public final FontTextView h49Step2;

  @NonNull
  public final FontTextView h49Step3;

  @NonNull
  public final FontTextView saveBtn;

  @NonNull
  public final LinearLayout seatInfoContainer;

  /**
   * Like the dividers, the two indicators are plain Views, so bind checks only that they exist,
   * not their class.
   */
  @NonNull
  public final View step1Indicator;

  @NonNull
  public final View step2Indicator;

  /**
   * Private, so bind is the only way to get an instance, and bind null-checks every argument
   * before calling it; nothing here repeats those checks.
   */
  private CardH49PopupBinding(@NonNull FrameLayout rootView, @NonNull PageControl badgePageControl,
      @NonNull RecyclerView badgeRecycler, @NonNull LinearLayout badgeSelectionContainer,
      @NonNull FontTextView cancelBtn, @NonNull PageControl contentPageControl,
      @NonNull RecyclerView contentRecycler, @NonNull LinearLayout contentUploadContainer,
      @NonNull FontTextView h49BadgeSelectorDescription, @NonNull FontTextView h49BadgesTitle,
      @NonNull FontTextView h49ContentUploadDescription, @NonNull FontTextView h49ContentUploadTitle,
      @NonNull View h49PopupDivider1, @NonNull View h49PopupDivider2,
      @NonNull View h49PopupDivider3, @NonNull EditText h49PopupRow, @NonNull EditText h49PopupSeat,
      @NonNull EditText h49PopupSection, @NonNull FontTextView h49PopupTitle,
      @NonNull FontTextView h49SeatInfo, @NonNull ProgressSpinner h49Spinner,
      @NonNull RelativeLayout h49SpinnerFrame, @NonNull FontTextView h49Step1,
      @NonNull FontTextView h49Step2, @NonNull FontTextView h49Step3, @NonNull FontTextView saveBtn,
      @NonNull LinearLayout seatInfoContainer, @NonNull View step1Indicator,
      @NonNull View step2Indicator) {
    this.rootView = rootView;
    this.badgePageControl = badgePageControl;
    this.badgeRecycler = badgeRecycler;
    this.badgeSelectionContainer = badgeSelectionContainer;
    this.cancelBtn = cancelBtn;
    this.contentPageControl = contentPageControl;
    this.contentRecycler = contentRecycler;
    this.contentUploadContainer = contentUploadContainer;
    this.h49BadgeSelectorDescription = h49BadgeSelectorDescription;
    this.h49BadgesTitle = h49BadgesTitle;
    this.h49ContentUploadDescription = h49ContentUploadDescription;
    this.h49ContentUploadTitle = h49ContentUploadTitle;
    this.h49PopupDivider1 = h49PopupDivider1;
    this.h49PopupDivider2 = h49PopupDivider2;
    this.h49PopupDivider3 = h49PopupDivider3;
    this.h49PopupRow = h49PopupRow;
    this.h49PopupSeat = h49PopupSeat;
    this.h49PopupSection = h49PopupSection;
    this.h49PopupTitle = h49PopupTitle;
    this.h49SeatInfo = h49SeatInfo;
    this.h49Spinner = h49Spinner;
    this.h49SpinnerFrame = h49SpinnerFrame;
    this.h49Step1 = h49Step1;
    this.h49Step2 = h49Step2;
    this.h49Step3 = h49Step3;
    this.saveBtn = saveBtn;
    this.seatInfoContainer = seatInfoContainer;
    this.step1Indicator = step1Indicator;
    this.step2Indicator = step2Indicator;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to FrameLayout, so callers can use FrameLayout
   * methods on it without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not resolved against any parent,
   * and nothing is attached; the caller must add the returned root view to a container itself.
   */
  @NonNull
  public static CardH49PopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it.
   */
  @NonNull
  public static CardH49PopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, and a non-null parent is used only to build LayoutParams; the explicit addView below
    // does any attaching.
    View root = inflater.inflate(R.layout.card_h49_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id, then breaks out of the labeled block on a null result, so at
   * most one missing view is reported: the earliest in this order. rootView must be a FrameLayout,
   * or the cast in the constructor call throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static CardH49PopupBinding bind(@NonNull View rootView) {
    // Declared outside the block so the id of the failed lookup is still available after the
    // break.
    int id;
    missingId: {
      id = R.id.badge_page_control;
      // findChildViewById searches beneath rootView and returns null when no view there carries
      // the id; its generic result is cast to PageControl at this assignment.
      PageControl badgePageControl = ViewBindings.findChildViewById(rootView, id);
      if (badgePageControl == null) {
        break missingId;
      }

      id = R.id.badge_recycler;
      RecyclerView badgeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (badgeRecycler == null) {
        break missingId;
      }

      id = R.id.badge_selection_container;
      LinearLayout badgeSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeSelectionContainer == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      FontTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.content_page_control;
      PageControl contentPageControl = ViewBindings.findChildViewById(rootView, id);
      if (contentPageControl == null) {
        break missingId;
      }

      id = R.id.content_recycler;
      RecyclerView contentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler == null) {
        break missingId;
      }

      id = R.id.content_upload_container;
      LinearLayout contentUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentUploadContainer == null) {
        break missingId;
      }

      id = R.id.h49_badge_selector_description;
      FontTextView h49BadgeSelectorDescription = ViewBindings.findChildViewById(rootView, id);
      if (h49BadgeSelectorDescription == null) {
        break missingId;
      }

      id = R.id.h49_badges_title;
      FontTextView h49BadgesTitle = ViewBindings.findChildViewById(rootView, id);
      if (h49BadgesTitle == null) {
        break missingId;
      }

      id = R.id.h49_content_upload_description;
      FontTextView h49ContentUploadDescription = ViewBindings.findChildViewById(rootView, id);
      if (h49ContentUploadDescription == null) {
        break missingId;
      }

      id = R.id.h49_content_upload_title;
      FontTextView h49ContentUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (h49ContentUploadTitle == null) {
        break missingId;
      }

      id = R.id.h49_popup_divider_1;
      View h49PopupDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (h49PopupDivider1 == null) {
        break missingId;
      }

      id = R.id.h49_popup_divider_2;
      View h49PopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (h49PopupDivider2 == null) {
        break missingId;
      }

      id = R.id.h49_popup_divider_3;
      View h49PopupDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (h49PopupDivider3 == null) {
        break missingId;
      }

      id = R.id.h49_popup_row;
      // The cast to EditText happens at this assignment, so a view with this id but of another
      // class throws ClassCastException here rather than taking the missing-id path.
      EditText h49PopupRow = ViewBindings.findChildViewById(rootView, id);
      if (h49PopupRow == null) {
        break missingId;
      }

      id = R.id.h49_popup_seat;
      EditText h49PopupSeat = ViewBindings.findChildViewById(rootView, id);
      if (h49PopupSeat == null) {
        break missingId;
      }

      id = R.id.h49_popup_section;
      EditText h49PopupSection = ViewBindings.findChildViewById(rootView, id);
      if (h49PopupSection == null) {
        break missingId;
      }

      id = R.id.h49_popup_title;
      FontTextView h49PopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (h49PopupTitle == null) {
        break missingId;
      }

      id = R.id.h49_seat_info;
      FontTextView h49SeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (h49SeatInfo == null) {
        break missingId;
      }

      id = R.id.h49_spinner;
      // ProgressSpinner and its RelativeLayout frame are bound separately, so a caller can act on
      // either one without looking the other up.
      ProgressSpinner h49Spinner = ViewBindings.findChildViewById(rootView, id);
      if (h49Spinner == null) {
        break missingId;
      }

      id = R.id.h49_spinner_frame;
      RelativeLayout h49SpinnerFrame = ViewBindings.findChildViewById(rootView, id);
      if (h49SpinnerFrame == null) {
        break missingId;
      }

      id = R.id.h49_step_1;
      FontTextView h49Step1 = ViewBindings.findChildViewById(rootView, id);
      if (h49Step1 == null) {
        break missingId;
      }

      id = R.id.h49_step_2;
      FontTextView h49Step2 = ViewBindings.findChildViewById(rootView, id);
      if (h49Step2 == null) {
        break missingId;
      }

      id = R.id.h49_step_3;
      FontTextView h49Step3 = ViewBindings.findChildViewById(rootView, id);
      if (h49Step3 == null) {
        break missingId;
      }

      id = R.id.save_btn;
      FontTextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.seat_info_container;
      LinearLayout seatInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatInfoContainer == null) {
        break missingId;
      }

      id = R.id.step_1_indicator;
      View step1Indicator = ViewBindings.findChildViewById(rootView, id);
      if (step1Indicator == null) {
        break missingId;
      }

      id = R.id.step_2_indicator;
      View step2Indicator = ViewBindings.findChildViewById(rootView, id);
      if (step2Indicator == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must match the constructor's parameter
      // order exactly; many share a type, such as the FontTextViews and Views, so a swap would
      // compile yet bind the wrong views.
      return new CardH49PopupBinding((FrameLayout) rootView, badgePageControl, badgeRecycler,
          badgeSelectionContainer, cancelBtn, contentPageControl, contentRecycler,
          contentUploadContainer, h49BadgeSelectorDescription, h49BadgesTitle,
          h49ContentUploadDescription, h49ContentUploadTitle, h49PopupDivider1, h49PopupDivider2,
          h49PopupDivider3, h49PopupRow, h49PopupSeat, h49PopupSection, h49PopupTitle, h49SeatInfo,
          h49Spinner, h49SpinnerFrame, h49Step1, h49Step2, h49Step3, saveBtn, seatInfoContainer,
          step1Indicator, step2Indicator);
    }
    // Example: if every lookup before it succeeds but h49_popup_seat is absent, id still holds
    // R.id.h49_popup_seat, and getResourceName yields its full package:id/h49_popup_seat name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
