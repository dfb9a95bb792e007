package com.belravel.nba.mobile.newloyalty;

import android.text.TextUtils;

import com.belravel.nba.mobile.newloyalty.network.NewLoyaltyAPIHelper;
import com.belravel.nba.mobile.newloyalty.network.NewLoyaltyRequestUtil;
import com.belravel.nba.mobile.util.config.Config;

/**
 * Keeps the new loyalty server's ticket for this run of the app and sets up the server's API once
 * its URL is configured. A ticket counts only until its expiry (epoch milliseconds).
 */
public class NewLoyaltyManager {

    /** The one manager. */
    public static final NewLoyaltyManager instance = new NewLoyaltyManager();

    private String ticket;
    private String ticketExpiration;

    private NewLoyaltyManager() {
    }

    /** The manager, with the server's API made the first time Config names the server. */
    public static NewLoyaltyManager getInstance() {
        if (NewLoyaltyRequestUtil.INSTANCE.getSInstance() == null && !TextUtils.isEmpty(Config.NEW_LOYALTY_URL)) {
            NewLoyaltyAPIHelper.Companion.newInstance(Config.NEW_LOYALTY_URL);
        }
        return instance;
    }

    /** The ticket while it has not expired; "" when there is none or it has expired or its expiry is unreadable. */
    public String getTicket() {
        if (TextUtils.isEmpty(ticket) || TextUtils.isEmpty(ticketExpiration)) return "";
        try {
            return Long.parseLong(ticketExpiration) > System.currentTimeMillis() ? ticket : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setTicketExpiration(String ticketExpiration) {
        this.ticketExpiration = ticketExpiration;
    }
}
