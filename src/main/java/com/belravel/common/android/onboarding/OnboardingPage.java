package com.belravel.common.android.onboarding;

import android.text.TextUtils;

import com.belravel.common.android.xml.Node;

import java.util.Locale;

/**
 * One page of the legacy onboarding config: {@code <Item Id="…" Action="PUSH">} with Title, Description,
 * Instructions, ImageUrl, ActionButtonTitle, SkipButtonTitle, TermsTitle and TermsLink. The action is what
 * the page's button asks for (push notifications, location, beacons) or NONE.
 */
public class OnboardingPage {

    public enum PageActionType {
        NONE, PUSH, LOCATION, GIMBAL;

        static PageActionType fromString(String value) {
            if (!TextUtils.isEmpty(value)) {
                try {
                    return valueOf(value.trim().toUpperCase(Locale.US));
                } catch (IllegalArgumentException ignored) {
                    // unknown actions have no button action
                }
            }
            return NONE;
        }
    }

    public String id;
    public PageActionType action;
    public String title;
    public String description;
    public String instructions;
    public String imageUrl;
    public String actionButtonTitle;
    public String skipButtonTitle;
    public String termsTitle;
    public String termsLink;

    /** The page of an Item; its id is the Id attribute, or the item's index when it has none. */
    public static OnboardingPage create(Node item, int index) {
        OnboardingPage page = new OnboardingPage();
        String id = item.getAttributeWithName("Id");
        page.id = TextUtils.isEmpty(id) ? String.valueOf(index) : id;
        page.action = PageActionType.fromString(item.getAttributeWithName("Action"));
        page.title = item.getTextForChild("Title");
        page.description = item.getTextForChild("Description");
        page.instructions = item.getTextForChild("Instructions");
        page.imageUrl = item.getTextForChild("ImageUrl");
        page.actionButtonTitle = item.getTextForChild("ActionButtonTitle");
        page.skipButtonTitle = item.getTextForChild("SkipButtonTitle");
        page.termsTitle = item.getTextForChild("TermsTitle");
        page.termsLink = item.getTextForChild("TermsLink");
        return page;
    }
}
