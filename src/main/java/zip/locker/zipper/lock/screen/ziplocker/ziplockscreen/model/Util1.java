/*
 * Holds six int values that are set only in the constructor and read back through getters, three
 * values each paired with a number; Serializable allows instances to be put into Intent extras or
 * Bundles.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.model;

import java.io.Serializable;

public class Util1 implements Serializable {

   int wallpaper;
   int wallpaperNo;
    int zipspaper;
    int zipsNo;
    int rowNo;
    int rowpaper;

    /**
     * The parameter order differs from the field order: rowpaper comes before rowNo, so callers
     * must pass the paper value fifth and the number sixth.
     */
    public Util1(int wallpaper, int wallpaperNo, int zipspaper, int zipsNo, int rowpaper, int rowNo) {
        this.wallpaper = wallpaper;
        this.wallpaperNo = wallpaperNo;
        this.zipspaper = zipspaper;
        this.zipsNo = zipsNo;
        this.rowpaper = rowpaper;
        this.rowNo = rowNo;
    }

    public int getRowNo() {
        return rowNo;
    }

    public int getRowpaper() {
        return rowpaper;
    }

    public int getWallpaper() {
        return wallpaper;
    }

    public int getWallpaperNo() {
        return wallpaperNo;
    }

    public int getZipsNo() {
        return zipsNo;
    }

    public int getZipspaper() {
        return zipspaper;
    }
}
