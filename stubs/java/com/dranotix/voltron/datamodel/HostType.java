// Stand-in for the maker's networking library (voltron): the host system a legacy id belongs to.
package com.dranotix.voltron.datamodel;

public enum HostType {
    US,
    UK
}
