package com.belravel.nba.mobile.home.cards

import com.belravel.common.android.model.DynamicTitleBarData

/** A screen holding a card list whose title bar follows the list's feed style. */
interface CardListFragmentHost {
    fun applyTitlebarStyling(backgroundColor: Int, tintColor: Int, showTitlebar: Boolean, data: DynamicTitleBarData?, style: Style?)
}
