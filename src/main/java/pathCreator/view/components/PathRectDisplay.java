/*
 * Draws every path of a shared PathHolder as colored dots joined by arrows on a square panel,
 * which stands for a plane running from -8 to 8 on both axes, and lets the mouse edit the active
 * path. Clicks add or delete points, depending on the holder's edit mode. A press grabs a matching
 * point, drags move it while the mode is DRAG, and a release lets it go. Edits call updateView on
 * the holder. The panel repaints on contents events from that holder and rescales the texture only
 * when the event type is TEXTURE_CHANGED.
 */
package pathCreator.view.components;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import pathCreator.path.Path;
import pathCreator.path.PathEditMode;
import pathCreator.path.PathHolder;
import pathCreator.path.PathPoint;

/**
 * Create a component to display a PathHolder's contents 
 *
 */
@SuppressWarnings("serial")
public class PathRectDisplay extends JPanel implements ListDataListener, MouseListener, MouseMotionListener {
	private static final Cursor pointCursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR) ;    
	private static final Cursor moveCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	
	public final static int DEFAULTSIZE = 200;
	private final static int MARGIN = 12;
	private final static int DOTSIZE = 5;
	private PathHolder pathHolder;
	private int size;
	public final static Color BGCOLOR = new Color(250, 250, 220);
	public final static Color[] COLORS = PathHolder.COLORS;

	public PathRectDisplay() {
		this(DEFAULTSIZE);
	}
	public PathRectDisplay(PathHolder holder) {
		this(DEFAULTSIZE,holder);
	}
	public PathRectDisplay(int size){
		this(size, new PathHolder());
	}
	public PathRectDisplay(int size, PathHolder holder){
		this.size = size;
		pathHolder = holder;
		pathHolder.addListDataListener(this);
		// add the ability to click in the panel to create new points
		this.addMouseListener(this);
		// add the dragging ability
		this.addMouseMotionListener(this);
		textureChanged();
	}

	
	public void mouseClicked(MouseEvent e) {
		if (e.getComponent().equals(this)) {
			int x = e.getX();
			int y = e.getY();
			// Clicks outside the size-by-size square are dropped, even when the panel itself is
			// larger.
			if (x < 0 || y < 0 || x > size || y > size) {
				return;
			}
			// adjust so that clicking at the edge snaps to the boundary
			if (x < MARGIN) x = 0;
			if (y < MARGIN) y = 0;
			// Within MARGIN pixels of an edge, a coordinate snaps onto that edge: with size 200,
			// x=195 exceeds 188, becomes 200 and maps to plane x 8.0.
			if (x > size - MARGIN) x = size;
			if (y > size - MARGIN) y = size;
			
			if (pathHolder.getPathEditMode() == PathEditMode.ADD) {
				// The new point always goes to the path at index active, with z fixed at 0.
				pathHolder.get(pathHolder.active).add(new PathPoint(ixscale(x), iyscale(y), 0));
				pathHolder.updateView();
			} else if (pathHolder.getPathEditMode() == PathEditMode.DELETE ) {
				// updateView runs only when a point was actually removed.
				if (removePoint(x,y)) {
					pathHolder.updateView();
				}
			}
		}
	}
	/**
	 * Holds a reference into the active path from press to release, so writing its x and y moves
	 * that point in place.
	 */
	private PathPoint grabbed = null;
	public void mousePressed(MouseEvent e) {
		// grab a point to drag around, if it exists
		Path path = pathHolder.get(pathHolder.active);
		Iterator<PathPoint> it = path.iterator();
		while (it.hasNext()) {
			PathPoint next = it.next();
			// The first point of the active path that matches the pressed location is grabbed;
			// this happens in every edit mode, but only DRAG mode lets it move.
			if (next.equals(ixscale(e.getX()), iyscale(e.getY()))) {
				grabbed = next;
				break;
			}
		}
	}
	public void mouseReleased(MouseEvent e) {
		grabbed = null;
	}
	public void mouseDragged(MouseEvent e) {
		if (grabbed != null && pathHolder.getPathEditMode() == PathEditMode.DRAG) {
			// jump to the new location
			int x = e.getX();
			int y = e.getY();
			// adjust so that clicking at the edge snaps to the boundary			
			if (x > 0 && y > 0 && x < size && y < size) { // dragging outside boundary is ignored
				if (x < MARGIN) x = 0;
				if (y < MARGIN) y = 0;
				if (x > size - MARGIN) x = size;
				if (y > size - MARGIN) y = size;
				grabbed.x = ixscale(x);
				grabbed.y = iyscale(y);
			}						
			pathHolder.updateView();
		}
	}
	public void mouseEntered(MouseEvent e) {
		// The cursor is picked only on entry, so a mode change takes effect on the next entry.
		setCursor(pathHolder.getPathEditMode() == PathEditMode.DRAG ? moveCursor : pointCursor);
	}
	public void mouseExited(MouseEvent e) {
		// no-op
	}
	public void mouseMoved(MouseEvent e) {
		// no-op
	}
	
	private Image textureScaled;	
	public void textureChanged() {
		textureScaled = pathHolder.getTexture();
		if (textureScaled != null) {
			// The texture is stretched to a size-by-size square whatever its aspect ratio.
			textureScaled = textureScaled.getScaledInstance(size, size, Image.SCALE_SMOOTH);
		}
		repaint();
	}
	
	private final static int barb = 8;
	public void paint (Graphics g){
		super.paint(g); // allow layout panels to render first, before path stuff

		g.setColor(BGCOLOR);
		g.fillRect(0,0,size,size);
		if (textureScaled != null) {
			g.drawImage(textureScaled, 0, 0, this);
		}		
		g.setColor(Color.BLACK);
		g.drawRect(0,0,size,size);		
		
		for (int i = 0; i < pathHolder.size(); i++) {
			g.setColor(COLORS[i%COLORS.length]);
			Path p = pathHolder.get(i);
			PathPoint lastp = null;
			Iterator<PathPoint> it = p.iterator();
			while (it.hasNext()) {
				PathPoint point = it.next();
				// Each path's color cycles through COLORS by its index, so path i and path
				// i+COLORS.length share a color.
				g.fillOval(xscale(point.x)-DOTSIZE/2, yscale(point.y)-DOTSIZE/2, DOTSIZE, DOTSIZE);
				if (lastp != null) {
					drawArrow((Graphics2D) g,xscale(lastp.x), yscale(lastp.y),xscale(point.x), yscale(point.y));
				}
				lastp = point;
			}
		}
	}
	
	private final static double phi = Math.toRadians(25);  // slope  of the arrowheads
	private void drawArrow(Graphics2D g, double x1, double y1, double x2, double y2){
		double theta = Math.atan2(y2-y1,x2-x1);
		GeneralPath path = new GeneralPath();
		path.moveTo((float)x1,(float)y1);
		path.lineTo((float)x2,(float)y2);
		// arrow coordinates 
		double xm = (x1+x2)/2 + 4*Math.cos(theta);
		double ym = (y1+y2)/2 + 4*Math.sin(theta);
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
	
	private int xscale(double x){ 
		// Maps plane x in -8..8 onto pixels 0..size; with size 200, x=0 gives 100 and x=-8 gives
		// 0.
		return (int) ((8+x) * size/16);
	}
	private int yscale(double y){ 
		// Subtracting y flips the axis, so positive y points up: with size 200, y=8 gives pixel 0.
		return (int) ((8-y) * size/16);
	}
	private double ixscale(int x) {
		// Inverse of xscale: with size 200, pixel 50 gives 0.08*50-8 = -4.0. Because xscale
		// truncates to int, a round trip is only approximate.
		return  16.0/size * x - 8.0;
	}
	private double iyscale(int y) {
		return -16.0/size * y + 8.0;		
	}
	private boolean removePoint(int x, int y) {
		Path path = pathHolder.get(pathHolder.active);
		Iterator<PathPoint> it = path.iterator();
		while (it.hasNext()) {
			PathPoint point = it.next();
			if (point.equals(ixscale(x), iyscale(y))) {
				// Only the first matching point is removed, and the method returns at once, so the
				// iterator is never advanced after the removal.
				path.remove(point);
				return true;
			}
		}
		return false;
	}
	public void setDimsize(int size) {
		this.size = size;
		// The texture is rescaled, because it was fitted to the old size.
		textureChanged();
		repaint();
	}
	public int dimsize(){
		return size;
	}

	public PathHolder pathHolder(){
		return pathHolder;
	}

	@Override
	public void contentsChanged(ListDataEvent e) {
		// Events from any other source are ignored.
		if (e.getSource().equals(pathHolder)) {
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
}
