/*
 * Turns a Retrofit discovery-references response into one host ID string, choosing the US or UK
 * field from the shared static HostTypeData.hostType. mapResponse unwraps only successful
 * responses and hands the body to mapSerializedResponse; null or failed input returns null.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.HostType;
import com.dranotix.voltron.datamodel.HostTypeData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.DiscoveryReferencesResponse;

import retrofit2.Response;

public class LegacyHostIdMapper extends DataMapper<Response< DiscoveryReferencesResponse >, String >
{

    @Override
    public String mapResponse( final Response< DiscoveryReferencesResponse > responseObject ) {
        if ( responseObject != null && responseObject.isSuccessful()) {
            return mapSerializedResponse(responseObject.body());
        }
        return null;
    }



    public String mapSerializedResponse( final DiscoveryReferencesResponse serializedResponse )
    {
        // A null hostType yields null, and any non-US value, not only UK, selects the UK field.
        if ( serializedResponse != null && HostTypeData.hostType != null)
        {
            if (HostTypeData.hostType == HostType.US) {
                return ( serializedResponse.ticketmasterUSID);
            }

            return  (serializedResponse.ticketmasterUKID);
        }
        return null;
    }
}
