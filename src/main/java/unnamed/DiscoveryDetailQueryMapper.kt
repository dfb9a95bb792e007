/*
 * Flattens discovery detail request parameters into a string query map for the discovery API. It
 * copies the extension, visibility and view, and uses the market's enum name as the country code.
 */
package unnamed

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.mfx.getDiscoveryAPIDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket

class DiscoveryDetailQueryMapper {
    fun toQueryMap(params: GetDiscoveryDetailsParams): Map<String, String> {
        val queryMap = mutableMapOf<String, String>()
        queryMap["extensions"] = params.discoveryParams.discoveryExtension
        queryMap["clientVisibility"] = params.discoveryParams.discoveryVisibility
        queryMap["view"] = params.discoveryParams.discoveryView
        queryMap["countryCode"] = params.discoveryParams.discoveryMarket.name
        // The source key is added only for markets that isMFXMarket accepts; other markets send no
        // source key at all.
        if (params.discoveryParams.discoveryMarket.isMFXMarket()) {
            queryMap["source"] = params.discoveryParams.discoveryMarket.getDiscoveryAPIDomain()
        }
        return queryMap
    }
}
