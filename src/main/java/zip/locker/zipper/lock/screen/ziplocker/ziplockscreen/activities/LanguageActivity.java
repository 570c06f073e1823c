/*
 * Lets the user pick one of six language slots, marks the choice with selected and unselected
 * icons, and on apply switches the app locale and opens MainActivity2 after a one-second progress
 * dialog. In onCreate, the slot saved in Sharedpref1 seeds selectedLanguage and setInit marks that
 * slot. Each icon's click listener then updates the field and redraws every icon. languageMap ties
 * slot numbers 1 to 6 to the ImageViews, and initializeViews must fill it before
 * initializeListeners iterates it. onCreate also starts the Mobile Ads SDK and, in its completion
 * callback, creates the interstitial, rewarded, banner and collapsible banner managers.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.Sharedpref.Sharedpref1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.BannerAdManager1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.CollapsibleBanner;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.IntersAdsManager1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.RewardedAdManager1;

public class LanguageActivity extends AppCompatActivity {
    Sharedpref1 pref;
    ImageView img_en, img_por, img_esp, img_ara, img_fra, img_ind;

    Map<Integer, ImageView> languageMap = new HashMap<>();

    /**
     * This holds a slot number from 1 to 6, matching the languageMap keys. It is 1 until onCreate
     * reads the saved slot.
     */
    int selectedLanguage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        pref = new Sharedpref1(this);
        // getLangPos returns 1 when nothing is saved, so a first launch starts with slot 1
        // selected.
        selectedLanguage = pref.getLangPos();

        initializeViews();
        initializeListeners();

        setInit();
        // The callback runs only after SDK initialization completes, so the ad managers are
        // created once the SDK is ready. onCreate does not wait for it.
        MobileAds.initialize(this, initializationStatus -> {
            new IntersAdsManager1(this);
            new RewardedAdManager1(this);
            BannerAdManager1.getInstance().initialize(this);
            CollapsibleBanner.getInstance().initialize(this);
        });
    }

    private void initializeViews() {
        img_en = findViewById(R.id.img_en);
        img_por = findViewById(R.id.img_por);
        img_esp = findViewById(R.id.img_esp);
        img_ara = findViewById(R.id.img_ara);
        img_fra = findViewById(R.id.img_fra);
        img_ind = findViewById(R.id.img_ind);

        languageMap.put(1, img_en);
        languageMap.put(2, img_por);
        languageMap.put(3, img_esp);
        languageMap.put(4, img_ara);
        languageMap.put(5, img_fra);
        languageMap.put(6, img_ind);
    }

    private void initializeListeners() {
        // Each listener captures its own loop value, so clicking the icon stored under key 3 sets
        // selectedLanguage to 3.
        for (int languagePosition : languageMap.keySet()) {
            languageMap.get(languagePosition).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedLanguage = languagePosition;
                    updateIcons();
                }
            });
        }
    }

    /**
     * Sets the drawable on all six icons, so only the selected slot shows the selected image and
     * the previously chosen one is cleared.
     */
    private void updateIcons() {
        for (int position : languageMap.keySet()) {
            ImageView imageView = languageMap.get(position);
            if (position == selectedLanguage) {
                imageView.setImageResource(R.drawable.selected);
            } else {
                imageView.setImageResource(R.drawable.unselected);
            }
        }
    }

    /**
     * A slot outside 1 to 6 matches no branch, so no locale is set or saved, yet the dialog and
     * the switch to MainActivity2 still happen.
     */
    public void apply(View view) {
        // Set the language based on the selected position
        if (selectedLanguage == 1) {
            setLocale("en"); // English
        } else if (selectedLanguage == 2) {
            setLocale("pt");
        } else if (selectedLanguage == 3) {
            setLocale("bn");
        } else if (selectedLanguage == 4) {
            setLocale("ar");
        } else if (selectedLanguage == 5) {
            setLocale("ur");
        } else if (selectedLanguage == 6) {
            setLocale("hi");
        }

        // The no-argument Handler posts to the thread that calls apply. After 1000 ms it dismisses
        // the dialog, starts MainActivity2, and finishes this screen so Back does not return here.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading..");
        progressDialog.show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                startActivity(new Intent(LanguageActivity.this, MainActivity2.class));
                finish();
            }
        }, 1000);
    }

    /**
     * Sets the JVM default locale, pushes a Configuration carrying that locale into the base
     * context's resources, then saves both the code and the current slot. For example, slot 4
     * saves "ar" and 4.
     */
    private void setLocale(String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;

        // Apply the locale to the base context's resources
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // Save the selected language code and its position in the preferences
        pref.setLanguage(languageCode);
        pref.setLangPos(selectedLanguage);

        config.setLocale(locale);
    }

    /**
     * Marks only the saved slot as selected, and the other icons keep whatever drawable the layout
     * gives them. By contrast, updateIcons sets all six.
     */
    public void setInit() {
        if (selectedLanguage == 1) {
            img_en.setImageResource(R.drawable.selected);
        } else if (selectedLanguage == 2) {
            img_por.setImageResource(R.drawable.selected);
        } else if (selectedLanguage == 3) {
            img_esp.setImageResource(R.drawable.selected);
        } else if (selectedLanguage == 4) {
            img_ara.setImageResource(R.drawable.selected);
        } else if (selectedLanguage == 5) {
            img_fra.setImageResource(R.drawable.selected);
        } else if (selectedLanguage == 6) {
            img_ind.setImageResource(R.drawable.selected);
        }
    }
}
