/*
 * Part of the Mobile Ads stand-in (see MobileAds): what its app-open, interstitial and rewarded
 * ads share. Shown, the ad is closed by the user after the current message.
 */
package com.google.android.gms.ads;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Runs whileShown (may be null) while the ad is on screen, then its dismissal. */
    protected void present(Runnable whileShown) {
        MobileAds.post(() -> {
            if (whileShown != null) whileShown.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
