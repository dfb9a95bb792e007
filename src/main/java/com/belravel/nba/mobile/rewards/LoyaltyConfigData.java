package com.belravel.nba.mobile.rewards;

import java.io.Serializable;

/** Texts of a rewards screen (title and description) taken from the sign-in config. */
public class LoyaltyConfigData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public String description;
}
