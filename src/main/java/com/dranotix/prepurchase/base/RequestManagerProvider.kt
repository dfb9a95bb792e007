/*
 * Resolves a Glide RequestManager from the given component's Koin scope on each call, passing the
 * optional qualifier and parameters, exposed as a no-argument function type.
 */
package com.dranotix.prepurchase.base

import android.content.ComponentCallbacks

import com.bumptech.glide.RequestManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class RequestManagerProvider(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> RequestManager  {
    override operator fun invoke(): RequestManager =
        thisInject.getKoinScope().get<RequestManager>(qualifier, parameters)
}
