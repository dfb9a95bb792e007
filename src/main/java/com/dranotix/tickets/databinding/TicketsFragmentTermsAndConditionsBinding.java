/*
 * Binds the four required views of the tickets_fragment_terms_and_conditions layout: two Buttons,
 * a ProgressBar and a WebView. Either inflate overload feeds the inflated root to bind. bind
 * checks the ids in order and constructs the binding only when every one is found.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_fragment_terms_and_conditions.xml.
 */
public final class TicketsFragmentTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button ticketsAgreeBtn;

  @NonNull
  public final Button ticketsDisagreeBtn;

  @NonNull
  public final ProgressBar ticketsTermsProgressBar;

  /**
   * Only the WebView object is bound. bind loads no content and sets no client or settings, so all
   * of that is left to the caller.
   */
  @NonNull
  public final WebView ticketsTermsTextWV;

  private TicketsFragmentTermsAndConditionsBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsAgreeBtn, @NonNull Button ticketsDisagreeBtn, @NonNull ProgressBar ticketsTermsProgressBar, @NonNull WebView ticketsTermsTextWV) {
    this.rootView = rootView;
    this.ticketsAgreeBtn = ticketsAgreeBtn;
    this.ticketsDisagreeBtn = ticketsDisagreeBtn;
    this.ticketsTermsProgressBar = ticketsTermsProgressBar;
    this.ticketsTermsTextWV = ticketsTermsTextWV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then adds it by hand
    // when asked. A null parent is fine only while attachToParent is false.
    View root = inflater.inflate(R.layout.tickets_fragment_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentTermsAndConditionsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is agree button, disagree button, progress bar, then web view, and id is
    // updated before each. A layout lacking both Buttons therefore reports tickets_agree_btn.
    missingId: {
      id = R.id.tickets_agree_btn;
      Button ticketsAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAgreeBtn == null) {
        break missingId;
      }

      id = R.id.tickets_disagree_btn;
      Button ticketsDisagreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDisagreeBtn == null) {
        break missingId;
      }

      id = R.id.tickets_terms_progress_bar;
      ProgressBar ticketsTermsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTermsProgressBar == null) {
        break missingId;
      }

      id = R.id.tickets_terms_text_wv;
      WebView ticketsTermsTextWV = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTermsTextWV == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only here, after all lookups. A root of the wrong class
      // passes every id check and then fails with ClassCastException.
      return new TicketsFragmentTermsAndConditionsBinding((FrameLayout) rootView, ticketsAgreeBtn, ticketsDisagreeBtn, ticketsTermsProgressBar, ticketsTermsTextWV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
