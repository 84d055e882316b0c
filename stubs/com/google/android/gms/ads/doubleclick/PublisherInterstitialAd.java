// Stand-in for the ads SDK's publisher full-screen ad (the SDK is served by no registry here):
// the app only declares a field of this type.
package com.google.android.gms.ads.doubleclick;

public class PublisherInterstitialAd {
}
