package com.belravel.nba.mobile.home.data;

/** One page of the home headline carousel; the default page is shown first. */
public interface Headline {
    boolean isDefault();
}
