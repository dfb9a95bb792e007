package com.dranotix.tickets.transfer

import com.dranotix.tickets.network.TmxNetworkUtil

/**
 * The send button of the transfer dialog: the send-tickets page's form goes to the presenter, which
 * starts the transfer or shows why it cannot.
 */
internal suspend fun sendTicketsTransfer(view: TmxTransferDialogView, sendTicketsView: TmxSendTicketsView) {
    view.presenter.onTransferClicked(
        TmxNetworkUtil.isDeviceConnected(),
        sendTicketsView.isFormInputValid(),
        view.initiateTransferListener
    )
}

/**
 * Each transfer message id is shown by the dialog as a snackbar.
 */
internal fun transferToastMessageAction(view: TmxTransferDialogView): suspend (Int) -> Unit = { message ->
    view.showMessage(message)
}
