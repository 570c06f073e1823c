/* Stand-in for the Mobile Ads SDK's interstitial ad (see MobileAds). */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        MobileAds.answer(callback, new InterstitialAd());
    }

    /**
     * The activity is ignored here; the SDK shows the ad over it.
     */
    public void show(Activity activity) {
        present(null);
    }
}
