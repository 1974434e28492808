// Plain stand-in for Google Mobile Ads (no network), written from its callers in mainProgram.
package com.google.android.gms.ads;

import android.os.Bundle;

/** An ad request; this stand-in reads nothing from it. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> pAdapter, Bundle pExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
