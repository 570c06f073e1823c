package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * One instance per process that tells whether the system's standard keyguard stays in force.
 */
public class LockscreenUtil51 {
    private static LockscreenUtil51 sInstance = null;
    private final Context mContext;

    private LockscreenUtil51(Context context) {
        // Application context, so the instance held for the life of the process keeps no activity
        // alive.
        mContext = context.getApplicationContext();
    }

    public static LockscreenUtil51 getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LockscreenUtil51(context);
        }
        return sInstance;
    }

    /**
     * True while the device is secured by a PIN, pattern or password of its own: an app cannot
     * disable that keyguard, so it stays and the lock screen shows above it. Otherwise the system
     * keyguard can give way to this app's lock screen.
     */
    public boolean isStandardKeyguardState() {
        KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing keyguard service reads as not secure, so the call gives false instead of
        // failing and the app's lock screen takes over.
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }
}
