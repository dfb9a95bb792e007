package com.belravel.nba.mobile.settings.events;

/**
 * Posted on the RxBus when the hidden settings' preview mode is switched, so that listeners can
 * reload their content.
 */
public class InPreviewEvent {
}
