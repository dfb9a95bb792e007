/*
 * Holds one button of a modern onboarding page as Gson reads it from JSON, and can be written to
 * and rebuilt from a Parcel so it can pass between Android components. Gson fills the fields
 * through the public no-argument constructor. The Parcel constructor and CREATOR rebuild it from a
 * Parcel.
 */
package com.belravel.common.android.onboarding.modern;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A button of a modern onboarding page: its text, the page it leads to, its actions and its style's id. */
public class Button implements Parcelable {
    @SerializedName("id")
    private String mId;

    @SerializedName("text")
    private String mText;

    @SerializedName("targetPageId")
    private String mTargetPageId;

    @SerializedName("unselectedStyle")
    private String mUnselectedStyle;

    /** Each action is a map such as {"action": "PUSH"}. */
    @SerializedName("actions")
    private List<HashMap<String, String>> mActions;

    public Button() { }

    public String getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }

    public String getTargetPageId() {
        return mTargetPageId;
    }

    public String getUnselectedStyle() {
        return mUnselectedStyle;
    }

    public List<HashMap<String, String>> getActions() {
        return mActions;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mText);
        dest.writeString(mTargetPageId);
        dest.writeString(mUnselectedStyle);
        // Actions are written as one Serializable ArrayList of HashMaps, copied from whatever list
        // type Gson built; null stays null.
        dest.writeSerializable(mActions == null ? null : new ArrayList<>(mActions));
    }

    @SuppressWarnings("unchecked")
    protected Button(Parcel in) {
        // Reads in exactly the order writeToParcel writes: id, text, target page, unselected
        // style, then actions. Changing one order without the other shifts every later field.
        mId = in.readString();
        mText = in.readString();
        mTargetPageId = in.readString();
        mUnselectedStyle = in.readString();
        mActions = (List<HashMap<String, String>>) in.readSerializable();
    }

    public static final Creator<Button> CREATOR = new Creator<Button>() {
        @Override
        public Button createFromParcel(Parcel source) {
            return new Button(source);
        }

        @Override
        public Button[] newArray(int size) {
            return new Button[size];
        }
    };
}
