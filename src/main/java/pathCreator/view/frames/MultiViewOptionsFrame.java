/*
 * Collects a row count, a column count and a rect size for a multi-frame view, and hands them to
 * that view when the button is pressed. The three text fields start at 3, 3 and 150. The button
 * parses each one as an integer, calls the view's reset with them in that order, and then hides
 * this window rather than disposing it, so reopening it shows the last entered values. The view
 * and the self-reference are stored after initialize builds the components, and the button handler
 * reads them only at click time.
 */
package pathCreator.view.frames;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import util.IconLoader;

public class MultiViewOptionsFrame extends JFrame
{

    private static final long serialVersionUID = 1L;
    /**
     * Holds this frame so the anonymous button listener can hide it, because inside that listener
     * this refers to the listener.
     */
    private JFrame instance = null;
    private JPanel jContentPane = null;
    private JLabel xLabel = null;
    private JLabel yLabel = null;
    private JTextField xInputField = null;
    private JTextField yInputField = null;
    private JLabel sizeLabel = null;
    private JTextField sizeInputField = null;
    private JButton okButton = null;

    /**
     * Receives the reset call; it is stored after the components are built.
     */
    private PathMultiViewerFrame view;

    private JLabel warningLabel = null;

    private IconLoader icons;

    /**
     * Creates the options frame for the given multi view
     */
    public MultiViewOptionsFrame(PathMultiViewerFrame view)
    {
        super();
        initialize();
        this.view = view;
        instance = this;
    }

    /**
     * This method initializes this
     */
    private void initialize()
    {
        this.setSize(251, 194);
        // Created before the content pane because the ok button fetches its icon while it is being
        // built.
        this.icons = new IconLoader(this);
        this.setContentPane(getJContentPane());
        this.setTitle("MultiView Options");
        this.setIconImage(icons.getImageFromIcon("icons/table_gear.png"));
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane()
    {
        if (jContentPane == null)
        {
            warningLabel = new JLabel();
            warningLabel.setBounds(new Rectangle(20, 90, 211, 21));
            warningLabel.setText("warning: all current paths will be lost");
            sizeLabel = new JLabel();
            sizeLabel.setBounds(new Rectangle(40, 60, 81, 21));
            sizeLabel.setText("rect size :");
            yLabel = new JLabel();
            yLabel.setBounds(new Rectangle(40, 40, 81, 21));
            yLabel.setText("columns :");
            xLabel = new JLabel();
            xLabel.setBounds(new Rectangle(40, 20, 81, 21));
            // The x field is labelled rows and the y field columns, so the x value becomes reset's
            // first argument as the row count.
            xLabel.setText("rows :");
            jContentPane = new JPanel();
            // With a null layout each component is positioned only by its own bounds.
            jContentPane.setLayout(null);
            jContentPane.add(xLabel, null);
            jContentPane.add(yLabel, null);
            jContentPane.add(getXInputField(), null);
            jContentPane.add(getYInputField(), null);
            jContentPane.add(sizeLabel, null);
            jContentPane.add(getSizeTextField(), null);
            jContentPane.add(getOkButton(), null);
            jContentPane.add(warningLabel, null);
        }
        return jContentPane;
    }

    /**
     * This method initializes xInputField
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getXInputField()
    {
        if (xInputField == null)
        {
            xInputField = new JTextField();
            xInputField.setBounds(new Rectangle(120, 20, 81, 21));
            xInputField.setText("3");
        }
        return xInputField;
    }

    /**
     * This method initializes yInputField
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getYInputField()
    {
        if (yInputField == null)
        {
            yInputField = new JTextField();
            yInputField.setBounds(new Rectangle(120, 40, 81, 21));
            yInputField.setText("3");
        }
        return yInputField;
    }

    /**
     * This method initializes sizeInputField
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getSizeTextField()
    {
        if (sizeInputField == null)
        {
            sizeInputField = new JTextField();
            sizeInputField.setBounds(new Rectangle(120, 60, 81, 21));
            sizeInputField.setText("150");
        }
        return sizeInputField;
    }

    /**
     * This method initializes okButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getOkButton()
    {
        if (okButton == null)
        {
            okButton = new JButton();
            okButton.setBounds(new Rectangle(60, 120, 121, 26));
            okButton.setText("create grid");
            okButton.setIcon(icons.getIcon("icons/accept.png"));
            okButton
                    .addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            // Integer.parseInt throws NumberFormatException on empty or
                            // non-numeric text; in that case reset is not called and the window
                            // stays open.
                            int x = Integer.parseInt(xInputField.getText());
                            int y = Integer.parseInt(yInputField.getText());
                            int size = Integer.parseInt(sizeInputField
                                    .getText());
                            // For inputs 4, 2 and 100 this calls reset(4, 2, 100), meaning four
                            // rows, two columns and size 100.
                            view.reset(x, y, size);
                            // Hidden rather than disposed, so the same instance and its field
                            // values can be shown again.
                            instance.setVisible(false);

                        }
                    });
        }
        return okButton;
    }

}
