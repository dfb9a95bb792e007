package com.belravel.nba.mobile.video;

/** Watches a hardware state (such as the HDMI plug) and tells its listener the new state value. */
public class HardwareObserver {

    /** Told the new state as text ("0" unplugged, any other number plugged). */
    public interface HardwareStateChangeListener {
        void onHardwareStateChange(String newState);
    }
}
