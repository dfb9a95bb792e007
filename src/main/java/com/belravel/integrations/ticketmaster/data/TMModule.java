/*
 * Describes one module of a ticketing configuration as Gson reads it: an id, its type as free
 * text, URL parameters and buttons. The type text is matched to the Module enum by
 * moduleFromString, which returns UNKNOWN for unrecognised text where valueOf would throw.
 */
package com.belravel.integrations.ticketmaster.data;

import java.util.ArrayList;
import java.util.List;

/** A module the tickets screen adds below an order, as a ticketing configuration lists it. */
public class TMModule {

    public enum Module {
        TICKET_ACTIONS, SEAT_UPGRADES, CONCESSIONS, DIRECTIONS, CUSTOM_THUMBNAIL, UNKNOWN;

        /**
         * Compares names ignoring case: "directions" gives DIRECTIONS; null or "seat-upgrades"
         * give UNKNOWN, since equalsIgnoreCase(null) is false and the hyphen does not match the
         * underscore.
         */
        public static Module moduleFromString(String type) {
            for (Module module : values()) {
                if (module.name().equalsIgnoreCase(type)) {
                    return module;
                }
            }
            return UNKNOWN;
        }
    }

    public static class Parameters {
        private String orderUrl;
        private String walletUrl;
        private String thumbnailImageUrl;

        public String getOrderUrl() {
            return orderUrl;
        }

        public String getWalletUrl() {
            return walletUrl;
        }

        public String getThumbnailImageUrl() {
            return thumbnailImageUrl;
        }
    }

    public static class Button {
        private String id;
        private String label;
        private String linkUrl;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    private String id;
    private String type;
    /**
     * These defaults keep getParameters and getButtons non-null when the JSON omits those keys.
     */
    private Parameters parameters = new Parameters();
    private List<Button> buttons = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public List<Button> getButtons() {
        return buttons;
    }
}
