// Stand-in for the ads SDK's AdRequest (the SDK is served by no registry here): a request that
// carries nothing, since no ad server exists to receive it.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
