package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation;

/**
 * Process-wide ad settings held in static fields, so every caller shares one value until the
 * process restarts.
 */
public class AdsTime1 {

    /**
     * Time of the last interstitial's dismissal in milliseconds; starts at 10 and changes only
     * through setLastAdTime.
     */
    private static long lastAdTime = 10;
    /**
     * Starts false, so nothing reads it as enabled until setShowAd(true) is called.
     */
    private static boolean adsShow = false;
    public static long getLastAdTime() {
        return lastAdTime;

    }

    public static void setLastAdTime(long time) {
        lastAdTime = time;
    }

    public static void setShowAd(boolean show) {
        adsShow = show;
    }

    public static boolean getShowAd() {
        return adsShow;
    }



}
