// Plain stand-in for Google Mobile Ads (no network), written from its callers in mainProgram.
package com.google.android.gms.ads;

/** A banner size in dp. */
public final class AdSize {
    public static final AdSize FULL_BANNER = new AdSize(468, 60);

    final int width, height;

    private AdSize(int pWidth, int pHeight) {
        width = pWidth;
        height = pHeight;
    }
}
