package com.belravel.nba.mobile.accounts.data;

import java.util.ArrayList;

/** The avatar images a user may pick for the profile, read from the avatars JSON. */
public class Avatars {

    private ArrayList<Avatar> avatars = new ArrayList<>();

    public ArrayList<Avatar> getAvatars() {
        return avatars;
    }
}
