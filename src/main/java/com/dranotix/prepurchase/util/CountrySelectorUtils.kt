/*
 * Builds the data for the country selector: which markets are offered, their localized names and
 * flag drawables, and a lookup from market ID to region ID. A caller first passes a configuration
 * through setCountrySelectorConfiguration. getGlobalCountryList then reads its countrySelectorMap,
 * keeps the enabled markets from a fixed candidate array, turns each into a drop-down item with a
 * name and a flag, and sorts the result. The configuration lives in a single mutable field of this
 * object, so the value set last applies to every later call.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.data.TMPrePurchaseDropDownItem
import java.text.Collator
import java.util.Locale

object CountrySelectorUtils{

    /**
     * Stays null until set. While it is null, getGlobalCountryList returns an empty list.
     */
    private var countrySelectorConfiguration: TMPrePurchaseCountryConfiguration? = null

    fun setCountrySelectorConfiguration(countrySelectorConfiguration: TMPrePurchaseCountryConfiguration?) {
        this.countrySelectorConfiguration = countrySelectorConfiguration
    }

    /**
     * Candidate markets for the selector list. A market enabled in the configuration but absent
     * here, such as CZ or AT, is never listed, even though the name and flag lookups handle it.
     */
    private val marketDomainArray = arrayOf(TMMarketDomain.AU, TMMarketDomain.CA,
        TMMarketDomain.NZ, TMMarketDomain.US, TMMarketDomain.MX, TMMarketDomain.UK,
        TMMarketDomain.IE, TMMarketDomain.BE, TMMarketDomain.DK, TMMarketDomain.DE,
        TMMarketDomain.ES, TMMarketDomain.NL, TMMarketDomain.NO, TMMarketDomain.PL,
        TMMarketDomain.ZA, TMMarketDomain.FI, TMMarketDomain.SE, TMMarketDomain.CH,
        TMMarketDomain.AE)

    /**
     * Each map below pairs a market ID with its region ID within one market domain. An ID with no
     * entry makes getMarketRegion return null.
     */
    private val AU_MARKET_TO_REGION_MAP = mapOf(
        302 to 702,
        303 to 703,
        304 to 704,
        305 to 705,
        307 to 706,
        308 to 707,
    )

    private val IE_MARKET_TO_REGION_MAP = mapOf(
        208 to 608,
        209 to 609,
    )

    private val NZ_MARKET_TO_REGION_MAP = mapOf(
        351 to 751,
        352 to 752,
    )

    /**
     * Keys 208 and 209 also appear in the IE map, with the same region values.
     */
    private val UK_MARKET_TO_REGION_MAP = mapOf(
        201 to 601,
        202 to 602,
        203 to 603,
        204 to 604,
        205 to 605,
        206 to 606,
        207 to 607,
        208 to 608,
        209 to 609,
    )

    private val MX_MARKET_TO_REGION_MAP = mapOf(
        402 to 802,
        403 to 803,
        401 to 801,
        404 to 804,
    )

    /**
     * Picks the map for the given domain and looks up the ID. For example, UK with 203 gives 603,
     * and UK with 300 gives null. Domains without their own map, such as US, use the NZ map, so US
     * with 351 gives 751.
     */
    fun getMarketRegion(market: TMMarketDomain, marketID: Int): Int? {
        val selectedRegionMap = when(market) {
            TMMarketDomain.UK -> {
                UK_MARKET_TO_REGION_MAP
            }
            TMMarketDomain.IE -> {
                IE_MARKET_TO_REGION_MAP
            }
            TMMarketDomain.AU -> {
                AU_MARKET_TO_REGION_MAP
            }
            TMMarketDomain.NZ -> {
                NZ_MARKET_TO_REGION_MAP
            }
            TMMarketDomain.MX -> {
                MX_MARKET_TO_REGION_MAP
            }
            else -> NZ_MARKET_TO_REGION_MAP
        }
        return selectedRegionMap[marketID]
    }

    /**
     * Loads the flag with no theme from the drawable ID chosen by getCountryFlagDrawableId, so an
     * unlisted domain gets the United States flag.
     */
    fun getCountryFlag(marketDomain: TMMarketDomain, context: Context): Drawable? {
        return ResourcesCompat.getDrawable(
            context.resources,
            getCountryFlagDrawableId(marketDomain), null)
    }

    fun getGlobalCountryList(context: Context): MutableList<TMPrePurchaseDropDownItem> {
        val countryList: MutableList<TMPrePurchaseDropDownItem> = mutableListOf()

        // A null configuration or map makes every check below non-true, leaving the list empty.
        // Markets mapped to false or missing from the map are skipped as well.
        val countrySelectorMap = countrySelectorConfiguration?.countrySelectorMap
        marketDomainArray.forEach {
            if (countrySelectorMap?.get(it) == true) {
                countryList.add(createTMPrePurchaseDropDownItem(context, it))
            }
        }

        // PRIMARY strength compares base letters only, so differences in case and accents do not
        // affect the order.
        val collator = Collator.getInstance(Locale.getDefault())
        collator.strength = Collator.PRIMARY

        // Sorts by the domain's marketName rather than by the localized name stored in each item,
        // so the visible order can differ from the alphabetical order of the shown names.
        return countryList.sortedWith { o1, o2 ->
            collator.compare(o1.marketDomain?.marketName, o2.marketDomain?.marketName)
        }.toMutableList()
    }


    private fun createTMPrePurchaseDropDownItem(context: Context, marketDomain: TMMarketDomain):
            TMPrePurchaseDropDownItem {
        // Each item holds the localized name, the flag resource ID and the domain itself.
        return TMPrePurchaseDropDownItem(getCountryNameString(marketDomain, context),
            getCountryFlagDrawableId(marketDomain),marketDomain )
    }

    /**
     * Domains without their own case fall back to the United States name string.
     */
    private fun getCountryNameString(marketDomain: TMMarketDomain, context: Context): String {
        return when(marketDomain) {
            TMMarketDomain.UK -> context.resources.getString(R.string.united_kingdom)
            TMMarketDomain.IE -> context.resources.getString(R.string.ireland)
            TMMarketDomain.AU -> context.resources.getString(R.string.australia)
            TMMarketDomain.NZ -> context.resources.getString(R.string.new_zealand)
            TMMarketDomain.MX -> context.resources.getString(R.string.mexico)
            TMMarketDomain.US -> context.resources.getString(R.string.united_states)
            TMMarketDomain.CA -> context.resources.getString(R.string.canada)
            TMMarketDomain.BE -> context.resources.getString(R.string.belgium)
            TMMarketDomain.CZ -> context.resources.getString(R.string.czech_republic)
            TMMarketDomain.DK -> context.resources.getString(R.string.denmark)
            TMMarketDomain.DE ->  context.resources.getString(R.string.germany)
            TMMarketDomain.ES -> context.resources.getString(R.string.spain)
            TMMarketDomain.NL -> context.resources.getString(R.string.netherlands)
            TMMarketDomain.NO -> context.resources.getString(R.string.norway)
            TMMarketDomain.AT -> context.resources.getString(R.string.austria)
            TMMarketDomain.PL -> context.resources.getString(R.string.poland)
            TMMarketDomain.ZA -> context.resources.getString(R.string.south_africa)
            TMMarketDomain.FI -> context.resources.getString(R.string.finland)
            TMMarketDomain.SE -> context.resources.getString(R.string.sweden)
            TMMarketDomain.CH -> context.resources.getString(R.string.switzerland)
            TMMarketDomain.AE -> context.resources.getString(R.string.united_arab_emirates)
            else -> context.resources.getString(R.string.united_states)
        }
    }

    /**
     * Covers the same domains as getCountryNameString. Anything else falls back to the United
     * States flag.
     */
    private fun getCountryFlagDrawableId(marketDomain: TMMarketDomain): Int {
        return when(marketDomain) {
                TMMarketDomain.UK -> R.drawable.flag_united_kingdom
                TMMarketDomain.IE -> R.drawable.flag_ireland
                TMMarketDomain.AU -> R.drawable.flag_australia
                TMMarketDomain.NZ -> R.drawable.flag_new_zealand
                TMMarketDomain.MX -> R.drawable.flag_mexico
                TMMarketDomain.US -> R.drawable.flag_united_states
                TMMarketDomain.CA-> R.drawable.flag_canada
                TMMarketDomain.BE -> R.drawable.flag_belgium
                TMMarketDomain.CZ -> R.drawable.flag_czech
                TMMarketDomain.DK -> R.drawable.flag_denmark
                TMMarketDomain.DE -> R.drawable.flag_germany
                TMMarketDomain.ES -> R.drawable.flag_spain
                TMMarketDomain.NL -> R.drawable.flag_netherlands
                TMMarketDomain.NO -> R.drawable.flag_norway
                TMMarketDomain.AT ->   R.drawable.flag_austria
                TMMarketDomain.PL -> R.drawable.flag_poland
                TMMarketDomain.ZA -> R.drawable.flag_southafrica
                TMMarketDomain.FI -> R.drawable.flag_finland
                TMMarketDomain.SE -> R.drawable.flag_sweden
                TMMarketDomain.CH -> R.drawable.flag_switzerland
                TMMarketDomain.AE -> R.drawable.flag_uae
                else ->  R.drawable.flag_united_states
            }
        }

}
