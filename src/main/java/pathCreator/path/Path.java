/*
 * Holds one path as an ordered list of points plus its header fields, and reads or writes it as
 * the line block that PathHolder cuts out of a file. parse and unparse share one layout: a name
 * line with a three-character prefix, then type, pathn, enter, exit, junc only at version 1.2, a
 * point count and one line per point. reverse, mirrorX, mirrorY and flipXY move the points and
 * remap the enter and exit side codes together, renaming the path to match.
 */
package pathCreator.path;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class Path extends Vector<PathPoint> implements Serializable {

	public static String[] types = new String[] { "", "car", "sim", "train", "subway", "\"type 5\"", "el-train",
			"monorail" };
	/**
	 * Labels for the side codes held in enter and exit.
	 */
	public static String[] edges = new String[] { "west (0)", "north (1)", "east (2)", "south (3)" };

	public String pathName;
	public double version = 1.2;
	public int type = 1;
	public int pathn = 0;
	public int enter = 0;
	public int exit = 2;
	public int junc = 0;

	public Path() {
		this("car_0_2");
	}

	public Path(String name) {
		pathName = name;
	}

	public String toString() {
		return pathName;
	}

	public void parse(List<String> input) {
		pathName = input.get(0).substring(3);
		type = Integer.parseInt(input.get(1));
		pathn = Integer.parseInt(input.get(2));
		enter = Integer.parseInt(input.get(3));
		exit = Integer.parseInt(input.get(4));
		int off = 0;
		// The version decides whether a junc line comes before the count, so it must be set before
		// parsing; at 1.2 the count sits at index 6, otherwise at 5.
		if (version == 1.2) {
			junc = Integer.parseInt(input.get(5));
			off = 1;
		}
		int n = Integer.parseInt(input.get(5 + off));
		setSize(n);
		// Points kept through setSize are reused and reparsed, and only new null slots get a fresh
		// point.
		for (int i = 0; i < n; i++) {
			if (get(i) == null)
				set(i, new PathPoint(0d, 0d, 0d));
			get(i).parse(input.get(i + 1 + 5 + off));
		}
	}

	public String unparse() {
		String n = "\n";
		StringBuffer text = new StringBuffer();
		text.append("-- " + pathName + n);
		text.append(type + n);
		text.append(pathn + n);
		text.append(enter + n);
		text.append(exit + n);
		if (version == 1.2)
			text.append(junc + n);
		text.append(size());
		for (PathPoint p : this) {
			text.append(n);
			text.append(p.unparse());
		}
		return text.toString();
	}

	/**
	 * holder.add then replaces the copied version with the holder's own.
	 */
	public Path copyTo(PathHolder holder) {
		Path p = new Path(pathName);
		p.version = version;
		p.enter = enter;
		p.exit = exit;
		p.pathn = pathn;
		p.junc = junc;
		p.type = type;
		for (PathPoint point : this)
			p.add(point.copy());
		holder.add(p);
		return p;
	}

	private void setEndPoints(int enter, int exit) {
		if (enter != this.enter || exit != this.exit) {
			String oldString = "" + this.enter + "_" + this.exit;
			String newString = "" + enter + "_" + exit;
			// For example, reversing "car_0_2" gives "car_2_0"; a name without the old pattern
			// stays as it is.
			pathName = pathName.replaceAll(oldString, newString);
		}
		this.enter = enter;
		this.exit = exit;
	}

	public void reverse() {
		setEndPoints(exit, enter);
		Collections.reverse(this);
	}

	private int swapSide(int side, int val1, int val2) {
		if (side == val1)
			return val2;
		else if (side == val2)
			return val1;
		else
			return side;
	}

	public void mirrorX() {
		setEndPoints(swapSide(enter, 0, 2), swapSide(exit, 0, 2));
		for (PathPoint point : this)
			point.x = -point.x;
	}

	public void mirrorY() {
		setEndPoints(swapSide(enter, 1, 3), swapSide(exit, 1, 3));
		for (PathPoint point : this)
			point.y = -point.y;
	}

	public void flipXY() {
		int nEnter = enter, nExit = exit;
		// Swapping x and y maps west 0 to south 3 and north 1 to east 2, so enter 0 and exit 2
		// become 3 and 1.
		nEnter = swapSide(nEnter, 0, 3);
		nEnter = swapSide(nEnter, 1, 2);
		nExit = swapSide(nExit, 0, 3);
		nExit = swapSide(nExit, 1, 2);
		setEndPoints(nEnter, nExit);
		for (PathPoint point : this) {
			double t = point.x;
			point.x = point.y;
			point.y = t;
		}
	}

}
