/*
 * Checks a location with a server on its own thread. It turns the Location into two combined
 * coordinates and a rounded accuracy, passes them to ConnectionFactory with a GET request method,
 * parses a successful response into a Node and hands the result to the callback. A null location
 * skips the request and reports a sentinel code instead. close() clears the callback so that a
 * late result is dropped, and then interrupts the thread.
 */
package com.belravel.common.android.location;

import android.location.Location;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class CheckLocationThread extends Thread {

    /**
     * Reported in place of a server response code when the location is null.
     */
    public static final int RESPONSE_CODE_NULL_LOCATION = 334336345;

    protected GeoFencedVenueActivity.CheckLocationCallback callback;
    protected Location location;
    protected String url;


    public CheckLocationThread(String url, Location location, GeoFencedVenueActivity.CheckLocationCallback callback)
    {
        this.callback = callback;
        this.location = location;
        this.url = url;
    }

    @Override
    public void run()
    {
        if (location == null)
        {
            DLog.v("Geo", "FOund null location in check thread");
            GeoFencedVenueActivity.CheckLocationCallback nullCb = this.callback;
            if (nullCb != null) {
                // With no location, the callback gets an empty Node, zero coordinates,
                // Integer.MAX_VALUE accuracy and the current time.
                nullCb.onCheckLocationComplete( RESPONSE_CODE_NULL_LOCATION, new Node(), 0, 0, Integer.MAX_VALUE, Calendar.getInstance());
            }
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>(3);

        // Latitude minus and plus longitude. For example, lat 40.5 and lon -3.5 give a = 44.0 and
        // b = 37.0, which format as "44" and "37".
        double a =  location.getLatitude() - location.getLongitude();
        double b =  location.getLatitude() + location.getLongitude();

        // US symbols keep '.' as the separator on any device locale, with at most five decimals
        // and trailing zeros dropped.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
        dfs.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("#.#####", dfs);
        String aVal = df.format(a);
        String bVal = df.format(b);
        // The accuracy is rounded to whole meters. This format uses US locale symbols.
        DecimalFormat df2 = new DecimalFormat("#", new DecimalFormatSymbols(Locale.US));
        String errorVal = df2.format(location.getAccuracy());


        DLog.v("GeoCheck", "Checking a/b/error: a=" + aVal + " b=" + bVal + " error=" + errorVal);

        params.put("a", aVal);
        params.put("b", bVal);
        params.put("error", errorVal);

        Connection con = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, params,  true, true, false);
        Calendar c = Calendar.getInstance();
        // The calendar carries the fix time, not the time of the check.
        c.setTimeInMillis(location.getTime());

        DLog.v("GeoCheck", "Check connection data valid: " + con.successfulResponse());
        // An unsuccessful response yields a null Node, so callbacks must accept null.
        Node node = con.successfulResponse() ? NodeFactory.nodeFromBytes(con.data) : null;

        // Local copy, since close() may clear the field concurrently
        GeoFencedVenueActivity.CheckLocationCallback cb = this.callback;
        if (cb != null) {
            cb.onCheckLocationComplete(con.code, node, location.getLatitude(), location.getLongitude(), location.getAccuracy(), c);
        }

    }

    public void close()
    {
        this.callback = null;
        this.interrupt();
    }
}
