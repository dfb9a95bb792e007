package com.belravel.nba.mobile.personalization.data;

import java.io.Serializable;

/** A favorite player: the profile's id, the id the push tags use ("P_" + externalId), and names. */
public class FavoritePlayer implements Serializable {

    private static final long serialVersionUID = 1L;

    public final String id;
    public final String externalId;
    public final String firstName;
    public final String lastName;
    public final String imageUrl;

    public FavoritePlayer(String id, String externalId, String firstName, String lastName, String imageUrl) {
        this.id = id;
        this.externalId = externalId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.imageUrl = imageUrl;
    }
}
