package com.belravel.nba.mobile.home.data;

/** An authorization of a DMA answer: its name (NO_AUTH when viewing needs none) and the form factors it covers. */
public class DMAAuthorization {
    private String name = "";
    private String[] formFactors = new String[0];

    public String getName() {
        return name;
    }

    public String[] getFormFactors() {
        return formFactors;
    }
}
