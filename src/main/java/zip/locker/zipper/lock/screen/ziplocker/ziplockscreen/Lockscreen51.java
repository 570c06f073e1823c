package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.service.LockscreenService51;

/**
 * One instance per process that starts, stops and finds LockscreenService51. The first call of
 * getInstance fixes its context, so later callers may pass any context, or none.
 */
public class Lockscreen51 {
    private static Lockscreen51 sInstance = null;
    private final Context mContext;

    private Lockscreen51(Context context) {
        // Keeping only the application context lets this instance live for the whole process
        // without holding on to the activity or service that first asked for it.
        mContext = context.getApplicationContext();
    }

    public static Lockscreen51 getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Lockscreen51(context);
        }
        return sInstance;
    }

    /**
     * The running services that the system reports to an app are its own, so this finds the lock
     * service of this process.
     */
    public boolean isMyServiceRunning() {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, so the lock service is never left off
        // the list by a size limit.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LockscreenService51.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Started as a foreground service, which the service confirms with startForeground.
     */
    public void startLockscreenService() {
        ContextCompat.startForegroundService(mContext, new Intent(mContext, LockscreenService51.class));
    }

    public void stopLockscreenService() {
        // Stopping a service that is not running does nothing, so this may be called whatever the
        // current state.
        mContext.stopService(new Intent(mContext, LockscreenService51.class));
    }
}
