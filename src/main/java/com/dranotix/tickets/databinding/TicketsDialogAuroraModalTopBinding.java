/*
 * Binds the top section of a modal dialog layout, holding a title icon and a title text under a
 * FrameLayout root. Inflation routes through bind. bind resolves the icon first and then the text,
 * building the immutable binding only when both are found. Whichever lookup fails first determines
 * the ID named in the thrown exception.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_dialog_aurora_modal_top.xml.
 */
public final class TicketsDialogAuroraModalTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be an ImageView, or a subclass, at aurora_title_icon for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final ImageView auroraTitleIcon;

  @NonNull
  public final TextView auroraTitleText;

  private TicketsDialogAuroraModalTopBinding(@NonNull FrameLayout rootView, @NonNull ImageView auroraTitleIcon, @NonNull TextView auroraTitleText) {
    this.rootView = rootView;
    this.auroraTitleIcon = auroraTitleIcon;
    this.auroraTitleText = auroraTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsDialogAuroraModalTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root to a container later if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsDialogAuroraModalTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below, not the inflater, performs attachment, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tickets_dialog_aurora_modal_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsDialogAuroraModalTopBinding bind(@NonNull View rootView) {
    // Holds the most recently tried ID. If both views are absent, the icon is checked first and
    // its ID appears in the message.
    int id;
    missingId: {
      id = R.id.aurora_title_icon;
      ImageView auroraTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (auroraTitleIcon == null) {
        break missingId;
      }

      // Checked only after the icon was found, so a missing text is reported only when the icon
      // exists.
      id = R.id.aurora_title_text;
      TextView auroraTitleText = ViewBindings.findChildViewById(rootView, id);
      if (auroraTitleText == null) {
        break missingId;
      }

      return new TicketsDialogAuroraModalTopBinding((FrameLayout) rootView, auroraTitleIcon, auroraTitleText);
    }
    // Turns the failing ID into its resource name so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
