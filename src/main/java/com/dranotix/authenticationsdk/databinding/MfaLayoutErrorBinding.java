/*
 * Wraps the root FrameLayout of the mfa_layout_error resource, which exposes no child views.
 * inflate optionally attaches the layout to a parent and then delegates to bind.
 */
package com.dranotix.authenticationsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dranotix.authenticationsdk.R;

public final class MfaLayoutErrorBinding implements ViewBinding {
  private final FrameLayout rootView;

  private MfaLayoutErrorBinding( FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
   public FrameLayout getRoot() {
    return rootView;
  }

  public static MfaLayoutErrorBinding inflate( LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MfaLayoutErrorBinding inflate( LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // As with the other binding, false keeps the layout's own root as the return value, and
    // attaching happens afterwards only on request.
    View root = inflater.inflate(R.layout.mfa_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MfaLayoutErrorBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only the null check and this cast can fail, since no children are looked up by id.
    return new MfaLayoutErrorBinding((FrameLayout) rootView);
  }
}
