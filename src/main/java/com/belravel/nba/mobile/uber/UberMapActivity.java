/*
 * Shows ride-service pickup and drop-off points on a map and opens the detail screen for one of
 * them. onCreate starts loading the map and, on a background thread, downloads and parses an XML
 * config from url. The config gives the camera bounds, a departing region (center and radius), an
 * info text and a list of Location objects. The map and the config can finish in either order, so
 * the configFileLoaded and mapLoaded flags make whichever finishes second call populate, which
 * shows the info overlay, fits the camera and adds the markers. Tapping a marker's info window
 * compares the user's latest position with the departing region and tells the detail screen
 * whether the user is inside or outside.
 */
package com.belravel.nba.mobile.uber;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobileapp.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public class UberMapActivity extends YinzMenuActivity implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    SupportMapFragment mapFragment;
    GoogleMap map;
    LatLngBounds mapBounds;
    /**
     * Center of the departing region; together with radius it decides inside or outside in
     * onInfoWindowClick.
     */
    double departingLat, departingLon;
    /**
     * Compared against distanceBetween results, so it is in meters.
     */
    double radius;
    String infoText;
    ArrayList<Location> locations;
    /**
     * Stays 0,0 until a location fix arrives, so a tap before any fix measures the distance from
     * that point.
     */
    double userLat, userLon;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Interval in milliseconds for the fused location request, so 10000 means 10 seconds.
     */
    private final int UPDATE_LOCATION_INTERVAL = 10000;
    private LocationCallback mLocationCallback;
    /**
     * Both request codes are handled the same way in onRequestPermissionsResult.
     */
    private static final int REQUEST_FINE_LOCATION = 1;
    private static final int REQUEST_COARSE_LOCATION = 2;

    /**
     * Both flags are read and written only on the main thread, by onMapReady and by the runnable
     * posted from loadConfigSync. Each sets its own flag after checking the other's, so populate
     * runs once both are done, and never runs if the config load fails.
     */
    boolean configFileLoaded = false;
    boolean mapLoaded = false;

    @Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);


		setContentView(R.layout.uber_map_activity);

        //Load the map
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady arrives later on the main thread, possibly before or after the config thread
        // finishes.
        mapFragment.getMapAsync(this);
        // url comes from the base class; with a null or empty url, loadConfig returns without
        // showing the spinner and populate never runs.
        loadConfig(url);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);


        // May prompt for a permission; the flow resumes in onRequestPermissionsResult.
        getLocation();

    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        // The info icon toggles the overlay that populate fills with the config's info text.
        titlebar.setAdditionalRightIconButton(this, R.drawable.icon_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overlayView.getVisibility() == View.VISIBLE) {
                    overlayView.setVisibility(View.GONE);
                }
                else {
                    overlayView.setVisibility(View.VISIBLE);
                }
            }
        }, 1);
    }

    protected void onStart () {
        super.onStart();
        // Updates are registered here and removed in onStop, so the position refreshes only while
        // the screen is visible.
        getLocationUpdate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopLocationUpdates();
    }

    @Override
    public String getAnalyticsMajorString() {
        return analyticsMajorRes;
    }

    @Override
    public String getAnalyticsMinorString() {
        return analyticsMinorRes;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;

        //populate only if the config file is loaded
        if (configFileLoaded) {
            populate();
        }
        mapLoaded = true;
    }

    /*
    Load the XML file asynchronously and parse it
     */
    private void loadConfig(final String uri) {
        if (uri == null || uri.length() == 0)
            return;

        // Shown here and hidden by postHideSpinner at the end of loadConfigSync on both the
        // success and the failure path.
        super.showSpinner();

        new Thread() {
            @Override
            public void run() {
                loadConfigSync(uri);
            }
        }.start();
    }


    private void loadConfigSync(final String uri) {
        // This call blocks until the response arrives, which is why it runs on the thread started
        // by loadConfig.
        Connection con = ConnectionFactory.getConnection(uri,
                ConnectionFactory.RequestMethod.GET, null, null, null, true);

        if (con.successfulResponse()) {
            DLog.v("Data is valid");
            Node root = NodeFactory.nodeFromBytes(con.data);
            // InitialLocation is optional.
            if (root.hasChildWithName(Location.XML_EVENT_UBER_LOCATION_INITIAL_LOCATION)) {
                Node initialLocation = root.getChildWithName(Location.XML_EVENT_UBER_LOCATION_INITIAL_LOCATION);
                Node northeast = initialLocation.getChildWithName(Location.XML_EVENT_UBER_LOCATION_LOCATION_NORTHEAST);
                Node southwest = initialLocation.getChildWithName(Location.XML_EVENT_UBER_LOCATION_LOCATION_SOUTHWEST);
                // LatLngBounds takes the southwest corner first and the northeast corner second,
                // so the Southwest node feeds the first LatLng.
                LatLng nLatLng = new LatLng(southwest.getFloatAttributeWithName("Latitude"),
                                            southwest.getFloatAttributeWithName("Longitude"));
                LatLng sLatLng = new LatLng(northeast.getFloatAttributeWithName("Latitude"),
                        northeast.getFloatAttributeWithName("Longitude"));
                // If InitialLocation is absent, mapBounds stays null and populate skips moving
                // the camera.
                mapBounds = new LatLngBounds(nLatLng, sLatLng);
            }

            //parse and save the departing region details
            Node departingRegion = root.getChildWithName(Location.XML_EVENT_UBER_LOCATION_DEPARTING_REGION);
            Node center = departingRegion.getChildWithName(Location.XML_EVENT_UBER_LOCATION_CENTER);
            // These coordinates become departingLat and departingLon, the center that
            // onInfoWindowClick measures the user's distance to.
            departingLat = center.getFloatAttributeWithName(Location.XML_EVENT_UBER_LOCATION_LATITUDE_ATTR);
            departingLon = center.getFloatAttributeWithName(Location.XML_EVENT_UBER_LOCATION_LONGITUDE_ATTR);
            // Passes 500 as the fallback value for Radius.
            radius = departingRegion.getFloatChildWithName(Location.XML_EVENT_UBER_LOCATION_RADIUS, 500);

            //get the info text
            infoText = root.getTextForChild(Location.XML_EVENT_UBER_LOCATION_INFO);

            // Read once and copied onto every Location, so the detail screen can show "Arriving
            // at" or "Departing from" with it.
            String venueName = root.getTextForChild(Location.XML_EVENT_UBER_LOCATION_VENUE_NAME);

            //Parse and save all the locations
            if (root.hasChildWithName(Location.XML_EVENT_UBER_LOCATION_LOCATIONS)) {
                Node locationsNode = root.getChildWithName(Location.XML_EVENT_UBER_LOCATION_LOCATIONS);
                // The list is sized to the number of Location children; without a Locations
                // element it stays null and no markers are added.
                locations = new ArrayList(locationsNode.countChildrenWithName(Location.XML_EVENT_UBER_LOCATION_LOCATION));
                for (Node childNode: locationsNode.getChildrenWithName(Location.XML_EVENT_UBER_LOCATION_LOCATION)) {
                    Location  currentLocation = new Location(childNode);
                    currentLocation.venueName = venueName;
                    locations.add(currentLocation);
                }
            }

            //populate only if the map is loaded
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mapLoaded) {
                        populate();
                    }
                    configFileLoaded = true;
                }
            });


        } else {
            // On failure neither flag changes and locations stays null, so the map stays empty.
            DLog.v("Data NOT valid: response code: " + con.code);
        }

        //hide spinner
        super.postHideSpinner();
    }

    /*
    Move the camera to the correct location, add markers and register for info window click
     */
    private void populate() {
        // The overlay opens with the info text, and tapping it hides it.
        overlayView.setVisibility(View.VISIBLE);
        overlayLabel.setText(infoText);
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayView.setVisibility(View.GONE);
            }
        });

        if (mapBounds != null) {
            // newLatLngBounds without a map size needs the map to have been laid out, so the move
            // waits for the map-loaded callback; padding 0 fits the bounds edge to edge.
            map.setOnMapLoadedCallback(() -> map.moveCamera(CameraUpdateFactory.newLatLngBounds(mapBounds, 0)));
        }

        //iterate and add markers
        if (locations != null) {
            for (Location location : locations) {
                // One task per location, so the markers appear in the order their icons finish
                // downloading.
                new AddMarker(this).execute(location);
            }
        }
        map.setOnInfoWindowClickListener(this);
    }

    /*
    Check if the user is inside or outside the departing region and launch LocationDetailActivity
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        DLog.v("In onInfoWindowClick");
        String title = marker.getTitle();
        // Markers are matched by title because AddMarker sets each marker's title from
        // location.title; every location with that title starts the detail screen.
        for (Location location: locations) {
            if (title.equals(location.title)) {
                Intent detailsIntent = new Intent(this, UberLocationDetailActivity.class);
                float[] distance = new float[2];
                DLog.v("Location lat = " + departingLat);
                DLog.v("Location lon = " + departingLon);
                // distance[0] receives the distance in meters. Example: with radius 500, a user
                // 320 m from the center is inside and gets true; at 750 m the user is outside and
                // gets false.
                android.location.Location.distanceBetween(userLat, userLon,departingLat,departingLon,distance);
                // A distance exactly equal to the radius counts as inside.
                if(distance[0] > radius)  {
                    DLog.v("Outside the radius, distance = " + distance[0]);
                    detailsIntent.putExtra(UberLocationDetailActivity.EXTRA_INSIDE_RADIUS, false);
                } else {
                    DLog.v("Inside the radius, distance = " + distance[0]);
                    detailsIntent.putExtra(UberLocationDetailActivity.EXTRA_INSIDE_RADIUS, true);
                }

                // hand the selected location to the detail screen through a static field
                UberLocationDetailActivity.location = location;
                startActivity(detailsIntent);
            }
        }
    }

    private void getLocation() {
        // Fine location is requested first, and coarse is checked only once fine is granted; each
        // missing permission returns early and is picked up again in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_FINE_LOCATION);
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_COARSE_LOCATION);
            return;
        }
        if (fusedLocationClient != null) {
            // The listener runs later, so userLat and userLon are not set yet when getLocation
            // returns.
            fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
                // Got last known location. In some rare situations this can be null.
                if (location != null) {
                    userLat = location.getLatitude();
                    userLon = location.getLongitude();
                }
            });
        }
    }

    private void getLocationUpdate() {
        // High accuracy, with a new fix requested every UPDATE_LOCATION_INTERVAL milliseconds.
        LocationRequest locationRequest = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, UPDATE_LOCATION_INTERVAL).build();

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // Each location in a batch overwrites the last, so the final one in the list wins.
                for (android.location.Location location : locationResult.getLocations()) {
                    if (location != null) {
                        userLat = location.getLatitude();
                        userLon = location.getLongitude();
                    }
                }
            }
        };

        // Either permission is enough to register; without both, the callback is created but never
        // registered.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (fusedLocationClient != null) {
                // A null Looper makes callbacks arrive on the calling thread's looper, here the
                // main thread.
                fusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, null /* Looper */);
            }
        }
    }

    private void stopLocationUpdates() {
        if (fusedLocationClient != null) {
            try {
                // A SecurityException here is only logged.
                fusedLocationClient.removeLocationUpdates(mLocationCallback);
            } catch (SecurityException e) {
                Log.d("gms", " Security exception while removeLocationUpdates");
            }
        }
    }

    /**
     * One map point parsed from a Location XML element. The class also holds the element and
     * attribute names that loadConfigSync uses for the document's top-level sections.
     */
    public class Location implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Both flags are set from the Type child in the constructor and read by the detail screen
         * to hide the ride buttons.
         */
        public boolean pickUpOnly;
        public boolean dropOffOnly;

        private static final String XML_EVENT_UBER_LOCATION_LOCATIONS = "Locations";
        private static final String XML_EVENT_UBER_LOCATION_LOCATION = "Location";
        private static final String XML_EVENT_UBER_LOCATION_LOCATION_ID = "ID";
        private static final String XML_EVENT_UBER_LOCATION_LOCATION_TITLE = "Title";
        private static final String XML_EVENT_UBER_LOCATION_LOCATION_LOCATION_DESCRIPTION = "LocationDescription";
        private static final String XML_EVENT_UBER_LOCATION_LOCATION_DESCRIPTION = "Description";
        private static final String XML_EVENT_UBER_LOCATION_LOCATION_ICON_URL = "IconURL";
        private static final String XML_EVENT_UBER_LOCATION_LOCATION_IMAGE_URL = "ImageURL";
        private static final String XML_EVENT_UBER_LOCATION_LOCATION_COORDINATE = "Coordinate";
        private static final String XML_EVENT_UBER_LOCATION_LOCATION_SERVICES = "Services";
        private static final String XML_EVENT_UBER_LOCATION_SERVICE = "Service";
        private static final String XML_EVENT_UBER_LOCATION_SERVICE_LOGO_URL = "LogoURL";
        private static final String XML_EVENT_UBER_LOCATION_SERVICE_MAJOR_RESOURCE = "MajorResource";
        private static final String XML_EVENT_UBER_LOCATION_SERVICE_TYPE = "Type";
        private static final java.lang.String XML_EVENT_UBER_LOCATION_SERVICE_TITLE = "Title";
        private static final java.lang.String XML_EVENT_UBER_LOCATION_SERVICE_BUTTON_TEXT = "ButtonText";
        private static final java.lang.String XML_EVENT_UBER_LOCATION_SERVICE_CLIENT_ID = "ClientID";

        private static final String XML_EVENT_UBER_LOCATION_INITIAL_LOCATION = "InitialLocation";
        private static final String XML_EVENT_UBER_LOCATION_LOCATION_NORTHEAST = "Northeast";
        private static final String XML_EVENT_UBER_LOCATION_LOCATION_SOUTHWEST = "Southwest";

        private static final String XML_EVENT_UBER_LOCATION_DEPARTING_REGION = "DepartingRegion";
        private static final String XML_EVENT_UBER_LOCATION_CENTER = "Center";
        private static final String XML_EVENT_UBER_LOCATION_LATITUDE_ATTR = "Latitude";
        private static final String XML_EVENT_UBER_LOCATION_LONGITUDE_ATTR = "Longitude";
        private static final String XML_EVENT_UBER_LOCATION_RADIUS = "Radius";
        private static final String XML_EVENT_UBER_LOCATION_INFO = "Info";
        private static final String XML_EVENT_UBER_LOCATION_VENUE_NAME = "VenueName";

        /**
         * The title field is also the marker title, and the detail screen uses it to find the
         * selected location; latitude and longitude are the marker position and the ride-link
         * coordinates.
         */
        int ID;
        String title;
        String description;
        String locationDescription;
        String iconUrl;
        String imageUrl;
        String venueName;
        float latitude, longitude;

        ArrayList<Service> services;


        public Location(Node locationNode) {

            //parse location attributes
            ID = locationNode.getIntAttributeWithName(XML_EVENT_UBER_LOCATION_LOCATION_ID, 0);
            title = locationNode.getTextForChild(XML_EVENT_UBER_LOCATION_LOCATION_TITLE);
            description = locationNode.getTextForChild(XML_EVENT_UBER_LOCATION_LOCATION_DESCRIPTION);
            locationDescription = locationNode.getTextForChild(XML_EVENT_UBER_LOCATION_LOCATION_LOCATION_DESCRIPTION);
            // Both URLs pass through urlToHttps before being stored.
            iconUrl = ConnectionFactory.urlToHttps(locationNode.getTextForChild(XML_EVENT_UBER_LOCATION_LOCATION_ICON_URL));
            imageUrl = ConnectionFactory.urlToHttps(locationNode.getTextForChild(XML_EVENT_UBER_LOCATION_LOCATION_IMAGE_URL));

            //get the coordinates
            Node coordinateNode = locationNode.getChildWithName(XML_EVENT_UBER_LOCATION_LOCATION_COORDINATE);
            latitude = coordinateNode.getFloatAttributeWithName(XML_EVENT_UBER_LOCATION_LATITUDE_ATTR);
            longitude = coordinateNode.getFloatAttributeWithName(XML_EVENT_UBER_LOCATION_LONGITUDE_ATTR);

            // "a" sets dropOffOnly and "d" sets pickUpOnly; empty or any other value leaves both
            // false. Example: with "a" and the user inside the radius, the detail screen shows
            // "Drop-off only" and no buttons.
            String type = locationNode.getChildWithName("Type").text;
            if ( !TextUtils.isEmpty(type) )
            {
                if ( "a".equals(type))
                    dropOffOnly = true;
                else if ( "d".equals(type) )
                    pickUpOnly = true;
            }

            // Services is optional; without it, services stays null and the detail screen adds no
            // buttons.
            if (locationNode.hasChildWithName(XML_EVENT_UBER_LOCATION_LOCATION_SERVICES)) {
                Node servicesNode = locationNode.getChildWithName(XML_EVENT_UBER_LOCATION_LOCATION_SERVICES);
                services = new ArrayList<>(servicesNode.countChildrenWithName(XML_EVENT_UBER_LOCATION_SERVICE));

                for (Node serviceNode : servicesNode.getChildrenWithName(XML_EVENT_UBER_LOCATION_SERVICE)) {
                    services.add(new Service(serviceNode));
                }
            }

        }

        /**
         * One ride service offered at a location; the detail screen uses type, logoURL and
         * clientID to build its button.
         */
        class Service implements Serializable {

            private static final long serialVersionUID = 1L;
            String type;
            String logoURL;
            String majorResource;
            String title;
            String buttonText;
            String clientID;

            public Service(Node serviceNode) {
                // Type is read from an attribute, while every other field comes from child text;
                // the detail screen lowercases it to pick the Lyft or the Uber link.
                type = serviceNode.getAttributeWithName(XML_EVENT_UBER_LOCATION_SERVICE_TYPE);
                logoURL = serviceNode.getTextForChild(XML_EVENT_UBER_LOCATION_SERVICE_LOGO_URL);
                majorResource = serviceNode.getTextForChild(XML_EVENT_UBER_LOCATION_SERVICE_MAJOR_RESOURCE);
                title = serviceNode.getTextForChild(XML_EVENT_UBER_LOCATION_SERVICE_TITLE);
                buttonText = serviceNode.getTextForChild(XML_EVENT_UBER_LOCATION_SERVICE_BUTTON_TEXT);
                clientID = serviceNode.getTextForChild(XML_EVENT_UBER_LOCATION_SERVICE_CLIENT_ID);
            }
        }
    }

    /**
     * Downloads a location's marker icon off the main thread, then adds the marker on the main
     * thread.
     */
    class AddMarker extends AsyncTask<Location, Integer, MarkerOptions> {

        Context context;
        Location location;

        public AddMarker( Context context) {
            this.context = context;
        }

        @Override
        protected MarkerOptions doInBackground(Location... locations) {

            this.location = locations[0];
            Bitmap bitmap = null;
            try {
                 // Picasso's get() loads synchronously, which is allowed here because
                 // doInBackground runs off the main thread; the icon is resized to 100 by 100
                 // pixels.
                 bitmap = Picasso.get().load(location.iconUrl).resize(100, 100).get();

                BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                MarkerOptions options = new MarkerOptions()
                        .position(new LatLng(location.latitude, location.longitude))
                        .title(location.title)
                        .snippet(location.locationDescription)
                        .icon(icon);
                return options;

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached after an IOException, so that location gets no marker.
            return null;
        }

        @Override
        protected void onPostExecute(MarkerOptions options) {
            //add the marker to the map
            if (options != null) {
                // onPostExecute runs on the main thread, where map calls must be made.
                map.addMarker(options);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_FINE_LOCATION:
            case REQUEST_COARSE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocation();
                    stopLocationUpdates();
                    getLocationUpdate();
                }

                return;
            }
        }
    }

}
