/*
 * Checks the main screen. The zipper switch asks for a security answer the first time, stores it
 * trimmed and lower-cased, enables the zip and starts LockscreenService51. Without the overlay
 * permission, the switch only asks for that permission. Turning the switch off stops the service
 * only when no other lock stays enabled. Each feature button opens its screen, and once an
 * interstitial has loaded, a later tap shows it first and opens the screen afterwards, or opens
 * the screen directly when the ad cannot show.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.MainActivity2;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.PreviewActivity2;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.RowStyleActivity2;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.SettingActivity;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.WallpaperActivity2;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.ZipperStyleActivity2;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.AdsTime1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.IntersAdsClass1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.IntersAdsManager1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.service.LockscreenService51;

public class MainScreenTest extends AppTest {

    /**
     * Fills the dialog's text field and presses save, as a user answering the question would.
     */
    private void answer(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.editTextText)).setText(text);
        dialog.findViewById(R.id.save).performClick();
    }

    @Test
    public void zipperSwitchAsksTheQuestionOnceThenStartsTheLockService() {
        MainActivity2 main = Robolectric.setupActivity(MainActivity2.class);
        main.findViewById(R.id.open_easytouch).performClick();
        Dialog question = ShadowDialog.getLatestDialog();

        // A blank answer is refused with a toast, the dialog stays open and no service starts.
        answer(question, "  ");
        assertEquals("Add text", ShadowToast.getTextOfLatestToast());
        assertTrue(question.isShowing());
        assertNull(nextService());

        // "Blue " is stored as blue, so the answer is trimmed and lower-cased before it is saved.
        answer(question, "Blue ");
        assertEquals("blue", pref.getAnswer());
        assertTrue(pref.getEnableZip());
        assertEquals(LockscreenService51.class.getName(), nextService());
        assertFalse(question.isShowing());
    }

    @Test
    public void withoutOverlayPermissionTheSwitchOnlyAsksForIt() {
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity2 main = Robolectric.setupActivity(MainActivity2.class);
        main.findViewById(R.id.open_easytouch).performClick();
        assertEquals(main.getString(R.string.Permission), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertFalse(pref.getEnableZip());
        assertNull(nextService());
    }

    @Test
    public void switchingOffStopsTheServiceOnlyWhenNoLockIsLeft() {
        // A saved answer lets the switch skip the question. The zip and PIN both start enabled,
        // and the system reports the lock service as running.
        pref.setAnswer("blue");
        pref.setEnableZip(true);
        pref.setEnablePin(true);
        lockServiceRunning();
        MainActivity2 main = Robolectric.setupActivity(MainActivity2.class);
        main.findViewById(R.id.open_easytouch).performClick();
        // Turning the zip off while the PIN stays enabled must leave the service running.
        assertFalse(pref.getEnableZip());
        assertNull(shadowOf(app).getNextStoppedService());

        // With the PIN off, the first click turns the zip back on and the second turns it off.
        // With no lock left, the service stops.
        pref.setEnablePin(false);
        main.findViewById(R.id.open_easytouch).performClick();
        main.findViewById(R.id.open_easytouch).performClick();
        assertEquals(LockscreenService51.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void everyButtonOpensItsScreen() {
        MainActivity2 main = Robolectric.setupActivity(MainActivity2.class);
        tapText(main, R.string.wallpapers);
        assertEquals(WallpaperActivity2.class.getName(), nextActivity());
        tapText(main, R.string.zipperstyle);
        assertEquals(ZipperStyleActivity2.class.getName(), nextActivity());
        tapText(main, R.string.rowstyle);
        assertEquals(RowStyleActivity2.class.getName(), nextActivity());
        tapText(main, R.string.preview);
        assertEquals(PreviewActivity2.class.getName(), nextActivity());
        tapText(main, R.string.settings);
        assertEquals(SettingActivity.class.getName(), nextActivity());
    }

    @Test
    public void anInterstitialShowsBeforeTheScreenFromTheSecondTapOn() {
        // Fill on lets IntersAdsManager1 load an interstitial into IntersAdsClass1 during the idle
        // that follows.
        MobileAds.setFill(true);
        MainActivity2 main = Robolectric.setupActivity(MainActivity2.class);
        new IntersAdsManager1(main);
        idle();
        assertNotNull(IntersAdsClass1.mInterstitialAd);

        // The first tap goes straight to its screen.
        tapText(main, R.string.wallpapers);
        assertEquals(WallpaperActivity2.class.getName(), nextActivity());
        // Twenty seconds later, the next tap shows the ad first. The screen starts only after the
        // looper runs, once the ad's flow has finished.
        idleFor(20000);
        tapText(main, R.string.settings);
        assertNull(nextActivity());
        idle();
        assertEquals(SettingActivity.class.getName(), nextActivity());

        // Resetting the last ad time and making the ad unshowable tests the failure path, where
        // the screen must still open.
        AdsTime1.setLastAdTime(10);
        MobileAds.setShowable(false);
        tapText(main, R.string.preview);
        idle();
        assertEquals(PreviewActivity2.class.getName(), nextActivity());
    }
}
