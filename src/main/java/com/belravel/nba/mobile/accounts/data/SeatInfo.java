/*
 * Builds the ticket holder's seat list from a server reply, one Seat per Seat child in document
 * order, with the Number child read into seat. The no-argument constructor gives an empty list.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;

import java.util.ArrayList;

/** The ticket holder's current seats (section, row, seat), kept in preferences as JSON. */
public class SeatInfo implements SSOResource {

    public static class Seat {
        public String section;
        public String row;
        public String seat;
    }

    public ArrayList<Seat> seats = new ArrayList<>();

    public SeatInfo() {
    }

    public SeatInfo(Node response) {
        // A null reply leaves seats empty instead of throwing.
        if (response == null) {
            return;
        }
        for (Node n : response.getChildrenWithName("Seat")) {
            Seat seat = new Seat();
            seat.section = n.getTextForChild("Section");
            seat.row = n.getTextForChild("Row");
            seat.seat = n.getTextForChild("Number");
            seats.add(seat);
        }
    }
}
