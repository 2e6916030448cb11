package util.fsh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FSHImageIOTest {

	@TempDir
	File dir;

	/** An FSH file with one bitmap of the given code and size, its pixel bytes following. */
	public static File fsh(File dir, int code, int w, int h, int... pixels) throws IOException {
		ByteBuffer b = ByteBuffer.allocate(40 + pixels.length).order(ByteOrder.LITTLE_ENDIAN);
		b.put("SHPI".getBytes()).putInt(b.capacity()).putInt(1).put("G264".getBytes());
		b.put("0000".getBytes()).putInt(24);
		b.put((byte) code).put(new byte[3]).putShort((short) w).putShort((short) h).put(new byte[8]);
		for (int p : pixels)
			b.put((byte) p);
		File f = new File(dir, "t" + code + ".fsh");
		Files.write(f.toPath(), b.array());
		return f;
	}

	@Test
	public void readsPlainPixels() throws IOException {
		// 32-bit: B, G, R, A
		BufferedImage im = FSHImageIO.readFSH(fsh(dir, 0x7D, 2, 1, 1, 2, 3, 4, 5, 6, 7, 8));
		assertEquals(0x04030201, im.getRGB(0, 0));
		assertEquals(0x08070605, im.getRGB(1, 0));
		// 24-bit: B, G, R, opaque
		im = FSHImageIO.readFSH(fsh(dir, 0x7F, 1, 2, 1, 2, 3, 4, 5, 6));
		assertEquals(0xFF030201, im.getRGB(0, 0));
		assertEquals(0xFF060504, im.getRGB(0, 1));
		// 16-bit: RGB565, little-endian, opaque
		im = FSHImageIO.readFSH(fsh(dir, 0x78, 1, 1, 0x1F, 0xF8));
		assertEquals(0xFFF800F8, im.getRGB(0, 0));
	}

	@Test
	public void readsDxt1WithBothColourRules() throws IOException {
		// c0 red > c1 blue: four colours; row 0 takes indices 0, 1, 2, 3
		BufferedImage im = FSHImageIO.readFSH(fsh(dir, 0x60, 4, 4, 0x00, 0xF8, 0x1F, 0x00, 0xE4, 0, 0, 0));
		assertEquals(0xFFF80000, im.getRGB(0, 0));
		assertEquals(0xFF0000F8, im.getRGB(1, 0));
		assertEquals(0xFFA50052, im.getRGB(2, 0));
		assertEquals(0xFF5200A5, im.getRGB(3, 0));
		assertEquals(0xFFF80000, im.getRGB(3, 3));
		// c0 blue < c1 red: the half-way colour and transparent black
		im = FSHImageIO.readFSH(fsh(dir, 0x60, 4, 4, 0x1F, 0x00, 0x00, 0xF8, 0, 0, 0, 0xE4));
		assertEquals(0xFF7C007C, im.getRGB(2, 3));
		assertEquals(0, im.getRGB(3, 3));
		assertEquals(0xFF0000F8, im.getRGB(0, 0));
	}

	@Test
	public void readsDxt3AlphaAndAlwaysFourColours() throws IOException {
		// alpha: pixel 0 low nibble 15, pixel 1 high nibble 1; colours c0 blue < c1 red
		BufferedImage im = FSHImageIO.readFSH(fsh(dir, 0x61, 4, 4,
				0x1F, 0, 0, 0, 0, 0, 0, 0, 0x1F, 0x00, 0x00, 0xF8, 0x08, 0, 0, 0));
		assertEquals(0xFF0000F8, im.getRGB(0, 0));
		assertEquals(0x115200A5, im.getRGB(1, 0));
		assertEquals(0x000000F8, im.getRGB(2, 0));
	}

	@Test
	public void refusesWhatItCannotRead() throws IOException {
		File notFsh = new File(dir, "x.fsh");
		Files.write(notFsh.toPath(), "PNG and more bytes than a header".getBytes());
		assertThrows(IOException.class, () -> FSHImageIO.readFSH(notFsh));
		assertThrows(IOException.class, () -> FSHImageIO.readFSH(fsh(dir, 0x6D, 1, 1, 0, 0)));
	}
}
