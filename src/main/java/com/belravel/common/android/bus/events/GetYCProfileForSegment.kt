/*
 * Carries a nullable segment and listener; loggedIn is false when the caller omits it.
 */
package com.belravel.common.android.bus.events

import com.belravel.common.android.interfaces.YCThirdPartyIntegrationListener

class GetYCProfileForSegment(val segment: String?, val listener: YCThirdPartyIntegrationListener?, val loggedIn: Boolean = false)
