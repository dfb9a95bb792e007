package com.belravel.nba.mobile.promotions

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belravel.nba.mobile.promotions.model.promotion.Promotion
import com.belravel.nba.mobileapp.R

/** The detail page of one offer, opened from the offer card with the offer as its extra. */
class PromotionsOfferDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.promotions_offer_detail_page)
        title = (intent.getSerializableExtra(EXTRA_OFFER) as? Promotion)?.title
    }

    companion object {
        const val EXTRA_OFFER = "promotions offer detail activity param offer"
    }
}
