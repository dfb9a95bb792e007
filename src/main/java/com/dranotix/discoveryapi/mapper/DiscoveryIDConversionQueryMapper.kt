/*
 * Joins ID strings with commas in list order, so ["a", "b"] gives "a,b".
 */
package com.dranotix.discoveryapi.mapper

class DiscoveryIDConversionQueryMapper {

    fun fromIDList(idConversionList: List<String>): String {
        return idConversionList.joinToString(COMMA_DELIMITER)
    }

    private companion object {
        const val COMMA_DELIMITER = ","
    }
}
