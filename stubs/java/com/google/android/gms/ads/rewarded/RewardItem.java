// Plain stand-in for Google Mobile Ads (no network), written from its callers in mainProgram.
package com.google.android.gms.ads.rewarded;

/** What a watched rewarded ad gives. */
public class RewardItem {
    private final int mAmount;

    RewardItem(int pAmount) {
        mAmount = pAmount;
    }

    public int getAmount() {
        return mAmount;
    }
}
