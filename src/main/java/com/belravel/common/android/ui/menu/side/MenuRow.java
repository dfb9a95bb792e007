package com.belravel.common.android.ui.menu.side;

/** Kinds of rows in a side menu list; a row's view is tagged with its kind's name. */
public class MenuRow {

    public enum RowType { IMAGE }
}
