/*
 * Stand-in for the Rover SDK (io.rover, not served): a notification of the Rover inbox, with the members the
 * message centre reads (its id, read state and delivery date).
 */
package io.rover.sdk.notifications.domain;

import java.util.Date;

public class Notification {
    private final String id;
    private final Date deliveredAt;
    private boolean read;

    public Notification(String id, Date deliveredAt, boolean read) {
        this.id = id;
        this.deliveredAt = deliveredAt;
        this.read = read;
    }

    public String getId() {
        return id;
    }

    public Date getDeliveredAt() {
        return deliveredAt;
    }

    public boolean isRead() {
        return read;
    }

    /** What the SDK's inbox does when a message is marked read. */
    public void markRead() {
        read = true;
    }
}
