package com.belravel.nba.mobile.infogate.data;

import java.util.List;

/** A country's state list, as read from the state_path feed. */
public class StateData {

    public List<States> states;

    public static class States {
        public String stateName;
        public String stateAbbreviation;
    }
}
