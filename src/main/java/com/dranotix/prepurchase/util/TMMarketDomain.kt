/*
 * Returns the base web host for a market in a given environment. PreProd gives one shared host for
 * every market. Alpha, Beta, Demo, Disco1898 and Disco2295 each map to a host for each of US, CA,
 * NZ, AU, UK and IE. Every other pairing, including Production and any market not listed, gives
 * null. The returned strings include the https scheme and have no trailing slash.
 */
package com.dranotix.prepurchase.util

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain

internal fun TMMarketDomain.getCustomDomain(tmEnvironment: TMEnvironment): String? {
    // Branches are checked in order, and the PreProd test comes before any market test, so PreProd
    // returns its host whatever the market is.
    return when {
        // Handle PreProd first, which applies to all domains
        tmEnvironment == TMEnvironment.PreProd -> "https://www1.tmus.preprod.ticketmaster.net"

        // US specific environments
        tmEnvironment == TMEnvironment.Alpha && this == TMMarketDomain.US -> "https://alpha.dranotix.com"
        // Each market block repeats the same five environments, so adding an environment means
        // adding one branch per market.
        tmEnvironment == TMEnvironment.Beta && this == TMMarketDomain.US -> "https://beta.dranotix.com"
        tmEnvironment == TMEnvironment.Demo && this == TMMarketDomain.US -> "https://app.demo.dranotix.com"
        tmEnvironment == TMEnvironment.Disco1898 && this == TMMarketDomain.US -> "https://gdisco-1898-app-u-4iwh4b.beta.dranotix.com"
        tmEnvironment == TMEnvironment.Disco2295 && this == TMMarketDomain.US -> "https://gdisco-2295-remov-z0klks.beta.dranotix.com"

        // CA specific environments
        tmEnvironment == TMEnvironment.Alpha && this == TMMarketDomain.CA -> "https://alpha.ticketmaster.ca"
        // CA follows the US pattern on its own domain. For example, Beta with CA returns the CA
        // beta host.
        tmEnvironment == TMEnvironment.Beta && this == TMMarketDomain.CA -> "https://beta.ticketmaster.ca"
        tmEnvironment == TMEnvironment.Demo && this == TMMarketDomain.CA -> "https://app.demo.ticketmaster.ca"
        tmEnvironment == TMEnvironment.Disco1898 && this == TMMarketDomain.CA -> "https://gdisco-1898-app-u-4iwh4b.beta.ticketmaster.ca"
        tmEnvironment == TMEnvironment.Disco2295 && this == TMMarketDomain.CA -> "https://gdisco-2295-remov-z0klks.beta.ticketmaster.ca"

        // NZ specific environments
        tmEnvironment == TMEnvironment.Alpha && this == TMMarketDomain.NZ -> "https://alpha.ticketmaster.co.nz"
        // NZ uses the same five environment prefixes on its own domain.
        tmEnvironment == TMEnvironment.Beta && this == TMMarketDomain.NZ -> "https://beta.ticketmaster.co.nz"
        tmEnvironment == TMEnvironment.Demo && this == TMMarketDomain.NZ -> "https://app.demo.ticketmaster.co.nz"
        tmEnvironment == TMEnvironment.Disco1898 && this == TMMarketDomain.NZ -> "https://gdisco-1898-app-u-4iwh4b.beta.ticketmaster.co.nz"
        tmEnvironment == TMEnvironment.Disco2295 && this == TMMarketDomain.NZ -> "https://gdisco-2295-remov-z0klks.beta.ticketmaster.co.nz"

        // AU specific environments
        tmEnvironment == TMEnvironment.Alpha && this == TMMarketDomain.AU -> "https://alpha.dranotix.com.au"
        // For AU, the Disco hosts use a different domain suffix from the Alpha, Beta and Demo
        // hosts.
        tmEnvironment == TMEnvironment.Beta && this == TMMarketDomain.AU -> "https://beta.dranotix.com.au"
        tmEnvironment == TMEnvironment.Demo && this == TMMarketDomain.AU -> "https://app.demo.dranotix.com.au"
        tmEnvironment == TMEnvironment.Disco1898 && this == TMMarketDomain.AU -> "https://gdisco-1898-app-u-4iwh4b.beta.ticketmaster.au"
        tmEnvironment == TMEnvironment.Disco2295 && this == TMMarketDomain.AU -> "https://gdisco-2295-remov-z0klks.beta.ticketmaster.au"

        // UK specific environments
        tmEnvironment == TMEnvironment.Alpha && this == TMMarketDomain.UK -> "https://alpha.ticketmaster.co.uk"
        // UK keeps the same five-prefix pattern on its domain.
        tmEnvironment == TMEnvironment.Beta && this == TMMarketDomain.UK -> "https://beta.ticketmaster.co.uk"
        tmEnvironment == TMEnvironment.Demo && this == TMMarketDomain.UK -> "https://app.demo.ticketmaster.co.uk"
        tmEnvironment == TMEnvironment.Disco1898 && this == TMMarketDomain.UK -> "https://gdisco-1898-app-u-4iwh4b.beta.ticketmaster.co.uk"
        tmEnvironment == TMEnvironment.Disco2295 && this == TMMarketDomain.UK -> "https://gdisco-2295-remov-z0klks.beta.ticketmaster.co.uk"

        // IE specific environments
        tmEnvironment == TMEnvironment.Alpha && this == TMMarketDomain.IE -> "https://alpha.ticketmaster.ie"
        // IE hosts are the last branches before the null fallback.
        tmEnvironment == TMEnvironment.Beta && this == TMMarketDomain.IE -> "https://beta.ticketmaster.ie"
        tmEnvironment == TMEnvironment.Demo && this == TMMarketDomain.IE -> "https://app.demo.ticketmaster.ie"
        tmEnvironment == TMEnvironment.Disco1898 && this == TMMarketDomain.IE -> "https://gdisco-1898-app-u-4iwh4b.beta.ticketmaster.ie"
        tmEnvironment == TMEnvironment.Disco2295 && this == TMMarketDomain.IE -> "https://gdisco-2295-remov-z0klks.beta.ticketmaster.ie"

        // Default case
        else -> null
    }
}
