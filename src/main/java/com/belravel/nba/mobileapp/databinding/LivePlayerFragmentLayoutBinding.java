/*
 * Holds typed references to the views of the live player fragment layout, so callers can reach
 * them without repeated id lookups. Callers either inflate, which builds the layout and hands its
 * root to bind, or call bind on a view inflated elsewhere. bind resolves every required id first
 * and only then calls the private constructor, so every public field is non-null once an instance
 * exists. The root field and getRoot return the same LinearLayout, because bind casts the passed
 * view for both.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class LivePlayerFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout anvatoPlayerFragment;

  @NonNull
  public final FontTextView cellularOverlay;

  @NonNull
  public final ImageView cta;

  @NonNull
  public final FontTextView locationOverlay;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Private, so bind is the only way in; it passes views that have already passed its null checks.
   */
  private LivePlayerFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout anvatoPlayerFragment, @NonNull FontTextView cellularOverlay,
      @NonNull ImageView cta, @NonNull FontTextView locationOverlay,
      @NonNull LinearLayout root, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.anvatoPlayerFragment = anvatoPlayerFragment;
    this.cellularOverlay = cellularOverlay;
    this.cta = cta;
    this.locationOverlay = locationOverlay;
    this.root = root;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlayerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's own root layout parameters are not resolved against
    // any container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters for that container
    // type. Attaching is done by hand so that bind receives the layout root, not the parent. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.live_player_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayerFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first absent
    // view. Lookups run in field order and only that first one is reported.
    missingId: {
      id = R.id.anvato_player_fragment;
      LinearLayout anvatoPlayerFragment = ViewBindings.findChildViewById(rootView, id);
      if (anvatoPlayerFragment == null) {
        break missingId;
      }

      id = R.id.cellular_overlay;
      FontTextView cellularOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cellularOverlay == null) {
        break missingId;
      }

      id = R.id.cta;
      ImageView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.location_overlay;
      FontTextView locationOverlay = ViewBindings.findChildViewById(rootView, id);
      if (locationOverlay == null) {
        break missingId;
      }

      // No lookup here: root is the passed view itself, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-id error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new LivePlayerFragmentLayoutBinding((LinearLayout) rootView, anvatoPlayerFragment,
          cellularOverlay, cta, locationOverlay, root, videoContainer);
    }
    // Turns the numeric id into its resource name, for example one ending in id/video_container,
    // so the message names the absent layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
