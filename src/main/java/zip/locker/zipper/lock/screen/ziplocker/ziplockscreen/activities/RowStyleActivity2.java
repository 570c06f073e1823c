/*
 * Shows a grid of four row styles and opens AppliedActivity2 with the chosen style, bundled with
 * the saved wallpaper and zip choices. Every row after the first stays locked until a stored flag
 * for its position is set. Tapping a locked row opens a confirmation dialog and then a rewarded
 * ad. The reward sets that flag, and dismissing the ad continues to the next screen. The adapter
 * and the click handler read the same preference per position.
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

public class RowStyleActivity2 extends AppCompatActivity {

    /**
     * Preference store for the row lock flags and the saved wallpaper and zip choices; it is
     * created in onCreate, so it exists before onResume calls loadRows.
     */
    private Sharedpref1 pref;
    /**
     * Single loading indicator, shown once the user confirms the ad dialog and dismissed in both
     * branches of showRewardedAd.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_row_style2);
        pref = new Sharedpref1(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are rebuilt on every resume, so the lock icons reflect any flag set while away, for
        // example after the rewarded ad unlocks a row.
        loadRows();

        // The banner is set up and shown only when adRequest is non-null.
        if (IntersAdsClass1.adRequest != null) {
            BannerAdManager1 bannerAdManager = BannerAdManager1.getInstance();
            // Initialize the BannerAdManager with the context
            bannerAdManager.initialize(RowStyleActivity2.this);
            // Show banner ad
            bannerAdManager.showBannerAd(findViewById(R.id.ads));

        }
    }

    /**
     * List order defines the positions: position 0 is never locked, while positions 1 to 3 depend
     * on getEnableRow. The fourth entry uses r40 for both images, and only getSecondImage is read
     * in this class.
     */
    private void loadRows() {
        ArrayList<Zip1> list = new ArrayList<>();
        list.add(new Zip1(R.drawable.row1, R.drawable.r10));
        list.add(new Zip1(R.drawable.row2, R.drawable.r20));
        list.add(new Zip1(R.drawable.row3, R.drawable.r30));
        list.add(new Zip1(R.drawable.r40, R.drawable.r40));

        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(new ZipAdapter(RowStyleActivity2.this, list));

        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Example: tapping position 2 with its flag unset opens the ad dialog, while tapping
            // position 0 navigates at once whatever its flag holds.
            if (position > 0 && !pref.getEnableRow(position)) {
                showAdDialog(list, position);
            } else {
                navigateToNextActivity(list, position);
            }
        });
    }

    private void showAdDialog(ArrayList<Zip1> list, int position) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.addialog2, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();


        // getWindow can return null, so the transparent background and full-size layout params are
        // applied only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
        }



        TextView textView = dialogView.findViewById(R.id.tvad);
        textView.setText(getString(R.string.ads3));

        dialogView.findViewById(R.id.ok).setOnClickListener(v -> {
            dialog.dismiss();

            // The check passes once dismiss has taken effect; only then do the loading indicator
            // and the rewarded ad start.
            if (!dialog.isShowing()) {
                progressDialog.show();
                showRewardedAd(list, position);

            }
        });

        dialogView.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show(); // Show the dialog
    }

    private void showRewardedAd(ArrayList<Zip1> zipList, int position) {
        // When no rewarded ad is loaded, the progress dialog closes, nothing is shown and there is
        // no navigation.
        if (IntersAdsClass1.rewardedAd != null) {
            progressDialog.dismiss();
            // The reward callback stores the unlock for this position and constructs a new
            // RewardedAdManager1 with this activity.
            IntersAdsClass1.rewardedAd.show(RowStyleActivity2.this, rewardItem -> {
                pref.setEnableRow(position); // Unlock this row
                new RewardedAdManager1(this);
                Log.d("TAG", "The user earned the reward.");
            });
            // The callback is attached after show is called; on dismissal it navigates to the
            // chosen row whether or not the reward was earned.
            IntersAdsClass1.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    navigateToNextActivity(zipList, position);
                }
            });
        } else {
            progressDialog.dismiss();
        }
    }

    private void navigateToNextActivity(ArrayList<Zip1> list, int position) {
        // Util1 carries the saved wallpaper and zip selections with their numbers, plus the chosen
        // row's second image and position; it is passed as the "util" extra.
        Util1 util = new Util1(pref.getWallpaper(), pref.getWallpaperNo(), pref.getZips(), pref.getZipsNo(), list.get(position).getSecondImage(), position);
        Intent intent = new Intent(RowStyleActivity2.this, AppliedActivity2.class);
        intent.putExtra("util", util);
        startActivity(intent);
    }

    /**
     * Public with a single View parameter, the form used by layout click handlers; opens
     * PreviewActivity2 with no extras.
     */
    public void preview(View view) {
        startActivity(new Intent(this, PreviewActivity2.class));
    }

    /**
     * View-taking overload that only closes the activity.
     */
    public void finish(View view) {
        finish();
    }

    /**
     * Uses positions as item ids; getView reuses convertView when one is given and inflates
     * zip_item4b only for new cells.
     */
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
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.zip_item4b, parent, false);
            }

            Zip1 zip = zipList.get(position);
            ImageView imageView = convertView.findViewById(R.id.imageViewZip);
            ImageView lock = convertView.findViewById(R.id.lock);

            // Cells show the second image, the same one passed on to AppliedActivity2.
            imageView.setImageResource(zip.getSecondImage());

            // This must use the same rule as the click handler in loadRows, so that the lock icon
            // appears exactly on the rows that would open the ad dialog.
            if (position > 0 && !pref.getEnableRow(position)) {
                lock.setVisibility(View.VISIBLE);
            } else {
                lock.setVisibility(View.GONE);
            }

            return convertView;
        }
    }
}
