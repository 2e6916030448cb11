/*
 * Covers the main editor window. The top view adds, snaps, drags and deletes points, and the text
 * view parses typed text back into paths and colours each path. The iso view responds to its
 * controls, and the toolbar and menus add, select, copy, transform and delete paths. The menus
 * also upgrade the version and set the text font.
 */
package pathCreator.view.frames;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;

import pathCreator.GuiTest;
import pathCreator.path.Path;
import pathCreator.path.PathHolder;
import pathCreator.path.PathPoint;
import pathCreator.view.components.IsoViewInternalFrame;
import pathCreator.view.components.PathIsoDisplay;
import pathCreator.view.components.PathRectDisplay;
import pathCreator.view.components.PathTextDisplay;

public class PathViewerFrameTest extends GuiTest {

	/**
	 * Builds the editor on the event thread, then shows it there.
	 */
	static PathViewerFrame shown() throws Exception {
		PathViewerFrame frame = on(() -> new PathViewerFrame());
		edt(() -> frame.setVisible(true));
		return frame;
	}

	/**
	 * Reads the text view's contents on the event thread.
	 */
	static String text(java.awt.Component frame) throws Exception {
		return on(() -> find(frame, PathTextDisplay.class).getText());
	}

	/**
	 * Finds a label by its exact text on the event thread.
	 */
	static JLabel label(java.awt.Component root, String text) throws Exception {
		return on(() -> find(root, JLabel.class, l -> text.equals(l.getText())));
	}

	@Test
	public void topViewAddsSnapsDragsAndDeletesPoints() throws Exception {
		PathViewerFrame frame = shown();
		PathRectDisplay top = find(frame, PathRectDisplay.class);
		// s is the top view's side in pixels. Clicks 5 pixels from the top left and bottom right
		// corners land on -8,8 and 8,-8.
		int s = top.dimsize();
		click(top, 5, 5);
		click(top, s - 5, s - 5);
		click(top, s / 2, s / 4);
		Path path = frame.pathHolder.get(0);
		assertEquals(3, path.size());
		// The point count 3 comes before the points in the text.
		assertTrue(text(frame).contains("3\n-8,8,0\n8,-8,0\n"), text(frame));

		click(frame, "drag");
		mouse(top, MouseEvent.MOUSE_PRESSED, s / 2, s / 4);
		mouse(top, MouseEvent.MOUSE_DRAGGED, 5, s - 5);
		mouse(top, MouseEvent.MOUSE_RELEASED, 5, s - 5);
		// Dragging the third point to the bottom left corner changes it to -8,-8.
		assertTrue(text(frame).endsWith("-8,8,0\n8,-8,0\n-8,-8,0"), text(frame));

		click(frame, "delete");
		click(top, 5, 5);
		// Deleting at the top left removes the first point, leaving two.
		assertTrue(text(frame).endsWith("2\n8,-8,0\n-8,-8,0"), text(frame));
		// The iso view draws the first path in the first holder colour.
		assertTrue(pixels(find(frame, PathIsoDisplay.class), PathHolder.COLORS[0].getRGB()) > 0);
	}

	@Test
	public void textViewUpdateParsesTheTextBack() throws Exception {
		PathViewerFrame frame = shown();
		// The typed text starts with a comment line, sets version 1.1 and describes two paths.
		String typed = "made by hand\nSC4PATHS\n1.1\n2\n0\n0\n-- car_0_2\n1\n0\n0\n2\n1\n1,2,0\n"
				+ "-- sim_1_3\n2\n1\n1\n3\n2\n0,8,0\n0,-8,0";
		click(frame, "Add");
		click(frame, "Add");
		edt(() -> find(frame, PathTextDisplay.class).setText(typed));
		click(frame, "update");
		// After two Adds there are three paths. Update replaces them with the two typed paths and
		// leaves the second one active.
		assertEquals(1, frame.pathHolder.active);
		assertEquals(2, frame.pathHolder.size());
		assertEquals("sim_1_3", frame.pathHolder.get(1).pathName);
		// The text view shows the typed text back exactly, comment line included.
		assertEquals(typed, text(frame));
		StyledDocument doc = find(frame, PathTextDisplay.class).getStyledDocument();
		// The second path's characters take the second holder colour.
		Color second = StyleConstants.getForeground(doc.getCharacterElement(typed.indexOf("sim")).getAttributes());
		assertEquals(PathHolder.COLORS[1], second);
		// Set Selected Path offers one item per path.
		assertEquals(2, on(() -> find(frame.getJMenuBar(), JMenu.class,
				m -> m.getText().equals("Set Selected Path")).getItemCount()));
	}

	@Test
	public void isoViewRaisesPointsAndFollowsItsControls() throws Exception {
		PathViewerFrame frame = shown();
		edt(() -> {
			frame.pathHolder.get(0).add(new PathPoint(2, 2, 3));
			// The point at height 3 gives the iso view something to draw the xy lines for;
			// updateView refreshes the views.
			frame.pathHolder.updateView();
		});
		PathIsoDisplay iso = find(frame, PathIsoDisplay.class);
		int gray = Color.LIGHT_GRAY.getRGB();
		int withLines = pixels(iso, gray);
		click(frame, "show xy intersection lines if z > 0");
		// Turning the lines off must leave fewer light grey pixels.
		assertTrue(pixels(iso, gray) < withLines);

		JScrollBar turn = find(iso, JScrollBar.class, b -> b.getOrientation() == JScrollBar.HORIZONTAL);
		edt(() -> turn.setValue(90));
		assertNotNull(label(iso, "rotation: 90\u00B0"));
		// Resizing the iso window keeps the rotation: the same picture as turning to 90 afresh.
		IsoViewInternalFrame isoFrame = find(frame, IsoViewInternalFrame.class);
		// Resizing the iso frame and then turning 0 and back to 90 must paint the same pixels, so
		// a resize keeps the rotation.
		edt(() -> isoFrame.setSize(isoFrame.getWidth() + 40, isoFrame.getHeight() + 30));
		int[] resized = image(iso).getRGB(0, 0, iso.getWidth(), iso.getHeight(), null, 0, iso.getWidth());
		edt(() -> {
			turn.setValue(0);
			turn.setValue(90);
		});
		assertArrayEquals(resized, image(iso).getRGB(0, 0, iso.getWidth(), iso.getHeight(), null, 0, iso.getWidth()));
		edt(() -> find(iso, JScrollBar.class, b -> b.getOrientation() == JScrollBar.VERTICAL).setValue(50));
		// A vertical bar value of 50 is expected to show a viewing angle of 60 degrees.
		assertNotNull(label(iso, "viewing angle: 60\u00B0"));
	}

	@Test
	public void pathsAreAddedSelectedAndDeleted() throws Exception {
		PathViewerFrame frame = shown();
		PathHolder holder = frame.pathHolder;
		Path first = holder.get(0);
		click(frame, "Add");
		click(frame, "Add");
		assertEquals(3, holder.size());
		// Each Add selects the new path, so the third one, at index 2, is active.
		assertEquals(2, holder.active);

		JLabel select = label(frame, "car_0_2");
		// Clicking the selected path's label opens a popup whose first item selects path 0.
		click(select, 5, 5);
		JPopupMenu popup = on(() -> find(frame.getLayeredPane(), JPopupMenu.class, JPopupMenu::isShowing));
		edt(() -> ((JMenuItem) popup.getComponent(0)).doClick());
		assertEquals(0, holder.active);

		edt(() -> find(frame.getJMenuBar(), JMenu.class, m -> m.getText().equals("Set Selected Path"))
				.getItem(1).doClick());
		assertEquals(1, holder.active);
		// The label follows the selection and takes the second holder colour.
		assertEquals(PathHolder.COLORS[1], select.getForeground());

		click(frame, "Delete");
		assertEquals(2, holder.size());
		assertSame(first, holder.get(0));
		// Deleting the middle path keeps the first one at index 0 and leaves index 1 selected.
		assertEquals(1, holder.active);
	}

	@Test
	public void deletingTheLastPathSelectsTheOneBefore() throws Exception {
		PathViewerFrame frame = shown();
		click(frame, "Add");
		click(frame, "Delete");
		assertEquals(1, frame.pathHolder.size());
		// Deleting the last path selects the one before it.
		assertEquals(0, frame.pathHolder.active);
		click(find(frame, PathRectDisplay.class), 5, 5);
		// The next click adds to the remaining path at index 0.
		assertEquals(1, frame.pathHolder.get(0).size());
		click(frame, "Add");
		click(frame, "Delete");
		assertEquals(1, frame.pathHolder.size());
	}

	@Test
	public void powerToolsChangeTheSelectedPath() throws Exception {
		PathViewerFrame frame = shown();
		edt(() -> frame.pathHolder.get(0).add(new PathPoint(1, 2, 0)));
		click(frame, "Copy");
		assertEquals(2, frame.pathHolder.size());
		Path copy = frame.pathHolder.get(1);
		assertEquals(1, frame.pathHolder.active);
		// The extra point goes to the copy only, so the copy ends with two points.
		copy.add(new PathPoint(3, 4, 0));

		click(frame, "Reverse");
		assertEquals("car_2_0", copy.pathName);
		// Reverse swaps the ends in the name and puts the last point, 3,4, first.
		assertEquals("3,4,0", copy.get(0).unparse());
		click(frame, "Mirror X");
		assertEquals("car_0_2", copy.pathName);
		// Mirror X negates x and swaps the name back to car_0_2; Mirror Y then negates y and keeps
		// the name.
		assertEquals("-3,4,0", copy.get(0).unparse());
		click(frame, "Mirror Y");
		assertEquals("car_0_2", copy.pathName);
		assertEquals("-3,-4,0", copy.get(0).unparse());
		click(frame, "Rotate");
		assertEquals("car_1_3", copy.pathName);
		// Rotate turns -3,-4 into -4,3 and moves the ends from 0,2 to 1,3.
		assertEquals("-4,3,0", copy.get(0).unparse());
		// The original path keeps its point, so the tools change the selected path only.
		assertEquals("1,2,0", frame.pathHolder.get(0).get(0).unparse());
	}

	@Test
	public void upgradeSetsVersion12() throws Exception {
		PathViewerFrame frame = shown();
		edt(() -> frame.pathHolder.setVersion(1.0));
		assertFalse(text(frame).contains("1.2"));
		click(frame.getJMenuBar(), "Upgrade to 1.2");
		// After the upgrade the header reads version 1.2 and the path carries its 1.2 fields.
		assertTrue(text(frame).startsWith("SC4PATHS\n1.2\n1\n0\n0\n-- car_0_2\n1\n0\n0\n2\n0\n0"), text(frame));
	}

	@Test
	public void fontOptionsSetTheTextFont() throws Exception {
		PathViewerFrame frame = shown();
		// Menu items are reached through their parent menu's text.
		click(frame.getJMenuBar(), "Size", "13");
		click(frame.getJMenuBar(), "Font", "Verdana");
		PathTextDisplay display = find(frame, PathTextDisplay.class);
		assertEquals(13, display.getFont().getSize());
		assertEquals("Verdana", display.getFont().getName());
	}
}
