/*
 * Stand-in for the FreeWheel ad SDK: the members that com.pelrero.ads calls. No ad server is reached;
 * a request completes at once with no ad slots, so the content video plays without ads.
 */
package tv.freewheel.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.ad.request.config.AdRequestConfiguration;

/**
 * Keeps one manager per process, made on the first getInstance call, whose context argument it
 * ignores; each newContext call gives a fresh context, which stores the listeners and activity it
 * is given, and whose requests complete with no slots.
 */
public class AdManager implements IAdManager {
    private static AdManager instance;
    private int networkId;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    @Override
    public void setNetwork(int networkId) {
        this.networkId = networkId;
    }

    @Override
    public IAdContext newContext() {
        return new Context_();
    }

    static final class Constants implements IConstants {
        public String EVENT_SLOT_STARTED() { return "slotStarted"; }
        public String EVENT_SLOT_ENDED() { return "slotEnded"; }
        public String EVENT_AD_IMPRESSION() { return "defaultImpression"; }
        public String EVENT_REQUEST_CONTENT_VIDEO_PAUSE() { return "requestContentVideoPause"; }
        public String EVENT_REQUEST_CONTENT_VIDEO_RESUME() { return "requestContentVideoResume"; }
        public String EVENT_REQUEST_COMPLETE() { return "requestComplete"; }
        public String ADUNIT_PREROLL() { return "preroll"; }
    }

    /** An ad context whose requests complete with no slots. */
    static final class Context_ implements IAdContext {
        private final IConstants constants = new Constants();
        private final Map<String, List<IEventListener>> listeners = new HashMap<>();
        private final Handler main = new Handler(Looper.getMainLooper());
        private Activity activity;
        private IConstants.VideoState videoState;

        public IConstants getConstants() { return constants; }
        public Activity getActivity() { return activity; }
        public void setActivity(Activity activity) { this.activity = activity; }
        public void registerVideoDisplayBase(ViewGroup base) { }

        public void addEventListener(String type, IEventListener listener) {
            listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
        }

        public void setVideoState(IConstants.VideoState state) { videoState = state; }

        public List<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass positionClass) {
            return Collections.emptyList();
        }

        /**
         * Ignores the configuration and the timeout. Only the request-complete listeners run,
         * later on the main thread. They run over a copy of the list, so a listener may add others
         * while it runs.
         */
        public void submitRequestWithConfiguration(AdRequestConfiguration configuration, double timeoutSeconds) {
            String type = constants.EVENT_REQUEST_COMPLETE();
            IEvent event = () -> type;
            main.post(() -> {
                for (IEventListener listener : new ArrayList<>(listeners.getOrDefault(type, Collections.emptyList()))) {
                    listener.run(event);
                }
            });
        }

        public void dispose() { listeners.clear(); }
    }
}
