/*
 * Stand-in for the FreeWheel ad SDK: the members that com.pelrero.ads calls. No ad server is reached;
 * a request completes at once with no ad slots, so the content video plays without ads.
 */
package tv.freewheel.ad.request.config;

import tv.freewheel.ad.interfaces.IConstants;

public class VideoAssetConfiguration {
    public VideoAssetConfiguration(String id, IConstants.IdType idType, double duration,
                                   IConstants.VideoAssetDurationType durationType, IConstants.VideoAssetAutoPlayType autoPlayType) { }
}
