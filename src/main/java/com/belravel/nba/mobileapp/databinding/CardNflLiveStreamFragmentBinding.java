/*
 * Binds the card_nfl_live_stream_fragment layout: a LinearLayout root holding a linear layout, two
 * font text views and a frame layout, all of them required. inflate produces the view tree and
 * delegates to bind. bind resolves the four children in a fixed order and either returns a binding
 * with every field set, or throws a NullPointerException naming the first missing ID.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardNflLiveStreamFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout anvatoPlayerFragment;

  @NonNull
  public final FontTextView cellularOverlay;

  @NonNull
  public final FontTextView locationOverlay;

  /**
   * Looked up as a child like the others. It is not the binding's root, which stays the
   * LinearLayout in rootView.
   */
  @NonNull
  public final FrameLayout nflLiveStreamRoot;

  /**
   * Stores references only; callers reach the views through these public final fields.
   */
  private CardNflLiveStreamFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout anvatoPlayerFragment, @NonNull FontTextView cellularOverlay,
      @NonNull FontTextView locationOverlay, @NonNull FrameLayout nflLiveStreamRoot) {
    this.rootView = rootView;
    this.anvatoPlayerFragment = anvatoPlayerFragment;
    this.cellularOverlay = cellularOverlay;
    this.locationOverlay = locationOverlay;
    this.nflLiveStreamRoot = nflLiveStreamRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNflLiveStreamFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardNflLiveStreamFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. Attaching, if requested, happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_nfl_live_stream_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNflLiveStreamFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id keeps the ID of the current lookup, and a break leaves it there. For example, if
    // cellular_overlay is missing, the anvato_player_fragment lookup has already passed and the
    // message names cellular_overlay.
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

      id = R.id.location_overlay;
      FontTextView locationOverlay = ViewBindings.findChildViewById(rootView, id);
      if (locationOverlay == null) {
        break missingId;
      }

      id = R.id.nfl_live_stream_root;
      FrameLayout nflLiveStreamRoot = ViewBindings.findChildViewById(rootView, id);
      if (nflLiveStreamRoot == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four children are found; a root of another
      // type throws ClassCastException.
      return new CardNflLiveStreamFragmentBinding((LinearLayout) rootView, anvatoPlayerFragment,
          cellularOverlay, locationOverlay, nflLiveStreamRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
