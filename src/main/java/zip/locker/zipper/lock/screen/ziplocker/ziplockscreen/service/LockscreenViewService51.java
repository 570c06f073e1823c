/*
 * Runs a foreground service that puts a full-screen overlay window over the device, shown even
 * when the keyguard is up, and removes it once the user unlocks. Each start command builds the
 * window parameters, inflates the layout once, then reads the saved settings to choose the visible
 * panels and the frame arrays before adding the view. Dragging down the zipper steps a shared
 * frameNumber through the frames via setImage. Releasing at the last frames either reveals the PIN
 * or pattern panels or unlocks directly. The zipper, PIN, pattern and security-answer paths all
 * end in detachLockScreenView, which removes the view and stops the service for its start id.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;

import com.itsxtt.patternlock.PatternLockView;

import java.util.ArrayList;
import java.util.Locale;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.LockscreenUtil51;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.SharedPreferencesUtil51;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.Sharedpref.Sharedpref1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.imageReosurce.RowImageArray2;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.imageReosurce.WallpaperImageArray2;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.imageReosurce.ZipImageArray2;

public class LockscreenViewService51 extends Service {
    /**
     * Settings reader, replaced in question() and again on every attach; checkPin, the pattern
     * listener, the save button and the three frame-array getters all read through whichever
     * instance was set last.
     */
    Sharedpref1 pref;
    private LinearLayout lv_pattern;
    private LinearLayout lv_pin;
    private LinearLayout lv_dialog;
    private LinearLayout lv_all_locks;
     /**
      * Four indicator views in entry order, built in pin(); updatePinDisplay fills index i once
      * i+1 digits have been entered.
      */
     TextView[] pinDigits;
     ConstraintLayout lv_zipper;
    /**
     * patternCode is reloaded from the settings on every completed pattern, so a changed pattern
     * applies without restarting the service.
     */
    private String pinCode="",patternCode="";
    /**
     * Set in onDestroy and checked before addView, so a late attach after destruction only logs
     * instead of adding a window.
     */
    private boolean isServiceDestroyed = false;
    private WindowManager mWindowManager = null;
    private WindowManager.LayoutParams mParams = null;
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private View mLockscreenView = null;
    /**
     * Bounds of the middle fifth of the zip view's width, recomputed on every touch; with a width
     * of 503, integer division gives 100*2 = 200 and 100*3 = 300.
     */
    private int mStartWidthRange=0,mEndWidthRange=0;
    private boolean isServiceRunning=false;
    /**
     * Frame arrays chosen from the settings in attachLockScreenView; setImage reads indices 0 to
     * 9, so each must hold at least ten entries.
     */
    private int[]IMAGE_WALLPAPER=null,IMAGE_ZIP=null,IMAGE_ROW=null;


    /**
     * Digits typed so far; onNumberButtonClick keeps it at four or fewer, and it is a field, so it
     * survives detach until clearPin resets it.
     */
    private StringBuilder pinBuilder = new StringBuilder();
    /**
     * Set by setImage to the shown frame plus one; on release, 9 or more counts as a completed
     * unzip.
     */
    private int frameNumber=0;
    /**
     * True only when the current touch began in the top quarter and middle fifth of the zip view;
     * ACTION_MOVE ignores drags that started elsewhere.
     */
    private boolean isDownFromStart=false;
    /**
     * Height and width of the zip view, not of the screen, read on each touch event.
     */
    private int mScreenHeight,mScreenWidth;
    /**
     * Taken from LockscreenUtil51 in initState and used only below Android O to pick the window
     * type.
     */
    private boolean mIsLockEnable = false;
    private boolean mIsSoftkeyEnable = false;
    private ImageView zipImageView,img_q1,img_q2;
    private MediaPlayer mp;
    private ImageView img_wallpaper,img_row;
    /**
     * Latest start id, handed to stopSelf so the stop is ignored if a newer start command has
     * arrived since.
     */
    private int mServiceStartId = 0;
    /**
     * Panel that cancel in the question dialog returns to: 1 for the PIN pad, 2 for the pattern, 3
     * for the chooser; set by the buttons that open the dialog.
     */
    int locktype=1;

    /**
     * Replaced with a new instance on every start command; it hands each message to the base
     * class.
     */
    private SendMessageHandler mMainHandler = null;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;

        SharedPreferencesUtil51.init(this);
        // The channel must exist before a notification on it can be posted on Android O and later;
        // older versions ignore the channel id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    "LockscreenServiceChannel",
                    "Lockscreen Service Channel",
                    NotificationManager.IMPORTANCE_LOW
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(serviceChannel);
            }
        }

        Notification notification = new NotificationCompat.Builder(this, "LockscreenServiceChannel")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Zipper Lock Service")
                .setContentText("lockscreen service is running")
                .build();

        // Promoted to foreground once per service instance, before the first onStartCommand, using
        // notification id 3 and the channel created above.
        startForeground(3, notification);

        isServiceRunning=true;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }




    /**
     * Each start tears down any earlier window, then rebuilds it; START_NOT_STICKY means the
     * system does not recreate the service after killing it.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        mServiceStartId = startId;
        mMainHandler = new SendMessageHandler();
        // A restart removes the previously attached view, if it was added, and drops the
        // inflater, params and manager. Without this, a second start would add a second overlay,
        // or reuse a view that is already attached.
        if (mWindowManager != null) {
            if (mLockscreenView != null && mLockscreenView.getParent() != null) {
                mWindowManager.removeView(mLockscreenView);
            }
            mWindowManager = null;
            mParams = null;
            mInflater = null;
            mLockscreenView = null;
        }
        // Order matters: initState supplies mWindowManager and mParams and initView supplies
        // mLockscreenView, and attachLockScreenView does nothing unless all three are set.
        initState();
        initView();
        attachLockScreenView();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The flag is set before detaching so any attach running afterwards refuses to add the
        // view again.
        isServiceDestroyed = true;
        isServiceRunning=false;
        detachLockScreenView();
    }

    private class SendMessageHandler extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Builds full-screen translucent window parameters; on Android O and later only
     * TYPE_APPLICATION_OVERLAY is accepted for app overlays, while older versions use the
     * system-error type when the keyguard check passes and the phone type otherwise.
     */
    private void initState() {
        mIsLockEnable =  LockscreenUtil51.getInstance(mContext).isStandardKeyguardState();
        int type = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (mIsLockEnable) {
            type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // FLAG_NOT_FOCUSABLE keeps key and input-method focus away from this window, so the answer
        // field is filled only by the layout's own key views; the other two flags let the window
        // show over and dismiss the keyguard.
        int flag =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        mParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                flag,
                PixelFormat.TRANSLUCENT);

        mParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;

        // onStartCommand clears the manager before calling this, so in practice a fresh manager is
        // fetched on every start.
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        }
    }

    /**
     * Inflates with no parent, so the root's own layout size is dropped and the window parameters
     * set the size; inflation and the question wiring happen only when no view is held, which
     * after a detach means on the next start.
     */
    private void initView() {
        if (mInflater == null) {
            mInflater = (LayoutInflater) getBaseContext()
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
        }
        if(mLockscreenView == null) {
            mLockscreenView = mInflater.inflate(R.layout.activity_zipper2, null);
            lv_pattern= mLockscreenView.findViewById(R.id.lv_pattern);
            lv_pin= mLockscreenView.findViewById(R.id.lv_pin);
            lv_zipper= mLockscreenView.findViewById(R.id.lv_zipper);
            lv_dialog= mLockscreenView.findViewById(R.id.lv_dialog);
            lv_all_locks= mLockscreenView.findViewById(R.id.lv_all_locks);
            question();
        }
    }

    /**
     * Wires the security-question dialog: the question text comes from the settings, the answer is
     * typed through the custom keys, and save or cancel either unlock or return to the earlier
     * panel.
     */
    private void question() {
        TextView   question = mLockscreenView.findViewById(R.id.question);
        TextView   cancel = mLockscreenView.findViewById(R.id.cancel);
        TextView   save = mLockscreenView.findViewById(R.id.save);
        EditText editTextText= mLockscreenView.findViewById(R.id.editTextText);
        pref=new Sharedpref1(mContext);
        question.setText(pref.getSpinner());
        setupKeyboardButtons(mLockscreenView,editTextText);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer is trimmed and lowercased with the English locale before an exact
                // match, so " Blue" becomes "blue"; the stored answer must already be lowercase to
                // ever match.
                String answer=editTextText.getText().toString().trim();
                if(!answer.isEmpty()&& !answer.equals("")){
                    if (answer.toLowerCase(Locale.ENGLISH).equals(pref.getAnswer())){
                        detachLockScreenView();
                    }else {
                        // A wrong answer clears the field for another try; an empty one only shows
                        // a toast and keeps the dialog open.
                        editTextText.setText("");
                        Toast.makeText(mContext,"Wrong Password",Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Toast.makeText(mContext,"Add text",Toast.LENGTH_SHORT).show();
                }


            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values of locktype other than 1, 2 or 3 leave every panel as it is; the zipper
                // panel stays hidden in every case.
                if (locktype==1){
                    lv_pin.setVisibility(View.VISIBLE);
                    lv_pattern.setVisibility(View.GONE);
                    lv_all_locks.setVisibility(View.GONE);
                    lv_dialog.setVisibility(View.GONE);
                }else if (locktype==2){
                    lv_pattern.setVisibility(View.VISIBLE);
                    lv_pin.setVisibility(View.GONE);
                    lv_all_locks.setVisibility(View.GONE);
                    lv_dialog.setVisibility(View.GONE);
                }else if (locktype==3){
                    lv_all_locks.setVisibility(View.VISIBLE);
                    lv_pin.setVisibility(View.GONE);
                    lv_pattern.setVisibility(View.GONE);
                    lv_dialog.setVisibility(View.GONE);
                }

            }
        });


    }

    /**
     * Every id in the list and the backspace id must exist in the inflated layout, because the
     * lookups are used without a null check.
     */
    private void setupKeyboardButtons(View wrapperView,EditText editTextText) {
        // Character buttons
        int[] charButtonIds = new int[] {
                R.id.key_a, R.id.key_b, R.id.key_c, R.id.key_d, R.id.key_e,
                R.id.key_f, R.id.key_g, R.id.key_h, R.id.key_i, R.id.key_j,
                R.id.key_k, R.id.key_l, R.id.key_m, R.id.key_n, R.id.key_o,
                R.id.key_p, R.id.key_q, R.id.key_r, R.id.key_s, R.id.key_t,
                R.id.key_u, R.id.key_v, R.id.key_w, R.id.key_x, R.id.key_y,
                R.id.key_z, R.id.key_space
        };

        // Backspace
        ImageView backspaceButton = wrapperView.findViewById(R.id.key_cross);
        backspaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentText = editTextText.getText().toString();
                // Backspace on an empty field does nothing; otherwise the last character is cut
                // and the cursor moved to the end, since setText would otherwise leave it at the
                // start.
                if (currentText.length() > 0) {
                    editTextText.setText(currentText.substring(0, currentText.length() - 1));
                    editTextText.setSelection(editTextText.getText().length()); // Set cursor position
                }
            }
        });

        // Set click listeners for character buttons
        for (int id : charButtonIds) {
            TextView charButton = wrapperView.findViewById(id);
            charButton.setOnClickListener(v -> {
                String buttonText = ((TextView) v).getText().toString();
                // A key types exactly its displayed label, apart from the key labelled "Space", so
                // the label text is the input; save lowercases it anyway, making label case
                // irrelevant.
                if (buttonText.equals("Space")) {
                    editTextText.append(" "); // Add space to EditText
                } else {
                    editTextText.append(buttonText); // Add character to EditText
                }
            });
        }
    }

    /**
     * Reads the boolean setting stored under "ISLOCK" through SharedPreferencesUtil51, which
     * onCreate initialises.
     */
    private boolean isLockScreenAble() {
        return SharedPreferencesUtil51.get("ISLOCK");
    }

    /**
     * Preferences are reread here because attach runs on every start, after question() read them
     * once at inflate time.
     */
    private void attachLockScreenView() {
        pref=new Sharedpref1(this);

        // Each setting check here only hides panels; panels not hidden keep their layout
        // visibility. With PIN only, the pattern and chooser panels go; with neither, the dialog
        // and chooser go as well.
        if(!pref.getEnableZip()){
            lv_zipper.setVisibility(View.GONE);
        }
        if(!pref.getEnablePin()){
            lv_pin.setVisibility(View.GONE);
            lv_all_locks.setVisibility(View.GONE);
        }
        if(!pref.getEnablePattern()){
            lv_pattern.setVisibility(View.GONE);
            lv_all_locks.setVisibility(View.GONE);
        }

        if (!pref.getEnablePin() && !pref.getEnablePattern()){
            lv_dialog.setVisibility(View.GONE);
            lv_all_locks.setVisibility(View.GONE);
        }
        // With both methods enabled, the chooser is the only lock panel shown, and the user picks
        // PIN, pattern or question from it.
        if (pref.getEnablePin() && pref.getEnablePattern()){
            lv_all_locks.setVisibility(View.VISIBLE);
            lv_pin.setVisibility(View.GONE);
            lv_pattern.setVisibility(View.GONE);
            lv_dialog.setVisibility(View.GONE);
        }

        // Listeners are wired on every attach; the view is freshly inflated after each teardown,
        // so they are not stacked on an old view.
        pin();
        pattern();
        buttons();


        // Must follow the pref reassignment above, because the getters read the frame choice from
        // pref.
        IMAGE_WALLPAPER=getWallpapers();
        IMAGE_ZIP=getZips();
        IMAGE_ROW=getRows();


        if (mWindowManager != null && mLockscreenView != null && mParams != null) {
            if (!isServiceDestroyed) {
                // Without overlay permission the system settings screen for this package opens and
                // nothing is added on this start; a later start command tries again.
                if (Settings.canDrawOverlays(this)) {
                    // Returning false means the root never claims a touch for itself, leaving
                    // events to its children.
                    mLockscreenView.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent motionevent) {
                            return false;
                        }
                    });
                    try {
                        // Frames are applied only after addView succeeds; if the window token is
                        // rejected, the error is logged and the view stays unattached.
                        mWindowManager.addView(mLockscreenView, mParams);
                        settingLockView(IMAGE_WALLPAPER, IMAGE_ZIP, IMAGE_ROW);
                    } catch (WindowManager.BadTokenException e) {
                        Log.e("LockscreenViewService", "Failed to add lockscreen view", e);
                    }
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  // Required for starting an activity from a service
                    startActivity(intent);
                    Toast.makeText(this, "Please enable 'Draw over other apps' permission.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.e("LockscreenViewService", "Cannot add view: service is destroyed");
            }
        }



}


    /**
     * Wires the panel switches: q1 and q2 open the question dialog remembering PIN or pattern for
     * cancel, the chooser's three icons open PIN, pattern or the dialog.
     */
    private void buttons() {
        img_q1= mLockscreenView.findViewById(R.id.q1);
        img_q2= mLockscreenView.findViewById(R.id.q2);
        img_q1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the questionaire button, these two leave lv_all_locks visibility
                // unchanged.
                lv_zipper.setVisibility(View.GONE);
                lv_pin.setVisibility(View.GONE);
                lv_pattern.setVisibility(View.GONE);
                lv_dialog.setVisibility(View.VISIBLE);
                locktype=1;
            }
        });
        img_q2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lv_zipper.setVisibility(View.GONE);
                lv_pin.setVisibility(View.GONE);
                lv_pattern.setVisibility(View.GONE);
                lv_dialog.setVisibility(View.VISIBLE);
                locktype=2;
            }
        });

        ImageView   pin_lock = mLockscreenView.findViewById(R.id.pin_lock);
        ImageView   pattern_lock = mLockscreenView.findViewById(R.id.pattern_lock);
        ImageView    questionaire = mLockscreenView.findViewById(R.id.questionaire);
        pin_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lv_zipper.setVisibility(View.GONE);
                lv_pin.setVisibility(View.VISIBLE);
                lv_pattern.setVisibility(View.GONE);
                lv_dialog.setVisibility(View.GONE);
                lv_all_locks.setVisibility(View.GONE);

            }
        });
        pattern_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lv_zipper.setVisibility(View.GONE);
                lv_pin.setVisibility(View.GONE);
                lv_pattern.setVisibility(View.VISIBLE);
                lv_dialog.setVisibility(View.GONE);
                lv_all_locks.setVisibility(View.GONE);
            }
        });
        questionaire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lv_zipper.setVisibility(View.GONE);
                lv_pin.setVisibility(View.GONE);
                lv_pattern.setVisibility(View.GONE);
                lv_dialog.setVisibility(View.VISIBLE);
                lv_all_locks.setVisibility(View.GONE);
                locktype=3;
            }
        });

    }

    /**
     * Builds pinDigits in the order 1 to 4 regardless of lookup order, gives all ten digit keys
     * one handler, and wires the delete key.
     */
    private void pin() {
            TextView pin_digit_1 = mLockscreenView.findViewById(R.id.pin_digit_1);
            TextView pin_digit_4 = mLockscreenView.findViewById(R.id.pin_digit_4);
            TextView pin_digit_2 = mLockscreenView.findViewById(R.id.pin_digit_2);
            TextView pin_digit_3 = mLockscreenView.findViewById(R.id.pin_digit_3);
            pinDigits = new TextView[]{pin_digit_1, pin_digit_2, pin_digit_3, pin_digit_4};
            TextView button_0 = mLockscreenView.findViewById(R.id.button_0);
            TextView button_1 = mLockscreenView.findViewById(R.id.button_1);
            TextView button_2 = mLockscreenView.findViewById(R.id.button_2);
            TextView button_3 = mLockscreenView.findViewById(R.id.button_3);
            TextView button_4 = mLockscreenView.findViewById(R.id.button_4);
            TextView button_5 = mLockscreenView.findViewById(R.id.button_5);
            TextView button_6 = mLockscreenView.findViewById(R.id.button_6);
            TextView button_7 = mLockscreenView.findViewById(R.id.button_7);
            TextView button_8 = mLockscreenView.findViewById(R.id.button_8);
            TextView button_9 = mLockscreenView.findViewById(R.id.button_9);


            TextView[] numberButtons = {button_0, button_1, button_2, button_3, button_4, button_5, button_6, button_7, button_8, button_9};
            for (TextView button : numberButtons) {
                button.setOnClickListener(this::onNumberButtonClick);
            }
            // The delayed clear resets pinBuilder, which outlives detach, so a re-shown PIN pad
            // starts empty; the handler runs on the looper of the thread calling pin(), here the
            // service's main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearPin();
                }
            }, 200);
            View deleteButton = mLockscreenView.findViewById(R.id.button_back);
            deleteButton.setOnClickListener(v -> removeLastDigit());
        }

    /**
     * Delete on an empty PIN is ignored, so the length never goes negative.
     */
    private void removeLastDigit() {
        if (pinBuilder.length() > 0) {
            pinBuilder.setLength(pinBuilder.length() - 1);
            updatePinDisplay();
        }
    }

    /**
     * Presses after the fourth digit are ignored; the key's label is appended, so keys must be
     * labelled with their digit. Pressing 1, 2, 3, 4 builds "1234" and the fourth press checks at
     * once.
     */
    private void onNumberButtonClick(View v) {
        if (pinBuilder.length() < 4) {
            TextView button = (TextView) v;
            pinBuilder.append(button.getText().toString());
            updatePinDisplay();
            if (pinBuilder.length() == 4) {
                checkPin();
            }
        }
    }

    /**
     * Exact string match against the stored PIN; a miss clears the entry with no message, unlike
     * the pattern and question paths.
     */
    private void checkPin() {

        if (pinBuilder.toString().equals(pref.getPin())) {
            detachLockScreenView();
        } else {
            clearPin();
        }
    }

    private void clearPin() {
        pinBuilder.setLength(0);
        updatePinDisplay();
    }

    /**
     * With two digits entered, indices 0 and 1 show the filled drawable and 2 and 3 the empty one.
     */
    private void updatePinDisplay() {
            for (int i = 0; i < pinDigits.length; i++) {
                if (i < pinBuilder.length()) {
                    pinDigits[i].setBackgroundResource(R.drawable.dot);
                } else {
                    pinDigits[i].setBackgroundResource(R.drawable.undot);
                }
            }
        }

    private void pattern() {
        PatternLockView patternLockView = mLockscreenView.findViewById(R.id.pattern_lock_view2);
        patternLockView.setOnPatternListener(new PatternLockView.OnPatternListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(ArrayList<Integer> progressPattern) {

            }

            // The drawn cell ids are joined and compared with the stored pattern string; a wrong
            // pattern shows a toast and leaves the view attached.
            @Override
            public boolean onComplete(ArrayList<Integer> pattern) {
                patternCode=pref.getPattern();
                String code=getPatternString(pattern);
                if (code.equals(patternCode)){
                    detachLockScreenView();
                    return true;
                }else {
                    Toast.makeText(mContext,"Wrong Password",Toast.LENGTH_SHORT).show();
                }

                // True tells the view that the pattern was right, false that it was wrong.
                return false;
            }
        });
    }

    /**
     * Joins the cell ids with no separator, so the sequence [0, 1, 2, 5] becomes "0125"; an empty
     * list gives an empty string.
     */
    private String getPatternString(ArrayList<Integer> pattern) {
        StringBuilder patternString = new StringBuilder();
        for (Integer i : pattern) {
            patternString.append(i.toString());
        }
        return patternString.toString();
    }


    /**
     * Maps saved row choices 0 to 3 to their frame arrays; any other value falls back to the first
     * array.
     */
    private int[] getRows(){
        if (pref.getRowNo()==0){
            return RowImageArray2.IMAGE_ROW1;
        }else if (pref.getRowNo()==1){
            return RowImageArray2.IMAGE_ROW2;
        }else if (pref.getRowNo()==2){
            return RowImageArray2.IMAGE_ROW3;
        }else if (pref.getRowNo()==3){
            return RowImageArray2.IMAGE_ROW4;
        }

        return RowImageArray2.IMAGE_ROW1;
    }
    /**
     * Maps saved zip choices 0 to 3 to their frame arrays; any other value falls back to the first
     * array.
     */
    private int[] getZips(){
        if (pref.getZipsNo()==0){
            return ZipImageArray2.IMAGE_ZIP1;
        }else if (pref.getZipsNo()==1){
            return ZipImageArray2.IMAGE_ZIP2;
        }else if (pref.getZipsNo()==2){
            return ZipImageArray2.IMAGE_ZIP3;
        }else if (pref.getZipsNo()==3){
            return ZipImageArray2.IMAGE_ZIP4;
        }

        return ZipImageArray2.IMAGE_ZIP1;
    }
    /**
     * Maps saved wallpaper choices 0 to 36 to frame arrays; array names do not track the index,
     * for example 16 gives IMAGE_WALLPAPER18 and 27 gives IMAGE_WALLPAPER31, and any other value
     * gives the first array. The setting is reread for each comparison.
     */
    private int[] getWallpapers(){


       if (pref.getWallpaperNo()==0){
           return WallpaperImageArray2.IMAGE_WALLPAPER1;
       }else if (pref.getWallpaperNo()==1){
           return WallpaperImageArray2.IMAGE_WALLPAPER2;
       }else if (pref.getWallpaperNo()==2){
           return WallpaperImageArray2.IMAGE_WALLPAPER3;
       }else if (pref.getWallpaperNo()==3){
           return WallpaperImageArray2.IMAGE_WALLPAPER4;
       }else if (pref.getWallpaperNo()==4){
           return WallpaperImageArray2.IMAGE_WALLPAPER5;
       }else if (pref.getWallpaperNo()==5){
           return WallpaperImageArray2.IMAGE_WALLPAPER6;
       }else if (pref.getWallpaperNo()==6){
           return WallpaperImageArray2.IMAGE_WALLPAPER7;
       }
       else if (pref.getWallpaperNo()==7){
           return WallpaperImageArray2.IMAGE_WALLPAPER8;
       }
       else if (pref.getWallpaperNo()==8){
           return WallpaperImageArray2.IMAGE_WALLPAPER9;
       }
       else if (pref.getWallpaperNo()==9){
           return WallpaperImageArray2.IMAGE_WALLPAPER10;
       }
       else if (pref.getWallpaperNo()==10){
           return WallpaperImageArray2.IMAGE_WALLPAPER11;
       }
       else if (pref.getWallpaperNo()==11){
           return WallpaperImageArray2.IMAGE_WALLPAPER12;
       }
       else if (pref.getWallpaperNo()==12){
           return WallpaperImageArray2.IMAGE_WALLPAPER13;
       }
       else if (pref.getWallpaperNo()==13){
           return WallpaperImageArray2.IMAGE_WALLPAPER14;
       }
       else if (pref.getWallpaperNo()==14){
           return WallpaperImageArray2.IMAGE_WALLPAPER15;
       }
       else if (pref.getWallpaperNo()==15){
           return WallpaperImageArray2.IMAGE_WALLPAPER16;
       }
       else if (pref.getWallpaperNo()==16){
           return WallpaperImageArray2.IMAGE_WALLPAPER18;
       }
       else if (pref.getWallpaperNo()==17){
           return WallpaperImageArray2.IMAGE_WALLPAPER19;
       }
       else if (pref.getWallpaperNo()==18){
           return WallpaperImageArray2.IMAGE_WALLPAPER20;
       }
       else if (pref.getWallpaperNo()==19){
           return WallpaperImageArray2.IMAGE_WALLPAPER21;
       }
       else if (pref.getWallpaperNo()==20){
           return WallpaperImageArray2.IMAGE_WALLPAPER22;
       }
       else if (pref.getWallpaperNo()==21){
           return WallpaperImageArray2.IMAGE_WALLPAPER23;
       }
       else if (pref.getWallpaperNo()==22){
           return WallpaperImageArray2.IMAGE_WALLPAPER24;
       }
       else if (pref.getWallpaperNo()==23){
           return WallpaperImageArray2.IMAGE_WALLPAPER25;
       }
       else if (pref.getWallpaperNo()==24){
           return WallpaperImageArray2.IMAGE_WALLPAPER26;
       }
       else if (pref.getWallpaperNo()==25){
           return WallpaperImageArray2.IMAGE_WALLPAPER27;
       }
       else if (pref.getWallpaperNo()==26){
           return WallpaperImageArray2.IMAGE_WALLPAPER28;
       }
       else if (pref.getWallpaperNo()==27){
           return WallpaperImageArray2.IMAGE_WALLPAPER31;
       }
       else if (pref.getWallpaperNo()==28){
           return WallpaperImageArray2.IMAGE_WALLPAPER32;
       }
       else if (pref.getWallpaperNo()==29){
           return WallpaperImageArray2.IMAGE_WALLPAPER33;
       }
       else if (pref.getWallpaperNo()==30){
           return WallpaperImageArray2.IMAGE_WALLPAPER34;
       }
       else if (pref.getWallpaperNo()==31){
           return WallpaperImageArray2.IMAGE_WALLPAPER35;
       }
       else if (pref.getWallpaperNo()==32){
           return WallpaperImageArray2.IMAGE_WALLPAPER36;
       }
       else if (pref.getWallpaperNo()==33){
           return WallpaperImageArray2.IMAGE_WALLPAPER37;
       }
       else if (pref.getWallpaperNo()==34){
           return WallpaperImageArray2.IMAGE_WALLPAPER38;
       }
       else if (pref.getWallpaperNo()==35){
           return WallpaperImageArray2.IMAGE_WALLPAPER39;
       }
       else if (pref.getWallpaperNo()==36){
           return WallpaperImageArray2.IMAGE_WALLPAPER40;
       }

       return WallpaperImageArray2.IMAGE_WALLPAPER1;
    }

    /**
     * This returns false when the view is already detached or was never added, so repeated
     * unlock callbacks are no-ops. Removing the view also stops the service. Any later use of
     * mLockscreenView would need a new start, because it is nulled here.
     */
    private boolean detachLockScreenView() {
        if (mWindowManager != null && mLockscreenView != null && mLockscreenView.getParent() != null) {
            mWindowManager.removeView(mLockscreenView);
            mLockscreenView = null;
            mWindowManager = null;
            // Stops only if startId is still the most recent start; a newer start command keeps
            // the service alive.
            stopSelf(mServiceStartId);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows frame 0 of each array, then installs the drag handler that steps through frames and
     * decides on release whether the zip is open.
     */
    private void settingLockView(final int[] wallpapers,final int[] zips,final int[] rows) {
        zipImageView= mLockscreenView.findViewById(R.id.zipImageView);
      img_wallpaper= mLockscreenView.findViewById(R.id.img_wallpaper);
        img_row= mLockscreenView.findViewById(R.id.img_row);

        img_wallpaper.setBackgroundResource(wallpapers[0]);
        zipImageView.setBackgroundResource(zips[0]);
        img_row.setBackgroundResource(rows[0]);


         new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                img_wallpaper.setBackgroundResource(wallpapers[message.arg1]);
                zipImageView.setImageResource(zips[message.arg1]);
                img_row.setImageResource(rows[message.arg1]);
                frameNumber=message.arg1;
                return false;
            }
        });


      zipImageView.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View view, MotionEvent event) {
              // Sizes are read on each event because the view's dimensions are only known after
              // layout. With height 800 and width 500, a press counts as a start only when y is
              // under 200 and x is between 200 and 300.
              mScreenHeight = zipImageView.getHeight();
              mScreenWidth =  zipImageView.getWidth();
              mStartWidthRange=mScreenWidth/5*2;
              mEndWidthRange = mScreenWidth/5*3;

              int action = event.getAction();
              switch (action) {
                  case MotionEvent.ACTION_DOWN:
                      if(event.getY() < (mScreenHeight / 4) && (event.getX() > mStartWidthRange && event.getX() < mEndWidthRange)){
                          isDownFromStart=true;
                      }
                      else{
                          isDownFromStart=false;
                      }
                      break;
                  case MotionEvent.ACTION_UP:
                      // The release completes once the drag reached the last ninth of the height,
                      // which sets frameNumber to 9 or 10; the sound player releases itself when
                      // playback ends.
                      if(frameNumber>=9){
                          frameNumber=0;
                          isDownFromStart=true;
                          mp = MediaPlayer.create(getApplicationContext(), R.raw.iphone);
                          mp.setOnCompletionListener(MediaPlayer::release);
                          mp.start();
                          // If either PIN or pattern is enabled, only the zipper panel hides,
                          // revealing the lock panels the attach step left visible; otherwise the
                          // unzip alone unlocks.
                          if(pref.getEnablePin() || pref.getEnablePattern()) {
                              lv_zipper.setVisibility(View.GONE);
                          }else {

                              detachLockScreenView();

                    }

                      }else{
                          // An unfinished release snaps back to frame 0; setImage(0) then sets
                          // frameNumber to 1, which is still under the completion threshold.
                          frameNumber=0;
                          setImage(0,IMAGE_WALLPAPER,IMAGE_ZIP,IMAGE_ROW);
                      }
                  break;

                  case MotionEvent.ACTION_MOVE:
                      // Moves count only while the finger stays in the middle column; straying
                      // outside freezes the last frame until it returns or lifts.
                      if(isDownFromStart && ((event.getX() > mStartWidthRange) && event.getX() < mEndWidthRange) && isDownFromStart){
                          float y = event.getY();
                          int distance = mScreenHeight/9;
                          // This maps the finger's height onto ninths of the view. For example, a
                          // height of 900 gives a distance of 100, so y = 850 gives frame 8 and
                          // then frameNumber 9, which unlocks on release. A height under 9 makes
                          // distance 0 and the division an infinity cast to Integer.MAX_VALUE,
                          // which setImage ignores.
                          int frame =  (int)(y / distance);
                          setImage(frame,IMAGE_WALLPAPER,IMAGE_ZIP,IMAGE_ROW);
                      }
                      break;

              }
              // Returning true claims the whole gesture, so the view keeps receiving the move and
              // release events that follow the press.
              return true;
          }
      });
    }

    /**
     * Values 0 to 9 show that frame from all three arrays and set frameNumber to value plus one;
     * any other value, including negative y or drags past the view's bottom, changes nothing.
     */
    private void setImage(final int value, final int[] wallpapers, final int[] zips, final int[] rows) {
        switch(value){
            case 0:
                img_wallpaper.setBackgroundResource(wallpapers[0]);
                zipImageView.setBackgroundResource(zips[0]);
                img_row.setBackgroundResource(rows[0]);
                frameNumber=1;
                break;
            case 1:
                img_wallpaper.setBackgroundResource(wallpapers[1]);
                zipImageView.setBackgroundResource(zips[1]);
                img_row.setBackgroundResource(rows[1]);
                frameNumber=2;
                break;
            case 2:
                img_wallpaper.setBackgroundResource(wallpapers[2]);
                zipImageView.setBackgroundResource(zips[2]);
                img_row.setBackgroundResource(rows[2]);
                frameNumber=3;
                break;
            case 3:
                img_wallpaper.setBackgroundResource(wallpapers[3]);
                zipImageView.setBackgroundResource(zips[3]);
                img_row.setBackgroundResource(rows[3]);
                frameNumber=4;
                break;
            case 4:
                img_wallpaper.setBackgroundResource(wallpapers[4]);
                zipImageView.setBackgroundResource(zips[4]);
                img_row.setBackgroundResource(rows[4]);
                frameNumber=5;
                break;
            case 5:
                img_wallpaper.setBackgroundResource(wallpapers[5]);
                zipImageView.setBackgroundResource(zips[5]);
                img_row.setBackgroundResource(rows[5]);
                frameNumber=6;
                break;
            case 6:
                img_wallpaper.setBackgroundResource(wallpapers[6]);
                zipImageView.setBackgroundResource(zips[6]);
                img_row.setBackgroundResource(rows[6]);
                frameNumber=7;
                break;
            case 7:
                img_wallpaper.setBackgroundResource(wallpapers[7]);
                zipImageView.setBackgroundResource(zips[7]);
                img_row.setBackgroundResource(rows[7]);
                frameNumber=8;
                break;
            case 8:
                img_wallpaper.setBackgroundResource(wallpapers[8]);
                zipImageView.setBackgroundResource(zips[8]);
                img_row.setBackgroundResource(rows[8]);
                frameNumber=9;
                break;
            case 9:
                img_wallpaper.setBackgroundResource(wallpapers[9]);
                zipImageView.setBackgroundResource(zips[9]);
                img_row.setBackgroundResource(rows[9]);
                frameNumber=10;
                break;

        }
    }


}
