/*
 * Manages one shared banner the same way as the fixed banner manager. The difference is that the
 * AdView gets an adaptive width, and its request asks AdMob to show it as a collapsible banner
 * anchored at the bottom. initialize builds and loads the view once and only detaches it on later
 * calls, and showBannerAd then reattaches it to a new container. A successful load is published to
 * IntersAdsClass1.adRequestCollap.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;

public class CollapsibleBanner {

    private static CollapsibleBanner instance;
    private AdView adView;



    private CollapsibleBanner() {
        // Private constructor to prevent instantiation
    }

    public static CollapsibleBanner getInstance() {
        if (instance == null) {
            instance = new CollapsibleBanner();
        }
        return instance;
    }

    public void initialize(Context context) {
        if (adView==null){

            adView = new AdView(context);
            AdSize adSize = getAdSize(context); // Adaptive size for the current screen width
            adView.setAdSize(adSize);
            Bundle extras = new Bundle();
            // This pair reaches the ad only through the AdMob adapter extras bundle that loadAd
            // adds to the request.
            extras.putString("collapsible", "bottom");
            adView.setAdUnitId(context.getString(R.string.banner));
            loadAd(context,extras);

        }else {

            // Detaching first prevents the exception that addView throws for a view that already
            // has a parent.
            if (adView.getParent()!=null){
                ((ViewGroup)adView.getParent()).removeView(adView);
            }
        }
    }

    private void loadAd(Context context, Bundle extras) {
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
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

                // A failed load leaves adRequestCollap unchanged.
                IntersAdsClass1.adRequestCollap=adRequest;

            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    public void showBannerAd(ViewGroup viewGroup) {
        if (adView != null && adView.getParent() == null) {
            viewGroup.addView(adView);
        }
    }

    /**
     * Works out the screen width in density-independent pixels and asks for an anchored adaptive
     * banner of that width in the current orientation.
     */
    private AdSize getAdSize(Context context) {
        int adWidthPixels;
        float density;

        // API 30 and later read the current window bounds, and older releases fall back to the
        // default display's metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics =
                    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                            .getCurrentWindowMetrics();
            adWidthPixels = windowMetrics.getBounds().width();

            density = context.getResources().getDisplayMetrics().density;
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);

            adWidthPixels = outMetrics.widthPixels;
            density = outMetrics.density;
        }

        // Dividing pixels by density gives dp, and the cast truncates the result. For example,
        // 1080 px at density 2.625 is 411.4, which becomes 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }
}
