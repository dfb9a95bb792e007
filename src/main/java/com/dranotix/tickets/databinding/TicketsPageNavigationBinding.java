/*
 * Binds a small navigation layout from tickets_page_navigation: two Buttons and a TextView inside
 * a FrameLayout root. Inflation always goes through bind, which finds the three children by id in
 * order and either returns a complete binding or throws with the first missing id. The fields are
 * final, and the only assignments to them are in the private constructor.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_page_navigation.xml.
 */
public final class TicketsPageNavigationBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button leftChevronBtn;

  @NonNull
  public final Button rightChevronBtn;

  /**
   * Bound from R.id.x_ofy_text and checked for null like the other children.
   */
  @NonNull
  public final TextView xOfyText;

  private TicketsPageNavigationBinding(@NonNull FrameLayout rootView, @NonNull Button leftChevronBtn, @NonNull Button rightChevronBtn, @NonNull TextView xOfyText) {
    this.rootView = rootView;
    this.leftChevronBtn = leftChevronBtn;
    this.rightChevronBtn = rightChevronBtn;
    this.xOfyText = xOfyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsPageNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsPageNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned view as this layout's root. The manual
    // addView below handles attachToParent.
    View root = inflater.inflate(R.layout.tickets_page_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsPageNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first. If it is absent, id keeps this value and the two remaining lookups are
      // skipped.
      id = R.id.left_chevron_btn;
      Button leftChevronBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftChevronBtn == null) {
        break missingId;
      }

      id = R.id.right_chevron_btn;
      Button rightChevronBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightChevronBtn == null) {
        break missingId;
      }

      id = R.id.x_ofy_text;
      TextView xOfyText = ViewBindings.findChildViewById(rootView, id);
      if (xOfyText == null) {
        break missingId;
      }

      // Runs only when all three views were found. The root must be a FrameLayout for the cast to
      // succeed.
      return new TicketsPageNavigationBinding((FrameLayout) rootView, leftChevronBtn, rightChevronBtn, xOfyText);
    }
    // Turns the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
