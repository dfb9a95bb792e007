package com.belravel.nba.mobile.home.cards

/** Which card asked for the categories editor. */
enum class RedesignCardsListPopupType { F6, F6B, F43, F65 }
