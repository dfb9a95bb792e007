/*
 * Holds typed references to a list header row inside a ConstraintLayout: a header text, an action
 * text and a separator view. inflate builds the media_list_header_item_with_action layout and
 * delegates to bind. bind resolves the three child ids in order and builds the binding only when
 * all of them are present. Instances are fixed after construction, so callers can set the header
 * and action texts or attach listeners through the public fields.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class MediaListHeaderItemWithActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView mediaListActionText;

  @NonNull
  public final FontTextView mediaListHeaderText;

  /**
   * Typed as plain View because the separator is only looked up, not treated as a specific widget.
   * It must still exist, or bind fails.
   */
  @NonNull
  public final View mediaSeparator;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private MediaListHeaderItemWithActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView mediaListActionText, @NonNull FontTextView mediaListHeaderText,
      @NonNull View mediaSeparator) {
    this.rootView = rootView;
    this.mediaListActionText = mediaListActionText;
    this.mediaListHeaderText = mediaListHeaderText;
    this.mediaSeparator = mediaSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaListHeaderItemWithActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaListHeaderItemWithActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attaching is done by hand so bind always gets the
    // ConstraintLayout root. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.media_list_header_item_with_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaListHeaderItemWithActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the id of the first absent view remains in id when the block
    // is left.
    missingId: {
      id = R.id.mediaListActionText;
      FontTextView mediaListActionText = ViewBindings.findChildViewById(rootView, id);
      if (mediaListActionText == null) {
        break missingId;
      }

      id = R.id.mediaListHeaderText;
      FontTextView mediaListHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (mediaListHeaderText == null) {
        break missingId;
      }

      id = R.id.media_separator;
      View mediaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (mediaSeparator == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new MediaListHeaderItemWithActionBinding((ConstraintLayout) rootView,
          mediaListActionText, mediaListHeaderText, mediaSeparator);
    }
    // Gives the resource name, for example one ending in id/media_separator, so the error names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
