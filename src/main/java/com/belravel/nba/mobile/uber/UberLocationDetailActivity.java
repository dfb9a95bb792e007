/*
 * Shows one pickup or drop-off point chosen on the map screen and offers a ride button for each of
 * its services. The point arrives through the static location field, and whether the user is
 * inside the departing region arrives through the EXTRA_INSIDE_RADIUS boolean. onCreate fills in
 * the name, description, arriving/departing line and image. It then either hides the button row,
 * for a point that does not serve the user's direction, or inflates the service buttons. Each
 * button builds a deep link into the ride app and falls back to a web page when that app is not
 * installed.
 */
package com.belravel.nba.mobile.uber;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.uber.UberMapActivity.Location;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class UberLocationDetailActivity extends YinzMenuActivity {


    public static final String EXTRA_INSIDE_RADIUS = "Uber Location Detail Activity Extra Inside Radius";
    private boolean insideRadius;
    /**
     * Static so that the map screen can set it before calling startActivity; it stays set until
     * replaced, and when it is null onCreate fills in nothing but the title.
     */
    public static Location location;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Keeps a title already set by the menu base class and uses the uber string resource only
        // when that title is empty.
        if (TextUtils.isEmpty(this.mTitle)) {
            this.mTitle = getResources().getString(R.string.uber);
        }

        // Defaults to false when the extra is missing, which treats the user as arriving: the line
        // reads "Arriving at" and both ride links use this point as the destination.
        insideRadius = getIntent().getBooleanExtra(EXTRA_INSIDE_RADIUS, false);

        setContentView(R.layout.uber_location_detail_activity);

        ViewGroup rideShareContainer = findViewById(R.id.ride_there_button_container);

        if (location != null) {
            format.formatTextView((TextView)findViewById(R.id.location_detail_name), location.title);
            format.formatTextView((TextView)findViewById(R.id.location_detail_location), location.locationDescription);
            // Example: inside the radius with venue name Arena, the line reads "Departing from
            // Arena"; the branch below may still overwrite it.
            format.formatTextView((TextView)findViewById(R.id.location_detail_arriving_departing)
                    ,(insideRadius?"Departing from ":"Arriving at ") + location.venueName );
            Picasso.get().load( location.imageUrl).into((ImageView)findViewById(R.id.location_detail_image));

        // A drop-off-only point with the user inside the region, or a pick-up-only point with the
        // user outside, hides the buttons and replaces the line; every other combination builds
        // the service buttons.
        if (location.dropOffOnly && insideRadius) {
            findViewById(R.id.ride_there_button_container).setVisibility(View.GONE);
            format.formatTextView((TextView)findViewById(R.id.location_detail_arriving_departing), "Drop-off only" );
        } else if (location.pickUpOnly && !insideRadius) {
            findViewById(R.id.ride_there_button_container).setVisibility(View.GONE);
            format.formatTextView((TextView)findViewById(R.id.location_detail_arriving_departing), "Pick-up only" );
        }
        else {
                setUpRideServicesButton(rideShareContainer, location.services);
            }
        }
    }

    /**
     * Adds one button per ride service; a null services list, which occurs when the location had
     * no Services element, adds no buttons.
     */
    private void setUpRideServicesButton(ViewGroup rideShareContainer, ArrayList<Location.Service> services) {
        if (services == null) {
            return;
        }

        // iterate through each serivce, inflate view, then add to parent layout
        for (final Location.Service service : services) {

            // Inflated with the container as parent so its layout params apply, but not attached;
            // addView at the end of the loop attaches it.
            LinearLayout shareButton = (LinearLayout)inflate.inflate(R.layout.ride_share_button, rideShareContainer, false);

            // Picasso loads the logo asynchronously, so the button can appear before its image
            // does.
            Picasso.get().load(service.logoURL).into(((ImageView)shareButton.findViewById(R.id.ride_share_image)));

            // Add on click to the button
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // We handle Uber and Lyft;
                    // if it's not Uber, lyft, handle as Uber
                    switch (service.type.toLowerCase()) {

                        // toLowerCase lets "Lyft" or "LYFT" in the config reach this case.
                        case "lyft": {

                            Intent browserIntent;
                            // Inside the radius this point is the pickup, and outside it is the
                            // destination; partner carries the service's client ID.
                            String uri = "lyft://ridetype?id=lyft"
                                    + (insideRadius ?
                                            "&pickup[latitude]=" + location.latitude + "&pickup[longitude]=" + location.longitude
                                            :
                                            "&destination[latitude]=" + location.latitude + "&destination[longitude]=" + location.longitude
                                    )
                                    + "&partner=" + service.clientID;

                            try {
                                // getPackageInfo throws NameNotFoundException when the app is not
                                // installed, which selects the web fallback; that web URL carries
                                // only the partner ID, not the coordinates.
                                getPackageManager().getPackageInfo("me.lyft.android", PackageManager.GET_ACTIVITIES);
                                browserIntent = new Intent(Intent.ACTION_VIEW);
                                browserIntent.setData(Uri.parse(uri));
                            } catch (PackageManager.NameNotFoundException e) {
                                uri = "https://lyft.com/ride?id=lyft&partner=" + service.clientID;
                                browserIntent = new Intent(Intent.ACTION_VIEW);
                                browserIntent.setData(Uri.parse(uri));
                            }

                            startActivity(browserIntent);

                            break;
                        }
                        default: {
                            Intent browserIntent;
                            // Outside the radius the pickup is the phone's current position and
                            // this location is the drop-off; the title is appended URL encoded.
                            String uri = "uber://?action=setPickup"
                                    + (insideRadius ?
                                            "&pickup[latitude]=" + location.latitude + "&pickup[longitude]=" + location.longitude + "&pickup[nickname]=" + Uri.encode(location.title)
                                            :
                                            "&pickup=my_location&dropoff[latitude]=" + location.latitude + "&dropoff[longitude]=" + location.longitude + "&dropoff[nickname]=" + Uri.encode(location.title)
                                    )
                                    + "&client_id=" + service.clientID;

                            try {
                                // Same installed-app check as the Lyft case; the sign-up fallback
                                // likewise drops the coordinates and the nickname.
                                getPackageManager().getPackageInfo("com.ubercab", PackageManager.GET_ACTIVITIES);
                                browserIntent = new Intent(Intent.ACTION_VIEW);
                                browserIntent.setData(Uri.parse(uri));
                            } catch (PackageManager.NameNotFoundException e) {
                                uri = "https://m.uber.com/sign-up?client_id=" + service.clientID;
                                browserIntent = new Intent(Intent.ACTION_VIEW);
                                browserIntent.setData(Uri.parse(uri));
                            }
                            startActivity(browserIntent);
                            break;
                        }
                    }
                }
            });

            rideShareContainer.addView(shareButton);
        }
    }
}
