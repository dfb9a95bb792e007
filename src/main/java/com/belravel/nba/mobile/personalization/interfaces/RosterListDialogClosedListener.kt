package com.belravel.nba.mobile.personalization.interfaces

import android.content.DialogInterface

/** A screen that wants to know when the favorite-players roster dialog closes. */
interface RosterListDialogClosedListener {
    fun handleDialogClose(dialog: DialogInterface)
}
