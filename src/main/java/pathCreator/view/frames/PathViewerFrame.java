/*
 * Builds the main window of a path editor: a desktop pane holding three internal views (text, top
 * and iso) that share one PathHolder, a menu bar, and a toolbar whose buttons change the holder's
 * paths and edit mode. Each component is built lazily by a getter that creates and wires it on the
 * first call and returns the same instance afterwards. Window, view and toolbar bounds and the
 * toolbar's docking side are saved in java.util.prefs user preferences, read when a component is
 * built and written as it is moved or resized. getJToolBar must assign jToolBar before building
 * its panels, because each panel takes its BoxLayout axis from the toolbar's orientation.
 */
package pathCreator.view.frames;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.prefs.Preferences;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import pathCreator.path.Path;
import pathCreator.path.PathEditMode;
import pathCreator.path.PathHolder;
import pathCreator.view.components.ActivePathMenu;
import pathCreator.view.components.IsoViewInternalFrame;
import pathCreator.view.components.OptionsMenu;
import pathCreator.view.components.RectViewInternalFrame;
import pathCreator.view.components.TextViewInternalFrame;

import util.DefaultLookAndFeel;
import util.IconLoader;

/**
 * Top-level frame; the only external state it keeps is pathHolder, which every view, menu and
 * button reads or mutates.
 */
public class PathViewerFrame extends javax.swing.JFrame {
	private static final long serialVersionUID = 2L;
	private JDesktopPane jDesktopPane = null;

	private JPanel jContentPane = null;

	private JMenuBar jJMenuBar = null;

	private JRadioButton addRadioButton = null;

	private JRadioButton dragRadioButton = null;

	private JRadioButton deleteRadioButton = null;

	private JPanel editModePanel = null;

	private JButton copyButton = null;

	private JButton reverseButton = null;

	private JButton mirrorXButton = null;

	private JButton mirrorYButton = null;

	private JButton flipXYButton = null;

	private JButton newPathButton = null;

	private JButton deletePathButton = null;

	private JLabel selectPathButton = null;

	/**
	 * Shared model: the views, menus and toolbar actions all receive or reference this same
	 * holder, so a change made through one is seen by the others once the holder notifies them.
	 */
	public PathHolder pathHolder;

	/**
	 * Loads the frame icon and every button and view icon; it must exist before initialize runs,
	 * since the lazy getters call it.
	 */
	private IconLoader icons;

	private TextViewInternalFrame textViewInternalFrame = null;

	private RectViewInternalFrame rectViewInternalFrame = null;

	private JToolBar jToolBar = null;

	private IsoViewInternalFrame isoViewInternalFrame = null;

	private JPanel simpleToolsPanel = null;

	private JPanel toolsPanel = null;

	/**
	 * Starts the editor on a freshly constructed PathHolder.
	 */
	public PathViewerFrame() {
		this(new PathHolder());
	}

	/**
	 * pathHolder and icons are assigned before initialize, because the getters it triggers read
	 * both fields.
	 */
	public PathViewerFrame(PathHolder pathHolder) {
		super();

		this.pathHolder = pathHolder;

		this.icons = new IconLoader(this);
		this.setTitle("Path Editor");
		this.setIconImage(this.icons.getImageFromIcon("icons/arrow_switch.png"));
		initialize();
	}

	/**
	 * Fallback window bounds; getPreferredBounds overwrites this Rectangle in place with any
	 * stored values.
	 */
	private Rectangle preferredWindowBounds = new Rectangle(0, 0, 955, 709);

	/**
	 * Kept so the toolbar's mouse listener can ask which BorderLayout side the toolbar is docked
	 * on.
	 */
	BorderLayout jContentPaneLayout;

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setLayout(null);
		// Restores the window from the "Path Editor" preference node, falling back to 955x709 at
		// the origin.
		super.setBounds(this.getPreferredBounds("Path Editor",
				this.preferredWindowBounds));
		this.setContentPane(this.getJContentPane());
		this.setJMenuBar(this.getJJMenuBar());
		// Saves the window bounds on every move and resize; storePreferredBounds ignores these
		// while the frame is still hidden.
		this.addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentResized(java.awt.event.ComponentEvent event) {
				PathViewerFrame.this.storePreferredBounds("Path Editor",
						PathViewerFrame.this.getBounds());
			}

			public void componentMoved(java.awt.event.ComponentEvent event) {
				PathViewerFrame.this.storePreferredBounds("Path Editor",
						PathViewerFrame.this.getBounds());
			}

			// Refreshes the iso view when this frame itself is shown, the source check filtering
			// out events from other components.
			public void componentShown(ComponentEvent event) {
				if (event.getSource().equals(PathViewerFrame.this)) {
					PathViewerFrame.this.getIsoViewInternalFrame().refresh();
				}
			}
		});
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (this.jContentPane == null) {
			this.jContentPane = new JPanel();
			this.jContentPaneLayout = new BorderLayout();
			this.jContentPane.setLayout(this.jContentPaneLayout);
			this.jContentPane.add(this.getJDesktopPane(), BorderLayout.CENTER);
			// Docking side comes from preferences, defaulting to "East"; the stored string "null"
			// leaves the toolbar out entirely, and any other value is used as the BorderLayout
			// constraint.
			String constraint = getToolbarConstraint();
			if (!constraint.equals("null")) {
				// The constraint also decides the toolbar's orientation, so it is passed to the
				// builder.
				this.jContentPane.add(this.getJToolBar(constraint), constraint);
			}
		}
		return this.jContentPane;
	}

	/**
	 * This method initializes jDesktopPane
	 * 
	 * @return javax.swing.JDesktopPane
	 */
	private JDesktopPane getJDesktopPane() {
		if (this.jDesktopPane == null) {
			this.jDesktopPane = new JDesktopPane();
			// Null layout: each internal frame keeps the bounds it was given and those the desktop
			// manager sets.
			this.jDesktopPane.setLayout(null);
			this.jDesktopPane.add(this.getTextViewInternalFrame(), null);
			this.jDesktopPane.add(this.getRectViewInternalFrame(), null);
			this.jDesktopPane.add(this.getIsoViewInternalFrame(), null);
			// Groups the three edit-mode radio buttons so only one is selected; they are created
			// here, before the toolbar places them in its panel.
			ButtonGroup pathEditMode = new ButtonGroup();
			pathEditMode.add(this.getAddRadioButton());
			pathEditMode.add(this.getDragRadioButton());
			pathEditMode.add(this.getDeleteRadioButton());
			// doClick selects ADD and fires its listener, so the holder starts in ADD mode.
			this.getAddRadioButton().doClick();
			this.jDesktopPane
					.setDesktopManager(new javax.swing.DefaultDesktopManager() {
						// Live dragging of an opaque frame would otherwise take Swing's faster path,
						// which never calls setBoundsForFrame.
						public void dragFrame(javax.swing.JComponent f, int x, int y) {
							setBoundsForFrame(f, x, y, f.getWidth(), f.getHeight());
						}

						// Clamps a frame inside the desktop before applying bounds. Example:
						// desktop 800 wide, frame 300 wide, x = 600 gives 600 + 300 > 800, so x
						// becomes 500. The left clamp runs first, so a 900-wide frame ends at x =
						// -100, aligned to the right edge.
						public void setBoundsForFrame(javax.swing.JComponent f,
								int x, int y, int w, int h) {
							x = x < 0 ? 0 : x;
							y = y < 0 ? 0 : y;
							x = (x + w) > PathViewerFrame.this.jDesktopPane.getWidth() ? PathViewerFrame.this.jDesktopPane.getWidth()
									- w
									: x;
							y = (y + h) > PathViewerFrame.this.jDesktopPane
									.getHeight() ? PathViewerFrame.this.jDesktopPane
									.getHeight()
									- h
									: y;

							super.setBoundsForFrame(f, x, y, w, h);
							// Stores the applied bounds under the frame's title, the same key
							// getPreferredBounds reads when the frame is built.
							if (f instanceof javax.swing.JInternalFrame) {
								PathViewerFrame.this
										.storePreferredBounds(
												((javax.swing.JInternalFrame) f)
														.getTitle(),
												f.getBounds());
							}
						}
					});
		}
		return this.jDesktopPane;
	}

	/**
	 * This method initializes jJMenuBar
	 * 
	 * @return javax.swing.JMenuBar
	 */
	private JMenuBar getJJMenuBar() {
		// The options menu receives the text view's display, so the text view is built here if the
		// desktop pane has not already built it.
		if (this.jJMenuBar == null) {
			this.jJMenuBar = new javax.swing.JMenuBar();
			this.jJMenuBar.add(new OptionsMenu(this.pathHolder, this
					.getTextViewInternalFrame().getPathTextDisplay()));
			this.jJMenuBar.add(this.getActivePathMenu());
		}
		return this.jJMenuBar;
	}

	private JMenu activePathMenu = null;

	/**
	 * Built once and reused; the select label's popup creates its own separate ActivePathMenu.
	 */
	private JMenu getActivePathMenu() {
		if (this.activePathMenu == null) {
			this.activePathMenu = new ActivePathMenu(this.pathHolder);
		}
		return this.activePathMenu;
	}

	/**
	 * This method initializes addRadioButton
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getAddRadioButton() {
		// The button's label is the enum's text, and clicking it switches the holder to ADD mode.
		if (this.addRadioButton == null) {
			this.addRadioButton = new JRadioButton();
			this.addRadioButton.setText(PathEditMode.ADD.toString());
			this.addRadioButton
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {
							PathViewerFrame.this.pathHolder
									.setPathEditMode(PathEditMode.ADD);
						}
					});
		}
		return this.addRadioButton;
	}

	/**
	 * This method initializes dragRadioButton
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getDragRadioButton() {
		// Same pattern as the ADD button, switching the holder to DRAG mode.
		if (this.dragRadioButton == null) {
			this.dragRadioButton = new JRadioButton();
			this.dragRadioButton.setText(PathEditMode.DRAG.toString());
			this.dragRadioButton
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {
							PathViewerFrame.this.pathHolder
									.setPathEditMode(PathEditMode.DRAG);
						}
					});
		}
		return this.dragRadioButton;
	}

	/**
	 * This method initializes deleteRadioButton
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getDeleteRadioButton() {
		// Same pattern as the ADD button, switching the holder to DELETE mode.
		if (this.deleteRadioButton == null) {
			this.deleteRadioButton = new JRadioButton();
			this.deleteRadioButton.setText(PathEditMode.DELETE.toString());
			this.deleteRadioButton
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {
							PathViewerFrame.this.pathHolder
									.setPathEditMode(PathEditMode.DELETE);
						}
					});
		}
		return this.deleteRadioButton;
	}

	/**
	 * This method initializes editModePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getEditModePanel() {
		// BoxLayout axis is taken from jToolBar, which must already be set.
		// SwingConstants.HORIZONTAL (0) and VERTICAL (1) share their values with BoxLayout.X_AXIS
		// and Y_AXIS, so a vertical toolbar stacks the buttons. The nested getEditModePanel call
		// returns the panel just assigned.
		if (this.editModePanel == null) {
			this.editModePanel = new JPanel();
			this.editModePanel.setLayout(new javax.swing.BoxLayout(this
					.getEditModePanel(), this.jToolBar.getOrientation()));
			this.editModePanel.setBorder(new javax.swing.border.TitledBorder(
					"edit mode"));
			this.editModePanel.add(this.getAddRadioButton(), null);
			this.editModePanel.add(this.getDeleteRadioButton(), null);
			this.editModePanel.add(this.getDragRadioButton(), null);
			// Caps the panel size so the toolbar's layout does not stretch it across the free
			// space.
			this.editModePanel.setMaximumSize(new Dimension(100, 100));
		}
		return this.editModePanel;
	}

	/**
	 * This method initializes copyButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCopyButton() {
		if (this.copyButton == null) {
			this.copyButton = new JButton();
			this.copyButton.setText("Copy");
			this.copyButton.setIcon(this.icons
					.getIcon("icons/arrow_divide.png"));
			this.copyButton.setMaximumSize(new Dimension(100, 100));
			// Copies the selected path via copyTo on the holder, selects the result, then calls
			// updateView so the views redraw.
			this.copyButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					PathViewerFrame.this.pathHolder
							.setSelectedItem(((Path) PathViewerFrame.this.pathHolder
									.getSelectedItem())
									.copyTo(PathViewerFrame.this.pathHolder));
					PathViewerFrame.this.pathHolder.updateView();
				}
			});
		}
		return this.copyButton;
	}

	/**
	 * This method initializes reverseButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getReverseButton() {
		if (this.reverseButton == null) {
			this.reverseButton = new JButton();
			this.reverseButton.setText("Reverse");
			this.reverseButton.setIcon(this.icons.getIcon("icons/arrow_undo.png"));
			this.reverseButton.setMaximumSize(new Dimension(100, 100));
			// Reverses the path at index active in place; updateView follows because the path is
			// mutated directly, not through the holder.
			this.reverseButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					PathViewerFrame.this.pathHolder
							.get(PathViewerFrame.this.pathHolder.active)
							.reverse();
					PathViewerFrame.this.pathHolder.updateView();
				}
			});
		}
		return this.reverseButton;
	}

	/**
	 * This method initializes mirrorXButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getMirrorXButton() {
		if (this.mirrorXButton == null) {
			this.mirrorXButton = new JButton();
			this.mirrorXButton.setText("Mirror X");
			this.mirrorXButton.setIcon(this.icons.getIcon("icons/arrow_right.png"));
			this.mirrorXButton.setMaximumSize(new Dimension(100, 100));
			// Mirrors the active path with mirrorX, then asks the holder to update its views.
			this.mirrorXButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					PathViewerFrame.this.pathHolder
							.get(PathViewerFrame.this.pathHolder.active)
							.mirrorX();
					PathViewerFrame.this.pathHolder.updateView();
				}
			});
		}
		return this.mirrorXButton;
	}

	/**
	 * This method initializes mirrorYButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getMirrorYButton() {
		if (this.mirrorYButton == null) {
			this.mirrorYButton = new JButton();
			this.mirrorYButton.setText("Mirror Y");
			this.mirrorYButton.setIcon(this.icons.getIcon("icons/arrow_down.png"));
			this.mirrorYButton.setMaximumSize(new Dimension(100, 100));
			// Mirrors the active path with mirrorY, then asks the holder to update its views.
			this.mirrorYButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					PathViewerFrame.this.pathHolder
							.get(PathViewerFrame.this.pathHolder.active)
							.mirrorY();
					PathViewerFrame.this.pathHolder.updateView();
				}
			});
		}
		return this.mirrorYButton;
	}

	/**
	 * This method initializes flipXYButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getFlipXYButton() {
		if (this.flipXYButton == null) {
			this.flipXYButton = new JButton();
			this.flipXYButton.setText("Rotate");
			this.flipXYButton.setIcon(this.icons
					.getIcon("icons/shape_rotate_clockwise.png"));
			this.flipXYButton.setMaximumSize(new Dimension(100, 100));
			// The Rotate action is flipXY followed by mirrorY on the same active path; both steps,
			// in this order, make up one rotation.
			this.flipXYButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					PathViewerFrame.this.pathHolder
							.get(PathViewerFrame.this.pathHolder.active)
							.flipXY();
					PathViewerFrame.this.pathHolder
							.get(PathViewerFrame.this.pathHolder.active)
							.mirrorY();
					PathViewerFrame.this.pathHolder.updateView();
				}
			});
		}
		return this.flipXYButton;
	}

	/**
	 * This method initializes newPathButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getNewPathButton() {
		if (this.newPathButton == null) {
			this.newPathButton = new JButton();
			this.newPathButton.setText("Add");
			this.newPathButton.setIcon(this.icons.getIcon("icons/add.png"));
			this.newPathButton.setMaximumSize(new Dimension(100, 100));
			// Adds a new Path and selects the holder's lastElement; unlike the power tools this
			// relies on the holder's own notification and does not call updateView.
			this.newPathButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					PathViewerFrame.this.pathHolder.add(new Path());
					PathViewerFrame.this.pathHolder
							.setSelectedItem(PathViewerFrame.this.pathHolder
									.lastElement());
				}
			});
		}
		return this.newPathButton;
	}

	/**
	 * This method initializes deletePathButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getDeletePathButton() {
		if (this.deletePathButton == null) {
			this.deletePathButton = new JButton();
			this.deletePathButton.setText("Delete");
			this.deletePathButton.setIcon(this.icons.getIcon("icons/delete.png"));
			this.deletePathButton.setMaximumSize(new Dimension(100, 100));
			// Removes the path at index active, then selects the holder's lastElement.
			this.deletePathButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					PathViewerFrame.this.pathHolder.remove(PathViewerFrame.this.pathHolder
							.getElementAt(PathViewerFrame.this.pathHolder.active));
					PathViewerFrame.this.pathHolder
							.setSelectedItem(PathViewerFrame.this.pathHolder
									.lastElement());
				}
			});
		}
		return this.deletePathButton;
	}

	/**
	 * This method initializes selectPathButton
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getSelectPathButton() {
		// A label used as a button: it shows the selected path's text and a colour picked from
		// ActivePathMenu.COLORS by active modulo the palette length, so with a 4-entry palette
		// path index 5 uses COLORS[1].
		if (this.selectPathButton == null) {
			this.selectPathButton = new JLabel();
			this.selectPathButton.setText(this.pathHolder.getSelectedItem()
					.toString());
			this.selectPathButton
					.setForeground(ActivePathMenu.COLORS[this.pathHolder.active
							% ActivePathMenu.COLORS.length]);
			this.selectPathButton.setIcon(this.icons.getIcon("icons/bullet_go.png"));
			this.selectPathButton.setBorder(new javax.swing.border.TitledBorder(
					"select"));
			this.selectPathButton.setMaximumSize(new Dimension(100, 100));
			// Clicking opens this listener's own ActivePathMenu as a popup at the click point.
			this.selectPathButton.addMouseListener(new MouseAdapter() {
				private final ActivePathMenu menu = new ActivePathMenu(
						PathViewerFrame.this.pathHolder);

				public void mouseClicked(MouseEvent e) {
					menu.getPopupMenu().show(
							PathViewerFrame.this.selectPathButton, e.getX(),
							e.getY());
				}
			});

			// Only contentsChanged refreshes the label text and colour; additions and removals
			// alone leave it as it was.
			this.pathHolder.addListDataListener(new ListDataListener() {
				public void intervalAdded(ListDataEvent arg0) {
				}

				public void intervalRemoved(ListDataEvent arg0) {
				}

				public void contentsChanged(ListDataEvent arg0) {
					PathViewerFrame.this.selectPathButton
							.setText(PathViewerFrame.this.pathHolder
									.getSelectedItem().toString());
					PathViewerFrame.this.selectPathButton
							.setForeground(ActivePathMenu.COLORS[PathViewerFrame.this.pathHolder.active
									% ActivePathMenu.COLORS.length]);
				}
			});

		}
		return this.selectPathButton;
	}

	/**
	 * Fallback bounds for the text view, restored under that frame's own title.
	 */
	private Rectangle preferredTextViewBounds = new Rectangle(15, 15, 361, 616);

	/**
	 * This method initializes textViewInternalFrame
	 * 
	 * @return pathCreator.view.components.TextViewInternalFrame
	 */
	private TextViewInternalFrame getTextViewInternalFrame() {
		if (this.textViewInternalFrame == null) {
			this.textViewInternalFrame = new TextViewInternalFrame(
					this.pathHolder);
			this.textViewInternalFrame.setFrameIcon(this.icons
					.getIcon("icons/text_align_left.png"));
			this.textViewInternalFrame.setIconifiable(true);
			// The key is the title set by TextViewInternalFrame itself; the desktop manager saves
			// under the same title, so the two stay matched.
			this.textViewInternalFrame.setBounds(this.getPreferredBounds(
					this.textViewInternalFrame.getTitle(),
					this.preferredTextViewBounds));
		}
		return this.textViewInternalFrame;
	}

	private Rectangle preferredRectBounds = new Rectangle(390, 15, 256, 286);

	/**
	 * This method initializes rectViewInternalFrame
	 * 
	 * @return pathCreator.view.components.RectViewInternalFrame
	 */
	private RectViewInternalFrame getRectViewInternalFrame() {
		if (this.rectViewInternalFrame == null) {
			this.rectViewInternalFrame = new RectViewInternalFrame(
					this.pathHolder);
			this.rectViewInternalFrame.setIconifiable(true);
			// Title is set before the bounds lookup because the title is the preference key.
			this.rectViewInternalFrame.setTitle("Top View");
			this.rectViewInternalFrame.setFrameIcon(this.icons
					.getIcon("icons/chart_line.png"));
			this.rectViewInternalFrame.setBounds(this.getPreferredBounds(
					this.rectViewInternalFrame.getTitle(),
					this.preferredRectBounds));
		}
		return this.rectViewInternalFrame;
	}

	/**
	 * Fallback toolbar bounds, all zero when nothing has been stored.
	 */
	private Rectangle preferredToolbarBounds = new Rectangle(0, 0, 0, 0);

	/**
	 * This method initializes jToolBar
	 * 
	 * @return javax.swing.JToolBar
	 */
	private JToolBar getJToolBar(String constraint) {
		if (this.jToolBar == null) {
			this.jToolBar = new JToolBar("Tools");
			// East and West make a vertical toolbar, North and South a horizontal one; any other
			// value keeps JToolBar's default horizontal orientation.
			if (constraint.equals("East") || constraint.equals("West")) {
				this.jToolBar.setOrientation(SwingConstants.VERTICAL);
			} else if (constraint.equals("North") || constraint.equals("South")) {
				this.jToolBar.setOrientation(SwingConstants.HORIZONTAL);
			}

			this.jToolBar.setAlignmentY(Component.TOP_ALIGNMENT);
			this.jToolBar.setBounds(this.getPreferredBounds("toolbar",
					this.preferredToolbarBounds));
			this.jToolBar.setBorderPainted(true);
			// Panels are built after jToolBar is assigned, because each reads its orientation.
			this.jToolBar.add(this.getSelectPathPanel());
			this.jToolBar.add(this.getEditModePanel());
			this.jToolBar.add(this.getSimpleToolsPanel());
			this.jToolBar.add(this.getToolsPanel());
			// Glue takes up the remaining length so the panels stay packed at the start.
			this.jToolBar.add(Box.createGlue());
			// When the toolbar is dragged to another edge and its orientation changes, each
			// child's BoxLayout is rebuilt on the new axis; the cast needs every child to be a
			// JComponent, which the panels and the glue are.
			this.jToolBar.addPropertyChangeListener("orientation",
					new PropertyChangeListener() {
						public void propertyChange(PropertyChangeEvent arg0) {
							for (Component c : PathViewerFrame.this.jToolBar
									.getComponents()) {
								((JComponent) c)
										.setLayout(new BoxLayout(
												(JComponent) c,
												PathViewerFrame.this.jToolBar
														.getOrientation()));
							}
							// Hiding and reshowing makes Swing lay the toolbar out again with the
							// rebuilt layouts.
							PathViewerFrame.this.jToolBar.setVisible(false);
							PathViewerFrame.this.jToolBar.setVisible(true);
						}
					});
			// Saves the toolbar's bounds under the "toolbar" node whenever it is resized.
			this.jToolBar.addComponentListener(new ComponentAdapter() {
				public void componentResized(java.awt.event.ComponentEvent event) {
					PathViewerFrame.this.storePreferredBounds("toolbar",
							PathViewerFrame.this.jToolBar.getBounds());
				}
			});
			// After a drag, saves the docked side (such as "West") for the next start; a floating
			// toolbar is not in the content pane, so getConstraints returns null and nothing is
			// saved.
			this.jToolBar.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					Object s = PathViewerFrame.this.jContentPaneLayout
							.getConstraints(PathViewerFrame.this.jToolBar);
					if (s != null) {
						PathViewerFrame.this.storeToolbarConstraint(PathViewerFrame.this.jContentPaneLayout
								.getConstraints(PathViewerFrame.this.jToolBar)
								.toString());
					}
				}
			});
		}
		return this.jToolBar;
	}

	private Rectangle preferredIsoViewBounds = new Rectangle(395, 332, 403, 295);

	private JPanel selectPathPanel = null;

	static {
		DefaultLookAndFeel.set();
	}

	/**
	 * This method initializes isoViewInternalFrame
	 * 
	 * @return pathCreator.view.components.IsoViewInternalFrame
	 */
	private IsoViewInternalFrame getIsoViewInternalFrame() {
		if (this.isoViewInternalFrame == null) {
			this.isoViewInternalFrame = new IsoViewInternalFrame(this.pathHolder);
			this.isoViewInternalFrame.setIconifiable(true);
			// "Simcity View" is both the window title and the preference key for this frame's
			// bounds.
			this.isoViewInternalFrame.setTitle("Simcity View");
			this.isoViewInternalFrame.setBounds(this.getPreferredBounds(
					this.isoViewInternalFrame.getTitle(),
					this.preferredIsoViewBounds));
			// Icon is set after the bounds, as for the other views.
			this.isoViewInternalFrame.setFrameIcon(this.icons
					.getIcon("icons/world.png"));
		}
		return this.isoViewInternalFrame;
	}

	/**
	 * This method initializes simpleToolsPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSimpleToolsPanel() {
		if (this.simpleToolsPanel == null) {
			this.simpleToolsPanel = new JPanel();
			// Holds the Add and Delete path buttons, with the same axis rule as the edit-mode
			// panel.
			this.simpleToolsPanel.setLayout(new javax.swing.BoxLayout(this
					.getSimpleToolsPanel(),
					this.jToolBar.getOrientation()));
			this.simpleToolsPanel
					.setBorder(new javax.swing.border.TitledBorder("tools"));
			this.simpleToolsPanel.add(this.getNewPathButton(), null);
			this.simpleToolsPanel.add(this.getDeletePathButton(), null);
		}
		return this.simpleToolsPanel;
	}

	/**
	 * This method initializes toolsPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getToolsPanel() {
		if (this.toolsPanel == null) {
			this.toolsPanel = new JPanel();
			// Holds the copy and transform buttons, with the same axis rule as the edit-mode
			// panel.
			this.toolsPanel.setLayout(new javax.swing.BoxLayout(this
					.getToolsPanel(), this.jToolBar.getOrientation()));
			this.toolsPanel.setBorder(new javax.swing.border.TitledBorder(
					"power tools"));
			this.toolsPanel.add(this.getCopyButton(), null);
			this.toolsPanel.add(this.getReverseButton(), null);
			this.toolsPanel.add(this.getMirrorXButton(), null);
			this.toolsPanel.add(this.getMirrorYButton(), null);
			this.toolsPanel.add(this.getFlipXYButton(), null);
		}
		return this.toolsPanel;
	}

	/**
	 * This method initializes selectPathPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSelectPathPanel() {
		if (this.selectPathPanel == null) {
			this.selectPathPanel = new JPanel();
			// Wraps the select label so it follows the toolbar's axis like the other panels.
			this.selectPathPanel.setLayout(new javax.swing.BoxLayout(
					this.selectPathPanel, this.jToolBar.getOrientation()));
			this.selectPathPanel.add(this.getSelectPathButton(), null);
		}
		return this.selectPathPanel;
	}

	/**
	 * Starts the editor with a fresh holder; closing the window ends the program.
	 */
	public static void main(String[] args) {
		JFrame f = new PathViewerFrame();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setVisible(true);
	}

	/**
	 * Writes nothing while the window is hidden, so bounds set during construction cannot
	 * overwrite saved ones. Each item gets its own user node, for example "pathcreator/Top View",
	 * holding x, y, height and width.
	 */
	private void storePreferredBounds(String item, Rectangle b) {
		if (this.isVisible()) {
			String node = "pathcreator/" + item;
			Preferences.userRoot().node(node).putInt("x", b.x);
			Preferences.userRoot().node(node).putInt("y", b.y);
			Preferences.userRoot().node(node).putInt("height", b.height);
			Preferences.userRoot().node(node).putInt("width", b.width);
		}
	}

	/**
	 * Each key missing from the node keeps the field from def. The same Rectangle is changed in
	 * place and returned, so the preferred*Bounds fields end up holding the restored values.
	 */
	private Rectangle getPreferredBounds(String item, Rectangle def) {
		String node = "pathcreator/" + item;
		def.x = Preferences.userRoot().node(node).getInt("x", def.x);
		def.y = Preferences.userRoot().node(node).getInt("y", def.y);
		def.height = Preferences.userRoot().node(node).getInt("height",
				def.height);
		def.width = Preferences.userRoot().node(node).getInt("width", def.width);
		return def;
	}

	/**
	 * Stores the BorderLayout side under "orientation" in the toolbar node, beside the toolbar's
	 * saved bounds.
	 */
	private void storeToolbarConstraint(String constraint) {
		Preferences.userRoot().node("pathcreator/toolbar").put("orientation",
				constraint);
	}

	/**
	 * Returns the saved side, "East" if none; getJContentPane treats the string "null" as no
	 * toolbar.
	 */
	private String getToolbarConstraint() {
		return Preferences.userRoot().node("pathcreator/toolbar").get(
				"orientation", "East");
	}
}
