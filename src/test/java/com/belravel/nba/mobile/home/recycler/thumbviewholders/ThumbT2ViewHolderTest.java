/*
 * Inflates the T2 thumbnail layout, binds a Card whose data is one MediaItem built from only an id
 * and a title, and checks that the title shows and the image view is gone.
 */
package com.belravel.nba.mobile.home.recycler.thumbviewholders;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** A thumbnail card of the feed shows its media item's title, and hides the image it does not have. */
@RunWith(RobolectricTestRunner.class)
public class ThumbT2ViewHolderTest {

    @Test
    public void showsTheTitleAndHidesTheMissingImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThumbT2ViewHolder holder = new ThumbT2ViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.card_view_thumbnail_t2, new FrameLayout(activity), false));
        // The XML gives only the card type and the T2 preset; the item itself comes through
        // setData as a one-element list.
        Card card = new Card(NodeFactory.nodeFromString("<Card CardType=\"Single\" ContentType=\"Media\">"
                + "<Style><Presets><Preset>T2</Preset></Presets></Style></Card>"));
        // Only an id and a title are given, so the item has no image and the image view is
        // expected to be GONE.
        card.setData(Collections.singletonList(new MediaItem("m1", "Game recap")));

        holder.bind(card);

        TextView title = holder.itemView.findViewById(R.id.card_thumb_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Game recap", title.getText().toString());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.card_thumb_image).getVisibility());
    }
}
