// Stand-in for the maker's networking library (voltron): the host system the client currently maps legacy ids for.
package com.dranotix.voltron.datamodel;

public final class HostTypeData {
    public static HostType hostType;

    private HostTypeData() {
    }
}
