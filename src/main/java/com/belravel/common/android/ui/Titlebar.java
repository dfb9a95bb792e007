package com.belravel.common.android.ui;

/** The screens' title bar, as screens with segmented title-bar buttons name its sides. */
public class Titlebar {

    /** A side of the title bar's segmented buttons. */
    public enum Position {
        LEFT, RIGHT
    }
}
