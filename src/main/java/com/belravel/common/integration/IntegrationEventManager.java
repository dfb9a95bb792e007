package com.belravel.common.integration;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the app's events (sign-ins, push tag changes …) to the integrations' actions registered for
 * their action type.
 */
public class IntegrationEventManager {

    private static final List<IntegrationEventAction> actions = new ArrayList<>();

    public static synchronized void registerAction(IntegrationEventAction action) {
        if (!actions.contains(action)) {
            actions.add(action);
        }
    }

    /** Runs each action of the type whose parameter type takes the given parameter. */
    @SuppressWarnings("unchecked")
    public static void performActionEvent(String actionType, Object param) {
        List<IntegrationEventAction> matching = new ArrayList<>();
        synchronized (IntegrationEventManager.class) {
            for (IntegrationEventAction action : actions) {
                if (action.getActionType().equals(actionType)
                        && (param == null || action.getParamType() == null || action.getParamType().isInstance(param))) {
                    matching.add(action);
                }
            }
        }
        for (IntegrationEventAction action : matching) {
            action.action(param);
        }
    }
}
