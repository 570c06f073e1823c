/*
 * Starts loading one rewarded ad when constructed and publishes it through
 * IntersAdsClass1.rewardedAd, the only place the result is kept.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;

public class RewardedAdManager1 {

        private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";
        private final Context context;
        private final String TAG="RewardedAdManager1";

        /**
         * Each new instance issues another load, and its outcome overwrites the shared field
         * whether it succeeds or fails.
         */
        public RewardedAdManager1(Context context) {
            this.context = context;

            // Load the ad
            loadAd();
        }

        private void loadAd() {
           AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(context, context.getString(R.string.rewardedAd),
                    adRequest, new RewardedAdLoadCallback(){

                        @Override
                        public void onAdLoaded(RewardedAd ad) {

                            IntersAdsClass1.rewardedAd=ad;
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // Handle failed ad load
                            Log.d(TAG,adError.getMessage());
                            // A failure here clears the shared field, unlike in the interstitial
                            // manager, so an older loaded rewarded ad is dropped and readers see
                            // null.
                            IntersAdsClass1.rewardedAd=null;
                        }
                    });
                }

}
