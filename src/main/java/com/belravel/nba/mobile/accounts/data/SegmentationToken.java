package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;

/**
 * The segmentation token, with the time it was issued and how long it may be reused (both in
 * milliseconds); stored as JSON between runs.
 */
public class SegmentationToken implements SSOResource {

    private String token;
    private long issueTime;
    private long refreshInterval;

    public SegmentationToken(Node response) {
        token = response.getTextForChild("Token");
        issueTime = System.currentTimeMillis();
        try {
            refreshInterval = Long.parseLong(response.getTextForChild("RefreshInterval"));
        } catch (NumberFormatException e) {
            refreshInterval = 0;
        }
    }

    public String getToken() {
        return token;
    }

    public long getIssueTime() {
        return issueTime;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    @Override
    public String toString() {
        return "SegmentationToken{token=" + token + ", issueTime=" + issueTime + ", refreshInterval=" + refreshInterval + "}";
    }
}
