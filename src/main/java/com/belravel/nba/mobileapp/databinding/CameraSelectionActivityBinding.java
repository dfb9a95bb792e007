/*
 * Gives typed access to the camera_selection_activity layout, which has a ScrollView root holding
 * a header row, a header text, a frame and a text. Either inflate overload inflates the layout and
 * hands the root to bind. bind can also be called directly on an existing view, and it either
 * returns a holder with all four views found or throws naming the first view it could not find.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CameraSelectionActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ScrollView, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout cameraSelectionActivityFrame;

  @NonNull
  public final FontTextView cameraSelectionActivityText;

  @NonNull
  public final FontTextView headerTextView;

  @NonNull
  public final LinearLayout headerView;

  private CameraSelectionActivityBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout cameraSelectionActivityFrame,
      @NonNull FontTextView cameraSelectionActivityText, @NonNull FontTextView headerTextView,
      @NonNull LinearLayout headerView) {
    this.rootView = rootView;
    this.cameraSelectionActivityFrame = cameraSelectionActivityFrame;
    this.cameraSelectionActivityText = cameraSelectionActivityText;
    this.headerTextView = headerTextView;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraSelectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraSelectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens separately so that the layout root
    // is what gets bound. A null parent combined with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.camera_selection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraSelectionActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The lookup order sets which missing id is reported. If both the frame and the header are
      // absent, only camera_selection_activity_frame is named, because the check stops at the
      // first gap.
      id = R.id.camera_selection_activity_frame;
      LinearLayout cameraSelectionActivityFrame = ViewBindings.findChildViewById(rootView, id);
      if (cameraSelectionActivityFrame == null) {
        break missingId;
      }

      id = R.id.camera_selection_activity_text;
      FontTextView cameraSelectionActivityText = ViewBindings.findChildViewById(rootView, id);
      if (cameraSelectionActivityText == null) {
        break missingId;
      }

      // The lookup searches only inside this root, so these header ids resolve within this
      // layout's own tree, even though the fragment layout uses the same ids.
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

      return new CameraSelectionActivityBinding((ScrollView) rootView,
          cameraSelectionActivityFrame, cameraSelectionActivityText, headerTextView, headerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
