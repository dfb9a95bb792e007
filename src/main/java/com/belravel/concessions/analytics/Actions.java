/*
 * Defines the analytics event records the concessions app creates for ad impressions and clicks,
 * navigation, menu and cart edits, order submission, scanning, profile screens and the CLEAR
 * age-verification flow. Each nested class implements Action. Each reports a fixed ActionType, a
 * "minor" string that usually carries the identifier of the main object involved, and a readable
 * summary from toString. Getters hand the captured objects back to whatever consumes the event.
 * Every field is set only in a constructor, so an instance does not change after it is created.
 * Two menu actions also build an AddItemsRequest when constructed, so the event already holds the
 * cart request.
 */
package com.belravel.concessions.analytics;

import static com.belravel.concessions.analytics.ActionType.*;

import com.clearme.sdk.CLEAR;
import com.belravel.concessions.ads.model.Ad;
import com.belravel.concessions.ads.model.FullPageAd;
import com.belravel.concessions.ads.model.InlineAd;
import com.belravel.concessions.ads.model.SponsorBarAd;
import com.belravel.concessions.core.data.model.AddItem;
import com.belravel.concessions.core.data.model.LineItem;
import com.belravel.concessions.core.data.model.Location;
import com.belravel.concessions.core.data.model.MenuItem;
import com.belravel.concessions.core.data.model.Order;
import com.belravel.concessions.core.data.model.PushSubscription;
import com.belravel.concessions.core.data.model.UserProfile;
import com.belravel.concessions.core.data.model.Vendor;
import com.belravel.concessions.core.data.model.VendorOrder;
import com.belravel.concessions.core.data.model.request.AddItemsRequest;
import com.belravel.concessions.core.data.model.request.SubmitOrderFeedbackRequest;
import com.belravel.concessions.core.data.model.response.GenericResponse;
import com.belravel.concessions.core.data.model.response.UnauthenticatedSystemsResponse;
import com.belravel.concessions.core.data.model.response.UserProfileResponse;
import com.belravel.concessions.core.data.model.response.VendorResponse;
import com.belravel.concessions.core.data.model.response.VendorsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A container only: it has no state or methods of its own, and every event type is a public static
 * nested class, so it can be created without an Actions instance.
 */
public class Actions {

    /**
     * Event for an inline ad being shown. The ad's ID becomes the minor value, and the index
     * passed in is kept next to it.
     */
    public static class InlineAdImpressionAction implements Action {

        /**
         * May be null. Every method that reads it checks for null first and falls back to null or
         * an empty string.
         */
        private InlineAd mAd;
        /**
         * Stored as given with no range check. Only toString and getIndex read it; the minor value
         * leaves it out.
         */
        private int mIndex;

        public InlineAdImpressionAction(InlineAd ad, int index) {
            mAd = ad;
            mIndex = index;
        }

        /**
         * Uses the ad's ID as the minor value. It returns null rather than an empty string when no
         * ad was given, so consumers should treat a null minor as "no identifier".
         */
        @Override
        public String getMinor() {
            if (mAd != null) {
                return mAd.getID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return AD_INLINE_IMP;
        }

        /**
         * Adds the index to the ID for a readable label. For example, ID "ad42" at index 3 gives
         * "ad42 - Index: 3". Without an ad it returns an empty string, even when an index was set.
         */
        @Override
        public String toString() {
            if (mAd != null) {
                return mAd.getID() + " - Index: " + mIndex;
            }
            return "";
        }

        public InlineAd getInlineAd() {
            return mAd;
        }

        public int getIndex() {
            return mIndex;
        }
    }

    /**
     * Click counterpart of InlineAdImpressionAction. It holds the same ad and index, but reports
     * AD_INLINE_CLICK.
     */
    public static class InlineAdClickAction implements Action {

        private InlineAd mAd;
        private int mIndex;

        public InlineAdClickAction(InlineAd ad, int index) {
            mAd = ad;
            mIndex = index;
        }

        @Override
        public String getMinor() {
            if (mAd != null) {
                return mAd.getID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return AD_INLINE_CLICK;
        }

        /**
         * Unlike the impression event, this summary leaves the index out and gives only the ad ID.
         * A consumer that needs the index must call getIndex.
         */
        @Override
        public String toString() {
            if (mAd != null) {
                return mAd.getID();
            }
            return "";
        }

        public InlineAd getInlineAd() {
            return mAd;
        }

        public int getIndex() {
            return mIndex;
        }
    }

    /**
     * Records a full-page ad being shown. The minor value and the summary are both the ad ID, or
     * null and "" respectively when no ad was given.
     */
    public static class FullPageAdImpressionAction implements Action {

        private FullPageAd mAd;

        public FullPageAdImpressionAction(FullPageAd ad) {
            mAd = ad;
        }

        @Override
        public String getMinor() {
            if (mAd != null) {
                return mAd.getID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return AD_FULL_PAGE_IMP;
        }

        @Override
        public String toString() {
            if (mAd != null) {
                return mAd.getID();
            }

            return "";
        }

        public FullPageAd getFullPageAd() {
            return mAd;
        }
    }

    /**
     * Click counterpart of FullPageAdImpressionAction. It differs only in the ActionType it
     * reports.
     */
    public static class FullPageAdClickAction implements Action {

        private FullPageAd mAd;

        public FullPageAdClickAction(FullPageAd ad) {
            mAd = ad;
        }

        @Override
        public String getMinor() {
            if (mAd != null) {
                return mAd.getID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return AD_FULL_PAGE_CLICK;
        }

        @Override
        public String toString() {
            if (mAd != null) {
                return mAd.getID();
            }

            return "";
        }

        public FullPageAd getFullPageAd() {
            return mAd;
        }
    }

    /**
     * Banner impression event. It stores the general Ad type rather than a more specific subtype,
     * so any Ad can be logged here.
     */
    public static class BannerAdImpressionAction implements Action {

        private Ad mAd;

        public BannerAdImpressionAction(Ad ad) {
            mAd = ad;
        }

        @Override
        public String getMinor() {
            if (mAd != null) {
                return mAd.getID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return AD_BAN_IMP;
        }

        @Override
        public String toString() {
            if (mAd != null) {
                return mAd.getID();
            }

            return "";
        }

        public Ad getAd() {
            return mAd;
        }
    }

    /**
     * Banner click event. It has the same null handling as the banner impression, with
     * AD_BAN_CLICK as its type.
     */
    public static class BannerAdClickAction implements Action {

        private Ad mAd;

        public BannerAdClickAction(Ad ad) {
            mAd = ad;
        }

        @Override
        public String getMinor() {
            if (mAd != null) {
                return mAd.getID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return AD_BAN_CLICK;
        }

        @Override
        public String toString() {
            if (mAd != null) {
                return mAd.getID();
            }

            return "";
        }

        public Ad getAd() {
            return mAd;
        }
    }

    /**
     * Sponsor-bar impression event. The sponsor-bar ad's ID is used both as the minor value and as
     * the summary.
     */
    public static class SponsorBarAdImpressionAction implements Action {

        private SponsorBarAd mSponsorBarAd;

        public SponsorBarAdImpressionAction(SponsorBarAd sponsorBarAd) {
            mSponsorBarAd = sponsorBarAd;
        }

        @Override
        public String getMinor() {
            if (mSponsorBarAd != null) {
                return mSponsorBarAd.getID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return AD_SPO_BAR_IMP;
        }

        @Override
        public String toString() {
            if (mSponsorBarAd != null) {
                return mSponsorBarAd.getID();
            }

            return "";
        }

        public SponsorBarAd getSponsorBarAd() {
            return mSponsorBarAd;
        }
    }

    /**
     * Sponsor-bar click counterpart. Only the reported ActionType differs from the impression
     * event.
     */
    public static class SponsorBarAdClickAction implements Action {

        private SponsorBarAd mSponsorBarAd;

        public SponsorBarAdClickAction(SponsorBarAd sponsorBarAd) {
            mSponsorBarAd = sponsorBarAd;
        }

        @Override
        public String getMinor() {
            if (mSponsorBarAd != null) {
                return mSponsorBarAd.getID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return AD_SPO_BAR_CLICK;
        }

        @Override
        public String toString() {
            if (mSponsorBarAd != null) {
                return mSponsorBarAd.getID();
            }

            return "";
        }

        public SponsorBarAd getSponsorBarAd() {
            return mSponsorBarAd;
        }
    }

    /**
     * Authentication submit event. It keeps the unauthenticated-systems response so a consumer can
     * get it back through the getter, but puts none of it into the minor value or the summary.
     */
    public static class AuthenticationSubmitAction implements Action {

        private UnauthenticatedSystemsResponse mUnauthenticatedSystemsResponse;

        public AuthenticationSubmitAction(UnauthenticatedSystemsResponse response) {
            mUnauthenticatedSystemsResponse = response;
        }

        /**
         * Always null. No identifier from the stored response goes into the minor value.
         */
        @Override
        public String getMinor() {
            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_AUTHENTICATION_SUBMIT;
        }

        public UnauthenticatedSystemsResponse getUnauthenticatedSystemsResponse() {
            return mUnauthenticatedSystemsResponse;
        }

        @Override
        public String toString() {
            return "";
        }
    }

    /**
     * Authentication cancel event with no payload. The minor value is always null and the summary
     * always an empty string.
     */
    public static class AuthenticationCancelAction implements Action {

        @Override
        public String getMinor() {
            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_AUTHENTICATION_CANCEL;
        }

        @Override
        public String toString() {
            return "";
        }
    }

    /**
     * Back navigation event. The page is available only through getPage; the minor value and the
     * summary carry none of it.
     */
    public static class BackButtonAction implements Action {

        private Page mPage;

        public BackButtonAction(Page page) {
            mPage = page;
        }

        @Override
        public String getMinor() {
            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_NAVIGATION_BACK;
        }

        public Page getPage() {
            return mPage;
        }

        @Override
        public String toString() {
            return "";
        }
    }

    /**
     * Menu item impression event. The minor value is the menu item's UUID.
     */
    public static class MenuItemImpressionAction implements Action {

        private MenuItem mMenuItem;

        public MenuItemImpressionAction(MenuItem menuItem) {
            mMenuItem = menuItem;
        }

        @Override
        public String getMinor() {
            if (mMenuItem != null) {
                return mMenuItem.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_MENU_ITEM_IMPRESSION;
        }

        @Override
        public String toString() {
            if (mMenuItem != null) {
                // Builds a three-part label. Product "Pretzel", type T and heading "Snacks" give
                // "Product: Pretzel, Type: T, Heading: Snacks". A null product gives "N/A" in the
                // first slot. A null type or heading is written as "null" by String.format.
                return String.format(Locale.getDefault(), "Product: %s, Type: %s, Heading: %s",
                        mMenuItem.getProduct() != null ? mMenuItem.getProduct().getName() : "N/A",
                        mMenuItem.getType(), mMenuItem.getHeading());
            }

            return "";
        }

        public MenuItem getMenuItem() {
            return mMenuItem;
        }
    }

    /**
     * Seat location submit event. The minor value is the location UUID and the summary is the
     * location name.
     */
    public static class SeatLocationSubmitAction implements Action {

        private Location mLocation;

        public SeatLocationSubmitAction(Location location) {
            mLocation = location;
        }

        @Override
        public String getMinor() {
            if (mLocation != null) {
                return mLocation.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_SEAT_LOCATION_SUBMIT;
        }

        /**
         * Uses the location's name rather than its UUID, so the summary is readable while the
         * minor value stays the stable identifier.
         */
        @Override
        public String toString() {
            if (mLocation != null) {
                return mLocation.getName();
            }

            return "";
        }

        public Location getLocation() {
            return mLocation;
        }
    }

    /**
     * Order feedback submit event. The order UUID is passed in separately from the feedback
     * request and is used as both the minor value and the summary.
     */
    public static class OrderFeedbackSubmitAction implements Action {

        private SubmitOrderFeedbackRequest mSubmitOrderFeedbackRequest;
        private String mOrderUUID;

        public OrderFeedbackSubmitAction(SubmitOrderFeedbackRequest request, String orderUUID) {
            mSubmitOrderFeedbackRequest = request;
            mOrderUUID = orderUUID;
        }

        /**
         * Returns the UUID exactly as it was given, with no null fallback. If the constructor got
         * null, both this method and toString return null.
         */
        @Override
        public String getMinor() {
            return mOrderUUID;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_ORDER_FEEDBACK_SUBMIT;
        }

        @Override
        public String toString() {
            return mOrderUUID;
        }

        public SubmitOrderFeedbackRequest getSubmitOrderFeedbackRequest() {
            return mSubmitOrderFeedbackRequest;
        }
    }

    /**
     * Vendor image view event. It keeps the whole vendors response along with the chosen vendor.
     * Only the vendor feeds the minor value and the summary.
     */
    public static class VendorViewImageAction implements Action {

        private VendorsResponse mVendorsResponse;
        private Vendor mVendor;

        public VendorViewImageAction(VendorsResponse vendorsResponse, Vendor vendor) {
            mVendorsResponse = vendorsResponse;
            mVendor = vendor;
        }

        @Override
        public String getMinor() {
            if (mVendor != null) {
                return mVendor.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_VENDOR_VIEW_IMAGE;
        }

        /**
         * Gives "Vendor: " plus the vendor name. With no vendor it returns null rather than an
         * empty string, so callers that log the summary should expect null here.
         */
        @Override
        public String toString() {
            if (mVendor != null) {
                return "Vendor: " + mVendor.getName();
            }

            return null;
        }

        public VendorsResponse getVendorsResponse() {
            return mVendorsResponse;
        }

        public Vendor getVendor() {
            return mVendor;
        }
    }

    /**
     * Profile edit submit event. The minor value is always null, and the profile details appear
     * only in the summary.
     */
    public static class ProfileEditSubmitAction implements Action {

        private UserProfile mUserProfile;

        public ProfileEditSubmitAction(UserProfile userProfile) {
            mUserProfile = userProfile;
        }

        @Override
        public String getMinor() {
            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_PROFILE_EDIT_SUBMIT;
        }

        /**
         * For a profile named "Sam" with email "s@x" this gives "Name: Sam, Email: s@x". Without a
         * profile it returns an empty string.
         */
        @Override
        public String toString() {
            if (mUserProfile != null) {
                return "Name: " + mUserProfile.getName() + ", Email: " + mUserProfile.getEmail();
            }

            return "";
        }

        public UserProfile getUserProfile() {
            return mUserProfile;
        }
    }

    /**
     * Push unsubscribe event. It holds the profile response and the subscription concerned, and
     * identifies the event by the subscription's identifier.
     */
    public static class ProfilePushUnsubscribeAction implements Action {

        private UserProfileResponse mUserProfileResponse;
        private PushSubscription mPushSubscription;

        public ProfilePushUnsubscribeAction(UserProfileResponse userProfileResponse,
                                            PushSubscription pushSubscription) {
            mUserProfileResponse = userProfileResponse;
            mPushSubscription = pushSubscription;
        }

        /**
         * Uses the subscription identifier, not anything from the profile response. It returns
         * null when no subscription was given.
         */
        @Override
        public String getMinor() {
            if (mPushSubscription != null) {
                return mPushSubscription.getIdentifier();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_PROFILE_PUSH_UNSUBSCRIBE;
        }

        @Override
        public String toString() {
            if (mPushSubscription != null) {
                return mPushSubscription.getIdentifier();
            }

            return "";
        }

        public UserProfileResponse getUserProfileResponse() {
            return mUserProfileResponse;
        }

        public PushSubscription getPushSubscription() {
            return mPushSubscription;
        }
    }

    /**
     * Push subscribe counterpart of ProfilePushUnsubscribeAction. It has the same fields and the
     * same minor value and summary, with CONCESSIONS_PROFILE_PUSH_SUBSCRIBE as its type.
     */
    public static class ProfilePushSubscribeAction implements Action {

        private UserProfileResponse mUserProfileResponse;
        private PushSubscription mPushSubscription;

        public ProfilePushSubscribeAction(UserProfileResponse userProfileResponse,
                                          PushSubscription pushSubscription) {
            mUserProfileResponse = userProfileResponse;
            mPushSubscription = pushSubscription;
        }

        @Override
        public String getMinor() {
            if (mPushSubscription != null) {
                return mPushSubscription.getIdentifier();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_PROFILE_PUSH_SUBSCRIBE;
        }

        @Override
        public String toString() {
            if (mPushSubscription != null) {
                return mPushSubscription.getIdentifier();
            }

            return "";
        }

        public UserProfileResponse getUserProfileResponse() {
            return mUserProfileResponse;
        }

        public PushSubscription getPushSubscription() {
            return mPushSubscription;
        }
    }

    /**
     * Clear-cart event from the profile screen. The order is available only through getOrder, and
     * neither the minor value nor the summary is derived from it.
     */
    public static class ProfileClearCartAction implements Action {

        private Order mOrder;

        public ProfileClearCartAction(Order order) {
            mOrder = order;
        }

        @Override
        public String getMinor() {
            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_PROFILE_CLEAR_CART;
        }

        /**
         * Returns null rather than an empty string. The same is true of the other profile
         * navigation events below.
         */
        @Override
        public String toString() {
            return null;
        }

        public Order getOrder() {
            return mOrder;
        }
    }

    /**
     * Profile seat-location navigation event. It carries the profile response for consumers. Its
     * minor value and summary are always null.
     */
    public static class ProfileSeatLocationAction implements Action {

        private UserProfileResponse mUserProfileResponse;

        public ProfileSeatLocationAction(UserProfileResponse userProfileResponse) {
            mUserProfileResponse = userProfileResponse;
        }

        @Override
        public String getMinor() {
            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_PROFILE_SEAT_LOCATION;
        }

        @Override
        public String toString() {
            return null;
        }

        public UserProfileResponse getUserProfileResponse() {
            return mUserProfileResponse;
        }
    }

    /**
     * Profile support navigation event. It is shaped like ProfileSeatLocationAction and differs
     * only in its ActionType.
     */
    public static class ProfileSupportAction implements Action {

        private UserProfileResponse mUserProfileResponse;

        public ProfileSupportAction(UserProfileResponse userProfileResponse) {
            mUserProfileResponse = userProfileResponse;
        }

        @Override
        public String getMinor() {
            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_PROFILE_SUPPORT;
        }

        @Override
        public String toString() {
            return null;
        }

        public UserProfileResponse getUserProfileResponse() {
            return mUserProfileResponse;
        }
    }

    /**
     * Edit-profile navigation event. It carries the profile response, and its minor value and
     * summary are both always null.
     */
    public static class ProfileEditProfileAction implements Action {

        private UserProfileResponse mUserProfileResponse;

        public ProfileEditProfileAction(UserProfileResponse userProfileResponse) {
            mUserProfileResponse = userProfileResponse;
        }

        @Override
        public String getMinor() {
            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_PROFILE_EDIT_PROFILE;
        }

        @Override
        public String toString() {
            return null;
        }

        public UserProfileResponse getUserProfileResponse() {
            return mUserProfileResponse;
        }
    }

    /**
     * Past-orders navigation event. It is built the same way as the other profile navigation
     * events.
     */
    public static class ProfilePastOrdersAction implements Action {

        private UserProfileResponse mUserProfileResponse;

        public ProfilePastOrdersAction(UserProfileResponse userProfileResponse) {
            mUserProfileResponse = userProfileResponse;
        }

        @Override
        public String getMinor() {
            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_PROFILE_PAST_ORDERS;
        }

        @Override
        public String toString() {
            return null;
        }

        public UserProfileResponse getUserProfileResponse() {
            return mUserProfileResponse;
        }
    }

    /**
     * Payment-methods navigation event. It is the last of the profile navigation events that carry
     * only a UserProfileResponse.
     */
    public static class ProfilePaymentMethodsAction implements Action {

        private UserProfileResponse mUserProfileResponse;

        public ProfilePaymentMethodsAction(UserProfileResponse userProfileResponse) {
            mUserProfileResponse = userProfileResponse;
        }

        @Override
        public String getMinor() {
            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_PROFILE_PAYMENT_METHODS;
        }

        @Override
        public String toString() {
            return null;
        }

        public UserProfileResponse getUserProfileResponse() {
            return mUserProfileResponse;
        }
    }

    /**
     * Event for expanding an order in the orders list. The order UUID serves as both the minor
     * value and the summary, and both are null without an order.
     */
    public static class OrdersExpandOrderAction implements Action {

        private Order mOrder;

        public OrdersExpandOrderAction(Order order) {
            mOrder = order;
        }

        @Override
        public String getMinor() {
            if (mOrder != null) {
                return mOrder.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_ORDERS_EXPAND_ORDER;
        }

        @Override
        public String toString() {
            if (mOrder != null) {
                return mOrder.getUUID();
            }

            return null;
        }

        public Order getOrder() {
            return mOrder;
        }
    }

    /**
     * Event for opening a vendor order's webpage. The minor value is the vendor order UUID, and
     * the summary names the vendor.
     */
    public static class VendorOrderViewWebpageAction implements Action {

        private VendorOrder mVendorOrder;

        public VendorOrderViewWebpageAction(VendorOrder vendorOrder) {
            mVendorOrder = vendorOrder;
        }

        @Override
        public String getMinor() {
            if (mVendorOrder != null) {
                return mVendorOrder.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_VENDOR_ORDER_VIEW_WEBPAGE;
        }

        /**
         * Needs both the vendor order and its vendor to be non-null. If either is missing the
         * summary is an empty string, which avoids a null dereference on getVendor().getName().
         */
        @Override
        public String toString() {
            if (mVendorOrder != null && mVendorOrder.getVendor() != null) {
                return "Vendor: " + mVendorOrder.getVendor().getName();
            }

            return "";
        }

        public VendorOrder getVendorOrder() {
            return mVendorOrder;
        }
    }

    /**
     * Order submit failure event. It has the same UUID-based minor value and summary as the
     * success event, and differs only in its ActionType.
     */
    public static class OrderSubmitErrorAction implements Action {

        private Order mOrder;

        public OrderSubmitErrorAction(Order order) {
            mOrder = order;
        }

        @Override
        public String getMinor() {
            if (mOrder != null) {
                return mOrder.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_CART_ORDER_SUBMIT_ERROR;
        }

        @Override
        public String toString() {
            if (mOrder != null) {
                return mOrder.getUUID();
            }

            return null;
        }

        public Order getOrder() {
            return mOrder;
        }
    }

    /**
     * Order submit success event. The minor value and summary are the order UUID, or null when no
     * order was given.
     */
    public static class OrderSubmitSuccessAction implements Action {

        private Order mOrder;

        public OrderSubmitSuccessAction(Order order) {
            mOrder = order;
        }

        @Override
        public String getMinor() {
            if (mOrder != null) {
                return mOrder.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_CART_ORDER_SUBMIT_SUCCESS;
        }

        @Override
        public String toString() {
            if (mOrder != null) {
                return mOrder.getUUID();
            }

            return null;
        }

        public Order getOrder() {
            return mOrder;
        }
    }

    /**
     * Order submit attempt event. It records the payment method string along with the order.
     */
    public static class OrderSubmitAction implements Action {

        private Order mOrder;
        private String mPaymentMethod;

        public OrderSubmitAction(Order order, String paymentMethod) {
            mOrder = order;
            mPaymentMethod = paymentMethod;
        }

        @Override
        public String getMinor() {
            if (mOrder != null) {
                return mOrder.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_CART_ORDER_SUBMIT;
        }

        /**
         * The summary describes the payment method rather than the order. "card" gives "Payment
         * Method: card". With no payment method it returns null, even when an order is present.
         */
        @Override
        public String toString() {
            if (mPaymentMethod != null) {
                return "Payment Method: " + mPaymentMethod;
            }

            return null;
        }

        public Order getOrder() {
            return mOrder;
        }

        public String getPaymentMethod() {
            return mPaymentMethod;
        }
    }

    /**
     * Event for scanning items into a vendor order. The field is named without the m prefix the
     * others use, but it behaves the same way.
     */
    public static class ScanItemsVendorOrderAction implements Action {

        private VendorOrder vendorOrder;

        public ScanItemsVendorOrderAction(VendorOrder vendorOrder) {
            this.vendorOrder = vendorOrder;
        }

        @Override
        public String getMinor() {
            if (vendorOrder != null) {
                return vendorOrder.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_SCAN_ITEMS_VENDOR_ORDER;
        }

        @Override
        public String toString() {
            if (vendorOrder != null && vendorOrder.getVendor() != null) {
                return "Vendor: " + vendorOrder.getVendor().getName();
            }

            return "";
        }

        public VendorOrder getVendorOrder() {
            return vendorOrder;
        }
    }

    /**
     * Edit-vendor-order event. It has the same minor value and vendor-name summary as the other
     * vendor order events.
     */
    public static class EditVendorOrderAction implements Action {

        private VendorOrder mVendorOrder;

        public EditVendorOrderAction(VendorOrder vendorOrder) {
            mVendorOrder = vendorOrder;
        }

        @Override
        public String getMinor() {
            if (mVendorOrder != null) {
                return mVendorOrder.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_EDIT_VENDOR_ORDER;
        }

        @Override
        public String toString() {
            if (mVendorOrder != null && mVendorOrder.getVendor() != null) {
                return "Vendor: " + mVendorOrder.getVendor().getName();
            }

            return "";
        }

        public VendorOrder getVendorOrder() {
            return mVendorOrder;
        }
    }

    /**
     * Reorder event for a vendor order. It is identified by the vendor order UUID, and the vendor
     * name appears in the summary.
     */
    public static class ReorderVendorOrderAction implements Action {

        private VendorOrder mVendorOrder;

        public ReorderVendorOrderAction(VendorOrder vendorOrder) {
            mVendorOrder = vendorOrder;
        }

        @Override
        public String getMinor() {
            if (mVendorOrder != null) {
                return mVendorOrder.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_REORDER_VENDOR_ORDER;
        }

        @Override
        public String toString() {
            if (mVendorOrder != null && mVendorOrder.getVendor() != null) {
                return "Vendor: " + mVendorOrder.getVendor().getName();
            }

            return "";
        }

        public VendorOrder getVendorOrder() {
            return mVendorOrder;
        }
    }

    /**
     * Event for a scanned item. The raw scan data becomes the minor value, and the vendor from the
     * response labels the summary.
     */
    public static class ScanItemAction implements Action {

        private VendorResponse vendorResponse;
        private String scanData;

        public ScanItemAction(String scanData, VendorResponse vendorResponse) {
            this.scanData = scanData;
            this.vendorResponse = vendorResponse;
        }

        /**
         * Returns the scan data unchanged. It is null if null was passed to the constructor.
         */
        @Override
        public String getMinor() {
            return scanData;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_SCANNED_ITEM;
        }

        @Override
        public String toString() {
            if (vendorResponse != null && vendorResponse.getVendor() != null) {
                return "Vendor: " + vendorResponse.getVendor().getName();
            }

            return "";
        }

        public String getScanData() {
            return scanData;
        }

        public VendorResponse getVendorResponse() {
            return vendorResponse;
        }
    }

    /**
     * Manual-entry counterpart of ScanItemAction. The data was typed in rather than scanned, but
     * it is stored and reported the same way.
     */
    public static class ScanManualEntryAction implements Action {

        private VendorResponse vendorResponse;
        private String scanData;

        public ScanManualEntryAction(String scanData, VendorResponse vendorResponse) {
            this.scanData = scanData;
            this.vendorResponse = vendorResponse;
        }

        @Override
        public String getMinor() {
            return scanData;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_SCAN_MANUAL_ENTRY;
        }

        @Override
        public String toString() {
            if (vendorResponse != null && vendorResponse.getVendor() != null) {
                return "Vendor: " + vendorResponse.getVendor().getName();
            }

            return "";
        }

        public String getScanData() {
            return scanData;
        }

        public VendorResponse getVendorResponse() {
            return vendorResponse;
        }
    }

    /**
     * Menu item image view event. It is keyed by the menu item UUID.
     */
    public static class MenuItemViewImageAction implements Action {

        private MenuItem mMenuItem;

        public MenuItemViewImageAction(MenuItem menuItem) {
            mMenuItem = menuItem;
        }

        @Override
        public String getMinor() {
            if (mMenuItem != null) {
                return mMenuItem.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_MENU_ITEM_VIEW_IMAGE;
        }

        /**
         * Returns "Menu Item: " plus the product name only when both the item and its product
         * exist. Otherwise it returns an empty string with no label.
         */
        @Override
        public String toString() {
            if (mMenuItem != null && mMenuItem.getProduct() != null) {
                return "Menu Item: " + mMenuItem.getProduct().getName();
            }

            return "";
        }

        public MenuItem getMenuItem() {
            return mMenuItem;
        }
    }

    /**
     * Event for removing a child line item. The minor value is the line item UUID.
     */
    public static class MenuRemoveChildItemAction implements Action {

        private LineItem mLineItem;

        public MenuRemoveChildItemAction(LineItem lineItem) {
            mLineItem = lineItem;
        }

        @Override
        public String getMinor() {
            if (mLineItem != null) {
                return mLineItem.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_MENU_REMOVE_CHILD_ITEM;
        }

        @Override
        public String toString() {
            String lineItemName = "";
            if (mLineItem != null && mLineItem.getProduct() != null) {
                lineItemName = mLineItem.getProduct().getName();
            }
            // Always returns the labelled form. With a missing line item or product this gives
            // "Menu Item: " followed by nothing, not an empty string.
            return String.format(Locale.getDefault(), "Menu Item: %s", lineItemName);
        }

        public LineItem getLineItem() {
            return mLineItem;
        }
    }

    /**
     * Event for adding a child item under an existing line item. The constructor also builds the
     * cart request needed to add it.
     */
    public static class MenuAddChildItemAction implements Action {

        private MenuItem mMenuItem;
        private LineItem mLineItem;
        private AddItemsRequest mAddItemsRequest;

        /**
         * Requires non-null menuItem and lineItem, because both UUIDs are read while the request
         * is built. userCartUUID is passed through without a check.
         */
        public MenuAddChildItemAction(MenuItem menuItem, String userCartUUID, LineItem lineItem) {
            mMenuItem = menuItem;
            mLineItem = lineItem;

            List<AddItem> addItems = new ArrayList<>();
            // A single AddItem that points at the parent line item's UUID, with the fixed value 1
            // as its third argument. The request therefore always wraps exactly one entry.
            addItems.add(new AddItem(userCartUUID, menuItem.getUUID(), 1, lineItem.getUUID()));
            mAddItemsRequest = new AddItemsRequest(addItems);
        }

        @Override
        public String getMinor() {
            if (mMenuItem != null) {
                return mMenuItem.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_MENU_ADD_CHILD_ITEM;
        }

        @Override
        public String toString() {
            String menuItemName = "";
            if (mMenuItem != null && mMenuItem.getProduct() != null) {
                menuItemName = mMenuItem.getProduct().getName();
            }
            String lineItemName = "";
            if (mLineItem != null && mLineItem.getProduct() != null) {
                lineItemName = mLineItem.getProduct().getName();
            }

            // Names the child and the parent. Child "Ketchup" under "Fries" gives "Menu Item:
            // Ketchup, Parent Item: Fries". Any name that is missing becomes an empty slot.
            return String.format(Locale.getDefault(), "Menu Item: %s, Parent Item: %s",
                    menuItemName, lineItemName);
        }

        public MenuItem getMenuItem() {
            return mMenuItem;
        }

        public LineItem getLineItem() {
            return mLineItem;
        }

        public AddItemsRequest getAddItemsRequest() {
            return mAddItemsRequest;
        }
    }

    /**
     * Event for removing a top-level line item. It has the same UUID minor value as the
     * child-removal event, but the summary is labelled "Line Item: ".
     */
    public static class MenuRemoveItemAction implements Action {

        private LineItem mLineItem;

        public MenuRemoveItemAction(LineItem lineItem) {
            mLineItem = lineItem;
        }

        @Override
        public String getMinor() {
            if (mLineItem != null) {
                return mLineItem.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_MENU_REMOVE_ITEM;
        }

        @Override
        public String toString() {
            if (mLineItem != null && mLineItem.getProduct() != null) {
                return "Line Item: " + mLineItem.getProduct().getName();
            }

            return "";
        }

        public LineItem getLineItem() {
            return mLineItem;
        }
    }

    /**
     * Event for adding a menu item to the cart. Like MenuAddChildItemAction, it builds its
     * AddItemsRequest when the action is created.
     */
    public static class MenuAddItemAction implements Action {

        private MenuItem mMenuItem;
        private AddItemsRequest mAddItemsRequest;

        /**
         * Requires a non-null menuItem, because its UUID is read to build the request. childItems
         * is passed on as given and may be empty.
         */
        public MenuAddItemAction(MenuItem menuItem, String userCartUUID, List<AddItem> childItems) {
            mMenuItem = menuItem;

            List<AddItem> addItems = new ArrayList<>();
            // Uses the AddItem form that takes a list of child items rather than a parent UUID.
            // The fixed 1 is again the third argument, and the request holds this one entry.
            addItems.add(new AddItem(userCartUUID, menuItem.getUUID(), 1, childItems));
            mAddItemsRequest = new AddItemsRequest(addItems);
        }

        @Override
        public String getMinor() {
            if (mMenuItem != null) {
                return mMenuItem.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_MENU_ADD_ITEM;
        }

        @Override
        public String toString() {
            if (mMenuItem != null && mMenuItem.getProduct() != null) {
                return "Menu Item: " + mMenuItem.getProduct().getName();
            }

            return "";
        }

        public MenuItem getMenuItem() {
            return mMenuItem;
        }

        public AddItemsRequest getAddItemsRequest() {
            return mAddItemsRequest;
        }
    }

    /**
     * Event for a free-text customization of a menu item. It stores the menu item, the line item
     * and the entered string.
     */
    public static class MenuItemStringCustomizationAction implements Action {

        private MenuItem mMenuItem;
        private LineItem mLineItem;
        private String mString;

        public MenuItemStringCustomizationAction(MenuItem menuItem, LineItem lineItem, String string) {
            mMenuItem = menuItem;
            mLineItem = lineItem;
            mString = string;
        }

        /**
         * Reads the menu item's UUID without a null check, so this call needs a non-null menu
         * item. toString, by contrast, handles a null one.
         */
        @Override
        public String getMinor() {
            return mMenuItem.getUUID();
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_MENU_ITEM_STRING_CUSTOMIZATION;
        }

        @Override
        public String toString() {
            String lineItemName = "";
            if (mLineItem != null && mLineItem.getProduct() != null) {
                // Both the line item and its product are checked for null, like the similar checks
                // elsewhere that also test getProduct().
                lineItemName = mLineItem.getProduct().getName();
            }

            // A null customization string becomes an empty string so that the "Value" slot stays
            // blank.
            String value = "";
            if (mString != null) {
                value = mString;
            }

            // The heading is used as the prompt label. If getHeading returns null, String.format
            // writes "null" in that slot.
            String menuItemHeading = "";
            if (mMenuItem != null) {
                menuItemHeading = mMenuItem.getHeading();
            }

            return String.format(Locale.getDefault(), "Line Item: %s, Value: %s, Prompt: %s",
                    lineItemName, value, menuItemHeading);
        }

        public MenuItem getMenuItem() {
            return mMenuItem;
        }

        public LineItem getLineItem() {
            return mLineItem;
        }

        public String getString() {
            return mString;
        }
    }

    /**
     * Event for an error dialog. The message is the minor value, and the title appears only in the
     * summary and through its getter.
     */
    public static class ErrorDialogAction implements Action {

        private String mTitle;
        private String mMessage;

        public ErrorDialogAction(String title, String message) {
            mTitle = title;
            mMessage = message;
        }

        /**
         * Returns the raw message, so an event logged without a message has a null minor value.
         */
        @Override
        public String getMinor() {
            return mMessage;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_ERROR_DIALOG;
        }

        @Override
        public String toString() {
            // Null title and message become empty strings first. A null title with message
            // "Timeout" gives "Title: , Message: Timeout".
            String title = mTitle == null ? "" : mTitle;
            String message = mMessage == null ? "" : mMessage;

            return String.format(Locale.getDefault(), "Title: %s, Message: %s", title, message);

        }

        public String getTitle() {
            return mTitle;
        }

        public String getMessage() {
            return mMessage;
        }
    }

    /**
     * Event for adding a payment method. The method string serves as the minor value, the summary
     * and the getter value.
     */
    public static class AddPaymentMethodAction implements Action {

        private String mPaymentMethod;

        public AddPaymentMethodAction(String paymentMethod) {
            mPaymentMethod = paymentMethod;
        }

        @Override
        public String getMinor() {
            return mPaymentMethod;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_ADD_PAYMENT_METHOD;
        }

        @Override
        public String toString() {
            return mPaymentMethod;
        }

        public String getPaymentMethod() {
            return mPaymentMethod;
        }
    }

    /**
     * Event for cancelling an order. The minor value is the order UUID. The summary is the same
     * UUID, or an empty string without an order.
     */
    public static class OrdersCancelOrderAction implements Action {

        private Order mOrder;

        public OrdersCancelOrderAction(Order order) {
            mOrder = order;
        }

        @Override
        public String getMinor() {
            if (mOrder != null) {
                return mOrder.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_ORDERS_CANCEL_ORDER;
        }

        @Override
        public String toString() {
            if (mOrder != null) {
                return mOrder.getUUID();
            }

            return "";
        }

        public Order getOrder() {
            return mOrder;
        }
    }

    /**
     * Event for resubmitting an order. Like OrderSubmitAction, it reports the payment method in
     * the summary and the order UUID as the minor value.
     */
    public static class OrdersResubmitOrderAction implements Action {

        private Order mOrder;
        private String mPaymentMethod;

        public OrdersResubmitOrderAction(Order order, String paymentMethod) {
            mOrder = order;
            mPaymentMethod = paymentMethod;
        }

        @Override
        public String getMinor() {
            if (mOrder != null) {
                return mOrder.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_ORDERS_RESUBMIT_ORDER;
        }

        /**
         * With no payment method this returns null whatever the order holds. "wallet" gives
         * "Payment Method: wallet".
         */
        @Override
        public String toString() {
            if (mPaymentMethod != null) {
                return "Payment Method: " + mPaymentMethod;
            }

            return null;
        }

        public Order getOrder() {
            return mOrder;
        }

        public String getPaymentMethod() {
            return mPaymentMethod;
        }
    }

    /**
     * Event for applying a discount. The code is the minor value, and the order identifies the
     * event in the summary.
     */
    public static class CartApplyDiscountAction implements Action {

        private Order mOrder;
        private String mDiscountCode;

        public CartApplyDiscountAction(Order order, String discountCode) {
            mOrder = order;
            mDiscountCode = discountCode;
        }

        @Override
        public String getMinor() {
            return mDiscountCode;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_CART_APPLY_DISCOUNT;
        }

        /**
         * Gives "Order: " plus the order UUID, or an empty string without an order. The discount
         * code appears only in the minor value.
         */
        @Override
        public String toString() {
            if (mOrder != null) {
                return "Order: " + mOrder.getUUID();
            }

            return "";
        }

        public Order getOrder() {
            return mOrder;
        }

        public String getDiscountCode() {
            return mDiscountCode;
        }
    }

    /**
     * Event for removing a discount. It takes only the order UUID string rather than an Order
     * object.
     */
    public static class CartRemoveDiscountAction implements Action {

        private String mUUID;
        private String mDiscountCode;

        public CartRemoveDiscountAction(String uuid, String discountCode) {
            mUUID = uuid;
            mDiscountCode = discountCode;
        }

        @Override
        public String getMinor() {
            return mDiscountCode;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_CART_REMOVE_DISCOUNT;
        }

        /**
         * Returns the bare UUID with no label, unlike CartApplyDiscountAction, which prefixes it
         * with "Order: ".
         */
        @Override
        public String toString() {
            return mUUID;
        }

        /**
         * Returns the UUID passed to the constructor as uuid. The getter name marks it as the
         * order's UUID.
         */
        public String getOrderUUID() {
            return mUUID;
        }

        public String getDiscountCode() {
            return mDiscountCode;
        }
    }

    /**
     * Checkout event. The page it receives is stored but not exposed. The minor value is always
     * null and the summary always an empty string.
     */
    public static class CheckoutAction implements Action {

        private Page mPage;

        public CheckoutAction(Page page) {
            mPage = page;
        }

        @Override
        public String getMinor() {
            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_CHECKOUT;
        }

        @Override
        public String toString() {
            return "";
        }
    }

    /**
     * Event for removing an item from the cart view. It is keyed by the line item UUID.
     */
    public static class CartRemoveItemAction implements Action {

        private LineItem mLineItem;

        public CartRemoveItemAction(LineItem lineItem) {
            mLineItem = lineItem;
        }

        @Override
        public String getMinor() {
            if (mLineItem != null) {
                return mLineItem.getUUID();
            }

            return null;
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_CART_REMOVE_ITEM;
        }

        /**
         * Always labelled. A missing line item or product gives "Line Item: " with an empty name.
         */
        @Override
        public String toString() {
            String lineItemName = "";
            if (mLineItem != null && mLineItem.getProduct() != null) {
                lineItemName = mLineItem.getProduct().getName();
            }

            return String.format(Locale.getDefault(), "Line Item: %s", lineItemName);
        }

        public LineItem getLineItem() {
            return mLineItem;
        }
    }

    /**
     * Marks a successful CLEAR age verification. It has no payload, so the minor value is always
     * null and the summary always an empty string.
     */
    public static class ClearAgeVerificationSuccessAction implements Action {
        @Override
        public String getMinor() {
            return null;
        }

        @Override
        public ActionType getActionType() {
            return ActionType.CONCESSIONS_CLEAR_AGE_VERIFY_SUCCESS;
        }

        @Override
        public String toString() {
            return "";
        }
    }

    /**
     * Marks a successful completion call after CLEAR age verification. It keeps the server's
     * GenericResponse for consumers through the getter.
     */
    public static class ClearAgeVerificationCompleteSuccessAction implements Action {

        private GenericResponse actionResponse;

        public ClearAgeVerificationCompleteSuccessAction(GenericResponse actionResponse) {
            this.actionResponse = actionResponse;
        }

        @Override
        public String getMinor() {
            return null;
        }

        @Override
        public ActionType getActionType() {
            return ActionType.CONCESSIONS_CLEAR_AGE_VERIFY_COMPLETE_SUCCESS;
        }

        @Override
        public String toString() {
            return "";
        }

        public GenericResponse getActionResponse() {
            return actionResponse;
        }
    }

    /**
     * Marks a failed completion call. The response's message becomes the minor value.
     */
    public static class ClearAgeVerificationCompleteErrorAction implements Action {

        private GenericResponse actionResponse;

        public ClearAgeVerificationCompleteErrorAction(GenericResponse actionResponse) {
            this.actionResponse = actionResponse;
        }

        /**
         * Calls getMessage on the response directly, so this needs a non-null response.
         */
        @Override
        public String getMinor() {
            return actionResponse.getMessage();
        }

        @Override
        public ActionType getActionType() {
            return ActionType.CONCESSIONS_CLEAR_AGE_VERIFY_COMPLETE_ERROR;
        }

        @Override
        public String toString() {
            return "";
        }

        public GenericResponse getActionResponse() {
            return actionResponse;
        }
    }

    /**
     * Marks the launch of the CLEAR age-verification flow. There is no payload, so the minor value
     * is null and the summary empty.
     */
    public static class ClearAgeVerificationLaunchedAction implements Action {

        @Override
        public String getMinor() {
            return null;
        }

        @Override
        public ActionType getActionType() {
            return ActionType.CONCESSIONS_CLEAR_LAUNCH_AGE_VERIFY;
        }

        @Override
        public String toString() {
            return "";
        }
    }

    /**
     * Marks a CLEAR age-verification failure. It holds the SDK's Failure result, which is
     * available only through getFailure.
     */
    public static class ClearAgeVerificationErrorAction implements Action {

        private CLEAR.VerificationResult.Failure failure;

        public ClearAgeVerificationErrorAction(CLEAR.VerificationResult.Failure failure) {
            this.failure = failure;
        }

        @Override
        public String getMinor() {
            return null;
        }

        @Override
        public ActionType getActionType() {
            return ActionType.CONCESSIONS_CLEAR_AGE_VERIFY_ERROR;
        }

        @Override
        public String toString() {
            return "";
        }

        public CLEAR.VerificationResult.Failure getFailure() {
            return failure;
        }
    }

    /**
     * Records that an action attached to a GenericResponse was carried out. It holds both the
     * whole response and the specific action.
     */
    public static class ExecutedActionResponseActionAction implements Action {

        private GenericResponse mGenericResponse;
        private GenericResponse.Action mAction;

        public ExecutedActionResponseActionAction(GenericResponse genericResponse,
                                                  GenericResponse.Action action) {
            mGenericResponse = genericResponse;
            mAction = action;
        }

        /**
         * Builds the minor value from name() of the value that the stored action's getAction()
         * returns. The action and that value must both be non-null for this call.
         */
        @Override
        public String getMinor() {
            return mAction.getAction().name();
        }

        @Override
        public ActionType getActionType() {
            return CONCESSIONS_EXECUTED_ACTION_RESPONSE_ACTION;
        }

        @Override
        public String toString() {
            return "";
        }

        public GenericResponse getGenericResponse() {
            return mGenericResponse;
        }

        public GenericResponse.Action getAction() {
            return mAction;
        }
    }
}
