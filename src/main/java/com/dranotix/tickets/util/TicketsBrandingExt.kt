package com.dranotix.tickets.util

import android.view.View
import androidx.appcompat.widget.Toolbar

/**
 * Paints a tickets screen's part in the host's branding: a toolbar in the header colour, any other view
 * in the background colour.
 */
fun View.setTicketsBrandingColor() {
    setBackgroundColor(
        if (this is Toolbar) TMTicketsBrandingColor.getHeaderColor(context)
        else TMTicketsBrandingColor.getBackgroundColor(context)
    )
}
