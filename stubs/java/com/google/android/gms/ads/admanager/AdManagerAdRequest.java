// Stand-in for Google Mobile Ads (not served by the registry): an Ad Manager request with custom targeting.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdManagerAdRequest extends AdRequest {

    AdManagerAdRequest(Map<String, List<String>> customTargeting, Map<Class<?>, Bundle> networkExtras) {
        super(customTargeting, networkExtras);
    }

    public static class Builder extends AdRequest.Builder {

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.put(key, new ArrayList<>(values));
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            List<String> values = new ArrayList<>();
            values.add(value);
            customTargeting.put(key, values);
            return this;
        }

        @Override
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            super.addNetworkExtrasBundle(adapterClass, extras);
            return this;
        }

        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(customTargeting, networkExtras);
        }
    }
}
