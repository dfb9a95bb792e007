package com.belravel.nba.mobile.infogate.data;

import java.io.Serializable;
import java.util.List;

/** An info gate (profile form) card's data: its pages, each with header settings and fields. */
public class InfoGateData implements Serializable {

    public List<Page> pages;

    public static class Page implements Serializable {
        public Meta meta;
        public List<InfoGateFieldData> fields;

        /** The form header: progress bar and prompt, and whether the form collapses. */
        public static class Meta implements Serializable {
            public boolean progressBarEnabled;
            public String progressPrompt;
            public boolean collapsable;
            public boolean collapseByDefault;
        }
    }
}
