/*
 * Builds a Swing window with fixed pixel positions that shows one PathHolder three ways: as
 * editable text in a scroll pane, as a rectangular grid and as an isometric view, with a side
 * panel of edit controls. Each widget is made lazily by a getter that creates it on the first call
 * and returns the same instance afterwards. getJContentPane drives the build by calling those
 * getters. The radio buttons set the holder's edit mode, and each action button changes the
 * holder's active path and then calls updateView so the views redraw.
 */
package pathCreator.view.frames;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;

import pathCreator.path.Path;
import pathCreator.path.PathEditMode;
import pathCreator.path.PathHolder;
import pathCreator.view.components.ActiveSelectorComboBox;
import pathCreator.view.components.OptionsMenu;
import pathCreator.view.components.PathIsoDisplay;
import pathCreator.view.components.PathRectDisplay;
import pathCreator.view.components.PathTextDisplay;

import util.DefaultLookAndFeel;
import util.IconLoader;

/**
 * This is the older path editor frame that allows you to either edit the text of the path or click/drag on a grid representation
 * See also PathViewerFrame
 */
public class OldPathViewerFrame extends JFrame {
	
	static {
		// Runs once when the class loads, before any instance or component of this class exists.
		DefaultLookAndFeel.set();
	}

	private static final long serialVersionUID = 2L;

	private JPanel jContentPane = null;

	private PathRectDisplay pathRectDisplay = null;

	private JMenuBar jJMenuBar = null;

	private PathTextDisplay pathTextDisplay = null;

	private JScrollPane jScrollPane = null;

	private JLabel jLabel0 = null;

	private JLabel jLabel1 = null;

	private JLabel jLabel2 = null;

	private JLabel jLabel3 = null;

	private JPanel pathIsoView = null;
	
	private JButton update = null;
	
	private JComboBox pathSelectorComboBox = null;
	
	private JLabel activeLabel = null;
	
	private JRadioButton addRadioButton = null;

	private JRadioButton dragRadioButton = null;

	private JRadioButton deleteRadioButton = null;

	private JPanel pathEditPanel = null;

	private JPanel editModePanel = null;

	private JButton copyButton = null;

	private JButton reverseButton = null;

	private JButton mirrorXButton = null;

	private JButton mirrorYButton = null;

	private JButton flipXYButton = null;
	
	/**
	 * The model that every display, the menu and every listener here share; it is set once in the
	 * constructor.
	 */
	public PathHolder pathHolder;

	private IconLoader icons;



	public OldPathViewerFrame() {
		this(new PathHolder());
	}
	
	/**
	 * pathHolder and icons must be assigned before initialize(), because the getters pass
	 * pathHolder to each display and fetch icons from icons.
	 */
	public OldPathViewerFrame(PathHolder pathHolder) {
		super();
		this.pathHolder = pathHolder;
		icons=new IconLoader(this);
		this.setTitle("Path Editor");
		this.setIconImage(icons.getImageFromIcon("icons/arrow_switch.png"));
		
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        this.setLayout(null);
        this.setSize(861, 709);
        // The content pane is built before the menu bar because getJJMenuBar hands the
        // pathTextDisplay field to OptionsMenu, and that field is only filled while the scroll
        // pane is being built; in the reverse order the menu would receive null.
        this.setContentPane(getJContentPane());
        this.setJMenuBar(getJJMenuBar());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// The whole tree is built only on the first call; later calls return the same panel.
		if (jContentPane == null) {
			// activeLabel is created here but added inside getPathEditPanel, so it has to exist
			// before that getter runs further down; adding a null component would throw.
			activeLabel = new JLabel();
			activeLabel.setText("select active:");
			activeLabel.setBounds(new Rectangle(10, 10, 141, 21));
			// The four number labels sit just outside the grid display, which spans x 420 to 631
			// and y 30 to 241: label 0 at x 394 on the left, 1 at y 6 above, 2 at x 638 on the
			// right and 3 at y 243 below.
			jLabel3 = new JLabel();
			jLabel3.setBounds(new Rectangle(517, 243, 16, 16));
			jLabel3.setText("3");
			jLabel2 = new JLabel();
			jLabel2.setBounds(new Rectangle(638, 126, 10, 16));
			jLabel2.setText("2");
			jLabel1 = new JLabel();
			jLabel1.setBounds(new Rectangle(512, 6, 10, 16));
			jLabel1.setText("1");
			jLabel0 = new JLabel();
			jLabel0.setBounds(new Rectangle(394, 123, 16, 16));
			jLabel0.setText("0");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(getPathRectDisplay(), null);
			jContentPane.add(getJScrollPane(), null);
			jContentPane.add(jLabel0, null);
			jContentPane.add(jLabel1, null);
			jContentPane.add(jLabel2, null);
			jContentPane.add(jLabel3, null);
			jContentPane.add(getPathIsoView(), null);
			jContentPane.add(getUpdate(), null);
			jContentPane.add(getPathEditPanel(), null);
			
			// Grouping makes the three mode buttons exclusive; the getters return the instances
			// already placed in the edit panel, so no duplicates are made.
			ButtonGroup pathEditMode = new ButtonGroup();
			pathEditMode.add(getAddRadioButton());
			pathEditMode.add(getDragRadioButton());
			pathEditMode.add(getDeleteRadioButton());

			
			// doClick, unlike setSelected, also runs the button's listener, so the holder's edit
			// mode is set to ADD along with the visual selection.
			getAddRadioButton().doClick(); //selects "Add" mode by default
			
		}
		return jContentPane;
	}

	/**
	 * This method initializes pathRectDisplay	
	 * 	
	 * @return pathCreator.view.components.PathRectDisplay	
	 */
	public PathRectDisplay getPathRectDisplay() {
		if (pathRectDisplay == null) {
			pathRectDisplay = new PathRectDisplay(pathHolder);
			pathRectDisplay.setLayout(null);
			pathRectDisplay.setBounds(new Rectangle(420, 30, 211, 211));
		}
		return pathRectDisplay;
	}

	/**
	 * This method initializes jJMenuBar	
	 * 	
	 * @return javax.swing.JMenuBar	
	 */
	private JMenuBar getJJMenuBar() {
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			// Reads the field, not getPathTextDisplay(), so it depends on the content pane already
			// existing; initialize keeps that order.
			jJMenuBar.add(new OptionsMenu(pathHolder, pathTextDisplay));
		}
		return jJMenuBar;
	}

	/**
	 * This method initializes pathTextDisplay	
	 * 	
	 * @return pathCreator.view.components.PathTextDisplay	
	 */
	
	private PathTextDisplay getPathTextDisplay() {
		if (pathTextDisplay == null) {
			pathTextDisplay = new PathTextDisplay(pathHolder);
		}
		return pathTextDisplay;
	}
	
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds(new Rectangle(20, 7, 331, 607));
			jScrollPane.setViewportView(getPathTextDisplay());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes pathIsoView	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPathIsoView() {
		if (pathIsoView == null) {
			// The isometric display is stored in a JPanel-typed field, and only JPanel behaviour
			// is used on it here.
			pathIsoView = new PathIsoDisplay(pathHolder);
			pathIsoView.setBounds(new Rectangle(400, 330, 434, 325));
		}
		return pathIsoView;
	}

	/**
	 * This method initializes update	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getUpdate() {
		if (update == null) {
			update = new JButton();
			update.setBounds(new Rectangle(30, 622, 311, 25));
			update.setText("update");
			update.setIcon(icons.getIcon("icons/table_go.png"));
			update.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Reads the field, not getPathTextDisplay(), so it depends on the content pane
					// having been built first; the constructor always does this.
					pathTextDisplay.parse();
				}
			});
		}
		return update;
	}
	
	/**
	 * This method initializes pathSelectorComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getPathSelectorComboBox() {
		// The combo box is bound to the holder, and its bounds are relative to pathEditPanel,
		// which contains it.
		if (pathSelectorComboBox == null) {
			pathSelectorComboBox = new ActiveSelectorComboBox(pathHolder);
			pathSelectorComboBox.setBounds(new Rectangle(10, 30, 141, 21));
		}
		return pathSelectorComboBox;
	}

	/**
	 * This method initializes addRadioButton	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getAddRadioButton() {
		if (addRadioButton == null) {
			addRadioButton = new JRadioButton();
			addRadioButton.setText(PathEditMode.ADD.toString());
			addRadioButton.setBounds(new Rectangle(20, 70, 115, 23));
			// Each mode button only forwards its mode to the holder; the other two buttons follow
			// the same pattern.
			addRadioButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					pathHolder.setPathEditMode(PathEditMode.ADD);
				}
			});
		}
		return addRadioButton;
	}

	/**
	 * This method initializes dragRadioButton	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getDragRadioButton() {
		if (dragRadioButton == null) {
			dragRadioButton = new JRadioButton();
			dragRadioButton.setText(PathEditMode.DRAG.toString());
			dragRadioButton.setBounds(new Rectangle(20, 90, 113, 23));
			dragRadioButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					pathHolder.setPathEditMode(PathEditMode.DRAG);
				}
			});
		}
		return dragRadioButton;
	}

	/**
	 * This method initializes deleteRadioButton	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getDeleteRadioButton() {
		if (deleteRadioButton == null) {
			deleteRadioButton = new JRadioButton();
			deleteRadioButton.setText(PathEditMode.DELETE.toString());
			deleteRadioButton.setBounds(new Rectangle(20, 110, 116, 23));
			deleteRadioButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					pathHolder.setPathEditMode(PathEditMode.DELETE);
				}
			});


		}
		return deleteRadioButton;
	}

	/**
	 * This method initializes pathEditPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPathEditPanel() {
		// With a null layout the child bounds are relative to this panel at 675,15. Components
		// added earlier are drawn above later ones, so adding the radio buttons before the
		// bordered editModePanel keeps them on top of it.
		if (pathEditPanel == null) {
			pathEditPanel = new JPanel();
			pathEditPanel.setLayout(null);
			pathEditPanel.setBounds(new Rectangle(675, 15, 166, 271));
			pathEditPanel.setBorder(new LineBorder(Color.BLACK));
			pathEditPanel.add(getPathSelectorComboBox(), null);
			pathEditPanel.add(activeLabel, null);
			pathEditPanel.add(getAddRadioButton(), null);
			pathEditPanel.add(getDragRadioButton(), null);
			pathEditPanel.add(getDeleteRadioButton(), null);
			pathEditPanel.add(getEditModePanel(), null);
			pathEditPanel.add(getCopyButton(), null);
			pathEditPanel.add(getReverseButton(), null);
			pathEditPanel.add(getMirrorXButton(), null);
			pathEditPanel.add(getMirrorYButton(), null);
			pathEditPanel.add(getFlipXYButton(), null);
		}
		return pathEditPanel;
	}

	/**
	 * This method initializes editModePanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getEditModePanel() {
		// It has no children; its light grey border frames the radio buttons, which lie inside its
		// area (x 10 to 151, y 60 to 141).
		if (editModePanel == null) {
			editModePanel = new JPanel();
			editModePanel.setLayout(new GridBagLayout());
			editModePanel.setBounds(new Rectangle(10, 60, 141, 81));
			editModePanel.setBorder(new LineBorder(Color.LIGHT_GRAY));
		}
		return editModePanel;
	}

	/**
	 * This method initializes copyButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCopyButton() {
		if (copyButton == null) {
			copyButton = new JButton();
			copyButton.setBounds(new Rectangle(20, 160, 121, 21));
			copyButton.setText("copy");
			copyButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					// The selected item is cast to Path, and the copy that copyTo returns becomes
					// the new selection before the views are refreshed.
					pathHolder.setSelectedItem(((Path)pathHolder.getSelectedItem()).copyTo(pathHolder));
					pathHolder.updateView();
				}
			});
		}
		return copyButton;
	}

	/**
	 * This method initializes reverseButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getReverseButton() {
		if (reverseButton == null) {
			reverseButton = new JButton();
			reverseButton.setBounds(new Rectangle(20, 180, 121, 21));
			reverseButton.setText("reverse");
			reverseButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Reverses the path at the holder's active index in place. updateView comes
					// after it so every display redraws the changed path.
					pathHolder.get(pathHolder.active).reverse();
					pathHolder.updateView();
				}
			});			
		}
		return reverseButton;
	}

	/**
	 * This method initializes mirrorXButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getMirrorXButton() {
		if (mirrorXButton == null) {
			mirrorXButton = new JButton();
			mirrorXButton.setBounds(new Rectangle(20, 200, 121, 21));
			mirrorXButton.setText("mirror X");
			mirrorXButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Same pattern as reverse: the active path is changed in place and then the
					// views are refreshed.
					pathHolder.get(pathHolder.active).mirrorX();
					pathHolder.updateView();
				}
			});
		}
		return mirrorXButton;
	}

	/**
	 * This method initializes mirrorYButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getMirrorYButton() {
		if (mirrorYButton == null) {
			mirrorYButton = new JButton();
			mirrorYButton.setBounds(new Rectangle(20, 220, 121, 21));
			mirrorYButton.setText("mirror Y");
			mirrorYButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Mirrors the active path in place, then refreshes the views.
					pathHolder.get(pathHolder.active).mirrorY();
					pathHolder.updateView();
				}
			});
		}
		return mirrorYButton;
	}

	/**
	 * This method initializes flipXYButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getFlipXYButton() {
		if (flipXYButton == null) {
			flipXYButton = new JButton();
			flipXYButton.setText("flip XY");
			flipXYButton.setBounds(new Rectangle(20, 240, 121, 21));
			flipXYButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Flips the active path in place, then refreshes the views.
					pathHolder.get(pathHolder.active).flipXY();
					pathHolder.updateView();
				}
			});
		}
		return flipXYButton;
	}

	/**
	 * Standalone start; with EXIT_ON_CLOSE, closing this window ends the JVM.
	 */
	public static void main(String[] args) {
		JFrame f = new OldPathViewerFrame();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setVisible(true);
	}
}
