/*
 * Records SecureEntryViewModel for Koin with four dependencies, each written as the parameter
 * name, a colon, then the fully qualified type.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * The createTokenBitmapUseCase entry is met by CreateTokenBitmapUseCase, itself recorded as a
 * definition with no dependencies.
 */
@MetaDefinition(
    value = "com.dranotix.presence.SecureEntryViewModel",
    dependencies = ["signDeviceKeyUseCase:com.dranotix.presence.signing.domain.SignDeviceKeyUseCase",
"createRetMetadataUseCase:com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase",
"convertRetMetadataToProtobufUseCase:com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase",
"createTokenBitmapUseCase:com.dranotix.presence.bitmap.CreateTokenBitmapUseCase"]
)
class _KSP_ComTicketmasterPresenceSecureEntryViewModel
