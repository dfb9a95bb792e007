package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;

/** The device token the auth service issues for this install, with its expiry time. */
public class DeviceToken implements SSOResource {

    public String deviceToken;
    public String expireTime;

    public DeviceToken(Node response) {
        if (response != null) {
            deviceToken = response.getTextForChild("Token");
            expireTime = response.getTextForChild("ExpireTime");
        }
    }
}
