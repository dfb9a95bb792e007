// Stand-in for the maker's networking library (voltron): the legacy ids a discovery entity references.
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

public class DiscoveryReferencesResponse {
    @SerializedName("ticketmaster-us")
    public String ticketmasterUSID;
    @SerializedName("ticketmaster-uk")
    public String ticketmasterUKID;
}
