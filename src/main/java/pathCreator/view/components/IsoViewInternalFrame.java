/*
 * An internal frame showing a PathIsoDisplay of a PathHolder, with a checkbox above it that
 * toggles the display's xy intersection lines. Components are created lazily by getters that build
 * each one once and reuse it afterwards. The display's size is tied to the content pane width
 * through refresh, which runs at construction and again on every resize and show event.
 */
package pathCreator.view.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import pathCreator.path.PathHolder;

public class IsoViewInternalFrame extends JInternalFrame {

	private JPanel jContentPane = null;
	
	private PathIsoDisplay pathIsoDisplay = null;
	
	private PathHolder pathHolder;
	
	private JCheckBox xylinesCheckBox = null;
	
	public IsoViewInternalFrame() {
		// Creates a new PathHolder of its own when no holder is passed in.
		this(new PathHolder());
	}
	
	public IsoViewInternalFrame(PathHolder holder) {
		pathHolder = holder;
		initialize();
		// At this point the content pane may not be laid out yet, so its width can still be 0. The
		// resize and show listeners correct the size later.
		refresh();
	}
	
	public void refresh() {
		// The display size is 60% of the content pane width, truncated to an int; a 300 pixel wide
		// pane gives 180.
		getPathIsoDisplay().setIsoSize((int)(getJContentPane().getWidth() * 0.6));
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        this.setSize(374, 294);
        this.setVisible(true);
        this.setResizable(true);
        this.setContentPane(getJContentPane());
        this.addComponentListener(new ComponentListener() { 
        	public void componentHidden(ComponentEvent arg0) {
        		
        	}
        	public void componentMoved(ComponentEvent arg0) {
        		
        	}
        	public void componentResized(ComponentEvent arg0) {
        		refresh();
        	}
        	public void componentShown(ComponentEvent arg0) {
        		refresh();
        	}
        });
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once; initialize and refresh both call this getter and share the same panel.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getPathIsoDisplay(), BorderLayout.CENTER);
			jContentPane.add(getXylinesCheckBox(), BorderLayout.NORTH);
		}
		return jContentPane;
	}

	/**
	 * This method initializes pathIsoDisplay	
	 * 	
	 * @return pathCreator.view.components.PathIsoDisplay	
	 */
	private PathIsoDisplay getPathIsoDisplay() {
		if (pathIsoDisplay == null) {
			// Uses the holder given to the constructor, so the holder must be assigned before
			// initialize runs.
			pathIsoDisplay = new PathIsoDisplay(pathHolder);
		}
		return pathIsoDisplay;
	}

	/**
	 * This method initializes xylinesCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getXylinesCheckBox() {
		if (xylinesCheckBox == null) {
			xylinesCheckBox = new JCheckBox("show xy intersection lines if z > 0");
			xylinesCheckBox.setForeground(Color.GRAY);
			xylinesCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getPathIsoDisplay().showXYLines(xylinesCheckBox.isSelected());
				}
			});
			// setSelected does not fire an ActionEvent, so the box starts checked without
			// showXYLines being called here.
			xylinesCheckBox.setSelected(true);
		}
		return xylinesCheckBox;
	}

}
