package com.belravel.nba.mobile.infogate.data;

import java.util.List;

/** The country list, as read from the country_path feed. */
public class CountryData {

    public List<Countries> countries;

    public static class Countries {
        public Country country;
    }

    public static class Country {
        public String countryID;
        public String countryName;
    }
}
