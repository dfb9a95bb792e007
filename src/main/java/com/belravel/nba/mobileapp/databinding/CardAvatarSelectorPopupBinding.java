/*
 * Gives typed access to the card_avatar_selector_popup layout, which has a FrameLayout root
 * holding a popup ConstraintLayout with a title, a RecyclerView, and apply and cancel texts. The
 * inflate overloads inflate the layout without attaching it, add it to the parent on request, and
 * finish in bind. bind returns a holder only when all five children are found, and otherwise
 * throws naming the first one that is missing.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardAvatarSelectorPopupBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to FrameLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView avatarApply;

  @NonNull
  public final FontTextView avatarCancel;

  @NonNull
  public final ConstraintLayout avatarPopUp;

  @NonNull
  public final RecyclerView avatarRecyclerView;

  @NonNull
  public final FontTextView title;

  private CardAvatarSelectorPopupBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView avatarApply, @NonNull FontTextView avatarCancel,
      @NonNull ConstraintLayout avatarPopUp, @NonNull RecyclerView avatarRecyclerView,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.avatarApply = avatarApply;
    this.avatarCancel = avatarCancel;
    this.avatarPopUp = avatarPopUp;
    this.avatarRecyclerView = avatarRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAvatarSelectorPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAvatarSelectorPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.card_avatar_selector_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAvatarSelectorPopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookups go from apply through title. If cancel and title are both missing, only
    // R.id.avatar_cancel is reported, because the block is left at the first null.
    missingId: {
      id = R.id.avatar_apply;
      FontTextView avatarApply = ViewBindings.findChildViewById(rootView, id);
      if (avatarApply == null) {
        break missingId;
      }

      id = R.id.avatar_cancel;
      FontTextView avatarCancel = ViewBindings.findChildViewById(rootView, id);
      if (avatarCancel == null) {
        break missingId;
      }

      id = R.id.avatar_pop_up;
      ConstraintLayout avatarPopUp = ViewBindings.findChildViewById(rootView, id);
      if (avatarPopUp == null) {
        break missingId;
      }

      id = R.id.avatar_recycler_view;
      RecyclerView avatarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (avatarRecyclerView == null) {
        break missingId;
      }

      // R.id.title is a short, general id. Because the lookup searches only inside this root, it
      // matches the title view of this layout only.
      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CardAvatarSelectorPopupBinding((FrameLayout) rootView, avatarApply, avatarCancel,
          avatarPopUp, avatarRecyclerView, title);
    }
    // The name comes in package-qualified form, for example ...:id/avatar_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
