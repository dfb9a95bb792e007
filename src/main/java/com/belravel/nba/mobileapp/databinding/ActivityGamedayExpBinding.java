/*
 * Inflates or wraps the activity_gameday_exp layout and exposes its RelativeLayout root plus a
 * confirm FontTextView, a RecyclerView and a header FontTextView. Callers use inflate, which may
 * add the root to a parent, or bind on an existing view. Both routes resolve all three children
 * before any binding object exists, so a returned binding never holds a null field.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class ActivityGamedayExpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView gamedayConfirmButton;

  @NonNull
  public final RecyclerView gamedayExpRecyclerView;

  @NonNull
  public final FontTextView gamedayHeaderText;

  private ActivityGamedayExpBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView gamedayConfirmButton, @NonNull RecyclerView gamedayExpRecyclerView,
      @NonNull FontTextView gamedayHeaderText) {
    this.rootView = rootView;
    this.gamedayConfirmButton = gamedayConfirmButton;
    this.gamedayExpRecyclerView = gamedayExpRecyclerView;
    this.gamedayHeaderText = gamedayHeaderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamedayExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamedayExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, so the root is added by hand below. A true
    // flag then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_gameday_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamedayExpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit. Any failed lookup breaks out with id still holding
    // the id that was searched, and normal completion returns from inside the block.
    missingId: {
      id = R.id.gameday_confirm_button;
      FontTextView gamedayConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (gamedayConfirmButton == null) {
        break missingId;
      }

      // The lookup order is confirm button, list, then header. The first one absent decides which
      // id the exception reports.
      id = R.id.gameday_exp_recycler_View;
      RecyclerView gamedayExpRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gamedayExpRecyclerView == null) {
        break missingId;
      }

      id = R.id.gameday_header_text;
      FontTextView gamedayHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (gamedayHeaderText == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the inflated root has another
      // type.
      return new ActivityGamedayExpBinding((RelativeLayout) rootView, gamedayConfirmButton,
          gamedayExpRecyclerView, gamedayHeaderText);
    }
    // Only reached by a break. The id is turned into its resource name so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
