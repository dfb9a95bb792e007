package com.belravel.common.android.thirdparty;

public enum TicketingProviderType {
    TICKETMASTER
}
