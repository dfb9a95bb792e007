package com.dranotix.tickets.eventlist

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Function object that lazily resolves the bridge through Koin when invoked.
 */
class PsdkBridgeLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> PSDKBridge? {
    override fun invoke(): PSDKBridge? {
        // Resolve from the component's own scope if it has one, otherwise from the root scope
        val scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
        // Throws rather than returning null if no matching definition exists, with the given
        // qualifier and optional parameters.
        return scope.get(PSDKBridge::class, qualifier, parameters)
    }
}
