package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.model;

/**
 * Holds two int values. Despite the Url names, no URL text is stored.
 */
public class Zip1 {

    int firstUrl;
    int secondUrl;

    public Zip1(int firstUrl, int secondUrl) {
        this.firstUrl = firstUrl;
        this.secondUrl = secondUrl;
    }

    public int getfirstUrl() {
        return firstUrl;
    }

    public int getsecondUrl() {
        return secondUrl;
    }
}
