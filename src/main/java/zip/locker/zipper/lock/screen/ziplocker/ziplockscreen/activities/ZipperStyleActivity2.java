/*
 * Lets the user pick one of four zipper styles: position 0 is free, and the others unlock by
 * watching the shared rewarded ad, with the result stored per position through setEnableZipsw.
 * loadZips rebuilds the list, adapter and click listener on every onResume, so lock icons always
 * reflect current prefs. Locked taps go through a full-screen confirm dialog, then a progress
 * dialog, then the ad, whose dismissal opens AppliedActivity2. navigateToNext combines the chosen
 * zipper with the wallpaper and row values already saved in pref.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.Sharedpref.Sharedpref1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.BannerAdManager1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.IntersAdsClass1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.RewardedAdManager1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.model.Util1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.model.Zip1;

public class ZipperStyleActivity2 extends AppCompatActivity {
    /**
     * Assigned in onCreate, which runs before the first onResume, so loadZips and getView always
     * find it set.
     */
    private Sharedpref1 pref;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zipper_style2);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");  // Set the title of the progress dialog

        // Set up the pref

        pref = new Sharedpref1(this);

    }

    /**
     * Called from each onResume, so every resume replaces the grid's adapter and click listener
     * with fresh instances built over a new list.
     */
    private void loadZips() {
        ArrayList<Zip1> zipList = new ArrayList<>();
        zipList.add(new Zip1(R.drawable.zip2,R.drawable.z10));
        zipList.add(new Zip1(R.drawable.zip1,R.drawable.z20));
        zipList.add(new Zip1(R.drawable.zip3,R.drawable.z30));
        zipList.add(new Zip1(R.drawable.zip4,R.drawable.z40));

        GridView gridView = findViewById(R.id.gridView);
        ZipAdapter adapter = new ZipAdapter(this, zipList);
        gridView.setAdapter(adapter);

        // Handle grid item clicks
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Position 0 is always free. For example, position 2 with getEnableZipsw(2) false
            // opens the ad dialog, and once true it navigates directly.
            if (position > 0) {  // Ads at positions greater than 0
                if (!pref.getEnableZipsw(position)) {  // Check if the zipper is unlocked
                    showAdDialog(zipList, position);  // Show the ad dialog if not unlocked
                } else {
                    // If already unlocked, navigate directly to the next screen
                    navigateToNext(zipList, position);
                }
            } else {
                // Position 0 is free, navigate without showing an ad
                navigateToNext(zipList, position);
            }
        });
    }

    private void showAdDialog(ArrayList<Zip1> zipList, int position) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // A null parent drops the root's layout size; the full-screen window attributes below
        // supply the size instead.
        View dialogView = inflater.inflate(R.layout.addialog2, null);

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();

        // Transparent background and full-screen size
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            alertDialog.getWindow().setAttributes(layoutParams);
        }

        // Set the dialog text from strings.xml
        TextView title = dialogView.findViewById(R.id.tvad);
        // Uses the ads2 string, while the wallpaper screen's identical dialog uses ads3.
        title.setText(getString(R.string.ads2));


        // The dismiss from this UI-thread click leaves isShowing() false, so the progress dialog
        // appears and showRewardedAd runs on each OK tap.
        dialogView.findViewById(R.id.ok).setOnClickListener(v -> {
            alertDialog.dismiss();
            if (!alertDialog.isShowing()) {
                progressDialog.show();

                showRewardedAd(zipList, position);
            }
        });

        dialogView.findViewById(R.id.cancel).setOnClickListener(v -> {
            // Handle cancel action
            alertDialog.dismiss();
        });

        alertDialog.show();
    }



    /**
     * Shows the already loaded rewarded ad; if it is null the progress dialog closes with no
     * further action.
     */
    private void showRewardedAd(ArrayList<Zip1> zipList, int position) {
        // If no ad is loaded, the progress dialog closes and the tapped zipper stays locked.
        if (IntersAdsClass1.rewardedAd != null) {
            progressDialog.dismiss();
            IntersAdsClass1.rewardedAd.show(this, rewardItem -> {
                // Stored under the tapped position; the next onResume rebuild reads it and hides
                // that lock.
                pref.setEnableZipsw(position);

                new RewardedAdManager1(ZipperStyleActivity2.this);



                Log.d("TAG", "The user earned the reward.");
            });

            // Navigation happens when the ad closes, whether or not the reward listener above has
            // run.
            IntersAdsClass1.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Navigate to the next screen after the ad is dismissed
                    navigateToNext(zipList,position);
                }
            });
        } else {
            progressDialog.dismiss();
        }
    }

    private void navigateToNext(ArrayList<Zip1> zipList, int position) {
        // The argument order differs from the wallpaper screen: the stored wallpaper values come
        // first, then the tapped zipper's second image and position, then the row values. For
        // example, tapping position 1 sends z20 and 1.
        Util1 util = new Util1(pref.getWallpaper(),pref.getWallpaperNo(),zipList.get(position).getSecondImage(),position,pref.getRow(),pref.getRowNo());
        Intent intent = new Intent(this, AppliedActivity2.class);
        intent.putExtra("util", util);
        startActivity(intent);
    }

    // Custom Adapter for Zip items
    public class ZipAdapter extends BaseAdapter {
        private final Context context;
        private final ArrayList<Zip1> zipList;

        public ZipAdapter(Context context, ArrayList<Zip1> zipList) {
            this.context = context;
            this.zipList = zipList;
        }

        @Override
        public int getCount() {
            return zipList.size();
        }

        @Override
        public Object getItem(int position) {
            return zipList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Gets the inflater from the context's system service and inflates zip_item3b only
                // when no recycled cell is offered.
                convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.zip_item3b, parent, false);
            }

            Zip1 item = zipList.get(position);
            ImageView imageViewZip = convertView.findViewById(R.id.imageViewZip);
            // The grid shows each item's first image, while navigateToNext sends the second one.
            // The lock is set in both branches so recycled cells never keep a stale state.
            ImageView lock = convertView.findViewById(R.id.lock);

            // Set the image resource
            imageViewZip.setImageResource(item.getFirstImage());

            // Show the lock for positions greater than 0 if not unlocked
            if (position > 0 && !pref.getEnableZipsw(position)) {
                lock.setVisibility(View.VISIBLE);
            } else {
                lock.setVisibility(View.GONE);
            }

            return convertView;
        }

    }



    /**
     * Opens the preview with no extras.
     */
    public void preview(View view) {
        Intent i=new Intent(this, PreviewActivity2.class);
        startActivity(i);
    }

    /**
     * Takes a View so it fits a click-handler signature; it closes this screen.
     */
    public void finish(View view) {
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilding here, rather than in onCreate, means a zipper unlocked during the ad shows as
        // open when this screen returns.
        loadZips();


        // The banner goes into the ads container only when the shared ad request exists, and the
        // singleton manager is re-initialized with this activity each time.
        if (IntersAdsClass1.adRequest != null) {
            BannerAdManager1 bannerAdManager = BannerAdManager1.getInstance();
            bannerAdManager.initialize(this);

            LinearLayout adContainer = findViewById(R.id.ads);
            bannerAdManager.showBannerAd(adContainer);
        }
    }
}
