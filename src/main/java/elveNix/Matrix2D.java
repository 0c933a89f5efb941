/*
 * Holds a 2x2 matrix of doubles with an optional name, built from numbers or numeric strings, and
 * offers getters, setters, a text form and an entry-by-entry comparison.
 */
package elveNix;

public class Matrix2D {
	private double m11;
	private double m12;
	private double m21;
	private double m22;
	private String name;

	public Matrix2D() {
	}
	
	public Matrix2D(double im11, double im12,double im21, double im22) {
		m11 = im11;
		m21 = im21;
		m12 = im12;
		m22 = im22;
	}
	
	public Matrix2D(double iM11, double iM12, double iM21, double iM22,String iName) {
		this.m11 = iM11;
		this.m21 = iM21;
		this.m12 = iM12;
		this.m22 = iM22;
		this.name = iName;
	}

	/**
	 * If any of the four strings fails to parse, all four entries are reset to 0, so entries
	 * already parsed are dropped too; the name is set either way.
	 */
	public Matrix2D(String iSm11, String iSm12, String iSm21, String iSm22,String iName) {
		try {
			this.m11 = Double.parseDouble(iSm11);
			this.m12 = Double.parseDouble(iSm12);
			this.m21 = Double.parseDouble(iSm21);
			this.m22 = Double.parseDouble(iSm22);
		} catch (NumberFormatException e) {
			this.m11 = this.m21 = this.m12 = this.m22 = 0;
		}
		this.name = iName;
	}

	public double getM11() {
		return m11;
	}

	public void setM11(double m11) {
		this.m11 = m11;
	}

	public double getM12() {
		return m12;
	}

	public void setM12(double m12) {
		this.m12 = m12;
	}

	public double getM21() {
		return m21;
	}

	public void setM21(double m21) {
		this.m21 = m21;
	}

	public double getM22() {
		return m22;
	}

	public void setM22(double m22) {
		this.m22 = m22;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Entries appear row by row with the name in front when it is not null, e.g. "A" with 1,2,3,4
	 * gives "A(1.0;2.0;3.0;4.0)".
	 */
	public String toString() {
		String s = "(" + String.valueOf(this.m11) + ";" + String.valueOf(this.m12) + ";" 
			+ String.valueOf(this.m21) + ";" + String.valueOf(this.m22) + ")";
		if(this.name!=null)
			s = this.name + s;
		return s;
	}
	
	/**
	 * The four entries are compared with == and the name is ignored, so NaN never matches; taking
	 * Matrix2D, this overloads rather than overrides equals(Object).
	 */
	public boolean equals(Matrix2D m2D) {
		if(this.m11==m2D.m11 && this.m12==m2D.m12 && this.m21==m2D.m21 && this.m22==m2D.m22)
			return true;
		else
			return false;
	}
}
