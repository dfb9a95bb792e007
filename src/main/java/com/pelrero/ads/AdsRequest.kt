/*
 * Builds and submits one FreeWheel ad request for a media item on a given ad context, then hands
 * out that response's preroll slots one at a time. submitAdsRequest assembles the request from
 * resource-backed constants, the item's asset id and duration, and key-value pairs. After the
 * response arrives, playPreroll takes a snapshot of the preroll slots, and each call plays and
 * removes the next one. release stops those slots and disposes the context; AdsContext then
 * creates a new instance.
 */
package com.pelrero.ads

import android.content.Context
import android.util.Log
import com.pelrero.ads.MediaItemExtension.adsAssetId
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.model.MediaItem
import tv.freewheel.ad.interfaces.IAdContext
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.interfaces.ISlot
import tv.freewheel.ad.request.config.AdRequestConfiguration
import tv.freewheel.ad.request.config.KeyValueConfiguration
import tv.freewheel.ad.request.config.SiteSectionConfiguration
import tv.freewheel.ad.request.config.TemporalSlotConfiguration
import tv.freewheel.ad.request.config.VideoAssetConfiguration
import tv.freewheel.ad.request.config.utils.Size

class AdsRequest(var adsContext: IAdContext) {

    /**
     * Null until the first playPreroll call after a request; then holds the preroll slots not yet
     * played.
     */
    private var prerollSlots: ArrayList<ISlot>? = null

    internal fun setVideoState(it: IConstants.VideoState) {
        adsContext.setVideoState(it)
    }

    /**
     * Returns true when it started a slot; e.g. with two preroll slots, the first two calls play
     * them in order and the third returns false, letting AdsContext resume the content.
     */
    fun playPreroll(): Boolean {
        if (prerollSlots == null) {
            prerollSlots = ArrayList(adsContext.getSlotsByTimePositionClass(IConstants.TimePositionClass.PREROLL))
        }
        Log.e("FREEWHEEL", "play preroll: " + (prerollSlots?.joinToString { t:ISlot -> t.customId }))
        val slot = prerollSlots?.firstOrNull()
        if (slot != null) {
            prerollSlots?.remove(slot)
            slot.play()
            return true
        }
        return false
    }

    /**
     * Asset id of the last submitted request; a repeat request for the same id is ignored.
     */
    private var mediaItem_adsAssetId: String? = null

    internal fun submitAdsRequest(context: Context, mediaItem: MediaItem) {
        if (mediaItem_adsAssetId != null && mediaItem_adsAssetId == mediaItem.adsAssetId) {
            return
        }
        // Slots of an earlier response are paused and the list is cleared, so playPreroll re-reads
        // slots from the new response.
        prerollSlots?.forEach {
            it.pause()
        }
        // Supplies the server URL, profile and site section, and the default asset id used when
        // the item's id is null or empty.
        val constants = Constants(context)

        prerollSlots = null

        // PROVIDE A DEFAULT ASSET ID IF YOURS DOES NOT EXIST
        mediaItem_adsAssetId = mediaItem.adsAssetId?.let { it.takeIf { it.length>0 } } ?: constants.defaultVideoAssetId

        val configuration = AdRequestConfiguration(constants.adserverUrl, constants.profile,
            Size(300, 300))
        val siteSectionConfiguration = SiteSectionConfiguration(constants.siteSectionId, IConstants.IdType.CUSTOM)
        // The asset duration sent is durationMillis in seconds, e.g. 90000 gives 90.0; it is 120.0
        // when that is zero or negative.
        configuration.siteSectionConfiguration = siteSectionConfiguration

        // set video asset config
        configuration.setVideoAssetConfiguration(VideoAssetConfiguration(mediaItem_adsAssetId,
            IConstants.IdType.CUSTOM,
            (mediaItem.durationMillis/1000.0).takeIf { it>0 } ?:120.0,
            IConstants.VideoAssetDurationType.EXACT, IConstants.VideoAssetAutoPlayType.ATTENDED))

        // add key values for request
        addKeyValues(context, configuration)

        // A single preroll slot is requested at time position 0.0.
        val preroll = TemporalSlotConfiguration("pre_slot",
            adsContext.constants.ADUNIT_PREROLL(), 0.0)
        configuration.addSlotConfiguration(preroll)
        // 5.0 is passed as the request timeout, and the content is then reported as paused until
        // AdsContext's polling loop sees it playing.
        adsContext.submitRequestWithConfiguration(configuration, 5.0)
        adsContext.setVideoState(IConstants.VideoState.PAUSED)
    }

    /**
     * Each resource entry of the form key=value becomes a key-value pair. Entries without '=' are
     * dropped, and for "a=b=c" only "a" and "b" are used. A "_ifa_type" entry also adds an
     * "_fw_did" pair built from the advertising id.
     */
    fun addKeyValues(
        context: Context,
        configuration: AdRequestConfiguration
    ) {
        context.resources.getStringArray(R.array.freewheel_keyvalues)
            .filter { it.contains('=') }
            .map { it.split('=').let { parts -> Pair(parts[0], parts[1]) } }
            .forEach {
                configuration.addKeyValueConfiguration(KeyValueConfiguration(it.first,
                    it.second))
                if (it.first == "_ifa_type") {
                    val advertisingIdConfiguration = KeyValueConfiguration("_fw_did", "google_advertising_id:"
                            + AnalyticsManager.getAdvertisingId())
                    configuration.addKeyValueConfiguration(advertisingIdConfiguration)
                }
            }
    }

    fun release() {
        // Slots are copied into a list and stopped, then the context is disposed; AdsContext calls
        // this before building a replacement.
        ArrayList(adsContext.getSlotsByTimePositionClass(IConstants.TimePositionClass.PREROLL)).forEach {
            it.stop()
        }
        adsContext.dispose()
    }
}
