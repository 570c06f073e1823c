/*
 * Checks SettingActivity's lock switches and its share, rate and more buttons under Robolectric.
 * Enabling a lock that has no stored secret opens its setup screen instead. With secrets stored,
 * the switches flip the enable flags in pref and start or stop LockscreenService51, depending on
 * whether any lock stays on. Started activities and services are read from the application's
 * shadow queues, and each get call pops the next entry in order.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.PatternActivity;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.PinActivity;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.SettingActivity;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.service.LockscreenService51;

public class SettingsTest extends AppTest {

    @Test
    public void switchesWithoutASecretOpenItsSetup() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // No PIN is stored in this test, so the change button is hidden, and the PIN switch leads
        // to PinActivity while the flag stays off.
        assertEquals(View.GONE, settings.findViewById(R.id.pin_change).getVisibility());
        settings.findViewById(R.id.pin).performClick();
        assertEquals(PinActivity.class.getName(), nextActivity());
        settings.findViewById(R.id.pattern).performClick();
        assertEquals(PatternActivity.class.getName(), nextActivity());
        assertFalse(pref.getEnablePin());
    }

    @Test
    public void switchesStopTheServiceOnlyWhenNoLockIsLeft() {
        pref.setPin("1234");
        pref.setEnablePin(true);
        pref.setPattern("0125");
        pref.setEnablePattern(true);
        lockServiceRunning();
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // No message logged while the screen is set up may contain the stored PIN or pattern; a
        // failing message is shown as the assertion text.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.msg.contains("1234") || log.msg.contains("0125"));
        }
        settings.findViewById(R.id.pin_change).performClick();
        assertEquals(PinActivity.class.getName(), nextActivity());

        // Turning the PIN off while the pattern is still on must record no stopped service.
        settings.findViewById(R.id.pin).performClick();
        assertFalse(pref.getEnablePin());
        assertNull(shadowOf(app).getNextStoppedService());

        // Only now, with the last lock turned off, is LockscreenService51 expected to be stopped.
        settings.findViewById(R.id.pattern).performClick();
        assertFalse(pref.getEnablePattern());
        assertEquals(LockscreenService51.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void patternSwitchStartsTheLockService() {
        // A pattern is stored but not enabled, so the switch is expected to enable it at once and
        // start the service.
        pref.setPattern("0125");
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.pattern).performClick();
        assertTrue(pref.getEnablePattern());
        assertEquals(LockscreenService51.class.getName(), nextService());
    }

    @Test
    public void shareRateAndMoreOpenTheirIntents() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + app.getPackageName()));

        settings.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.more).performClick();
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer"));

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, so the rate click is expected to show this toast rather than
        // crash.
        shadowOf(app).checkActivities(true);
        settings.findViewById(R.id.rate).performClick();
        assertEquals("No application can handle this request.", ShadowToast.getTextOfLatestToast());
    }
}
