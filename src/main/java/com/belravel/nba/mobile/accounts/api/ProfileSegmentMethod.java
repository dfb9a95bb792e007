/*
 * Builds one profile-segment request whose verb is fixed at construction: without an update body
 * it is a GET, and with one it is a PUT carrying an XML entry list. The two short constructors
 * feed the four-argument one, buildRequest picks the verb from whether a body exists, and the
 * response root plus the segment name become ProfileData.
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
 * Reads (GET) or updates (PUT, with the given entries) one segment of the user's profile (/profile2/user/{segment}).
 */
public class ProfileSegmentMethod extends AbstractSSORestMethod<ProfileData> {

    private static final String PATH = "/profile2/user/";

    private final String mSegment;
    private final String mBody;
    /**
     * A plain read: no body and no cache bypass; a read that skips the cache needs the
     * four-argument form with forceUpdate set.
     */
    public ProfileSegmentMethod(String segment) {
        this(segment, null, false, false);
    }

    public ProfileSegmentMethod(String segment, List<KeyValuePair> profileData) {
        this(segment, profileData, true, false);
    }

    /**
     * update decides both the request type and whether a body is made; bypassCache is set for
     * every update and for forceUpdate reads, so (segment, null, false, true) is a GET that still
     * bypasses the cache.
     */
    public ProfileSegmentMethod(String segment, List<KeyValuePair> profileData, boolean update, boolean forceUpdate) {
        mRequestType = update ? AccountRequestType.UPDATE_PROFILE_SEGMENT : AccountRequestType.GET_PROFILE_SEGMENT;
        mSegment = segment;
        mBody = update ? profileXml(profileData) : null;
        bypassCache = forceUpdate || update;
    }

    /** An update body: one Entry (Key, Value) for each pair. */
    static String profileXml(List<KeyValuePair> profileData) {
        Node request = new Node("Profile2SegmentUpdateRequest");
        // A null list still yields a body holding only the empty root, so an update is always sent
        // as a PUT.
        if (profileData != null) {
            for (KeyValuePair pair : profileData) {
                Node e = new Node("Entry");
                e.addChild(new Node("Key", pair.getKey()));
                // A null value is sent as an empty Value element; any other value is written as
                // its String.valueOf text.
                e.addChild(new Node("Value", pair.getValue() == null ? "" : String.valueOf(pair.getValue())));
                request.addChild(e);
            }
        }
        return "<?xml version=\"1.0\"?>" + request.toNetworkString();
    }

    @Override
    protected Request buildRequest() {
        ConnectionFactory.RequestMethod method = mBody == null ? ConnectionFactory.RequestMethod.GET : ConnectionFactory.RequestMethod.PUT;
        return new Request(method, ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + PATH + mSegment, ConnectionFactory.DEFAULT_PARAMETERS), getDefaultHeaders(), null, mBody);
    }

    @Override
    protected ProfileData handleSuccessfulResponse(SSOResponse response) {
        return new ProfileData(response.getResponseNode(), mSegment);
    }
}
