/*
 * Decodes the first bitmap of an FSH file into an ARGB BufferedImage. readFSH loads the whole
 * file, checks the four-byte signature and follows the first directory entry to a bitmap header.
 * That header gives a format code, a width and a height. The code picks one of three decoders:
 * per-pixel bytes, two-byte packed pixels, or 4x4 compressed blocks that readBlock decodes, using
 * mix for the blended colours. Any read past the end of the data is reported as an IOException.
 */
package util.fsh;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * Reads the first bitmap of an FSH file: 32, 24 and 16-bit (RGB565) pixels, DXT1 and DXT3.
 */
public class FSHImageIO {

    public static BufferedImage readFSH(File file) throws IOException {
        // All multi-byte fields in the file are little-endian, so the buffer's byte order must be
        // set before any getInt or getShort.
        ByteBuffer in = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // The four signature bytes are compared as ASCII; a file shorter than four bytes is
            // refused before the array is read.
            if (in.remaining() < 4 || !new String(in.array(), 0, 4, "US-ASCII").equals("SHPI"))
                throw new IOException("not an FSH file: " + file);
            // the first directory entry: four-letter name, then the bitmap header's offset
            in.position(in.getInt(20));
            // The bitmap header is a code byte, three skipped bytes, a 16-bit width and a 16-bit
            // height (both unsigned through the 0xFFFF mask), then eight more skipped bytes. Pixel
            // data therefore starts 16 bytes after the header's offset.
            int code = in.get() & 0xFF;
            in.position(in.position() + 3);
            int w = in.getShort() & 0xFFFF;
            int h = in.getShort() & 0xFFFF;
            in.position(in.position() + 8);
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            switch (code) {
            case 0x7D:
            case 0x7F:
                // B, G, R, then A in 32-bit bitmaps; 24-bit ones are opaque
                for (int y = 0; y < h; y++)
                    for (int x = 0; x < w; x++) {
                        int b = in.get() & 0xFF, g = in.get() & 0xFF, r = in.get() & 0xFF;
                        // Code 0x7D reads four bytes per pixel and 0x7F reads three. For example,
                        // bytes 1, 2, 3 under 0x7F give B=1, G=2, R=3 and the pixel 0xFF030201.
                        int a = code == 0x7D ? in.get() & 0xFF : 0xFF;
                        image.setRGB(x, y, a << 24 | r << 16 | g << 8 | b);
                    }
                break;
            case 0x78:
                for (int y = 0; y < h; y++)
                    for (int x = 0; x < w; x++)
                        image.setRGB(x, y, 0xFF000000 | new RGB(in.get(), in.get()).toInt());
                break;
            case 0x60:
            case 0x61:
                // Blocks step by four in each direction, so a 5-pixel-wide image reads blocks at x
                // 0 and 4. Pixels of the last block that fall outside the image are dropped in
                // readBlock.
                for (int by = 0; by < h; by += 4)
                    for (int bx = 0; bx < w; bx += 4)
                        readBlock(in, image, bx, by, code == 0x61);
                break;
            default:
                throw new IOException("unsupported FSH bitmap code 0x" + Integer.toHexString(code));
            }
            return image;
        } catch (BufferUnderflowException | IndexOutOfBoundsException e) {
            // Relative reads past the limit throw BufferUnderflowException, and the absolute
            // getInt(20) on a short file throws IndexOutOfBoundsException; both are wrapped with
            // the file in the message.
            throw new IOException("truncated FSH file: " + file, e);
        }
    }

    /**
     * Reads one 4x4 block, DXT3 (alpha block, then a four-colour block) or DXT1, into the image.
     */
    private static void readBlock(ByteBuffer in, BufferedImage image, int bx, int by, boolean dxt3) {
        int[] alpha = new int[16];
        if (dxt3) {
            for (int i = 0; i < 16; i += 2) {
                int a = in.get() & 0xFF;
                // Each alpha byte covers two pixels, low nibble first. Multiplying by 17 stretches
                // 0..15 onto 0..255, since 15 * 17 = 255.
                alpha[i] = (a & 0x0F) * 17;
                alpha[i + 1] = (a >> 4) * 17;
            }
        }
        byte[] c = new byte[4];
        in.get(c);
        RGB c0 = new RGB(c[0], c[1]), c1 = new RGB(c[2], c[3]);
        int[] colors = new int[4];
        colors[0] = 0xFF000000 | c0.toInt();
        colors[1] = 0xFF000000 | c1.toInt();
        // DXT3 always uses four colours, the endpoints and the two blends at one and two thirds.
        // DXT1 uses four colours only when the first endpoint's 16-bit value is greater than the
        // second's; otherwise it uses three colours and a fully transparent fourth.
        if (dxt3 || c0.to16BitInt() > c1.to16BitInt()) {
            colors[2] = 0xFF000000 | mix(c0, c1, 2, 1, 3);
            colors[3] = 0xFF000000 | mix(c0, c1, 1, 2, 3);
        } else {
            colors[2] = 0xFF000000 | mix(c0, c1, 1, 1, 2);
            colors[3] = 0;
        }
        for (int y = 0; y < 4; y++) {
            int row = in.get() & 0xFF;
            for (int x = 0; x < 4; x++) {
                // Each row byte holds four 2-bit indices, with the lowest two bits for x = 0.
                int color = colors[(row >> (2 * x)) & 3];
                if (dxt3)
                    color = alpha[4 * y + x] << 24 | (color & 0xFFFFFF);
                // Pixels outside the image are skipped, so the block's bytes are still consumed
                // and the next block starts in the right place.
                if (bx + x < image.getWidth() && by + y < image.getHeight())
                    image.setRGB(bx + x, by + y, color);
            }
        }
    }

    /**
     * (n0 * c0 + n1 * c1) / d, channel by channel, as 0xRRGGBB.
     */
    private static int mix(RGB c0, RGB c1, int n0, int n1, int d) {
        RGB m = new RGB();
        // The integer division truncates: with c0.r = 30, c1.r = 0, weights 2 and 1 over 3, the
        // result is 60 / 3 = 20.
        m.r = (n0 * c0.r + n1 * c1.r) / d;
        m.g = (n0 * c0.g + n1 * c1.g) / d;
        m.b = (n0 * c0.b + n1 * c1.b) / d;
        return m.toInt();
    }
}
