/*
 * Lists the supported markets, and each one pairs a display name with an optional second label.
 * That label is null for the first seven entries and set for the rest.
 */
package com.dranotix.discoveryapi.enums

/**
 * marketId defaults to null, so any code that reads it must handle the US through MX entries
 * having no value.
 */
enum class TMMarketDomain(val marketName:String, val marketId:String? = null) {
    US("United States"),
    UK("United Kingdom"),
    CA("Canada"),
    IE("Ireland"),
    AU("Australia"),
    NZ("New Zealand"),
    MX("México"),
    BE("Belgium", "Belgium"),
    CZ("Česká Republika", "Česká republika (Czech Republic)"),
    DK("Denmark", "Danmark (Denmark)"),
    DE("Deutschland", "Deutschland (Germany)"),
    ES("España", "España (Spain)"),
    NL("Nederland", "Nederland (Netherlands)"),
    NO("Norge", "Norge (Norway)"),
    AT("Österreich", "Österreich (Austria)"),
    PL("Polska", "Polska (Poland)"),
    ZA("South Africa", "South Africa"),
    FI("Suomi", "Suomi (Finland)"),
    SE("Sverige", "Sverige (Sweden)"),
    CH("Switzerland", "Switzerland"),
    AE("United Arab Emirates", "United Arab Emirates");
}
