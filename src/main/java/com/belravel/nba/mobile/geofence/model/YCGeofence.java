package com.belravel.nba.mobile.geofence.model;

import com.belravel.common.android.xml.Node;
import com.google.android.gms.location.Geofence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A place the app watches (a venue, a parking lot): its id and name, and the circular regions
 * (latitude, longitude, radius in metres) that make it up. Each region is registered with the
 * system under the request id "geofence id:region index".
 */
public class YCGeofence implements Serializable {

    private static final long serialVersionUID = 1L;

    public final String id;
    public final String name;
    /** The regions as {latitude, longitude, radius}. */
    public final List<double[]> model = new ArrayList<>();

    public YCGeofence(Node node) {
        id = node.getAttributeWithName("Id");
        name = node.getAttributeWithName("Name");
        for (Node region : node.getChildrenWithName("Region")) {
            model.add(new double[]{
                    Double.parseDouble(region.getAttributeWithName("Lat")),
                    Double.parseDouble(region.getAttributeWithName("Lon")),
                    Double.parseDouble(region.getAttributeWithName("Radius"))});
        }
    }

    public String getRequestId(int region) {
        return id + ":" + region;
    }

    /** The system geofences of this place, one per region, reporting enter and exit. */
    public List<Geofence> toAndroidGeofences() {
        List<Geofence> fences = new ArrayList<>();
        for (int i = 0; i < model.size(); i++) {
            double[] r = model.get(i);
            fences.add(new Geofence.Builder()
                    .setRequestId(getRequestId(i))
                    .setCircularRegion(r[0], r[1], (float) r[2])
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build());
        }
        return fences;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof YCGeofence && Objects.equals(id, ((YCGeofence) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "YCGeofence(" + id + ", " + name + ")";
    }
}
