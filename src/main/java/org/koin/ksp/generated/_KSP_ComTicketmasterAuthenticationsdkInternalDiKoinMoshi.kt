package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * Metadata for the moshi definition, bound to Moshi.
 */
@MetaDefinition(
	binds = ["com.squareup.moshi.Moshi"],
	value = "com.dranotix.authenticationsdk.internal.di.koin.moshi",
)
/**
 * Records that the moshi definition is exposed under the Moshi type.
 */
public class _KSP_ComTicketmasterAuthenticationsdkInternalDiKoinMoshi
