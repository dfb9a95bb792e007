/*
 * Looks up a SignDeviceUseCase in Koin each time it is invoked, using the same stored qualifier
 * and parameters for every lookup.
 */
package com.dranotix.authenticationsdk

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Internal provider for the SignDeviceUseCase.
 *
 * This provider is responsible for resolving the SignDeviceUseCase instance from the Koin DI container.
 *
 */
internal class SignDeviceUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<SignDeviceUseCase> {
    override fun invoke(): SignDeviceUseCase {
        // The scope is picked per call: a KoinScopeComponent supplies its own scope, so the result
        // follows that scope's lifetime, while a plain KoinComponent reads from the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<SignDeviceUseCase>(
            clazz = SignDeviceUseCase::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
