/*
 * Shows a path holder's rectangle display in a resizable internal frame, surrounded by four
 * centered labels numbered 0 to 3. The constructor stores the holder and then calls initialize.
 * That builds the content pane, the content pane builds the center panel, and the center panel
 * builds the display from the stored holder, so the holder must be set before initialize runs. A
 * resize listener on the center panel keeps the display's size value equal to the panel's smaller
 * side minus one.
 */
package pathCreator.view.components;

import java.awt.BorderLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import pathCreator.path.PathHolder;

/**
 * The rectangular path view area
 */
public class RectViewInternalFrame extends JInternalFrame
{

    private JPanel jContentPane = null;
    private JLabel jLabel0 = null;
    private JLabel jLabel1 = null;
    private JLabel jLabel2 = null;
    private JLabel jLabel3 = null;
    private JPanel jPanel = null;

    private PathRectDisplay pathRectDisplay = null;
    /**
     * Passed to the display when it is built; the no-argument constructor supplies a fresh holder
     * instead.
     */
    private PathHolder pathHolder;

    public RectViewInternalFrame()
    {
        this(new PathHolder());
    }

    /**
     * Creates the view for the given path holder
     */
    public RectViewInternalFrame(PathHolder pathHolder)
    {
        super();
        this.pathHolder = pathHolder;
        // Runs after the holder is stored because building the display reads this field.
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize()
    {
        this.setSize(242, 262);
        this.setVisible(true);
        this.setContentPane(getJContentPane());
        this.setResizable(true);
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
            jLabel3 = new JLabel(" 3 ", SwingConstants.CENTER);
            jLabel2 = new JLabel(" 2 ", SwingConstants.CENTER);
            jLabel1 = new JLabel(" 1 ", SwingConstants.CENTER);
            jLabel0 = new JLabel(" 0 ", SwingConstants.CENTER);

            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            // The labels go clockwise from the left (0 west, 1 north, 2 east, 3 south), leaving
            // the center free for the path display panel.
            jContentPane.add(jLabel0, BorderLayout.WEST);
            jContentPane.add(jLabel1, BorderLayout.NORTH);
            jContentPane.add(jLabel2, BorderLayout.EAST);
            jContentPane.add(jLabel3, BorderLayout.SOUTH);
            jContentPane.add(getJPanel(), BorderLayout.CENTER);
        }
        return jContentPane;
    }

    private JPanel getJPanel()
    {
        if (jPanel == null)
        {
            jPanel = new JPanel();
            jPanel.setLayout(new BorderLayout());
            jPanel.add(getPathRectDisplay(), BorderLayout.CENTER);
            jPanel.addComponentListener(new ComponentListener()
            {
                public void componentHidden(ComponentEvent e)
                {
                }

                public void componentMoved(ComponentEvent e)
                {
                }

                public void componentResized(ComponentEvent e)
                {
                    // Takes the smaller side minus one so that a square of that size fits inside
                    // the panel; for example, a 200 wide by 150 high panel gives 149.
                    int minDimension = Math.min(jPanel.getHeight() - 1, jPanel
                            .getWidth() - 1);
                    getPathRectDisplay().setDimsize(minDimension);
                }

                public void componentShown(ComponentEvent e)
                {
                }

            });
        }
        return jPanel;
    }

    /**
     * This method initializes pathRectDisplay
     * 
     * @return PathRectDisplay
     */
    private PathRectDisplay getPathRectDisplay()
    {
        // Created once and then reused, so the panel and the resize listener both work on the same
        // display.
        if (pathRectDisplay == null)
        {
            pathRectDisplay = new PathRectDisplay(this.pathHolder);

        }
        return pathRectDisplay;
    }
}
