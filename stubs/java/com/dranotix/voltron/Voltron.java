// Stand-in for the maker's networking library (voltron): binds a discovery client to the app; the SDKs here only keep the last one.
package com.dranotix.voltron;

import android.content.Context;

public final class Voltron {
    private static Discovery discovery;

    private Voltron() {
    }

    public static void with(Context context, VoltronConfig config, Discovery discovery) {
        Voltron.discovery = discovery;
    }

    public static Discovery getDiscovery() {
        return discovery;
    }
}
