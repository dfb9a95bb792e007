/*
 * One class both reads and writes a device profile segment. The constructor used sets the request
 * type and the body, and buildRequest picks the HTTP verb from whether that body is null. Both
 * forms send BelravelAccountManager's device token in a header. Replies from either form become
 * ProfileData labelled with the segment name.
 */
package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.nba.mobile.accounts.data.ProfileData;

import java.util.List;

/**
 * Reads (GET) or updates (PUT) one segment of this device's profile in the device store (/profile2/device/{segment}).
 */
public class DeviceProfileSegmentMethod extends AbstractSSORestMethod<ProfileData> {

    private static final String PATH = "/profile2/device/";

    private final String mSegment;
    private final String mBody;
    public DeviceProfileSegmentMethod(String segment) {
        mRequestType = AccountRequestType.GET_DEVICE_PROFILE_SEGMENT;
        mSegment = segment;
        mBody = null;
    }

    /**
     * The write form builds its body from the key-value pairs through
     * ProfileSegmentMethod.profileXml and sets bypassCache, which the read form leaves at its
     * default.
     */
    public DeviceProfileSegmentMethod(String segment, List<KeyValuePair> profileData) {
        mRequestType = AccountRequestType.UPDATE_DEVICE_PROFILE_SEGMENT;
        mSegment = segment;
        mBody = ProfileSegmentMethod.profileXml(profileData);
        bypassCache = true;
    }

    @Override
    protected Request buildRequest() {
        java.util.Map<String, String> headers = getDefaultHeaders();
        // The device token goes in X-BelraVel-Device-Token on every request, reads and writes
        // alike.
        headers.put("X-BelraVel-Device-Token", BelravelAccountManager.getDeviceToken());
        // A null body means GET and any body means PUT, so new DeviceProfileSegmentMethod("prefs")
        // reads and the form with a list writes.
        ConnectionFactory.RequestMethod method = mBody == null ? ConnectionFactory.RequestMethod.GET : ConnectionFactory.RequestMethod.PUT;
        return new Request(method, ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + PATH + mSegment, ConnectionFactory.DEFAULT_PARAMETERS), headers, null, mBody);
    }

    @Override
    protected ProfileData handleSuccessfulResponse(SSOResponse response) {
        // A PUT's reply is parsed the same way as a GET's, labelled with the segment it targeted.
        return new ProfileData(response.getResponseNode(), mSegment);
    }
}
