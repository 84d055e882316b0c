// Stand-in for the ads SDK's full-screen ad (the SDK is served by no registry here). No ad server
// exists: nothing loads, isLoaded() is false, show() shows nothing and no listener is called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * This ignores the request. In the SDK, loading without an ad unit ID set throws
     * IllegalStateException, and that check is missing here.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
