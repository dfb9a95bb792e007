package com.belravel.nba.mobile.accounts.events

/** Posted on the RxBus when the user signs in (true) or the sign-on state otherwise changes. */
class UserSSOEvent(val loggedIn: Boolean)
