package com.dranotix.discoveryapi.enums;

import java.net.URI;

/**
 * Web shop host and discovery API host of each market. {@link #setServer(String, String)}, or else the
 * {@link #SERVER_SETTING} setting, points every market at one server (a test or local stand-in) instead.
 */
public enum MarketDomain {
    NA("www.dranotix.com"),
    CA("www.ticketmaster.ca"),
    MX("www.dranotix.com.mx"),
    UK("www.ticketmaster.co.uk"),
    IE("www.ticketmaster.ie"),
    AU("www.dranotix.com.au"),
    NZ("www.ticketmaster.co.nz"),
    BE("www.ticketmaster.be"),
    CZ("www.ticketmaster.cz"),
    DE("www.ticketmaster.de"),
    DK("www.ticketmaster.dk"),
    ES("www.ticketmaster.es"),
    NL("www.ticketmaster.nl"),
    NO("www.ticketmaster.no"),
    AT("www.ticketmaster.at"),
    PL("www.ticketmaster.pl"),
    ZA("www.ticketmaster.co.za"),
    FI("www.ticketmaster.fi"),
    SE("www.ticketmaster.se"),
    CH("www.ticketmaster.ch"),
    AE("www.ticketmaster.ae");

    /**
     * Setting that sends every market's requests and pages to one server (scheme, host and port, e.g.
     * http://localhost:8095): the system property or, when unset, the environment variable of this name.
     */
    public static final String SERVER_SETTING = "discovery.server.url";

    private static String serverHost = null;
    private static String scheme = "https";

    private final String host;

    MarketDomain(String host) {
        this.host = host;
    }

    /** Host of the market's web shop. */
    public String getDomain() {
        return getServerHost() != null ? getServerHost() : host;
    }

    /** Host of the market's discovery API. */
    public String getDiscoveryBaseApiDomain() {
        return getServerHost() != null ? getServerHost() : "api." + host.substring(host.indexOf('.') + 1);
    }

    /** Points all markets at one server, e.g. ("http", "localhost:8080"); a null host restores the markets' own. */
    public static void setServer(String newScheme, String newHost) {
        scheme = newHost == null ? "https" : newScheme;
        serverHost = newHost;
    }

    /** The server set with {@link #setServer(String, String)}, or else by the setting, or null. */
    public static String getServerHost() {
        return serverHost != null || setting() == null ? serverHost : setting().getAuthority();
    }

    public static String getScheme() {
        return serverHost != null || setting() == null ? scheme : setting().getScheme();
    }

    private static URI setting() {
        String url = System.getProperty(SERVER_SETTING, System.getenv(SERVER_SETTING));
        return url == null ? null : URI.create(url);
    }
}
