package com.belravel.nba.mobile.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.belravel.common.android.model.ShareData

/**
 * The share button of cards and media rows: once given an item, a tap shares the item's share text
 * (or headline) and link through the system share sheet. A holder may set its own click action instead.
 */
open class YCShareButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var shareData: ShareData? = null
        private set
    var resourceMajor: String? = null
        private set
    var resourceMinor: String? = null
        private set

    init {
        setOnClickListener { share() }
    }

    fun setShareData(data: ShareData?, resourceMajor: String?, resourceMinor: String?) {
        shareData = data
        this.resourceMajor = resourceMajor
        this.resourceMinor = resourceMinor
    }

    /** Opens the share sheet for the item; does nothing before an item is set. */
    fun share() {
        val data = shareData ?: return
        val social = data.social
        val text = listOfNotNull(social?.text?.takeIf { it.isNotBlank() } ?: data.headline, social?.url)
            .filter { it.isNotBlank() }.joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, data.headline).putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, null)
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
