/*
 * Maps category URLs or slugs to numeric category code strings in three ways: substring search
 * across per-category keyword lists, exact slug lookup, and pattern checks on fuller category
 * URLs. Each method returns the first match in a fixed order and null when nothing matches, so
 * that order decides overlapping cases.
 */
package com.dranotix.discoveryapi.mapper

class CategoryImageMapper {

    /**
     * Lists are checked in the order comedy, concerts, arts, family, festivals, sports, misc, and
     * matching is case-sensitive substring search. For example, arts-theatre-comedy contains
     * comedy and so yields 10102, not the arts code.
     */
    fun fromCategoryType(url: String): String? {
        val comedyList = listOf("comedy", "kabaret")
        val concertList = listOf("concerts", "music", "conciertos", "music-tickets", "konzerte", "muzyka", "kluby", "musiikki", "klubit", "hudba", "musikk", "musik", "musica", "muziek")
        val artList = listOf("arts-theater", "arts-theatre-comedy", "arts-theatre-tickets", "teatro-culturales", "arts-theatre", "ausstellungen", "kultur", "sztuka-i-teatr", "teatteri-ja-taide", "teatteri", "umeni-a-divadlo", "umeni", "buhne", "teater", "teater-underhallning", "massor-utstallningar", "utstallningar", "arte", "cultuur")
        val familyList = listOf("family", "family-attractions", "family-tickets", "familiares", "freizeit", "rodzina", "perhe", "rodina", "familie", "messer-utstillinger", "familj", "familia")
        val festivalList = listOf("festivals", "festiwale", "festivaalit", "festivaly", "festivaler", "festivales", "beurzen-en-tentoonstellingen")
        val sportsList = listOf("sports", "sport", "sports-tickets", "deportes", "urheilu")
        val miscList = listOf("miscellaneous", "clubs", "wydarzenia-specjalne", "specialni-akce")

        comedyList.forEach {
            if (url.contains(it)) {
                return "10102"
            }
        }

        // Because matching is by substring, any URL containing music, such as one with musica or
        // musiikki, is caught here before the later lists are reached.
        concertList.forEach {
            if (url.contains(it)) {
                return "10001"
            }
        }

        artList.forEach {
            if (url.contains(it)) {
                return "10002"
            }
        }

        // familyList includes messer-utstillinger, so a URL containing it returns the family code,
        // since this check runs before the festivals one.
        familyList.forEach {
            if (url.contains(it)) {
                return "10003"
            }
        }

        festivalList.forEach {
            if (url.contains(it)) {
                return "10101"
            }
        }

        sportsList.forEach {
            if (url.contains(it)) {
                return "10004"
            }
        }

        miscList.forEach {
            if (url.contains(it)) {
                return "10005"
            }
        }
        return null
    }

    /**
     * Unlike fromCategoryType, this needs the whole string to equal a slug; a URL such as
     * /concerts/ or Concerts returns null.
     */
    fun getCategoryID(url: String): String? {
        return when (url) {
            "arts-theatre-comedy" -> "10002"
            "comedy" -> "10102"
            "conciertos" -> "10001"
            "festivals" -> "10101"
            "deportes" -> "10004"
            "miscellaneous" -> "10005"
            "arts-theater" -> "10002"
            "music" -> "10001"
            "music-tickets" -> "10001"
            "sport" -> "10004"
            "arts-theatre" -> "10002"
            "teatro-culturales" -> "10002"
            "arts-theatre-tickets" -> "10002"
            "family-tickets" -> "10003"
            "familiares" -> "10003"
            "family-attractions" -> "10003"
            "family" -> "10003"
            "concerts" -> "10001"
            "sports" -> "10004"
            "sports-tickets" -> "10004"
            else -> {
                return null
            }
        }
    }

    /**
     * Branch order matters here: a URL containing comedy returns 10102 even if it also matches
     * sports or family patterns. Likewise, a sports URL that contains family falls into the family
     * branch.
     */
    fun fromMinorCategoryUrl(url: String): String? {
        if (url.contains("comedy")) {
            return "10102"
        } else if (url.contains("concerts?classificationId") || url.contains("music-rid") || url.contains("conciertos-rid") || url.contains("/music/")) {
            return "10001"
        } else if (url.contains("arts-theater?classificationId") || url.contains("arts-theatre-and-comedy-rid") || url.contains("arts-and-theater-rid") || url.contains("teatro-y-culturales-rid") || url.contains("arts-theatre")) {
            return "10002"
        } else if (url.contains("family?classificationId") || url.contains("family-and-attractions-rid") || url.contains("family-rid") || url.contains("family") || url.contains("familiares-rid")) {
            return "10003"
        } else if (url.contains("festivals")) {
            return "10101"
        } else if (url.contains("sports?classificationId") || url.contains("sport-rid") || url.contains("sports-rid") || url.contains("deportes-rid")) {
            // Inside the sports branch, four classificationId values get their own codes. The
            // comparison is case-sensitive, so the IDs ending in E and e give 10006 and 10008.
            if (url.contains("sports?classificationId=KnvZfZ7vAdE")) {
                return "10006"
            } else if (url.contains("sports?classificationId=KnvZfZ7vAde")) {
                return "10008"
            } else if (url.contains("sports?classificationId=KnvZfZ7vAdv")) {
                return "10007"
            }else if(url.contains("sports?classificationId=KnvZfZ7vAdI")){
                return "10009"
            }
            // Sports URLs without one of those four IDs, including any -rid form such as
            // sport-rid, return the general sports code 10004.
            return "10004"
        } else if (url.contains("especiales-rid") || url.contains("special-rid")) {
            return "10005"
        } else {
            return null
        }
    }
}
