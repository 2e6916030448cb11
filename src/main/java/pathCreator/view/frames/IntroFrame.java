/*
 * Opens a small start window where the user picks either a single-frame or a multi-frame path
 * viewer. The look and feel is set once when the class loads, before any window is built. Each
 * button creates its viewer, shows it and then disposes this window, so the intro window is gone
 * once a choice is made. main builds the window, shows it and centers it on screen.
 */
package pathCreator.view.frames;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import util.DefaultLookAndFeel;
import util.IconLoader;

public class IntroFrame extends JFrame
{

    private static final long serialVersionUID = 1L;

    /**
     * Runs once at class initialization, so the look and feel is in place before main or any
     * constructor creates components.
     */
    static
    {
        DefaultLookAndFeel.set();
    }

    private JPanel jContentPane = null;
    private JLabel selectLabel = null;
    private JButton singleFrameButton = null;
    private JButton multiFrameButton = null;
    /**
     * Field initializers run before the constructor body, so the loader is ready when initialize
     * asks for the window icon.
     */
    private IconLoader icons = new IconLoader(this);

    /**
     * This is the default constructor
     */
    public IntroFrame()
    {
        super();
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize()
    {
        this.setSize(370, 172);
        this.setContentPane(getJContentPane());
        this.setTitle("Welcome to PathCreator!");
        this.setIconImage(icons.getImageFromIcon("icons/arrow_switch.png"));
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
            selectLabel = new JLabel();
            selectLabel.setHorizontalAlignment(SwingConstants.CENTER);
            selectLabel.setText("Select a view:");
            selectLabel.setBounds(new Rectangle(0, 0, 362, 31));
            jContentPane = new JPanel();
            // With a null layout each child is placed only by its own bounds, which is why the
            // label and both buttons get explicit rectangles.
            jContentPane.setLayout(null);
            jContentPane.add(selectLabel, null);
            jContentPane.add(getSingleFrameButton(), null);
            jContentPane.add(getMultiFrameButton(), null);
        }
        return jContentPane;
    }

    /**
     * This method initializes singleFrameButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getSingleFrameButton()
    {
        if (singleFrameButton == null)
        {
            singleFrameButton = new JButton();
            singleFrameButton.setBounds(new Rectangle(40, 40, 281, 31));
            singleFrameButton.setText("Single Frame view");
            singleFrameButton.setIcon(icons
                    .getIcon("icons/application.png"));
            singleFrameButton
                    .addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {

                            JFrame frame = new PathViewerFrame();
                            // Closing the single-frame viewer ends the program; the intro window
                            // has already been disposed by then.
                            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                            frame.setVisible(true);
                            // Disposed after the new viewer is made visible, so the viewer is
                            // already on screen when the intro closes.
                            IntroFrame.this.dispose();
                        }
                    });
        }
        return singleFrameButton;
    }

    /**
     * This method initializes multiFrameButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getMultiFrameButton()
    {
        if (multiFrameButton == null)
        {
            multiFrameButton = new JButton();
            multiFrameButton.setBounds(new Rectangle(40, 80, 281, 31));
            multiFrameButton.setText("Multi Frame view");
            multiFrameButton.setIcon(icons
                    .getIcon("icons/application_cascade.png"));
            multiFrameButton
                    .addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {

                            // Unlike the single-frame handler, this one sets no close operation on
                            // the new viewer; it only centers it on screen.
                            JFrame frame = new PathMultiViewerFrame();
                            frame.setLocationRelativeTo(null);
                            frame.setVisible(true);
                            IntroFrame.this.dispose();
                        }
                    });
        }
        return multiFrameButton;
    }

    public static void main(String[] args)
    {
        IntroFrame i = new IntroFrame();
        i.setVisible(true);
        // Centered after being shown; passing null centers the window on the screen.
        i.setLocationRelativeTo(null);
    }

}
