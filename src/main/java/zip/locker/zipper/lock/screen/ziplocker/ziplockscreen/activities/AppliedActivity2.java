/*
 * Previews a zip, row and wallpaper combination passed in as a serialized Util1. When the user
 * taps apply, it saves the three drawable ids and their positions through Sharedpref1 and then
 * closes. onCreate must run first, because it reads the intent extra into the fields that apply
 * later writes. onResume shows a banner ad only when an interstitial ad request already exists.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.Sharedpref.Sharedpref1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.BannerAdManager1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.IntersAdsClass1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.model.Util1;

public class AppliedActivity2 extends AppCompatActivity {

    private ImageView imageViewZip, imageViewWallpaper, imageViewRow;
    private LinearLayout linearLayoutAds;
    Sharedpref1 pref;
    /**
     * These hold drawable resource ids copied from the Util1 extra. They stay 0 until onCreate
     * fills them.
     */
    int wallpaper = 0;
    int zip = 0;
    int row = 0;

    Util1 util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applied2);

        imageViewZip = findViewById(R.id.imageViewZip);
        imageViewWallpaper = findViewById(R.id.imageViewWallpaper);
        imageViewRow = findViewById(R.id.imageViewRow);

        linearLayoutAds = findViewById(R.id.linearLayoutAds);

        pref = new Sharedpref1(this);
        // The launching Intent must carry a Util1 under "util". Without it, util is null and the
        // next line throws.
        util = (Util1) getIntent().getSerializableExtra("util");

        wallpaper = util.getWallpaper();
        zip = util.getZipspaper();
        row = util.getRowpaper();

        imageViewZip.setImageResource(zip);
        imageViewRow.setImageResource(row);
        imageViewWallpaper.setBackgroundResource(wallpaper);

    }

    /**
     * The layout calls this on click. It stores the ids first and then the positions, and each
     * setter commits synchronously, so the values are on disk before finish closes the screen.
     */
    public void apply(View view) {

        pref.setWallpaper(wallpaper);
        pref.setZip(zip);
        pref.setRow(row);

        pref.setWallpaperNo(util.getWallpaperNo());
        pref.setZipNo(util.getZipsNo());
        pref.setRowNo(util.getRowNo());

        Toast.makeText(this, getString(R.string.Successfully), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // adRequest is a static field, so the banner loads only after other code has set it. Until
        // then the ad container stays as the layout defines it.
        if (IntersAdsClass1.adRequest != null) {
            BannerAdManager1 bannerAdManager = BannerAdManager1.getInstance();
            bannerAdManager.initialize(this);
            linearLayoutAds = findViewById(R.id.linearLayoutAds);
            bannerAdManager.showBannerAd(linearLayoutAds);
        }
    }

    /**
     * This layout click handler closes the screen without saving anything.
     */
    public void finish(View view) {
        finish();
    }
}
