/*
 * Runs a chat screen whose views are built in code: a scrolling column of message bubbles above a
 * single-line input. The stored history is loaded on an IO thread and appended on the main thread.
 * Each non-empty query is shown at once as a bubble, then sent through the DataManager, and its
 * response is appended when it arrives. addMessage is the one place bubbles are inflated, and it
 * picks the layout by the message's chat type.
 */
package com.belravel.nba.mobile.chatbot;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belravel.nba.mobile.chatbot.data.DataManager;
import com.belravel.nba.mobile.chatbot.data.model.ChatMessage;
import com.belravel.nba.mobile.chatbot.data.model.ChatRequest;
import com.belravel.nba.mobile.chatbot.data.model.ChatResponse;
import com.belravel.nba.mobileapp.databinding.ActivityChatbotBinding;
import com.belravel.nba.mobileapp.databinding.ItemChatbotBubbleReceivedBinding;
import com.belravel.nba.mobileapp.databinding.ItemChatbotBubbleSentBinding;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The chatbot screen: the stored history as bubbles, and a line to type a question, which the
 * DataManager sends to the chatbot service (storing both sides).
 */
public class ChatbotActivity extends AppCompatActivity {

    /**
     * Created in onCreate and used by every request and history load.
     */
    private DataManager dataManager;
    /**
     * The bubble column inside the scroll view, oldest at the top; it is created in onCreate, so
     * addMessage must not run before that.
     */
    private LinearLayout messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityChatbotBinding binding = ActivityChatbotBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.chatbotToolbar.setTitle(getIntent().hasExtra("YinzMenuActivity title param") ? getIntent().getStringExtra("YinzMenuActivity title param") : "CHAT");
        dataManager = new DataManager(this);

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        messages = new LinearLayout(this);
        messages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messages);
        final EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // Handles the IME send action; it returns true in every case, so even an empty query
        // counts as handled and nothing is sent for it.
        input.setOnEditorActionListener((v, actionId, event) -> {
            String query = input.getText().toString().trim();
            if (!query.isEmpty()) {
                // The field is cleared and the query's bubble is added before the asynchronous
                // request starts, so the question always sits above its answer in the column.
                input.setText("");
                addMessage(new ChatMessage(new ChatRequest.Builder().setQuery(query).build()));
                send(query);
            }
            return true;
        });
        // A zero height with weight 1 gives the scroll view all spare height, which keeps the
        // input at the bottom of the column.
        column.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        column.addView(input);
        binding.chatbotFragmentContainer.addView(column);

        // Views are touched only on the main thread, hence observeOn; history bubbles are appended
        // in the list's order, and a failed load adds none.
        dataManager.loadLocalHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(history -> {
                    for (ChatMessage message : history) {
                        addMessage(message);
                    }
                }, error -> { });
    }

    /**
     * The response becomes a ChatMessage and goes through addMessage, which picks its bubble by
     * chat type; on failure a long toast is shown and no bubble is added.
     */
    private void send(String query) {
        dataManager.makeChatbotRequest(new ChatRequest.Builder().setQuery(query).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ChatResponse response) -> addMessage(new ChatMessage(response)),
                        error -> Toast.makeText(this, "The chatbot could not answer. Please try again.", Toast.LENGTH_LONG).show());
    }

    /**
     * Only the SENT type uses the sent layout; every other type falls to the received layout.
     * Inflating against the column without attaching gives the bubble that parent's layout params
     * before addView appends it at the bottom.
     */
    private void addMessage(ChatMessage message) {
        if (message.getChatType() == ChatMessage.ChatType.SENT) {
            ItemChatbotBubbleSentBinding item = ItemChatbotBubbleSentBinding.inflate(getLayoutInflater(), messages, false);
            item.chatbotMessage.setText(message.getMessage());
            item.chatbotMessageTime.setText(message.getTimeStamp());
            messages.addView(item.getRoot());
        } else {
            ItemChatbotBubbleReceivedBinding item = ItemChatbotBubbleReceivedBinding.inflate(getLayoutInflater(), messages, false);
            item.chatbotMessage.setText(message.getMessage());
            item.chatbotMessageTime.setText(message.getTimeStamp());
            messages.addView(item.getRoot());
        }
    }
}
