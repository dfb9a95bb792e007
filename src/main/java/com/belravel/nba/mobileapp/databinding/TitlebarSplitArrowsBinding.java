/*
 * Gives typed access to the four ImageButtons of the titlebar_split_arrows layout, whose root must
 * be a LinearLayout. Both inflate overloads end in bind. bind resolves each button by id in a
 * fixed order and builds the binding only when all four are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class TitlebarSplitArrowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton titlebarArrowsLeft;

  @NonNull
  public final ImageButton titlebarArrowsRight;

  @NonNull
  public final ImageButton titlebarDownloadButton;

  @NonNull
  public final ImageButton titlebarListviewButton;

  /**
   * Private, so every instance comes from bind, after each button has been found.
   */
  private TitlebarSplitArrowsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton titlebarArrowsLeft, @NonNull ImageButton titlebarArrowsRight,
      @NonNull ImageButton titlebarDownloadButton, @NonNull ImageButton titlebarListviewButton) {
    this.rootView = rootView;
    this.titlebarArrowsLeft = titlebarArrowsLeft;
    this.titlebarArrowsRight = titlebarArrowsRight;
    this.titlebarDownloadButton = titlebarDownloadButton;
    this.titlebarListviewButton = titlebarListviewButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarSplitArrowsBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarSplitArrowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added manually, so the method returns the new root whether
    // or not it is attached; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.titlebar_split_arrows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarSplitArrowsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run left arrow, right arrow, download, then list view. If both the right arrow
    // and the download button are missing, only the right arrow's id is named.
    missingId: {
      id = R.id.titlebar_arrows_left;
      ImageButton titlebarArrowsLeft = ViewBindings.findChildViewById(rootView, id);
      if (titlebarArrowsLeft == null) {
        break missingId;
      }

      id = R.id.titlebar_arrows_right;
      ImageButton titlebarArrowsRight = ViewBindings.findChildViewById(rootView, id);
      if (titlebarArrowsRight == null) {
        break missingId;
      }

      id = R.id.titlebar_download_button;
      ImageButton titlebarDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (titlebarDownloadButton == null) {
        break missingId;
      }

      id = R.id.titlebar_listview_button;
      ImageButton titlebarListviewButton = ViewBindings.findChildViewById(rootView, id);
      if (titlebarListviewButton == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException, not the missing-view error.
      return new TitlebarSplitArrowsBinding((LinearLayout) rootView, titlebarArrowsLeft,
          titlebarArrowsRight, titlebarDownloadButton, titlebarListviewButton);
    }
    // Reached only through a break, when id holds the id of the first button not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
