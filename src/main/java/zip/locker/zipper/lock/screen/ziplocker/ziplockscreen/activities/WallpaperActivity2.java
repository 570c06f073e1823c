/*
 * Shows a grid of wallpapers where the first four cells are free and the others stay locked until
 * a rewarded ad pays out, then opens AppliedActivity2 with the chosen image. onCreate builds the
 * list, adapter and click listener once. Tapping a locked cell opens a full-screen confirm dialog,
 * and its OK button leads to the shared rewarded ad held in IntersAdsClass1. Unlock state lives in
 * Sharedpref1, keyed by grid position, and the adapter reads it again on each getView, so the
 * redraw in onResume refreshes the lock icons. navigateToNext packs the chosen wallpaper together
 * with the stored zipper and row settings into a Util1 extra.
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

public class WallpaperActivity2 extends AppCompatActivity {
    /**
     * Read by both the click listener and the adapter, so it has to be assigned before the grid is
     * set up.
     */
    private Sharedpref1 pref;

    /**
     * Shown when OK is tapped in the ad dialog; showRewardedAd dismisses it in both of its
     * branches, so it never stays open past that call.
     */
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");  // Set the title of the progress dialog

        // Set up the pref
        pref = new Sharedpref1(this);
        // Runs after pref is assigned because the listener and getView both dereference pref.
        setupWallpaperGrid();
    }

    private void setupWallpaperGrid() {
        // The index in this list is the grid position, which is also the key for unlock state in
        // pref. There are 37 entries (positions 0 to 36), so 33 of them are lockable. From index
        // 11 on, the first image repeats b12, but only the second image is displayed or passed on.
        ArrayList<Zip1> zipList = new ArrayList<>();
        zipList.add(new Zip1(R.drawable.b1,R.drawable.bb11));
        zipList.add(new Zip1(R.drawable.b2,R.drawable.bb21));
        zipList.add(new Zip1(R.drawable.b3,R.drawable.bb31));
        zipList.add(new Zip1(R.drawable.b4,R.drawable.bb41));
        zipList.add(new Zip1(R.drawable.b5,R.drawable.bb51));
        zipList.add(new Zip1(R.drawable.b6,R.drawable.bb61));
        zipList.add(new Zip1(R.drawable.b7,R.drawable.bb71));
        zipList.add(new Zip1(R.drawable.b8,R.drawable.bb81));
        zipList.add(new Zip1(R.drawable.b9,R.drawable.bb91));
        zipList.add(new Zip1(R.drawable.b10,R.drawable.bb101));
        zipList.add(new Zip1(R.drawable.b11,R.drawable.bb111));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb121));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb131));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb141));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb151));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb161));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb181));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb191));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb201));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb211));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb221));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb231));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb241));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb251));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb261));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb271));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb281));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb311));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb321));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb331));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb341));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb351));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb361));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb371));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb381));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb391));
        zipList.add(new Zip1(R.drawable.b12,R.drawable.bb401));


        GridView gridView = findViewById(R.id.wallpaperGridView);
        ZipAdapter adapter = new ZipAdapter(this, zipList);
        gridView.setAdapter(adapter);

        // Handle grid item clicks
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Must match the lock rule in getView. For example, position 4 checks
            // pref.getEnablewall(4), while positions 0 to 3 skip the check entirely.
            if (position > 3) {  // Ads at positions greater than 3
                if (!pref.getEnablewall(position)) {  // Check if the wallpaper is unlocked
                    showAdDialog(zipList, position);  // Show the ad dialog if not unlocked
                } else {
                    // If already unlocked, navigate directly to the next screen
                    navigateToNext(zipList, position);
                }
            } else {
                // Positions 0 to 3 are free, navigate without showing an ad
                navigateToNext(zipList, position);
            }
        });
    }

    private void showAdDialog(ArrayList<Zip1> zipList, int position) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent, so the layout's root size is not applied; the window
        // attributes below make the dialog full-screen instead.
        View dialogView = inflater.inflate(R.layout.addialog2, null);

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();

        // Transparent background and full-screen size
        if (alertDialog.getWindow() != null) {
            // Clearing the window background lets the inflated layout draw its own shape. copyFrom
            // keeps the window's other attributes while width and height become MATCH_PARENT.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            alertDialog.getWindow().setAttributes(layoutParams);
        }

        // Set the dialog text from strings.xml
        TextView title = dialogView.findViewById(R.id.tvad);
        title.setText(getString(R.string.ads3));


        // dismiss() is called from this UI-thread click, so isShowing() reads false and the block
        // runs; the progress dialog then covers the wait until showRewardedAd decides.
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
     * Shows an ad that is already loaded elsewhere; if none is ready only the progress dialog
     * opened by the OK button is closed.
     */
    private void showRewardedAd(ArrayList<Zip1> zipList, int position) {
        // The ad object is a static field shared across screens. If it is null, nothing is
        // unlocked, no navigation happens, and the user stays on the grid with the cell still
        // locked.
        if (IntersAdsClass1.rewardedAd != null) {
            progressDialog.dismiss();
            IntersAdsClass1.rewardedAd.show(this, rewardItem -> {

                // The unlock is stored under the same position the grid and click listener check,
                // so after the resume redraw this cell loses its lock icon.
                pref.setEnableWall(position);

                new RewardedAdManager1(WallpaperActivity2.this);
                Log.d("TAG", "The user earned the reward.");
            });

            // Navigation is tied to the ad closing, not to the reward, so the reward listener's
            // only job is to record the unlock before the user moves on.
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
        // The wallpaper slots come from the tapped item and its position, while the zipper and row
        // slots are the values already stored in pref. For example, tapping position 5 sends bb61
        // and 5.
        Util1 util = new Util1(zipList.get(position).getSecondImage(),position,pref.getZips(),pref.getZipsNo(),pref.getRow(),pref.getRowNo());
        Intent intent = new Intent(this, AppliedActivity2.class);
        intent.putExtra("util", util);
        startActivity(intent);
    }


    /**
     * Takes a View so it fits a click-handler signature; it only closes this screen.
     */
    public void finish(View view) {
        finish();
    }

    /**
     * Opens the preview with no extras, so anything it shows must come from stored preferences
     * rather than from this grid.
     */
    public void preview(View view) {
        Intent intent = new Intent(this, PreviewActivity2.class);
        startActivity(intent);

    }

    /**
     * Lock icons are computed on each getView call from stored prefs; the grid is built once in
     * onCreate and told to redraw on every resume, so a fresh unlock shows on return.
     */
    private class ZipAdapter extends BaseAdapter {
        /**
         * Used only to get a LayoutInflater for new cells.
         */
        private final Context context;
        /**
         * The same list instance that the click listener indexes, so grid positions and click
         * positions always refer to the same item.
         */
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
            // Reuses a recycled cell when one is offered and inflates zip_item2b only when none
            // is.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.zip_item2b, parent, false);
            }
            Zip1 item = zipList.get(position);

            // The lock's visibility is set in both branches below because a recycled cell still
            // carries the previous item's state.
            ImageView lock = convertView.findViewById(R.id.lock);
            ImageView imageViewZip = convertView.findViewById(R.id.zip);

            // Set the image resource
            imageViewZip.setImageResource(item.getSecondImage());


            // Show the lock for positions greater than 3 if not unlocked
            if (position > 3 && !pref.getEnablewall(position)) {
                lock.setVisibility(View.VISIBLE);
            } else {
                lock.setVisibility(View.GONE);
            }
            return convertView;
        }

    }


    @Override
    protected void onResume() {
        // Forces getView to run again so lock icons reflect any unlock stored while another screen
        // or the ad was in front.
        super.onResume();
        ((BaseAdapter) ((GridView) findViewById(R.id.wallpaperGridView)).getAdapter()).notifyDataSetChanged();
        // The banner is shown only when the shared ad request exists. The singleton manager is
        // initialized with this activity on every resume before it fills adContainer.
        if (IntersAdsClass1.adRequest != null) {
            BannerAdManager1 bannerAdManager = BannerAdManager1.getInstance();
            bannerAdManager.initialize(this);

            LinearLayout adContainer = findViewById(R.id.adContainer);
            bannerAdManager.showBannerAd(adContainer);
        }

    }
}
