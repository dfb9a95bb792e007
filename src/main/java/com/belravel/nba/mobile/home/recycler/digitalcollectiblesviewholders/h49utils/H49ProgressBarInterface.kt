package com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.h49utils

/** Shows and hides the H49 card's busy spinner while collectible content is uploaded or saved. */
interface H49ProgressBarInterface {
    fun showProgressBar()

    fun hideProgressBar()
}
