/*
 * Backs the message list with one sorted list; addMessages and deleteMessage re-sort by Message's
 * natural order, and every change redraws the whole list. Tapping a row marks it seen, saves that
 * to MessageCache and then opens either the third-party intent or the URL in the JSON payload's
 * "action". checkIfAllMessagesAreRead posts MessageAllRead whenever no unseen message remains.
 * This also happens when the list is empty, for example after deleting the last row.
 */
package com.belravel.nba.mobile.messagecentre;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.bus.events.MessageAllRead;
import com.belravel.common.android.data.Message;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.MessageViewHolder>
{
    /**
     * Set only once the adapter is attached to a RecyclerView and null before that; click handling
     * passes it to the cache, the URL resolver and startActivity.
     */
    private Context mContext;
    private List<Message> mMessageList = new ArrayList<>();

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @Override
    public MessageViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message, parent, false);

        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder (MessageViewHolder holder, final int position) {

        final Message message = mMessageList.get(position);

        if (message.isSeen()) holder.itemView.setBackgroundColor(Color.parseColor("#F1F1F1"));

        holder.bind(message);
    }

    @Override
    public int getItemCount () {
        return (mMessageList == null) ? 0 : mMessageList.size();
    }

    void addMessages(List<Message> messageData) {
        this.mMessageList.addAll(messageData);
        Collections.sort(this.mMessageList);
        notifyDataSetChanged();
    }

    void clearMessages() {
        mMessageList.clear();
        notifyDataSetChanged();
    }

    Message getItemAt(int position){

        // Only the upper bound is checked; at or past the end this returns null.
        if(position < getItemCount())
            return mMessageList.get(position);

        return null;
    }

    List<Message> getAllItems(){

        // The live list is returned, not a copy, so callers iterating it see the adapter's current
        // contents.
        return mMessageList;
    }

    void deleteMessage(int position) {
        if (position < getItemCount()) {
            mMessageList.remove(position);
            // The list is re-sorted and redrawn, and the all-read check then runs on what remains.
            Collections.sort(mMessageList);
            notifyDataSetChanged();
            checkIfAllMessagesAreRead();
        }
    }

    void setMessageList(List<Message> messageList) {
        // The list passed in is copied, so later changes to the caller's list do not reach the
        // adapter.
        this.mMessageList = new ArrayList<>(messageList);
        notifyDataSetChanged();
    }

    void checkIfAllMessagesAreRead() {
        // Starts true, so an empty list counts as all read and posts the event.
        boolean allSeen = true;
        for (Message message : mMessageList) {
            if (!message.isSeen()) allSeen = false;
        }
        if (allSeen)
            // Publish new MessageAllRead event
            RxBus.getInstance().post(new MessageAllRead(MessageCenterAdapter.class.getSimpleName()));
    }

    class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mAlertTextView;
        private TextView mTimeTextView;
        private TextView mDescriptionTextView;

        MessageViewHolder (View itemView){
            super (itemView);
            itemView.setOnClickListener (this);
            mAlertTextView = (TextView) itemView.findViewById(R.id.alert);
            mTimeTextView = (TextView) itemView.findViewById(R.id.time);
            mDescriptionTextView = (TextView) itemView.findViewById(R.id.description);
        }

        @Override
        public void onClick(View v) {

            int position = getAdapterPosition();
            // getAdapterPosition can return NO_POSITION (-1) during layout changes, so such clicks
            // are ignored.
            if (position == RecyclerView.NO_POSITION) return;
            final Message message = mMessageList.get(position);
            // Mark the message as seen, persist it in the cache and refresh the list
            message.setSeen(true);
            MessageCache.markAsRead(mContext, message);
            // The full redraw makes bind repaint this row with the seen background.
            notifyDataSetChanged();
            checkIfAllMessagesAreRead();

            if(message.isThirdPartyMessage()) {
                Intent thirdPartyIntentToOpen = YinzThirdPartyIntegrationManager.thirdPartyNotificationClicked(message);
                if(thirdPartyIntentToOpen != null && mContext != null) {
                    mContext.startActivity(thirdPartyIntentToOpen);
                }
            } else {
                try
                {
                    if(message.getPayload() != null) {
                        // The payload must be JSON with an "action" string; if the key is missing
                        // or the JSON is malformed, a JSONException is printed and nothing opens.
                        JSONObject payload = new JSONObject(message.getPayload());
                        YCUrlResolver.get().resolveUrl(payload.getString("action"), mContext);
                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }

        void bind(Message message){

            // Both branches set a colour because a recycled view may still carry the previous
            // row's background.
            if (message.isSeen()) itemView.setBackgroundColor(Color.parseColor("#F1F1F1"));
            else itemView.setBackgroundColor(Color.parseColor("#ffffff"));

            mAlertTextView.setText(message.getTitle());
            mDescriptionTextView.setText(message.getAlert());
            // The receive time is treated as epoch milliseconds and shown in Date.toString's
            // default format.
            mTimeTextView.setText(new Date(message.getReceiveTime()).toString());
            mDescriptionTextView.setVisibility(View.VISIBLE);

        }
    }
}
