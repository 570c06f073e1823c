/*
 * Sets a four-digit PIN entered on on-screen number buttons, with four dot views showing how many
 * digits are in. The fourth digit triggers checkPin: the first full entry is kept and the input
 * cleared for confirmation, and the second is compared with it. A match saves the PIN and its
 * enable flag and closes the screen; a mismatch clears both entries so the user starts over.
 * onResume shows a banner once IntersAdsClass1 has an ad request.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.Sharedpref.Sharedpref1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.BannerAdManager1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.IntersAdsClass1;

public class PinActivity extends AppCompatActivity {
    /**
     * Digits currently entered; onNumberButtonClick keeps it at four characters or fewer.
     */
    private StringBuilder pinBuilder = new StringBuilder();
    private String firstPin = "";
    private String secondPin = "";
    TextView[] pinDigits;
    TextView tvnotepattern,tvnotepin;
    Sharedpref1 pref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);
        pref=new Sharedpref1(this);
        pinButtons();

    }

    private void pinButtons(){
        tvnotepin=findViewById(R.id.tvnote);
        TextView pinDigit1 = findViewById(R.id.pin_digit_1);
        TextView pinDigit4 = findViewById(R.id.pin_digit_4);
        TextView pinDigit2 = findViewById(R.id.pin_digit_2);
        TextView pinDigit3 = findViewById(R.id.pin_digit_3);

        // Order here is display order: pinDigits[i] shows whether digit i has been entered.
        pinDigits = new TextView[]{pinDigit1, pinDigit2, pinDigit3, pinDigit4};
        TextView[] buttons = new TextView[]{
                findViewById(R.id.button_0), findViewById(R.id.button_1), findViewById(R.id.button_2),
                findViewById(R.id.button_3), findViewById(R.id.button_4), findViewById(R.id.button_5),
                findViewById(R.id.button_6), findViewById(R.id.button_7), findViewById(R.id.button_8),
                findViewById(R.id.button_9),

        };

        for (TextView button : buttons) {
            // Each button appends its own label text, so the PIN is built from whatever the ten
            // buttons display.
            button.setOnClickListener(this::onNumberButtonClick);
        }
        findViewById(R.id.button_back).setOnClickListener(view -> removeLastDigit());
    }
    private void onNumberButtonClick(View view) {
        // Presses after the fourth digit are ignored; checkPin runs exactly once, when the length
        // reaches four.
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
     * With two digits entered, positions 0 and 1 show dot and positions 2 and 3 show undot.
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

    private void removeLastDigit() {
        if (pinBuilder.length() > 0) {
            // Removes only the last digit and does nothing on an empty entry.
            pinBuilder.setLength(pinBuilder.length() - 1);
            updatePinDisplay();
        }
    }

    private void checkPin() {
        // An empty firstPin means the first entry is expected; after it is stored, the next four
        // digits become the confirmation.
        if (firstPin.isEmpty()) {
            firstPin = pinBuilder.toString();
            clearPin();
            tvnotepin.setText(getString(R.string.againpin));
        } else {
            secondPin = pinBuilder.toString();
            if (secondPin.equals(firstPin)) {
                pref.setPin(firstPin);
                pref.setEnablePin(true);
                pref.setEnablePin(true);
                finish();
            } else {
                // Unlike the pattern screen, which keeps the first drawing, a mismatch here clears
                // both PINs, so the user must enter a new first PIN.
                tvnotepin.setText(getString(R.string.Pinmatch));
                secondPin = "";
                firstPin = "";
                clearPin();

            }
        }
    }

    public void finish(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; with no ad request yet the ad container is left untouched.
        if (IntersAdsClass1.adRequest!=null) {
            BannerAdManager1 bannerAdManager = BannerAdManager1.getInstance();
            bannerAdManager.initialize(this);

            bannerAdManager.showBannerAd(findViewById(R.id.adContainer));
        }
    }

}
