package com.belravel.nba.mobile.partners.data

/** A partner's offer, as the offer code screen shows it: its title. */
data class PartnerOffer(val title: String?)
