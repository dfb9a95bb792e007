package com.belravel.nba.mobile.newloyalty;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The new loyalty ticket the API interceptor sends: kept until its expiry, then no longer handed out. */
@RunWith(RobolectricTestRunner.class)
public class NewLoyaltyManagerTest {

    @Test
    public void ticketCountsOnlyUntilItsExpiry() {
        NewLoyaltyManager manager = NewLoyaltyManager.getInstance();
        manager.setTicket("t-1");
        manager.setTicketExpiration(String.valueOf(System.currentTimeMillis() + 60_000));
        assertEquals("t-1", manager.getTicket());

        manager.setTicketExpiration(String.valueOf(System.currentTimeMillis() - 1));
        assertEquals("", manager.getTicket());

        manager.setTicketExpiration("soon");
        assertEquals("", manager.getTicket());
    }
}
