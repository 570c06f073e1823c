package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.service.LockscreenViewService51;

/**
 * Shown by LockscreenService51 each time the screen turns off. It starts LockscreenViewService51,
 * whose overlay is the lock screen itself, and closes, so nothing is left under the overlay.
 */
public class LockscreenActivity51 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the activity come up over the keyguard while the screen is off, so it
        // can start the overlay service.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_lockscreen2);
        // LockscreenViewService51 calls startForeground in its onCreate.
        ContextCompat.startForegroundService(this, new Intent(this, LockscreenViewService51.class));
        // Finishing at once leaves only the overlay on screen; the overlay service goes on running
        // after this activity is gone.
        finish();
    }
}
