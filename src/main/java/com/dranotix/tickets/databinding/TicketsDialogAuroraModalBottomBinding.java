/*
 * Binds the bottom part of a modal dialog layout, whose FrameLayout root holds one required
 * LinearLayout. Either inflate overload builds the view tree and forwards its root to bind. bind
 * checks that the container exists before creating the binding; a missing container ends in an
 * exception instead of a binding with a null field.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_dialog_aurora_modal_bottom.xml.
 */
public final class TicketsDialogAuroraModalBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by ID among the root's descendants; the root view itself does not satisfy the lookup.
   */
  @NonNull
  public final LinearLayout auroraBottomWrap;

  private TicketsDialogAuroraModalBottomBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout auroraBottomWrap) {
    this.rootView = rootView;
    this.auroraBottomWrap = auroraBottomWrap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsDialogAuroraModalBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsDialogAuroraModalBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true, the parent is required
    // because addView is called on it.
    View root = inflater.inflate(R.layout.tickets_dialog_aurora_modal_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsDialogAuroraModalBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aurora_bottom_wrap;
      LinearLayout auroraBottomWrap = ViewBindings.findChildViewById(rootView, id);
      if (auroraBottomWrap == null) {
        break missingId;
      }

      // Instances come only from this line, so auroraBottomWrap is always non-null in any binding.
      return new TicketsDialogAuroraModalBottomBinding((FrameLayout) rootView, auroraBottomWrap);
    }
    // Resolves the name of the missing ID so the thrown message identifies aurora_bottom_wrap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
