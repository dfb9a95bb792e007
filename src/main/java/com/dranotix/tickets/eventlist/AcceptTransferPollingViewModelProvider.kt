/*
 * Supplies an AcceptTransferPollingViewModel for a fragment on each call. It takes the store owner
 * from the owner producer, picks the creation extras, and hands both, with the fragment's Koin
 * scope, to Koin's resolveViewModel.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

// Resolves AcceptTransferPollingViewModel through the fragment's Koin scope
class AcceptTransferPollingViewModelProvider(
    val thisViewModel: Fragment,
    val qualifier: Qualifier?,
    val ownerProducer: () -> ViewModelStoreOwner,
    val extrasProducer: (() -> CreationExtras)?,
    val parameters: (() -> ParametersHolder)?
) : Function0<AcceptTransferPollingViewModel> {

    override fun invoke(): AcceptTransferPollingViewModel {
        val owner = ownerProducer()
        val state = owner.viewModelStore

        // The producer's extras win. Without a producer, the fragment's own default extras are
        // used, not the store owner's.
        val extras = extrasProducer?.invoke()
            ?: thisViewModel.defaultViewModelCreationExtras
        val scope =
            thisViewModel.getKoinScope()
        // The null key leaves the store key to Koin's default for this class and qualifier.
        return resolveViewModel(
            AcceptTransferPollingViewModel::class,
            state,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
