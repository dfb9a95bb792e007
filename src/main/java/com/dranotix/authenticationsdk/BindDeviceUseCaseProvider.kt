/*
 * Resolves a BindDeviceUseCase from Koin on demand, acting as a no-argument function so callers
 * can hold the provider and look the use case up only when they invoke it.
 */
package com.dranotix.authenticationsdk

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Internal provider for the BindDeviceUseCase.
 *
 * This provider is responsible for resolving the BindDeviceUseCase instance from the Koin DI container.
 */
internal class BindDeviceUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<BindDeviceUseCase> {
    override fun invoke(): BindDeviceUseCase {
        // A scoped component resolves from its own scope, while any other component falls back to
        // the root scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<BindDeviceUseCase>(
            clazz = BindDeviceUseCase::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
