/*
 * Wraps an inbox entry from one of three sources in a single type that the message centre can sort
 * and show: a Lava inbox message, a Rover notification, or a locally built message with
 * Gson-mapped fields. The SDK reference that is set decides where read state comes from and
 * whether marking a message seen is sent back to that SDK. Sorting orders messages newest first by
 * delivery or receive time.
 */
package com.belravel.nba.mobile.messagecentre;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.melrarex.lavasdk.InboxMessage;
import com.melrarex.lavasdk.Lava;
import com.melrarex.lavasdk.ResultListener;
import com.belravel.android.integrations.rover.RoverIntegration;

import io.rover.sdk.notifications.domain.Notification;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Message implements Comparable<Message> {

	@SerializedName("receive_time")
	private long mReceiveTime;
	
	@SerializedName("sound")
	private String mSound;
	
	@SerializedName("badge")
	private String mBadge;
	
	@SerializedName("alert")
	private String mAlert;
	
	@SerializedName("title")
	private String mTitle;
	
	@SerializedName("app_id")
	private String mAppId;
	
	@SerializedName("payload")
	private String mPayload;
	
	@SerializedName("tag")
	private String mTag;
	
	private String attachmentURL;

	private InboxMessage lavaInboxMessage;

	private ResultListener lavaMessageUpdateListener;

	private boolean isSelected = false;
	private boolean isSeen = false;
	private Notification roverMessage = null;

	/**
	 * Takes the alert text and read flag from the Lava message, and keeps the listener so later
	 * mark-read calls report through it.
	 */
	public Message(InboxMessage lavaInboxMessage, ResultListener listener) {
		this.lavaInboxMessage = lavaInboxMessage;
		this.lavaMessageUpdateListener = listener;
		// The created-at value's string form must be a plain number, or Long.parseLong throws
		// NumberFormatException and the message is not built.
		this.mReceiveTime	= Long.parseLong(lavaInboxMessage.getCreatedAt().toString());
		this.mAlert	= lavaInboxMessage.getTitle();
		if(lavaInboxMessage.getRead())
			this.isSeen = true ;
		else
			this.isSeen= false ;
	}

	/**
	 * Neither SDK reference is set here, so seen state stays only in the local flag.
	 */
	public Message() {
		lavaInboxMessage = null;
	}

	public Message(Notification roverMessage) {
		this.roverMessage = roverMessage;
	}

	public String getTitle() {
		return mTitle;
	}
	
	public String getAlert() {
		return mAlert;
	}
	
	public String getAppId() {
		return mAppId;
	}
	
	public String getBadge() {
		return mBadge;
	}
	
	public String getPayload() {
		return mPayload;
	}
	
	public long getReceiveTime() {
		return mReceiveTime;
	}
	
	public String getSound() {
		return mSound;
	}
	
	public String getTag() {
		return mTag;
	}
	public boolean isRoverMessage(){
		return roverMessage != null;
	}
	public boolean isLavaMessage(){
		return lavaInboxMessage != null;
	}
	public Notification getRoverMessage(){
		return roverMessage;
	}
	public InboxMessage getLavaInboxMessage(){
		return lavaInboxMessage;
	}
	public boolean isSelected(){
		return isSelected;
	}
	public void setSelected(boolean selected){
		this.isSelected = selected;
	}

	/**
	 * Only a true value is sent to the SDKs, and each SDK is told only about its own message;
	 * passing false just clears the local flag.
	 */
	public void setSeen(boolean seen) {
		this.isSeen =  seen;

		if(seen && isRoverMessage()) {
			Log.d("roversdk","rover message id(setSeen): " + roverMessage.getId());
			RoverIntegration.INSTANCE.markReadRoverMessage(roverMessage);
		}

		if(seen && isLavaMessage()) {
			String messageId = lavaInboxMessage.getMessageId();
			Log.d("lavasdk","Lava message id(setSeen): " + messageId);
			List<String> list = new ArrayList<>();
			list.add(messageId);
			Lava.instance.markInboxMessages(list, true,lavaMessageUpdateListener);
		}
	}
	/**
	 * Rover messages count as seen if either Rover or the local flag says so, Lava messages follow
	 * only the SDK's read flag, and other messages use the local flag.
	 */
	public boolean isSeen(){
		if(isRoverMessage()) {
			Log.d("roversdk", "rover message id(isSeen): " + roverMessage.getId());
			return roverMessage.isRead() || isSeen;
		}

		if(isLavaMessage()) {
			Log.d("lavasdk", "Lava message id(setSeen): " + lavaInboxMessage.getMessageId());
			return lavaInboxMessage.getRead();
		}
		return isSeen;
	}

	public static Message compatMessageFrom(String alertText, String tag, String type, String attachment, String id, String title) {
		Message message = new Message();

		message.mAlert = alertText;
		
		message.mAppId = id;
		
		// Receive time is the moment of creation, which also drives sorting and equality.
		message.mReceiveTime = System.currentTimeMillis();
		message.mTag = tag;
		// A JSONException is swallowed, so the payload may lack keys; org.json also drops a key
		// whose value is null.
		JSONObject jPayload = new JSONObject();
		try {
			jPayload.put("action", type);
			jPayload.put("ycAttachmentUrl", attachment);
		} catch (JSONException e) {
			//ignore
		}
		message.mPayload = jPayload.toString();
		message.mTitle = title;
		return message;
	}

	@Override
	public int hashCode() {
		return Objects.hash(mReceiveTime);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		
		// A Rover message is equal only to the same instance; other messages match on receive time
		// alone.
		if (!(other instanceof Message) || isRoverMessage())
			return false;
		
		Message otherMessage = (Message) other;
		
		return mReceiveTime == otherMessage.mReceiveTime;
	}

	@Override
	public int compareTo(Message o) {
		Date firstDeliveredAt;
		Date secondDeliveredAt;
		if(isRoverMessage())
			firstDeliveredAt=roverMessage.getDeliveredAt();
		else
			firstDeliveredAt=new Date(mReceiveTime);
		if(o.isRoverMessage())
			secondDeliveredAt=o.roverMessage.getDeliveredAt();
		else
			secondDeliveredAt=new Date(o.mReceiveTime);
		// The arguments are reversed so later times sort first: a message at 2000 ms compared with
		// one at 1000 ms gives a negative result and comes first.
		return secondDeliveredAt.compareTo(firstDeliveredAt);
	}

	public String getAttachedMediaURL() {
		return null;
	}

}
