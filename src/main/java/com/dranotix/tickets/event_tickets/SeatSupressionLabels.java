package com.dranotix.tickets.event_tickets;

/**
 * Texts that seat suppression shows: the default labels and the ones to display for a ticket.
 */
public interface SeatSupressionLabels {
    String getGeneralAdmission();

    String getDefaultSectionLabel();

    String getDefaultRowLabel();

    String getDefaultSeatLabel();

    String getDisplaySectionLabel();

    String getDisplayRowLabel();

    String getDisplaySeatLabel();
}
