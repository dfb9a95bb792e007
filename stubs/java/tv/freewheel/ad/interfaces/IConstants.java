/*
 * Stand-in for the FreeWheel ad SDK: the members that com.pelrero.ads calls. No ad server is reached;
 * a request completes at once with no ad slots, so the content video plays without ads.
 */
package tv.freewheel.ad.interfaces;

public interface IConstants {
    enum VideoState { PLAYING, PAUSED, STOPPED, COMPLETED }
    enum IdType { CUSTOM, FW }
    enum TimePositionClass { PREROLL, MIDROLL, POSTROLL, OVERLAY, DISPLAY }
    enum VideoAssetAutoPlayType { ATTENDED, UNATTENDED, NONE }
    enum VideoAssetDurationType { EXACT, VARIABLE }

    String EVENT_SLOT_STARTED();
    String EVENT_SLOT_ENDED();
    String EVENT_AD_IMPRESSION();
    String EVENT_REQUEST_CONTENT_VIDEO_PAUSE();
    String EVENT_REQUEST_CONTENT_VIDEO_RESUME();
    String EVENT_REQUEST_COMPLETE();
    String ADUNIT_PREROLL();
}
