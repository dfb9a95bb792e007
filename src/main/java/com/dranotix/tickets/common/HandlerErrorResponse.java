/*
 * Keeps one process-wide live data of error responses. Any code can post into it, and observers of
 * getErrorResponse see the latest one.
 */
package com.dranotix.tickets.common;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Shared channel for request errors that screens show (EventTicketsListView observes it).
 */
public final class HandlerErrorResponse {
    public static final HandlerErrorResponse handlerError = new HandlerErrorResponse();

    private final MutableLiveData<ErrorResponse> errorResponse = new MutableLiveData<>();

    private HandlerErrorResponse() {
    }

    public static HandlerErrorResponse getHandlerError() {
        return handlerError;
    }

    public LiveData<ErrorResponse> getErrorResponse() {
        return errorResponse;
    }

    public void sendErrorResponse(ErrorResponse error) {
        // postValue can be called from any thread. Values posted before the main thread applies
        // them are merged, so only the last one is delivered.
        errorResponse.postValue(error);
    }
}
