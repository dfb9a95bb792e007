/*
 * Holds the SDK's endpoint settings and switches them together when an environment is chosen.
 * setEnvironment first picks a production base server from the host region. It then runs one
 * private setter per environment family, and each setter overwrites the shared var fields. Variant
 * environments reuse a family setter and then replace the recorded environment and the base server
 * with their own regional host. After that comes the server override from a system property or
 * environment variable, and the network client is rebuilt last. Until setEnvironment runs, the var
 * defaults equal the non-UK production values, and any field a setter skips keeps its earlier
 * contents.
 */
package com.dranotix.tickets

import android.content.Context
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.util.UUID

/**
 * TmxGlobalConstants is a singleton that stores the endpoints and constants used in the SDK.
 */
object TmxGlobalConstants {

    /**
     * Relative paths are compile-time constants that no environment setter changes, so they stay
     * identical across every environment.
     */
    const val TMX_EVENTLIST_URL_PATH = "/events.json"
    const val TMX_EVENTTICKET_URL_PATH = "/events/securetickets"
    const val TMX_GETTRANSFERS_URL_PATH = "/transfers.json"
    const val TMX_GET_MFA_TRANSFERS_URL_PATH = "/mfa/transfers.json"

    /**
     * Starts equal to ProductionEnv.TMX_BASE_URL, and setEnvironment rewrites it on every call;
     * the server override, when present, is the last write.
     */
    var TMX_BASE_URL = "https://app.dranotix.com"
    /**
     * Once set, this is always the family prefix plus "/v1": a Preprod setup leaves
     * "/tmx-preprod/v1" here and "/tmx-preprod" in TMX_PREFIX_URL_CONFIG.
     */
    var TMX_URL_CONFIG = "/tmx-prod/v1"
    var TMX_PREFIX_URL_CONFIG = "/tmx-prod"
    /**
     * Carries one %s slot for a caller-supplied value, but the Preprod and QA replacements have
     * none. String.format ignores surplus arguments, so those come through unchanged.
     */
    var NEW_FORGET_PASSWORD_BASE_URL = "https://am.dranotix.com/%s/interstitial-oauth-signup"
    var NEW_FORGET_PASSWORD_BASE_URL_CA = "https://am.dranotix.com/%s/fr-ca/interstitial-oauth-signup"
    var OLD_FORGOT_PASSWORD_URL = "https://oss.dranotix.com/aps/m/%s/EN/apimobile/#/forgot-password"
    var MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkprodscheme"
    var HOST_AM_TICKETMASTER = "https://am.dranotix.com/"
    var HOST_AM_DOMAIN_COOKIE = ".dranotix.com"
    /**
     * No setter assigns this field, so it keeps this value whichever environment is chosen.
     */
    var HOST_MY_TICKETMASTER = "https://my.dranotix.com/"
    var SPORTSXR_IDENTITY_URL = "https://web-identity.tmtickets.co.uk"
    var UPSELL_WIDGET_URL = "https://spon.dranotix.com/rokt-psdk-integration/prod/index.html"
    /**
     * Generated once, when the object is first initialized, so the same value lasts for the life
     * of the process and environment switches never change it.
     */
    val SESSION_ID_HOST_VALUE = UUID.randomUUID().toString()

    /**
     * Writable only from inside this object. setEnvironment records the requested value, including
     * for variant cases that first pass through a family setter.
     */
    var environment = TicketsSDKSingleton.SDKEnvironment.Production
        private set

    /**
     * Stored independently of environment; setEnvironment neither reads nor changes it.
     */
    var webEnvironment = TicketsSDKSingleton.WebEnvironment.Production
        private set

    /**
     * The context is needed because the network client is rebuilt from it at the end. Calling this
     * again re-applies a full setup, but fields the new family setter leaves alone keep their
     * values from the previous call.
     */
    fun setEnvironment(env: TicketsSDKSingleton.SDKEnvironment,
                       hostEnvironment: TicketsSDKSingleton.HostEnvironment,
                       context: Context) {
        // A UK host selects ProductionEnv.HOSTNAME_UK_BASE_URL and every other host
        // ProductionEnv.TMX_BASE_URL. Only the Production and Preprod families read this value;
        // Staging, StagingK8s and QA use a fixed base whatever the region.
        val tmxBaseUrlPROD = when (hostEnvironment) {
            TicketsSDKSingleton.HostEnvironment.UK -> ProductionEnv.HOSTNAME_UK_BASE_URL
            else -> ProductionEnv.TMX_BASE_URL
        }
        when (env) {
            TicketsSDKSingleton.SDKEnvironment.Production -> setProductionEnvironment(tmxBaseUrlPROD)
            TicketsSDKSingleton.SDKEnvironment.Staging -> setStagingEnvironment()
            TicketsSDKSingleton.SDKEnvironment.StagingK8s -> setStagingK8sEnvironment()
            // Preprod receives the production base server rather than PreprodEnv.TMX_BASE_URL, so
            // its requests differ from production only in prefix and account URLs.
            TicketsSDKSingleton.SDKEnvironment.Preprod -> setPreprodEnvironment(tmxBaseUrlPROD)
            TicketsSDKSingleton.SDKEnvironment.QA -> setQAEnvironment()
            // Every variant case follows one pattern. The family setter fills the fields and
            // writes its own family value into environment, so the next two assignments must come
            // after it to restore the requested value and swap in the variant's regional host; in
            // the reverse order the setter would overwrite both.
            TicketsSDKSingleton.SDKEnvironment.FastlyProduction -> {
                setProductionEnvironment(tmxBaseUrlPROD)
                this.environment = env
                // With a UK host the base becomes this holder's UK entry, while TMX_URL_CONFIG
                // stays at the production prefix plus "/v1", so only the server changes.
                TMX_BASE_URL = when (hostEnvironment) {
                    TicketsSDKSingleton.HostEnvironment.UK -> FastlyProd.HOSTNAME_UK_BASE_URL
                    else -> FastlyProd.HOST_AM_TICKETMASTER
                }
            }
            TicketsSDKSingleton.SDKEnvironment.FastlyStaging -> {
                setStagingEnvironment()
                this.environment = env
                TMX_BASE_URL = when (hostEnvironment) {
                    TicketsSDKSingleton.HostEnvironment.UK -> FastlyStaging.HOSTNAME_UK_BASE_URL
                    else -> FastlyStaging.HOST_AM_TICKETMASTER
                }
            }
            TicketsSDKSingleton.SDKEnvironment.FastlyPreprod -> {
                setPreprodEnvironment(tmxBaseUrlPROD)
                this.environment = env
                TMX_BASE_URL = when (hostEnvironment) {
                    TicketsSDKSingleton.HostEnvironment.UK -> FastlyPreprod.HOSTNAME_UK_BASE_URL
                    else -> FastlyPreprod.HOST_AM_TICKETMASTER
                }
            }
            TicketsSDKSingleton.SDKEnvironment.FastlyQA -> {
                setQAEnvironment()
                this.environment = env
                TMX_BASE_URL = when (hostEnvironment) {
                    TicketsSDKSingleton.HostEnvironment.UK -> FastlyQA.HOSTNAME_UK_BASE_URL
                    else -> FastlyQA.HOST_AM_TICKETMASTER
                }
            }
            // Same pattern as the cases above, with hosts taken from the TeamProd holder on top of
            // the production family setup.
            TicketsSDKSingleton.SDKEnvironment.TeamProduction -> {
                setProductionEnvironment(tmxBaseUrlPROD)
                this.environment = env
                TMX_BASE_URL = when (hostEnvironment) {
                    TicketsSDKSingleton.HostEnvironment.UK -> TeamProd.HOSTNAME_UK_BASE_URL
                    else -> TeamProd.HOST_AM_TICKETMASTER
                }
            }
            TicketsSDKSingleton.SDKEnvironment.TeamStaging -> {
                setStagingEnvironment()
                this.environment = env
                TMX_BASE_URL = when (hostEnvironment) {
                    TicketsSDKSingleton.HostEnvironment.UK -> TeamStaging.HOSTNAME_UK_BASE_URL
                    else -> TeamStaging.HOST_AM_TICKETMASTER
                }
            }
            TicketsSDKSingleton.SDKEnvironment.TeamPreprod -> {
                setPreprodEnvironment(tmxBaseUrlPROD)
                this.environment = env
                TMX_BASE_URL = when (hostEnvironment) {
                    TicketsSDKSingleton.HostEnvironment.UK -> TeamPreprod.HOSTNAME_UK_BASE_URL
                    else -> TeamPreprod.HOST_AM_TICKETMASTER
                }
            }
            TicketsSDKSingleton.SDKEnvironment.TeamQA -> {
                setQAEnvironment()
                this.environment = env
                TMX_BASE_URL = when (hostEnvironment) {
                    TicketsSDKSingleton.HostEnvironment.UK -> TeamQA.HOSTNAME_UK_BASE_URL
                    else -> TeamQA.HOST_AM_TICKETMASTER
                }
            }
        }

        // The server setting, when given, replaces the chosen environment's server; paths stay.
        (System.getProperty(SERVER_OVERRIDE) ?: System.getenv(SERVER_OVERRIDE))?.let { TMX_BASE_URL = it }

        // Runs only after every field, override included, has its final value, so anything the
        // builder reads from this object reflects the chosen setup.
        RetrofitObject.build(context)
    }

    /**
     * Setting that sends the SDK's requests to another server (scheme, host and port): the system
     * property or, when unset, the environment variable of this name.
     */
    const val SERVER_OVERRIDE = "tickets.server.url"

    /**
     * Only records the value: it rebuilds no client and changes no URL field.
     */
    fun setWebEnvironment(webEnvironment: TicketsSDKSingleton.WebEnvironment) {
        this.webEnvironment = webEnvironment
    }

    /**
     * Writes every mutable URL field except the my-account host. TMX_BASE_URL comes from the
     * caller's region choice rather than from a constant.
     */
    private fun setProductionEnvironment(tmxBaseUrlPROD: String) {
        environment = TicketsSDKSingleton.SDKEnvironment.Production
        TMX_BASE_URL = tmxBaseUrlPROD
        TMX_URL_CONFIG = ProductionEnv.TMX_URL_CONFIG + "/v1"
        TMX_PREFIX_URL_CONFIG = ProductionEnv.TMX_URL_CONFIG
        NEW_FORGET_PASSWORD_BASE_URL = ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = ProductionEnv.OLD_FORGOT_PASSWORD_URL
        MODERN_ACCOUNTS_REDIRECT_SCHEME = ProductionEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME
        HOST_AM_TICKETMASTER = ProductionEnv.HOST_AM_TICKETMASTER
        HOST_AM_DOMAIN_COOKIE = ProductionEnv.HOST_AM_DOMAIN_COOKIE
        SPORTSXR_IDENTITY_URL = ProductionEnv.SPORTSXR_IDENTITY_URL
        UPSELL_WIDGET_URL = ProductionEnv.UPSELL_WIDGET_URL
    }

    /**
     * The base server is fixed and does not depend on region. StagingEnv defines neither an
     * identity URL nor an upsell URL, so both are copied from ProductionEnv.
     */
    private fun setStagingEnvironment() {
        environment = TicketsSDKSingleton.SDKEnvironment.Staging
        TMX_BASE_URL = StagingEnv.TMX_BASE_URL
        TMX_URL_CONFIG = StagingEnv.TMX_URL_CONFIG + "/v1"
        TMX_PREFIX_URL_CONFIG = StagingEnv.TMX_URL_CONFIG
        NEW_FORGET_PASSWORD_BASE_URL = StagingEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = StagingEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = StagingEnv.OLD_FORGOT_PASSWORD_URL
        MODERN_ACCOUNTS_REDIRECT_SCHEME = StagingEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME
        HOST_AM_TICKETMASTER = StagingEnv.HOST_AM_TICKETMASTER
        HOST_AM_DOMAIN_COOKIE = StagingEnv.HOST_AM_DOMAIN_COOKIE
        SPORTSXR_IDENTITY_URL = ProductionEnv.SPORTSXR_IDENTITY_URL
        UPSELL_WIDGET_URL = ProductionEnv.UPSELL_WIDGET_URL
    }

    /**
     * Leaves UPSELL_WIDGET_URL untouched, so it keeps the initial default or whatever an earlier
     * setup wrote.
     */
    private fun setStagingK8sEnvironment() {
        environment = TicketsSDKSingleton.SDKEnvironment.StagingK8s
        TMX_BASE_URL = StagingK8sEnv.TMX_BASE_URL
        TMX_URL_CONFIG = StagingK8sEnv.TMX_URL_CONFIG + "/v1"
        TMX_PREFIX_URL_CONFIG = StagingK8sEnv.TMX_URL_CONFIG
        NEW_FORGET_PASSWORD_BASE_URL = StagingK8sEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = StagingK8sEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = StagingK8sEnv.OLD_FORGOT_PASSWORD_URL
        MODERN_ACCOUNTS_REDIRECT_SCHEME = StagingK8sEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME
        HOST_AM_TICKETMASTER = StagingK8sEnv.HOST_AM_TICKETMASTER
        HOST_AM_DOMAIN_COOKIE = StagingK8sEnv.HOST_AM_DOMAIN_COOKIE
        SPORTSXR_IDENTITY_URL = ProductionEnv.SPORTSXR_IDENTITY_URL
    }

    /**
     * The base comes from the caller, which is the region-chosen production server, while every
     * other field comes from PreprodEnv.
     */
    private fun setPreprodEnvironment(tmxBaseUrl: String) {
        environment = TicketsSDKSingleton.SDKEnvironment.Preprod
        TMX_BASE_URL = tmxBaseUrl
        TMX_URL_CONFIG = PreprodEnv.TMX_URL_CONFIG + "/v1"
        TMX_PREFIX_URL_CONFIG = PreprodEnv.TMX_URL_CONFIG
        NEW_FORGET_PASSWORD_BASE_URL = PreprodEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = PreprodEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = PreprodEnv.OLD_FORGOT_PASSWORD_URL
        MODERN_ACCOUNTS_REDIRECT_SCHEME = PreprodEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME
        HOST_AM_TICKETMASTER = PreprodEnv.HOST_AM_TICKETMASTER
        HOST_AM_DOMAIN_COOKIE = PreprodEnv.HOST_AM_DOMAIN_COOKIE
        SPORTSXR_IDENTITY_URL = PreprodEnv.SPORTSXR_IDENTITY_URL
        UPSELL_WIDGET_URL = PreprodEnv.UPSELL_WIDGET_URL
    }

    /**
     * Leaves the account host, the cookie domain and the upsell URL untouched. After an earlier
     * Preprod setup, for instance, those three still hold Preprod values, and the identity URL is
     * also taken from PreprodEnv.
     */
    private fun setQAEnvironment() {
        environment = TicketsSDKSingleton.SDKEnvironment.QA
        TMX_BASE_URL = QAEnv.TMX_BASE_URL
        TMX_URL_CONFIG = QAEnv.TMX_URL_CONFIG + "/v1"
        TMX_PREFIX_URL_CONFIG = QAEnv.TMX_URL_CONFIG
        NEW_FORGET_PASSWORD_BASE_URL = QAEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = QAEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = QAEnv.OLD_FORGOT_PASSWORD_URL
        MODERN_ACCOUNTS_REDIRECT_SCHEME = QAEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME
        SPORTSXR_IDENTITY_URL = PreprodEnv.SPORTSXR_IDENTITY_URL
    }

    /**
     * Returns the production constant even while another environment is active, so it can differ
     * from the live account-host field.
     */
    fun getHostAmTicketmasterProdEndpoint(): String {
        return ProductionEnv.HOST_AM_TICKETMASTER
    }

    //================================Base Urls===================================//
    object TeamProd {
        /**
         * Holds variant hosts only: each holder supplies a default entry and a UK entry, and
         * setEnvironment writes one of them into TMX_BASE_URL after the family setter runs.
         */
        const val HOST_AM_TICKETMASTER = "https://mobs.dranotix.com/"
        const val HOSTNAME_UK_BASE_URL = "https://mobs.ticketmaster.co.uk/"
    }

    object TeamStaging {
        const val HOST_AM_TICKETMASTER = "https://staging-mobs.dranotix.com/"
        const val HOSTNAME_UK_BASE_URL = "https://staging-mobs.ticketmaster.co.uk/"
    }

    object TeamPreprod {
        const val HOST_AM_TICKETMASTER = "https://preprod-mobs.dranotix.com/"
        const val HOSTNAME_UK_BASE_URL = "https://preprod-mobs.ticketmaster.co.uk/"
    }

    object TeamQA {
        const val HOST_AM_TICKETMASTER = "https://qa-mobs.dranotix.com/"
        const val HOSTNAME_UK_BASE_URL = "https://qa-mobs.ticketmaster.co.uk/"
    }

    object FastlyProd {
        /**
         * Unlike the other variant holders' entries, these two end without a trailing slash.
         */
        const val HOST_AM_TICKETMASTER = "https://app-prod.dranotix.com"
        const val HOSTNAME_UK_BASE_URL = "https://app-prod.ticketmaster.co.uk"
    }

    object FastlyStaging {
        const val HOST_AM_TICKETMASTER = "https://app-staging.dranotix.com/"
        const val HOSTNAME_UK_BASE_URL = "https://app-staging.ticketmaster.co.uk/"
    }

    object FastlyPreprod {
        const val HOST_AM_TICKETMASTER = "https://app-preprod.dranotix.com/"
        const val HOSTNAME_UK_BASE_URL = "https://app-preprod.ticketmaster.co.uk/"
    }

    object FastlyQA {
        const val HOST_AM_TICKETMASTER = "https://app-nonprod.dranotix.com/"
        const val HOSTNAME_UK_BASE_URL = "https://app-nonprod.ticketmaster.co.uk/"
    }

    /**
     * Source for production setups and for the initial var defaults, which match its non-UK
     * values. Its HOSTNAME_UK_BASE_URL becomes the production base when the host is UK.
     */
    object ProductionEnv {
        const val TMX_BASE_URL = "https://app.dranotix.com"
        const val TMX_URL_CONFIG = "/tmx-prod" //common part in tmx base url
        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://am.dranotix.com/%s/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://am.dranotix.com/%s/fr-ca/interstitial-oauth-signup"
        const val OLD_FORGOT_PASSWORD_URL =
            "https://oss.dranotix.com/aps/m/%s/EN/apimobile/#/forgot-password"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkprodscheme"
        const val HOST_AM_DOMAIN_COOKIE = ".dranotix.com"
        const val HOST_AM_TICKETMASTER = "https://am.dranotix.com/"
        const val HOST_MY_TICKETMASTER = "https://my.dranotix.com/"
        const val SPORTSXR_IDENTITY_URL = "https://web-identity.tmtickets.co.uk"
        const val UPSELL_WIDGET_URL = "https://spon.dranotix.com/rokt-psdk-integration/prod/index.html"
        const val HOSTNAME_UK_BASE_URL = "https://app.ticketmaster.co.uk"
    }

    /**
     * Pairs a test base server with the production prefix, so Staging keeps the "/tmx-prod/v1"
     * config path.
     */
    object StagingEnv {
        const val TMX_BASE_URL = "https://livenation-test.apigee.net"
        const val TMX_URL_CONFIG = "/tmx-prod" //common part in tmx base url
        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://am.dranotix.com/%s/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://am.dranotix.com/%s/fr-ca/interstitial-oauth-signup"
        const val OLD_FORGOT_PASSWORD_URL =
            "https://oss.dranotix.com/aps/m/%s/EN/apimobile/#/forgot-password"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkprodscheme"
        const val HOST_AM_DOMAIN_COOKIE = ".dranotix.com"
        const val HOST_AM_TICKETMASTER = "https://stg1-am.dranotix.com/"
    }

    /**
     * Uses the same base server as StagingEnv but its own prefix, so StagingK8s differs from
     * Staging in path rather than in server.
     */
    object StagingK8sEnv {
        const val TMX_BASE_URL = "https://livenation-test.apigee.net"
        const val TMX_URL_CONFIG = "/tmx-staging" //common part in tmx base url
        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://am.dranotix.com/%s/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://am.dranotix.com/%s/fr-ca/interstitial-oauth-signup"
        const val OLD_FORGOT_PASSWORD_URL =
            "https://oss.dranotix.com/aps/m/%s/EN/apimobile/#/forgot-password"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkprodscheme"
        const val HOST_AM_DOMAIN_COOKIE = ".dranotix.com"
        const val HOST_AM_TICKETMASTER = "https://stg1-am.dranotix.com/"
    }

    /**
     * Defines no account host, cookie domain or upsell URL, so setQAEnvironment leaves those
     * fields as they were.
     */
    object QAEnv {
        const val TMX_BASE_URL = "https://livenation-test.apigee.net"
        const val TMX_URL_CONFIG = "/tmx-qa"
        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://qa.nam.prd214.nonprod3.us-east-1.tktm.io/unitas/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://qa.nam.prd214.nonprod3.us-east-1.tktm.io/unitas/interstitial-oauth-signup"
        const val OLD_FORGOT_PASSWORD_URL =
            "https://qa1.acctmgr.us-east-1.nonprod-tmaws.io/aps/%s"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkqascheme"
    }

    /**
     * Its account host and cookie domain sit under a different parent domain from the other
     * families, and it has its own redirect scheme.
     */
    object PreprodEnv {
        const val TMX_BASE_URL = "https://app.dranotix.com"
        const val TMX_URL_CONFIG = "/tmx-preprod"
        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://stg1-am.dranotix.com/genesis/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://stg1-am.dranotix.com/genesis/interstitial-oauth-signup"
        const val OLD_FORGOT_PASSWORD_URL =
            "https://stg1.acctmgr.us-east-1.ppub-tmaws.io/aps/%s"
        const val HOST_AM_TICKETMASTER = "https://am.tmus.preprod.ticketmaster.net/"
        const val HOST_AM_DOMAIN_COOKIE = ".ticketmaster.net"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkpreprodscheme"
        const val SPORTSXR_IDENTITY_URL = "https://web-identity.uat.tmtickets.co.uk"
        const val UPSELL_WIDGET_URL = "https://spon.dranotix.com/rokt-psdk-integration/preprod/index.html"
        const val HOSTNAME_UK_BASE_URL = "https://app.ticketmaster.co.uk"
    }
}
