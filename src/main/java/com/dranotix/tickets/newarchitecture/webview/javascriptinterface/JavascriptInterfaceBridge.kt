package com.dranotix.tickets.newarchitecture.webview.javascriptinterface

/**
 * This is an [interface] for creating JavaScript interfaces to add
 * with the [android.webkit.WebView.addJavascriptInterface] call.
 *
 * To create a class for the JavaScript to call it should:
 *  - Have [JavascriptInterfaceBridge] as [Super Type]
 *  - Have a unique [val] variable [name] representing the name of the JavaScript interface
 *      - The name is the JSInterface name in the HTML
 *  - Have public methods and add the [JavascriptInterface] annotation
 */
interface JavascriptInterfaceBridge {
    /**
     * Global JavaScript object name the bridge is registered under; it must be unique among the
     * bridges of one WebView.
     */
    val name: String
}
