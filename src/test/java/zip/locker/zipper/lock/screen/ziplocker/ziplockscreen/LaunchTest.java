/*
 * Covers the first run. The launch intent must point at SplashActivity2. Picking Portuguese on the
 * language screen must change the locale, store the choice and then open MainActivity2.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.LanguageActivity;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.MainActivity2;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.SplashActivity2;

/**
 * Robolectric as the host: starts the launcher activity of the manifest, lets its timers run,
 * follows the screens that open by themselves and prints the one in front.
 */
public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensTheLanguageScreenAfterTenSeconds() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity2.class.getName(), intent.getComponent().getClassName());
        Activity front = null;
        // Each pass builds the activity that the previous one started. The loop stops at the first
        // screen that starts nothing within ten seconds.
        while (intent != null) {
            front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Nothing may start before 9.9 s, and the next screen is taken from what has started
            // by 10 s. This confines each automatic step to that last 100 ms window.
            idleFor(9900);
            assertNull(nextActivity());
            idleFor(100);
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("In front: " + front.getClass().getSimpleName());
        assertEquals(LanguageActivity.class, front.getClass());
    }

    @Test
    public void pickedLanguageIsAppliedSavedAndTheMainScreenFollows() {
        LanguageActivity language = Robolectric.setupActivity(LanguageActivity.class);
        // img_por is the Portuguese choice, which the asserts expect to be stored as code pt at
        // list position 2.
        language.findViewById(R.id.img_por).performClick();
        tapText(language, R.string.apply);
        assertEquals("pt", language.getResources().getConfiguration().locale.getLanguage());
        assertEquals("pt", pref.getLanguage());
        assertEquals(2, pref.getLangPos());
        // The main screen is checked only after one second of looper time, so a delayed start
        // still counts.
        idleFor(1000);
        assertEquals(MainActivity2.class.getName(), nextActivity());
    }
}
