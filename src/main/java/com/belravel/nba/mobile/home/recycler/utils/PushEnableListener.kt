/*
 * Extends the logging push listener: each callback first logs through the parent, then posts a
 * restyle of the form field's action icon to the view's message queue, so the icon changes on the
 * view's thread.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.view.View

import com.belravel.nba.mobile.c2dm.BetterC2DMManager
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.infogate.data.InfoGateFieldData

/** After a push opt-in from the form's push field, shows the field as on (or off, on failure). */
class PushEnableListener(
    private val layoutInflater: CardSSOFormH16LayoutInflater,
    private val field: InfoGateFieldData,
    private val view: View,
    private val style: Style
) : PushRegistrationListener() {

    /**
     * The icon follows BetterC2DMManager.isRegistered() as read when the posted task runs, not
     * simply the fact that success was reported.
     */
    override fun onRegistrationSuccess(code: BetterC2DMManager.C2DMCode?) {
        super.onRegistrationSuccess(code)
        view.post { layoutInflater.updateActionIconStyle(field, view, style, BetterC2DMManager.isRegistered()) }
    }

    override fun onRegistrationError(code: BetterC2DMManager.C2DMCode?) {
        super.onRegistrationError(code)
        view.post { layoutInflater.updateActionIconStyle(field, view, style, false) }
    }
}
