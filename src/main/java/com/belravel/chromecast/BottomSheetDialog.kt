/*
 * Shows a vertical list of icon-and-text rows in a Material bottom sheet; build stores the items
 * and onCreateView turns each one into a tappable row.
 */
package com.belravel.chromecast

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso

/**
 * Bottom sheet that lists items (icon and text); a click runs the item's listener and closes the sheet.
 */
class BottomSheetDialog : BottomSheetDialogFragment() {

    class ListItem(val icon: Uri?, val text: String, val onClick: View.OnClickListener) {
        /**
         * Turns a drawable id into an android.resource URI of this package so Picasso can load it
         * like any other icon.
         */
        constructor(context: Context, @DrawableRes iconRes: Int, text: String, onClick: View.OnClickListener) :
            this(Uri.parse("android.resource://${context.packageName}/$iconRes"), text, onClick)
    }

    private var items: List<ListItem> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        // 16 dp in pixels, used as row padding and as half the icon side: at density 2.0 it is 32
        // px and the icon is 64 px square.
        val pad = (16 * ctx.resources.displayMetrics.density).toInt()
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            items.forEach { item ->
                addView(LinearLayout(ctx).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(pad, pad, pad, pad)
                    // A null icon leaves the ImageView empty, but it still takes its space, so the
                    // texts stay aligned.
                    addView(ImageView(ctx).also { iv -> item.icon?.let { Picasso.get().load(it).into(iv) } },
                        LinearLayout.LayoutParams(pad * 2, pad * 2))
                    addView(TextView(ctx).apply { text = item.text; setPadding(pad, 0, 0, 0) })
                    // The item's listener runs before dismiss, while the sheet is still shown.
                    setOnClickListener { v -> item.onClick.onClick(v); dismiss() }
                })
            }
        }
    }

    companion object {
        fun build(context: Context, items: List<ListItem>): BottomSheetDialog =
            BottomSheetDialog().also { it.items = items }
    }
}
