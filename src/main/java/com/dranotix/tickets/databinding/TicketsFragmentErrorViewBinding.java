/*
 * Binds the error view layout: a FrameLayout root containing a retry button, an error image, a
 * retry progress bar, three text views and an embedded account switcher. Both inflate overloads
 * hand the root to bind. bind checks seven IDs in a fixed order and stops at the first one absent.
 * For the switcher, bind passes the found view to TicketsWidgetAccountSwitcherBinding.bind, so
 * that nested layout is validated before this binding exists. The private constructor runs only
 * after every lookup succeeds, so callers never see a null field.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_fragment_error_view.xml.
 */
public final class TicketsFragmentErrorViewBinding implements ViewBinding {
  /**
   * getRoot returns this root as a FrameLayout, which the cast in bind guarantees.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button ticketsBtnRetry;

  @NonNull
  public final ImageView ticketsIvErrorState;

  @NonNull
  public final ProgressBar ticketsRetryProgress;

  @NonNull
  public final TextView ticketsTvErrorDetails;

  @NonNull
  public final TextView ticketsTvErrorMessage;

  @NonNull
  public final TextView ticketsTvStatusCodeId;

  /**
   * Holds a complete nested binding instead of a single view, so callers reach the switcher's own
   * views through it.
   */
  @NonNull
  public final TicketsWidgetAccountSwitcherBinding ticketsWidgetSwitcher;

  private TicketsFragmentErrorViewBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsBtnRetry, @NonNull ImageView ticketsIvErrorState, @NonNull ProgressBar ticketsRetryProgress, @NonNull TextView ticketsTvErrorDetails, @NonNull TextView ticketsTvErrorMessage, @NonNull TextView ticketsTvStatusCodeId, @NonNull TicketsWidgetAccountSwitcherBinding ticketsWidgetSwitcher) {
    this.rootView = rootView;
    this.ticketsBtnRetry = ticketsBtnRetry;
    this.ticketsIvErrorState = ticketsIvErrorState;
    this.ticketsRetryProgress = ticketsRetryProgress;
    this.ticketsTvErrorDetails = ticketsTvErrorDetails;
    this.ticketsTvErrorMessage = ticketsTvErrorMessage;
    this.ticketsTvStatusCodeId = ticketsTvStatusCodeId;
    this.ticketsWidgetSwitcher = ticketsWidgetSwitcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, the parent must be non-null because addView
    // is called on it below.
    View root = inflater.inflate(R.layout.tickets_fragment_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentErrorViewBinding bind(@NonNull View rootView) {
    // id tracks the current lookup through all seven checks. For example, with both the retry
    // button and the status code text missing, the break happens at tickets_btn_retry and that
    // name is reported.
    int id;
    missingId: {
      id = R.id.tickets_btn_retry;
      Button ticketsBtnRetry = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnRetry == null) {
        break missingId;
      }

      id = R.id.tickets_iv_error_state;
      ImageView ticketsIvErrorState = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvErrorState == null) {
        break missingId;
      }

      id = R.id.tickets_retry_progress;
      ProgressBar ticketsRetryProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRetryProgress == null) {
        break missingId;
      }

      id = R.id.tickets_tv_error_details;
      TextView ticketsTvErrorDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvErrorDetails == null) {
        break missingId;
      }

      id = R.id.tickets_tv_error_message;
      TextView ticketsTvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tickets_tv_status_code_id;
      TextView ticketsTvStatusCodeId = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvStatusCodeId == null) {
        break missingId;
      }

      // The view found here is the root of the included switcher layout, so it is stored under a
      // separate local name from the binding built from it.
      id = R.id.tickets_widget_switcher;
      View ticketsWidgetSwitcherView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsWidgetSwitcherView == null) {
        break missingId;
      }
      // The nested bind applies its own required-view checks, and any exception it throws leaves
      // this method uncaught, so no outer binding is created.
      TicketsWidgetAccountSwitcherBinding ticketsWidgetSwitcher = TicketsWidgetAccountSwitcherBinding.bind(ticketsWidgetSwitcherView);

      // Reached only when all six direct lookups and the nested bind have succeeded.
      return new TicketsFragmentErrorViewBinding((FrameLayout) rootView, ticketsBtnRetry, ticketsIvErrorState, ticketsRetryProgress, ticketsTvErrorDetails, ticketsTvErrorMessage, ticketsTvStatusCodeId, ticketsWidgetSwitcher);
    }
    // Reports only the outer layout's missing IDs; a failure inside the nested bind raises that
    // binding's own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
