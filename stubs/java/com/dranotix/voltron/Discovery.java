// Stand-in for the maker's networking library (voltron): the discovery API host, key and market a client talks to.
package com.dranotix.voltron;

public final class Discovery {
    public final String host;
    public final String apiKey;
    public final String market;

    public Discovery(String host, String apiKey, String market) {
        this.host = host;
        this.apiKey = apiKey;
        this.market = market;
    }
}
