/*
 * Binds the tickets_view_bottom_sheet_dialog_device_limit_reached layout, exposing its FrameLayout
 * root and two Buttons. inflate inflates the layout and forwards to bind. bind resolves each
 * button by id in turn and builds the object only after both are found.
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
 * View binding of layout/tickets_view_bottom_sheet_dialog_device_limit_reached.xml.
 */
public final class TicketsViewBottomSheetDialogDeviceLimitReachedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button bottomSheetBtnSaveToGoogleWallet;

  @NonNull
  public final Button btnShowFanSupportPages;

  private TicketsViewBottomSheetDialogDeviceLimitReachedBinding(@NonNull FrameLayout rootView, @NonNull Button bottomSheetBtnSaveToGoogleWallet, @NonNull Button btnShowFanSupportPages) {
    this.rootView = rootView;
    this.bottomSheetBtnSaveToGoogleWallet = bottomSheetBtnSaveToGoogleWallet;
    this.btnShowFanSupportPages = btnShowFanSupportPages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so the returned root has no parent until a
   * caller adds it to a container.
   */
  @NonNull
  public static TicketsViewBottomSheetDialogDeviceLimitReachedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewBottomSheetDialogDeviceLimitReachedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_bottom_sheet_dialog_device_limit_reached, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with a null parent and attachToParent true this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewBottomSheetDialogDeviceLimitReachedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_sheet_btn_save_to_google_wallet;
      Button bottomSheetBtnSaveToGoogleWallet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBtnSaveToGoogleWallet == null) {
        break missingId;
      }

      id = R.id.btn_show_fan_support_pages;
      // Reached only after the first button was found; if this one is absent, the thrown message
      // names btn_show_fan_support_pages.
      Button btnShowFanSupportPages = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFanSupportPages == null) {
        break missingId;
      }

      return new TicketsViewBottomSheetDialogDeviceLimitReachedBinding((FrameLayout) rootView, bottomSheetBtnSaveToGoogleWallet, btnShowFanSupportPages);
    }
    // getResources comes from the root view, so the name is resolved against the resources of the
    // root's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
