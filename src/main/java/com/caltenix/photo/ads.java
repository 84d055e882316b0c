/*
 * Wraps AdMob interstitial and banner loading for one context. Showing an interstitial and loading
 * a banner are both skipped when the boolean "value" in the "HayYaNahe" preferences is false; it
 * reads as true when unset. After forOnCreate, the interstitial reloads itself by requesting a new
 * ad each time one is closed or fails to load.
 */
package com.caltenix.photo;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds one interstitial and loads banners for the given context. forOnCreate must run before
 * displayInterstitial or requestNewInterstitial, because mInterstitial is only created there.
 */
public class ads {
    InterstitialAd mInterstitial;
    Context con ;
    public ads(Context c)
    {
        con = c;
    }public void forOnCreate() {
        // The ad unit id comes from a string resource. The first load is requested before the
        // listener is attached.
        mInterstitial = new InterstitialAd(con);
        mInterstitial.setAdUnitId(con.getString(R.string.intertitial));
        requestNewInterstitial( );
         mInterstitial.setAdListener(new AdListener() {

            // Requesting a new ad as soon as one closes keeps a loaded ad ready for the next
            // displayInterstitial call.
            public void onAdClosed() {
                requestNewInterstitial();
            }

             @Override
             public void onAdFailedToLoad(int errorCode) {
                 super.onAdFailedToLoad(errorCode);
                 requestNewInterstitial();
             }
         });
    }

    public void displayInterstitial() {
        // Shows only when the preference flag is true and an ad has finished loading. Otherwise
        // the call does nothing, and no show is queued for later.
        if (con.getSharedPreferences("HayYaNahe", Context.MODE_PRIVATE).getBoolean("value", true)) if (this.mInterstitial.isLoaded()) {
            mInterstitial.show();

        }
    }
public void requestNewInterstitial(){
    AdRequest adRequest = new AdRequest.Builder().build();
    mInterstitial.loadAd(adRequest);
}

    /**
     * When the flag is false the banner is never loaded. Otherwise the attached listener has empty
     * callbacks, so load results have no effect here.
     */
    public void BannerLoader(AdView adView) {
        if (con.getSharedPreferences("HayYaNahe", Context.MODE_PRIVATE).getBoolean("value", true)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdClosed() {
                }
            });
            adView.loadAd(adRequest);
        }
    }
}
