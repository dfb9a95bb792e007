/*
 * Records the Moshi module's qualified name as Koin module metadata, with nothing included.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaModule

@MetaModule(
  value = "com.dranotix.authenticationsdk.internal.di.koin.MoshiModule",
)
class _KSP_ComTicketmasterAuthenticationsdkInternalDiKoinMoshiModule
