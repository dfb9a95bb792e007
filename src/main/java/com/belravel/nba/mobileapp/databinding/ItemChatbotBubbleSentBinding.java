/*
 * Binds the views of a sent chatbot message bubble: the message text, its time text and the
 * container that holds them. inflate builds the item_chatbot_bubble_sent tree and passes it to
 * bind. bind checks message, then time, then container, and stops at the first missing one with a
 * NullPointerException naming its resource. Otherwise it returns a holder whose root is the
 * layout's LinearLayout.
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

public final class ItemChatbotBubbleSentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatbotMessage;

  @NonNull
  public final TextView chatbotMessageTime;

  /**
   * This container is a child found by its own id, not the root, though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout chatbotSentMessageContainer;

  private ItemChatbotBubbleSentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatbotMessage, @NonNull TextView chatbotMessageTime,
      @NonNull LinearLayout chatbotSentMessageContainer) {
    this.rootView = rootView;
    this.chatbotMessage = chatbotMessage;
    this.chatbotMessageTime = chatbotMessageTime;
    this.chatbotSentMessageContainer = chatbotSentMessageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatbotBubbleSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatbotBubbleSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A non-null parent still supplies the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.item_chatbot_bubble_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatbotBubbleSentBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips construction and leaves id set to the view that was
    // not found.
    missingId: {
      // The message and time ids have the same names as in the received bubble, but they are
      // resolved only under this layout's root.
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

      id = R.id.chatbot_sent_message_container;
      LinearLayout chatbotSentMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatbotSentMessageContainer == null) {
        break missingId;
      }

      // The root cast needs the layout's outermost element to be a LinearLayout. Otherwise
      // ClassCastException is thrown after all three lookups succeeded.
      return new ItemChatbotBubbleSentBinding((LinearLayout) rootView, chatbotMessage,
          chatbotMessageTime, chatbotSentMessageContainer);
    }
    // For example, if only chatbot_sent_message_container is missing, both earlier lookups pass,
    // id holds that container's id, and the message ends in id/chatbot_sent_message_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
