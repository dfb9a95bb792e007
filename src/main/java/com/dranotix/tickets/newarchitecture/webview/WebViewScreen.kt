/*
 * Hosts a JavaScript-enabled WebView in Compose and closes a navigation screen. WebViewScreen
 * builds the view once in the factory, attaching the client and every bridge, then calls loadUrl
 * from the update block, while closeScreen either pops the back stack or ends the activity.
 */
package com.dranotix.tickets.newarchitecture.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.newarchitecture.webview.javascriptinterface.JavascriptInterfaceBridge

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(
    paddingValues: PaddingValues,
    webViewClient: WebViewClient,
    url: String,
    jsBridges: List<JavascriptInterfaceBridge> = emptyList(),
) {
    val modifier = Modifier
        .fillMaxSize()
        .padding(paddingValues)

    AndroidView(
        factory = { context ->
            WebView(context).apply {
                setWebViewClient(webViewClient)
                clearHistory()
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    allowFileAccess = false
                    cacheMode = WebSettings.LOAD_DEFAULT
                }
                // Each bridge becomes a JavaScript object under its name, and a later bridge with
                // the same name replaces the earlier one.
                jsBridges.forEach {
                    addJavascriptInterface(it, it.name)
                }
            }
        },
        modifier = modifier,
        update = { webView ->
            webView.loadUrl(url)
        },
    )
}

fun NavHostController.closeScreen(
    context: Context,
    onClose: () -> Unit
) {
    val backQueueSize = currentBackStack.value.size
    // With more than one back-stack entry the screen navigates up; otherwise onClose runs first,
    // then the hosting activity is finished if getActivity returns one.
    if (backQueueSize > 1) {
        navigateUp()
    } else {
        onClose.invoke()
        context.getActivity()?.finish()
    }
}
