// Stand-in for the Adobe media measurement library (not served by the registry): the analytics service is
// not reached here; media opens, plays, stops and closes are logged.
package com.adobe.adms.mediameasurement;

import android.util.Log;

import java.util.Hashtable;

public class ADMS_MediaMeasurement {

    private static final ADMS_MediaMeasurement INSTANCE = new ADMS_MediaMeasurement();

    public Hashtable<String, Object> contextDataMapping;
    public String trackMilestones;
    public boolean segmentByMilestones;
    public String trackOffsetMilestones;
    public boolean segmentByOffsetMilestones;

    public static ADMS_MediaMeasurement sharedInstance() {
        return INSTANCE;
    }

    public void open(String name, double length, String playerName) {
        Log.v("OmnitureMedia", "open " + name + " length " + length + " in " + playerName);
    }

    public void play(String name, double offset) {
        Log.v("OmnitureMedia", "play " + name + " at " + offset);
    }

    public void stop(String name, double offset) {
        Log.v("OmnitureMedia", "stop " + name + " at " + offset);
    }

    public void close(String name) {
        Log.v("OmnitureMedia", "close " + name);
    }
}
