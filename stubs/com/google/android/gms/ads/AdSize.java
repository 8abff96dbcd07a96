// Stand-in for Google Play Services' AdSize (no registry here serves Play Services): the banner
// sizes, in dp, that AdView lays itself out with.
package com.google.android.gms.ads;

public final class AdSize {

    /** As wide as the screen; 50 dp high, the height of a phone's banner. */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
