/*
 * Reads and writes the app's settings in a private SharedPreferences file named "PREF": the
 * permission flag, the chosen language, the unlock secrets (pattern, PIN, security question
 * answer), which lock types are enabled, the chosen zip, row and wallpaper images with their
 * positions, and unlock flags kept per index. Each instance opens the file once in its constructor
 * and keeps one Editor that every setter reuses. Most setters commit synchronously, while the
 * three indexed enable setters use apply, which writes in the background. Getters return fixed
 * defaults when a key was never written, and several of those defaults are drawable resource ids.
 */
package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.Sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

import zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.R;

public class Sharedpref1 {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * The Context is used only to open the file, so every instance built from any Context in the
     * app reads and writes the same stored values.
     */
    public Sharedpref1(Context context) {
        sharedPreferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void setPermission(boolean is) {

        editor.putBoolean("permission", is);
        editor.commit();
    }

    public boolean getPermission() {

        return sharedPreferences.getBoolean("permission", false);
    }

    public void setLangPos(int is) {

        editor.putInt("LangPos", is);
        editor.commit();
    }

    public int getLangPos() {

        // The default of 1 matches the first slot in LanguageActivity's languageMap, so a fresh
        // install starts on that slot.
        return sharedPreferences.getInt("LangPos", 1);
    }
    public void setLanguage(String language) {
        editor.putString("language", language);
        editor.commit();
    }

    public String getLanguage() {
        return sharedPreferences.getString("language", "en");
    }
    /**
     * Builds a key for each index, so index 3 writes "enableZipsw_3". Only true is ever written
     * here, so clearing a flag needs setAll with the same composed key. apply returns before the
     * disk write finishes.
     */
    public void setEnableZipsw(int index) {
        editor.putBoolean("enableZipsw_"+ index, true);
        editor.apply();
    }
    public boolean getEnableZipsw(int index) {
        return sharedPreferences.getBoolean("enableZipsw_" + index, false);
    }
    public void setEnableWall(int index) {
        editor.putBoolean("enablewall_"+ index, true);
        editor.apply();
    }
    public boolean getEnablewall(int index) {
        return sharedPreferences.getBoolean("enablewall_" + index, false);
    }

    public void setEnableRow(int index) {
        editor.putBoolean("enablerow_"+ index, true);
        editor.apply();
    }
    public boolean getEnableRow(int index) {
        return sharedPreferences.getBoolean("enablerow_" + index, false);
    }
    public void setSpinner(String question) {
        editor.putString("Spinner", question);
        editor.commit();
    }

    public String getSpinner() {

        // An empty string is the default for the spinner question, the answer, the pattern and the
        // PIN when nothing has been saved.
        return sharedPreferences.getString("Spinner", "");
    }
    /**
     * The answer is stored under the key "Question", which is the key getAnswer reads back.
     */
    public void setAnswer(String answer) {
        editor.putString("Question", answer);
        editor.commit();
    }

    public String getAnswer() {

        return sharedPreferences.getString("Question", "");
    }
    /**
     * Writes any boolean under a key the caller supplies, so it can overwrite keys used by the
     * named setters, such as "enable_pin" or a composed "enablerow_2".
     */
    public void setAll(String key,boolean is) {

        editor.putBoolean(key,is);
        editor.commit();
    }
    public void setPattern(String pattern) {
        editor.putString("pattern", pattern);
        editor.commit();
    }

    public String getPattern() {

        return sharedPreferences.getString("pattern", "");
    }
    public void setPin(String pin) {
        editor.putString("pin", pin);
        editor.commit();
    }

    public String getPin() {

        return sharedPreferences.getString("pin", "");
    }

    public void setEnablePin(boolean is) {

        editor.putBoolean("enable_pin", is);
        editor.commit();
    }

    public boolean getEnablePin() {

        return sharedPreferences.getBoolean("enable_pin", false);
    }

    public void setEnableZip(boolean is) {

        editor.putBoolean("enable_Zip", is);
        editor.commit();
    }

    public boolean getEnableZip() {

        return sharedPreferences.getBoolean("enable_Zip", false);
    }
    public void setEnablePattern(boolean is) {

        editor.putBoolean("enable_pattern", is);
        editor.commit();
    }

    public boolean getEnablePattern() {

        return sharedPreferences.getBoolean("enable_pattern", false);
    }


    public void setZipNo(int number) {

        editor.putInt("zipsNo", number);
        editor.commit();
    }

    public int getZipsNo() {

        // When the key is unset, this returns the z10 drawable id, the same default as getZips.
        return sharedPreferences.getInt("zipsNo", R.drawable.z10);
    }

    public void setZip(int number) {

        editor.putInt("zips", number);
        editor.commit();
    }

    public int getZips() {

        return sharedPreferences.getInt("zips", R.drawable.z10);
    }

    public void setRow(int number) {

        editor.putInt("row", number);
        editor.commit();
    }

    public int getRow() {

        // When the key is unset, this returns the r10 drawable id. The stored value is used as an
        // image resource id.
        return sharedPreferences.getInt("row", R.drawable.r10);
    }

    public void setRowNo(int number) {

        editor.putInt("rowNo", number);
        editor.commit();
    }

    public int getRowNo() {

        // The stored position defaults to 0 when none has been saved.
        return sharedPreferences.getInt("rowNo", 0);
    }
    public void setWallpaper(int wallpaper) {

        editor.putInt("Wallpaper", wallpaper);
        editor.commit();
    }

    public int getWallpaper() {

        // setWallpaper stores a drawable resource id, as AppliedActivity2 passes it, and bb11 is
        // returned until one is saved.
        return sharedPreferences.getInt("Wallpaper", R.drawable.bb11);
    }

    public void setWallpaperNo(int number) {

        editor.putInt("WallpaperNo", number);
        editor.commit();
    }

    public int getWallpaperNo() {

        return sharedPreferences.getInt("WallpaperNo", 0);
    }
}
