package com.belravel.nba.mobile.ui;

import com.belravel.residemenu.CircleTransformer;

/** Picasso transformation for round player and profile images: the centred circle crop of CircleTransformer. */
public class ImageViewCircleTransformer extends CircleTransformer {
}
