/*
 * Checks the screens that set a PIN and a pattern, each of which must be entered twice. A matching
 * pair is saved, enabled and closes the screen. A PIN mismatch starts the pair over, a pattern
 * mismatch asks only for the second entry again, and a three-cell pattern is refused.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.PatternActivity;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.PinActivity;

public class PinPatternTest extends AppTest {
    /**
     * The array is indexed by digit, so DIGITS[key - '0'] maps each character '0' to '9' to its
     * button.
     */
    private static final int[] DIGITS = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
            R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};

    private static void type(Activity screen, String keys) {
        for (char key : keys.toCharArray()) {
            // '<' stands for the back key, which removes the last digit typed.
            screen.findViewById(key == '<' ? R.id.button_back : DIGITS[key - '0']).performClick();
        }
    }

    private static String note(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tvnote)).getText().toString();
    }

    @Test
    public void pinEnteredTwiceIsSavedAndEnabled() {
        PinActivity screen = Robolectric.setupActivity(PinActivity.class);
        // 129<34 removes the 9 and gives 1234, and four digits complete the first entry.
        type(screen, "129<34");
        assertEquals(screen.getString(R.string.againpin), note(screen));
        type(screen, "1234");
        assertEquals("1234", pref.getPin());
        assertTrue(pref.getEnablePin());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pinMismatchStartsOver() {
        PinActivity screen = Robolectric.setupActivity(PinActivity.class);
        // 1234 then 4321 do not match, so nothing is stored and the next eight digits form a fresh
        // pair.
        type(screen, "12344321");
        assertEquals(screen.getString(R.string.Pinmatch), note(screen));
        assertEquals("", pref.getPin());
        assertFalse(pref.getEnablePin());
        // 4321 then 5555 also fail, so only 5555 typed twice gets saved.
        type(screen, "43215555");
        assertEquals(screen.getString(R.string.Pinmatch), note(screen));
        type(screen, "55555555");
        assertEquals("5555", pref.getPin());
    }

    @Test
    public void patternDrawnTwiceIsSavedAndEnabled() {
        PatternActivity screen = Robolectric.setupActivity(PatternActivity.class);
        View pattern = screen.findViewById(R.id.pattern_lock_view2);
        drawPattern(pattern, 0, 1, 2, 5);
        assertEquals(screen.getString(R.string.againpattern), note(screen));
        drawPattern(pattern, 0, 1, 2, 5);
        assertEquals("0125", pref.getPattern());
        assertTrue(pref.getEnablePattern());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shortOrMismatchedPatternIsRefused() {
        PatternActivity screen = Robolectric.setupActivity(PatternActivity.class);
        View pattern = screen.findViewById(R.id.pattern_lock_view2);
        // Three cells are refused with a toast, and the note stays on the first prompt.
        drawPattern(pattern, 4, 5, 8);
        assertEquals(screen.getString(R.string.cannot), ShadowToast.getTextOfLatestToast());
        assertEquals(screen.getString(R.string.en_pa), note(screen));

        // 0367 then 0125 do not match and nothing is saved.
        drawPattern(pattern, 0, 3, 6, 7);
        drawPattern(pattern, 0, 1, 2, 5);
        assertEquals(screen.getString(R.string.Pattrenmatch), note(screen));
        assertEquals("", pref.getPattern());
        // One more draw of 0367 saves it, which shows the first entry was kept after the mismatch.
        drawPattern(pattern, 0, 3, 6, 7);
        assertEquals("0367", pref.getPattern());
    }
}
