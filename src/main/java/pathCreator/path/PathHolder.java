/*
 * Keeps the paths of one file in order and serves as the combo box model that selects among them,
 * telling registered listeners of additions, removals, content changes and texture changes. parse
 * splits the file text into comment lines, a header block and one block per path, reusing existing
 * Path objects and passing each block to Path.parse. unparse rebuilds the text as styled segments
 * with one colour per path. add and remove are overridden so listeners hear of each change and the
 * active index stays in step, while paths placed with set are announced through pathAdded by hand.
 */
package pathCreator.path;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import util.StyledString;
import util.StyledText;

public class PathHolder extends Vector<Path> implements ComboBoxModel {

	public static final Color[] COLORS = new Color[] {
			Color.decode("0x00DD00"),
			Color.BLUE,
			Color.RED,
			Color.ORANGE,
			Color.decode("0x999999"),
			Color.decode("0x00DDDD"),
			Color.decode("0xDD00DD")
	};
	
	/**
	 * Event type sent by setTexture, distinct from the standard ListDataEvent types 0, 1 and 2, so
	 * listeners can tell a texture change from a list change.
	 */
	public static final int TEXTURE_CHANGED = 4;

	private List<ListDataListener> listeners = new ArrayList<ListDataListener>();

	private static final String header = "SC4PATHS";

	private PathEditMode pathEditMode;

	public int active = 0;
	public boolean selectLock = false;
	private String comments = "";
	private double version = 1.2;
	private int stoppoints = 0;
	private int piece3d = 0;
	private Image texture;

	public PathHolder() {
		add(new Path());
	}

	public void setTexture(Image image) {
		texture = image;
		for (ListDataListener p : listeners)
			p.contentsChanged(new ListDataEvent(this, TEXTURE_CHANGED, 0, 0));
	}

	public Image getTexture() {
		return texture;
	}

	public void rotateTexture(int quadrant) {
		if (texture != null) {
			int h = texture.getHeight(null);
			int w = texture.getWidth(null);
			BufferedImage newTexture = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
			System.out.println(newTexture.getHeight());
			Graphics2D g = (Graphics2D) newTexture.getGraphics();
			// Rotates about the centre onto a canvas of the same width and height, so a quarter
			// turn of a non-square image is cropped.
			g.setTransform(AffineTransform.getQuadrantRotateInstance(quadrant, w / 2, h / 2));
			g.drawImage(texture, 0, 0, null);
			g.dispose();
			setTexture(newTexture);
		}
	}

	public void mirrorTexture(int axis) {
		if (texture != null) {
			int h = texture.getHeight(null);
			int w = texture.getWidth(null);
			BufferedImage newTexture = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
			Graphics2D g = (Graphics2D) newTexture.getGraphics();
			AffineTransform af = null;
			if (axis == 0) {
				af = AffineTransform.getScaleInstance(-1,1);
				// The translation applies first, then the scale, so pixel x lands at w - x and
				// stays on the canvas; axis 1 does the same for y.
				af.concatenate(AffineTransform.getTranslateInstance(-w,0));
			} else if (axis == 1) {
				af = AffineTransform.getScaleInstance(1,-1);
				af.concatenate(AffineTransform.getTranslateInstance(0, -h));	
			} else {
				throw new IllegalArgumentException();
			}
			g.setTransform(af);
			g.drawImage(texture, 0, 0, null);
			g.dispose();
			setTexture(newTexture);
		}
	}

	public void parse(List<String> input) {
		if (input.size() <= 0)
			return;
		comments = "";
		// Lines before the header are joined into comments without separators and removed from the
		// caller's list, leaving the header at index 0; the input must contain a header line.
		while (!input.get(0).contains(header)) {
			comments = comments.concat(input.remove(0));
		}
		version = Double.parseDouble(input.get(1));
		int n = Integer.parseInt(input.get(2));
		// Paths past n go through remove, so the listeners drop them and active stays in range.
		while (size() > n)
			remove(lastElement());
		setSize(n);
		// version 1.0 files carry no stoppoints line
		if (version != 1) {
			stoppoints = Integer.parseInt(input.get(3));
			piece3d = Integer.parseInt(input.get(4));
		} else {
			piece3d = Integer.parseInt(input.get(3));
		}

		// The first path block follows header, version, count, stoppoints and piece3d, one line
		// earlier at 1.0. noffset is where the count line sits in a block, one further at 1.2
		// because of junc. For example, at 1.2 a path of 3 points spans 6 + 3 + 1 = 10 lines, from
		// 5 to 14, and the next block starts at 15.
		int nextpath = version == 1 ? 4 : 5;
		int noffset = version == 1.2 ? 6 : 5;
		for (int i = 0; i < n; i++) {
			boolean newPath = false;
			Path pathi = get(i);
			if (pathi == null) {
				newPath = true;
				pathi = new Path(input.get(nextpath).substring(3));
				set(i, pathi);
			}
			// Path.parse reads junc only when its version is 1.2, so the version is set before the
			// block is parsed.
			pathi.version = version;
			int pathsize = Integer.parseInt(input.get(nextpath + noffset));
			List<String> pathInput = input.subList(nextpath, nextpath + noffset + pathsize + 1);
			pathi.parse(pathInput);
			// set bypasses add, so a newly created path is announced here.
			if(newPath)
				pathAdded(pathi);
			nextpath += noffset + pathsize + 1;
		}
		updateView();
	}

	public StyledText unparse() {
		StyledText ct = new StyledText();
		String newline = "\n";
		StringBuffer textbuf = new StringBuffer();
		if (!comments.equals(""))
			textbuf.append(comments + newline);
		textbuf.append(header + newline);
		textbuf.append(version + newline);
		textbuf.append(size() + newline);
		if (version != 1)
			textbuf.append(stoppoints + newline);
		textbuf.append(piece3d + newline);
		ct.add(new StyledString(Color.BLACK, textbuf.toString()));
		textbuf.setLength(0);
		for (int i = 0; i < size(); i++) {
			// The separator goes into the next path's segment, so its coloured text starts with
			// the newline; colours repeat every seven paths.
			if (i > 0) {
				textbuf.append(newline);
			}
			if (get(i) != null) {
				textbuf.append(get(i).unparse());
				ct.add(new StyledString(COLORS[i % COLORS.length], textbuf.toString()));
				textbuf.setLength(0);
			}
		}
		return ct;
	}

	public boolean nameExists(String name) {
		for (Path p : this)
			if (p.pathName.equals(name))
				return true;
		return false;
	}

	/**
	 * Matches by identity rather than equals, and throws instead of returning -1, so remove and
	 * setSelectedItem fail on a path that is not in the list.
	 */
	public int indexOf(Object o) {
		for (int i = 0; i < size(); i++)
			if (get(i) == o)
				return i;
		throw new IllegalArgumentException();
	}

	@Override
	public boolean add(Path p) {
		// The path takes the holder's version, so it is written in the holder's layout.
		p.version = version;
		boolean b = super.add(p);
		// Announced after the append so that indexOf can find its index.
		pathAdded(p);
		updateView();
		return b;
	}
	
	@Override
	public boolean remove(Object p) {
		int index = indexOf(p);
		// Listeners hear of the removal while the path is still in the list, because pathRemoved
		// looks up its index.
		pathRemoved((Path)p);
		boolean b = super.remove(p);
		// Listeners read the selected path, so active follows it down past an earlier removal and
		// must not point past the end.
		if (index < active || active >= size())
			active--;
		updateView();
		return b;
	}

	public void setVersion(double v) {
		// Only the three layouts known to parse and unparse are accepted, and the new version is
		// applied to every contained path.
		if (v != 1 && v != 1.1 && v != 1.2)
			throw new IllegalArgumentException("version " + v + " does not exist!");
		version = v;
		for (Path p : this)
			p.version = v;
		updateView();
	}

	public void setPathEditMode(PathEditMode mode) {
		pathEditMode = mode;
	}

	public PathEditMode getPathEditMode() {
		return pathEditMode;
	}

	public void lockSelection(boolean b) {
		selectLock = b;
	}

	// ListModel/ComboBoxModel stuff

	@Override
	public Object getSelectedItem() {
		return get(active);
	}

	@Override
	public void setSelectedItem(Object o) {
		// While the selection is locked the active path stays the same, but listeners are still
		// refreshed.
		if (!selectLock)
			active = indexOf(o);
		updateView();
	}

	@Override
	public void addListDataListener(ListDataListener l) {
		listeners.add(l);
	}

	@Override
	public void removeListDataListener(ListDataListener l) {
		listeners.remove(l);
	}

	@Override
	public Object getElementAt(int index) {
		return super.get(index);
	}

	@Override
	public int getSize() {
		return super.size();
	}
	
	public void updateView() {
		for (ListDataListener p : listeners)
			p.contentsChanged(new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, 0));
	}

	public void pathAdded(Path path) {
		for (ListDataListener p : listeners)
			p.intervalAdded(new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, indexOf(path), indexOf(path)));
	}
	
	public void pathRemoved(Path path) {
		for (ListDataListener p : listeners)
			p.intervalRemoved(new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, indexOf(path), indexOf(path)));
	}
}
