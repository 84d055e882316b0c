// Stand-in for the ads SDK's banner view (the SDK is served by no registry here): a view that
// layouts can hold. No ad server exists, so a banner never loads and its listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * This does nothing. In the SDK, loadAd throws IllegalStateException when the ad size or ad
     * unit ID has not been set, and this stub makes no such check.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
