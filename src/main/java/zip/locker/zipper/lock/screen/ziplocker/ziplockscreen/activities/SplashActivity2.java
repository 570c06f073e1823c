/*
 * Splash screen that shows the app icon, requests an app-open ad at once and waits ten seconds
 * before moving on. The load callback records the ad in appOpenAd and isAdLoaded. The delayed task
 * reads them and shows the ad if it has arrived; otherwise it calls next() straight away.
 * Dismissing the ad, or a failure to show it, also ends in next(), which opens LanguageActivity
 * and closes the splash.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;

public class SplashActivity2 extends AppCompatActivity {
    AppOpenAd appOpenAd;
    /**
     * True only after an ad has finished loading.
     */
    boolean isAdLoaded = false;
    /**
     * Kept as a field so onDestroy can cancel the pending delayed task.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadAd(this);
        ImageView iv = findViewById(R.id.imageView);
        Glide.with(this).load(R.drawable.icon).into(iv);
        // The ten-second wait of 10000 ms is the whole window for the ad to load; an ad that
        // arrives later is never shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdLoaded && appOpenAd != null) {
                    appOpenAd.show(SplashActivity2.this);
                    // The callback is attached after show(); next() runs on dismissal, or when the
                    // ad fails to show.
                    appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            next();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            next();
                        }
                    });
                } else {
                    next();
                }
            }
        }, 10000);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the delay cancels it, so nothing opens after it has closed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * finish() takes the splash off the back stack, so Back from the language screen does not
     * return here.
     */
    private void next() {
        startActivity(new Intent(getApplicationContext(), LanguageActivity.class));
        finish();
    }
    /**
     * Load results land in appOpenAd and isAdLoaded, which the delayed task reads; the ad unit
     * comes from the appopen string resource and is requested in portrait orientation.
     */
    public void loadAd(Context context) {
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, getString(R.string.appopen),
                request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        isAdLoaded = true;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load leaves the flag false, so the delayed task skips the ad
                        // and calls next().
                        isAdLoaded = false;
                    }
                }
        );
    }
}
