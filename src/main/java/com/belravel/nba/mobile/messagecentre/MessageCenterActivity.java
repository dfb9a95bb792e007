/*
 * Shows the user's cached messages together with third-party messages in a swipeable list,
 * switching to a "no message" text whenever nothing is shown. onCreate binds the views, then init
 * builds the adapter, loads the cache through getMessages and attaches swipe-to-delete; the
 * activity listens for third-party messages until onDestroy. messageList holds only cached
 * messages, while the adapter holds those plus any third-party ones. Deletes are therefore routed
 * by message type: third-party ones go to the integration manager, and cached ones are removed
 * from messageList and written back. Pull-to-refresh and the clear-all menu item rebuild the
 * adapter, and incoming third-party messages are deduplicated against the adapter before being
 * added on the UI thread.
 */
package com.belravel.nba.mobile.messagecentre;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belravel.common.android.bus.events.MessageAllRead;
import com.belravel.common.android.bus.events.NewMessage;
import com.belravel.common.android.data.Message;
import com.belravel.common.android.interfaces.YCThirdPartyNotificationListener;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class MessageCenterActivity extends YinzMenuActivity
        implements YCThirdPartyNotificationListener
{
    RecyclerView mRecyclerView;
    FontTextView mTextView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private Subscription sub;

    /**
     * Cached messages only, as last returned by getMessages; deleteMessageFromCache removes from
     * this list and stores it back.
     */
    private List<Message> messageList;
    private MessageCenterAdapter mMessageCenterAdapter;

    private static final String TAG = MessageCenterActivity.class.getSimpleName();



    /**
     * Must run after setContentView, because findViewById searches the inflated layout; init and
     * getMessages dereference these views.
     */
    private void bind() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mTextView = (FontTextView) findViewById(R.id.no_message);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_message_center);
        bind();
        // The title bar's right-hand frame is hidden on this screen when it exists.
        if (titlebar.rightFrame != null)
            titlebar.rightFrame.setVisibility(View.GONE);
        // init runs before the listener is registered so that mMessageCenterAdapter exists when
        // thirdPartyMessagesAvailable first uses it.
        init();
        YinzThirdPartyIntegrationManager.getInstance().addNotificationListener(this);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once because the reload below reads the cache
                // synchronously.
                mSwipeRefreshLayout.setRefreshing(false);
                // Detach the listener while the list is reloaded
                YinzThirdPartyIntegrationManager.getInstance().removeNotificationListener(MessageCenterActivity.this);
                if (mMessageCenterAdapter != null) {
                    // Reload the messages from the cache
                    mMessageCenterAdapter.clearMessages();
                    // The adapter is cleared first because addMessages appends, so reloading
                    // without clearing would show each cached message twice.
                    messageList = getMessages(mMessageCenterAdapter);
                }
                YinzThirdPartyIntegrationManager.getInstance().addNotificationListener(MessageCenterActivity.this);
            }
        });
    }
    @Override
    protected void populateTitlebar()
    {
        // The default title is used only when no title has been set.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getString(R.string.message_center_title);
        }
        super.populateTitlebar();
    }


    @Override
    protected void onDestroy()
    {
        // Unregistering stops third-party callbacks from reaching this activity's views after it
        // is destroyed.
        YinzThirdPartyIntegrationManager.getInstance().removeNotificationListener(this);
        super.onDestroy();
    }

    protected void init(){

        mMessageCenterAdapter = new MessageCenterAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageList = getMessages(mMessageCenterAdapter);
        mRecyclerView.setAdapter(mMessageCenterAdapter);

        // Rows can be swiped left or right to delete; dragging is disabled by the callback.
        new ItemTouchHelper(helperCallBack()).attachToRecyclerView(mRecyclerView);

    }

    /**
     * Reads the cache, sorts it and stores it back, then appends it to the adapter, which sorts
     * again. The empty state is shown only when both the cache and the adapter are empty. For
     * example, with 0 cached messages but 2 third-party rows already in the adapter, the list
     * stays visible. The returned list becomes messageList.
     */
    private List<Message> getMessages(MessageCenterAdapter messageCenterAdapter) {

        List<Message> messageList = MessageCache.retrieveMessageList(this);
        MessageCache.sortAndStoreMessageList(this, messageList);
        messageCenterAdapter.addMessages(messageList);
        postHideSpinner();
        if(messageList.size() == 0 && messageCenterAdapter.getAllItems().size() == 0){
            mRecyclerView.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.GONE);
        }
        return messageList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.messages, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        if (item.getItemId() == R.id.clear_all) {

            String message;
            // Both lists are checked because the adapter can hold third-party messages while the
            // cache is empty.
            if(messageList.size() > 0 || mMessageCenterAdapter.getAllItems().size() > 0) {
                messageList.clear();
                MessageCache.clearMessageList(this);
                // This has to run before clearMessages, because it walks the adapter's current
                // items to find the third-party ones.
                deleteAllThirdPartyMessages();
                mMessageCenterAdapter.clearMessages();
                mMessageCenterAdapter.setMessageList(new ArrayList<Message>());
                // Both lists were just emptied, so this branch runs: it shows the empty text and
                // announces that no unread message remains.
                if (messageList.size() == 0 && mMessageCenterAdapter.getAllItems().size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mTextView.setVisibility(View.VISIBLE);
                    RxBus.getInstance().post(new MessageAllRead(MessageCenterAdapter.class.getSimpleName()));
                }
                // messageList is empty at this point, so nothing is added and the list stays
                // empty.
                mMessageCenterAdapter.addMessages(messageList);
                message = getString(R.string.message_center_delete_all_toast);

            }else{
                message = getString(R.string.message_center_no_message_toast);
            }

            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    public static Intent buildIntent(Context context) {
        return new Intent(context, MessageCenterActivity.class);
    }

    // Swipe-to-delete callback
    public ItemTouchHelper.Callback helperCallBack() {
        // Drag directions are 0, so onMove never reorders anything; only horizontal swipes are
        // handled.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                Log.v(TAG, "ItemTouchHelper - messageList " + messageList.size());
                // The position is taken from the adapter, which is the same index that
                // deleteNotification looks up.
                int position = viewHolder.getAdapterPosition();
                deleteNotification(position);
            }
        };

        return callback;
    }

    /**
     * The message is removed from its store before the adapter row is removed, because the
     * position stays valid only until deleteMessage shifts the list. When the last row goes, the
     * empty text is shown.
     */
    private void deleteNotification(int position) {

        Message messageData = mMessageCenterAdapter.getItemAt(position);

        if(messageData.isThirdPartyMessage()) {
            YinzThirdPartyIntegrationManager.deleteThirdPartyMessage(messageData);
        } else {
            deleteMessageFromCache(messageData);
        }

        mMessageCenterAdapter.deleteMessage(position);

        if (mMessageCenterAdapter.getItemCount() == 0){
            mRecyclerView.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
        }
    }

    private void deleteMessageFromCache(Message messageData) {
        // remove relies on Message equality; on success the remaining cached list is sorted and
        // rewritten, otherwise only an error is logged.
        if(messageList.remove(messageData)) {
            MessageCache.sortAndStoreMessageList(this, this.messageList);
        } else {
            Log.e(TAG, "Failed deleting message");
        }
    }

    private void deleteAllThirdPartyMessages() {

        // These are the adapter's live items, which include both cached and third-party messages.
        List<Message> currentMessageList = mMessageCenterAdapter.getAllItems();

        for(Message message:currentMessageList) {
            if(message.isThirdPartyMessage()) {
                YinzThirdPartyIntegrationManager.deleteThirdPartyMessage(message);
            }
        }
    }

    @Override
    public void thirdPartyMessagesAvailable(List<Message> thirdPartyNotifications) {

        // Deduplication runs on the calling thread, and only the view changes are posted to the UI
        // thread.
        DLog.v(TAG, "Got "+thirdPartyNotifications.size()+" new third party messages!");

        final List<Message> newMessages = new ArrayList<>();

        boolean hasUnseenMessage = false;
        for(Message message:thirdPartyNotifications) {
            if(!isDuplicateThirdPartyNotification(message))
                newMessages.add(message);

            // Every incoming message is checked, duplicates included. For example, with 3 incoming
            // messages of which 1 is an unseen duplicate, 2 rows are added and NewMessage is still
            // posted.
            if (!message.isSeen()) hasUnseenMessage = true;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //Update the UI
                mMessageCenterAdapter.addMessages(newMessages);

                // The list is revealed only when something was actually added; with 0 new messages
                // the current view state is left as it is.
                if(newMessages.size() > 0){
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mTextView.setVisibility(View.GONE);
                }
            }
        });
        // Publish a NewMessage event on the RxBus if there is an unread message
        if (hasUnseenMessage)
            RxBus.getInstance().post(new NewMessage(MessageCenterActivity.class.getSimpleName()));
    }

    /**
     * Checks whether the given third party message is already shown in the adapter.
     */
    private boolean isDuplicateThirdPartyNotification(Message message) {

        // The flag is OR-accumulated, and the loop stops at the first existing message the manager
        // reports as a duplicate.
        Boolean duplicateMessage = false;

        List<Message> currentMessageList = mMessageCenterAdapter.getAllItems();
        for(Message existingMessage:currentMessageList) {
            duplicateMessage |= YinzThirdPartyIntegrationManager.isDuplicateThirdPartyMessage(message, existingMessage);
            if(duplicateMessage) break;
        }

        return duplicateMessage;
    }
    
    /**
     *  Returns the Analytics Major String for this class.
     *  @return major string
     */
    public String getAnalyticsMajorString()
    {
        // Resolves the analytics major resource below into its string.
        return getString( R.string.analytics_res_major_messagecenter );
    }
    public Object getAnalyticsExtraDataObject()
    {
        // The extra analytics data is the same major string.
        return getAnalyticsMajorString();
    }
    protected int getAnalyticsMajorResource()
    {
        return R.string.analytics_res_major_messagecenter;
    }
}
