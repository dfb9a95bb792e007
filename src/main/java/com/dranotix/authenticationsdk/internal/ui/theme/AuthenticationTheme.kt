/*
 * Holds a replaceable colour theme, initially the built-in light and dark schemes.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import com.dranotix.authenticationsdk.TMAuthentication

internal object AuthenticationTheme {
    var customColors: TMAuthentication.ColorTheme = TMAuthentication.ColorTheme(lightColorScheme, darkColorScheme)
}
