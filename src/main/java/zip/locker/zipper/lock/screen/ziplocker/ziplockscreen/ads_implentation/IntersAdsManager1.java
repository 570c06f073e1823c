/*
 * Loads one interstitial as soon as an instance is constructed and hands the result to the shared
 * IntersAdsClass1 holder. Nothing here shows the ad or loads another one.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;

public class IntersAdsManager1 {

    private InterstitialAd mInterstitialAd;
    private final Context context;

    public IntersAdsManager1(Context context) {
        this.context = context;
        // Load the ad immediately on creation
        loadAd();
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context ,context.getString(R.string.inter), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The ad was loaded successfully, hold on to the InterstitialAd instance
                // so it can be shown later.
                mInterstitialAd = interstitialAd;
                // Other code can reach the ad only through this static field, because the instance
                // field has no accessor.
                IntersAdsClass1.mInterstitialAd=interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Only the instance copy is cleared here; an ad loaded earlier stays in
                // IntersAdsClass1.mInterstitialAd.
                mInterstitialAd = null;
            }
        });
    }


}
