/*
 * Records PSDKBridgeImpl for Koin, bound as PSDKBridge so that a request for that interface, such
 * as TmxTicketsPagerModel's, can be met by this class; it needs a Context, TokenManager and
 * UserInfoManager.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.assign.PSDKBridgeImpl",
    binds = ["com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge"],
    dependencies = ["context:android.content.Context",
"tokenManager:com.dranotix.tickets.login.TokenManager",
"userInfoManager:com.dranotix.tickets.login.UserInfoManager"]
)
class _KSP_ComTicketmasterTicketsAssignPSDKBridgeImpl
