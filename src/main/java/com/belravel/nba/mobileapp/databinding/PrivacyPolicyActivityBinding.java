/*
 * Binds the privacy policy screen's layout, whose root is a scroll view holding a single required
 * text view. The layout is inflated through inflate, or an existing root is given to bind. bind
 * fails with the resource name if that text view is absent.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class PrivacyPolicyActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontTextView privacyPolicyText;

  private PrivacyPolicyActivityBinding(@NonNull ScrollView rootView,
      @NonNull FontTextView privacyPolicyText) {
    this.rootView = rootView;
    this.privacyPolicyText = privacyPolicyText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privacy_policy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.privacy_policy_text;
      FontTextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      // Built only when the text view is found. The root is cast to ScrollView, so a root of
      // another type throws ClassCastException.
      return new PrivacyPolicyActivityBinding((ScrollView) rootView, privacyPolicyText);
    }
    // getResourceName gives the full name of privacy_policy_text for the error, because it is the
    // only id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
