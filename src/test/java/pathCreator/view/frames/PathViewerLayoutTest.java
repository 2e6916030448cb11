/*
 * Checks that the editor's window bounds, inner window bounds and toolbar docking survive a
 * restart, relying on the base class clearing the stored layout before each test. It also checks
 * that a dragged inner window keeps its place after a restart, and that a drag far past the top
 * left corner ends at 0,0.
 */
package pathCreator.view.frames;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicInternalFrameTitlePane;

import org.junit.jupiter.api.Test;

import pathCreator.GuiTest;

public class PathViewerLayoutTest extends GuiTest {

	/**
	 * Inner windows are told apart by their titles.
	 */
	static JInternalFrame inner(PathViewerFrame frame, String title) {
		return find(frame, JInternalFrame.class, f -> title.equals(f.getTitle()));
	}

	/** Disposes the editor and starts a new one, as closing and restarting the program does. */
	static PathViewerFrame restart(PathViewerFrame frame) throws Exception {
		// Disposing the frame comes first, so the stored layout is in place before the new editor
		// reads it.
		edt(frame::dispose);
		return PathViewerFrameTest.shown();
	}

	@Test
	public void windowInnerWindowsAndToolbarAreRestored() throws Exception {
		PathViewerFrame frame = PathViewerFrameTest.shown();
		edt(() -> frame.setBounds(20, 10, 900, 650));
		JInternalFrame text = inner(frame, "Text View");
		JDesktopPane desktop = text.getDesktopPane();
		// Resizes through the desktop manager, as a user's resize does.
		edt(() -> desktop.getDesktopManager().resizeFrame(text, 5, 6, 300, 400));

		// drag the toolbar from the east edge to the top of the window
		JToolBar toolbar = find(frame, JToolBar.class);
		Container pane = toolbar.getParent();
		Point at = on(() -> {
			Point p = pane.getLocationOnScreen(), t = toolbar.getLocationOnScreen();
			// The target is the horizontal middle of the toolbar's parent, 5 pixels below its top,
			// converted to the toolbar's own coordinates.
			return new Point(p.x + pane.getWidth() / 2 - t.x, p.y + 5 - t.y);
		});
		mouse(toolbar, MouseEvent.MOUSE_PRESSED, 10, 10);
		mouse(toolbar, MouseEvent.MOUSE_DRAGGED, at.x, at.y);
		mouse(toolbar, MouseEvent.MOUSE_RELEASED, at.x, at.y);

		PathViewerFrame next = restart(frame);
		assertEquals(new Rectangle(20, 10, 900, 650), next.getBounds());
		assertEquals(new Rectangle(5, 6, 300, 400), inner(next, "Text View").getBounds());
		JToolBar docked = find(next, JToolBar.class);
		// The restored toolbar sits in the north area of a BorderLayout and lies horizontal.
		assertEquals(BorderLayout.NORTH, ((BorderLayout) docked.getParent().getLayout()).getConstraints(docked));
		assertEquals(SwingConstants.HORIZONTAL, docked.getOrientation());
	}

	@Test
	public void draggedInnerWindowStaysInsideAndIsRestored() throws Exception {
		PathViewerFrame frame = PathViewerFrameTest.shown();
		BasicInternalFrameTitlePane title = find(inner(frame, "Top View"), BasicInternalFrameTitlePane.class);
		mouse(title, MouseEvent.MOUSE_PRESSED, 60, 5);
		mouse(title, MouseEvent.MOUSE_DRAGGED, 100, 30);
		mouse(title, MouseEvent.MOUSE_RELEASED, 100, 30);
		PathViewerFrame next = restart(frame);
		JInternalFrame top = inner(next, "Top View");
		// The title bar was dragged 40 right and 25 down; after the restart the frame is at
		// 430,40.
		assertEquals(new Point(430, 40), top.getLocation());

		title = find(top, BasicInternalFrameTitlePane.class);
		mouse(title, MouseEvent.MOUSE_PRESSED, 60, 5);
		// A drag far past the top left corner is expected to stop the frame at 0,0, and that place
		// is restored too.
		mouse(title, MouseEvent.MOUSE_DRAGGED, -1000, -1000);
		mouse(title, MouseEvent.MOUSE_RELEASED, -1000, -1000);
		assertEquals(new Point(0, 0), inner(restart(next), "Top View").getLocation());
	}
}
