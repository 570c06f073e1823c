/* Stand-in for the Mobile Ads SDK's rewarded ad (see MobileAds): shown, it rewards, then closes. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        MobileAds.answer(callback, new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Every show rewards, where the SDK rewards only once the reward is earned.
        present(() -> listener.onUserEarnedReward(new RewardItem() {
        }));
    }
}
