package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation;

/**
 * Process-wide ad settings held in static fields, so every caller shares one value until the
 * process restarts.
 */
public class AdsTime1 {

    /**
     * Starts at 10 and changes only through setMyConstant.
     */
    private static long myConstant = 10;
    /**
     * Starts false, so nothing reads it as enabled until setShowAd(true) is called.
     */
    private static boolean adsShow = false;
    public static long getMyConstant() {
        return myConstant;

    }

    public static void setMyConstant(long s) {
        myConstant = s;
    }

    public static void setShowAd(boolean b) {
        adsShow = b;
    }

    public static boolean getShowAd() {
        return adsShow;
    }



}
