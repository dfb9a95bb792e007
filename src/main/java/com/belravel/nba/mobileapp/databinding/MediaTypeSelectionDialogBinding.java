/*
 * Binds the media_type_selection_dialog layout, a LinearLayout root holding a title, a description
 * and a RecyclerView, to typed final fields. The inflate overloads inflate the layout and pass its
 * root to bind, which looks up the three children by ID and builds the binding only if all exist.
 * Otherwise it throws a NullPointerException naming the first missing ID. getRoot returns the root
 * for the caller to place.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class MediaTypeSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView mediaTypeSelDialogDescription;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView mediaTypeSelDialogList;

  @NonNull
  public final FontTextView mediaTypeSelDialogTitle;

  private MediaTypeSelectionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView mediaTypeSelDialogDescription,
      @NonNull RecyclerView mediaTypeSelDialogList,
      @NonNull FontTextView mediaTypeSelDialogTitle) {
    this.rootView = rootView;
    this.mediaTypeSelDialogDescription = mediaTypeSelDialogDescription;
    this.mediaTypeSelDialogList = mediaTypeSelDialogList;
    this.mediaTypeSelDialogTitle = mediaTypeSelDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaTypeSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaTypeSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens in the next step so that bind
    // receives the layout's root, not the parent.
    View root = inflater.inflate(R.layout.media_type_selection_dialog, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaTypeSelectionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run description, list, then title; if both the list and the title are missing, only
    // media_type_sel_dialog_list is reported, since the block is left at the first null.
    missingId: {
      id = R.id.media_type_sel_dialog_description;
      FontTextView mediaTypeSelDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (mediaTypeSelDialogDescription == null) {
        break missingId;
      }

      id = R.id.media_type_sel_dialog_list;
      RecyclerView mediaTypeSelDialogList = ViewBindings.findChildViewById(rootView, id);
      if (mediaTypeSelDialogList == null) {
        break missingId;
      }

      id = R.id.media_type_sel_dialog_title;
      FontTextView mediaTypeSelDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaTypeSelDialogTitle == null) {
        break missingId;
      }

      return new MediaTypeSelectionDialogBinding((LinearLayout) rootView,
          mediaTypeSelDialogDescription, mediaTypeSelDialogList, mediaTypeSelDialogTitle);
    }
    // The numeric ID is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
