package com.belravel.common.android.ads;

/** Ad kinds as the ad server names them in an ad's "type". */
public class AdData {

    public enum Type {
        IMAGE, DOUBLECLICK, WEB_ADVIEW, DEEPLINK, WEBPAGE, VIDEO, AUDIO, YOUTUBE;

        /** Case-insensitive; an empty or unknown type is a plain IMAGE ad. */
        public static Type fromString(String type) {
            if (type != null) {
                for (Type t : values()) {
                    if (t.name().equalsIgnoreCase(type.trim())) {
                        return t;
                    }
                }
            }
            return IMAGE;
        }
    }
}
