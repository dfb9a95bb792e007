package com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.h49utils

/** Posted on the bus when the H49 content video with this uuid, at this adapter position, has played to its end. */
class CardH49VideoComplete(val uuid: String, val position: Int)
