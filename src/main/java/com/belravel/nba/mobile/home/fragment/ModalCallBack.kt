package com.belravel.nba.mobile.home.fragment

import android.view.View

/**
 * A modal sheet whose content (a web page, a card list) sets its title and shows snackbars in it; with
 * dismissOnNavigation it closes when the user navigates away from it.
 */
interface ModalCallBack {
    val dismissOnNavigation: Boolean

    fun setModalTitle(title: String?)

    fun getSnackBarRootView(top: Boolean): View?
}
