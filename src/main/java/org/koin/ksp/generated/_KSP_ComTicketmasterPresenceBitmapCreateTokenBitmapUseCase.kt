/*
 * An empty class that only carries a Koin MetaDefinition for CreateTokenBitmapUseCase, which lists
 * no bound types and no dependencies.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.presence.bitmap.CreateTokenBitmapUseCase"
)
class _KSP_ComTicketmasterPresenceBitmapCreateTokenBitmapUseCase
