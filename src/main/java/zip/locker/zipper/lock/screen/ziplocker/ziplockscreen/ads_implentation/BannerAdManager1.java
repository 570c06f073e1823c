/*
 * Keeps one fixed-size banner AdView for the whole process and moves it between containers. The
 * first initialize call builds and loads the view, and later calls only detach it so that
 * showBannerAd can attach it to the caller's container. A successful load publishes its request to
 * IntersAdsClass1.adRequest.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;

public class BannerAdManager1 {
    private static BannerAdManager1 instance;
    private AdView adView;

    private BannerAdManager1() {
        // Private constructor to prevent instantiation
    }

    public static BannerAdManager1 getInstance() {
        if (instance == null) {
            instance = new BannerAdManager1();
        }
        return instance;
    }

    /**
     * The AdView is built from the context of the first call; later calls ignore their context and
     * reuse the existing view and its loaded ad.
     */
    public void initialize(Context context) {
        if (adView==null){

            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);

            adView.setAdUnitId(context.getString(R.string.banner));
            loadAd(context);

        }else {

            // A view can have only one parent, so it must leave its old container before
            // showBannerAd can add it somewhere else.
            if (adView.getParent()!=null){
                ((ViewGroup)adView.getParent()).removeView(adView);
            }
        }
    }

    private void loadAd(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLoaded() {

                // Only a successful load publishes the request; a failed load leaves the shared
                // field as it was.
                IntersAdsClass1.adRequest=adRequest;

            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    public void showBannerAd(ViewGroup viewGroup) {
        // Does nothing before initialize has run, or while the view is still attached to a
        // container.
        if (adView != null && adView.getParent() == null) {
            viewGroup.addView(adView);
        }
    }
}
