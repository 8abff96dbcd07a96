// Stand-in for Google Play Services' AdRequest (no registry here serves Play Services): a request
// with no targeting, built by its Builder.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
