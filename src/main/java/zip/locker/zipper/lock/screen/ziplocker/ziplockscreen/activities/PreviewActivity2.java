/*
 * Shows a zipper-style unlock screen over the keyguard, followed by a four-digit PIN pad and a
 * pattern grid when those are enabled, and closes the activity once every enabled check passes.
 * Stored preferences choose the image sets for the wallpaper, zipper and row layers, and which
 * locks are on. onCreate reads them, wires the PIN buttons and the pattern listener, then attaches
 * a touch listener that maps a vertical drag down the middle fifth of the screen to frames 0–9.
 * The drag handler, setWallpaper and the release handler share frameNumber, and the release step
 * uses it to decide whether the zipper was fully opened.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.itsxtt.patternlock.PatternLockView;

import java.util.ArrayList;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.Sharedpref.Sharedpref1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.imageReosurce.RowImageArray2;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.imageReosurce.WallpaperImageArray2;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.imageReosurce.ZipImageArray2;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.model.ExceptionHandler1;

/**
 * Keeps all lock state in instance fields, so a recreated activity starts again at the zipper with
 * an empty PIN.
 */
public class PreviewActivity2 extends AppCompatActivity {

    private LinearLayout lv_pattern, lv_pin;
    /**
     * patternCode is refreshed from preferences on each completed pattern.
     */
    private String pinCode = "", patternCode = "";
    /**
     * Holds the digits typed so far; its length drives both the dot display and the moment the PIN
     * is checked.
     */
    private StringBuilder pinBuilder = new StringBuilder();
    /**
     * Each array holds one drawable id per animation frame, and setWallpaper indexes them from 0
     * to 9.
     */
    private int[] IMAGE_WALLPAPER= null, IMAGE_ZIP= null, IMAGE_ROW=null;

    /**
     * Recomputed on every touch event from the wallpaper view's current size.
     */
    private int mScreenWidth, mScreenHeight, mStartWidthRange, mEndWidthRange;
    /**
     * Set on ACTION_DOWN only when the touch starts near the top of the zipper strip; move events
     * are ignored while it is false.
     */
    private boolean isDownFromStart = false;
    /**
     * Holds one more than the last frame index drawn by setWallpaper, so a value of 9 or more
     * means frame 8 or 9 was shown.
     */
    private int frameNumber = 0;
    private ImageView zipImageView, img_wallpaper, img_row;
    Sharedpref1 pref;
    ConstraintLayout lv_zipper;



    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets this window appear above the lock screen, and the next flag asks the system to
        // dismiss a non-secure keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Installed before the layout is inflated, so an uncaught exception from any thread
        // without its own handler reaches ExceptionHandler1.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler1(PreviewActivity2.this));
        setContentView(R.layout.activity_preview2);

        pref = new Sharedpref1(PreviewActivity2.this);

        lv_pattern = findViewById(R.id.lv_pattern);
        lv_pin = findViewById(R.id.lv_pin);
        lv_zipper = findViewById(R.id.lv_zipper);

        // The pattern view starts hidden. It becomes visible here only when the pattern is enabled
        // and the PIN is not; otherwise checkPin reveals it after a correct PIN.
        lv_pattern.setVisibility(View.GONE);

        if (!pref.getEnablePin()){
            lv_pin.setVisibility(View.GONE);
        }

        if (!pref.getEnablePattern()){
            lv_pattern.setVisibility(View.GONE);
        }
        else {
            if (pref.getEnablePattern() && !pref.getEnablePin()){
                lv_pattern.setVisibility(View.VISIBLE);
            }
        }

        pin();
        pattern();

        // These calls must run before showFirstFrame, which reads index 0 of each array.
        IMAGE_WALLPAPER = getWallpapers();
        IMAGE_ZIP = getZips();
        IMAGE_ROW = getRows();



        zipImageView = findViewById(R.id.zipImageView);

        img_wallpaper = findViewById(R.id.img_wallpaper);
        img_row = findViewById(R.id.img_row);


        showFirstFrame(IMAGE_WALLPAPER, IMAGE_ZIP, IMAGE_ROW);
        


        zipImageView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // -- initialize screen width and height
                mScreenHeight = img_wallpaper.getHeight();
                mScreenWidth = img_wallpaper.getWidth();
                // -- zip width range: initialy from 2/5 to 3/5 of the screen
                mStartWidthRange = mScreenWidth/5 * 2;
                mEndWidthRange = mScreenWidth/5 * 3;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A drag counts only if it starts in the top quarter of the wallpaper's
                        // height inside the strip; with a height of 1800, y must be below 450.
                        if (event.getY() < mScreenHeight/4 && event.getX() > mStartWidthRange && event.getX() < mEndWidthRange) {
                            isDownFromStart = true;
                        } else {
                            isDownFromStart = false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves that leave the strip sideways are skipped, but isDownFromStart
                        // stays set, so returning to the strip resumes the animation.
                        if ((isDownFromStart) && (event.getX() > mStartWidthRange) && (event.getX() < mEndWidthRange)
                                && (isDownFromStart)) {
                            // -- get y position of the event
                            float yPosition = event.getY();
                            // -- calculate location of y pos/ to picture height
                            int yframeNumber = (int) (yPosition / (mScreenHeight / 9));
                            setWallpaper(yframeNumber, IMAGE_WALLPAPER, IMAGE_ZIP, IMAGE_ROW);

                        }
                        break;
                    case MotionEvent.ACTION_UP:


                        // Treats the zipper as opened when the last drawn frame index was 8 or 9,
                        // meaning the finger reached the bottom ninth of the height or beyond.
                        if (frameNumber >= 9) {

                            frameNumber = 0;
                            isDownFromStart = true;
                            // With no PIN or pattern enabled, opening the zipper alone closes the
                            // activity; otherwise the zipper layer is hidden to expose the lock
                            // views under it.
                            if (!pref.getEnablePin() && !pref.getEnablePattern()){
                                finish();
                            }
                            else {
                                lv_zipper.setVisibility(View.GONE);
                            }
                        } else {
                            // A short drag snaps back to frame 0. Because setWallpaper then stores
                            // 1, frameNumber is 1 after the release.
                            frameNumber = 0;
                            setWallpaper(0, IMAGE_WALLPAPER, IMAGE_ZIP, IMAGE_ROW);
                        }

                        break;
                }
                // Returning true consumes the whole gesture, which is needed to keep receiving the
                // move and up events after the down event.
                return true;
            }
        });

        init();
    }


    private void pin() {

        TextView pinDigit1 = findViewById(R.id.pin_digit_1);
        // The variable names and view ids are crossed, but the array below is built in id order
        // pin_digit_1, pin_digit_2, pin_digit_3, pin_digit_4, which is the order the dots fill.
        TextView pinDigit2 = findViewById(R.id.pin_digit_4);
        TextView pinDigit3 = findViewById(R.id.pin_digit_2);
        TextView pinDigit4 = findViewById(R.id.pin_digit_3);
        pinDigits = new TextView[]{pinDigit1, pinDigit3, pinDigit4, pinDigit2};

        TextView buttons[] = new TextView[10];
        buttons[0] = findViewById(R.id.button_0);
        buttons[1] = findViewById(R.id.button_1);
        buttons[2] = findViewById(R.id.button_2);
        buttons[3] = findViewById(R.id.button_3);
        buttons[4] = findViewById(R.id.button_4);
        buttons[5] = findViewById(R.id.button_5);
        buttons[6] = findViewById(R.id.button_6);
        buttons[7] = findViewById(R.id.button_7);
        buttons[8] = findViewById(R.id.button_8);
        buttons[9] = findViewById(R.id.button_9);

        for (TextView button : buttons) {
            // Each button's shown text is the digit it appends, so the label text must be a single
            // digit.
            button.setOnClickListener(this::onNumberButtonClick);
        }

    }

    /**
     * Filled by pin() during onCreate; updatePinDisplay must not run before that.
     */
    TextView[] pinDigits;
    private void onNumberButtonClick(View v) {

        // Extra taps are ignored once four digits are held, and the check fires exactly when the
        // fourth digit is added.
        if (pinBuilder.length() < 4) {
            TextView tv = (TextView) v;
            pinBuilder.append(tv.getText().toString());
            updatePinDisplay();
            if (pinBuilder.length() == 4) {
                checkPin();
            }
        }
    }

    private void checkPin() {
        String enteredPin = pinBuilder.toString();
        String correctPin = pref.getPin();
        // Compares the typed string with the stored PIN. A null stored value never matches, so the
        // entry is simply cleared.
        if (enteredPin.equals(correctPin)) {
            // When both locks are enabled, a correct PIN only advances to the pattern step, and
            // the activity finishes later from the pattern listener.
            if (pref.getEnablePattern()){
                lv_pin.setVisibility(View.GONE);
                lv_pattern.setVisibility(View.VISIBLE);
            }
            else {
                finish();
            }
        } else {
            // A wrong PIN resets the entry with no message, and the dots return to empty.
            clearPin();
        }
    }

    private void clearPin() {
        pinBuilder.setLength(0);
        updatePinDisplay();
    }

    private void updatePinDisplay() {
        // Dots up to the current length are drawn filled and the rest empty; for example, two
        // typed digits give two filled and two empty.
        for (int i = 0; i < pinDigits.length; i++) {
            if (i < pinBuilder.length()) {
                pinDigits[i].setBackgroundResource(R.drawable.dot);
            } else {
                pinDigits[i].setBackgroundResource(R.drawable.undot);
            }
        }
    }


    private void pattern() {

        PatternLockView view = findViewById(R.id.pattern_lock_view2);
        view.setOnPatternListener(new PatternLockView.OnPatternListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(ArrayList<Integer> progressPattern) {
            }

            @Override
            public boolean onComplete(ArrayList<Integer> pattern) {
                // Reads the stored pattern on each attempt, so a change made elsewhere takes
                // effect without recreating the activity.
                patternCode = pref.getPattern();

                String convertToString = getPatternString(pattern);
                if (convertToString.equals(patternCode)){
                    finish();
                    return true;
                }
                else {
                    // A wrong pattern leaves the activity open and shows a short toast; the PIN
                    // step is not repeated.
                    Toast.makeText(PreviewActivity2.this, "Failed", Toast.LENGTH_SHORT).show();
                }
                // True tells the view that the pattern was right, false that it was wrong.
                return false;
            }
        });
    }

    /**
     * Joins dot indexes with no separator, so [0, 1, 2, 5] becomes "0125". This must match the
     * format in which the stored pattern was saved.
     */
    private String getPatternString(ArrayList<Integer> pattern) {
        StringBuilder patternString = new StringBuilder();
        for (Integer dotIndex : pattern) {
            patternString.append(dotIndex.toString());
        }
        return patternString.toString();
    }


    private int[] getRows() {

        // Stored values 0 to 3 select a row set, and any other value falls back to the first set.
        if (pref.getRowNo()==0){
           return RowImageArray2.IMAGE_ROW1;
        }
        else if (pref.getRowNo()==1){
           return RowImageArray2.IMAGE_ROW2;
        }
        else if (pref.getRowNo()==2){
            return RowImageArray2.IMAGE_ROW3;
        }
        else if (pref.getRowNo()==3){
            return RowImageArray2.IMAGE_ROW4;
        }
        else {
            return RowImageArray2.IMAGE_ROW1;
        }
    }


    private int[] getZips(){

        // Same scheme as getRows: 0 to 3 select a zipper set, and anything else uses the first.
        if (pref.getZipsNo()==0){
            return ZipImageArray2.IMAGE_ZIP1;
        }
        else if (pref.getZipsNo()==1){
            return ZipImageArray2.IMAGE_ZIP2;
        }
        else if (pref.getZipsNo()==2){
            return ZipImageArray2.IMAGE_ZIP3;
        }
        else if (pref.getZipsNo()==3){
            return ZipImageArray2.IMAGE_ZIP4;
        }
        else {
            return ZipImageArray2.IMAGE_ZIP1;
        }
    }

    private int[] getWallpapers() {

        // Maps stored values 0 to 36 onto array names whose numbers skip 17, 29 and 30; for
        // example, 16 returns IMAGE_WALLPAPER18 and 27 returns IMAGE_WALLPAPER31. Values outside 0
        // to 36 fall back to the first set.
        if (pref.getWallpaperNo() == 0){
            return WallpaperImageArray2.IMAGE_WALLPAPER1;
        }
        else if (pref.getWallpaperNo() == 1){
            return WallpaperImageArray2.IMAGE_WALLPAPER2;
        }
        else if (pref.getWallpaperNo() == 2){
            return WallpaperImageArray2.IMAGE_WALLPAPER3;
        }
        else if (pref.getWallpaperNo() == 3){
            return WallpaperImageArray2.IMAGE_WALLPAPER4;
        }
        else if (pref.getWallpaperNo() == 4){
            return WallpaperImageArray2.IMAGE_WALLPAPER5;
        }
        else if (pref.getWallpaperNo() == 5){
            return WallpaperImageArray2.IMAGE_WALLPAPER6;
        }
        else if (pref.getWallpaperNo() == 6){
            return WallpaperImageArray2.IMAGE_WALLPAPER7;
        }
        else if (pref.getWallpaperNo() == 7){
            return WallpaperImageArray2.IMAGE_WALLPAPER8;
        }
        else if (pref.getWallpaperNo() == 8){
            return WallpaperImageArray2.IMAGE_WALLPAPER9;
        }
        else if (pref.getWallpaperNo() == 9){
            return WallpaperImageArray2.IMAGE_WALLPAPER10;
        }

        else if (pref.getWallpaperNo() == 10){
            return WallpaperImageArray2.IMAGE_WALLPAPER11;
        }
        else if (pref.getWallpaperNo() == 11){
            return WallpaperImageArray2.IMAGE_WALLPAPER12;
        }
        else if (pref.getWallpaperNo() == 12){
            return WallpaperImageArray2.IMAGE_WALLPAPER13;
        }
        else if (pref.getWallpaperNo() == 13){
            return WallpaperImageArray2.IMAGE_WALLPAPER14;
        }
        else if (pref.getWallpaperNo() == 14){
            return WallpaperImageArray2.IMAGE_WALLPAPER15;
        }
        else if (pref.getWallpaperNo() == 15){
            return WallpaperImageArray2.IMAGE_WALLPAPER16;
        }
        else if (pref.getWallpaperNo() == 16){
            return WallpaperImageArray2.IMAGE_WALLPAPER18;
        }

        else if (pref.getWallpaperNo() == 17){
            return WallpaperImageArray2.IMAGE_WALLPAPER19;
        }
        else if (pref.getWallpaperNo() == 18){
            return WallpaperImageArray2.IMAGE_WALLPAPER20;
        }
        else if (pref.getWallpaperNo() == 19){
            return WallpaperImageArray2.IMAGE_WALLPAPER21;
        }
        else if (pref.getWallpaperNo() == 20){
            return WallpaperImageArray2.IMAGE_WALLPAPER22;
        }
        else if (pref.getWallpaperNo() == 21){
            return WallpaperImageArray2.IMAGE_WALLPAPER23;
        }
        else if (pref.getWallpaperNo() == 22){
            return WallpaperImageArray2.IMAGE_WALLPAPER24;
        }
        else if (pref.getWallpaperNo() == 23){
            return WallpaperImageArray2.IMAGE_WALLPAPER25;
        }

        else if (pref.getWallpaperNo() == 24){
            return WallpaperImageArray2.IMAGE_WALLPAPER26;
        }
        else if (pref.getWallpaperNo() == 25){
            return WallpaperImageArray2.IMAGE_WALLPAPER27;
        }
        else if (pref.getWallpaperNo() == 26){
            return WallpaperImageArray2.IMAGE_WALLPAPER28;
        }

        else if (pref.getWallpaperNo() == 27){
            return WallpaperImageArray2.IMAGE_WALLPAPER31;
        }
        else if (pref.getWallpaperNo() == 28){
            return WallpaperImageArray2.IMAGE_WALLPAPER32;
        }
        else if (pref.getWallpaperNo() == 29){
            return WallpaperImageArray2.IMAGE_WALLPAPER33;
        }
        else if (pref.getWallpaperNo() == 30){
            return WallpaperImageArray2.IMAGE_WALLPAPER34;
        }
        else if (pref.getWallpaperNo() == 31){
            return WallpaperImageArray2.IMAGE_WALLPAPER35;
        }
        else if (pref.getWallpaperNo() == 32){
            return WallpaperImageArray2.IMAGE_WALLPAPER36;
        }
        else if (pref.getWallpaperNo() == 33){
            return WallpaperImageArray2.IMAGE_WALLPAPER37;
        }

        else if (pref.getWallpaperNo() == 34){
            return WallpaperImageArray2.IMAGE_WALLPAPER38;
        }
        else if (pref.getWallpaperNo() == 35){
            return WallpaperImageArray2.IMAGE_WALLPAPER39;
        }
        else if (pref.getWallpaperNo() == 36){
            return WallpaperImageArray2.IMAGE_WALLPAPER40;
        }
        else {
            return WallpaperImageArray2.IMAGE_WALLPAPER1;
        }

    }




    /**
     * The parameter shadows the field; the field is written through this.frameNumber, always as
     * the drawn index plus one. Indexes above 9 or below 0 fall to default, leaving the images and
     * the field unchanged.
     */
    private void setWallpaper(int frameNumber, int[] wallpaper, int[] zips, int[] rows) {

        // -- set background based on the counter passed
        switch (frameNumber) {
            case 0:
                this.frameNumber = 1;
                // All three layers switch together, so each of the three arrays needs at least ten
                // entries for the case 9 branch.
                img_wallpaper.setBackgroundResource(wallpaper[0]);
                zipImageView.setBackgroundResource(zips[0]);
                img_row.setBackgroundResource(rows[0]);
                break;
            case 1:
                this. frameNumber = 2;
                img_wallpaper.setBackgroundResource(wallpaper[1]);
                zipImageView.setBackgroundResource(zips[1]);
                img_row.setBackgroundResource(rows[1]);
                break;
            case 2:
                this. frameNumber = 3;
                img_wallpaper.setBackgroundResource(wallpaper[2]);
                zipImageView.setBackgroundResource(zips[2]);
                img_row.setBackgroundResource(rows[2]);
                break;
            case 3:
                this. frameNumber = 4;
                img_wallpaper.setBackgroundResource(wallpaper[3]);
                zipImageView.setBackgroundResource(zips[3]);
                img_row.setBackgroundResource(rows[3]);
                break;
            case 4:
                this. frameNumber = 5;
                img_wallpaper.setBackgroundResource(wallpaper[4]);
                zipImageView.setBackgroundResource(zips[4]);
                img_row.setBackgroundResource(rows[4]);
                break;
            case 5:
                this. frameNumber = 6;
                img_wallpaper.setBackgroundResource(wallpaper[5]);
                zipImageView.setBackgroundResource(zips[5]);
                img_row.setBackgroundResource(rows[5]);
                break;
            case 6:
                this.frameNumber = 7;
                img_wallpaper.setBackgroundResource(wallpaper[6]);
                zipImageView.setBackgroundResource(zips[6]);
                img_row.setBackgroundResource(rows[6]);
                break;
            case 7:
                this.frameNumber = 8;
                img_wallpaper.setBackgroundResource(wallpaper[7]);
                zipImageView.setBackgroundResource(zips[7]);
                img_row.setBackgroundResource(rows[7]);
                break;
            case 8:
                this.frameNumber = 9;
                img_wallpaper.setBackgroundResource(wallpaper[8]);
                zipImageView.setBackgroundResource(zips[8]);
                img_row.setBackgroundResource(rows[8]);
                break;
            case 9:
                this.frameNumber = 10;
                img_wallpaper.setBackgroundResource(wallpaper[9]);
                zipImageView.setBackgroundResource(zips[9]);
                img_row.setBackgroundResource(rows[9]);
                break;
            default:
                break;

        }
    }

    private void init() {

        // Builds parameters for a full-width strip at the top of the screen, 28 scaled pixels tall
        // (84 px at a scaled density of 3), which neither takes focus nor blocks touches outside
        // it.
        WindowManager manager = ((WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE));

        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
        localLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        localLayoutParams.gravity = Gravity.TOP;
        localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        localLayoutParams.height = (int) (28 * getResources().getDisplayMetrics().scaledDensity);

        localLayoutParams.format = PixelFormat.TRANSPARENT;


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each time the activity is paused, it asks the system to bring this task back to the
        // front.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.moveTaskToFront(getTaskId(), 0);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a Home key event, the whole process is terminated instead of passing the key on.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void showFirstFrame(int[] wallpaper, int[] zips, int[] rows) {

        // Draws frame 0 of every layer so the screen is complete before any touch arrives.
        img_wallpaper.setBackgroundResource(wallpaper[0]);
        zipImageView.setBackgroundResource(zips[0]);
        img_row.setBackgroundResource(rows[0]);

        // The callback draws frame msg.arg1 on all three layers and stores that raw index in
        // frameNumber, unlike setWallpaper, which stores index plus one. Returning false lets the
        // Handler's own handleMessage run afterwards.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                img_wallpaper.setBackgroundResource(wallpaper[msg.arg1]);
                zipImageView.setBackgroundResource(zips[msg.arg1]);
                img_row.setBackgroundResource(rows[msg.arg1]);
                frameNumber = msg.arg1;
                return false;
            }
        });
    }
}
