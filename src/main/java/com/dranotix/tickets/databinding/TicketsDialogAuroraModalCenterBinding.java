/*
 * Gives typed access to the text view in the centre section of a modal dialog layout. The inflate
 * overloads create the FrameLayout-rooted tree and pass it to bind. bind looks up the text view
 * and returns a binding only when the view exists, throwing otherwise.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_dialog_aurora_modal_center.xml.
 */
public final class TicketsDialogAuroraModalCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Any TextView subclass found under aurora_text is accepted; another view class fails the
   * implicit cast in bind.
   */
  @NonNull
  public final TextView auroraText;

  private TicketsDialogAuroraModalCenterBinding(@NonNull FrameLayout rootView, @NonNull TextView auroraText) {
    this.rootView = rootView;
    this.auroraText = auroraText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsDialogAuroraModalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding whose root has no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsDialogAuroraModalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are split so that the parent's layout params apply even when the
    // caller does not attach.
    View root = inflater.inflate(R.layout.tickets_dialog_aurora_modal_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsDialogAuroraModalCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aurora_text;
      TextView auroraText = ViewBindings.findChildViewById(rootView, id);
      if (auroraText == null) {
        break missingId;
      }

      // The FrameLayout cast is required because getRoot is declared to return that type.
      return new TicketsDialogAuroraModalCenterBinding((FrameLayout) rootView, auroraText);
    }
    // Reports the missing ID by resource name, which here can only be aurora_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
