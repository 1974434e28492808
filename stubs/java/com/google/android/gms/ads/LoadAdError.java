// Plain stand-in for Google Mobile Ads (no network), written from its callers in mainProgram.
package com.google.android.gms.ads;

/** Why an ad failed to load; this stand-in never fails. */
public class LoadAdError extends AdError {
}
