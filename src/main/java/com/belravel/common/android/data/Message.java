/*
 * Holds one push message that Gson fills from JSON keys, along with local flags for selection,
 * seen state and third-party origin. Identity rests on the receive time alone: equals and hashCode
 * both read only mReceiveTime, and compareTo sorts newest first.
 */
package com.belravel.common.android.data;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Message DTO
 */
public class Message implements Comparable<Message> {
	
	@SerializedName("alert")
	protected String mAlert;
	
	@SerializedName("app_id")
	protected String mAppId;
	
	@SerializedName("badge")
	protected String mBadge;
	
	@SerializedName("payload")	
	protected String mPayload;
	
	@SerializedName("receive_time")
	protected long mReceiveTime;
	
	@SerializedName("sound")
	protected String mSound;
	
	@SerializedName("tag")
	protected String mTag;
	
	@SerializedName("title")
	protected String mTitle;
	
	protected boolean isSelected = false;
	protected boolean isSeen = false;
	protected boolean isThirdPartyMessage = false;
	
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	public void setSeen(boolean isSeen) {
		this.isSeen = isSeen;
	}
	
	public boolean isSeen() {
		return isSeen;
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
	
	public boolean isThirdPartyMessage(){
		return isThirdPartyMessage;
	}

	/**
	 * Badge and sound stay null, and the receive time is the current clock. Two messages built in
	 * the same millisecond therefore count as equal.
	 */
	public static Message compatMessageFrom(String alert, String tag, String payload, String appId, String title) {
		Message msgFromPayload = new Message();

		msgFromPayload.mAlert = alert;
		msgFromPayload.mAppId = appId;
		msgFromPayload.mReceiveTime = System.currentTimeMillis();
		msgFromPayload.mTag = tag;
		msgFromPayload.mPayload = payload;
		msgFromPayload.mTitle = title;
		msgFromPayload.isThirdPartyMessage = false;

		return msgFromPayload;
	}
	
	@Override
	public boolean equals(Object object) {
	    boolean sameSame = false;

	    if (object == this) {
	        sameSame = true;
	    } else if (object instanceof Message) {
	    	Message that = (Message) object;
	        // Alert, title, payload and the other fields are ignored here, so distinct messages
	        // with the same timestamp are equal. This matches hashCode below.
	        sameSame = (this.mReceiveTime == that.mReceiveTime);
	    }

	    return sameSame;
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(mReceiveTime);
	}


	@Override
	public int compareTo(Message entry) {
		// The arguments are reversed so that a later time sorts first. For example, this=100 and
		// entry=200 gives a positive result, which places this message after entry.
		return Long.compare(entry.mReceiveTime, mReceiveTime);
	}
}
