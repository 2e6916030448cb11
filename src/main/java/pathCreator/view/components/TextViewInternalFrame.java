/*
 * Shows a path holder as text in a scrollable internal frame, with an update button underneath.
 * The constructor stores the holder and creates the icon loader before initialize builds the
 * content pane, because the text display needs the holder and the button needs the icons. Pressing
 * update calls the text display's parse method.
 */
package pathCreator.view.components;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import pathCreator.path.PathHolder;

import util.IconLoader;

/**
 * The text area view of the path.
 * 
 */
public class TextViewInternalFrame extends JInternalFrame
{

    private JPanel jContentPane = null;
    private JScrollPane jScrollPane = null;
    private PathTextDisplay pathTextDisplay = null;

    private PathHolder pathHolder;
    private JButton update = null;
    /**
     * Loads button icons relative to this frame and must exist before getUpdate runs.
     */
    private IconLoader icons;

    public TextViewInternalFrame()
    {
        this(new PathHolder());
    }

    /**
     * Creates the view for the given path holder
     */
    public TextViewInternalFrame(PathHolder pathHolder)
    {
        super();
        this.pathHolder = pathHolder;

        this.setVisible(true);
        this.setResizable(true);
        this.setTitle("Text View");
        // Created before initialize because building the update button reads it.
        this.icons = new IconLoader(this);
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize()
    {
        this.setSize(300, 200);
        this.setContentPane(getJContentPane());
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
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            // Adding the scroll pane first creates pathTextDisplay, which the update listener
            // reads straight from the field.
            jContentPane.add(getJScrollPane(), java.awt.BorderLayout.CENTER);
            jContentPane.add(getUpdate(), java.awt.BorderLayout.SOUTH);
        }
        return jContentPane;
    }

    /**
     * This method initializes jScrollPane
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane()
    {
        if (jScrollPane == null)
        {
            jScrollPane = new JScrollPane();
            jScrollPane.setBounds(new Rectangle(5, 5, 324, 567));
            jScrollPane.setViewportView(getPathTextDisplay());
        }
        return jScrollPane;
    }

    /**
     * This method initializes pathTextDisplay
     * 
     * @return PathTextDisplay
     */
    public PathTextDisplay getPathTextDisplay()
    {
        // Created on the first call and reused afterwards; the method is public, so callers
        // outside get the same display that sits in the scroll pane.
        if (pathTextDisplay == null)
        {
            pathTextDisplay = new PathTextDisplay(pathHolder);
        }
        return pathTextDisplay;
    }

    /**
     * This method initializes update
     * 
     * @return javax.swing.JButton
     */
    private JButton getUpdate()
    {
        if (update == null)
        {
            update = new JButton();
            update.setText("update");
            update.setBounds(new Rectangle(6, 582, 319, 23));
            update.setIcon(icons.getIcon("icons/table_go.png"));
            update.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {

                    // Reads the field rather than the getter and relies on the scroll pane having
                    // already created the display.
                    pathTextDisplay.parse();
                }
            });
        }
        return update;
    }

}
