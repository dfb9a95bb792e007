/*
 * A list of headline photos read from Image children, handed out one at a time in round-robin
 * order from a random start.
 */
package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public class HeadlinePhotoData extends ArrayList<HeadlinePhotoData.HeadlinePhoto> implements Serializable {
    public static int MAX_COUNT = 5;

    private static final long serialVersionUID = -835108121642485013L;
    /**
     * The value -1 marks that no starting index has been picked yet; the first nextPhoto call
     * replaces it.
     */
    private int index = -1;
    private Random random;

    public int blurRadius = -1;

    public HeadlinePhotoData(Node photoDataNode) {
        super(photoDataNode.countChildrenWithName("Image"));
        // The list-level blur radius defaults to -1, while each photo's own radius defaults to 8.
        blurRadius = photoDataNode.getIntChildWithName("BlurRadius",-1);
        for (Node photoNode : photoDataNode.getChildrenWithName("Image"))
            add(new HeadlinePhoto(photoNode));
        random = new Random(System.currentTimeMillis());
    }

    public HeadlinePhoto nextPhoto() {
        //get random starting photo index.
        if (index == -1) {
            int count = size();
            // nextInt throws for a bound of zero, so an empty list uses bound 1 and picks 0. The
            // check below then returns an empty photo on every call.
            if (count <= 0) count = 1;
            index = random.nextInt(count);
        }

        if (index >= size())
            return new HeadlinePhoto();

        HeadlinePhoto nextPhoto = get(index);
        // Wraps around: with 3 photos and a start at 1, calls return indices 1, 2, 0, 1 and so on.
        index = (++index) % size();

        if (nextPhoto != null)
            return nextPhoto;
        return new HeadlinePhoto();
    }

    public static class HeadlinePhoto implements Serializable {
        public String id;
        public String url;
        @Deprecated public String blurredUrl;
        int blurRadius;

        public HeadlinePhoto() {
        }

        public HeadlinePhoto(Node photoNode) {
            id = photoNode.getAttributeWithName("Id");
            url = photoNode.getTextForChild("Url");
            blurredUrl = photoNode.getTextForChild("BlurredUrl");
            blurRadius = photoNode.getIntChildWithName("BlurRadius",8);
        }
    }

}
