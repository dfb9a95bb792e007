package com.belravel.common.android.bus.events

import android.content.Intent

/** An image the user picked or took: imageData carries it, fragmentRef is the screen that asked for it. */
class UserSelectedImageEvent(val imageData: Intent?, val fragmentRef: Any?)
