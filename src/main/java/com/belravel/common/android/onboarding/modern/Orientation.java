package com.belravel.common.android.onboarding.modern;

/** How a modern onboarding page lays out its buttons ("buttonOrientation"). */
public enum Orientation {
    VERTICAL, HORIZONTAL
}
