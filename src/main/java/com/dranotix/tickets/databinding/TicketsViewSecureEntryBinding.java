/*
 * Binds the tickets_view_secure_entry layout: a FrameLayout root holding two save Buttons, a
 * message TextView and a LinearLayout container. Callers create it through inflate, which inflates
 * the layout and optionally attaches it, or through bind on an existing root. bind resolves the
 * four ids in a fixed order and constructs the binding only after all are found, so every public
 * field is non-null.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_view_secure_entry.xml.
 */
public final class TicketsViewSecureEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button ticketsBtnSaveToAndroidPay;

  @NonNull
  public final Button ticketsBtnSaveToGoogleWallet;

  /**
   * A TextView looked up by id tickets_secure_entry_null_message; this class sets neither its text
   * nor its visibility.
   */
  @NonNull
  public final TextView ticketsSecureEntryNullMessage;

  /**
   * Typed as LinearLayout, so callers get its ViewGroup methods such as addView without casting;
   * the class itself adds no children.
   */
  @NonNull
  public final LinearLayout ticketsSecureEntryViewContainer;

  private TicketsViewSecureEntryBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsBtnSaveToAndroidPay, @NonNull Button ticketsBtnSaveToGoogleWallet, @NonNull TextView ticketsSecureEntryNullMessage, @NonNull LinearLayout ticketsSecureEntryViewContainer) {
    this.rootView = rootView;
    this.ticketsBtnSaveToAndroidPay = ticketsBtnSaveToAndroidPay;
    this.ticketsBtnSaveToGoogleWallet = ticketsBtnSaveToGoogleWallet;
    this.ticketsSecureEntryNullMessage = ticketsSecureEntryNullMessage;
    this.ticketsSecureEntryViewContainer = ticketsSecureEntryViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewSecureEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewSecureEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root is inflated without a container's layout params; only the attach
    // step below needs parent to be non-null.
    View root = inflater.inflate(R.layout.tickets_view_secure_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewSecureEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The two save buttons are checked before the message and the container, so if several views
      // are missing, the first button's id is reported.
      id = R.id.tickets_btn_save_to_android_pay;
      Button ticketsBtnSaveToAndroidPay = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSaveToAndroidPay == null) {
        break missingId;
      }

      id = R.id.tickets_btn_save_to_google_wallet;
      Button ticketsBtnSaveToGoogleWallet = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSaveToGoogleWallet == null) {
        break missingId;
      }

      id = R.id.tickets_secure_entry_null_message;
      TextView ticketsSecureEntryNullMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSecureEntryNullMessage == null) {
        break missingId;
      }

      id = R.id.tickets_secure_entry_view_container;
      LinearLayout ticketsSecureEntryViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSecureEntryViewContainer == null) {
        break missingId;
      }

      return new TicketsViewSecureEntryBinding((FrameLayout) rootView, ticketsBtnSaveToAndroidPay, ticketsBtnSaveToGoogleWallet, ticketsSecureEntryNullMessage, ticketsSecureEntryViewContainer);
    }
    // Reached only through a break, with id holding the resource id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
