/*
 * Registers HeadersBuilder as a Koin definition with no injected dependencies and no extra bound
 * types.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
  value = "com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder",
)
class _KSP_ComTicketmasterAuthenticationsdkInternalModernaccountsDomainHeadersBuilder
