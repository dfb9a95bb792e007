/*
 * Builds a three-button tickets module for one event, with send, sell and orders buttons. build
 * sets the button labels on a ModuleBase, applies the caller's ButtonsState entries, then wires
 * each button. The send button opens an orders dialog limited to transfer-eligible orders. It then
 * launches the Intent that the transfer handler returns for the chosen order id. The sell and
 * orders buttons use OrdersButtonHandler listeners over resale-eligible orders and all orders, and
 * share the same activity result launcher.
 */
package com.dranotix.tickets

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.OrderData
import com.dranotix.tickets.event_tickets.OrdersButtonHandler
import com.dranotix.tickets.event_tickets.TransferSellOrderHandler
import com.dranotix.tickets.event_tickets.filterByResaleEligible
import com.dranotix.tickets.event_tickets.filterByTransferEligible
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CommonUtils

class TransferSellOrderButtonsModule(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val globalEventId: String,
    private val uniqueId: String,
    private val orderDataList: List<OrderData>,
    private val transferSellOrderHandler: TransferSellOrderHandler,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    private val isGlobal: Boolean,
    private val configManager: ConfigManager,
    private vararg val buttonsState: ButtonsState
) {
    /**
     * First created during build, when the sell listener is requested.
     */
    private val ordersButtonHandler: OrdersButtonHandler by lazy {
        OrdersButtonHandler(context, fragmentManager, configManager, intentActivityResultLauncher)
    }

    fun build(): ModuleBase {
        val module = ModuleBase(context).apply {
            leftButtonText = this.context.getString(R.string.tickets_send_tickets)
            middleButtonText = this.context.getString(R.string.tickets_sell_tickets)
            rightButtonText = this.context.getString(R.string.tickets_orders)
            setButtonsVisibilityState()
            setModuleLeftListener {
                intentActivityResultLauncher.launch(
                    transferSellOrderHandler.transfer(
                        this.context,
                        globalEventId,
                        uniqueId,
                        it,
                        configManager
                    )
                )
            }
            // Only resale-eligible orders; the let wraps the returned listener so the module's
            // ExtraData argument is dropped and secondButton is passed on every click.
            middleClickListener = ordersButtonHandler.getOrdersClickListener(
                transferSellOrderHandler,
                orderDataList.filterByResaleEligible(),
                globalEventId,
                isGlobal
            ).let { listener -> { _: ModuleBase.ExtraData -> listener(secondButton) } }
            // Same adapter as the sell button, but over the unfiltered order list and passing
            // thirdButton.
            rightClickListener = ordersButtonHandler.getOrdersClickListener(
                transferSellOrderHandler,
                orderDataList,
                globalEventId,
                isGlobal
            ).let { listener -> { _: ModuleBase.ExtraData -> listener(thirdButton) } }
        }

        return module
    }

    data class ButtonsState(
        val buttonType: ButtonType,
        val visibilityType: VisibilityType
    ) {
        enum class ButtonType {
            TRANSFER, SELL, ORDER
        }

        enum class VisibilityType {
            VISIBLE, HIDDEN, DISABLED
        }
    }

    private fun ModuleBase.setButtonsVisibilityState() {
        // Entries are applied in the given order, so a repeated button type gets every entry, last
        // one last; for example VISIBLE then HIDDEN leaves that button GONE.
        buttonsState.forEach { buttonState ->
            val button = when (buttonState.buttonType) {
                ButtonsState.ButtonType.TRANSFER -> findViewById<View>(R.id.tickets_module_btn1)
                ButtonsState.ButtonType.SELL -> findViewById<View>(R.id.tickets_module_btn2)
                ButtonsState.ButtonType.ORDER -> findViewById<View>(R.id.tickets_module_btn3)
            }
            when (buttonState.visibilityType) {
                ButtonsState.VisibilityType.VISIBLE -> button.visibility = View.VISIBLE
                // GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
                ButtonsState.VisibilityType.HIDDEN -> button.visibility = View.GONE
                ButtonsState.VisibilityType.DISABLED ->
                    CommonUtils.setDisabled(button)
            }

        }
    }

    /**
     * listener receives the order id chosen in the dialog; the dialog's second callback value is
     * ignored.
     */
    private fun ModuleBase.setModuleLeftListener(
        listener: (String) -> Unit
    ) {
        setLeftClickListener {
            ordersButtonHandler.showOrdersDialog(
                orderDataList.filterByTransferEligible()
            ) { orderId, _ ->
                this@TransferSellOrderButtonsModule.context.isDeviceConnected {
                    listener(orderId)
                }
            }
        }
    }
}
