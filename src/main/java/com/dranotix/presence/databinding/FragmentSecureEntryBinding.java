/*
 * Binds the fragment_secure_entry layout to a typed holder. inflate builds the view tree, and bind
 * looks up the required SecureEntryView child. The root is exposed as a FrameLayout.
 */
package com.dranotix.presence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.presence.R;
import com.dranotix.presence.SecureEntryView;

public final class FragmentSecureEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SecureEntryView secureEntryView;

  private FragmentSecureEntryBinding(@NonNull FrameLayout rootView,
      @NonNull SecureEntryView secureEntryView) {
    this.rootView = rootView;
    this.secureEntryView = secureEntryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecureEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecureEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so passing attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_secure_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecureEntryBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing view breaks out to the error path below, while a found view returns
    // from inside.
    missingId: {
      id = R.id.secure_entry_view;
      SecureEntryView secureEntryView = ViewBindings.findChildViewById(rootView, id);
      if (secureEntryView == null) {
        break missingId;
      }

      // Casts the root, so a layout whose root is not a FrameLayout fails here with a
      // ClassCastException.
      return new FragmentSecureEntryBinding((FrameLayout) rootView, secureEntryView);
    }
    // Converts the numeric ID into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
