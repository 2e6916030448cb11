/*
 * Exercises the single-window editor. It adds a point, copies a path and switches paths through
 * the combo box, and it checks that hovering the open list does not switch. It also runs the flip,
 * reverse, mirror and delete tools, and the font size menu.
 */
package pathCreator.view.frames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboPopup;

import org.junit.jupiter.api.Test;

import pathCreator.GuiTest;
import pathCreator.path.Path;
import pathCreator.view.components.ActiveSelectorComboBox;
import pathCreator.view.components.PathRectDisplay;
import pathCreator.view.components.PathTextDisplay;

public class OldPathViewerFrameTest extends GuiTest {

	@Test
	public void editsPathsInOneWindow() throws Exception {
		OldPathViewerFrame frame = on(() -> new OldPathViewerFrame());
		edt(() -> frame.setVisible(true));
		PathRectDisplay top = frame.getPathRectDisplay();
		click(top, 5, 5);
		// The copy becomes a second path and takes the selection at index 1.
		click(frame, "copy");
		assertEquals(2, frame.pathHolder.size());
		assertEquals(1, frame.pathHolder.active);
		ActiveSelectorComboBox select = find(frame, ActiveSelectorComboBox.class);
		edt(() -> select.setSelectedIndex(0));
		assertEquals(0, frame.pathHolder.active);
		// The mouse over the other entry of the open list only highlights it.
		edt(() -> select.setPopupVisible(true));
		// Reaches the open popup's list through the combo box UI's first accessible child.
		JList<?> list = ((BasicComboPopup) select.getUI().getAccessibleChild(select, 0)).getList();
		edt(() -> list.setSelectedIndex(1));
		// Painting the list runs the same path as the mouse passing over an entry; the active path
		// must stay 0.
		image(list);
		assertEquals(0, frame.pathHolder.active);
		edt(() -> select.setPopupVisible(false));

		Path path = frame.pathHolder.get(0);
		// Flip XY swaps enter and exit in the name and moves the corner point from -8,8 to 8,-8.
		click(frame, "flip XY");
		assertEquals("car_3_1", path.pathName);
		assertEquals("8,-8,0", path.get(0).unparse());
		click(frame, "reverse");
		assertEquals("car_1_3", path.pathName);
		click(frame, "mirror X");
		click(frame, "mirror Y");
		// Reverse restores car_1_3; mirror X then mirror Y swap it back to car_3_1 and negate both
		// coordinates of the point.
		assertEquals("car_3_1", path.pathName);
		assertEquals("-8,8,0", path.get(0).unparse());

		click(frame, "delete");
		click(top, 5, 5);
		// In delete mode, the click on the only point removes it, so the path is left empty.
		assertEquals(0, path.size());
		click(frame.getJMenuBar(), "Size", "12");
		PathTextDisplay text = find(frame, PathTextDisplay.class);
		assertEquals(12, text.getFont().getSize());
		// The text view lists car_3_1 with a zero point count after its other fields.
		assertTrue(text.getText().contains("-- car_3_1\n1\n0\n3\n1\n0\n0\n"), text.getText());
	}
}
