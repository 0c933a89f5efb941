/*
 * Static numeric helpers that share no state: powers, modular exponentiation, factorials and their
 * digit count, binomial coefficients, Bernoulli numbers, and a full-circle angle. The
 * exponential-series term f is used by sum and prod, and nUeberK feeds both Bernoulli recurrences.
 * The class also computes one logistic-map step and solves 2×2 linear systems by Cramer's rule,
 * either with BruchLong fractions or with doubles.
 */
package garnoTra;

import bruecheTools.BruchLong;

public class MatheBasisOps {
	/**
	 * Four multiplications build x², x⁴, x⁵ and finally x¹⁰.
	 */
	public static double xHoch10(double x) {
		double z = x * x;
		z *= z;
		z *= x;
		z *= z;
		return z;
	}

	/**
	 * Square-and-multiply on |n|, then the reciprocal for negative n, so x = 2 with n = −3 gives
	 * 1/8.
	 */
	public static double xHochn(double x, int n) {
		boolean negativ = (n < 0);
		if (negativ) {
			n = -n;
		}
		double erg = 1;
		while (n != 0) {
			while (n % 2 == 0) {
				n /= 2;
				x *= x;
			}
			n -= 1;
			erg *= x;
		}
		return negativ ? 1 / erg : erg;
	}

	/**
	 * Binary exponentiation modulo m: for 3^5 mod 7, erg becomes 3, basis goes to 2 and then 4,
	 * and erg ends at 12 mod 7 = 5. The result is correct only while erg·basis and basis·basis fit
	 * in a long.
	 */
	public static long powerMod(long basis, long expo, long m) {
		long erg = 1;
		while (expo > 0) {
			if (expo % 2 == 1) {
				erg = erg * basis % m;
			}
			expo = expo >> 1;
			basis = (basis) * (basis) % m;
		}
		return erg;
	}

	/**
	 * Stirling's approximation of ln n!, converted to log10, gives the digit count: n = 10 gives
	 * about 6.56, so 7 digits for 3628800. n must be positive, because the integer term 0 / n
	 * throws for n = 0.
	 */
	static int fakLaenge(int n) {
		double lnnFak = n * (Math.log(n) - 1) + Math.log((2 * Math.PI * n)) / 2.0 + 0 / n;
		double lgnFak = lnnFak / Math.log(10.0);
		return 1 + (int) lgnFak;
	}

	/**
	 * Returns 1 for n ≤ 1; beyond 170! the double product becomes infinite.
	 */
	public static double fak(int n) {
		double fak = 1.0;
		if (n > 1) {
			for (int i = 1; i <= n; i++) {
				fak *= i;
			}
			return fak;
		}
		return fak;
	}

	static long nUeberK(int n, int k) {
		if (n < k)
			return 0;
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
		for (int i = 2; i <= k; i++) {
			bin = bin * (n - k + i) / i;
		}
		return bin;
	}

	/**
	 * Recurrence B_k = −(Σ_{j<k} C(k+1, j)·B_j)/(k+1) with B_0 = 1, so B_1 = −1/2 and B_2 = (−1 +
	 * 3/2)/3 = 1/6.
	 */
	static double bernoulliZahl(int k) {
		if (k == 0) {
			return 1;
		}
		double sum = 0;
		for (int j = 0; j < k; j++) {
			sum -= nUeberK(k + 1, j) * bernoulliZahl(j);
		}
		return sum / (k + 1);
	}

	/**
	 * Same recurrence carried out in BruchLong fractions instead of doubles.
	 */
	static BruchLong bernoulliZahl2(int k) {
		BruchLong br1 = new BruchLong(1L, 1L);
		if (k == 0) {
			return br1;
		}
		BruchLong brk = new BruchLong(1 + k, 1L);
		BruchLong sum = new BruchLong(0L, 1L);
		for (int j = 0; j < k; j++) {
			BruchLong nUk = new BruchLong(nUeberK(k + 1, j), 1L);
			nUk = nUk.brMul(bernoulliZahl2(j));
			sum = sum.brSub(nUk);
		}
		sum = sum.brDiv(brk);

		return sum;
	}

	/**
	 * Takes x first, then y, and returns the angle of the point (x, y) in [0, 2π); for example (1,
	 * −1) gives 7π/4 and (−1, −1) gives 5π/4. The origin gives NaN.
	 */
	public static double atan2Ac(double x, double y) {
		double winkel = 0.0;
		if (x == 0) {
			if (y == 0) {
				winkel = Double.NaN;
			} else if (y > 0) {
				winkel = Math.PI / 2.0;
			} else {
				winkel = 2 * Math.PI - Math.PI / 2.0;
			}
		} else {
			if (x > 0 && y >= 0) {
				winkel = Math.atan(y / x);
			} else if (x > 0 && y < 0) {
				winkel = Math.atan(y / x) + (2.0 * Math.PI);
			} else {
				winkel = Math.atan(y / x) + Math.PI;
			}
		}
		return winkel;
	}

	/**
	 * Term x^k/k! of the exponential series, so sum(x, 0, n) is a partial sum of e^x, e.g. sum(1,
	 * 0, 3) ≈ 2.667. An empty range yields 0 for sum and 1 for prod.
	 */
	public static double f(double x, int k) {
		return (Math.pow(x, k) / MatheBasisOps.fak(k));
	}

	public static double sum(double x, int n0, int n) {
		double sum = 0.0;
		for (int k = n0; k <= n; k++) {
			sum += MatheBasisOps.f(x, k);
		}
		return sum;
	}

	public static double prod(double x, int n0, int n) {
		double prod = 1.0;
		for (int k = n0; k <= n; k++) {
			prod *= MatheBasisOps.f(x, k);
		}
		return prod;
	}

	/**
	 * One logistic-map step: k = 4 and x = 0.5 give 1.0.
	 */
	public static double chaos(double k, double x, int n) {
		x = k * x * (1.0 - x);
		return x;
	}

	/**
	 * Solves a·x1 + b·x2 = e, c·x1 + d·x2 = f by Cramer's rule, using fractions parsed from
	 * decimal strings, and prints both numerator determinants. For 1, 1, 1, −1, 3, 1: det = −2,
	 * det1 = −4 and det2 = −2, so x1 = 2 and x2 = 1.
	 */
	public static String loeseLGS2x3(String a, String b, String c, String d, String e, String f) {
		String s = "";
		BruchLong bra = new BruchLong().deziStringZuBruch(a);
		BruchLong brb = new BruchLong().deziStringZuBruch(b);
		BruchLong brc = new BruchLong().deziStringZuBruch(c);
		BruchLong brd = new BruchLong().deziStringZuBruch(d);
		BruchLong bre = new BruchLong().deziStringZuBruch(e);
		BruchLong brf = new BruchLong().deziStringZuBruch(f);
		BruchLong brDet = bra.brMul(brd).brSub(brb.brMul(brc));
		BruchLong brDetx1 = brd.brMul(bre).brSub(brb.brMul(brf));
		System.out.println("det1 = " + brDetx1.brZuString());
		BruchLong brDetx2 = bra.brMul(brf).brSub(brc.brMul(bre));
		System.out.println("det2 = " + brDetx2.brZuString());
		if (brDet.getZaehler() == 0L) {
			// Infinitely many solutions only if both numerator determinants are 0 and, when all
			// coefficients are 0, the right side is 0 too.
			boolean alleNull = bra.getZaehler() == 0L && brb.getZaehler() == 0L && brc.getZaehler() == 0L && brd.getZaehler() == 0L;
			if (brDetx1.getZaehler() == 0L && brDetx2.getZaehler() == 0L && !(alleNull && (bre.getZaehler() != 0L || brf.getZaehler() != 0L))) {
				return "Unendlich viele L\u00f6sungen !";
			}
			return "Keine L\u00f6sung !";
		}
		s += "det = " + brDet.brZuString();
		BruchLong brx1 = brDetx1.brDiv(brDet);
		BruchLong brx2 = brDetx2.brDiv(brDet);
		s += "     x1 = " + brx1.brZuString();
		s += "     x2 = " + brx2.brZuString();
		return s;
	}

	/**
	 * Same procedure in doubles; the determinant is tested for zero with exact ==, and input that
	 * cannot be parsed makes Double.parseDouble throw NumberFormatException.
	 */
	public static String loeseLGSreell2x3(String a, String b, String c, String d, String e, String f) {
		String s = "";
		double a1 = Double.parseDouble(a);
		double b1 = Double.parseDouble(b);
		double c1 = Double.parseDouble(c);
		double d1 = Double.parseDouble(d);
		double e1 = Double.parseDouble(e);
		double f1 = Double.parseDouble(f);
		double det = a1 * d1 - b1 * c1;
		double det1 = d1 * e1 - b1 * f1;
		double det2 = a1 * f1 - c1 * e1;
		System.out.println("det1 = " + det1);
		System.out.println("det2 = " + det2);
		if (det == 0.0d) {
			boolean alleNull = a1 == 0.0d && b1 == 0.0d && c1 == 0.0d && d1 == 0.0d;
			if (det1 == 0.0d && det2 == 0.0d && !(alleNull && (e1 != 0.0d || f1 != 0.0d))) {
				return "Unendlich viele L\u00f6sungen !";
			}
			return "Keine L\u00f6sung !";
		}
		s += "det = " + det;
		double x1 = det1 / det;
		double x2 = det2 / det;
		s += "     x1 = " + x1;
		s += "     x2 = " + x2;
		return s;
	}
}
