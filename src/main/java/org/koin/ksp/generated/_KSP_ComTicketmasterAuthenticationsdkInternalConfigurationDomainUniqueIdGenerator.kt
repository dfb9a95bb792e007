package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * Metadata for the UniqueIdGenerator definition and its dependencies.
 */
@MetaDefinition(
	dependencies = ["applicationContext:android.content.Context"],
	value = "com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator",
)
/**
 * Records that this definition requires an android Context named applicationContext.
 */
public class _KSP_ComTicketmasterAuthenticationsdkInternalConfigurationDomainUniqueIdGenerator
