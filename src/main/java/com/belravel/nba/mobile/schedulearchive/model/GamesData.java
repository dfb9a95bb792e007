package com.belravel.nba.mobile.schedulearchive.model;

import com.belravel.common.android.ads.AdsData;

import java.util.ArrayList;
import java.util.List;

/** A season's schedule from the content server: the team it is for, its games and the season filter. */
public class GamesData {
    public Team homeTeam;
    public List<Game> gamesList = new ArrayList<>();
    public List<Filter> filtersList = new ArrayList<>();

    public static class Team {
        public String triCode;
        public String city;
        public String name;
        public String record;
    }

    /** A game, or an inline ad row put between the games. */
    public static class Game {
        public String id;
        /** S scheduled, F final, C in progress (current), B bye. */
        public String type;
        public boolean home;
        public Team opponentTeam;
        public String venue;
        public String tv;
        public boolean isTBA;
        public String timestamp;
        public String date;
        public String week;
        public String gameState;
        public String homeScore;
        public String awayScore;
        public String quarterShorthand;
        public String clock;
        public String buttonTitle;
        public String buttonYCURL;
        public AdsData.Ad ad;

        public Game() {
        }

        public Game(AdsData.Ad ad) {
            this.ad = ad;
        }

        public boolean isInlineAd() {
            return ad != null;
        }
    }

    public static class Filter {
        public List<FilterItem> filterItemsList = new ArrayList<>();
    }

    public static class FilterItem {
        public String id;
        public String name;
    }
}
