/*
 * Holds a 2D point of doubles with an optional name, built from numbers or numeric strings, with
 * accessors, a text form and a coordinate comparison.
 */
package elveNix;

public class Punkt2D {
	private double x;
	private double y;
	private String name;

	public Punkt2D() {
	}
	
	public Punkt2D(double ix, double iy) {
		x = ix;
		y = iy;
	}
	
	public Punkt2D(double ix, double iy, String iName) {
		x = ix;
		y = iy;
		this.name = iName;
	}
	
	/**
	 * If either string fails to parse, both coordinates become 0, so a valid x is dropped too.
	 */
	public Punkt2D(String iSx, String iSy, String iName) {
		try {
			x = Double.parseDouble(iSx);
			y = Double.parseDouble(iSy);
		} catch (NumberFormatException e) {
			x = y = 0;
		}
		name = iName;
	}
	
	
	public double getX() {
		return x;
	}
	
	public void setX(double x) {
		this.x = x;
	}
	
	public double getY() {
		return y;
	}
	
	public void setY(double y) {
		this.y = y;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * For example, name "P" at 1,2 gives "P(1.0 ; 2.0)".
	 */
	public String toString() {
		String s = "(" + this.x + " ; " + this.y + ")";
		if(this.name!=null)
			s = this.name + s;
		return s;
	}
	
	public boolean equals(Punkt2D p2D) {
		if(x==p2D.x && y==p2D.y)
			return true;
		else
			return false;
	}
}
