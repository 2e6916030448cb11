/*
 * Holds an 8-bit-per-channel colour, converts it to and from packed 24-bit and 16-bit RGB565
 * forms, and picks the nearest palette entry by squared Euclidean distance.
 */
package util.fsh;

public class RGB {
    public int r = 0, g = 0, b = 0;
    
    public RGB(){}
    
    public RGB(int rgb) {
        r = (rgb & 0xFF_00_00) >> 16;
        g = (rgb & 0x00_FF_00) >> 8;
        b = (rgb & 0x00_00_FF);
    }
    
    private static final int GMASK = Integer.parseInt("0000011111100000", 2);
    private static final int BMASK = Integer.parseInt("0000000000011111", 2);
    
    // decodes a little-endian 16-bit RGB565 value
    public RGB(byte one, byte two) {
        // The second byte is the high byte; masking with 0xFF undoes byte sign extension.
        int id = ((two & 0xFF) << 8) | (one & 0xFF);
        // Each field is shifted left to fill 8 bits, so full red 31 becomes 248, not 255;
        // to16BitInt drops those low bits again.
        r = (id >> 11) << 3;
        g = ((id & GMASK) >> 5) << 2;
        b = ((id & BMASK) >> 0) << 3;
    }
    
    public int to16BitInt() {
        return (r >> 3) << 11 | ((g >> 2) << 5) | (b >> 3);
    }
    
    public int toInt() {
        return (r << 16) | (g << 8) | b;
    }
    
    public int score() {
        return r + g + b;
    }

    public int distance(RGB c) {
        return (r - c.r)*(r - c.r) + (g - c.g)*(g - c.g) + (b - c.b)*(b - c.b);
    }


    public static int bestColorIndex (RGB[] c, RGB col) {
        int ind = 0;
        // c must be non-empty; ties keep the earliest index because only a strictly smaller
        // distance replaces it.
        int dmin = col.distance(c[0]);
        int di;
        for (int i = 1; i < c.length; i++) {
            di = col.distance(c[i]);
            if (di < dmin) {
                dmin = di;
                ind = i;
            }
        }

        return ind;
    }

    public static RGB bestColor (RGB[] c, RGB col) {
        return c[bestColorIndex(c, col)];
    }

}
