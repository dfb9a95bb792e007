/*
 * Reads the offer from the intent and binds it to the data-bound layout. Code then fills what the
 * binding leaves: the first code's expiry and terms, at most one code view chosen by the code's
 * type, and one button per offer button. Each button sends its link to YCUrlResolver.
 */
package com.belravel.nba.mobile.promotions

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.promotions.model.promotion.Code
import com.belravel.nba.mobile.promotions.model.promotion.Promotion
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.PromotionsOfferDetailPageBinding
import com.squareup.picasso.Picasso

/**
 * The detail page of one offer, opened from the offer card with the offer as its extra: its image, title, sponsor and
 * description (bound by the page's binding), then its first code (text, QR or image) with its expiry, the landing
 * text, and its buttons, each opening its link.
 */
class PromotionsOfferDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page: PromotionsOfferDetailPageBinding = DataBindingUtil.setContentView(this, R.layout.promotions_offer_detail_page)
        // Without a Promotion extra the activity returns here, leaving the layout empty and the
        // activity open.
        val offer = intent.getSerializableExtra(EXTRA_OFFER) as? Promotion ?: return
        title = offer.title
        page.promotion = offer
        page.promotionOfferTitle.text = offer.title
        // Only the first code is used; an offer with no codes leaves code null and every code view
        // hidden.
        val code = offer.codes.firstOrNull()
        page.promotionOfferExpiration.text = code?.getOfferExpireText(this).orEmpty()
        // The offer's own landing subtitle wins, the code's is the fallback, and null clears the
        // text.
        page.promotionOfferTerms.text = offer.landingSubtitle ?: code?.landingSubtitle
        // Both code views start hidden, so only the branch that matches the type shows one; a
        // blank text code or a null QR bitmap shows neither.
        page.promotionsOfferTextCodeContainer.hide()
        page.promotionOfferCode.hide()
        when (code?.getPromotionsCodeType()) {
            Code.CodeType.TEXT -> if (!code.textCode.isNullOrBlank()) {
                page.promotionsOfferTextCode.text = code.textCode
                page.promotionsOfferTextCodeContainer.show()
            }
            // The QR bitmap is made at 200 by 200.
            Code.CodeType.QR -> UiUtils.getQRCodeBitmap(code.qrCode, 200, 200)?.let {
                page.promotionOfferCode.setImageBitmap(it)
                page.promotionOfferCode.show()
            }
            Code.CodeType.IMAGE -> if (code.imageUrl.isNotBlank()) {
                // The URL is trimmed before loading; Picasso fills the view in the background
                // while the view is shown at once.
                Picasso.get().load(code.imageUrl.trim()).into(page.promotionOfferCode)
                page.promotionOfferCode.show()
            }
            null -> {}
        }
        // Buttons are added to the container in list order, and each click resolves its link with
        // this activity.
        offer.buttons.forEach { button ->
            page.promotionOfferButtonContainer.addView(AppCompatButton(this).apply {
                text = button.label
                setOnClickListener { YCUrlResolver.get().resolveUrl(button.link, this@PromotionsOfferDetailActivity) }
            })
        }
    }

    companion object {
        const val EXTRA_OFFER = "promotions offer detail activity param offer"
    }
}
