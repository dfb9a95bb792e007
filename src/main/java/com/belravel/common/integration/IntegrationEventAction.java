package com.belravel.common.integration;

/**
 * What an integration does when the app performs an event of its action type, with the event's
 * parameter of its parameter type.
 */
public interface IntegrationEventAction<T> {

    String getActionType();

    Class getParamType();

    void action(T param);
}
