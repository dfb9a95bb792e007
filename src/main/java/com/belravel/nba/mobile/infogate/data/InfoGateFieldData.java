package com.belravel.nba.mobile.infogate.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One field of an info gate (profile form) page: what it asks for (type, subtype, title), which
 * profile key or keys it reads and writes, through which read and write segments, where it sits
 * (row, weight towards the completion bar) and how its input is checked.
 */
public class InfoGateFieldData implements Serializable {

    public String type = "";
    public String subtype = "";
    public String title = "";
    /** The profile key of a single-value field; empty for address and seating fields, which use keys. */
    public String key = "";
    /** The profile keys of the parts of an address or seating field. */
    public Keys keys;
    public String readSegment;
    public String writeSegment;
    public boolean editable;
    public boolean mandatory;
    /** Default state of a checkbox with no saved value. */
    public boolean checked;
    /** A checkbox whose box shows the opposite of its stored value. */
    public boolean inverted;
    public String deeplink;
    public String defaultCountry;
    public Integer row;
    /** This field's share (0..1) of the completion percentage once it holds a value. */
    public double weight;
    /** Keys (or address and seating part names) that are built but not shown. */
    public List<String> hiddenKeyList = new ArrayList<>();
    public List<Option> options;
    public Validation validation;

    public static class Keys implements Serializable {
        public String country;
        public String state;
        public String city;
        public String zip;
        public String street1;
        public String street2;
        public String section;
        public String row;
        public String seat;
    }

    public static class Option implements Serializable {
        public String name;
        public String value;
    }

    public static class Validation implements Serializable {
        public String regex;
        public String errorMessage;
        public Integer minAge;
        public Elements allowedCountries;
        public Elements allowedStates;
    }

    public static class Elements implements Serializable {
        public List<String> elements;
    }
}
