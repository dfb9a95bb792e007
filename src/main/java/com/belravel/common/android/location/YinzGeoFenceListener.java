package com.belravel.common.android.location;

/** A location fix client that is also told when the device enters or leaves a fence, or is outside the allowed area. */
public interface YinzGeoFenceListener extends YinzLocationManager.GeoPositionFixClientListener {

    void onEnteringRadius();

    void onLeavingRadius();

    void onUnauthorizedLocation(YinzLocationManager.GeoFixRequest request);
}
