/*
 * A submenu with one check item per path in the PathHolder, used to choose the selected path.
 * Items are built from the holder's contents at construction. After that, the menu tracks the
 * holder through ListDataListener events: inserted and removed ranges add or drop items, and
 * content changes move the check mark to the active index. Each item's colour comes from its
 * position, using the same palette as PathRectDisplay, so colours are reassigned whenever items
 * shift.
 */
package pathCreator.view.components;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import pathCreator.path.Path;
import pathCreator.path.PathHolder;

import util.IconLoader;

public class ActivePathMenu extends JMenu implements ListDataListener{

	public static final Color[] COLORS = PathRectDisplay.COLORS;
	
	private final PathHolder pathHolder;

	public ActivePathMenu(final PathHolder pathHolder) {
		super("Set Selected Path");
		this.pathHolder = pathHolder;
		setupMenu();
		pathHolder.addListDataListener(this);
		setIcon(new IconLoader(this).getIcon("icons/chart_line_edit.png"));
	}
	
	private void setupMenu() {
		for(final Path path : pathHolder) {
			add(newItem(path));
		}
		setColors();
	}
	
	/**
	 * The item text is read from path.pathName every time it is needed rather than stored, so a
	 * renamed path shows its new name without rebuilding the item.
	 */
	private JMenuItem newItem(final Path path) {
		final JCheckBoxMenuItem item = new JCheckBoxMenuItem() { 
			@Override
			public String getText() {
				return path.pathName;
			}
		};
		// Starts checked only when this path is the holder's current selection.
		item.setSelected(pathHolder.getSelectedItem().equals(path));
		item.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Only a click that leaves the box checked changes the selection; clicking an
				// already checked item unchecks it and leaves the holder untouched.
				if(item.getState())
					pathHolder.setSelectedItem(path);
			}
		});
		return item;
	}
	
	/**
	 * Item i gets COLORS[i % COLORS.length], so colours wrap once there are more paths than
	 * palette entries; must rerun after inserts and removals because indices shift.
	 */
	private void setColors() {
		for(int i = 0; i < this.getItemCount(); i++) {
			this.getItem(i).setForeground(COLORS[i % COLORS.length]);
		}
	}

	@Override
	public void contentsChanged(ListDataEvent e) {
		// Exactly one item ends up checked, the one at the holder's active index; if that index is
		// outside the menu, none is.
		final int index = pathHolder.active;
		for(int i = 0; i < this.getItemCount(); i++) {
			((JCheckBoxMenuItem)this.getItem(i)).setState(i == index);
		}
	}

	@Override
	public void intervalAdded(ListDataEvent e) {
		if(!e.getSource().equals(pathHolder))
			return;
		// Inserting in ascending order places each new item at the same index it has in the
		// holder.
		for(int i = e.getIndex0(); i <= e.getIndex1(); i++) {
			insert(newItem(pathHolder.elementAt(i)), i);
		}
		setColors();
	}

	@Override
	public void intervalRemoved(ListDataEvent e) {
		if(!e.getSource().equals(pathHolder))
			return;
		// Each removal shifts later items down, so removing at index0 repeatedly clears the range;
		// for indices 2 to 4, three items are removed at position 2.
		for(int i = e.getIndex0(); i <= e.getIndex1(); i++) {
			remove(e.getIndex0());
		}
		setColors();
	}
	
}
