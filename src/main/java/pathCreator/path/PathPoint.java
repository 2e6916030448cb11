/*
 * Stores one 3D point of a path, reads and writes it as a comma-separated line, and compares
 * points within a tolerance.
 */
package pathCreator.path;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PathPoint implements Serializable {

	/**
	 * US symbols keep '.' as the decimal mark, so commas in unparse only separate fields; at most
	 * four decimals are written.
	 */
	private static DecimalFormat f = new DecimalFormat("#.####", new DecimalFormatSymbols(Locale.US));
	
	public double x, y, z;

	/**
	 * Half-width of the open match window on each axis: x = 1.0 matches px = 0.9 but not px = 1.5.
	 */
	private static final double m = 0.2;
	
	public PathPoint(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public boolean equals(double px, double py, double pz) {
		if (x > px-m && x < px+m && y > py-m && y < py+m && z > pz-m && z < pz+m) {
			return true;
		}
		return false;
	}
	
	public boolean equals(double px, double py) {
		if (x > px-m && x < px+m && y > py-m && y < py+m) {
			return true;
		}
		return false;
	}

	public void parse(String s) {
		// Needs at least three comma-separated numbers; extra fields are ignored.
		String[] input = s.split(",");
		x = Double.parseDouble(input[0]);
		y = Double.parseDouble(input[1]);
		z = Double.parseDouble(input[2]);
	}

	public String unparse() {
		return f.format(x)+","+f.format(y)+","+f.format(z);
	}
	
	public PathPoint copy() {
		return new PathPoint(x,y,z);
	}
}
