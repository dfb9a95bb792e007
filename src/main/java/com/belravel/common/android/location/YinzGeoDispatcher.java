package com.belravel.common.android.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.belravel.common.android.util.DLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Singleton that hands out request ids to clients and maps them to internal record ids, routing
 * fixes from the location manager back to client listeners.
 */
public class YinzGeoDispatcher implements YinzLocationManager.GeoPositionFixDispatchListener {

    public enum FixRequestType { SINGLE_FIX, MONITOR }

    //they may all map to the same parameters right now
    public enum UseType {
        RADIO,
        LIVE_VIDEO,
        MARKET_CHECK,
        @Deprecated
        CHECKIN,
        GEOFENCE_LOW,
        GEOFENCE_MED,
        GEOFENCE_HIGH
    }

    @Deprecated
    public static YinzLocationManager.Params getDefaultParams( UseType utype){
        switch(utype) {
            case GEOFENCE_LOW:
            case RADIO:
            case LIVE_VIDEO:
            case MARKET_CHECK:
            case CHECKIN:
            case GEOFENCE_HIGH:
            case GEOFENCE_MED:
            default:
                // Every use type falls through to the same params: fixes up to 15 minutes old
                // (900000 ms) with accuracy under 500 m.
                return new YinzLocationManager.Params(1000 * 60 * 15, 500F);
        }
    }

    private static Handler mainThreadHandler;

    private Map<YinzLocationManager.GeoFixRequest, Timer> active_monitors ; //timers of running monitor requests
    private Map<String, YinzLocationManager.GeoFixRequest> request_map;
    private Map<String, YinzLocationManager.GeoFixRecord> record_map;
    /**
     * Built during class initialisation through getInstance, so later calls return this same
     * object without racing to create it.
     */
    private static YinzGeoDispatcher instance = YinzGeoDispatcher.getInstance();

    protected YinzGeoDispatcher(){
        active_monitors = new HashMap<YinzLocationManager.GeoFixRequest, Timer>();
        request_map = new HashMap<String, YinzLocationManager.GeoFixRequest>();
        record_map = new HashMap<String, YinzLocationManager.GeoFixRecord>();
    }

    /**
     * Must run before anything posts to the main thread through this class.
     */
    public static void init(Context ctx){
        mainThreadHandler = new Handler(ctx.getMainLooper());
    }
    /**
     * Request a single location fix with given parameters.
     */
    public String requestSingleFix(UseType purpose, YinzLocationManager.Params x_params, YinzLocationManager.GeoPositionFixClientListener listener, YinzLocationManager.Provider x_provider, boolean force_update){

        YinzLocationManager.GeoFixRequest request = new YinzLocationManager.GeoFixRequest(purpose, listener, x_provider, x_params, FixRequestType.SINGLE_FIX);
        YinzLocationManager.GeoFixRecord record = new YinzLocationManager.GeoFixRecord(request, instance);

        // The two maps are cross-keyed: request_map is keyed by record id and record_map by
        // request id, so each side finds its partner from the other's id.
        putRequest(record.id, request);
        putRecord(request.id, record);

        request.force_update = force_update;

        // check system cache - or hardware if gps
        if (request.force_update){
            // location request will update another component such as AME, radio, live video.
            // make call to updateSingleFix
            // Note: no surety if update will actually take place.
            YinzLocationManager.updateSingleFix(record);
        } else {
            // With a usable cached fix the listener is called synchronously on the caller's
            // thread, before this method returns the id.
            Location location = YinzLocationManager.getLastKnownLocationForProvider(record);
            // provider determines which type of last known location this fix will use
            if (location == null) {
                // update will take place in an out of sync mechanism
                // will not be able to provide last known location
                YinzLocationManager.updateSingleFix(record);
            } else {
                // call coming in on requesting thread
                request.listener.onAcceptiblePositionFix(location, request);
            }
        }

        return request.id;
    }
    
    /**
     * Request a new single location at the next update.
     */
    public String  requestSingleFix(YinzLocationManager.GeoFixRequest request, boolean force_update){

        YinzLocationManager.GeoFixRecord record = getRecord(request.id);

        // this will only be null if the record has been cleared from cache
        if (record == null){
            record = new YinzLocationManager.GeoFixRecord(request, instance);
            putRequest(record.id, request);
            putRecord(request.id, record);
        }


        request.force_update = force_update;

        if (request.force_update){
            // location request will update another component such as AME, radio, live video.
            // make call to updateSingleFix
            // Note: no surety if update will actually take place.
            YinzLocationManager.updateSingleFix(record);
        } else {
            Location location = YinzLocationManager.getLastKnownLocationForProvider(record);
            // provider determines which type of last known location this fix will use
            if (location == null) {
                // update will take place in an out of sync mechanism
                YinzLocationManager.updateSingleFix(record);
            } else {
                // call coming in on requesting thread
                request.listener.onAcceptiblePositionFix(location, request);
            }
        }

        return request.id;
    }

    private void putRecord(String id, YinzLocationManager.GeoFixRecord record){
        synchronized(record_map){
            record_map.put(id, record);
        }
    }

    private YinzLocationManager.GeoFixRecord getRecord(String id){
        synchronized(record_map){
            return record_map.get(id);
        }
    }

    private void removeRecord(String id){
        synchronized(record_map){
            record_map.remove(id);
        }
    }

    private void putRequest(String id, YinzLocationManager.GeoFixRequest request){
        synchronized(request_map){
            request_map.put(id, request);
        }
    }

    private YinzLocationManager.GeoFixRequest getRequest(String id){
        synchronized(request_map){
            return request_map.get(id);
        }
    }

    private void removeRequest(String id){
        synchronized(request_map){
            request_map.remove(id);
        }
    }

    /**
     * Takes the client's request id, removes both map entries and cancels the pending system
     * request under the record id.
     */
    public boolean cancelSingleFixRequest(String requestId){
        // remove any waiting listeners
        YinzLocationManager.GeoFixRecord record = getRecord(requestId);
        if(record != null){
            String rawReqId = record.id;

            DLog.v("Cancelling and removing record " + rawReqId + " for request id: " + requestId);

            removeRecord(requestId);
            removeRequest(rawReqId);
            return YinzLocationManager.cancelSingleFixRequest(rawReqId);
        } else {
            return false;
        }
    }

    /**
     * Mirror of cancelSingleFixRequest keyed by record id, used when a fix arrives for a request
     * the client already dropped.
     */
    private boolean cancelSingleFixRecord(String recordId){
        YinzLocationManager.GeoFixRequest req = getRequest(recordId);
        if(req != null){
            String rawRecId = req.id;

            removeRecord(rawRecId);
            removeRequest(recordId);
            return YinzLocationManager.cancelSingleFixRequest(recordId);
        } else {
            return false;
        }
    }
    /**
     * Kills a monitor request.
     */
    public void cancelMonitor(String requestId){
        
        YinzLocationManager.GeoFixRequest request = request_map.get(requestId);
        
        if(request != null){
            Timer t = active_monitors.get(request);
            if(t != null){
                t.purge();
                t.cancel();
                active_monitors.remove(request);
            }
        }
    }

    public static YinzGeoDispatcher getInstance() {
        if (instance == null) {
            instance = new YinzGeoDispatcher();
        }

        return instance;
    }
    
    
    @Override
    public void onAcceptiblePositionFix(Location bestResult, YinzLocationManager.GeoFixRecord record) {
        
        // record has the UUID of the requester and vice versa
        // record is an internal object that lets the client leave requests voluntarily
        // request is the public object that is returned to the client to keep track of the many active requests

        String recordId = record.id;
        // No request for this record means the client cancelled, so leftover state is cleared and
        // nothing is delivered.
        YinzLocationManager.GeoFixRequest req = getRequest(recordId);
        //request will be null if it has been cancelled by the client
        if(req==null){
        	cancelSingleFixRecord(recordId);
            return;
        }
        
        DLog.v("GeoCheck", "Dispatcher: Calling back for record id: " + recordId);
        
        if(req.listener != null){
            req.listener.onAcceptiblePositionFix(bestResult, req);
        } else {
        	DLog.v("GeoCheck", "Found null listener");
        }
    }

}
