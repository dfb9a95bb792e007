// Stand-in for the maker's networking library (voltron): outcome of a synchronous call.
package com.dranotix.voltron;

public final class ResponseHolder<T> {
    private final T body;
    private final boolean succeeded;

    public ResponseHolder(T body, boolean succeeded) {
        this.body = body;
        this.succeeded = succeeded;
    }

    public T getBody() {
        return body;
    }

    public boolean hasSucceeded() {
        return succeeded;
    }
}
