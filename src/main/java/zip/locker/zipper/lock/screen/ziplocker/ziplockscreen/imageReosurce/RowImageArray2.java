package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.imageReosurce;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;

/**
 * Drawable ids of the row frames, one set per row style in the order of its style screen. Each
 * array holds the 10 frames, 0 to 9, that the zip steps through while it is pulled down.
 */
public class RowImageArray2 {

    /**
     * All four arrays keep the same 10 entries, so one frame index from 0 to 9 fits any style.
     * Adding a frame to one style means adding it to every style.
     */
    public static final int[] IMAGE_ROW1 = {R.drawable.r10, R.drawable.r11, R.drawable.r12, R.drawable.r13, R.drawable.r14, R.drawable.r15, R.drawable.r16, R.drawable.r17, R.drawable.r18, R.drawable.r19};
    public static final int[] IMAGE_ROW2 = {R.drawable.r20, R.drawable.r21, R.drawable.r22, R.drawable.r23, R.drawable.r24, R.drawable.r25, R.drawable.r26, R.drawable.r27, R.drawable.r28, R.drawable.r29};
    public static final int[] IMAGE_ROW3 = {R.drawable.r30, R.drawable.r31, R.drawable.r32, R.drawable.r33, R.drawable.r34, R.drawable.r35, R.drawable.r36, R.drawable.r37, R.drawable.r38, R.drawable.r39};
    public static final int[] IMAGE_ROW4 = {R.drawable.r40, R.drawable.r41, R.drawable.r42, R.drawable.r43, R.drawable.r44, R.drawable.r45, R.drawable.r46, R.drawable.r47, R.drawable.r48, R.drawable.r49};
}
