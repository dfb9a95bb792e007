package com.belravel.nba.mobile.home.fragment

import androidx.fragment.app.Fragment

/** Lets the application choose the fragment of the home media tabs. */
interface HomeMediaFragmentFactory {
    fun instantiateFragment(path: String): Fragment
}
