/*
 * Stacks the barcode image, subtitle, error text and refresh button vertically and switches
 * between two modes: showBitmap hides the error views and shows the barcode, and showError does
 * the reverse. The flag set by toggleQrCodeAnimation is kept and applied again on each showBitmap.
 * The animation therefore runs only while the flag is on and the current barcode type is QrCode.
 */
package com.dranotix.presence

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Shows the entry barcode with its subtitle, or an error with a refresh button.
 */
class SecureEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The child views are public properties, so callers can restyle them directly.
     */
    val barcodeView = QrCodeView(context)
    val subtitleView = TextView(context)
    val errorView = TextView(context)
    val refreshButton = Button(context).apply { setText(R.string.se_sdk_refresh) }

    /**
     * Remembers the request, because the barcode type may not be known yet when it is toggled.
     */
    private var qrCodeAnimationEnabled = false

    /**
     * Null until the first showBitmap; showError keeps the last type.
     */
    var barcodeType: BarcodeType? = null
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The order of this list is the top-to-bottom order on screen.
        listOf(barcodeView, subtitleView, errorView, refreshButton).forEach { addView(it) }
        subtitleView.gravity = Gravity.CENTER
        errorView.gravity = Gravity.CENTER
        errorView.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.se_sdk_error_icon_padding)
        // Starts in barcode mode with the error views gone.
        showErrorViews(false)
    }

    fun toggleQrCodeAnimation(enabled: Boolean) {
        qrCodeAnimationEnabled = enabled
        // barcodeType is null before any bitmap is shown, so enabling here has no effect until
        // showBitmap applies the stored flag.
        barcodeView.setAnimationEnabled(enabled && barcodeType is BarcodeType.QrCode)
    }

    fun showBitmap(bitmap: Bitmap, barcodeType: BarcodeType, subtitleText: String?) {
        this.barcodeType = barcodeType
        showErrorViews(false)
        barcodeView.setImageBitmap(bitmap)
        barcodeView.visibility = View.VISIBLE
        subtitleView.text = subtitleText
        // A null or empty subtitle is set to GONE rather than shown empty, so it takes no space.
        subtitleView.visibility = if (subtitleText.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Applied again for each new barcode, so switching from a QR code to another type stops
        // the animation.
        barcodeView.setAnimationEnabled(qrCodeAnimationEnabled && barcodeType is BarcodeType.QrCode)
    }

    fun showError(errorText: String, icon: Drawable?) {
        // Clears the image, so a barcode shows again only after another showBitmap.
        barcodeView.setImageDrawable(null)
        barcodeView.visibility = View.GONE
        subtitleView.visibility = View.GONE
        errorView.text = errorText
        // Places the icon above the text; a null icon shows none.
        errorView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        showErrorViews(true)
    }

    fun setRefreshClickListener(listener: () -> Unit) {
        // Each call replaces the previous click listener.
        refreshButton.setOnClickListener { listener() }
    }

    private fun showErrorViews(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        errorView.visibility = visibility
        refreshButton.visibility = visibility
    }
}
