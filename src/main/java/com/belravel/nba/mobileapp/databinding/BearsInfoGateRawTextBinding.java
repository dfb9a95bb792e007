/*
 * Binds the bears_info_gate_raw_text layout, whose LinearLayout root doubles as the open-ended
 * grouping, together with the input_misc EditText and a label text. inflate builds the tree, and
 * bind resolves input_misc before open_ended_text. If either is absent, bind reports it by its
 * resource name.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class BearsInfoGateRawTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputMisc;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout openEndedGrouping;

  @NonNull
  public final FontTextView openEndedText;

  private BearsInfoGateRawTextBinding(@NonNull LinearLayout rootView, @NonNull EditText inputMisc,
      @NonNull LinearLayout openEndedGrouping, @NonNull FontTextView openEndedText) {
    this.rootView = rootView;
    this.inputMisc = inputMisc;
    this.openEndedGrouping = openEndedGrouping;
    this.openEndedText = openEndedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BearsInfoGateRawTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BearsInfoGateRawTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens below, and that step requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.bears_info_gate_raw_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BearsInfoGateRawTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.input_misc;
      EditText inputMisc = ViewBindings.findChildViewById(rootView, id);
      if (inputMisc == null) {
        break missingId;
      }

      // This is an unchecked cast of the root. It is placed after the input_misc lookup, so a
      // missing input_misc is reported before a wrong root type is.
      LinearLayout openEndedGrouping = (LinearLayout) rootView;

      id = R.id.open_ended_text;
      FontTextView openEndedText = ViewBindings.findChildViewById(rootView, id);
      if (openEndedText == null) {
        break missingId;
      }

      return new BearsInfoGateRawTextBinding((LinearLayout) rootView, inputMisc, openEndedGrouping,
          openEndedText);
    }
    // If both children are missing, the first break leaves the block while id still holds
    // R.id.input_misc, so only input_misc is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
