/*
 * Drives the editor's Options menu texture items through the real file chooser. It checks that FSH
 * and PNG files load, that the texture shows in both displays, and that the mirror, rotate and
 * remove items change or clear the holder's texture.
 */
package pathCreator.view.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pathCreator.GuiTest;
import pathCreator.path.PathHolder;
import pathCreator.view.frames.PathViewerFrame;
import util.ImageFileFilter;
import util.fsh.FSHImageIOTest;

public class OptionsMenuTest extends GuiTest {

	@TempDir
	File dir;

	/**
	 * Fully opaque magenta, used as the texture colour whose painted pixels are counted.
	 */
	private static final int MAGENTA = 0xFFFF00FF;

	/** Options > Texture > Select..., then the file chosen in the dialog. */
	private static Image select(PathViewerFrame frame, File file) throws Exception {
		// The old texture is kept so the end of a load can be detected by a change of object
		// identity.
		Image before = frame.pathHolder.getTexture();
		AbstractButton item = on(() -> find(frame.getJMenuBar(), AbstractButton.class,
				b -> "Select...".equals(b.getText())));
		// The click is posted rather than run with invokeAndWait, so this thread stays free to
		// look for the chooser while the click's handler is still running.
		SwingUtilities.invokeLater(item::doClick);
		JFileChooser chooser = null;
		// Polls every 50 ms, at most 100 times (about five seconds), for a showing window that
		// holds a JFileChooser.
		for (int i = 0; i < 100 && chooser == null; i++) {
			Thread.sleep(50);
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w.isShowing() && chooser == null)
					chooser = find(w, JFileChooser.class);
		}
		JFileChooser shown = chooser;
		assertTrue(shown.getFileFilter() instanceof ImageFileFilter);
		assertTrue(shown.getFileFilter().accept(file));
		edt(() -> {
			shown.setSelectedFile(file);
			shown.approveSelection();
		});
		// Waits, with the same five-second bound, until the holder's texture differs from the one
		// held before the selection.
		for (int i = 0; i < 100 && frame.pathHolder.getTexture() == before; i++)
			Thread.sleep(50);
		return frame.pathHolder.getTexture();
	}

	@Test
	public void texturesAreChosenTurnedAndShown() throws Exception {
		PathViewerFrame frame = on(() -> new PathViewerFrame());
		edt(() -> frame.setVisible(true));

		BufferedImage fsh = (BufferedImage) select(frame, FSHImageIOTest.fsh(dir, 0x7F, 1, 1, 1, 2, 3));
		assertEquals(0xFF030201, fsh.getRGB(0, 0));

		BufferedImage png = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
		for (int i = 0; i < 4; i++)
			png.setRGB(i % 2, i / 2, MAGENTA);
		// Green at the top right (1, 0), magenta everywhere else, so each turn below can be traced
		// by where the green pixel lands.
		png.setRGB(1, 0, 0xFF00FF00);
		File file = new File(dir, "t.png");
		ImageIO.write(png, "png", file);
		BufferedImage texture = (BufferedImage) select(frame, file);
		assertEquals(0xFF00FF00, texture.getRGB(1, 0));
		// More than 100 magenta pixels in each display show that both the top and iso views paint
		// the texture.
		assertTrue(pixels(find(frame, PathRectDisplay.class), MAGENTA) > 100);
		assertTrue(pixels(find(frame, PathIsoDisplay.class), MAGENTA) > 100);

		JMenuBar bar = frame.getJMenuBar();
		click(bar, "Mirror X");
		// Mirror X moves green from (1, 0) to (0, 0); Mirror Y then moves it to (0, 1); Rotate 90
		// brings it back to (0, 0).
		assertEquals(0xFF00FF00, rgb(frame.pathHolder, 0, 0));
		click(bar, "Mirror Y");
		assertEquals(0xFF00FF00, rgb(frame.pathHolder, 0, 1));
		click(bar, "Rotate 90");
		assertEquals(0xFF00FF00, rgb(frame.pathHolder, 0, 0));
		click(bar, "Remove");
		assertNull(frame.pathHolder.getTexture());
	}

	private static int rgb(PathHolder holder, int x, int y) {
		return ((BufferedImage) holder.getTexture()).getRGB(x, y);
	}

	@Test
	public void rotateMinus90TurnsAntiClockwise() throws Exception {
		PathViewerFrame frame = on(() -> new PathViewerFrame());
		edt(() -> frame.setVisible(true));
		BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(1, 0, Color.GREEN.getRGB());
		// Green sits at the top right and blue at the bottom left before the turn.
		image.setRGB(0, 1, Color.BLUE.getRGB());
		edt(() -> frame.pathHolder.setTexture(image));
		click(frame.getJMenuBar(), "Rotate -90");
		// the top right corner turns to the top left
		assertEquals(Color.GREEN.getRGB(), rgb(frame.pathHolder, 0, 0));
		// After the anticlockwise quarter turn, blue moves from the bottom left to the bottom
		// right.
		assertEquals(Color.BLUE.getRGB(), rgb(frame.pathHolder, 1, 1));
	}
}
