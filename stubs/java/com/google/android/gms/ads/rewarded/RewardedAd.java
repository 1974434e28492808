// Plain stand-in for Google Mobile Ads (no network), written from its callers in mainProgram.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A rewarded ad: loads at once; show() reports it shown, gives a reward of 1, then dismissed. */
public class RewardedAd {
    private FullScreenContentCallback mCallback;

    private RewardedAd() {
    }

    /** Answers on the main thread with a loaded ad. */
    public static void load(Context pContext, String pAdUnitId, AdRequest pRequest, final RewardedAdLoadCallback pCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                pCallback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback pCallback) {
        mCallback = pCallback;
    }

    public void show(Activity pActivity, OnUserEarnedRewardListener pListener) {
        if (mCallback != null) mCallback.onAdShowedFullScreenContent();
        pListener.onUserEarnedReward(new RewardItem(1));
        if (mCallback != null) mCallback.onAdDismissedFullScreenContent();
    }
}
