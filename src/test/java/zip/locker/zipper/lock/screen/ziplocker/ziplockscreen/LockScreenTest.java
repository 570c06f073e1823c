/*
 * Drives the lock screen end to end. The screen-off broadcast leads through LockscreenActivity51
 * to LockscreenViewService51, whose overlay is found in the shadow window manager and unlocked by
 * the zip, a PIN, a pattern or the security answer. Preferences set before lockScreen decide which
 * lock views show first. Other tests check that LockscreenService51 runs in the foreground and
 * keeps the system keyguard enabled only when the device reports it as secure. They also check
 * that the overlay service asks for the overlay permission when it lacks it.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.service.LockscreenService51;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.service.LockscreenViewService51;

public class LockScreenTest extends AppTest {
    /**
     * Set by lockScreen, so tests can read the overlay service's foreground notification and stop
     * id.
     */
    private ServiceController<LockscreenViewService51> lockService;

    /** The lock screen overlay in the window manager, or null. */
    private View overlay() {
        // The overlay is recognised by containing lv_zipper, so any other window in the manager is
        // skipped.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view.findViewById(R.id.lv_zipper) != null) return view;
        }
        return null;
    }

    /** Starts the overlay service as LockscreenActivity51 does, with the unzip sound playable. */
    private View lockScreen() {
        // Registers the unzip sound with the shadow media player, with a 200 ms length and no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.iphone),
                new ShadowMediaPlayer.MediaInfo(200, 0));
        // Start id 7 is later compared with getStopSelfId, which shows that unlocking stops the
        // service through this very start.
        lockService = Robolectric.buildService(LockscreenViewService51.class).create().startCommand(0, 7);
        idle();
        return overlay();
    }

    private static void tap(View root, int... ids) {
        for (int id : ids) root.findViewById(id).performClick();
    }

    private void setPin() {
        pref.setPin("1234");
        pref.setEnablePin(true);
    }

    @Test
    public void screenOffShowsTheZipperLockAndTheZipOpensIt() {
        // With only the zip enabled, unzipping alone must unlock.
        pref.setEnableZip(true);
        Robolectric.buildService(LockscreenService51.class).create().startCommand(0, 1);
        // Robolectric only records starts, so the test replays each hop by hand. The broadcast
        // must start LockscreenActivity51, that activity must start the overlay service, and
        // lockScreen then runs the overlay service itself.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals(LockscreenActivity51.class.getName(), nextActivity());

        Robolectric.buildActivity(LockscreenActivity51.class).create();
        assertEquals(LockscreenViewService51.class.getName(), nextService());

        View lock = lockScreen();
        assertNotNull(lock);
        assertNotNull(shadowOf(lockService.get()).getLastForegroundNotification().getSmallIcon());
        unzip(lock.findViewById(R.id.zipImageView));
        // Unlocking removes the overlay window.
        assertNull(overlay());
        assertEquals(7, shadowOf(lockService.get()).getStopSelfId());
    }

    @Test
    public void lockServiceIsForegroundAndGivesWayOnlyToAnInsecureKeyguard() throws Exception {
        ServiceController<LockscreenService51> controller = Robolectric.buildService(LockscreenService51.class).create().startCommand(0, 3);
        LockscreenService51 service = controller.get();
        // The service's work runs on its own looper, so that looper is idled. The foreground
        // notification id is then expected to equal start id 3.
        shadowOf(service.mServiceLooper).idle();
        assertEquals(3, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(shadowOf(service).getLastForegroundNotification().getSmallIcon());
        // mKeyLock is private, so it is read by reflection. With no secure keyguard reported, the
        // system lock must have been disabled.
        Field lock = LockscreenService51.class.getDeclaredField("mKeyLock");
        lock.setAccessible(true);
        assertFalse(((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(lock.get(service))).isEnabled());

        // Once the device reports a secure keyguard, a new start command must enable the system
        // lock again.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        controller.startCommand(0, 4);
        assertTrue(((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(lock.get(service))).isEnabled());
    }

    @Test
    public void withoutOverlayPermissionTheLockCanStartAgainAndStop() {
        // Without the permission, the first start opens the system overlay-permission screen. A
        // second start followed by destroy must still leave no overlay behind.
        ShadowSettings.setCanDrawOverlays(false);
        ServiceController<LockscreenViewService51> controller = Robolectric.buildService(LockscreenViewService51.class).create().startCommand(0, 1);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        controller.startCommand(0, 2).destroy();
        assertNull(overlay());
    }

    @Test
    public void pinAfterTheZipUnlocksOnlyWhenRight() {
        pref.setEnableZip(true);
        setPin();
        View lock = lockScreen();
        unzip(lock.findViewById(R.id.zipImageView));
        // With a PIN set, unzipping does not unlock: the zip area hides and the PIN pad shows.
        assertEquals(View.GONE, lock.findViewById(R.id.lv_zipper).getVisibility());
        assertEquals(View.VISIBLE, lock.findViewById(R.id.lv_pin).getVisibility());

        // Four wrong digits make a full entry, and the same overlay must stay.
        tap(lock, R.id.button_1, R.id.button_1, R.id.button_1, R.id.button_1);
        assertSame(lock, overlay());
        tap(lock, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4);
        assertNull(overlay());
    }

    @Test
    public void patternUnlocksOnlyWhenRight() {
        // Pattern strings list cells 0 to 8 in row order, so 0125 is the top row followed by the
        // middle of the right column.
        pref.setPattern("0125");
        pref.setEnablePattern(true);
        View lock = lockScreen();
        assertEquals(View.GONE, lock.findViewById(R.id.lv_zipper).getVisibility());
        View pattern = lock.findViewById(R.id.pattern_lock_view2);

        // 0124 differs from the stored pattern only in its last cell.
        drawPattern(pattern, 0, 1, 2, 4);
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        assertSame(lock, overlay());
        drawPattern(pattern, 0, 1, 2, 5);
        assertNull(overlay());
    }

    @Test
    public void bothLocksOfferTheChooser() {
        // With both PIN and pattern enabled, the chooser lv_all_locks shows first, and tapping
        // pattern_lock switches to the pattern view.
        setPin();
        pref.setPattern("0125");
        pref.setEnablePattern(true);
        View lock = lockScreen();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.lv_all_locks).getVisibility());
        assertEquals(View.GONE, lock.findViewById(R.id.lv_pin).getVisibility());

        tap(lock, R.id.pattern_lock);
        assertEquals(View.VISIBLE, lock.findViewById(R.id.lv_pattern).getVisibility());
        assertEquals(View.GONE, lock.findViewById(R.id.lv_all_locks).getVisibility());
    }

    @Test
    public void securityAnswerTypedOnTheKeysUnlocksOnlyWhenRight() {
        setPin();
        pref.setAnswer("blue");
        View lock = lockScreen();
        // q1 opens the security-question dialog over the PIN lock.
        tap(lock, R.id.q1);
        assertEquals(View.VISIBLE, lock.findViewById(R.id.lv_dialog).getVisibility());

        // Typing red on the on-screen keys is wrong, so a toast appears and the field is cleared
        // for the next try.
        tap(lock, R.id.key_r, R.id.key_e, R.id.key_d, R.id.save);
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) lock.findViewById(R.id.editTextText)).getText().toString());
        // Cancel returns to the PIN pad while the overlay stays.
        tap(lock, R.id.cancel);
        assertEquals(View.VISIBLE, lock.findViewById(R.id.lv_pin).getVisibility());
        assertSame(lock, overlay());

        // key_x then key_cross types an x and removes it again, so the saved text is blue.
        tap(lock, R.id.q1, R.id.key_b, R.id.key_l, R.id.key_u, R.id.key_e, R.id.key_x, R.id.key_cross, R.id.save);
        assertNull(overlay());
    }
}
