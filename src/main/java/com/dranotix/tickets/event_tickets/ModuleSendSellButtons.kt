/*
 * Builds a row of ticket action buttons (send, sell, experience, more options, orders) from an
 * inflated layout and lets a host screen show, hide, enable and theme them. Each constructor
 * inflates the layout, but the view fields are bound only in setViews, so setViews must run before
 * any other method here or the lateinit fields throw. Clicks go two ways: send and orders call the
 * lambdas passed in, while sell, experience and more options call the presenter. Send and sell
 * each have a progress bar that takes the place of the label while an action loads.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton
import com.dranotix.tickets.R
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsThemeUtil

class ModuleSendSellButtons : LinearLayout {
    /**
     * Each action has a FrameLayout wrapper and a MaterialButton inside it; the display* methods
     * toggle the wrapper, the other setters act on the button itself.
     */
    private lateinit var flSendTicketsWrapper: FrameLayout
    private lateinit var btnSendTickets: MaterialButton

    private lateinit var flSellTicketsWrapper: FrameLayout
    private lateinit var btnSellTickets: MaterialButton

    private lateinit var flExperienceWrapper: FrameLayout
    private lateinit var btnExperience: MaterialButton

    private lateinit var flMoreOptionsWrapper: FrameLayout
    private lateinit var btnMoreOptions: MaterialButton

    private lateinit var flOrdersWrapper: FrameLayout
    private lateinit var btnOrders: MaterialButton

    private lateinit var btnSendProgress: ProgressBar
    private lateinit var btnSellProgress: ProgressBar

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Called from every constructor; it attaches the layout's children to this view, but none of
     * the fields below point at them until setViews runs.
     */
    fun init() {
        inflate(context, R.layout.tickets_action_buttons_events, this)
    }

    /**
     * Call once after construction, before any setter. It looks up each view, wires its click
     * target, then themes all five buttons and tints both progress bars.
     */
    fun setViews(
        presenter: TmxTicketsPagerContract.Presenter,
        onTransferTicketsClick: () -> Unit,
        onOrdersTapped: () -> Unit
    ) {
        flSendTicketsWrapper = findViewById(R.id.tickets_fl_send_tickets_wrapper)
        btnSendTickets = findViewById(R.id.tickets_btn_send_tickets)
        btnSendTickets.setOnClickListener {
            onTransferTicketsClick()
        }

        btnSendProgress = findViewById(R.id.tickets_btn_send_progress)
        flSellTicketsWrapper = findViewById(R.id.tickets_fl_sell_tickets_wrapper)
        btnSellTickets = findViewById(R.id.tickets_btn_sell_tickets)

        btnSellTickets.setOnClickListener {
            presenter.handleSell()
        }

        btnSellProgress = findViewById(R.id.tickets_btn_sell_progress)
        flExperienceWrapper = findViewById(R.id.tickets_fl_experience_wrapper)
        btnExperience = findViewById(R.id.tickets_btn_experience)
        btnExperience.setOnClickListener {
            presenter.experienceBtnClick()
        }
        flMoreOptionsWrapper = findViewById(R.id.tickets_fl_more_options_wrapper)
        btnMoreOptions = findViewById(R.id.tickets_btn_more_options)
        btnMoreOptions.setOnClickListener {
            presenter.onMoreOptionsTapped()
        }
        flOrdersWrapper = findViewById(R.id.tickets_fl_orders_wrapper)
        btnOrders = findViewById(R.id.tickets_btn_orders)
        btnOrders.setOnClickListener {
            onOrdersTapped()
        }

        // Must come after every lookup above, because it reads all five lateinit buttons.
        setButtonTheme(
            btnSendTickets,
            btnSellTickets,
            btnExperience,
            btnMoreOptions,
            btnOrders
        )
        tintProgressIndicators()
    }

    /**
     * While loading, the label is cleared so only the spinner shows. On false the string resource
     * is restored, which replaces any other text set on the button.
     */
    fun setTransferButtonProgress(isLoading: Boolean) {
        if (isLoading) {
            btnSendTickets.text = ""
        } else {
            btnSendTickets.setText(R.string.tickets_send_tickets)
        }
        btnSendProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun setResaleButtonProgress(isLoading: Boolean) {
        if (isLoading) {
            btnSellTickets.text = ""
        } else {
            btnSellTickets.setText(R.string.tickets_sell_tickets)
        }
        btnSellProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun setSendTicketsState(enableBtn: Boolean) {
        btnSendTickets.isEnabled = enableBtn
    }

    fun setSellButtonState(enableBtn: Boolean) {
        btnSellTickets.isEnabled = enableBtn
    }

    fun setSendButtonVisibility(visibility: Boolean) {
        // Any false gives GONE, which also frees the button's space in the row, unlike INVISIBLE.
        btnSendTickets.visibility = if (visibility != true) View.GONE else View.VISIBLE
    }

    fun setSellButtonVisibility(visibility: Boolean) {
        btnSellTickets.visibility = if (visibility != true) View.GONE else View.VISIBLE
    }

    fun setExperienceButtonState(enableBtn: Boolean) {
        btnExperience.isEnabled = enableBtn
    }

    fun setMoreOptionsButtonState(enableBtn: Boolean) {
        btnMoreOptions.isEnabled = enableBtn
    }

    fun setOrdersButtonState(enableBtn: Boolean) {
        btnOrders.isEnabled = enableBtn
    }

    /**
     * Hiding the wrapper hides the send button whatever setSendButtonVisibility last set, because
     * the wrapper contains it.
     */
    fun displaySendActionButton(displaySendBtn: Boolean) {
        flSendTicketsWrapper.visibility = if (displaySendBtn) View.VISIBLE else View.GONE
    }

    fun displaySellActionButton(displaySellBtn: Boolean) {
        flSellTicketsWrapper.visibility = if (displaySellBtn) View.VISIBLE else View.GONE
    }

    fun displayExperienceActionButton(displayExperienceBtn: Boolean) {
        flExperienceWrapper.visibility = if (displayExperienceBtn) View.VISIBLE else View.GONE
    }

    fun displayMoreOptionsButton(displayMoreOptionsBtn: Boolean) {
        flMoreOptionsWrapper.visibility = if (displayMoreOptionsBtn) View.VISIBLE else View.GONE
    }

    fun displayOrdersButton(displayOrdersBtn: Boolean) {
        flOrdersWrapper.visibility = if (displayOrdersBtn) View.VISIBLE else View.GONE
    }

    /**
     * Writes the button's screen x into screenPos[0] and y into screenPos[1], so the caller's
     * array needs at least two elements.
     */
    fun getSendBtnLocationOnScreen(screenPos: IntArray) {
        btnSendTickets.getLocationOnScreen(screenPos)
    }

    fun getSendTicketsButton(): Button = btnSendTickets

    private fun setButtonTheme(vararg buttons: Button) {
        // Index 0 is the enabled tint (branding color); index 1 holds the theme color only until
        // it is read as the text color.
        val colors = intArrayOf(
            TMTicketsBrandingColor.getBrandingOrTMColor(context),
            TMTicketsThemeUtil.getTheme(context).color
        )
        // Must be read before the next line overwrites colors[1]; with the order swapped, the text
        // would take the half-alpha branding color.
        val textColor = colors[1]
        // Disabled state uses the branding color at half alpha
        colors[1] = CommonUtils.getColorWithAlpha(colors[0], 0.5f)

        // States are matched in order: an enabled button takes colors[0], and any other button
        // falls through to the second entry, colors[1].
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )

        val buttonStates = ColorStateList(states, colors)

        buttons.forEach {
            it.backgroundTintList = buttonStates
            it.setTextColor(textColor)
        }
    }

    private fun tintProgressIndicators() {
        val theme = TMTicketsThemeUtil.getTheme(context)
        btnSendProgress.progressTintList = ColorStateList.valueOf(theme.color)
        btnSellProgress.progressTintList = ColorStateList.valueOf(theme.color)
    }

    /**
     * Only builds and returns the Intent for eventId; launching it is left to the caller.
     */
    fun startTransfer(eventId: String, transferSellHandler: TransferSellHandler): Intent {
        return transferSellHandler.transfer(eventId)
    }

    fun startResale(eventId: String, transferSellHandler: TransferSellHandler): Intent {
        return transferSellHandler.sell(eventId)
    }

    /**
     * Replaces the presenter.handleSell listener set in setViews, so it must run after setViews.
     * It enables the button once, and a later setSellButtonState(false) can still turn it off.
     */
    fun setupSellForSeatgeek(clickListener: OnClickListener) {
        btnSellTickets.isEnabled = true
        btnSellTickets.setOnClickListener(clickListener)
    }

}
