/*
 * Looks up AccountSwitchPresenter in the given component's Koin scope each time it is invoked,
 * passing through the optional qualifier and parameters.
 */
package com.dranotix.tickets.eventlist

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Injector function for property AccountSwitchPresenter by inject(), defined from optional inject(qualifier, parameters)
class AccountSwitchPresenterInjector(
    val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AccountSwitchPresenter> {
    /**
     * Every call does a new lookup. Whether it returns a new instance depends on how Koin declares
     * the presenter.
     */
    override operator fun invoke(): AccountSwitchPresenter =
        thisInject.getKoinScope().get(qualifier = qualifier, parameters = parameters)
}
