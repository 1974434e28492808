// Plain stand-in for Google Mobile Ads (no network), written from its callers in mainProgram.
package com.google.android.gms.ads;

/** Why an ad failed to show; this stand-in never fails. */
public class AdError {
}
