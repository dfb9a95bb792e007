package com.belravel.nba.mobile.home.data;

import java.util.ArrayList;
import java.util.List;

/** One game of the market (DMA) service's JSON answer, with the authorizations it grants here. */
public class DMAResponse {
    private String currentGameId = "";
    private List<DMAAuthorization> authorizations = new ArrayList<>();

    public String getCurrentGameId() {
        return currentGameId;
    }

    public List<DMAAuthorization> getAuthorizations() {
        return authorizations;
    }
}
