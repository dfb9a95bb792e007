package com.belravel.nba.mobile.cheerleaders.roster;

/** How a cheerleader thumbnail is cropped; the screens keep one per thumb size. */
public class CropData {
}
