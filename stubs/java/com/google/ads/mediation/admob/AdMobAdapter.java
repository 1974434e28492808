// Plain stand-in for Google Mobile Ads (no network), written from its callers in mainProgram.
package com.google.ads.mediation.admob;

/** The class that ad requests name for their extras. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
