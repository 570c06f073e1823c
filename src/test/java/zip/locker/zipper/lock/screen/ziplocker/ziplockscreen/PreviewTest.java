/*
 * Drives PreviewActivity2 under Robolectric. Each test stores its choices in pref before the
 * activity is built. It then feeds touch events to the zip view and checks which zip and row frame
 * is shown, read from the resource ids the backgrounds were created from. The first test drags
 * halfway and releases, then unzips with no lock set. The second enables a PIN and a pattern and
 * works through the zip, keypad and pattern view in that order until the screen finishes.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.PreviewActivity2;

public class PreviewTest extends AppTest {

    /**
     * Reads which drawable resource the view's background was inflated from, through its
     * Robolectric shadow, so the tests compare resource ids rather than pixels.
     */
    private static int background(PreviewActivity2 preview, int id) {
        return shadowOf(preview.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void draggingTheChosenZipRunsItsFramesAndOpensIt() {
        // Stored before setupActivity so the screen starts with them: wallpaper 16, zip 1 and row
        // 2 are expected to show bb181, z20 and r30.
        pref.setWallpaperNo(16);
        pref.setZipNo(1);
        pref.setRowNo(2);
        PreviewActivity2 preview = Robolectric.setupActivity(PreviewActivity2.class);
        View zip = preview.findViewById(R.id.zipImageView);
        assertEquals(R.drawable.bb181, background(preview, R.id.img_wallpaper));
        assertEquals(R.drawable.z20, background(preview, R.id.zipImageView));
        assertEquals(R.drawable.r30, background(preview, R.id.img_row));

        float x = zip.getWidth() / 2f, h = zip.getHeight();
        touch(zip, MotionEvent.ACTION_DOWN, x, h / 10);
        // Moving from a tenth to half of the height advances the zip to z24 and the row to r34.
        touch(zip, MotionEvent.ACTION_MOVE, x, h / 2);
        assertEquals(R.drawable.z24, background(preview, R.id.zipImageView));
        assertEquals(R.drawable.r34, background(preview, R.id.img_row));
        // Releasing halfway returns the zip to z20 and must not unlock.
        touch(zip, MotionEvent.ACTION_UP, x, h / 2);
        assertEquals(R.drawable.z20, background(preview, R.id.zipImageView));
        assertFalse(preview.isFinishing());

        unzip(zip);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void withBothLocksTheZipLeadsToThePinThenThePattern() {
        pref.setPin("1234");
        pref.setEnablePin(true);
        pref.setPattern("0125");
        pref.setEnablePattern(true);
        PreviewActivity2 preview = Robolectric.setupActivity(PreviewActivity2.class);
        View zip = preview.findViewById(R.id.zipImageView);
        float x = zip.getWidth() / 2f;
        // A drag that ends at 95% of the height still leaves the zipper layer visible; it is gone
        // only after unzip() below.
        drag(zip, new float[]{x, zip.getHeight() * 0.5f}, new float[]{x, zip.getHeight() * 0.95f}, new float[]{x, zip.getHeight() * 0.95f});
        assertEquals(View.VISIBLE, preview.findViewById(R.id.lv_zipper).getVisibility());

        unzip(zip);
        assertEquals(View.GONE, preview.findViewById(R.id.lv_zipper).getVisibility());
        // Eight presses: first 4321, which differs from the stored 1234, then 1234, after which
        // the PIN layer is expected gone and the pattern layer shown.
        for (int id : new int[]{R.id.button_4, R.id.button_3, R.id.button_2, R.id.button_1, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4}) {
            preview.findViewById(id).performClick();
        }
        assertEquals(View.GONE, preview.findViewById(R.id.lv_pin).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.lv_pattern).getVisibility());
        idle();
        // Cells count 0 to 8 row by row, so 0,1,2 is only part of the stored 0125 and keeps the
        // screen open; 0,1,2,5 matches and finishes it.
        drawPattern(preview.findViewById(R.id.pattern_lock_view2), 0, 1, 2);
        assertFalse(preview.isFinishing());
        drawPattern(preview.findViewById(R.id.pattern_lock_view2), 0, 1, 2, 5);
        assertTrue(preview.isFinishing());
    }
}
