/*
 * Wraps the data each concessions screen was opened with into Page objects that report a fixed
 * PageType, a "minor" identifier and a short readable label. Each nested class keeps the reference
 * it was constructed with and computes getMinor and toString from it on every call, with no
 * caching. Most classes use the venue id of a response's venue as the minor value and return null
 * when the response or its venue is absent; toString follows the same null checks and falls back
 * to an empty string. Instances share no state, and calls can come in any order.
 */
package com.belravel.concessions.analytics;

import com.belravel.concessions.core.data.model.System;
import com.belravel.concessions.core.data.model.response.CartResponse;
import com.belravel.concessions.core.data.model.response.MenuForVendorResponse;
import com.belravel.concessions.core.data.model.response.PaymentMethodsResponse;
import com.belravel.concessions.core.data.model.response.UserProfileResponse;
import com.belravel.concessions.core.data.model.response.VendorResponse;
import com.belravel.concessions.core.data.model.response.VendorsResponse;

/**
 * {@link Page} implementations
 *
 */
public class Pages {


    /**
     * Page for website content, where the caller supplies the minor value directly as a resource
     * string instead of having it read from a response.
     */
    public static class WebsitePage implements Page {

        /**
         * Package-private, unlike the other classes' fields, so code in this package can read or
         * replace it without going through getMinor.
         */
        String minorResource;

        public WebsitePage(String minor) {
            this.minorResource = minor;
        }

        @Override
        public PageType getPageType() {
            return PageType.CONCESSIONS_WEBSITE;
        }

        @Override
        public String getMinor() {
            return minorResource;
        }

        @Override
        public String toString() {
            // Always empty, so this page never contributes a label, even when a minor resource is
            // set.
            return "";
        }
    }



    /**
     * Uses the order UUID as both the minor value and the label, so a null UUID gives a null minor
     * and an empty label.
     */
    public static class ClearTermsAndConditionsPage implements Page {

        private String orderUuid;

        public ClearTermsAndConditionsPage(String orderUuid){
            this.orderUuid = orderUuid;
        }

        @Override
        public PageType getPageType() {
            return PageType.CONCESSIONS_CLEAR_TERMS_AND_CONDITIONS;
        }

        @Override
        public String getMinor() {
            return orderUuid;
        }

        public String getOrderUuid(){return orderUuid;}

        @Override
        public String toString() {
            // For orderUuid "A1" the label is "Order: A1"; the ternary keeps a null UUID from
            // producing "Order: null".
            return new StringBuilder()
                    .append(orderUuid != null ? "Order: " + orderUuid : "")
                    .toString();
        }
    }

    /**
     * Unlike the venue-keyed pages, this page's minor value is the vendor's UUID, taken from the
     * vendor inside the response.
     */
    public static class ScanItemsPage implements Page {

        private VendorResponse vendorResponse;

        public ScanItemsPage(VendorResponse vendorResponse){
            this.vendorResponse = vendorResponse;
        }

        @Override
        public PageType getPageType() {
            return PageType.CONCESSIONS_SCAN_ITEMS;
        }

        @Override
        public String getMinor() {
            // Both checks must pass before getUUID is called: a null response or a response
            // without a vendor yields null instead of a NullPointerException.
            return vendorResponse != null && vendorResponse.getVendor() != null ? vendorResponse.getVendor().getUUID() : null;
        }

        public VendorResponse getVendorResponse(){return vendorResponse;}

        @Override
        public String toString() {
            // An empty string without a response or vendor, otherwise "Vendor: " followed by the
            // vendor's name.
            return new StringBuilder()
                    .append(vendorResponse != null && vendorResponse.getVendor() != null ? "Vendor: " + vendorResponse.getVendor().getName() : "")
                    .toString();
        }
    }

    /**
     * Seat-location page keyed by the venue attached to the user's profile response.
     */
    public static class EditSeatLocationPage implements Page {

        private UserProfileResponse mUserProfileResponse;

        public EditSeatLocationPage(UserProfileResponse userProfileResponse){
            mUserProfileResponse = userProfileResponse;
        }

        @Override
        public PageType getPageType() {
            return PageType.CONCESSIONS_SEAT_LOCATION;
        }

        @Override
        public String getMinor() {
            // Walks profile, then venue, then venue id, and returns null if either of the first
            // two is missing.
            return mUserProfileResponse != null && mUserProfileResponse.getVenue() != null ? mUserProfileResponse.getVenue().getVenueId() : null;
        }

        public UserProfileResponse getUserProfileResponse(){return mUserProfileResponse;}

        @Override
        public String toString() {
            // The label uses the venue name under the same guards as getMinor, so a page with a
            // null minor also has an empty label.
            return new StringBuilder()
                    .append(mUserProfileResponse != null && mUserProfileResponse.getVenue() != null ? "Venue: " + mUserProfileResponse.getVenue().getName() : "")
                    .toString();
        }
    }


    /**
     * Vendor-list page keyed by the venue carried in the vendors response.
     */
    public static class VendorsPage implements Page {

        private VendorsResponse mVendorsResponse;

        public VendorsPage(VendorsResponse vendorsResponse){
            mVendorsResponse = vendorsResponse;
        }

        @Override
        public PageType getPageType() {
            return PageType.CONCESSIONS_VENDORS;
        }

        @Override
        public String getMinor() {
            // Null-safe lookup of the venue id: a missing response or venue gives null.
            return mVendorsResponse != null && mVendorsResponse.getVenue() != null ? mVendorsResponse.getVenue().getVenueId() : null;
        }

        public VendorsResponse getVendorsResponse(){return mVendorsResponse;}

        @Override
        public String toString() {
            return new StringBuilder()
                    .append(mVendorsResponse != null && mVendorsResponse.getVenue() != null ? "Venue: " + mVendorsResponse.getVenue().getName() : "")
                    .toString();
        }
    }


    /**
     * Keeps the cart response only for getCartResponse; the minor value and the label come solely
     * from the order UUID passed to the constructor.
     */
    public static class OrderFeedbackPage implements Page {

        private CartResponse mCartResponse;
        private String mOrderUUID;

        public OrderFeedbackPage(CartResponse cartResponse, String orderUUID){
            this.mCartResponse = cartResponse;
            this.mOrderUUID = orderUUID;
        }

        @Override
        public PageType getPageType() {
            return PageType.CONCESSIONS_ORDER_FEEDBACK;
        }

        @Override
        public String getMinor() {
            return mOrderUUID;
        }

        public CartResponse getCartResponse(){return mCartResponse;}

        @Override
        public String toString() {
            // No null check here: string concatenation turns a null UUID into "Order UUID: null",
            // whereas getMinor returns null for the same input.
            return new StringBuilder()
                    .append("Order UUID: " + mOrderUUID)
                    .toString();
        }
    }

    /**
     * Order-history page keyed by the venue of the cart response it was given.
     */
    public static class PastOrdersPage implements Page {

        private CartResponse mCartResponse;

        public PastOrdersPage(CartResponse cartResponse){
            this.mCartResponse = cartResponse;
        }

        @Override
        public PageType getPageType() {
            return PageType.CONCESSIONS_ORDERS;
        }

        @Override
        public String getMinor() {
            // Returns null when the cart response or its venue is missing.
            return mCartResponse != null && mCartResponse.getVenue() != null ? mCartResponse.getVenue().getVenueId() : null;
        }

        public CartResponse getCartResponse(){return mCartResponse;}

        @Override
        public String toString() {
            return new StringBuilder()
                    .append(mCartResponse != null && mCartResponse.getVenue() != null ? "Venue: " + mCartResponse.getVenue().getName() : "")
                    .toString();
        }
    }


    /**
     * Takes its minor value and its label from two independent constructor arguments, so either
     * may be null while the other is set.
     */
    public static class SelectPaymentMethodPage implements Page {

        private PaymentMethodsResponse mPaymentMethodsResponse;
        private String mPaymentType;

        public SelectPaymentMethodPage(PaymentMethodsResponse paymentMethodsResponse, String paymentType){
            this.mPaymentMethodsResponse = paymentMethodsResponse;
            this.mPaymentType = paymentType;
        }

        @Override
        public PageType getPageType() {
            return PageType.CONCESSIONS_SELECT_PAYMENT_METHOD;
        }

        @Override
        public String getMinor() {
            // The venue id comes from the payment-methods response and has no link to
            // mPaymentType.
            return mPaymentMethodsResponse != null && mPaymentMethodsResponse.getVenue() != null ? mPaymentMethodsResponse.getVenue().getVenueId() : null;
        }

        public PaymentMethodsResponse getPaymentMethodsResponse(){return mPaymentMethodsResponse;}
        public String getPaymentType(){return mPaymentType;}

        @Override
        public String toString() {
            // For payment type "CARD" the label is "Payment Type: CARD"; a null type gives an
            // empty string.
            return new StringBuilder()
                    .append(mPaymentType != null ? "Payment Type: " + mPaymentType : "")
                    .toString();
        }
    }


    /**
     * Same structure and values as SelectPaymentMethodPage; only the reported PageType differs.
     */
    public static class ManagePaymentMethodsPage implements Page {

        private PaymentMethodsResponse mPaymentMethodsResponse;
        private String mPaymentType;

        public ManagePaymentMethodsPage(PaymentMethodsResponse paymentMethodsResponse, String paymentType){
            this.mPaymentMethodsResponse = paymentMethodsResponse;
            this.mPaymentType = paymentType;
        }

        @Override
        public PageType getPageType() {
            return PageType.CONCESSIONS_MANAGE_PAYMENT_METHODS;
        }

        @Override
        public String getMinor() {
            // Same null-safe venue id lookup as the select page.
            return mPaymentMethodsResponse != null && mPaymentMethodsResponse.getVenue() != null ? mPaymentMethodsResponse.getVenue().getVenueId() : null;
        }

        public PaymentMethodsResponse getPaymentMethodsResponse(){return mPaymentMethodsResponse;}
        public String getPaymentType(){return mPaymentType;}

        @Override
        public String toString() {
            return new StringBuilder()
                    .append(mPaymentType != null ? "Payment Type: " + mPaymentType : "")
                    .toString();
        }
    }


    /**
     * Profile-editing page keyed by the venue on the user profile response.
     */
    public static class EditProfileDetailsPage implements Page {

        private UserProfileResponse mUserProfileResponse;

        public EditProfileDetailsPage(UserProfileResponse userProfileResponse){
            this.mUserProfileResponse = userProfileResponse;
        }

        @Override
        public PageType getPageType() {
            return PageType.CONCESSIONS_EDIT_PROFILE;
        }

        @Override
        public String getMinor() {
            // Returns null when there is no profile or the profile has no venue.
            return mUserProfileResponse != null && mUserProfileResponse.getVenue() != null ? mUserProfileResponse.getVenue().getVenueId() : null;
        }

        public UserProfileResponse getUserProfileResponse(){return mUserProfileResponse;}

        @Override
        public String toString() {
            return new StringBuilder()
                    .append(mUserProfileResponse != null && mUserProfileResponse.getVenue() != null ? "Venue: " + mUserProfileResponse.getVenue().getName() : "")
                    .toString();
        }
    }


    /**
     * Profile overview page; its minor value and label come from the profile's venue, as on the
     * other profile-based pages.
     */
    public static class ProfilePage implements Page {

        private UserProfileResponse mUserProfileResponse;

        public ProfilePage(UserProfileResponse userProfileResponse){
            mUserProfileResponse = userProfileResponse;
        }

        @Override
        public PageType getPageType() {
            return PageType.CONCESSIONS_PROFILE;
        }

        @Override
        public String getMinor() {
            return mUserProfileResponse != null && mUserProfileResponse.getVenue() != null ? mUserProfileResponse.getVenue().getVenueId() : null;
        }

        public UserProfileResponse getUserProfileResponse(){return mUserProfileResponse;}

        @Override
        public String toString() {
            return new StringBuilder()
                    .append(mUserProfileResponse != null && mUserProfileResponse.getVenue() != null ? "Venue: " + mUserProfileResponse.getVenue().getName() : "")
                    .toString();
        }
    }


    /**
     * Checkout page, reported under the CONCESSIONS_CART page type and keyed by the cart's venue.
     */
    public static class CheckoutPage implements Page {

        private CartResponse mCartResponse;

        public CheckoutPage(CartResponse cartResponse){
            mCartResponse = cartResponse;
        }

        @Override
        public PageType getPageType() {
            return PageType.CONCESSIONS_CART;
        }

        @Override
        public String getMinor() {
            // Returns null when the cart response or its venue is missing.
            return mCartResponse != null && mCartResponse.getVenue() != null ? mCartResponse.getVenue().getVenueId() : null;
        }

        public CartResponse getCartResponse(){return mCartResponse;}

        @Override
        public String toString() {
            return new StringBuilder()
                    .append(mCartResponse != null && mCartResponse.getVenue() != null ? "Venue: " + mCartResponse.getVenue().getName() : "")
                    .toString();
        }
    }


    /**
     * Sign-in page that has no venue or vendor context, so getMinor always returns null.
     */
    public static class AuthenticationPage implements Page {

        /**
         * The imported model type System hides java.lang.System everywhere in this file, so this
         * field and the getter below refer to the concessions model class.
         */
        private System mSystem;

        public AuthenticationPage(System system){
            mSystem = system;
        }

        @Override
        public PageType getPageType() {
            return PageType.CONCESSIONS_AUTHENTICATION;
        }

        @Override
        public String getMinor() {
            return null;
        }

        public System getSystem(){return mSystem;}

        @Override
        public String toString() {
            // The label is the first entry of the system's types; only the system reference itself
            // is null-checked before getTypes is called.
            return new StringBuilder()
                    .append(mSystem != null ? mSystem.getTypes().get(0) : "")
                    .toString();
        }
    }


    /**
     * Menu page whose minor value is the UUID of the menu response itself rather than a venue id.
     */
    public static class MenuPage implements Page {

        private MenuForVendorResponse mMenuForVendorResponse;

        public MenuPage(MenuForVendorResponse menuForVendorResponse){
            this.mMenuForVendorResponse = menuForVendorResponse;
        }

        @Override
        public PageType getPageType() {
            return PageType.CONCESSIONS_MENU;
        }

        @Override
        public String getMinor() {
            // Only the response is checked, because getUUID is read directly from it.
            return mMenuForVendorResponse != null ? mMenuForVendorResponse.getUUID() : null;
        }

        public MenuForVendorResponse getMenuForVendorResponse(){return mMenuForVendorResponse;}

        @Override
        public String toString() {
            // For vendor "Grill" at venue "Arena" the label is "Vendor: Grill, Venue: Arena"; only
            // the response is null-checked, and its vendor and venue are dereferenced directly.
            return new StringBuilder()
                    .append(mMenuForVendorResponse != null ? "Vendor: " + mMenuForVendorResponse.getVendor().getName() + ", Venue: " + mMenuForVendorResponse.getVenue().getName() : "")
                    .toString();
        }
    }

}
