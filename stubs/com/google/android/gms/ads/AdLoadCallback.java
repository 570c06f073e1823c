/* Stand-in for the Mobile Ads SDK's load callback of full-screen ads (see MobileAds). */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
