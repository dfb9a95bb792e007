package com.dranotix.tickets.event_tickets;

/**
 * What the ticket screens ask of the screen that hosts them.
 */
public interface EventTicketsInterface {
    boolean isAddToPhoneBannerDisplayed();

    int calcSoftKeyboardSize();
}
