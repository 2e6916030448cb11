package pathCreator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Base of the Swing tests: runs code on the event thread, finds components as a user sees them and
 * clicks them. Each test starts with no stored window layout and ends with every window disposed.
 */
public abstract class GuiTest {

	@BeforeEach
	public void clearLayout() throws Exception {
		Preferences.userRoot().node("pathcreator").removeNode();
	}

	@AfterEach
	public void disposeWindows() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	public interface Action {
		void run() throws Exception;
	}

	/** Runs on the event thread, then lets the events it posted run too; rethrows what it threw. */
	public static void edt(Action action) throws Exception {
		on(() -> {
			action.run();
			return null;
		});
	}

	public static <T> T on(Callable<T> call) throws Exception {
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = call.call();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		SwingUtilities.invokeAndWait(() -> {});
		if (failure[0] != null)
			throw failure[0];
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	/** The first component of the type under root (menus included) that matches. */
	public static <T> T find(Component root, Class<T> type, Predicate<T> match) {
		if (type.isInstance(root) && match.test(type.cast(root)))
			return type.cast(root);
		Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents()
				: root instanceof Container ? ((Container) root).getComponents() : new Component[0];
		for (Component c : children) {
			T found = find(c, type, match);
			if (found != null)
				return found;
		}
		return null;
	}

	public static <T> T find(Component root, Class<T> type) {
		return find(root, type, c -> true);
	}

	/** Clicks the button or menu item with this text, menus followed in the given order. */
	public static void click(Component root, String... texts) throws Exception {
		edt(() -> {
			Component at = root;
			for (String text : texts) {
				at = find(at, AbstractButton.class, b -> text.equals(b.getText()));
				if (at == null)
					throw new AssertionError("no " + text);
			}
			((AbstractButton) at).doClick();
		});
	}

	/** A press, release and click at x, y, as the mouse sends them. */
	public static void click(Component c, int x, int y) throws Exception {
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y);
		mouse(c, MouseEvent.MOUSE_RELEASED, x, y);
		mouse(c, MouseEvent.MOUSE_CLICKED, x, y);
	}

	public static void mouse(Component c, int id, int x, int y) throws Exception {
		edt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
				id == MouseEvent.MOUSE_RELEASED || id == MouseEvent.MOUSE_CLICKED ? 0 : MouseEvent.BUTTON1_DOWN_MASK,
				x, y, 1, false, MouseEvent.BUTTON1)));
	}

	/** What the component paints. */
	public static BufferedImage image(Component c) throws Exception {
		BufferedImage im = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
		edt(() -> c.paint(im.getGraphics()));
		return im;
	}

	/** How many pixels of this colour the component paints. */
	public static int pixels(Component c, int rgb) throws Exception {
		BufferedImage im = image(c);
		int n = 0;
		for (int x = 0; x < im.getWidth(); x++)
			for (int y = 0; y < im.getHeight(); y++)
				if (im.getRGB(x, y) == rgb)
					n++;
		return n;
	}

	/** The showing window of this type. */
	public static <T extends Window> T window(Class<T> type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}
}
