/*
 * Checks that each button of the intro window opens its viewer and disposes the intro window. The
 * single-frame editor is expected to exit the program when closed.
 */
package pathCreator.view.frames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import pathCreator.GuiTest;

public class IntroFrameTest extends GuiTest {

	@Test
	public void buttonsOpenTheEditorAndTheGrid() throws Exception {
		IntroFrame intro = on(() -> new IntroFrame());
		edt(() -> intro.setVisible(true));
		click(intro, "Single Frame view");
		PathViewerFrame editor = window(PathViewerFrame.class);
		assertNotNull(editor);
		assertEquals(JFrame.EXIT_ON_CLOSE, editor.getDefaultCloseOperation());
		// isDisplayable turns false only once the window is disposed, not merely hidden.
		assertFalse(intro.isDisplayable());

		IntroFrame second = on(() -> new IntroFrame());
		edt(() -> second.setVisible(true));
		click(second, "Multi Frame view");
		assertNotNull(window(PathMultiViewerFrame.class));
		assertFalse(second.isDisplayable());
	}
}
