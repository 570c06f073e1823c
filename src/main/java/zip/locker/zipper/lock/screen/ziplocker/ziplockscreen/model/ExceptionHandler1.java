package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.model;

import android.app.Activity;
import android.os.Process;
import android.util.Log;

/**
 * Uncaught-exception handler for the whole process: it logs the failure, closes the activity that
 * installed it and ends the process, as the system's own handler would.
 */
public class ExceptionHandler1 implements Thread.UncaughtExceptionHandler {
    private final Activity mActivity;

    public ExceptionHandler1(Activity activity) {
        // The activity stays reachable for as long as this handler is installed.
        mActivity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("ExceptionHandler1", "Uncaught exception in " + thread.getName(), throwable);
        mActivity.finish();
        // finish comes first so the activity is asked to close; after killProcess nothing more of
        // this process runs.
        Process.killProcess(Process.myPid());
    }
}
