// Plain stand-in for Google Mobile Ads (no network), written from its callers in mainProgram.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: a plain strip with the word "Ad", shown once loadAd is called. */
public class AdView extends TextView {
    private AdSize mAdSize = AdSize.FULL_BANNER;

    public AdView(Context pContext) {
        super(pContext);
        setVisibility(GONE);
    }

    public void setAdUnitId(String pAdUnitId) {
    }

    public void setAdSize(AdSize pAdSize) {
        mAdSize = pAdSize;
    }

    public void loadAd(AdRequest pRequest) {
        float dp = getResources().getDisplayMetrics().density;
        setMinWidth((int) (mAdSize.width * dp));
        setMinHeight((int) (mAdSize.height * dp));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 224, 130));
        setTextColor(Color.BLACK);
        setText("Ad");
        setVisibility(VISIBLE);
    }
}
