// Stand-in for Google Mobile Ads (not served by the registry): the key under which AdMob network extras go.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
