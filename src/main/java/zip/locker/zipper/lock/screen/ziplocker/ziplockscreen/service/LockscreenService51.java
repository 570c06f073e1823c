/*
 * Runs a started service behind a custom lock screen. Each start registers a screen-off receiver,
 * fetches a new keyguard lock, and disables or re-enables the system keyguard according to a state
 * read from LockscreenUtil51. It then passes the start id to a handler on a background thread,
 * which moves the service into the foreground with a notification. When the screen turns off, the
 * receiver opens LockscreenActivity51. Destruction unregisters the receiver, re-enables the
 * keyguard and quits the handler thread.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.service;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.LockscreenActivity51;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.LockscreenUtil51;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.MainActivity2;

public class LockscreenService51 extends Service {
    private final String TAG = "LockscreenService";

    private int mServiceStartId = 0;
    private Context mContext = null;

    /**
     * Guards stateReceiver so it never registers twice or unregisters a receiver that is not
     * registered, which would throw IllegalArgumentException.
     */
    private boolean isReceiverRegistered = false;

    public Looper mServiceLooper;
    public ServiceHandler mServiceHandler;
    HandlerThread handlerThread;

    private KeyguardManager mKeyManager = null;
    /**
     * Replaced on every start by initKeyguardService; it stays null until the first start or while
     * the keyguard service is unavailable.
     */
    private KeyguardManager.KeyguardLock mKeyLock = null;

    public LockscreenService51() {

    }

    /**
     * Screen-off broadcasts reach only receivers registered at runtime, hence the registration in
     * stateReceiver.
     */
    private BroadcastReceiver mLockscreenReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null && intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                startLockscreenActivity();
            }
        }
    };

    /**
     * true registers and false unregisters; a call that matches the current state does nothing, so
     * repeated onStartCommand calls keep a single registration.
     */
    private void stateReceiver(boolean isStart) {
        if (isStart && !isReceiverRegistered) {
            IntentFilter lockscreenReceiverFilter = new IntentFilter();
            lockscreenReceiverFilter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(mLockscreenReceiver, lockscreenReceiverFilter);
            isReceiverRegistered = true;
        } else if (!isStart && isReceiverRegistered) {
            unregisterReceiver(mLockscreenReceiver);
            isReceiverRegistered = false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        startHandler();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mServiceStartId = startId;
        stateReceiver(true);
        if (intent == null) {
            Log.d(TAG, "LockscreenService onStartCommand intent NOT existed");
        }
        // The keyguard state is reapplied on every start, so a changed LockscreenUtil51 setting
        // takes effect on the next startService call.
        setLockGuard();
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        // A null intent is the sticky restart after the process was killed; in that case no
        // message is sent and this start does not call startForeground.
        if (intent == null) {
            return START_STICKY;
        }
        // The start id rides in arg1 and becomes the notification id passed to startForeground.
        msg.setData(intent.getExtras());
        mServiceHandler.sendMessage(msg);
        return START_STICKY;
    }

    private void setLockGuard() {
        initKeyguardService();
        // When the util does not report the standard state, the system keyguard is disabled;
        // otherwise it is re-enabled.
        if (!LockscreenUtil51.getInstance(mContext).isStandardKeyguardState()) {
            setStandardKeyguardState(false);
            return;
        }
        setStandardKeyguardState(true);
    }

    /**
     * Fetches a fresh manager and lock on each call. The previous lock object is re-enabled
     * before it is dropped, so its disable does not outlive it.
     */
    private void initKeyguardService() {
        if (mKeyManager != null) mKeyManager = null;
        mKeyManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        if (mKeyManager == null) return;

        if (mKeyLock != null) mKeyLock.reenableKeyguard();
        mKeyLock = mKeyManager.newKeyguardLock(KEYGUARD_SERVICE);
    }

    /**
     * Re-enabling needs only the lock. Disabling checks mKeyManager, and a non-null mKeyManager
     * means initKeyguardService has just created mKeyLock.
     */
    private void setStandardKeyguardState(boolean isStandard) {
        if (isStandard) {
            if (mKeyLock != null) {
                mKeyLock.reenableKeyguard();
            }
        } else {
            if (mKeyManager != null) {
                mKeyLock.disableKeyguard();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Screen-off launches stop first, then the system keyguard is restored, and last the
        // handler thread is quit, which drops any queued start message.
        stateReceiver(false);
        setStandardKeyguardState(true);
        mServiceLooper.quit();
    }

    private void startLockscreenActivity() {
        Intent lockscreenIntent = new Intent(mContext,
                LockscreenActivity51.class);
        // NEW_TASK is required to start an activity from a service context; CLEAR_TOP clears
        // activities above an existing lock screen instance in its task instead of stacking
        // another one.
        lockscreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(lockscreenIntent);
    }

    private void startHandler() {
        // Building the notification and calling startForeground happen on this background looper,
        // which lives until onDestroy quits it.
        handlerThread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        mServiceLooper = handlerThread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    public final class ServiceHandler extends Handler {

        ServiceHandler(Looper looper) {
            super(looper);
        }


        @Override
        public void handleMessage(Message msg) {

            // Keeps the built notification in MainActivity2's public static field, where that
            // class can reach it.
            MainActivity2.notification = initNotification("MyService is running");
            // From API 34 the three-argument form declares the special-use foreground service
            // type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                startForeground(msg.arg1, MainActivity2.notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
            else {
                startForeground(msg.arg1, MainActivity2.notification);
            }
        }

    }

    public Notification initNotification(String message) {

        // On API 26+ the builder posts to the channel id "My Notification", so that channel is
        // created first; creating an existing channel again leaves it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "My Notification";
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = getSystemService(NotificationManager.class);
           manager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "My Notification");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText("This service is running");


        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);


        Intent notifyIntent = new Intent(this, MainActivity2.class);


        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for MainActivity2
        // across calls; FLAG_IMMUTABLE is required from API 31.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notifyIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);
        return builder.build();
    }

}
