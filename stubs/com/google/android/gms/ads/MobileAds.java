/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the
 * registries here do not serve. It serves no ad: every load answers on the main thread with a
 * no-fill error, unless a test's own call to setFill(true) makes loads succeed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static boolean fill = false;
    static boolean showable = true;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completion comes with an empty status, where the SDK's lists each adapter's state.
        post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /** For tests only: whether later loads succeed. */
    public static void setFill(boolean fill) {
        MobileAds.fill = fill;
    }

    /** For tests only: whether loaded ads can be shown; if not, each show fails as an expired ad's does. */
    public static void setShowable(boolean showable) {
        MobileAds.showable = showable;
    }

    /** Answers a load after the current message, as the SDK answers over the network. */
    public static <T> void answer(AdLoadCallback<T> callback, T ad) {
        boolean filled = fill;
        post(() -> {
            if (filled) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError("No fill."));
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
