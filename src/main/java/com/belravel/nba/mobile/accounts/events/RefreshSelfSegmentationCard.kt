package com.belravel.nba.mobile.accounts.events

/** The answers of the self-segmentation question with this id changed; its cards redraw. */
data class RefreshSelfSegmentationCard(val id: String?)
