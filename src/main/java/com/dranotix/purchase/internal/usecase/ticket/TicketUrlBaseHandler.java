package com.dranotix.purchase.internal.usecase.ticket;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * One link of the chain that decides what the ticket web view does with a URL: a handler either
 * takes the URL (returns true, the web view does not load it) or passes it to the next handler.
 */
public abstract class TicketUrlBaseHandler {
    private TicketUrlBaseHandler nextHandler;

    public TicketUrlBaseHandler getNextHandler() {
        return nextHandler;
    }

    public void setNextHandler(TicketUrlBaseHandler nextHandler) {
        this.nextHandler = nextHandler;
    }

    public abstract boolean shouldHandle(URI uri) throws URISyntaxException;
}
