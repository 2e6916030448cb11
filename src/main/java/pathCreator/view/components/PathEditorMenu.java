/*
 * A submenu listing every path in the PathHolder, where clicking an entry opens a PathOptionsFrame
 * for that path. The listener is registered before the initial items are built. Afterwards,
 * inserted and removed ranges from the holder add or drop items at the matching indices. Item
 * colours follow list position with the PathRectDisplay palette and are reassigned after every
 * change.
 */
package pathCreator.view.components;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import pathCreator.path.Path;
import pathCreator.path.PathHolder;
import pathCreator.view.frames.PathOptionsFrame;

public class PathEditorMenu extends JMenu implements ListDataListener{

	private static final Color[] COLORS = PathRectDisplay.COLORS;
	
	private final PathHolder pathHolder;

	public PathEditorMenu(final PathHolder pathHolder) {
		super("Edit Path");
		this.pathHolder = pathHolder;
		pathHolder.addListDataListener(this);
		setupMenu();
	}
	
	private void setupMenu() {
		for(final Path path : pathHolder) {
			add(newItem(path));
		}
		setColors();
	}
	
	private JMenuItem newItem(final Path path) {
		final JMenuItem item = new JMenuItem() {
			@Override
			public String getText() {
				// The name is read on demand, so renamed paths show their current name.
				return path.pathName;
			}
		};
		item.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Each click opens a new frame for the path and its holder.
				new PathOptionsFrame(path, pathHolder).setVisible(true);
			}
		});
		return item;
	}
	
	private void setColors() {
		for(int i = 0; i < this.getItemCount(); i++) {
			// Item i gets COLORS[i % COLORS.length], matching the colours used by the other path
			// menus.
			this.getItem(i).setForeground(COLORS[i % COLORS.length]);
		}
	}

	@Override
	public void contentsChanged(ListDataEvent e) {

	}

	@Override
	public void intervalAdded(ListDataEvent e) {
		if(!e.getSource().equals(pathHolder))
			return;
		for(int i = e.getIndex0(); i <= e.getIndex1(); i++) {
			// Ascending inserts put each new item at its index in the holder.
			insert(newItem(pathHolder.elementAt(i)), i);
		}
		setColors();
	}

	@Override
	public void intervalRemoved(ListDataEvent e) {
		if(!e.getSource().equals(pathHolder))
			return;
		for(int i = e.getIndex0(); i <= e.getIndex1(); i++) {
			// Removing at index0 once per index in the range works because each removal shifts the
			// rest down.
			remove(e.getIndex0());
		}
		setColors();
	}
	
}
