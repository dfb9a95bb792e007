/*
 * Binds the three views of a received chatbot message bubble: an inner container, the message text
 * and its time text. inflate creates the tree from item_chatbot_bubble_received and forwards it to
 * bind. bind resolves the children in the order container, message, time. The first child that
 * cannot be found ends the lookup with a NullPointerException carrying that id's resource name.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class ItemChatbotBubbleReceivedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a child found by id, separate from rootView, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout chatbotContainer;

  @NonNull
  public final TextView chatbotMessage;

  @NonNull
  public final TextView chatbotMessageTime;

  private ItemChatbotBubbleReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatbotContainer, @NonNull TextView chatbotMessage,
      @NonNull TextView chatbotMessageTime) {
    this.rootView = rootView;
    this.chatbotContainer = chatbotContainer;
    this.chatbotMessage = chatbotMessage;
    this.chatbotMessageTime = chatbotMessageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatbotBubbleReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatbotBubbleReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater does not add the view to parent. The explicit addView below does
    // that only when attachToParent is set.
    View root = inflater.inflate(R.layout.item_chatbot_bubble_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatbotBubbleReceivedBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it identifies the view that was
    // missing.
    missingId: {
      id = R.id.chatbot_container;
      LinearLayout chatbotContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatbotContainer == null) {
        break missingId;
      }

      id = R.id.chatbot_message;
      TextView chatbotMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatbotMessage == null) {
        break missingId;
      }

      id = R.id.chatbot_message_time;
      TextView chatbotMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (chatbotMessageTime == null) {
        break missingId;
      }

      // The lookups above succeeded, so every field passed here is non-null. The root cast
      // requires a LinearLayout at the top of the layout.
      return new ItemChatbotBubbleReceivedBinding((LinearLayout) rootView, chatbotContainer,
          chatbotMessage, chatbotMessageTime);
    }
    // For example, if chatbot_message is missing, id holds R.id.chatbot_message and the message
    // ends in id/chatbot_message. chatbot_message_time is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
