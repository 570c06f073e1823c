/*
 * Runs the main screen, which switches the zip lock-screen service on and off and opens the style,
 * wallpaper, preview and settings screens. On creation the toggle image shows "enabled" only when
 * the stored zip flag is true and Lockscreen51 reports the service running; otherwise the flag is
 * reset. A tap first requires overlay permission and then, if no answer is stored yet, runs the
 * question dialog, which enables the service itself; otherwise it flips the stored flag and starts
 * or stops the service. Each navigation method goes through gotoActivity, which may show an
 * interstitial first, and onResume shows a banner once IntersAdsClass1 has an ad request.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Locale;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.Lockscreen51;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.SharedPreferencesUtil51;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.Sharedpref.Sharedpref1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.AdsTime1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.BannerAdManager1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.IntersAdsClass1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.IntersAdsManager1;

public class MainActivity2 extends AppCompatActivity {
    public static String ID = "001";
    ImageView open_easytouch;
    Sharedpref1 pref;
    private Context mContext = null;
    public static Notification notification;
    /**
     * Starts false and is set true only in gotoActivity's direct-navigation branch, so the first
     * navigation from each instance of this activity never shows an interstitial; only later ones
     * can.
     */
    boolean canShowAd = false;
    /**
     * Compared with AdsTime1.getLastAdTime(): with the last ad at time t, a navigation at t+15000
     * skips the ad, while one at t+20000 or later may show it.
     */
    private static final long MIN_AD_SHOW_INTERVAL = 20000; // 20 seconds in milliseconds
    /**
     * Holds the spinner's current item text, written by the listener in question_dialog and saved
     * with the answer.
     */
    String questiontxt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        mContext = this;
        pref = new Sharedpref1(this);

        open_easytouch = findViewById(R.id.open_easytouch);

        // Check if the service is already running and update the button image accordingly
        boolean isServiceRunning = Lockscreen51.getInstance(mContext).isMyServiceRunning();

        // The stored flag counts only while the service is actually running; resetting it to false
        // otherwise makes the next tap enable the service rather than try to disable it.
        if (pref.getEnableZip() && isServiceRunning) {
            open_easytouch.setImageResource(R.drawable.ic_enable);
        } else {
            pref.setEnableZip(false);
            open_easytouch.setImageResource(R.drawable.ic_disable);
        }

        // Handle button click to toggle the lock screen service
        open_easytouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permission is checked on every tap, before any stored state or image changes.
                if (!checkFloatWindowPermission()) {
                    showPromptingDialog();
                } else {
                    // An empty stored answer means setup was never finished. The first tap opens
                    // the question dialog, and that dialog enables the service itself on save.
                    if (pref.getAnswer().equals("")) {
                        question_dialog();
                    } else {
                        if (!pref.getEnableZip()) {
                            open_easytouch.setImageResource(R.drawable.ic_enable);
                            pref.setEnableZip(true);
                            startServices("enable_Zip");
                        } else {
                            open_easytouch.setImageResource(R.drawable.ic_disable);
                            // The flag must be cleared before stopServices, because stopServices
                            // stops the service only when getEnableZip() already reads false.
                            pref.setEnableZip(false);
                            stopServices("enable_Zip");
                        }
                    }
                }
            }
        });
        SharedPreferencesUtil51.init(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is requested again each time the screen returns;
        // with no ad request yet the container is left untouched.
        if (IntersAdsClass1.adRequest!=null) {
            BannerAdManager1 bannerAdManager = BannerAdManager1.getInstance();
            bannerAdManager.initialize(this);

            bannerAdManager.showBannerAd(findViewById(R.id.adContainer));
        }
    }

    /**
     * Shows a full-screen dialog where the user picks a question and types an answer; Save stores
     * both, enables the zip lock and starts the service, while Cancel closes it with nothing
     * stored, so the next tap opens the dialog again.
     */
    private void question_dialog() {
        // Inflate the custom layout
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.question_dialog2, null);
        // Create the AlertDialog
        AlertDialog questionDialog = new AlertDialog.Builder(this)
                .create();
        // Clearing the window background leaves the dialog's whole look to the inflated layout.
        questionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Set layout parameters for the AlertDialog
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes keeps the window's other settings while only width and
        // height are changed to fill the screen.
        lp.copyFrom(questionDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        questionDialog.setView(dialogView);
        questionDialog.getWindow().setAttributes(lp);
        questionDialog.setView(dialogView);


        Spinner spinner = dialogView.findViewById(R.id.mySpinner);
        EditText editTextText = dialogView.findViewById(R.id.editTextText);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.spinner_items, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The item's text, not its position, is what gets stored with the answer.
                        questiontxt = parent.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        // Set listeners for the buttons in the dialog
        dialogView.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String answerText = editTextText.getText().toString().trim();
                // The answer is trimmed and then lowercased with Locale.ENGLISH, so " Blue " is
                // stored as "blue" regardless of device language; an entry of only spaces trims to
                // empty and gets the toast instead.
                if (!answerText.isEmpty() && !answerText.equals("")) {
                    String lowercaseText = answerText.toLowerCase(Locale.ENGLISH);

                    pref.setSpinner(questiontxt);
                    pref.setAnswer(lowercaseText);
                    open_easytouch.setImageResource(R.drawable.ic_enable);
                    pref.setEnableZip(true);
                    startServices("enable_Zip");
                    questionDialog.dismiss(); // Dismiss dialog after saving
                } else {
                    Toast.makeText(MainActivity2.this, "Add text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Set listeners for the buttons in the dialog
        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questionDialog.dismiss(); // Dismiss dialog on cancel
            }
        });

        // Show the dialog
        questionDialog.show();
    }

    /**
     * Starts the service only if it is not running, and only then writes the key's flag as true;
     * if it is already running, setAll is not called.
     */
    private void startServices(String key) {
        if (!Lockscreen51.getInstance(mContext).isMyServiceRunning()) {
            Lockscreen51.getInstance(mContext).startLockscreenService();
            pref.setAll(key, true);
        }
    }


    /**
     * The service is stopped only when zip, PIN and pattern are all disabled, so turning zip off
     * while a PIN lock is still enabled leaves the service running; in both branches the key's
     * flag is written false.
     */
    private void stopServices(String key) {
        if (Lockscreen51.getInstance(mContext).isMyServiceRunning() && !pref.getEnableZip() && !pref.getEnablePin() &&
                !pref.getEnablePattern() ) {
            Lockscreen51.getInstance(mContext).stopLockscreenService();
            pref.setAll(key, false);
        } else {
            pref.setAll(key, false);
        }
    }

    private void pinlock() {

    }

    private void patternlock() {

    }

    public void wallpaper(View view) {
        gotoActivity(WallpaperActivity2.class);
    }

    public void zipper(View view) {
        gotoActivity(ZipperStyleActivity2.class);
    }

    public void row(View view) {
        gotoActivity(RowStyleActivity2.class);
    }

    public void preview(View view) {
        gotoActivity(PreviewActivity2.class);
    }

    public void settings(View view) {
        gotoActivity(SettingActivity.class);
    }

    public void gotoActivity(Class<?> targetActivityClass) {
        // All three conditions must hold for an ad: at least MIN_AD_SHOW_INTERVAL since the last
        // ad, a loaded interstitial, and canShowAd armed by an earlier navigation.
        if (System.currentTimeMillis() - AdsTime1.getLastAdTime() >= MIN_AD_SHOW_INTERVAL && IntersAdsClass1.mInterstitialAd != null && canShowAd) {

            IntersAdsClass1.mInterstitialAd.show(this);
            // Navigation waits for the ad to be dismissed, or to fail to show. On dismissal the
            // callback records the time, drops the used ad and creates a new IntersAdsManager1
            // before starting the target screen.
            IntersAdsClass1.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdsTime1.setLastAdTime(System.currentTimeMillis());
                    IntersAdsClass1.mInterstitialAd = null;
                    new IntersAdsManager1(MainActivity2.this);
                    startActivity(new Intent(MainActivity2.this, targetActivityClass));
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show starts the target screen without clearing the ad or updating
                    // the last-ad time, so the same ad object stays eligible for the next
                    // navigation.
                    startActivity(new Intent(MainActivity2.this, targetActivityClass));
                }
            });

        } else {
            // Arms the ad path, so a later navigation can show an interstitial if one is loaded
            // and the interval has passed.
            canShowAd = true;
            startActivity(new Intent(this, targetActivityClass));
        }
    }

    /**
     * Returns whether the app may draw over other apps; the toggle does nothing else until this is
     * true.
     */
    private boolean checkFloatWindowPermission() {
        if (Settings.canDrawOverlays(MainActivity2.this)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Show the prompt to open settings page
     */
    private void showPromptingDialog() {
        AlertDialog.Builder promptingDialog = new AlertDialog.Builder(MainActivity2.this);
        promptingDialog.setTitle(getString(R.string.Permission));
        promptingDialog.setMessage(getString(R.string.Find) + " " + getString(R.string.app_name) + " " + getString(R.string.click));
        // Not cancelable, so the user must choose: OK opens the overlay settings and Cancel closes
        // this activity.
        promptingDialog.setCancelable(false);
        promptingDialog.setPositiveButton(
                getResources().getString(R.string.Ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        // The permission is checked again on the next tap of the toggle after
                        // returning from settings.
                        startActivityForResult(intent, 11);
                    }
                });

        promptingDialog.setNegativeButton(
                getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        open_easytouch.setImageResource(R.drawable.ic_disable);
                        finish();
                    }
                });
        promptingDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result with a request code other than 11 closes this activity.
        if (requestCode != 11) {
            finish();
        }
    }


}
