/*
 * Settings screen that switches the pin and pattern locks on and off, shows each change button
 * only when a pin or pattern is stored, and offers share, rate and more-apps links. Each lock
 * switch writes its enable flag to Sharedpref1 and then starts or stops the lock-screen service
 * through Lockscreen51. stopServices stops the service only when none of the zip, pin or pattern
 * modes is still enabled. When no pin or pattern is stored, a tap on its switch opens the setup
 * screen instead of toggling. Two dialogs can also collect a pin or pattern twice and save it once
 * both entries match.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.itsxtt.patternlock.PatternLockView;

import java.util.ArrayList;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.Lockscreen51;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.Sharedpref.Sharedpref1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.BannerAdManager1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.IntersAdsClass1;

public class SettingActivity extends AppCompatActivity {
    CardView  rate, pin_change, pattern_change, more, share;
    TextView  tvnotepin, tvnotepattern;
    PatternLockView patternLockView2;
    Sharedpref1 pref;
    ImageView  pin;
    ImageView pattern;
    /**
     * The four dot views in the pin dialog, in digit order; pinButtons fills the array and
     * updatePinDisplay redraws it.
     */
    TextView[] pinDigits;
    AlertDialog pinSetupDialog;
    private Context mContext = null;
    /**
     * Digits typed so far in the pin dialog; it holds zero to four characters because
     * onNumberButtonClick ignores taps once four are held.
     */
    private StringBuilder pinBuilder = new StringBuilder();
    /**
     * First complete pin entry, empty until four digits have been typed once; checkPin uses its
     * emptiness to tell the first entry from the confirmation.
     */
    private String firstPin = "";
    private String secondPin = "";
    /**
     * Pattern strings from the first drawing and its confirmation in the pattern dialog; closing
     * the dialog resets both to empty.
     */
    String firstPattern = "", secondPattern = "";
    private static final long MIN_AD_SHOW_INTERVAL = 20000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        pin_change = findViewById(R.id.pin_change);
        pattern_change = findViewById(R.id.pattern_change);
        more = findViewById(R.id.more);
        share = findViewById(R.id.share);
        rate = findViewById(R.id.rate);
        pref = new Sharedpref1(this);
        pin = findViewById(R.id.pin);
        pattern = findViewById(R.id.pattern);
        // Service state is read once here; an enable flag counts only while the service runs, so a
        // flag left true with the service stopped is written back as false below.
        boolean isLockScreenServiceRunning = Lockscreen51.getInstance(this).isMyServiceRunning();

        // Change buttons stay hidden until a pattern or pin is stored, since there is nothing to
        // change yet.
        if (pref.getPattern().equals("") || pref.getPattern() == null){
            pattern_change.setVisibility(View.GONE);
        }

        if (pref.getPin().equals("") || pref.getPin() == null){
            pin_change.setVisibility(View.GONE);
        }

        if (pref.getEnablePin() && isLockScreenServiceRunning){
            pin.setImageResource(R.drawable.ic_enable);
        } else {
            pin.setImageResource(R.drawable.ic_disable);
            pref.setEnablePin(false);
        }

        if (pref.getEnablePattern() && isLockScreenServiceRunning){
            pattern.setImageResource(R.drawable.ic_enable);
        } else {
            pattern.setImageResource(R.drawable.ic_disable);
            pref.setEnablePattern(false);
        }


        // Attaches the click listeners for both lock switches and their change buttons; the
        // listeners read the stored flags again on each tap.
        pinlock();
        patternlock();

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    // The shared text carries a store link built from this app's package name, so
                    // it points to whichever package is installed.
                    String shareText = "\nLet me recommend you this application\n\n";
                    shareText = shareText + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme opens the store app directly; if no app can handle it,
                // startActivity throws and a toast is shown instead.
                final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(
                        "market://details?id=" + getPackageName()));
                try {
                    startActivity(intent);
                } catch (Exception exception) {
                    Toast.makeText(SettingActivity.this, "No application can handle this request.",  Toast.LENGTH_SHORT).show();
                }
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the developer page in whatever app handles the web link; if it cannot be
                // started, the same toast is shown.
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Toast.makeText(SettingActivity.this, "No application can handle this request.",  Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Runs after onCreate and on each return to this screen; it shows the banner only when an ad
     * request exists, then refreshes the switches and change buttons from the stored values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (IntersAdsClass1.adRequest != null) {
            BannerAdManager1 bannerAdManager = BannerAdManager1.getInstance();
            bannerAdManager.initialize(this);
            LinearLayout adContainer = findViewById(R.id.adContainer);
            bannerAdManager.showBannerAd(adContainer);
        }
        // Unlike onCreate, this refresh does not check whether the service is running; it only
        // mirrors the stored flags.
        if (pref.getEnablePin()){
            pin.setImageResource(R.drawable.ic_enable);
        } else {
            pin.setImageResource(R.drawable.ic_disable);
            pref.setEnablePin(false);
        }
        if (pref.getEnablePattern()){
            pattern.setImageResource(R.drawable.ic_enable);
        } else {
            pattern.setImageResource(R.drawable.ic_disable);
            pref.setEnablePattern(false);
        }

        // Visibility is recomputed each time, so a pin or pattern stored while another screen was
        // open shows its change button on return.
        if (!pref.getPin().equals("")){
            pin_change.setVisibility(View.VISIBLE);
        } else {
            pin_change.setVisibility(View.GONE);
        }

        if (!pref.getPattern().equals("")){
            pattern_change.setVisibility(View.VISIBLE);
        } else {
            pattern_change.setVisibility(View.GONE);
        }

        Log.d("SettingActivity", "onResume");

    }

    private void patternlock() {
        pattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no stored pattern, a tap opens setup instead of toggling; the toggle starts
                // or stops the service as the pin switch does.
                if (pref.getPattern().equals("")) {
                    Intent intent = new Intent(SettingActivity.this, PatternActivity.class);
                    startActivity(intent);
                } else {
                    if (!pref.getEnablePattern()) {
                        pattern.setImageResource(R.drawable.ic_enable);
                        pref.setEnablePattern(true);
                        startServices("enable_pattern");
                    } else {
                        // The flag is cleared before stopServices runs, so that method sees this
                        // mode as already off when it decides whether another mode still needs the
                        // service.
                        pattern.setImageResource(R.drawable.ic_disable);
                        pref.setEnablePattern(false);
                        stopServices("enable_pattern");
                    }
                }


            }
        });

        pattern_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, PatternActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a full-screen dialog holding a pattern view; the user draws a pattern twice, and it
     * is saved and enabled once both drawings match.
     */
    private void patternDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.patterndialog2, null);
        AlertDialog patternSetupDialog = new AlertDialog.Builder(this).create();
        // A transparent window background lets the layout's own background fill the screen; the
        // copied window attributes are widened to match the parent on both axes before they are
        // applied.
        patternSetupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(patternSetupDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        patternSetupDialog.setView(view);

        patternSetupDialog.getWindow().setAttributes(layoutParams);
        patternSetupDialog.setView(view);
        patternLockView2 = view.findViewById(R.id.pattern_lock_view2);
        tvnotepattern = view.findViewById(R.id.tvnote);
        // Closing the dialog discards both drawings, so the next opening starts again from the
        // first step.
        view.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secondPattern="";
                firstPattern="";
                patternSetupDialog.dismiss();
            }
        });

        patternLockView2.setOnPatternListener(new PatternLockView.OnPatternListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(ArrayList<Integer> progressPattern) {

            }

            @Override
            public boolean onComplete(ArrayList<Integer> ids) {
                // Example: cells 0, 1, 2 and 5 give "0125". A string shorter than four characters
                // is rejected with a toast and leaves both stored drawings unchanged.
                String drawn = getPatternString(ids);
                if (drawn.length()<4){
                    Toast.makeText(getApplicationContext(), getString(R.string.cannot), Toast.LENGTH_SHORT).show();
                } else {
                    // firstPattern holds the first drawing and secondPattern the confirmation; on a
                    // mismatch only secondPattern is cleared, so the user retries the confirmation
                    // against the same first pattern.
                    if (firstPattern.isEmpty() && secondPattern.isEmpty()){
                        firstPattern = drawn;
                        tvnotepattern.setText(getString(R.string.againpattern));
                    } else if (!firstPattern.isEmpty() && secondPattern.isEmpty()){
                        secondPattern = drawn;
                        // On a match the pattern is stored and enabled, the change button appears
                        // and the dialog closes; the service is not started here.
                        if (firstPattern.equals(secondPattern)){
                            pref.setEnablePattern(true);
                            pref.setPattern(firstPattern);
                            pattern_change.setVisibility(View.VISIBLE);
                            pattern.setImageResource(R.drawable.ic_enable);
                            pref.setEnablePattern(true);
                            patternSetupDialog.dismiss();
                        } else {
                            secondPattern = "";
                            tvnotepattern.setText(getString(R.string.Pattrenmatch));
                        }
                    }
                }
                return false;
            }
        });
        patternSetupDialog.show();
    }

    /**
     * Concatenates the cell ids in drawing order, so [3, 4, 5, 8] becomes "3458"; patterns are
     * stored and compared as this exact sequence.
     */
    private String getPatternString(ArrayList<Integer> ids) {
        StringBuilder patternString = new StringBuilder();
        for (Integer id : ids) {
            patternString.append(id.toString());
        }
        return patternString.toString();
    }

    /**
     * Starts the lock-screen service only when it is not running, and only in that case writes the
     * given key through setAll; if the service already runs, setAll is not called.
     */
    private void startServices(String type) {
        boolean isLockScreenServiceRunning = Lockscreen51.getInstance(mContext).isMyServiceRunning();
        if (!isLockScreenServiceRunning) {
            Lockscreen51.getInstance(mContext).startLockscreenService();
            pref.setAll(type, true);
        }
    }

    /**
     * Called after the caller has cleared its own enable flag. While the service runs, it is
     * stopped only when zip, pin and pattern are all disabled, and the given key is written false
     * through setAll in every branch. Example: disabling the pin while the pattern is on and zip
     * is off leaves the service running.
     */
    private void stopServices(String type) {
        boolean isLockScreenServiceRunning = Lockscreen51.getInstance(mContext).isMyServiceRunning();
        if (isLockScreenServiceRunning) {
            if (pref.getEnableZip()) {
                pref.setAll(type, false);
            } else if (pref.getEnablePin()){
                pref.setAll(type, false);
            } else if (pref.getEnablePattern()) {
                pref.setAll(type, false);
            } else {
                Lockscreen51.getInstance(mContext).stopLockscreenService();
                pref.setAll(type, false);
            }
        } else {
            pref.setAll(type, false);
        }
    }

    /**
     * Works the same way as patternlock: with no stored pin a tap opens PinActivity, and otherwise
     * it flips the pin flag and starts or stops the service.
     */
    private void pinlock() {
        pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pref.getPin().equals("")) {
                    Intent intent = new Intent(SettingActivity.this, PinActivity.class);
                    startActivity(intent);
                } else {
                    if (!pref.getEnablePin()) {
                        pin.setImageResource(R.drawable.ic_enable);
                        pref.setEnablePin(true);
                        startServices("enable_pin");
                    } else {
                        pin.setImageResource(R.drawable.ic_disable);
                        pref.setEnablePin(false);
                        stopServices("enable_pin");
                    }
                }


            }
        });

        // The change button opens the same setup screen that a tap on the switch opens when no pin
        // is stored.
        pin_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, PinActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Full-screen dialog for entering a four-digit pin twice; the instance is kept in
     * pinSetupDialog so checkPin can dismiss it.
     */
    private void pinDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.pindialog2, null);
        pinSetupDialog = new AlertDialog.Builder(this).create();
        pinSetupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(pinSetupDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        pinSetupDialog.setView(view);

        pinSetupDialog.getWindow().setAttributes(layoutParams);
        pinSetupDialog.setView(view);

        // Besides closing the dialog, this clears both entries and the typed digits, so a reopened
        // dialog starts empty.
        view.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinSetupDialog.dismiss();
                secondPin = "";
                firstPin = "";
                clearPin();
            }
        });
        // Wires the digit and back buttons after inflation; pinButtons also keeps the note text
        // and dot views that later calls update.
        pinButtons(view);
        View backButton = view.findViewById(R.id.button_back);
        backButton.setOnClickListener(view1 -> removeLastDigit());

        pinSetupDialog.show();
    }

    /**
     * Looks up the four dot views and the ten number buttons; each number button calls
     * onNumberButtonClick, so the digit added is taken from that button's label.
     */
    private void pinButtons(View view) {
        tvnotepin = view.findViewById(R.id.tvnote);
        TextView pinDigit1 = view.findViewById(R.id.pin_digit_1);
        TextView pinDigit4 = view.findViewById(R.id.pin_digit_4);
        TextView pinDigit2 = view.findViewById(R.id.pin_digit_2);
        TextView pinDigit3 = view.findViewById(R.id.pin_digit_3);

        // The order of this array decides which dot fills first: index 0 is the first digit.
        pinDigits = new TextView[]{pinDigit1, pinDigit2, pinDigit3, pinDigit4};

        TextView[] numberButtons = new TextView[]{
                view.findViewById(R.id.button_0),
                view.findViewById(R.id.button_1),
                view.findViewById(R.id.button_2),
                view.findViewById(R.id.button_3),
                view.findViewById(R.id.button_4),
                view.findViewById(R.id.button_5),
                view.findViewById(R.id.button_6),
                view.findViewById(R.id.button_7),
                view.findViewById(R.id.button_8),
                view.findViewById(R.id.button_9)
        };

        for (TextView button : numberButtons) {
            button.setOnClickListener(this::onNumberButtonClick);
        }
    }

    /**
     * Appends the tapped button's text while fewer than four digits are held, and the fourth digit
     * calls checkPin at once. Example: taps on 1, 9, 9 and 0 build "1990" and the fourth tap calls
     * checkPin; a fifth tap before clearing is ignored.
     */
    private void onNumberButtonClick(View view) {
        if (pinBuilder.length() < 4) {
            TextView button = (TextView) view;
            pinBuilder.append(button.getText().toString());
            updatePinDisplay();
            if (pinBuilder.length() == 4) {
                checkPin();
            }
        }
    }

    /**
     * Fills the first pinBuilder.length() dots and empties the rest; with two digits typed, dots 0
     * and 1 are filled and dots 2 and 3 are empty.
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

    private void clearPin() {
        pinBuilder.setLength(0);
        updatePinDisplay();
    }

    /**
     * Back on an empty entry does nothing, so the length never goes below zero.
     */
    private void removeLastDigit() {
        if (pinBuilder.length() > 0) {
            pinBuilder.setLength(pinBuilder.length() - 1);
            updatePinDisplay();
        }
    }

    /**
     * The first full entry is kept in firstPin and the dots are cleared for the confirmation. A
     * matching second entry stores and enables the pin, closes the dialog and shows the change
     * button. A mismatch clears both entries, so the user starts again from the first entry,
     * unlike the pattern dialog, which keeps the first drawing.
     */
    private void checkPin() {
        if (firstPin.isEmpty()) {
            firstPin = pinBuilder.toString();
            clearPin();
            tvnotepin.setText(getString(R.string.againpin));
        } else {
            secondPin = pinBuilder.toString();
            if (secondPin.equals(firstPin)) {
                pref.setPin(firstPin);
                pref.setEnablePin(true);
                if (pinSetupDialog != null) pinSetupDialog.dismiss();
                pin_change.setVisibility(View.VISIBLE);
                pin.setImageResource(R.drawable.ic_enable);
                pref.setEnablePin(true);
            } else {
                tvnotepin.setText(getString(R.string.Pinmatch));
                secondPin = "";
                firstPin = "";
                clearPin();
            }
        }
    }

    /**
     * Takes a View so it matches a click-handler signature; it closes this screen.
     */
    public void finish(View view) {
        finish();
    }
}
