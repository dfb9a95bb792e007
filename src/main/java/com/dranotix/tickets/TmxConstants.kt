/*
 * Gathers the keys, header names and values, file names, status strings and a few process-wide
 * settings that the ticket code shares, grouped into nested objects by area. Nearly all members
 * are compile-time constants that the compiler copies into each use, so they hold no state. The
 * exceptions are the four non-const vals (a session id and three date formatters), created when
 * their enclosing object is first initialized. There are also five vars (an event-list file name,
 * three force flags and a time server host) that act as shared global state any caller in the
 * module can reassign.
 */
package com.dranotix.tickets

import java.time.format.DateTimeFormatter
import java.util.UUID

internal object TmxConstants {
    object Safetix {
        const val SAFETIX_URL_DEVICE_KEY_ID = "deviceKeyId"
        const val SAFETIX_URL_DEVICE_KEY_SIGNATURE = "deviceKeySignature"
    }

    object Login {
        /**
         * Unlike most serialized file names here, this one has no .ser extension.
         */
        const val APIGEE_SERIALIZED_FILE_NAME = "ApigeeConfig"
        /**
         * Same text as Global.HOST_ACCESS_TOKEN, and ARCHTICS_ACCESS_TOKEN_KEY matches
         * Global.ARCHTICS_ACCESS_TOKEN, so each pair names one entry in any store both are used
         * against; change them together.
         */
        const val HOST_ACCESS_TOKEN_KEY = "host_access_token"
        const val ARCHTICS_ACCESS_TOKEN_KEY = "archtics_access_token"
    }

    object Events {
        const val POLLING_URL_PARAM = "pollingUrl"
        /**
         * The [] suffix is the usual form for a parameter repeated once per id;
         * TICKETS_URL_PARAM_ORDER_IDS and Transfer.Params.ORDER_IDS hold the same text.
         */
        const val TICKETS_URL_PARAM_EVENT_IDS = "eventIds[]"
        const val TICKETS_URL_TAP_EVENT_IDS = "tapEventIds[]"
        const val TICKETS_URL_PARAM_ORDER_IDS = "orderIds[]"
        const val TICKETS_URL_PARAM_TAPORDER_IDS = "tapOrderIds[]"
        const val TICKETS_URL_PARAM_NFC_CAPABLE_DEVICE = "nfcCapableDevice"
        const val IS_HOST_EVENT = "is_host_event"
        /**
         * A var, not a const: any code may reassign it at run time, and every later reader sees
         * the new name until the process restarts.
         */
        var EVENTLIST_SER_FILENAME = "TmxEventList.ser"

        /**
         * Plain strings compared with case-sensitive String equality, so a lowercase status such
         * as "active" matches none of them.
         */
        object EventStatus {
            const val ACTIVE = "ACTIVE"
            const val CANCELLED = "CANCELLED"
            const val OFFSALE = "OFFSALE"
            const val ONSALE = "ONSALE"
            const val POSTPONED = "POSTPONED"
            const val RESCHEDULED = "RESCHEDULED"
            const val NEWDATE = "NEWDATE"
        }
    }

    object AccountDetails {
        const val HOST_MEMBER_INFO_SERIALIZED_FILE_NAME = "host_member_info.ser"
        const val ARCHTICS_MEMBER_INFO_SERIALIZED_FILE_NAME = "archtics_member_info.ser"

        const val HEADER_KEY_EMAIL_HOST = "x-tmx-email-host"
        const val HEADER_KEY_MEMBER_ID = "Member-Id"
        const val HEADER_KEY_ACCESS_TOKEN_HOST = "Access-Token-Host"
        const val HEADER_KEY_ACCEPT = "Accept"
        const val HEADER_KEY_ACCEPT_LANGUAGE = "Accept-Language"
        const val HEADER_KEY_CONTENT_TYPE = "Content-Type"

        const val HEADER_KEY_INTEGRATION_CLIENT = "Integration-Client"

        const val HEADER_KEY_EMAIL_ARCHTICS = "x-tmx-email-archtics"
        const val HEADER_KEY_ACCESS_TOKEN_ARCHTICS = "Access-Token-Archtics"

        // Random session id generated once per process
        val HEADER_VALUE_SESSION_ID_VALUE = UUID.randomUUID().toString()
        /**
         * Header name for the random id above. Reading that id, a non-const val, initializes
         * AccountDetails, while reading a const here is inlined and does not. The id is therefore
         * fixed at its first read and reused for the rest of the process.
         */
        const val HEADER_KEY_SESSION_ID_HOST = "Session-Id-Host"

        /**
         * A vendor media type with the API version in its text; the Content-Type value below is
         * plain application/json instead.
         */
        const val HEADER_VALUE_ACCEPT =
            "application/vnd.amgr.v1.2+json"
        /**
         * Weights: en-US has q=1.0 and fr-CA q=0.9, so a server honouring the header prefers US
         * English and falls back to Canadian French.
         */
        const val HEADER_VALUE_ACCEPT_LANGUAGE = "en-US;q=1.0, fr-CA;q=0.9"
        const val HEADER_VALUE_CONTENT_TYPE = "application/json"
    }

    object Member {
        const val UMEMBER_TOKEN = "umember_token"

        const val ARCHTICS_HEADER_OS_NAME_KEY = "X-OS-Name"
        /**
         * Only the OS name has a fixed value; the version header key has none here, so callers
         * supply it.
         */
        const val ARCHTICS_HEADER_OS_NAME_VALUE = "Android"
        const val ARCHTICS_HEADER_OS_VERSION_KEY = "X-OS-Version"
        const val HEADER_KEY_GET_MEMBER_AUTH_TOKEN = "X-Auth-Token"
        const val ARCHTICS_HEADER_KEY_CLIENT_ID = "X-Client"
        const val ARCHTICS_HEADER_API_KEY = "X-Api-Key"
    }

    object FragmentResult {
        const val RESET_USER_FRAGMENT = "reset_user_fragment"
        const val RESET_EVENT_FRAGMENT = "reset_event_fragment"
        const val SHOW_ERROR_FRAGMENT = "show_error_fragment"
        const val LOGOUT_REQUEST_KEY = "logout_start_login"
    }

    object AuthDomainCaches {
        /**
         * Under current cookie rules a leading dot on a domain is ignored, and each domain still
         * covers its subdomains.
         */
        const val COOKIE_NAME = "SOTC"
        const val NA_DOMAIN = ".eventhub.example"
        const val UK_DOMAIN = ".eventhub-uk.example"
        const val IE_DOMAIN = ".eventhub-ie.example"
    }

    object HostSeatUpgrades {
        const val HOST_UPGRADE_ELIGIBLE = "ELIGIBLE"
    }

    object Resale {
        /**
         * Several statuses contain a space, e.g. "PENDING SOLD", so they must be compared whole.
         * The cancelled values are spelled "CANCELED" with one L although the names use two; only
         * the value is matched.
         */
        const val POSTING_STATUS_AVAILABLE = "AVAILABLE"
        const val POSTING_STATUS_POSTED = "POSTED"
        const val POSTING_STATUS_SOLD = "SOLD"
        const val POSTING_STATUS_PENDING_POSTED = "PENDING POSTED"
        const val POSTING_STATUS_PENDING_SOLD = "PENDING SOLD"
        const val POSTING_STATUS_CANCELLED = "CANCELED"
        const val POSTING_STATUS_PENDING_CANCELLED = "PENDING CANCELED"
        const val POSTING_STATUS_NOT_AVAILABLE = "NOT AVAILABLE"


        /**
         * Declared as Double, so a Kotlin == comparison needs a Double operand; comparing it with
         * an Int does not compile.
         */
        const val POSTING_DISABLED_ON_SERVER = 32.0

        object Payment {
            const val BREAKDOWN_PRICE_TYPE_FACE_VALUE = "FACE_VALUE"
        }

        object Posting {
            const val RESALE_TICKETS = "resale_tickets"

            /**
             * Same text "event_id" as Transfer.TM_EVENT_ID, so both keys address one entry
             * wherever they share a store.
             */
            const val TMX_RESALE_EVENT_ID_KEY = "event_id"
            const val TMX_RESALE_SEAT_IDS_KEY = "ticket_ids[]"
            const val TMX_RESALE_SECTION_KEY = "section"

            const val POSTING_PRICE = "posting_price"
            const val LISTING_PRICE = "listing_price"
            const val TMX_IS_RESALE_EDIT = "is_resale_edit"
        }
    }

    object Tickets {
        const val IS_TICKETS_LOADING = "is_loading"
        const val IS_TICKETS_LOADING_ACTION = "is_loading_action"
        const val CANCELLED_EVENT_TICKET = "cancelled_event_ticket"
        const val EVENT_TICKETS = "event_tickets"
        const val SELECTED_EVENT_KEY = "selected_event"
        const val TICKET_INFOS = "ticket_infos"
        const val TICKET_TO_SELECT = "ticket_to_select"
        const val SELECTED_TICKETS = "selected_tickets"
        const val RESELLABLE_TICKETS = "resellable_tickets"
        const val TRANSFERRABLE_TICKETS = "transferrable_tickets"
        const val FILTER_SUPERBOWL_ONLY_KEY = "filter_for_superbowl_only"
        const val IS_POSTING_FLOW = "is_posting_flow"
        const val TMX_ALLOW_TICKETSTUB_SHARE = "allow_ticketstub_share"
        /**
         * Markers, not full file names: they carry no extension, unlike
         * PREFETCH_TICKETS_SERIALIZED_FILE below.
         */
        const val HOST_POSTING_DETAILS_FILE_NAME_MARKER = "host_postingdetails"
        const val MFX_POSTING_DETAILS_FILE_NAME_MARKER = "mfx_postingdetails"
        const val ARCHTICS_POSTING_DETAILS_FILE_NAME_MARKER = "archtics_postingdetails"

        const val HOST_TRANSFER_DETAILS_FILE_NAME_MARKER = "host_transferdetails"
        const val MFX_TRANSFER_DETAILS_FILE_NAME_MARKER = "mfx_transferdetails"
        const val ARCHTICS_TRANSFER_DETAILS_FILE_NAME_MARKER = "archtics_transferdetails"

        const val PREFETCH_TICKETS_SERIALIZED_FILE = "prefetch_tickets.ser"
        const val VOIDED_ORDER_SERIALIZED_FILE = "VOIDED_ORDERS.ser"

        // mDelivery constants
        const val TICKET_DELIVERY_TYPE_UPS = "UPS"
        /**
         * Its value is "WILLCALL"; any check against this constant matches that text only.
         */
        const val TICKET_DELIVERY_TYPE_SUPERBOWL = "WILLCALL"
        const val TICKET_DELIVERY_TYPE_FLASH_SEAT = "FLASH"
        const val TICKET_DELIVERY_CREDIT_CARD = "CREDITCARD"
        const val TICKET_DELIVERY_PRINT_AT_HOME = "PRINTER"
        const val TICKET_DELIVERY_MAIL = "MAIL"
        const val TICKET_DELIVERY_NONE = "NONE"
        const val TICKET_DELIVERY_UNKNOWN = "UNKNOWN"
        const val TICKET_DELIVERY_STATUS_DELAYED = "DELAYED"
        const val TICKET_DETAILS_DIALOG_FRAGMENT_TAG = "ticket_details_dialog"
        const val TICKET_DELIVERY_TYPE_THIRD_PARTY = "THIRDPARTY"
        const val TICKET_DELIVERY_TYPE_MOBILE_TRANSFER = "MOBILE_TRANSFER"
        const val TICKET_DELIVERY_PICKUP_INFO = "BOXOFFICE"
        const val TICKET_TYPE_UPSELL = "UPSELL"

        /**
         * "AVAILABLE" and "NOT AVAILABLE" here equal the matching resale and transfer statuses, so
         * these constants are interchangeable in equality checks.
         */
        const val RENDER_STATUS_AVAILABLE = "AVAILABLE"
        const val RENDER_STATUS_NOT_AVAILABLE = "NOT AVAILABLE"

        // ticket details strings.
        const val UPS_DEFAULT_URL = "http://wwwapps.ups.com/"

        // saveToGoogleWalletUrl strings
        const val SAVE_TO_ANDROID_PAY_URL = "https://pay.google.com/gp/v/save/"
        /**
         * A key, not a URL: its value is its own name, while the save link prefix is
         * SAVE_TO_ANDROID_PAY_URL above.
         */
        const val GOOGLE_WALLET_URL = "GOOGLE_WALLET_URL"

        // cop order id prefix
        const val COP_ORDER_PREFIX = "cop-order-"
        const val IS_SERIES_CHILD = "is_series_child"

        // sdk intent filter info
        const val JTO_URI_SCHEME = "https"
        /**
         * JUMPTOORDER_INTENT_ACTION equals the platform's standard view action string.
         * JUMPTOEVENT_INTENT_ACTION reuses the android.intent.action prefix but is its own string,
         * so only intent filters that declare it exactly will match.
         */
        const val JTO_URI_AUTHORITY = "www.eventhub.example"
        const val JUMPTOORDER_INTENT_ACTION = "android.intent.action.VIEW"
        const val JUMPTOEVENT_INTENT_ACTION = "android.intent.action.VIEW_EVENT"

        const val EXTRA_JUMPTOEVENT_ACTION_TYPE = "JUMPTOEVENT_action_type"
        const val EXTRA_JUMPTOEVENT_SEARCH_STRING = "JUMPTOEVENT_search_string"
        const val EXTRA_JUMPTOEVENT_ID_TYPE = "JUMPTOEVENT_id_type"

        // posting verification errors
        const val POSTING_VERIFICATION_ERROR = "customer need to link account"

        object ThirdPartyTickets {
            const val THIRD_PARTY_BARCODE_CONSTANT = "thirdPartyPrimaryUrl"

            // Play Store url prefix for third party apps
            const val MARKET_URL = "https://play.google.com/store/apps/details?id="
            /**
             * The store prefix above ends in "id=", so appending a package name such as this one
             * yields a complete listing link with nothing to add between them.
             */
            const val FLASH_SEATS_APP_SIGNATURE = "com.flashseats.v2"

            object OrderStatus {
                const val CONFIRMED = "CONFIRMED"
                const val REFUNDED = "REFUNDED"
                const val FAILED = "FAILED"
                const val COMPLETED = "COMPLETED"
                /**
                 * An Int count of hours: 72 hours is three days, not a millisecond value.
                 */
                const val DELIVERY_DATE_DIFF_HOURS = 72

                // Ticket notification help and support URLs
                const val TICKET_NOTIFICATION = "TICKET_NOTIFICATION"
                /**
                 * TICKET_NOTIFICATION_FAN_SUPPORT_US and
                 * TICKET_NOTIFICATION_CONTACT_FUN_SUPPORT_US hold identical text but are separate
                 * constants, so editing one leaves the other unchanged.
                 */
                const val TICKET_NOTIFICATION_HELP_CENTER_US =
                    "https://help.eventhub.example/s/article/resale"
                const val TICKET_NOTIFICATION_HELP_CENTER_CA =
                    "https://help.eventhub-ca.example/s/article/resale?language=FR"
                const val TICKET_NOTIFICATION_FAN_SUPPORT_US =
                    "https://help.eventhub.example/s/article/How-do-I-contact-Customer-Service?language=en_US"
                const val TICKET_NOTIFICATION_FAN_SUPPORT_CA =
                    "https://help.eventhub-ca.example/s/article/How-do-I-contact-Customer-Service?language=fr"
                const val TICKET_NOTIFICATION_CONTACT_FUN_SUPPORT_US =
                    "https://help.eventhub.example/s/article/How-do-I-contact-Customer-Service?language=en_US"
                const val TICKET_NOTIFICATION_CONTACT_FUN_SUPPORT_CA =
                    "https://www.google.com/url?q=https://www.eventhub-ca.example/h/customer-service.html?tm_link%3Dhelp_nav_4_contact&sa=D&ust=1551305892589000&usg=AFQjCNF9bb_4MEXKyxj41S5LCjLS0Yq-8g"
                const val TICKET_NOTIFICATION_CONTACT_US_URL =
                    "http://www.eventhub.example/h/customer-service.html?tm_link=help_nav_4_contact"
            }

            const val THIRD_PARTY_CONTACT_US_URL =
                "https://help.eventhub.example/hc/en-us/articles/9605825450129-How-to-Contact-Us"
        }
    }

    object Transfer {
        /**
         * A Double like POSTING_DISABLED_ON_SERVER, so comparisons need a Double operand.
         */
        const val TRANSFER_DISABLED_ON_SERVER = 33.0

        const val TM_ORDER_ID = "order_id"
        const val TM_TRANSFER_ID = "transfer_id"
        const val TM_BULK_TRANSFER_ENABLED = "bulk_transfer_enabled"
        const val TM_EVENT_ID = "event_id"
        const val TM_EVENT_CODE = "event_code"
        const val TM_ENCODE_ORDER_ID = "encode_order_id"
        const val TM_EVENT_SOURCE = "event_source"
        const val TM_IS_STREAMING_EVENT = "is_streaming_event"
        const val IS_GLOBAL = "is_global"
        const val TRANSFER_STATUS_AVAILABLE = "AVAILABLE"
        const val TRANSFER_STATUS_PENDING = "TRANSFER PENDING"
        const val TRANSFER_STATUS_COMPLETE = "TRANSFER COMPLETE"
        const val TRANSFER_STATUS_NOT_AVAILABLE = "NOT AVAILABLE"
        const val STATUS_AVAILABLE = "AVAILABLE"
        /**
         * Lowercase, unlike every other status string in this file; with case-sensitive equality,
         * "PENDING" would not match.
         */
        const val DETAIL_STATUS_PENDING = "pending"
        const val DETAIL_STATUS_COMPLETE = "complete"
        const val KEY_TRANSFER_QUANTITY = "transfer_quantity"


        /**
         * An Int, so it compares only with numeric codes, not with their string form.
         */
        const val NEED_TO_LINK_ACCOUNT_ERROR_CODE = 5001

        object Params {
            const val EVENT_CODE = "eventCode"
            const val ORDER_ID = "orderId"
            const val EVENT_ID = "eventId"
            const val ORDER_TOKEN = "orderToken"
            const val ENCODED_ORDER_ID = "encodedOrderId"
            const val STREAMING_EVENT = "streamingEvent"
            const val ORDER_IDS = "orderIds[]"
        }
    }

    /**
     * Global tags
     */
    object Global {
        const val DEFAULT_TMX_BACKOFF_MULTIPLIER = 0f

        const val HOST_ACCESS_TOKEN = "host_access_token"
        const val ARCHTICS_ACCESS_TOKEN = "archtics_access_token"
        const val MFX_ACCESS_TOKEN = "mfx_access_token"
        /**
         * These names share one prefix and already end in .ser, which SERIALIZED_FILE_EXTENSION
         * below also holds, so appending it again would double the suffix.
         */
        const val TICKETS_STORE_FOR_RESELL_FLOW_FILE_NAME =
            "presence_sdk_tickets_store_for_resell_flow.ser"
        const val SELECTED_TICKETS_STORE_FOR_RESELL_FLOW_FILE_NAME =
            "presence_sdk_tickets_store_for_selected_ticket_in_resell_flow.ser"
        const val TICKETS_STORE_FOR_SEND_FLOW_FILE_NAME =
            "presence_sdk_tickets_store_for_send_flow.ser"
        const val TICKETS_FOR_BARCODE_VIEW_FILE_NAME =
            "presence_sdk_tickets_for_barcode_view.ser"

        //vouchers
        const val VOUCHERS_FOR_BARCODE_VIEW_FILE_NAME =
            "presence_sdk_vouchers_for_barcode_view.ser"
    }

    /**
     * ISO_DATE_TIME accepts an optional offset and zone id. The local date and time formatters
     * accept neither, so text carrying an offset fails to parse with them. Formatters are
     * immutable, so one shared instance serves all callers.
     */
    val DATE_TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME
    val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
    val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME

    const val LOGIN_LANDING_PAGE_NAME_AND_VERSION = "LOGIN_LANDING_PAGE_NAME_AND_VERSION"

    // Alert dialog message files
    const val TMX_ALERT_MESSAGE_BARCODE_FILENAME = "alert_message_barcode_view.dat"
    const val TMX_ALERT_MESSAGE_EVENTLIST_FILENAME = "alert_message_event_view.dat"
    const val TMX_ALERT_MESSAGE_BARCODE_SHOWN_BEFORE = "alert_message_barcode_shown_before"

    /**
     * A String.format template with one %s slot: formatting with "42" gives
     * alert_message_ticket_view_42.dat.
     */
    const val TMX_ALERT_MESSAGE_TICKET_FILENAME = "alert_message_ticket_view_%s.dat"

    // PSDK prefs
    const val PSDK_SHARED_PREFERENCES_FILE = "psdk_shared_preferences_file"
    /**
     * Key names for entries in the shared preferences file named above; they hold no values
     * themselves.
     */
    const val PSDK_SHARED_PREF_SECRET = "psdk_shared_preferences_secret"
    const val PSDK_SHARED_TRANSER_POPUP_NEED_TO_SHOW =
        "psdk_shared_transfer_popup_need_to_show"
    const val PSDK_SHARED_PREF_PASS_TUTORIAL_VIEWED =
        "psdk_shared_preferences_pass_tutorial_viewed"
    const val PSDK_SHARED_PREF_PDF_DIALOG_NEED_TO_SHOW =
        "psdk_shared_preferences_pdf_dialog_need_to_show"

    // Cache folder and version
    const val PSDK_CACHE_FOLDER = "presence_sdk_cache"
    /**
     * Key name under which a cache version is stored, distinct from the cache folder name above
     * it.
     */
    const val PSDK_CACHE_VERSION = "psdk_cache_version"

    // seralized file extension
    const val SERIALIZED_FILE_EXTENSION = ".ser"

    /**
     * 30 * 1000 = 30000, an Int count of milliseconds, which is 30 seconds.
     */
    const val DEFAULT_TMX_TIMEOUT_MS = 30 * 1000
    const val DEFAULT_TMX_MAX_RETRIES = 1

    /**
     * Process-wide flags, false by default. A write anywhere changes what every later reader sees,
     * and nothing in this file resets them.
     */
    var sForceTmApp = false

    var sForceFlashSeats = false

    var sForceUps = false

    /**
     * Defaults to the public NTP pool host; a var so callers can point time lookups at another
     * server at run time.
     */
    var sNtpHost = "pool.ntp.org"
}
