/*
 * Gives a typed handle on item_chatbot_bubble_received_button, a layout made of a single TextView.
 * bind performs no id lookups. It casts the passed view and uses it both as the root and as
 * chatbotButtonTextView.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belravel.nba.mobileapp.R;

public final class ItemChatbotBubbleReceivedButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView chatbotButtonTextView;

  private ItemChatbotBubbleReceivedButtonBinding(@NonNull TextView rootView,
      @NonNull TextView chatbotButtonTextView) {
    this.rootView = rootView;
    this.chatbotButtonTextView = chatbotButtonTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatbotBubbleReceivedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatbotBubbleReceivedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only supplies layout parameters. Attaching happens just below, if
    // requested.
    View root = inflater.inflate(R.layout.item_chatbot_bubble_received_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatbotBubbleReceivedButtonBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root. The cast throws ClassCastException if the view is not a
    // TextView.
    TextView chatbotButtonTextView = (TextView) rootView;

    return new ItemChatbotBubbleReceivedButtonBinding((TextView) rootView, chatbotButtonTextView);
  }
}
