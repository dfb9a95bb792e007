package com.belravel.common.android.util;

import com.belravel.residemenu.CircleTransformer;

/** Picasso transformations for menu and tab icons. */
public class ImageTransforms {

    /** Crops the image to the largest centred circle (for profile pictures). */
    public static class CircleTransform extends CircleTransformer {
    }
}
