/*
 * Cookie names and the reCAPTCHA address, used by the cookie storage code.
 */
package com.dranotix.thirdparty

internal const val COOKIE_KEY_GRECAPTCHA = "_GRECAPTCHA"

internal const val COOKIE_KEY_3P_GRECAPTCHA = "3P_GRECAPTCHA"

internal const val CAPTCHA_DOMAIN = "https://www.google.com/recaptcha"
