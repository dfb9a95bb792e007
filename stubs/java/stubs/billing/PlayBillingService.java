/*
 * Stand-in for the Play Store's in-app billing service (package com.android.vending, bound by the served Play
 * Billing library with the action com.android.vending.billing.InAppBillingService.BIND), which no test device
 * runs. It answers the library's binder calls as a store that sells nothing: billing is supported, the user owns
 * no purchases, and every product asked about is unavailable, so each purchase ends unpaid. It keeps the product
 * ids it was asked about. A test installs it on the device (AppStart.PlayStore).
 */
package stubs.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayBillingService extends Binder {
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    // The service's calls that the library makes on a connection, a purchase query and a product query.
    private static final int IS_BILLING_SUPPORTED = 1;
    private static final int IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10;
    private static final int GET_PURCHASES_EXTRA_PARAMS = 11;
    private static final int GET_PRODUCT_DETAILS = 901;

    private static final int OK = 0;
    private static final int ITEM_UNAVAILABLE = 4;

    private final List<String> askedProducts = new CopyOnWriteArrayList<>();

    /** The product ids that purchases asked about, in order. */
    public List<String> askedProducts() {
        return askedProducts;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != IS_BILLING_SUPPORTED && code != IS_BILLING_SUPPORTED_EXTRA_PARAMS
                && code != GET_PURCHASES_EXTRA_PARAMS && code != GET_PRODUCT_DETAILS) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        reply.writeNoException();
        Bundle answer = new Bundle();
        switch (code) {
            case GET_PURCHASES_EXTRA_PARAMS:
                answer.putInt("RESPONSE_CODE", OK);
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
                break;
            case GET_PRODUCT_DETAILS:
                data.readInt();
                data.readString();
                data.readString();
                if (data.readInt() != 0) {
                    ArrayList<String> ids = Bundle.CREATOR.createFromParcel(data).getStringArrayList("ITEM_ID_LIST");
                    if (ids != null) askedProducts.addAll(ids);
                }
                answer.putInt("RESPONSE_CODE", ITEM_UNAVAILABLE);
                answer.putString("DEBUG_MESSAGE", "No product is for sale.");
                break;
            default:
                reply.writeInt(OK);
                return true;
        }
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }
}
