/*
 * Gives typed access to the camera_selection_fragment layout, which has a FrameLayout root, a
 * list, a text, a header row with its text, and an overlay group made of a container, a background
 * image, a header, a label and a sponsor image. The inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, and pass the root to bind. bind resolves the nine
 * children in order and creates the holder only when every one is present, so callers can use
 * every field without null checks.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CameraSelectionFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout root to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView cameraSelectionFragmentList;

  @NonNull
  public final FontTextView cameraSelectionFragmentText;

  @NonNull
  public final FontTextView headerTextView;

  @NonNull
  public final LinearLayout headerView;

  /**
   * The container of the overlay group. The background, header, label and sponsor fields below are
   * looked up separately, each by its own id, and are not read from this view.
   */
  @NonNull
  public final RelativeLayout yinzMenuActivityOverlay;

  @NonNull
  public final ImageView yinzMenuActivityOverlayBackground;

  @NonNull
  public final FontTextView yinzMenuActivityOverlayHeader;

  @NonNull
  public final FontTextView yinzMenuActivityOverlayLabel;

  @NonNull
  public final ImageView yinzMenuActivityOverlaySponsor;

  private CameraSelectionFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView cameraSelectionFragmentList,
      @NonNull FontTextView cameraSelectionFragmentText, @NonNull FontTextView headerTextView,
      @NonNull LinearLayout headerView, @NonNull RelativeLayout yinzMenuActivityOverlay,
      @NonNull ImageView yinzMenuActivityOverlayBackground,
      @NonNull FontTextView yinzMenuActivityOverlayHeader,
      @NonNull FontTextView yinzMenuActivityOverlayLabel,
      @NonNull ImageView yinzMenuActivityOverlaySponsor) {
    this.rootView = rootView;
    this.cameraSelectionFragmentList = cameraSelectionFragmentList;
    this.cameraSelectionFragmentText = cameraSelectionFragmentText;
    this.headerTextView = headerTextView;
    this.headerView = headerView;
    this.yinzMenuActivityOverlay = yinzMenuActivityOverlay;
    this.yinzMenuActivityOverlayBackground = yinzMenuActivityOverlayBackground;
    this.yinzMenuActivityOverlayHeader = yinzMenuActivityOverlayHeader;
    this.yinzMenuActivityOverlayLabel = yinzMenuActivityOverlayLabel;
    this.yinzMenuActivityOverlaySponsor = yinzMenuActivityOverlaySponsor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root's layout params come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root and not the parent. The
    // parent is then added to by hand when requested, and it must be non-null in that case.
    View root = inflater.inflate(R.layout.camera_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraSelectionFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookups run in field order. With all views present, control reaches the constructor. If,
    // for example, the first eight are found but the sponsor image is not, id is left at
    // R.id.yinz_menu_activity_overlay_sponsor and the exception names that id.
    missingId: {
      id = R.id.camera_selection_fragment_list;
      RecyclerView cameraSelectionFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (cameraSelectionFragmentList == null) {
        break missingId;
      }

      id = R.id.camera_selection_fragment_text;
      FontTextView cameraSelectionFragmentText = ViewBindings.findChildViewById(rootView, id);
      if (cameraSelectionFragmentText == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      FontTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // From here on, the lookups cover the overlay group. A missing overlay container stops the
      // check before any of its parts are looked up.
      id = R.id.yinz_menu_activity_overlay;
      RelativeLayout yinzMenuActivityOverlay = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityOverlay == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_overlay_background;
      ImageView yinzMenuActivityOverlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityOverlayBackground == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_overlay_header;
      FontTextView yinzMenuActivityOverlayHeader = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityOverlayHeader == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_overlay_label;
      FontTextView yinzMenuActivityOverlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityOverlayLabel == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_overlay_sponsor;
      ImageView yinzMenuActivityOverlaySponsor = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityOverlaySponsor == null) {
        break missingId;
      }

      return new CameraSelectionFragmentBinding((FrameLayout) rootView, cameraSelectionFragmentList,
          cameraSelectionFragmentText, headerTextView, headerView, yinzMenuActivityOverlay,
          yinzMenuActivityOverlayBackground, yinzMenuActivityOverlayHeader,
          yinzMenuActivityOverlayLabel, yinzMenuActivityOverlaySponsor);
    }
    // Reached only through a break. The message holds the package-qualified name of the id that
    // failed, in the form ...:id/yinz_menu_activity_overlay_sponsor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
