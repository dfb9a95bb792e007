/*
 * Stand-in for the FreeWheel ad SDK: the members that com.pelrero.ads calls. No ad server is reached;
 * a request completes at once with no ad slots, so the content video plays without ads.
 */
package tv.freewheel.ad.interfaces;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

import tv.freewheel.ad.request.config.AdRequestConfiguration;

public interface IAdContext {
    IConstants getConstants();
    Activity getActivity();
    void setActivity(Activity activity);
    void registerVideoDisplayBase(ViewGroup base);
    void addEventListener(String type, IEventListener listener);
    void setVideoState(IConstants.VideoState state);
    List<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass positionClass);
    void submitRequestWithConfiguration(AdRequestConfiguration configuration, double timeoutSeconds);
    void dispose();
}
