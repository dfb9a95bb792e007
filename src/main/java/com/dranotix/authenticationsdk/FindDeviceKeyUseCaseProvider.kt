/*
 * Resolves a FindDeviceKeyUseCase from Koin when invoked; the provider keeps only the component,
 * qualifier and parameters, so no lookup happens at construction.
 */
package com.dranotix.authenticationsdk

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.FindDeviceKeyUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Internal provider for the FindDeviceKeyUseCase.
 *
 * This provider is responsible for resolving the FindDeviceKeyUseCase instance from the Koin DI container.
 *
 */
internal class FindDeviceKeyUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<FindDeviceKeyUseCase> {
    override fun invoke(): FindDeviceKeyUseCase {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // A null qualifier and null parameters request the default, unqualified definition with no
        // arguments; if Koin holds no matching definition, get throws instead of returning null.
        return scope.get<FindDeviceKeyUseCase>(
            clazz = FindDeviceKeyUseCase::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
