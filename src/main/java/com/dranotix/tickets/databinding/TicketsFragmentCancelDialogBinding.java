/*
 * Binds a cancel dialog layout holding two buttons under a FrameLayout root. Callers inflate it
 * here or bind an existing root. bind finds the cancel button first and then the okay button, and
 * creates the binding only when both exist. Otherwise it throws with the name of the first missing
 * ID.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_fragment_cancel_dialog.xml.
 */
public final class TicketsFragmentCancelDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both buttons must be Button instances or subclasses; another view class under either ID fails
   * the implicit cast in bind.
   */
  @NonNull
  public final Button ticketsBtnCancel;

  @NonNull
  public final Button ticketsBtnOkay;

  private TicketsFragmentCancelDialogBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsBtnCancel, @NonNull Button ticketsBtnOkay) {
    this.rootView = rootView;
    this.ticketsBtnCancel = ticketsBtnCancel;
    this.ticketsBtnOkay = ticketsBtnOkay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout attributes stay unresolved and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentCancelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does, and it requires a non-null parent when the
    // flag is set.
    View root = inflater.inflate(R.layout.tickets_fragment_cancel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentCancelDialogBinding bind(@NonNull View rootView) {
    // If both buttons are missing, the cancel button's ID is reported because it is checked first.
    int id;
    missingId: {
      id = R.id.tickets_btn_cancel;
      Button ticketsBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCancel == null) {
        break missingId;
      }

      id = R.id.tickets_btn_okay;
      Button ticketsBtnOkay = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnOkay == null) {
        break missingId;
      }

      // The only place instances are created, which guarantees non-null button fields.
      return new TicketsFragmentCancelDialogBinding((FrameLayout) rootView, ticketsBtnCancel, ticketsBtnOkay);
    }
    // Resolves the missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
