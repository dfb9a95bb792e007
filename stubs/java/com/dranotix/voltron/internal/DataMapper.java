// Stand-in for the maker's networking library (voltron): maps a raw response to the value handed to callers.
package com.dranotix.voltron.internal;

public abstract class DataMapper<R, T> {
    public abstract T mapResponse(R responseObject);
}
