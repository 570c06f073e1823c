package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.Sharedpref.Sharedpref1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.AdsTime1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.BannerAdManager1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.CollapsibleBanner;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.IntersAdsClass1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.service.LockscreenService51;

/**
 * Base of the tests: a fresh process state for each (Robolectric keeps static fields between
 * tests), no ads unless a test asks for them, and the overlay permission granted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected Sharedpref1 pref;

    @Before
    public void freshProcess() throws Exception {
        // Each of these classes keeps its instance in a static field of its own type. Clearing
        // that field makes the next getInstance build a new one with this test's application.
        for (Class<?> singleton : new Class<?>[]{Lockscreen51.class, LockscreenUtil51.class,
                BannerAdManager1.class, CollapsibleBanner.class}) {
            for (Field field : singleton.getDeclaredFields()) {
                // The field is matched by type rather than by name, so this keeps working whatever
                // the field is called.
                if (field.getType() == singleton) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // These statics are not typed as their own class, so they are reset one by one.
        IntersAdsClass1.mInterstitialAd = null;
        IntersAdsClass1.rewardedAd = null;
        IntersAdsClass1.adRequest = null;
        IntersAdsClass1.adRequestCollap = null;
        AdsTime1.setLastAdTime(10);
        // Without fill every ad load fails, so screens go on without ads unless a test calls
        // setFill(true).
        MobileAds.setFill(false);
        MobileAds.setShowable(true);
        // Granted by default; tests of the missing permission turn it off themselves.
        ShadowSettings.setCanDrawOverlays(true);
        app = RuntimeEnvironment.getApplication();
        pref = new Sharedpref1(app);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The class of the next activity started since the last call, or null. */
    protected String nextActivity() {
        // Each call takes one started intent off the queue, so calls made one after another walk
        // through the intents in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected String nextService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** What the system reports while the lock service runs. */
    protected void lockServiceRunning() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, LockscreenService51.class);
        // setServices replaces any earlier list, so only the lock service is reported.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
    }

    /** Taps the view of the activity that shows the given text. */
    protected static void tapText(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // The first matching view is tapped, so the text should appear only once on the screen.
        // This throws when nothing matches.
        found.get(0).performClick();
    }

    protected static void touch(View view, int action, float x, float y) {
        // The event goes straight to the view, so x and y are relative to the view, not the
        // screen.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger put down on the view at the first point, moved through the others and lifted. */
    protected static void drag(View view, float[]... points) {
        for (int i = 0; i < points.length; i++) {
            // The first point is ACTION_DOWN, the last is ACTION_UP and every other point is
            // ACTION_MOVE. A full gesture therefore needs at least two points.
            touch(view, i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, points[i][0], points[i][1]);
        }
    }

    /** Pulls a zip from the top of the view to its bottom along its middle. */
    protected static void unzip(View zip) {
        float x = zip.getWidth() / 2f, h = zip.getHeight();
        // The drag runs from 10% to 95% of the height, and the last point repeats so that the lift
        // happens where the move ended. For example, a zip 1000 px high gets 100, 500, 950, 950.
        drag(zip, new float[]{x, h / 10}, new float[]{x, h / 2}, new float[]{x, h * 0.95f}, new float[]{x, h * 0.95f});
    }

    /** Draws through the centres of the given cells of a 3x3 pattern view. */
    protected static void drawPattern(View view, int... cells) {
        float[][] points = new float[cells.length + 1][];
        for (int i = 0; i < cells.length; i++) {
            // Cells are numbered 0 to 8 row by row, with column cell % 3 and row cell / 3. On a
            // 300 x 300 view, cell 5 is at (250, 150).
            points[i] = new float[]{(cells[i] % 3 + 0.5f) * view.getWidth() / 3, (cells[i] / 3 + 0.5f) * view.getHeight() / 3};
        }
        // The last cell is repeated so the finger lifts on it, which means at least one cell must
        // be given.
        points[cells.length] = points[cells.length - 1];
        drag(view, points);
    }
}
