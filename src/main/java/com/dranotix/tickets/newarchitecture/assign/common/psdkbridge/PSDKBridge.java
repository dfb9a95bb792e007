package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge;

import com.dranotix.authenticationsdk.TMMemberInfo;

import retrofit2.Retrofit;

/**
 * What the assign features take from the tickets SDK: the signed-in member, a Retrofit for the
 * ticketing server, and date and branding helpers.
 */
public interface PSDKBridge {
    void initialize(TMMemberInfo member);

    CurrentUser getCurrentUser();

    Retrofit getRetrofit();

    void openTicketsScreenByEvent(String eventId);

    String getEventDetailsDescription(Object date);

    int getBrandingColor();

    String getAssignFlowLearnMoreURL();

    String getFormattedDate(Object date);

    String formatDateTimeToGivenPattern(String pattern, String datetime);
}
