package com.belravel.integrations.ticketmaster.data;

import java.util.ArrayList;
import java.util.List;

/** The ticketing configurations the content server gives (config_base_url + TM_CONFIG), one per team or venue. */
public class TMConfigurations {

    private List<TMConfiguration> configurations = new ArrayList<>();

    public List<TMConfiguration> getConfigurations() {
        return configurations;
    }
}
