/*
 * Binds the login layout's progress bar, AppCompat toolbar and WebView to final fields, finding
 * each once in bind. Both inflate overloads go through bind, and getRoot returns the FrameLayout
 * that holds the three views.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_view_tmx_login_view.xml.
 */
public final class TicketsViewTmxLoginViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar ticketsDualloginProgress;

  @NonNull
  public final Toolbar ticketsLoginToolbar;

  @NonNull
  public final WebView ticketsLoginWebview;

  private TicketsViewTmxLoginViewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar ticketsDualloginProgress, @NonNull Toolbar ticketsLoginToolbar, @NonNull WebView ticketsLoginWebview) {
    this.rootView = rootView;
    this.ticketsDualloginProgress = ticketsDualloginProgress;
    this.ticketsLoginToolbar = ticketsLoginToolbar;
    this.ticketsLoginWebview = ticketsLoginWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTmxLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTmxLoginViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent is used only for layout params, and addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.tickets_view_tmx_login_view, parent, false);
    // Asking to attach with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTmxLoginViewBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.tickets_duallogin_progress;
      ProgressBar ticketsDualloginProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDualloginProgress == null) {
        break missingId;
      }

      id = R.id.tickets_login_toolbar;
      // The lookup is typed as the AppCompat Toolbar. A view with this ID of another class, such
      // as the framework Toolbar, throws ClassCastException here.
      Toolbar ticketsLoginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLoginToolbar == null) {
        break missingId;
      }

      id = R.id.tickets_login_webview;
      WebView ticketsLoginWebview = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLoginWebview == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which the layout's root element must be.
      return new TicketsViewTmxLoginViewBinding((FrameLayout) rootView, ticketsDualloginProgress, ticketsLoginToolbar, ticketsLoginWebview);
    }
    // The message uses the resource name of the ID that failed, for example the webview ID when
    // the progress bar and toolbar were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
