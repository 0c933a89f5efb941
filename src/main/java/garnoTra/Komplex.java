/*
 * Mutable complex number in Cartesian form. The arithmetic methods return new objects and leave
 * their operands unchanged. The polar operations (hoch(double) and nteWurzel) work from kplBetrag
 * and winkelOZ. The integer power expands the binomial with the static helpers nUeberK, xHochn and
 * produkt. Zero operands get fixed results: NaN for 0/0 and for zero to a non-positive power, and
 * positive infinity in both parts for division by zero.
 */
package garnoTra;

public class Komplex {

	private double re;
	private double im;

	public Komplex() {
	}

	public Komplex(double x, double y) {
		re = x;
		im = y;
	}

	public double getRe() {
		return re;
	}

	public double getIm() {
		return im;
	}

	public void setRe(double x) {
		re = x;
	}

	public void setIm(double y) {
		im = y;
	}

	@Override
	public String toString() {
		return kplZuString();
	}

	/**
	 * Constant inserted right after the letter i in kplZuString, between the sign and the
	 * magnitude of the imaginary part.
	 */
	private final String MAL = "\uF09E";

	/**
	 * The imaginary part is written as its sign plus its absolute value, so 3 − 2i becomes "3.0 -
	 * i", then MAL, then " 2.0". A zero part is left out, and 0 + 0i becomes "0.0".
	 */
	public String kplZuString() {
		String s = "";
		String sIm = "";
		if (im < 0.0d) {
			sIm += " - i" + MAL + " " + Math.abs(im);
		} else if (im > 0.0d) {
			sIm += " + i" + MAL + " " + im;
		}
		if (re == 0.0d && im != 0.0d) {
			s += sIm;
		} else if (im == 0.0d && re != 0.0d) {
			s += re;
		} else if (im == 0.0d && re == 0.0d) {
			s += 0.0d;
		} else {
			s += re + sIm;
		}
		return s;
	}

	/**
	 * Maps toString over the array in order, so an empty array yields an empty result.
	 */
	public String[] kplZuStringArray(Komplex[] feld) {
		int n = feld.length;
		String[] s = new String[n];
		for (int i = 0; i < n; i++) {
			s[i] = feld[i].toString();
		}
		return s;
	}

	public Komplex kplAdd(Komplex z) {
		Komplex tmp = new Komplex();
		tmp.re = re + z.re;
		tmp.im = im + z.im;
		return tmp;
	}

	public Komplex kplSub(Komplex z) {
		Komplex tmp = new Komplex();
		tmp.re = re - z.re;
		tmp.im = im - z.im;
		return tmp;
	}

	public Komplex kplMul(Komplex z) {
		Komplex tmp = new Komplex();
		tmp.re = re * z.re - im * z.im;
		tmp.im = re * z.im + im * z.re;
		return tmp;
	}

	/**
	 * Multiplies by the conjugate of z and divides by |z|², e.g. for (1+2i)/(3+4i): |z|² = 25, re
	 * = (3+8)/25 = 0.44 and im = (6−4)/25 = 0.08. The zero cases are handled before this division.
	 */
	public Komplex kplDiv(Komplex z) {
		Komplex tmp = new Komplex();
		if (!z.kplIstNull() && this.kplIstNull()) {
			return tmp;
		}
		if (z.kplIstNull() && this.kplIstNull()) {
			return new Komplex(Double.NaN, Double.NaN);
		}
		if (z.kplIstNull() && !this.kplIstNull()) {
			return new Komplex(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
		}

		double betragquadrat = z.re * z.re + z.im * z.im;
		tmp.re = (this.re * z.re + this.im * z.im) / betragquadrat;
		tmp.im = (this.im * z.re - this.re * z.im) / betragquadrat;
		return tmp;
	}

	/**
	 * Returns conj(z)/|z|², so 1/(2i) = −2i/4 = −0.5i.
	 */
	public Komplex kehrwertZ() {
		if (this.kplIstNull()) {
			return new Komplex(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
		}
		Komplex tmp = this.kplKonj();
		tmp.setRe(tmp.getRe() / this.kplBetragQuadrat());
		tmp.setIm(tmp.getIm() / this.kplBetragQuadrat());
		return tmp;
	}

	public Komplex kplKonj() {
		Komplex tmp = new Komplex();
		tmp.re = re;
		tmp.im = -im;
		return tmp;
	}

	public double kplBetragQuadrat() {
		return re * re + im * im;
	}

	public double kplBetrag() {
		return Math.sqrt(this.kplBetragQuadrat());
	}

	public boolean kplIstNull() {
		if (re == 0.0d && im == 0.0d) {
			return true;
		}
		return false;
	}

	public boolean equals(Komplex z) {
		if (re == z.re && im == z.im) {
			return true;
		}
		return false;
	}

	/**
	 * Moves the atan2 result from (−π, π] into [0, 2π), e.g. −i gives −π/2 + 2π = 3π/2.
	 */
	public double winkelOZ() {
		double phi = Math.atan2(im, re);
		if (phi < 0)
			phi += 2 * Math.PI;

		return phi;
	}

	/**
	 * Uses polar form r^q·(cos qφ, sin qφ), with φ taken from winkelOZ.
	 */
	public Komplex hoch(double q) {
		Komplex tmp = new Komplex();
		if (this.kplIstNull()) {
			if (q > 0) {
				return tmp;
			}
			return new Komplex(Double.NaN, Double.NaN);
		}
		double rHochQ = Math.pow(this.kplBetrag(), q);
		tmp.re = rHochQ * Math.cos(q * this.winkelOZ());
		tmp.im = rHochQ * Math.sin(q * this.winkelOZ());
		return tmp;
	}

	/**
	 * Term k of the binomial expansion is C(n,k)·re^(n−k)·im^k·i^k, so even k go to the real part
	 * and odd k to the imaginary part, with produkt giving the sign. For 1+i and n = 2 the terms
	 * are 1, 2i and −1, which sum to 2i.
	 */
	public Komplex hoch(int n) {
		Komplex tmp = new Komplex();
		if (this.kplIstNull()) {
			if (n > 0) {
				return tmp;
			}
			return new Komplex(Double.NaN, Double.NaN);
		}
		if (n < 0) return this.hoch(-n).kehrwertZ();	// z^-n = 1/z^n

		for (int k = 0; k <= n; k++) {
			if ((k % 4 == 0) || (k % 4 == 2)) {
				tmp.re += produkt(nUeberK(n, k), xHochn(this.re, n - k), xHochn(im, k), k);
			} else {
				tmp.im += produkt(nUeberK(n, k), xHochn(this.re, n - k), xHochn(this.im, k), k);
			}
		}
		return tmp;
	}

	/**
	 * Computes the roots as radius^(1/n)·(cos α, sin α) with α = (φ + 2πi)/n, so −4 with n = 2
	 * gives 2i and −2i.
	 */
	public Komplex[] nteWurzel(int n) {
		Komplex[] tmp = new Komplex[Math.max(n, 1)];	// n == 0: Platz für NaN
		for (int i = 0; i < n; i++) {
			tmp[i] = new Komplex();
		}
		if (n == 0) {
			tmp[0] = new Komplex(Double.NaN, Double.NaN);
		}
		if (n == 1) {
			tmp[0] = new Komplex(re, im);	// Kopie, this bleibt unverändert
		}

		double radius = Math.pow(this.kplBetrag(), 1.0 / n);
		double phi = this.winkelOZ();
		if (phi != Double.NaN) {
			for (int i = 0; i < n; i++) {
				double alpha = (phi + i * 2.0d * Math.PI) / n;
				tmp[i].re = radius * Math.cos(alpha);
				tmp[i].im = radius * Math.sin(alpha);
			}
			return tmp;
		}
		return tmp;
	}

	/**
	 * Replaces k by n−k when that is smaller, then multiplies step by step. After step i, bin
	 * equals C(n−k+i, i), so every division is exact; for C(5,2), bin = 4, then 4·5/2 = 10.
	 */
	static long nUeberK(int n, int k) {
		if (n < k) {
			return 0;
		}
		if (n < 2 * k) {
			k = n - k;
		}
		if (k == 1) {
			return n;
		}
		if (k == 0) {
			return 1;
		}
		long bin = n - k + 1;
		for (int i = 2; i <= k; i++)
			bin = (bin * (n - k + i)) / i;

		return bin;
	}

	/**
	 * Square-and-multiply for n ≥ 0: with x = 3 and n = 5, erg becomes 3, x is squared to 81, and
	 * erg ends at 243. For n = 0 it returns 1.
	 */
	static double xHochn(double x, int n) {
		double erg = 1;
		while (n != 0) {
			while (n % 2 == 0) {
				n /= 2;
				x *= x;
			}
			n -= 1;
			erg *= x;
		}
		return erg;
	}

	// Sign of i^k for the real (k even) or imaginary (k odd) part
	static double produkt(long a, double b, double c, int k) {
		int iPotenz = 0;
		switch (k % 4) {
		case 0:
			iPotenz = 1;
			break;
		case 1:
			iPotenz = 1;
			break;
		case 2:
			iPotenz = -1;
			break;
		case 3:
			iPotenz = -1;
			break;
		default:
			break;
		}
		return a * b * c * iPotenz;
	}

}
