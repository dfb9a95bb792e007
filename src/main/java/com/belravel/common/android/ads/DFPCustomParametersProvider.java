package com.belravel.common.android.ads;

import java.util.Map;

/** A screen that replaces some of the ad server's custom targeting parameters with its own values (null for none). */
public interface DFPCustomParametersProvider {
    Map<String, String> getDFPOverrideParameters();
}
