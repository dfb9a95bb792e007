package com.belravel.nba.mobile.home.recycler.adsviewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.belravel.common.android.ads.AdsData
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R
import com.bumptech.glide.Glide

/**
 * An inline ad between feed cards (the card's only item is the ad): its image, which opens the ad's
 * link. Ads served only as ad-server banners (no image) are not drawn: no ad SDK is in this build.
 */
class CardAdG1ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val adImage: ImageView = itemView.findViewById(R.id.ad_image)
    private val adViewContainer: LinearLayout = itemView.findViewById(R.id.ad_view_container)

    override fun bind(card: ShadowCard) {
        val ad = (card.data as? List<*>)?.firstOrNull() as? AdsData.Ad
        if (ad == null) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        setAnalyticsAttributes(cardView.major, cardView.minor, ad.id)

        if (!ad.image_url.isNullOrEmpty()) {
            adViewContainer.visibility = View.GONE
            adImage.visibility = View.VISIBLE
            Glide.with(adImage.context).load(ad.image_url).into(adImage)
            setCardOnClickAction {
                if (!ad.clickthrough_url.isNullOrEmpty()) YCUrlResolver.get().resolveUrl(ad.clickthrough_url, context)
            }
        } else {
            itemView.visibility = View.GONE
            return
        }
        updateStyling(card.style)
    }
}
