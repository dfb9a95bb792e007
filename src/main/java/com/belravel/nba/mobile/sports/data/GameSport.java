/*
 * Parses one sport's node into its id, its thumbnail URL and the medals won in it, reading each
 * Medalist child in document order. The sport, its medal table and each medal are Serializable,
 * each with its version id fixed at 1.
 */
package com.belravel.nba.mobile.sports.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A sport of the games: &lt;GameSport SportsId="" ThumbnailUrl=""&gt;&lt;Medalists&gt;&lt;Medalist
 * ParticipantName="" EventName="" Medal="gold|silver|bronze" OlympicGames=""/&gt;...&lt;/Medalists&gt;&lt;/GameSport&gt;.
 */
public class GameSport implements Serializable {
    /**
     * Changing the fields without changing this value leaves older serialized instances to fail or
     * be misread.
     */
    private static final long serialVersionUID = 1L;

    /** One medal won in the sport. */
    public static class Medalist implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String participantName;
        public final String eventname;
        public final String medal;
        public final String olympicGames;

        public Medalist(Node node) {
            participantName = node.getAttributeWithName("ParticipantName");
            eventname = node.getAttributeWithName("EventName");
            medal = node.getAttributeWithName("Medal");
            olympicGames = node.getAttributeWithName("OlympicGames");
        }
    }

    /** The sport's medal table. */
    public static class Medalists implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Created at declaration, so the list exists before the constructor's loop adds to it.
         */
        public final ArrayList<Medalist> medalists = new ArrayList<>();

        /**
         * Each Medalist child becomes one entry, in the same order; a node with no Medalist
         * children gives an empty list.
         */
        public Medalists(Node node) {
            for (Node medalist : node.getChildrenWithName("Medalist")) {
                medalists.add(new Medalist(medalist));
            }
        }
    }

    public final String sportsId;
    public final String sportThumbnailUrl;
    public final Medalists medalists;

    public GameSport(Node node) {
        sportsId = node.getAttributeWithName("SportsId");
        sportThumbnailUrl = node.getAttributeWithName("ThumbnailUrl");
        // The Medalists child is passed on without a null check, so a sport node must contain one.
        medalists = new Medalists(node.getChildWithName("Medalists"));
    }
}
