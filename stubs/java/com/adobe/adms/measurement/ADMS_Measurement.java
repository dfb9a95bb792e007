// Stand-in for the Adobe AppMeasurement (Omniture) library (not served by the registry): the analytics
// service is not reached here; it keeps the variables set for the next hit and logs each hit.
package com.adobe.adms.measurement;

import android.app.Activity;
import android.util.Log;

import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

public class ADMS_Measurement {

    private static final ADMS_Measurement INSTANCE = new ADMS_Measurement();
    private final Map<String, String> vars = new TreeMap<>();
    private String reportSuite;
    private String trackingServer;

    public static ADMS_Measurement sharedInstance() {
        return INSTANCE;
    }

    public static ADMS_Measurement sharedInstance(Activity activity) {
        return INSTANCE;
    }

    public void configureMeasurement(String reportSuiteIds, String trackingServer) {
        this.reportSuite = reportSuiteIds;
        this.trackingServer = trackingServer;
    }

    public void setOfflineTrackingEnabled(boolean enabled) {
    }

    public synchronized void setEvar(int index, String value) {
        vars.put("eVar" + index, value);
    }

    public synchronized void setProp(int index, String value) {
        vars.put("prop" + index, value);
    }

    public synchronized String getEvar(int index) {
        return vars.get("eVar" + index);
    }

    public synchronized void setHier(int index, String value) {
        vars.put("hier" + index, value);
    }

    public synchronized void setChannel(String channel) {
        vars.put("channel", channel);
    }

    public synchronized void setAppState(String state) {
        vars.put("appState", state);
    }

    public synchronized void setEvents(String events) {
        vars.put("events", events);
    }

    public synchronized void setProducts(String products) {
        vars.put("products", products);
    }

    public synchronized void setAppSection(String section) {
        vars.put("appSection", section);
    }

    public synchronized void clearVars() {
        vars.clear();
    }

    public synchronized void track() {
        Log.v("Omniture", reportSuite + "@" + trackingServer + " track " + vars);
    }

    /**
     * Here linkURL, contextData and variables are ignored and only a log line is written, whereas
     * the Adobe library sends them with the link hit.
     */
    public synchronized void trackLink(String linkURL, String linkType, String linkName,
                                       Hashtable<String, Object> contextData, String variables) {
        Log.v("Omniture", reportSuite + "@" + trackingServer + " link " + linkType + " " + linkName + " " + vars);
    }

    public void startActivity(Activity activity) {
    }

    public void stopActivity() {
    }
}
