// Stand-in for Google Mobile Ads (not served by the registry): an ad request with its targeting.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRequest {

    /**
     * These maps are public here; the Google Mobile Ads class keeps its extras private behind
     * getters such as getNetworkExtrasBundle.
     */
    public final Map<String, List<String>> customTargeting;
    public final Map<Class<?>, Bundle> networkExtras;

    protected AdRequest(Map<String, List<String>> customTargeting, Map<Class<?>, Bundle> networkExtras) {
        this.customTargeting = customTargeting;
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        protected final Map<String, List<String>> customTargeting = new HashMap<>();
        protected final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(customTargeting, networkExtras);
        }
    }
}
