/*
 * Holds fixed tables of drawable resource ids for wallpaper image sets, one int array per set.
 * Every array has ten entries. Indexes 1 to 9 hold the set's images bbN1 through bbN9 in order,
 * and index 0 holds bbN1 as well, so positions 0 and 1 show the same picture. Callers read the
 * arrays directly as shared static state, and their numeric suffixes run from 1 to 40 without
 * being contiguous.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.imageReosurce;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;

/**
 * final fixes only each array reference. Any code can still assign elements, and every reader
 * would see the change, so treat the contents as read-only.
 */
public class WallpaperImageArray2 {

    // Each set repeats its first image at index 0
    public static final int[] IMAGE_WALLPAPER1 = {R.drawable.bb11, R.drawable.bb11, R.drawable.bb12, R.drawable.bb13, R.drawable.bb14, R.drawable.bb15, R.drawable.bb16, R.drawable.bb17, R.drawable.bb18, R.drawable.bb19};
    /**
     * Index k from 1 to 9 maps to bb2k: IMAGE_WALLPAPER2[4] is R.drawable.bb24, and both [0] and
     * [1] give bb21.
     */
    public static final int[] IMAGE_WALLPAPER2 = {R.drawable.bb21, R.drawable.bb21, R.drawable.bb22, R.drawable.bb23, R.drawable.bb24, R.drawable.bb25, R.drawable.bb26, R.drawable.bb27, R.drawable.bb28, R.drawable.bb29};
    /**
     * A loop over an array's length visits ten entries but only nine distinct images, because the
     * first two are equal.
     */
    public static final int[] IMAGE_WALLPAPER3 = {R.drawable.bb31, R.drawable.bb31, R.drawable.bb32, R.drawable.bb33, R.drawable.bb34, R.drawable.bb35, R.drawable.bb36, R.drawable.bb37, R.drawable.bb38, R.drawable.bb39};
    /**
     * Valid indexes are 0 to 9; index 10 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] IMAGE_WALLPAPER4 = {R.drawable.bb41, R.drawable.bb41, R.drawable.bb42, R.drawable.bb43, R.drawable.bb44, R.drawable.bb45, R.drawable.bb46, R.drawable.bb47, R.drawable.bb48, R.drawable.bb49};
    public static final int[] IMAGE_WALLPAPER5 = {R.drawable.bb51, R.drawable.bb51, R.drawable.bb52, R.drawable.bb53, R.drawable.bb54, R.drawable.bb55, R.drawable.bb56, R.drawable.bb57, R.drawable.bb58, R.drawable.bb59};
    /**
     * These ints come from the generated R class and can differ between builds, so store a set
     * number and index rather than the raw id.
     */
    public static final int[] IMAGE_WALLPAPER6 = {R.drawable.bb61, R.drawable.bb61, R.drawable.bb62, R.drawable.bb63, R.drawable.bb64, R.drawable.bb65, R.drawable.bb66, R.drawable.bb67, R.drawable.bb68, R.drawable.bb69};
    public static final int[] IMAGE_WALLPAPER7 = {R.drawable.bb71, R.drawable.bb71, R.drawable.bb72, R.drawable.bb73, R.drawable.bb74, R.drawable.bb75, R.drawable.bb76, R.drawable.bb77, R.drawable.bb78, R.drawable.bb79};
    /**
     * Each array carries its own length, so index by that array's length rather than by a shared
     * constant.
     */
    public static final int[] IMAGE_WALLPAPER8 = {R.drawable.bb81, R.drawable.bb81, R.drawable.bb82, R.drawable.bb83, R.drawable.bb84, R.drawable.bb85, R.drawable.bb86, R.drawable.bb87, R.drawable.bb88, R.drawable.bb89};
    public static final int[] IMAGE_WALLPAPER9 = {R.drawable.bb91, R.drawable.bb91, R.drawable.bb92, R.drawable.bb93, R.drawable.bb94, R.drawable.bb95, R.drawable.bb96, R.drawable.bb97, R.drawable.bb98, R.drawable.bb99};
    /**
     * Two-digit set numbers are followed directly by the image digit: IMAGE_WALLPAPER10[7] is
     * R.drawable.bb107.
     */
    public static final int[] IMAGE_WALLPAPER10 = {R.drawable.bb101, R.drawable.bb101, R.drawable.bb102, R.drawable.bb103, R.drawable.bb104, R.drawable.bb105, R.drawable.bb106, R.drawable.bb107, R.drawable.bb108, R.drawable.bb109};
    public static final int[] IMAGE_WALLPAPER11 = {R.drawable.bb111, R.drawable.bb111, R.drawable.bb112, R.drawable.bb113, R.drawable.bb114, R.drawable.bb115, R.drawable.bb116, R.drawable.bb117, R.drawable.bb118, R.drawable.bb119};
    public static final int[] IMAGE_WALLPAPER12 = {R.drawable.bb121, R.drawable.bb121, R.drawable.bb122, R.drawable.bb123, R.drawable.bb124, R.drawable.bb125, R.drawable.bb126, R.drawable.bb127, R.drawable.bb128, R.drawable.bb129};
    public static final int[] IMAGE_WALLPAPER13 = {R.drawable.bb131, R.drawable.bb131, R.drawable.bb132, R.drawable.bb133, R.drawable.bb134, R.drawable.bb135, R.drawable.bb136, R.drawable.bb137, R.drawable.bb138, R.drawable.bb139};
    public static final int[] IMAGE_WALLPAPER14 = {R.drawable.bb141, R.drawable.bb141, R.drawable.bb142, R.drawable.bb143, R.drawable.bb144, R.drawable.bb145, R.drawable.bb146, R.drawable.bb147, R.drawable.bb148, R.drawable.bb149};
    /**
     * The same scheme holds here: IMAGE_WALLPAPER15[9] is R.drawable.bb159, the last image of the
     * set.
     */
    public static final int[] IMAGE_WALLPAPER15 = {R.drawable.bb151, R.drawable.bb151, R.drawable.bb152, R.drawable.bb153, R.drawable.bb154, R.drawable.bb155, R.drawable.bb156, R.drawable.bb157, R.drawable.bb158, R.drawable.bb159};
    public static final int[] IMAGE_WALLPAPER16 = {R.drawable.bb161, R.drawable.bb161, R.drawable.bb162, R.drawable.bb163, R.drawable.bb164, R.drawable.bb165, R.drawable.bb166, R.drawable.bb167, R.drawable.bb168, R.drawable.bb169};
    /**
     * Suffix 18 follows 16 in this class, so code that builds a field choice from a counter cannot
     * treat suffixes as consecutive.
     */
    public static final int[] IMAGE_WALLPAPER18 = {R.drawable.bb181, R.drawable.bb181, R.drawable.bb182, R.drawable.bb183, R.drawable.bb184, R.drawable.bb185, R.drawable.bb186, R.drawable.bb187, R.drawable.bb188, R.drawable.bb189};
    public static final int[] IMAGE_WALLPAPER19 = {R.drawable.bb191, R.drawable.bb191, R.drawable.bb192, R.drawable.bb193, R.drawable.bb194, R.drawable.bb195, R.drawable.bb196, R.drawable.bb197, R.drawable.bb198, R.drawable.bb199};
    public static final int[] IMAGE_WALLPAPER20 = {R.drawable.bb201, R.drawable.bb201, R.drawable.bb202, R.drawable.bb203, R.drawable.bb204, R.drawable.bb205, R.drawable.bb206, R.drawable.bb207, R.drawable.bb208, R.drawable.bb209};
    public static final int[] IMAGE_WALLPAPER21 = {R.drawable.bb211, R.drawable.bb211, R.drawable.bb212, R.drawable.bb213, R.drawable.bb214, R.drawable.bb215, R.drawable.bb216, R.drawable.bb217, R.drawable.bb218, R.drawable.bb219};
    public static final int[] IMAGE_WALLPAPER22 = {R.drawable.bb221, R.drawable.bb221, R.drawable.bb222, R.drawable.bb223, R.drawable.bb224, R.drawable.bb225, R.drawable.bb226, R.drawable.bb227, R.drawable.bb228, R.drawable.bb229};
    public static final int[] IMAGE_WALLPAPER23 = {R.drawable.bb231, R.drawable.bb231, R.drawable.bb232, R.drawable.bb233, R.drawable.bb234, R.drawable.bb235, R.drawable.bb236, R.drawable.bb237, R.drawable.bb238, R.drawable.bb239};
    /**
     * IMAGE_WALLPAPER24[3] is R.drawable.bb243, and [2] is bb242, the first entry that differs
     * from index 0.
     */
    public static final int[] IMAGE_WALLPAPER24 = {R.drawable.bb241, R.drawable.bb241, R.drawable.bb242, R.drawable.bb243, R.drawable.bb244, R.drawable.bb245, R.drawable.bb246, R.drawable.bb247, R.drawable.bb248, R.drawable.bb249};
    public static final int[] IMAGE_WALLPAPER25 = {R.drawable.bb251, R.drawable.bb251, R.drawable.bb252, R.drawable.bb253, R.drawable.bb254, R.drawable.bb255, R.drawable.bb256, R.drawable.bb257, R.drawable.bb258, R.drawable.bb259};
    public static final int[] IMAGE_WALLPAPER26 = {R.drawable.bb261, R.drawable.bb261, R.drawable.bb262, R.drawable.bb263, R.drawable.bb264, R.drawable.bb265, R.drawable.bb266, R.drawable.bb267, R.drawable.bb268, R.drawable.bb269};
    public static final int[] IMAGE_WALLPAPER27 = {R.drawable.bb271, R.drawable.bb271, R.drawable.bb272, R.drawable.bb273, R.drawable.bb274, R.drawable.bb275, R.drawable.bb276, R.drawable.bb277, R.drawable.bb278, R.drawable.bb279};
    public static final int[] IMAGE_WALLPAPER28 = {R.drawable.bb281, R.drawable.bb281, R.drawable.bb282, R.drawable.bb283, R.drawable.bb284, R.drawable.bb285, R.drawable.bb286, R.drawable.bb287, R.drawable.bb288, R.drawable.bb289};
    /**
     * After 28, the next suffix declared here is 31.
     */
    public static final int[] IMAGE_WALLPAPER31 = {R.drawable.bb311, R.drawable.bb311, R.drawable.bb312, R.drawable.bb313, R.drawable.bb314, R.drawable.bb315, R.drawable.bb316, R.drawable.bb317, R.drawable.bb318, R.drawable.bb319};
    public static final int[] IMAGE_WALLPAPER32 = {R.drawable.bb321, R.drawable.bb321, R.drawable.bb322, R.drawable.bb323, R.drawable.bb324, R.drawable.bb325, R.drawable.bb326, R.drawable.bb327, R.drawable.bb328, R.drawable.bb329};
    public static final int[] IMAGE_WALLPAPER33 = {R.drawable.bb331, R.drawable.bb331, R.drawable.bb332, R.drawable.bb333, R.drawable.bb334, R.drawable.bb335, R.drawable.bb336, R.drawable.bb337, R.drawable.bb338, R.drawable.bb339};
    /**
     * IMAGE_WALLPAPER34[6] resolves to R.drawable.bb346.
     */
    public static final int[] IMAGE_WALLPAPER34 = {R.drawable.bb341, R.drawable.bb341, R.drawable.bb342, R.drawable.bb343, R.drawable.bb344, R.drawable.bb345, R.drawable.bb346, R.drawable.bb347, R.drawable.bb348, R.drawable.bb349};
    public static final int[] IMAGE_WALLPAPER35 = {R.drawable.bb351, R.drawable.bb351, R.drawable.bb352, R.drawable.bb353, R.drawable.bb354, R.drawable.bb355, R.drawable.bb356, R.drawable.bb357, R.drawable.bb358, R.drawable.bb359};
    /**
     * All arrays are built together when the class is first initialized, so touching any one of
     * these fields creates every table.
     */
    public static final int[] IMAGE_WALLPAPER36 = {R.drawable.bb361, R.drawable.bb361, R.drawable.bb362, R.drawable.bb363, R.drawable.bb364, R.drawable.bb365, R.drawable.bb366, R.drawable.bb367, R.drawable.bb368, R.drawable.bb369};
    public static final int[] IMAGE_WALLPAPER37 = {R.drawable.bb371, R.drawable.bb371, R.drawable.bb372, R.drawable.bb373, R.drawable.bb374, R.drawable.bb375, R.drawable.bb376, R.drawable.bb377, R.drawable.bb378, R.drawable.bb379};
    public static final int[] IMAGE_WALLPAPER38 = {R.drawable.bb381, R.drawable.bb381, R.drawable.bb382, R.drawable.bb383, R.drawable.bb384, R.drawable.bb385, R.drawable.bb386, R.drawable.bb387, R.drawable.bb388, R.drawable.bb389};
    public static final int[] IMAGE_WALLPAPER39 = {R.drawable.bb391, R.drawable.bb391, R.drawable.bb392, R.drawable.bb393, R.drawable.bb394, R.drawable.bb395, R.drawable.bb396, R.drawable.bb397, R.drawable.bb398, R.drawable.bb399};
    /**
     * This is the highest set: IMAGE_WALLPAPER40[0] and [1] are both R.drawable.bb401, and [9] is
     * bb409.
     */
    public static final int[] IMAGE_WALLPAPER40 = {R.drawable.bb401, R.drawable.bb401, R.drawable.bb402, R.drawable.bb403, R.drawable.bb404, R.drawable.bb405, R.drawable.bb406, R.drawable.bb407, R.drawable.bb408, R.drawable.bb409};
}
