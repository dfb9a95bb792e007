/*
 * Defines, as two enums, the string names of the actions the SDK reports and of the keys under
 * which an action's extras are stored. UserAnalyticsDelegate.AnalyticsData carries an action name
 * only as a plain string, so the strings here are what a host actually sees. The class cannot be
 * instantiated and exists only to group the two enums.
 */
package com.dranotix.tickets.eventanalytic;

/**
 * Names of the analytics actions the SDK reports, and of the extras they carry.
 */
public final class UserAnalyticsActions {
    /**
     * Private, so the class only serves as a namespace for its enums.
     */
    private UserAnalyticsActions() {
    }

    /**
     * Each name is a full string under the com.dranotix.tickets.action prefix. An observer of
     * AnalyticsData receives that string from getActionName(), not the enum constant, so it
     * compares strings.
     */
    public enum Action {
        ACTION_MYTICKETSCREENSHOWED("com.dranotix.tickets.action.MYTICKETSCREENSHOWED"),
        ACTION_MANAGETICKETSCREENSHOWED("com.dranotix.tickets.action.MANAGETICKETSCREENSHOWED"),
        ACTION_ADDPAYMENTINFOSCREENSHOWED("com.dranotix.tickets.action.ADDPAYMENTINFOSCREENSHOWED"),
        ACTION_MYTICKETBARCODESCREENSHOWED("com.dranotix.tickets.action.MYTICKETBARCODESCREENSHOWED"),
        ACTION_TICKETDETAILSSCREENSHOWED("com.dranotix.tickets.action.TICKETDETAILSSCREENSHOWED"),
        ACTION_TRANSFERINITIATED("com.dranotix.tickets.action.TRANSFERINITIATED"),
        ACTION_TRANSFERACCEPTED("com.dranotix.tickets.action.TRANSFERACCEPTED"),
        ACTION_TRANSFERCANCELLED("com.dranotix.tickets.action.TRANSFERCANCELLED"),
        ACTION_RESALECANCELLED("com.dranotix.tickets.action.RESALECANCELLED"),
        ACTION_ADD_TO_WALLET_INITIATE("com.dranotix.tickets.action.ADD_TO_WALLET_INITIATE"),
        ACTION_MY_TICKETS_HELP("com.dranotix.tickets.action.MY_TICKETS_HELP"),
        ACTION_HEALTH_CHECK_LEARN_MORE_CLICK("com.dranotix.tickets.action.HEALTH_CHECK_LEARN_MORE_CLICK"),
        ACTION_HEALTH_CHECK_GOT_IT_CLICK("com.dranotix.tickets.action.HEALTH_CHECK_GOT_IT_CLICK"),
        ACTION_HEALTH_CHECK_MORE_INFO_CLICK("com.dranotix.tickets.action.HEALTH_CHECK_MORE_INFO_CLICK");

        private final String actionName;

        Action(String actionName) {
            this.actionName = actionName;
        }

        public String getActionName() {
            return actionName;
        }
    }

    /**
     * Keys for an action's extras Bundle. Unlike the action names they are short lower-case snake
     * case. By prefix they fall into event, initiated-transfer, cancelled-transfer and
     * cancelled-resale keys.
     */
    public enum ActionData {
        EVENT_ID("event_id"),
        EVENT_NAME("event_name"),
        EVENT_DATE("event_date"),
        INITIATE_TRANSFER_TICKET_COUNT("initiate_transfer_ticket_count"),
        INITIATE_TRANSFER_TICKET_FACEVALUE("initiate_transfer_ticket_facevalue"),
        INITIATE_TRANSFER_TICKET_SERIALIZABLE("initiate_transfer_ticket_serializable"),
        CANCEL_TRANSFER_ID("cancel_transfer_id"),
        CANCEL_TRANSFER_ORDER_ID("cancel_transfer_order_id"),
        CANCEL_RESALE_POSTING_ID("cancel_resale_posting_id");

        private final String actionDataName;

        ActionData(String actionDataName) {
            this.actionDataName = actionDataName;
        }

        public String getActionDataName() {
            return actionDataName;
        }
    }
}
