/*
 * Tests the window that edits one path's fields, opened from Edit Path. OK writes the type, name
 * and numbers to the path and the text view. Text that is not a number is refused, Cancel leaves
 * the path unchanged, and the Note field is disabled for version 1.1.
 */
package pathCreator.view.frames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import pathCreator.GuiTest;
import pathCreator.path.Path;

public class PathOptionsFrameTest extends GuiTest {

	static PathOptionsFrame open(PathViewerFrame frame) throws Exception {
		// Follows the menu Edit Path, then the item named after the default path.
		click(frame.getJMenuBar(), "Edit Path", "car_0_2");
		return window(PathOptionsFrame.class);
	}

	static JTextField field(PathOptionsFrame editor, String tip) {
		// Fields are found by the start of their tooltip, since the tooltip is their only
		// distinguishing text.
		return find(editor, JTextField.class, f -> f.getToolTipText() != null && f.getToolTipText().startsWith(tip));
	}

	@SuppressWarnings("unchecked")
	static JComboBox<String> box(PathOptionsFrame editor, String firstItem) {
		// Combo boxes are found by their first item; the type box starts with an empty item.
		return find(editor, JComboBox.class, b -> b.getItemAt(0).equals(firstItem));
	}

	@Test
	public void okWritesThePath() throws Exception {
		PathViewerFrame frame = PathViewerFrameTest.shown();
		PathOptionsFrame editor = open(frame);
		edt(() -> {
			box(editor, "").setSelectedItem("sim");
			field(editor, "Warning").setText("4");
			box(editor, Path.edges[0]).setSelectedIndex(1);
			// With type sim, Warning 4, the second edge for entry and Note 7, OK must give the
			// name sim_0_2, type 2, pathn 4, enter 1 and junc 7.
			field(editor, "Note").setText("7");
		});
		click(editor, "OK");
		Path path = frame.pathHolder.get(0);
		assertEquals("sim_0_2", path.pathName);
		assertEquals(2, path.type);
		assertEquals(4, path.pathn);
		assertEquals(1, path.enter);
		assertEquals(7, path.junc);
		assertFalse(editor.isDisplayable());
		assertTrue(PathViewerFrameTest.text(frame).contains("-- sim_0_2\n2\n4\n1\n2\n7\n"));
	}

	@Test
	public void refusesNonNumbersCancelsAndGreysTheJunctionBelow12() throws Exception {
		PathViewerFrame frame = PathViewerFrameTest.shown();
		PathOptionsFrame editor = open(frame);
		edt(() -> field(editor, "Warning").setText("four"));
		// OK with "four" in Warning throws, and the editor stays showing.
		assertThrows(NumberFormatException.class, () -> click(editor, "OK"));
		assertTrue(editor.isShowing());

		// The name field is found by its current text and renamed, so Cancel can be checked to
		// drop the change.
		edt(() -> find(editor, JTextField.class, f -> f.getText().equals("car_0_2")).setText("renamed"));
		click(editor, "Cancel");
		assertFalse(editor.isDisplayable());
		assertEquals("car_0_2", frame.pathHolder.get(0).pathName);

		// With version 1.1, a freshly opened editor shows Note disabled.
		edt(() -> frame.pathHolder.setVersion(1.1));
		assertFalse(field(open(frame), "Note").isEnabled());
	}
}
