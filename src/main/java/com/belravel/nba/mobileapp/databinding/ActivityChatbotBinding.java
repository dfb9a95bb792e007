/*
 * Inflates or wraps the activity_chatbot layout and exposes its LinearLayout root, the fragment
 * container and the toolbar as typed fields. The no-argument inflate passes a null parent with no
 * attaching. The three-argument inflate inflates against the parent, adds the root to it only on
 * request, and then calls bind. bind searches the tree for each required child and either returns
 * a complete binding or throws naming the first absent id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

/**
 * ViewBinding for the activity_chatbot layout.
 */
public final class ActivityChatbotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** Container for the chatbot fragment */
  @NonNull
  public final FrameLayout chatbotFragmentContainer;

  /** Toolbar for the chatbot screen */
  @NonNull
  public final Toolbar chatbotToolbar;

  private ActivityChatbotBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatbotFragmentContainer, @NonNull Toolbar chatbotToolbar) {
    this.rootView = rootView;
    this.chatbotFragmentContainer = chatbotFragmentContainer;
    this.chatbotToolbar = chatbotToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatbotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatbotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to resolve layout parameters. Adding to it happens
    // below, and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chatbot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatbotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: container first, then toolbar. If both are absent, the
      // exception names chatbot_fragment_container.
      id = R.id.chatbot_fragment_container;
      FrameLayout chatbotFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatbotFragmentContainer == null) {
        break missingId;
      }

      id = R.id.chatbot_toolbar;
      Toolbar chatbotToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chatbotToolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityChatbotBinding((LinearLayout) rootView, chatbotFragmentContainer,
          chatbotToolbar);
    }
    // getResourceName turns the int id left by the failed step into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
