/*
 * Covers the three style grids and the apply screen. A free item opens AppliedActivity2 with a
 * Util1 that carries the choice. A locked item opens an offer dialog. Accepting it unlocks the
 * item, sets its pref flag and opens the apply screen, but only once a rewarded ad has loaded
 * through the MobileAds stub, where setFill(true) makes loads succeed. AppliedActivity2 then
 * writes the six values of its Util1 into pref and finishes.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.AppliedActivity2;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.RowStyleActivity2;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.WallpaperActivity2;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.activities.ZipperStyleActivity2;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.ads_implentation.RewardedAdManager1;
import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.model.Util1;

public class StylesTest extends AppTest {

    private static GridView grid(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Builds a fresh item view from the adapter instead of reading the child on screen, so it
     * reflects the unlock flags at call time without a layout pass.
     */
    private static int lockOf(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.lock).getVisibility();
    }

    /** Taps a grid item and, when the rewarded-ad offer opens, accepts it. */
    private static Dialog tapAndAccept(GridView grid, int position) {
        // The clicked view is null and the position doubles as the row id; the latest dialog is
        // taken to be the ad offer.
        grid.performItemClick(null, position, position);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.ok).performClick();
        // The ads stub posts its reward and dismissal to the main looper, so they happen only
        // after the click returns; idle() follows for that reason.
        idle();
        return offer;
    }

    /** The choice that the next screen, AppliedActivity2, was opened with. */
    private Util1 appliedChoice() {
        // getNextStartedActivity pops the queue, so a second call sees the next start, or null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AppliedActivity2.class.getName(), intent.getComponent().getClassName());
        return (Util1) intent.getSerializableExtra("util");
    }

    private void rewardedAdLoaded() {
        // The flag is static and is not reset here, so every later load in this test answers with
        // an ad; the stub posts that answer, hence idle() after the manager is built.
        MobileAds.setFill(true);
        new RewardedAdManager1(app);
        idle();
    }

    @Test
    public void freeWallpaperOpensTheApplyScreenWithIt() {
        // The zip stored in pref travels with a wallpaper choice: tapping free item 3 yields bb41,
        // number 3 and zip z30.
        pref.setZip(R.drawable.z30);
        WallpaperActivity2 screen = Robolectric.setupActivity(WallpaperActivity2.class);
        GridView grid = grid(screen, R.id.wallpaperGridView);
        assertEquals(View.GONE, lockOf(grid, 3));
        grid.performItemClick(null, 3, 3);
        Util1 choice = appliedChoice();
        assertEquals(R.drawable.bb41, choice.getWallpaper());
        assertEquals(3, choice.getWallpaperNo());
        assertEquals(R.drawable.z30, choice.getZipspaper());
    }

    @Test
    public void lockedWallpaperStaysLockedWithoutAnAdAndOpensForOne() {
        // The controller is kept so the lifecycle can be cycled later; getChildAt below reads the
        // child on screen, unlike lockOf.
        ActivityController<WallpaperActivity2> controller = Robolectric.buildActivity(WallpaperActivity2.class).setup();
        WallpaperActivity2 screen = controller.get();
        GridView grid = grid(screen, R.id.wallpaperGridView);
        idle();
        assertEquals(View.VISIBLE, grid.getChildAt(4).findViewById(R.id.lock).getVisibility());
        Dialog offer = tapAndAccept(grid, 4);
        // With no loaded ad, the offer shows the ads3 text, and accepting it opens nothing, leaves
        // the flag false and closes the dialog.
        assertEquals(screen.getString(R.string.ads3), ((TextView) offer.findViewById(R.id.tvad)).getText().toString());
        assertNull(nextActivity());
        assertFalse(pref.getEnablewall(4));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // After a filled load, the same tap unlocks item 4 and opens the apply screen with bb51.
        rewardedAdLoaded();
        tapAndAccept(grid, 4);
        assertTrue(pref.getEnablewall(4));
        assertEquals(R.drawable.bb51, appliedChoice().getWallpaper());
        // A full pause-to-resume cycle, after which the on-screen lock of item 4 is expected to be
        // gone, so the grid refreshes on return.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(View.GONE, grid.getChildAt(4).findViewById(R.id.lock).getVisibility());
    }

    @Test
    public void zipperStyleUnlocksForARewardedAd() {
        // The ad is loaded before the screen exists: item 0 is free and gives z10, while item 1
        // stays locked until its offer is accepted.
        rewardedAdLoaded();
        ZipperStyleActivity2 screen = Robolectric.setupActivity(ZipperStyleActivity2.class);
        GridView grid = grid(screen, R.id.gridView);
        grid.performItemClick(null, 0, 0);
        assertEquals(R.drawable.z10, appliedChoice().getZipspaper());
        assertEquals(View.VISIBLE, lockOf(grid, 1));

        tapAndAccept(grid, 1);
        assertTrue(pref.getEnableZipsw(1));
        Util1 choice = appliedChoice();
        assertEquals(R.drawable.z20, choice.getZipspaper());
        assertEquals(1, choice.getZipsNo());
        // A fresh item view for position 1 now hides its lock.
        assertEquals(View.GONE, lockOf(grid, 1));
    }

    @Test
    public void rowStyleUnlocksForARewardedAdOnly() {
        RowStyleActivity2 screen = Robolectric.setupActivity(RowStyleActivity2.class);
        GridView grid = grid(screen, R.id.gridView);
        // Without a loaded ad, accepting opens nothing and closes the dialog; only after a load
        // does item 3 unlock and give r40, number 3.
        tapAndAccept(grid, 3);
        assertNull(nextActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        rewardedAdLoaded();
        tapAndAccept(grid, 3);
        assertTrue(pref.getEnableRow(3));
        Util1 choice = appliedChoice();
        assertEquals(R.drawable.r40, choice.getRowpaper());
        assertEquals(3, choice.getRowNo());
    }

    @Test
    public void applySavesTheChoiceWithItsNumbers() {
        // Util1 takes the wallpaper, its number, the zip, its number, the row and its number, as
        // the assertions below read them back: bb51 and 4, z30 and 2, r20 and 1.
        Intent intent = new Intent(app, AppliedActivity2.class)
                .putExtra("util", new Util1(R.drawable.bb51, 4, R.drawable.z30, 2, R.drawable.r20, 1));
        AppliedActivity2 applied = Robolectric.buildActivity(AppliedActivity2.class, intent).setup().get();
        // Tapping the view with the apply text should save all six values, show the Successfully
        // toast and finish the screen.
        tapText(applied, R.string.apply);
        assertEquals(R.drawable.bb51, pref.getWallpaper());
        assertEquals(4, pref.getWallpaperNo());
        assertEquals(R.drawable.z30, pref.getZips());
        assertEquals(2, pref.getZipsNo());
        assertEquals(R.drawable.r20, pref.getRow());
        assertEquals(1, pref.getRowNo());
        assertEquals(applied.getString(R.string.Successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(applied.isFinishing());
    }
}
