package com.belravel.nba.mobile.home.cards

/** A modal sheet holding a card list, styled from the list's feed. */
interface ModalCardsFragmentHost {
    fun applyModalSheetStyle(titleBackgroundColor: Int, titleTextColor: Int, cardBackgroundColor: Int, showTitlebar: Boolean)
}
