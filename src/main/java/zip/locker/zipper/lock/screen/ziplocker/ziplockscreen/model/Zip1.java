package zip.locker.zipper.lock.screen.ziplocker.ziplockscreen.model;

/**
 * Holds the drawable ids of two images of one item.
 */
public class Zip1 {

    int firstImage;
    int secondImage;

    public Zip1(int firstImage, int secondImage) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    public int getFirstImage() {
        return firstImage;
    }

    public int getSecondImage() {
        return secondImage;
    }
}
