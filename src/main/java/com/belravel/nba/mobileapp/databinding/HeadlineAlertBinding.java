/*
 * Exposes a LinearLayout alert row with three FontTextView children: a dismiss control, an open
 * control and a message text. Inflation delegates to bind, which resolves the three children in a
 * fixed order. It throws a NullPointerException naming the first child that is missing. The
 * constructor is private, so every instance comes from bind with all fields set.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class HeadlineAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView nbaHomeAlertDismissButton;

  @NonNull
  public final FontTextView nbaHomeAlertOpenButton;

  @NonNull
  public final FontTextView nbaHomeAlertText;

  private HeadlineAlertBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView nbaHomeAlertDismissButton,
      @NonNull FontTextView nbaHomeAlertOpenButton, @NonNull FontTextView nbaHomeAlertText) {
    this.rootView = rootView;
    this.nbaHomeAlertDismissButton = nbaHomeAlertDismissButton;
    this.nbaHomeAlertOpenButton = nbaHomeAlertOpenButton;
    this.nbaHomeAlertText = nbaHomeAlertText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadlineAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.headline_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineAlertBinding bind(@NonNull View rootView) {
    // For example, if the layout had the text view but no open control, the dismiss lookup would
    // pass and the open lookup would return null. The message would then name the open button's
    // resource, and the text view would never be searched.
    int id;
    missingId: {
      id = R.id.nba_home_alert_dismiss_button;
      FontTextView nbaHomeAlertDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (nbaHomeAlertDismissButton == null) {
        break missingId;
      }

      id = R.id.nba_home_alert_open_button;
      FontTextView nbaHomeAlertOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (nbaHomeAlertOpenButton == null) {
        break missingId;
      }

      id = R.id.nba_home_alert_text;
      FontTextView nbaHomeAlertText = ViewBindings.findChildViewById(rootView, id);
      if (nbaHomeAlertText == null) {
        break missingId;
      }

      // The root cast comes last, after all three lookups, so a root of the wrong class is
      // reported only when every child was present.
      return new HeadlineAlertBinding((LinearLayout) rootView, nbaHomeAlertDismissButton,
          nbaHomeAlertOpenButton, nbaHomeAlertText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
