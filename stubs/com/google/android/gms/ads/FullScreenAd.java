/*
 * Part of the Mobile Ads stand-in (see MobileAds): what its app-open, interstitial and rewarded
 * ads share. Shown, the ad is closed by the user after the current message, or fails to show
 * when a test has made ads unshowable (see MobileAds.setShowable).
 */
package com.google.android.gms.ads;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Runs whileShown (may be null) while the ad is on screen, then its dismissal; or its failure. */
    protected void present(Runnable whileShown) {
        boolean showable = MobileAds.showable;
        MobileAds.post(() -> {
            if (!showable) {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError("The ad has expired."));
                return;
            }
            if (whileShown != null) whileShown.run();
            // Unlike the SDK, this makes no showed or impression callback.
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
