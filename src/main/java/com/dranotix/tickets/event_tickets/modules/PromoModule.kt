package com.dranotix.tickets.event_tickets.modules

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.util.SimpleWebView

/**
 * A CMS promotion under the tickets: its image, and a button that opens its page (outside the app when the
 * promotion asks for the external browser, else in the SDK's web view).
 */
class PromoModule(private val entity: PromoModuleEntity) {

    fun build(context: Context): View {
        val module = ModuleBase(context)
        val imageUrl = entity.imageURL ?: entity.imageURLs?.firstOrNull()?.url
        imageUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            val header = module.setHeader(R.layout.tickets_venue_concession_image)
            header.findViewById<View>(R.id.tickets_tv_merch)?.visibility = View.GONE
            header.findViewById<View>(R.id.tickets_tv_experiences)?.visibility = View.GONE
            header.findViewById<ImageView>(R.id.tickets_iv_venue_consession)?.let { Picasso.get().load(url).into(it) }
        }
        val promoUrl = entity.promoURL ?: entity.promoURLs?.firstOrNull()?.url
        if (!promoUrl.isNullOrEmpty()) {
            module.setLeftButtonText(entity.buttonTitle ?: entity.buttonTitles?.firstOrNull()?.title ?: entity.promoName)
            module.setLeftClickListener {
                val intent = if (entity.openInExternalBrowser) {
                    Intent(Intent.ACTION_VIEW, Uri.parse(promoUrl))
                } else {
                    Intent(context, SimpleWebView::class.java)
                        .putExtra(SimpleWebView.PARAM_URL, promoUrl)
                        .putExtra(SimpleWebView.PARAM_TITLE, entity.promoName)
                }
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        return module
    }
}
