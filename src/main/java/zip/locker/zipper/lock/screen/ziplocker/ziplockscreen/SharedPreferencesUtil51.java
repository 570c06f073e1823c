package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide access to the lock screen's flags, kept in a preferences file of their own. init
 * must run before get.
 */
public class SharedPreferencesUtil51 {
    private static SharedPreferences sPreferences = null;

    public static void init(Context context) {
        // Calling init again only points to the same named file, which the system keeps as one
        // instance.
        sPreferences = context.getApplicationContext().getSharedPreferences("Lockscreen51", Context.MODE_PRIVATE);
    }

    /**
     * A flag that was never stored reads as false.
     */
    public static boolean get(String key) {
        // Before init has run sPreferences is null and this throws.
        return sPreferences.getBoolean(key, false);
    }
}
