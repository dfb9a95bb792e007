/*
 * Loads the image whose URL arrives in the IMAGE_URL extra into a full-screen view, using Picasso.
 */
package com.belravel.nba.mobile.media.photos;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.belravel.nba.mobileapp.R;

public class PhotoViewer extends AppCompatActivity {

    public static final String IMAGE_URL="image url photo viewer activity";
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photo_viewer_activity);

        imageView=findViewById(io.paperdb.R.id.image);

        // If the intent lacks the extra, nothing is loaded and the view stays empty.
        if(getIntent()!=null&&getIntent().getExtras()!=null&&getIntent().getExtras().containsKey(IMAGE_URL)){

            Picasso.get().load(getIntent().getStringExtra(IMAGE_URL)).into(imageView);

        }


    }
}
