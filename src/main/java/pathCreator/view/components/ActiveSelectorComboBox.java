/*
 * A combo box that uses the PathHolder directly as its model and colours paths by list position
 * with the PathRectDisplay palette. The renderer colours each entry in the popup by its index in
 * the model. The closed box's own foreground follows the holder's active index and is refreshed
 * whenever the model reports a content change.
 */
package pathCreator.view.components;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.event.ListDataEvent;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import pathCreator.path.Path;
import pathCreator.path.PathHolder;

public class ActiveSelectorComboBox extends JComboBox {

	private static final Color[] COLORS = PathRectDisplay.COLORS;
	
	private static class PathCellRenderer extends BasicComboBoxRenderer {

		@Override
		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			super.getListCellRendererComponent(list, value, index, isSelected,
					cellHasFocus);
			// The cast relies on the popup list sharing the combo box's model, which is the
			// PathHolder set in the constructor.
			final PathHolder model = (PathHolder)list.getModel();
			if(value instanceof Path) {
				// Non-Path values keep the default foreground.
				super.setForeground(COLORS[model.indexOf(value) % COLORS.length]);
			}
			return this;
		}
		
	}
	
	private PathHolder holder;
	
	public ActiveSelectorComboBox(PathHolder holder) {
		this.holder = holder;
		setModel(holder);
		setForeground(COLORS[holder.active % COLORS.length]);
		setRenderer(new PathCellRenderer());
	}
	
	@Override
	public void contentsChanged(ListDataEvent e) {
		// JComboBox registers itself as a listener on its model, so calling super keeps its normal
		// selection handling before the colour is updated.
		super.contentsChanged(e);
		setForeground(COLORS[holder.active % COLORS.length]);
	}
	
}
