package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.imageReosurce;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;

/**
 * Drawable ids of the zip frames, one set per zip style in the order of its style screen. Each
 * array holds the 10 frames, 0 to 9, that the zip steps through while it is pulled down.
 */
public class ZipImageArray2 {

    /**
     * All four arrays keep the same 10 entries, so one frame index from 0 to 9 fits any style.
     * Adding a frame to one style means adding it to every style.
     */
    public static final int[] IMAGE_ZIP1 = {R.drawable.z10, R.drawable.z11, R.drawable.z12, R.drawable.z13, R.drawable.z14, R.drawable.z15, R.drawable.z16, R.drawable.z17, R.drawable.z18, R.drawable.z19};
    public static final int[] IMAGE_ZIP2 = {R.drawable.z20, R.drawable.z21, R.drawable.z22, R.drawable.z23, R.drawable.z24, R.drawable.z25, R.drawable.z26, R.drawable.z27, R.drawable.z28, R.drawable.z29};
    public static final int[] IMAGE_ZIP3 = {R.drawable.z30, R.drawable.z31, R.drawable.z32, R.drawable.z33, R.drawable.z34, R.drawable.z35, R.drawable.z36, R.drawable.z37, R.drawable.z38, R.drawable.z39};
    public static final int[] IMAGE_ZIP4 = {R.drawable.z40, R.drawable.z41, R.drawable.z42, R.drawable.z43, R.drawable.z44, R.drawable.z45, R.drawable.z46, R.drawable.z47, R.drawable.z48, R.drawable.z49};
}
