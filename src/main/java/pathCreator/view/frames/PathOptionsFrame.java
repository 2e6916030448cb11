/*
 * Edits one Path's name, type, number, entry edge, exit edge and junction key through form fields
 * filled from the path. Nothing is written until OK, which copies every field into the path, calls
 * pathHolder.updateView and disposes of the frame. Cancel disposes without writing. For paths with
 * a version below 1.2 the junction controls are disabled, but OK still writes the junction field.
 */
package pathCreator.view.frames;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pathCreator.path.Path;
import pathCreator.path.PathHolder;

import util.IconLoader;

/**
 * A dialog frame that allows you to configure the path name, type, number, edges and junction key.
 */
public class PathOptionsFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JLabel nameLabel = null;

	private JLabel typeLabel = null;

	private JLabel numberLabel = null;

	private JLabel enterLabel = null;

	private JLabel exitLabel = null;

	private JLabel juncLabel = null;

	private JTextField nameField = null;

	private JTextField numberField = null;

	private JTextField juncField = null;

	private JComboBox typeComboBox = null;

	private JComboBox enterComboBox = null;

	private JComboBox exitComboBox = null;

	private JButton okButton = null;

	private JButton cancelButton = null;
	
	private Path path;
	private PathHolder pathHolder;
	private IconLoader icons;
	
	public PathOptionsFrame(Path path, PathHolder pathHolder) {
		this.path=path;
		this.pathHolder=pathHolder;
		icons=new IconLoader(this);
		
		initialize();
		// Runs after initialize because the junction controls only exist from then on; a path of
		// version 1.1, for example, gets them greyed out.
		if (path.version<1.2){
			juncLabel.setEnabled(false);
			juncField.setEnabled(false);
		}
		setLocationRelativeTo(null);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        this.setSize(310, 250);
        this.setContentPane(getJContentPane());
        this.setTitle("Path Editor");
        this.setIconImage(icons.getImageFromIcon("icons/wrench.png"));
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// Labels are created in a different order than they are shown; with the null layout
			// only their bounds set the top-to-bottom order: name, type, entering, exiting,
			// number, junction.
			juncLabel = new JLabel();
			juncLabel.setBounds(new Rectangle(40, 140, 81, 21));
			juncLabel.setText("junction key");
			exitLabel = new JLabel();
			exitLabel.setBounds(new Rectangle(40, 100, 81, 21));
			exitLabel.setText("exiting edge");
			enterLabel = new JLabel();
			enterLabel.setBounds(new Rectangle(40, 80, 81, 21));
			enterLabel.setText("entering edge");
			numberLabel = new JLabel();
			numberLabel.setBounds(new Rectangle(40, 120, 81, 21));
			numberLabel.setText("number");
			typeLabel = new JLabel();
			typeLabel.setBounds(new Rectangle(40, 60, 81, 21));
			typeLabel.setText("type");
			nameLabel = new JLabel();
			nameLabel.setBounds(new Rectangle(40, 20, 81, 21));
			nameLabel.setText("name");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(nameLabel, null);
			jContentPane.add(typeLabel, null);
			jContentPane.add(numberLabel, null);
			jContentPane.add(enterLabel, null);
			jContentPane.add(exitLabel, null);
			jContentPane.add(juncLabel, null);
			jContentPane.add(getNameField(), null);
			jContentPane.add(getNumberField(), null);
			jContentPane.add(getJuncField(), null);
			jContentPane.add(getTypeComboBox(), null);
			jContentPane.add(getEnterComboBox(), null);
			jContentPane.add(getExitComboBox(), null);
			jContentPane.add(getOkButton(), null);
			jContentPane.add(getCancelButton(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes nameField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getNameField() {
		if (nameField == null) {
			nameField = new JTextField();
			nameField.setBounds(new Rectangle(140, 20, 121, 21));
			nameField.setText(path.pathName);
		}
		return nameField;
	}

	/**
	 * This method initializes numberField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getNumberField() {
		if (numberField == null) {
			numberField = new JTextField();
			numberField.setBounds(new Rectangle(140, 120, 121, 21));
			// Concatenating with an empty string turns the int into its decimal text, which OK
			// later parses back.
			numberField.setText(path.pathn+"");
			numberField.setToolTipText("Warning: this number is not automatically managed, you must do so yourself!");
		}
		return numberField;
	}

	/**
	 * This method initializes juncField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJuncField() {
		if (juncField == null) {
			juncField = new JTextField();
			juncField.setBounds(new Rectangle(140, 140, 121, 21));
			juncField.setText(path.junc+"");
			juncField.setToolTipText("Note: junction key is only relevant for paths version 1.2");
		}
		return juncField;
	}

	/**
	 * This method initializes typeComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getTypeComboBox() {
		if (typeComboBox == null) {
			// setSelectedIndex requires path.type to be a valid index into Path.types, otherwise
			// JComboBox throws IllegalArgumentException.
			typeComboBox = new JComboBox<String>(Path.types);
			typeComboBox.setBounds(new Rectangle(140, 60, 121, 21));
			typeComboBox.setSelectedIndex(path.type);
			typeComboBox.addItemListener(new ItemListener() {
				// ItemEvent does not carry the previous index, so it is kept here.
				private int oldIndex=path.type;
				
				public void itemStateChanged(ItemEvent e) {
					// A change fires DESELECTED and then SELECTED, and both see the new index. The
					// first event rewrites the name and the second replaces new with new, which
					// changes nothing. If the old entry's text is A and the new B, a name A3
					// becomes B3, and replaceAll treats A as a regex. When the old index is 0 the
					// name is left unchanged.
					if (oldIndex>0){
						String pathName=getNameField().getText().replaceAll(Path.types[oldIndex], Path.types[typeComboBox.getSelectedIndex()]);
						getNameField().setText(pathName);
					}
					oldIndex=typeComboBox.getSelectedIndex();
				}
			});
		}
		return typeComboBox;
	}

	/**
	 * This method initializes enterComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getEnterComboBox() {
		if (enterComboBox == null) {
			enterComboBox = new JComboBox<String>(Path.edges);
			enterComboBox.setBounds(new Rectangle(140, 80, 121, 21));
			// path.enter and path.exit must be valid indices into Path.edges for these selections
			// to succeed.
			enterComboBox.setSelectedIndex(path.enter);
		}
		return enterComboBox;
	}

	/**
	 * This method initializes exitComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getExitComboBox() {
		if (exitComboBox == null) {
			exitComboBox = new JComboBox<String>(Path.edges);
			exitComboBox.setBounds(new Rectangle(140, 100, 121, 21));
			exitComboBox.setSelectedIndex(path.exit);
		}
		return exitComboBox;
	}

	/**
	 * This method initializes okButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getOkButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setBounds(new Rectangle(60, 180, 91, 26));
			okButton.setText("OK");
			okButton.setIcon(icons.getIcon("icons/accept.png"));
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The number fields are read first. If either isn't an integer, parseInt throws
					// NumberFormatException before any field is written, and the frame stays open.
					int pathn=Integer.parseInt(numberField.getText());
					int junc=Integer.parseInt(juncField.getText());
					// Only after both parses succeed are the fields copied into the path.
					path.pathName=nameField.getText();
					path.type=typeComboBox.getSelectedIndex();
					path.pathn=pathn;
					path.enter=enterComboBox.getSelectedIndex();
					path.exit=exitComboBox.getSelectedIndex();
					path.junc=junc;
					// Runs after every field is written so the displays show the new values
					// together.
					pathHolder.updateView();
					dispose();
				}
			});
		}
		return okButton;
	}

	/**
	 * This method initializes cancelButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setBounds(new Rectangle(160, 180, 91, 26));
			cancelButton.setText("Cancel");
			cancelButton.setIcon(icons.getIcon("icons/cross.png"));
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closes without touching the path, since the fields are only copied in the OK
					// handler.
					dispose();
				}
			});
		}
		return cancelButton;
	}

}
