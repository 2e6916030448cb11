/*
 * Checks the grid of top views. The first click on a cell opens an editor on that cell's holder
 * and the next click adds a point. The Configure Grid window refuses text that is not a number and
 * rebuilds the grid from its fields.
 */
package pathCreator.view.frames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import pathCreator.GuiTest;
import pathCreator.view.components.PathRectDisplay;

public class PathMultiViewerFrameTest extends GuiTest {

	/**
	 * Counts only the PathRectDisplay children of the content pane, ignoring any other components.
	 */
	static int displays(PathMultiViewerFrame grid) {
		int n = 0;
		for (Component c : grid.getContentPane().getComponents())
			if (c instanceof PathRectDisplay)
				n++;
		return n;
	}

	@Test
	public void cellsOpenTheirEditorThenEditAndTheGridIsConfigured() throws Exception {
		PathMultiViewerFrame grid = on(() -> new PathMultiViewerFrame());
		// A new grid has nine cells; index 4 is the middle one.
		assertEquals(9, displays(grid));
		PathRectDisplay cell = (PathRectDisplay) grid.getContentPane().getComponent(4);
		assertNull(window(PathViewerFrame.class));
		// The first click only opens the editor; the point count stays at zero.
		click(cell, 5, 5);
		PathViewerFrame editor = window(PathViewerFrame.class);
		assertSame(editor.pathHolder, cell.pathHolder());
		assertEquals(0, editor.pathHolder.get(0).size());
		click(cell, 5, 5);
		// The second click, near the top left corner, adds the point -8,8,0.
		assertEquals("-8,8,0", editor.pathHolder.get(0).get(0).unparse());

		click(grid.getJMenuBar(), "Configure Grid");
		MultiViewOptionsFrame options = window(MultiViewOptionsFrame.class);
		edt(() -> find(options, JTextField.class).setText("x"));
		// A field holding "x" makes create grid throw NumberFormatException, and the options
		// window stays open.
		assertThrows(NumberFormatException.class, () -> click(options, "create grid"));
		assertTrue(options.isShowing());

		edt(() -> {
			// Fields are reached by their position in the content pane: indices 2 and 3 give a 2
			// by 1 grid and index 5 gives a cell size of 100.
			Component[] c = options.getContentPane().getComponents();
			((JTextField) c[2]).setText("2");
			((JTextField) c[3]).setText("1");
			((JTextField) c[5]).setText("100");
		});
		click(options, "create grid");
		assertEquals(2, displays(grid));
		assertEquals(100, ((PathRectDisplay) grid.getContentPane().getComponent(1)).dimsize());
		// A valid grid leaves two cells of size 100 and closes the options window.
		assertFalse(options.isShowing());
	}
}
