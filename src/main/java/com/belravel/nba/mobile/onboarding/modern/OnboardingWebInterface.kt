package com.belravel.nba.mobile.onboarding.modern

import android.app.Activity
import android.webkit.WebView
import com.belravel.nba.mobile.accounts.YCNativeWebInterface

/**
 * The "YinzNativeApplication" bridge of an HTML onboarding page: the app's native web interface,
 * attached only while the page stays on its own origin.
 */
class OnboardingWebInterface(activity: Activity?, webView: WebView) : YCNativeWebInterface(activity, webView)
