/*
 * Sign-in settings made Parcelable with @Parcelize so they can travel in screen arguments; each
 * optional field defaults to null when the host leaves it unset. Colours are kept as plain ARGB
 * ints and turned into a Compose ColorScheme only when needed.
 */
package com.dranotix.foundation.entity

import android.os.Parcelable
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import kotlinx.parcelize.Parcelize

/** The host's sign-in settings, handed to the pre-purchase and purchase screens in their arguments. */
@Parcelize
data class TMAuthenticationParams(
    val apiKey: String,
    val clientName: String,
    val region: TMXDeploymentRegion,
    val environment: TMXDeploymentEnvironment? = null,
    val lightColors: TMAuthenticationColors? = null,
    val darkColors: TMAuthenticationColors? = null,
    val autoQuickLogin: Boolean? = null,
    val quickLogin: Boolean? = null,
    val hostModernLoginParameters: Map<String, String>? = null,
    val archticsModernLoginParameters: Map<String, String>? = null,
    val forceNewSession: Boolean? = null,
    val externalToken: String? = null
) : Parcelable

/** Sign-in screen colours as ARGB ints. */
@Parcelize
data class TMAuthenticationColors(val primary: Int, val onPrimary: Int) : Parcelable

/**
 * Only primary and onPrimary come from the ints, and every other role keeps lightColorScheme's
 * default; for example, primary 0xFF0000FF gives opaque blue.
 */
fun TMAuthenticationColors.toColors(): ColorScheme =
    lightColorScheme(primary = Color(primary), onPrimary = Color(onPrimary))
