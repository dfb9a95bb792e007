/*
 * Stand-in for the FreeWheel ad SDK: the members that com.pelrero.ads calls. No ad server is reached;
 * a request completes at once with no ad slots, so the content video plays without ads.
 */
package tv.freewheel.ad.request.config;

import tv.freewheel.ad.request.config.utils.Size;

public class AdRequestConfiguration {
    private SiteSectionConfiguration siteSectionConfiguration;

    public AdRequestConfiguration(String serverUrl, String profile, Size size) { }

    public SiteSectionConfiguration getSiteSectionConfiguration() { return siteSectionConfiguration; }
    public void setSiteSectionConfiguration(SiteSectionConfiguration c) { siteSectionConfiguration = c; }
    public void setVideoAssetConfiguration(VideoAssetConfiguration c) { }
    public void addKeyValueConfiguration(KeyValueConfiguration c) { }
    public void addSlotConfiguration(TemporalSlotConfiguration c) { }
}
