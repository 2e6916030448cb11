/*
 * Lays out an xsize by ysize grid of small PathRectDisplay tiles, each tied to the PathHolder of
 * its own hidden PathViewerFrame. The first click on a tile opens that editor, and later clicks
 * while the editor is open go to the tile's normal click handling. reset disposes of every editor
 * frame and rebuilds the grid with new dimensions; the options frame made in the constructor is
 * given this frame.
 */
package pathCreator.view.frames;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import pathCreator.view.components.PathRectDisplay;

import util.IconLoader;

/**
 * Displays a grid of paths, each of which opens its own path viewer frame when clicked
 */
public class PathMultiViewerFrame extends JFrame{
	private int displaysize=150;
	private int xsize=3;
	private int ysize=3;

	private PathRectDisplay[][] displays;
	private PathViewerFrame[][] frames;
	private MultiViewOptionsFrame optionsFrame;
	
	private IconLoader icons;
	
	public PathMultiViewerFrame(){
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		icons=new IconLoader(this);
		getContentPane().setLayout(null);
		setTitle("Multipath Editor");
		setIconImage(icons.getImageFromIcon("icons/application_cascade.png"));
		optionsFrame=new MultiViewOptionsFrame(this);
		optionsFrame.setLocationRelativeTo(null);
		initMenu();
		initialise();
	}
	
	private void initMenu() {
		JMenuBar menubar=new JMenuBar();
		final JMenu menu=new JMenu("Options");
		menu.setIcon(icons.getIcon("icons/cog.png"));
		final JMenuItem options=new JMenuItem("Configure Grid");
		options.setIcon(icons.getIcon("icons/table_gear.png"));
		options.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					optionsFrame.setVisible(true);
				}
			});
		menu.add(options);
		
		menubar.add(menu);
		setJMenuBar(menubar);
	}

	public void initialise(){
		this.getContentPane().removeAll();
		// Adds room for borders and the menu bar; with the default 3 by 3 grid of 150 px tiles the
		// window is 460 by 508.
		this.setSize(xsize*displaysize+10,ysize*displaysize+58);//because of the borders and such
		
		displays=new PathRectDisplay[xsize][ysize];
		frames=new PathViewerFrame[xsize][ysize];
		
		for (int i=0; i<xsize; i++){
			for (int j=0; j<ysize; j++){
				// The final copies let the anonymous subclass below read the tile's own indices
				// when it is clicked.
				final int I=i;
				final int J=j;
				frames[i][j]=new PathViewerFrame();
				frames[i][j].setTitle(frames[i][j].getTitle()+" (X="+(i+1)+",Y="+(j+1)+")");
				frames[i][j].setVisible(false);
								
				displays[i][j]= new PathRectDisplay(displaysize, frames[i][j].pathHolder){
					public void mouseClicked(MouseEvent e) {
						// The first click only reveals the editor; while it is visible, clicks go
						// to PathRectDisplay's own handler.
						if (!frames[I][J].isVisible()){
							frames[I][J].setVisible(true);
						}else{
							super.mouseClicked(e);
						}
					}
				};
				// The width and height given here grow with the index, but the next line resets
				// both to displaysize, so only the position counts: tile (1,2) sits at 150,300.
				displays[i][j].setBounds(new Rectangle(i*displaysize, j*displaysize, (i+1)*displaysize-1, (j+1)*displaysize-1));
				displays[i][j].setSize(displaysize, displaysize);
				this.getContentPane().add(displays[i][j]);
			}
		}
		// Hiding and showing the frame again makes the rebuilt content appear after removeAll.
		this.setVisible(false);
		this.setVisible(true);
	}
	
	/**
	 * The old frames are disposed using the old xsize and ysize, so this loop must run before
	 * those fields are overwritten.
	 */
	public void reset(int x, int y, int size){
		for (int i=0; i<xsize; i++){
			for (int j=0; j<ysize; j++){
				frames[i][j].dispose();
			}
		}
		xsize=x;
		ysize=y;
		displaysize=size;
		initialise();
	}

	public static void main(String[] args) {
		JFrame frame=new PathMultiViewerFrame();
		frame.setVisible(true);
	}

}
