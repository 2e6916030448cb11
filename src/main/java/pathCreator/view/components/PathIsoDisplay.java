package pathCreator.view.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import pathCreator.path.Path;
import pathCreator.path.PathHolder;
import pathCreator.path.PathPoint;

/**
 * Isometric view of the paths in a PathHolder. The floor square is turned by the horizontal
 * scrollbar and squashed by the vertical one. Points with a non-zero z are raised above the floor.
 */
public class PathIsoDisplay extends JPanel implements ListDataListener, AdjustmentListener {
	private final static Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	private final static Color[] COLORS = PathRectDisplay.COLORS;
	private final static Color BGCOLOR = PathRectDisplay.BGCOLOR;
	private final static int DOTSIZE = 4;
	private final static int DEFAULTSIZE = 200;
	private final static double xyrelDEFAULT = .55;
	
	private int xsize;            // display size. The image is drawn in a square (xsize, xsize) frame
	private int turn;             // the angle for counter-rotation
	private double xyrel;         // squish factor of yz
	private double zrel;          // z scale
	private PathHolder pathHolder;
	private BufferedImage textureScaled;
	
	// Affine transforms
	private AffineTransform rot;
	private AffineTransform pscale;
	private AffineTransform shift;
	private AffineTransform iso;
	private AffineTransform preshift;
	private AffineTransform coords;
	
	public PathIsoDisplay() {
		this(DEFAULTSIZE, new PathHolder());
	}
	public PathIsoDisplay(PathHolder pathHolder) {
		this(DEFAULTSIZE, pathHolder);
	}
	/**
	 * initialize() runs first because it builds the scrollbars and labels. calculateTransforms()
	 * must run before any scrollbar event, since setAngles() changes rot, iso and coords in place.
	 */
	public PathIsoDisplay(int size, PathHolder pathHolder) {
		initialize();
		xsize = size;
		xyrel = xyrelDEFAULT;
		zrel = 3;
		calculateTransforms();
		
		this.pathHolder = pathHolder;
		turn = 0;
		pathHolder.addListDataListener(this);
	}
	private void calculateTransforms() {
		// Model x and y run from -8 to 8. preshift maps that range to the pixel square [0, xsize]
		// with y pointing down. The transform concatenated last is applied first: flip y, add 8,
		// then scale by xsize/16. With xsize 200, model (8,8) becomes (8,-8), then (16,0), then
		// (200,0).
		rot = AffineTransform.getRotateInstance(Math.PI/4 + Math.toRadians(turn),xsize/2,xsize/2);
		pscale = AffineTransform.getScaleInstance(1,xyrel);  
		shift = AffineTransform.getTranslateInstance(xsize/4,xsize/4); 
		// before moving to new coordinates, we shift with respect to the origin:
		preshift = new AffineTransform();
		preshift.concatenate(AffineTransform.getScaleInstance(xsize/16.,xsize/16.));
		preshift.concatenate(AffineTransform.getTranslateInstance(8,8));
		preshift.concatenate(AffineTransform.getScaleInstance(1,-1)); // flip y coordinate back (swing convention)
		// iso has a concatenation of scaling for the transpose and then the rotation 
		iso = new AffineTransform();
		iso.concatenate(shift);
		iso.concatenate(pscale);
		iso.concatenate(rot);
		// the coords transform is the combined transform:
		coords = (AffineTransform) preshift.clone();
		coords.preConcatenate(iso); 	
	}
	private void initialize() {
		this.rotationLabel = new JLabel();
		this.rotationLabel.setText("rotation: 0\u00B0");
		this.angleLabel = new JLabel();
		this.angleLabel.setText("viewing angle: 56\u00B0");
		this.setLayout(new BorderLayout());
		this.setSize(new Dimension(370, 265));
		this.add(getSouthScrollbarPanel(), BorderLayout.SOUTH);
		this.add(getIsoLabelPanel(), BorderLayout.NORTH);
		this.add(getEastScrollbarPanel(), BorderLayout.EAST);
	}
	/**
	 * Rotation is 45 degrees plus turn. iso and coords are rebuilt from the current pscale, so a
	 * new xyrel must already be in pscale. preshift does not depend on the angle and is reused as
	 * is.
	 */
	private void setAngles(int turn) {
		this.turn = turn;
		rot.setToRotation(Math.PI/4 + Math.toRadians(turn), xsize/2, xsize/2);
		// the iso transform is determined from the shift/scale and rotation:
		iso.setToIdentity();
		iso.concatenate(shift);
		iso.concatenate(pscale);
		iso.concatenate(rot);
		// update the combined transform:
		coords.setToIdentity();
		coords.concatenate(preshift);
		coords.preConcatenate(iso); 
	}
	/**
	 * The texture is drawn through iso, so the transforms must be rebuilt before it is
	 * re-rendered.
	 */
	public void setIsoSize(int size) {
		xsize = size;
		calculateTransforms();
		textureChanged();
		repaint();
	}
	/**
	 * getTexture() must return a BufferedImage or null here. The texture is stretched to an xsize
	 * square, which is what preshift produces from model space, and then drawn through iso. The
	 * result is kept in an image in the component's pixel frame, so paint() can draw it at (0,0).
	 */
	public void textureChanged() {
		BufferedImage texture = (BufferedImage) pathHolder.getTexture();
		if (texture != null) {
			// create a new image holder
			textureScaled = new BufferedImage(xsize*2,(int) (xsize*1.5), BufferedImage.TYPE_4BYTE_ABGR);
			double scalefactorx = xsize/(double)texture.getWidth();
			double scalefactory = xsize/(double)texture.getHeight();
			AffineTransform scale = AffineTransform.getScaleInstance(scalefactorx, scalefactory);
			Graphics2D g = textureScaled.createGraphics();
			AffineTransform render = new AffineTransform();
			render.concatenate(iso);
			render.concatenate(scale);
			g.setTransform(render);
			g.drawImage(texture,0,0,null);
			g.dispose();
		} else {
			textureScaled = null;
		}
		repaint();
	}
	/**
	 * Swaps the ends so the loop always runs down the screen. It puts one dot every DOTSIZE
	 * pixels, with x interpolated in integers. When y1 equals y2 it uses x1, which avoids a
	 * division by zero and draws only one dot.
	 */
	private static void drawDottedLine(Graphics g, int x1, int y1, int x2, int y2) {
		if (y2 < y1) {
			int t = y2; y2 = y1; y1 = t; // flip if dy < 0
		}
		for (int yi = y1; yi <= y2; yi+=DOTSIZE) {  // increments of dark spots
			int xi = (y2 == y1) ? x1 : ((yi-y1)*(x2-x1))/(y2-y1) + x1; // appropriate value of x
			g.drawOval(xi, yi, 1, 1);                // make a very small circle
		}		
	}	
	
	private boolean xylines = true;
	public void showXYLines(boolean show) {
		if (xylines != show) {
			xylines = show;
			repaint();
		}
	}
	private final static int barb = 6;
	/**
	 * Drawing order matters: plane fill, then texture, then outline, then paths. Each layer covers
	 * the one before it.
	 */
	public void paint (Graphics g){
		super.paint(g); // allow layout panels to render first, before path stuff
		// draw the background plane:
		Point2D[] grid = new Point2D[4];
		grid[0] = new Point2D.Double(-8,-8);
		grid[1] = new Point2D.Double(-8,8);
		grid[2] = new Point2D.Double(8,8);
		grid[3] = new Point2D.Double(8,-8);
		int[] planex = new int[4];
		int[] planey = new int[4];
		for (int i = 0; i < 4; i++) {
			Point2D p = coords.transform(grid[i], null);
			planex[i] = (int) p.getX(); 
			planey[i] = (int) p.getY();
		}
		
		g.setColor(BGCOLOR);
		g.fillPolygon(planex, planey, 4);
		if (textureScaled != null) {
			g.drawImage(textureScaled, 0, 0, this);
		}		
		g.setColor(Color.BLACK);
		g.drawPolygon(planex, planey, 4);
		
		// ok, now draw the track
		for (int i = 0; i < pathHolder.size(); i++) {
			g.setColor(COLORS[i%COLORS.length]);
			Path p = pathHolder.get(i);
			Point2D lastp = null;
			for (PathPoint point : p) {
				Point2D p2D = coords.transform(new Point2D.Double(point.x,point.y), null);
				// A point with z set gets a floor dot and a dotted stem zrel*z pixels long. With
				// zrel 3 and z 2, that is 6 pixels up. A negative z puts the stem below the floor.
				if  (point.z != 0) {
					// draw a point for the z-coordinate
					g.fillOval((int)p2D.getX()-DOTSIZE/2, (int)p2D.getY()-DOTSIZE/2, DOTSIZE, DOTSIZE);
					// draw a line up to the z-coordinate
					drawDottedLine(g,(int)p2D.getX(), (int)(p2D.getY() -zrel*point.z), (int)p2D.getX(), (int)p2D.getY());
					if (xylines) {
						// draw a line representing the x and y axes
						g.setColor(Color.LIGHT_GRAY);
						// These are the grid lines through the point, running edge to edge in
						// model units, transformed the same way as the plane.
						Point2D[] lines = new Point2D[4];
						lines[0] = new Point2D.Double(-8, point.y);
						lines[1] = new Point2D.Double(8, point.y);
						lines[2] = new Point2D.Double(point.x, 8);
						lines[3] = new Point2D.Double(point.x, -8);
						for (int j = 0; j < 4; j++) lines[j] = coords.transform(lines[j], null);
						g.drawLine((int) lines[0].getX(), (int) lines[0].getY(), (int) lines[1].getX(), (int) lines[1].getY());
						g.drawLine((int) lines[2].getX(), (int) lines[2].getY(), (int) lines[3].getX(), (int) lines[3].getY());
					}
					
					// redraw a dot up at the z coordinate, but move the drawing reference point up
					// so that the dots line up with the arrows
					g.setColor(COLORS[i%COLORS.length]);					
					// From here the point stands at its raised position, so the dot and the arrows
					// join raised points, not floor points.
					p2D.setLocation(p2D.getX(), p2D.getY()-zrel*point.z);
				}
				g.fillOval((int)p2D.getX()-DOTSIZE/2, (int)p2D.getY()-DOTSIZE/2, DOTSIZE, DOTSIZE);
				
				if (lastp != null) {
					drawArrow((Graphics2D) g,lastp.getX(), lastp.getY(),p2D.getX(), p2D.getY());
				}
				lastp = p2D;
			}
		}
	}
	
	private final static double phi = Math.toRadians(20);  // slope  of the arrowheads
	private JLabel angleLabel = null;
	private JLabel rotationLabel = null;
	private JPanel southScrollbarPanel = null;
	private JPanel isoLabelPanel = null;
	private JPanel labelPanel = null;
	private JPanel eastScrollbarPanel = null;
	
	/**
	 * The arrowhead sits 3 px past the segment midpoint. Its barbs are 6 px long, at plus and
	 * minus phi from the backward direction. Coincident ends give atan2(0,0) = 0, so the head then
	 * points right.
	 */
	private void drawArrow(Graphics2D g, double x1, double y1, double x2, double y2){
		double theta = Math.atan2(y2-y1,x2-x1);
		GeneralPath path = new GeneralPath();
		path.moveTo((float)x1,(float)y1);
		path.lineTo((float)x2,(float)y2);
		// arrow coordinates 
		double xm = (x1+x2)/2 + 3*Math.cos(theta);
		double ym = (y1+y2)/2 + 3*Math.sin(theta);
		double xa1 = xm + barb*Math.cos(theta+Math.PI-phi);
		double ya1 = ym + barb*Math.sin(theta+Math.PI-phi);
		path.moveTo((float)xa1,(float)ya1);
		path.lineTo((float)xm,(float)ym);
		double xa2 = xm + barb*Math.cos(theta+Math.PI+phi);
		double ya2 = ym + barb*Math.sin(theta+Math.PI+phi);
		path.lineTo((float)xa2,(float)ya2);		
		path.lineTo((float)xa1,(float)ya1);		
		g.fill(path);
		g.draw(path);		
	}
	
/***** scrollable controls *****/
	private JScrollBar horizScrollBar = null;
	private JScrollBar getHorizScrollBar() {
		if (horizScrollBar == null) {
			horizScrollBar = new JScrollBar(SwingConstants.HORIZONTAL);
			// A JScrollBar has a default extent of 10, so the highest value it can reach is
			// maximum minus 10, which is 180.
			horizScrollBar.setMaximum(190);       // max is 190, rather than 180, 
			horizScrollBar.setMinimum(-180);      // so that min and max can have the same value
			horizScrollBar.setValue(0);   // start in the middle
			horizScrollBar.setCursor(handCursor);
			// This setting applies to the shared ToolTipManager, so it changes tooltip delay for
			// the whole application.
			ToolTipManager.sharedInstance().setInitialDelay(0);
			horizScrollBar.setToolTipText("scroll to rotate perspective");
			horizScrollBar.addAdjustmentListener(this);
		}
		return horizScrollBar;
	}
	private JScrollBar verticalScrollBar = null;
	private JScrollBar getVerticalScrollBar() {
		if (verticalScrollBar == null) {
			// The value is divided by 100 to give xyrel. With the default extent of 10, the
			// reachable values are 15 to 70. The start value 55 matches xyrelDEFAULT.
			verticalScrollBar = new JScrollBar();
			verticalScrollBar.setMaximum(80);
			verticalScrollBar.setMinimum(15);
			verticalScrollBar.setValue(55);
			verticalScrollBar.setCursor(handCursor);
			verticalScrollBar.addAdjustmentListener(this);
		}
		return verticalScrollBar;
	}


	@Override
	public void adjustmentValueChanged(AdjustmentEvent ev) {
		if (ev.getSource().equals(horizScrollBar)) {
			// first the case of the angular rotation			
			int angle = horizScrollBar.getValue();			
			// Nothing is rebuilt when the angle has not changed.
			if (turn != angle)  {
				rotationLabel.setText("rotation: " + angle + "\u00B0");
				// trigger recalc of the display:
				setAngles(angle);
				textureChanged();
			}
		} else if (ev.getSource().equals(verticalScrollBar)) {
			// the case of the declination rotation
			xyrel = verticalScrollBar.getValue()/100.; 
			angleLabel.setText("viewing angle: " + (int) Math.toDegrees(Math.acos(xyrel)) + "\u00B0");
			// alter the scale
			pscale.setToScale(1, xyrel);
			// also reset the angles for recalculation of all the transforms
			setAngles(turn);
			textureChanged();
		}
		repaint();
	}
	@Override
	public void contentsChanged(ListDataEvent e) {
		// Events from other sources are ignored. Only TEXTURE_CHANGED re-renders the texture; any
		// other type only repaints.
		if (e.getSource().equals(pathHolder)){
			if (e.getType() == PathHolder.TEXTURE_CHANGED) {
				textureChanged();
			}
			repaint();		
		}
	}
	@Override
	public void intervalAdded(ListDataEvent e) {
		// ignore
	}
	@Override
	public void intervalRemoved(ListDataEvent e) {
		// ignore
	}
	private JPanel getSouthScrollbarPanel() {
		if (southScrollbarPanel == null) {
			southScrollbarPanel = new JPanel();
			southScrollbarPanel.setLayout(new BorderLayout());
			southScrollbarPanel.add(getHorizScrollBar(), BorderLayout.CENTER);
			southScrollbarPanel.add(getLabelPanel(), BorderLayout.NORTH);
			// next:  some padding
			southScrollbarPanel.add(Box.createHorizontalStrut(25), BorderLayout.EAST);
			southScrollbarPanel.add(Box.createHorizontalStrut(25),BorderLayout.WEST);
			southScrollbarPanel.add(Box.createVerticalStrut(15), BorderLayout.SOUTH);
		}
		return southScrollbarPanel;
	}

	
	private JPanel getIsoLabelPanel() {
		if (isoLabelPanel == null) {
			isoLabelPanel = new JPanel();
			// The inner call returns the field assigned just above, so BoxLayout gets the panel it
			// lays out.
			isoLabelPanel.setLayout(new BoxLayout(getIsoLabelPanel(), BoxLayout.X_AXIS));
			isoLabelPanel.add(Box.createHorizontalGlue());
		}
		return isoLabelPanel;
	}
	private JPanel getLabelPanel() {
		if (labelPanel == null) {
			labelPanel = new JPanel();
			// This needs rotationLabel and angleLabel, which initialize() creates before it asks
			// for the south panel.
			labelPanel.setLayout(new BoxLayout(getLabelPanel(), BoxLayout.X_AXIS));
			labelPanel.add(Box.createRigidArea(new Dimension(20, 25)));
			labelPanel.add(rotationLabel, null);
			labelPanel.add(Box.createGlue());
			labelPanel.add(angleLabel, null);
			labelPanel.add(Box.createHorizontalStrut(20));
		}
		return labelPanel;
	}
	
	/**
	 * This method initializes eastScrollbarPanel	
	 */
	private JPanel getEastScrollbarPanel() {
		if (eastScrollbarPanel == null) {
			eastScrollbarPanel = new JPanel();
			eastScrollbarPanel.setLayout(new BorderLayout());
			eastScrollbarPanel.add(getVerticalScrollBar(), BorderLayout.CENTER);
			// next:  some padding
			eastScrollbarPanel.add(Box.createVerticalStrut(15), BorderLayout.NORTH);
			eastScrollbarPanel.add(Box.createHorizontalStrut(10), BorderLayout.EAST);
		}
		return eastScrollbarPanel;
	}

}
