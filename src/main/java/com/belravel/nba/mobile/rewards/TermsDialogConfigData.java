package com.belravel.nba.mobile.rewards;

import java.io.Serializable;

/** The terms dialog shown before signing up: its texts, button labels and the terms page url. */
public class TermsDialogConfigData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public String description;
    public String termsUrl;
    public String termsLabel;
    public String acceptLabel;
}
