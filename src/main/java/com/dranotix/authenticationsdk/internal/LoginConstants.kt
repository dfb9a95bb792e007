/*
 * Groups string constants for the login flow in a companion object, so they are read as
 * LoginConstants.NAME without creating an instance.
 */
package com.dranotix.authenticationsdk.internal

class LoginConstants {
    companion object {
        const val OPEN_ID_LOGIN = "OPEN_ID_LOGIN"
        const val SPORTXR_PARAMS_EXTRA_KEY = "SPORTXR_PARAMS_EXTRA_KEY"
        const val BASE_PARAMS_EXTRA_KEY = "BASE_PARAMS_EXTRA_KEY"
        const val MODERN_ACCOUNTS_PARAMS_EXTRA_KEY = "MODERN_ACCOUNTS_PARAMS_EXTRA_KEY"
        const val MODERN_ACCOUNTS_AUTO_QUICK_LOGIN = "MODERN_ACCOUNTS_AUTO_QUICK_LOGIN"
        const val MODERN_ACCOUNTS_QUICK_LOGIN = "MODERN_ACCOUNTS_QUICK_LOGIN"
        /**
         * Unlike the keys above, whose values repeat their own names, these two hold short
         * lowercase scheme values.
         */
        const val MODERN_ACCOUNTS_HOST_SCHEME = "login"
        const val MODERN_ACCOUNTS_ARCHTICS_SCHEME = "archticslogin"
        /**
         * These are visible only inside this module, unlike the public constants above.
         */
        internal const val LOGIN_LANDING_PAGE_NAME_AND_VERSION = "LOGIN_LANDING_PAGE_NAME_AND_VERSION"
        internal const val LOGIN_CLIENT_NAME = "LOGIN_CLIENT_NAME"
        internal const val LOGIN_TYPE = "LOGIN_TYPE"
        internal const val FORCE_NEW_SESSION = "FORCE_NEW_SESSION"
    }
}
