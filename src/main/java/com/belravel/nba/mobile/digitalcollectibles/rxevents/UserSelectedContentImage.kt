package com.belravel.nba.mobile.digitalcollectibles.rxevents

import android.content.Intent

/** A photo or video the fan picked for a collectible: imageData carries it, fragmentRef is the screen that asked for it. */
class UserSelectedContentImage(val imageData: Intent, val fragmentRef: Any?)
