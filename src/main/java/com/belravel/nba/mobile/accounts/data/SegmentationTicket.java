package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;

/** The sign-on ticket the segmentation service issues for the user's access ticket. */
public class SegmentationTicket implements SSOResource {

    public String ticket;

    public SegmentationTicket(Node response) {
        ticket = response.getTextForChild("Ticket");
    }
}
