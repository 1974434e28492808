// Plain stand-in for Google Mobile Ads (no network), written from its callers in mainProgram.
package com.google.android.gms.ads;

/** Hears a full screen ad being shown and dismissed. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError pAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
