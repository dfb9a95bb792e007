package com.dranotix.authenticationsdk

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Internal provider for the AttestDeviceKeyUseCase.
 *
 * This provider is responsible for resolving the AttestDeviceKeyUseCase instance from the Koin DI container.
 *
 * @property component The Koin component responsible for resolving dependencies.
 * @property qualifier The qualifier for dependency resolution. Can be null.
 * @property parameters The parameter definition for dependency resolution. Can be null.
 */
internal class AttestDeviceKeyUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AttestDeviceKeyUseCase> {
    /**
     * Invoked lazily by callers; nothing is cached here, so repeated calls re-run resolution and
     * honour factory or single semantics of the definition.
     */
    override fun invoke(): AttestDeviceKeyUseCase {
        // Choosing the component's own scope when it has one is what makes scope-bound overrides
        // of this use case take effect; otherwise only root definitions are found.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<AttestDeviceKeyUseCase>(
            clazz = AttestDeviceKeyUseCase::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
