/*
 * Metadata for LoginStateManager, a definition with no dependencies and no extra bound types.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
  value = "com.dranotix.authenticationsdk.loginstate.LoginStateManager",
)
class _KSP_ComTicketmasterAuthenticationsdkLoginstateLoginStateManager
