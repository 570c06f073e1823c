/*
 * Checks the ad flow with fills switched on. The splash screen must reach the language screen
 * whether or not its loaded ad can be shown. The language screen must leave every shared ad object
 * loaded, and the main screen must then show its banner.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.Robolectric;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.LanguageActivity;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.MainActivity2;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.SplashActivity2;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.IntersAdsClass1;

public class AdsTest extends AppTest {

    @Test
    public void splashShowsALoadedAppOpenAdAndGoesOnWhenItClosesOrFailsToShow() {
        MobileAds.setFill(true);
        // Both passes run in one test, so any state left by the first splash carries into the
        // second. Only the showable switch differs between them.
        for (boolean showable : new boolean[]{true, false}) {
            MobileAds.setShowable(showable);
            Robolectric.setupActivity(SplashActivity2.class);
            // Ten seconds of main-looper time lets the splash timer run out. The following idle
            // runs whatever the ad callbacks posted.
            idleFor(10000);
            idle();
            assertEquals(LanguageActivity.class.getName(), nextActivity());
        }
    }

    @Test
    public void languageScreenLoadsEveryAdAndScreensShowTheBanner() {
        MobileAds.setFill(true);
        Robolectric.setupActivity(LanguageActivity.class);
        idle();
        // AppTest nulls these four statics before each test, so non-null values here mean the
        // language screen filled them.
        assertNotNull(IntersAdsClass1.mInterstitialAd);
        assertNotNull(IntersAdsClass1.rewardedAd);
        assertNotNull(IntersAdsClass1.adRequest);
        assertNotNull(IntersAdsClass1.adRequestCollap);
        // The banner must end up as the first child of adContainer.
        LinearLayout container = Robolectric.setupActivity(MainActivity2.class).findViewById(R.id.adContainer);
        assertEquals(AdView.class, container.getChildAt(0).getClass());
    }
}
