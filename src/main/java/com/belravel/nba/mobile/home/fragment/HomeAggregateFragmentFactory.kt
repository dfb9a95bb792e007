package com.belravel.nba.mobile.home.fragment

import androidx.fragment.app.Fragment

/** Lets the application choose the fragment of the home tabs that mix media and cards. */
interface HomeAggregateFragmentFactory {
    fun instantiateFragment(mediaPath: String, cardPath: String): Fragment
}
