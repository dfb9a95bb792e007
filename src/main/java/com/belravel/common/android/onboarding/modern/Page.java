/*
 * Holds the settings of one page as fields that Gson fills from the JSON keys named in the
 * SerializedName annotations, and lets a page travel between Android components as a Parcelable.
 * Getters and setters pass fields straight through, except getButtonOrientation, which supplies a
 * default. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, and CREATOR is how the platform reaches that constructor. updateSkip is not written to
 * the parcel, so a page rebuilt from a Parcel has it null.
 */
package com.belravel.common.android.onboarding.modern;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belravel.common.android.onboarding.OnboardingPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Page implements Parcelable {
    /**
     * Fields are matched by the JSON key in the annotation, not by the Java name, so renaming a
     * field leaves parsing unchanged but editing the string changes which key is read.
     */
    @SerializedName("backgroundImageUrl")
    private String mBackgroundImageUrl;

    @SerializedName("buttonOrientation")
    private Orientation mButtonOrientation;

    @SerializedName("buttons")
    private List<Button> mButtons;

    @SerializedName("descriptionHtml")
    private String mDescriptionHtml;

    @SerializedName("descriptionUrl")
    private String mDescriptionUrl;

    /**
     * Boxed rather than primitive so an absent key stays null and is distinct from false;
     * writeValue and readValue keep that null across a parcel.
     */
    @SerializedName("gradientEnabled")
    private Boolean mGradientEnabled;

    @SerializedName("id")
    private String mId;

    @SerializedName("nextPageId")
    private String mNextPageId;

    @SerializedName("pageType")
    private String mPageType;

    @SerializedName("showSkip")
    private Boolean mShowSkip;

    @SerializedName("skipText")
    private String mSkipText;

    @SerializedName("sponsorImageUrl")
    private String mSponsorImageUrl;

    @SerializedName("style")
    private String mStyle;
    
    @SerializedName("title")
    private String mTitle;

    @SerializedName("descriptionText")
    private String mDescriptionText;
    
    /**
     * Each map holds one launch action as string keys and values, with no schema fixed by this
     * class; it is parceled through writeList's generic value encoding.
     */
    @SerializedName("onLaunchActions")
    private List<HashMap<String, String>> actions;

    @SerializedName("topImageUrl")
    private String mTopImageUrl;

    @SerializedName("altText")
    private String accessibilityText;

    @SerializedName("deeplink")
    private String mPageDeeplink;

    /**
     * Has no SerializedName, so its JSON name follows Gson's field naming rather than a fixed key.
     */
    public UpdateSkip updateSkip;
    //Skip model for updating skip info
    public class UpdateSkip {
        public String targetPageId;
        public Boolean enabled;
        public List<OnboardingPage.PageActionType> checkPermissions;
    }

    /**
     * Public no-argument constructor so Gson and callers can create an empty page whose fields all
     * start null.
     */
    public Page() { }

    public String getBackgroundImageUrl() {
        return mBackgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.mBackgroundImageUrl = backgroundImageUrl;
    }

    /**
     * Falls back to VERTICAL when the JSON omitted the key or a parcel carried the null marker, so
     * callers never get null, while the field itself stays null.
     */
    public Orientation getButtonOrientation() {
        if (mButtonOrientation != null) {
            return mButtonOrientation;
        } else {
            return Orientation.VERTICAL;
        }
    }

    public void setButtonOrientation(Orientation buttonOrientation) {
        this.mButtonOrientation = buttonOrientation;
    }

    public List<Button> getButtons() {
        return mButtons;
    }

    public void setButtons(List<Button> buttons) {
        this.mButtons = buttons;
    }

    public String getDescriptionHtml() {
        return mDescriptionHtml;
    }

    public void setDescriptionHtml(String descriptionHtml) {
        this.mDescriptionHtml = descriptionHtml;
    }

    public String getDescriptionUrl() {
        return mDescriptionUrl;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.mDescriptionUrl = descriptionUrl;
    }

    public Boolean getGradientEnabled() {
        return mGradientEnabled;
    }

    public void setGradientEnabled(Boolean gradientEnabled) {
        this.mGradientEnabled = gradientEnabled;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getNextPageId() {
        return mNextPageId;
    }

    public void setNextPageId(String nextPageId) {
        this.mNextPageId = nextPageId;
    }

    public String getPageType() {
        return mPageType;
    }

    public void setPageType(String pageType) {
        this.mPageType = pageType;
    }

    public Boolean getShowSkip() {
        return mShowSkip;
    }

    public void setShowSkip(Boolean showSkip) {
        this.mShowSkip = showSkip;
    }

    public String getSkipText() {
        return mSkipText;
    }

    public void setSkipText(String skipText) {
        this.mSkipText = skipText;
    }

    public String getSponsorImageUrl() {
        return mSponsorImageUrl;
    }

    public void setSponsorImageUrl(String sponsorImageUrl) {
        this.mSponsorImageUrl = sponsorImageUrl;
    }

    public String getStyle() {
        return mStyle;
    }

    public void setStyle(String style) {
        this.mStyle = style;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getDescriptionText() {
        return mDescriptionText;
    }

    public List<HashMap<String, String>> getActions() {
        return actions;
    }

    public void setActions(List<HashMap<String, String>> actions) {
        this.actions = actions;
    }

    public String getTopImageUrl() {
        return mTopImageUrl;
    }

    public void setTopImageUrl(String topImageUrl) {
        this.mTopImageUrl = topImageUrl;
    }

    public String getAccessibilityText() {
        return accessibilityText;
    }

    public void setAccessibilityText(String accessibilityText) {
        this.accessibilityText = accessibilityText;
    }

    public String getPageDeeplink() {
        return mPageDeeplink;
    }

    public void setPageDeeplink(String pageDeeplink) {
        this.mPageDeeplink = pageDeeplink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order below is the wire format: inserting, dropping or moving a line on one side
     * only shifts every later value into the wrong field on the reading side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mBackgroundImageUrl);
        // The orientation travels as its ordinal, with -1 for null, and the reader indexes
        // Orientation.values() with it, so both sides need the same enum order. Example: null
        // writes -1, reads back null, and the getter then returns VERTICAL.
        dest.writeInt(this.mButtonOrientation == null ? -1 : this.mButtonOrientation.ordinal());
        dest.writeTypedList(this.mButtons);
        dest.writeString(this.mDescriptionHtml);
        dest.writeString(this.mDescriptionUrl);
        // descriptionText is written here, after descriptionUrl rather than where it is declared;
        // the constructor reads it at the same position.
        dest.writeString(this.mDescriptionText);
        dest.writeValue(this.mGradientEnabled);
        dest.writeString(this.mId);
        dest.writeString(this.mNextPageId);
        dest.writeString(this.mPageType);
        dest.writeValue(this.mShowSkip);
        dest.writeString(this.mSkipText);
        dest.writeString(this.mSponsorImageUrl);
        dest.writeString(this.mStyle);
        dest.writeString(this.mTitle);
        dest.writeList(this.actions);
        dest.writeString(this.mTopImageUrl);
        dest.writeString(this.accessibilityText);
        dest.writeString(this.mPageDeeplink);
    }

    /**
     * Mirrors writeToParcel line for line; the platform reaches it through CREATOR.
     */
    protected Page(Parcel in) {
        this.mBackgroundImageUrl = in.readString();
        int tmpButtonOrientation = in.readInt();
        this.mButtonOrientation = tmpButtonOrientation == -1 ? null : Orientation.values()[tmpButtonOrientation];
        this.mButtons = in.createTypedArrayList(Button.CREATOR);
        this.mDescriptionHtml = in.readString();
        this.mDescriptionUrl = in.readString();
        this.mDescriptionText = in.readString();
        this.mGradientEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mId = in.readString();
        this.mNextPageId = in.readString();
        this.mPageType = in.readString();
        this.mShowSkip = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mSkipText = in.readString();
        this.mSponsorImageUrl = in.readString();
        this.mStyle = in.readString();
        this.mTitle = in.readString();
        // The list is created before readList fills it, so actions is a list object after
        // unparceling.
        this.actions = new ArrayList();
        in.readList(this.actions, HashMap.class.getClassLoader());
        this.mTopImageUrl = in.readString();
        this.accessibilityText = in.readString();
        this.mPageDeeplink = in.readString();
    }

    /**
     * createFromParcel rebuilds one page with the Parcel constructor and newArray sizes arrays of
     * pages.
     */
    public static final Creator<Page> CREATOR = new Creator<Page>() {
        @Override
        public Page createFromParcel(Parcel source) {
            return new Page(source);
        }

        @Override
        public Page[] newArray(int size) {
            return new Page[size];
        }
    };
}
