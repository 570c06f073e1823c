/*
 * Process-wide holders written by the ad managers' load callbacks; each stays null until a load
 * succeeds, so readers must check before use.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class IntersAdsClass1 {
    public static InterstitialAd mInterstitialAd = null;
    public static RewardedAd rewardedAd = null;

    public static AdRequest adRequest=null;
    public static AdRequest adRequestCollap=null;
}
