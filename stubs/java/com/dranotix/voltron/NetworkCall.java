// Stand-in for the maker's networking library (voltron): a request that runs when executed.
package com.dranotix.voltron;

public interface NetworkCall<T> {
    ResponseHolder<T> execute();
}
