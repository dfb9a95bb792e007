package com.belravel.common.android.ui.recycler;

import android.view.View;

/** A row with a share button; the list sets what a tap on it does. */
public interface ShareButtonClick {
    void addOnShareClickListener(View.OnClickListener listener);
}
