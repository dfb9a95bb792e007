/*
 * Wraps a required WebSSOAuthObject; the constructor rejects null for it.
 */
package com.belravel.common.android.bus.events

import com.belravel.common.android.model.WebSSOAuthObject

class ThirdPartyWebLoginEvent(val webSSOObject: WebSSOAuthObject)
