/*
 * Carries a camera angle's title and url between Android components as a Parcelable. writeToParcel
 * writes the two strings, and the Parcel constructor reads them back in the same order; the two
 * must stay matched or the fields come back swapped.
 */
package com.belravel.nba.mobile.live.cameras.data;

import android.os.Parcel;
import android.os.Parcelable;

/** One camera angle of a multi-angle video: its title and stream url. */
public class CustomCameraAngle implements Parcelable {

    public final String title;
    public final String url;

    public CustomCameraAngle(String title, String url) {
        this.title = title;
        this.url = url;
    }

    protected CustomCameraAngle(Parcel in) {
        title = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks up this static CREATOR field to rebuild instances, and arrays of them,
     * from a parcel.
     */
    public static final Creator<CustomCameraAngle> CREATOR = new Creator<CustomCameraAngle>() {
        @Override
        public CustomCameraAngle createFromParcel(Parcel in) {
            return new CustomCameraAngle(in);
        }

        @Override
        public CustomCameraAngle[] newArray(int size) {
            return new CustomCameraAngle[size];
        }
    };
}
