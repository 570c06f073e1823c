/*
 * Records an unlock pattern by making the user draw it twice. Each completed drawing is turned
 * into a string of cell indices; drawings shorter than four characters are rejected with a toast.
 * The first valid drawing is kept, the second is compared to it, and on a match the pattern and
 * its enable flag are saved and the screen closes; on a mismatch only the confirmation is cleared.
 * onResume shows a banner once IntersAdsClass1 has an ad request.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.itsxtt.patternlock.PatternLockView;

import java.util.ArrayList;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.Sharedpref.Sharedpref1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.BannerAdManager1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.IntersAdsClass1;

public class PatternActivity extends AppCompatActivity {
    TextView tvnotepattern,tvnotepin;
    /**
     * Both start empty and persist across onComplete calls; together they mark which drawing is
     * expected next.
     */
    String firstPattern = "",secondPattern = "";
    PatternLockView patternLockView2;
    Sharedpref1 pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern);
        pref=new Sharedpref1(this);
        tvnotepattern = findViewById(R.id.tvnote);

        patternLockView2=findViewById(R.id.pattern_lock_view2);
        patternLockView2.setOnPatternListener(new PatternLockView.OnPatternListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(ArrayList<Integer> progressPattern) {

            }

            @Override
            public boolean onComplete(ArrayList<Integer> pattern) {
                // Cells 0, 1, 2 and 5 give "0125"; the length counts characters, so with
                // single-digit indices fewer than four cells is rejected.
                String patternString = getPatternString(pattern);
                if (patternString.length() < 4) {
                    Toast.makeText(getApplicationContext(), getString(R.string.cannot), Toast.LENGTH_SHORT).show();
                    return false;
                }

                // firstPattern is filled by the first valid drawing and secondPattern by the
                // second. A mismatch clears only secondPattern, so the user redraws the
                // confirmation against the same first pattern.
                if (firstPattern.isEmpty() && secondPattern.isEmpty()) {
                    firstPattern = patternString;
                    tvnotepattern.setText(getString(R.string.againpattern));
                } else if (!firstPattern.isEmpty() && secondPattern.isEmpty()) {
                    secondPattern = patternString;
                    if (firstPattern.equals(secondPattern)) {
                        pref.setEnablePattern(true);
                        pref.setPattern(firstPattern);
                        pref.setEnablePattern(true);
                        finish();
                    } else {
                        secondPattern = "";
                        tvnotepattern.setText(getString(R.string.Pattrenmatch));
                    }
                }
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (IntersAdsClass1.adRequest!=null) {
            BannerAdManager1 bannerAdManager = BannerAdManager1.getInstance();
            bannerAdManager.initialize(this);

            bannerAdManager.showBannerAd(findViewById(R.id.adContainer));
        }
    }



    /**
     * Indices are joined with no separator, so the saved value is just the digits in drawing
     * order.
     */
    private String getPatternString(ArrayList<Integer> pattern) {
        StringBuilder patternString = new StringBuilder();
        for (Integer index : pattern) {
            patternString.append(index.toString());
        }
        return patternString.toString();
    }

    /**
     * A public View-taking method that a layout can use as a click handler; it only closes the
     * screen, so nothing is saved.
     */
    public void finish(View view) {
        finish();

    }

}
