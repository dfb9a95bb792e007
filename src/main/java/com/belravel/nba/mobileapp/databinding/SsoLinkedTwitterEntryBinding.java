/*
 * Binds the sso_linked_twitter_entry layout. The root FrameLayout also serves as accountButton,
 * and bind looks up the description, the linked icon and the trans button below it. If any of
 * those three is missing, bind throws a NullPointerException naming it instead of returning a
 * binding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class SsoLinkedTwitterEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout accountButton;

  @NonNull
  public final FontTextView accountDescription;

  @NonNull
  public final ImageView linkedIcon;

  @NonNull
  public final TextView transButton;

  private SsoLinkedTwitterEntryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout accountButton, @NonNull FontTextView accountDescription,
      @NonNull ImageView linkedIcon, @NonNull TextView transButton) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.accountDescription = accountDescription;
    this.linkedIcon = linkedIcon;
    this.transButton = transButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SsoLinkedTwitterEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsoLinkedTwitterEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the returned view is the layout root, which bind casts; attaching is done
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.sso_linked_twitter_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsoLinkedTwitterEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id lookup: the root itself is the account button, so this cast throws
      // ClassCastException before any lookup if bind gets a view that is not a FrameLayout.
      FrameLayout accountButton = (FrameLayout) rootView;

      id = R.id.account_description;
      FontTextView accountDescription = ViewBindings.findChildViewById(rootView, id);
      if (accountDescription == null) {
        break missingId;
      }

      id = R.id.linked_icon;
      ImageView linkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkedIcon == null) {
        break missingId;
      }

      id = R.id.trans_button;
      // Typed as a plain TextView, unlike the FontTextView description, so any TextView with this
      // id satisfies the assignment.
      TextView transButton = ViewBindings.findChildViewById(rootView, id);
      if (transButton == null) {
        break missingId;
      }

      return new SsoLinkedTwitterEntryBinding((FrameLayout) rootView, accountButton,
          accountDescription, linkedIcon, transButton);
    }
    // For example, if linked_icon is missing but the description was found, id still holds
    // R.id.linked_icon and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
