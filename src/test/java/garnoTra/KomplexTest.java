/*
 * Tests the Komplex arithmetic, which returns new values and leaves its operands unchanged, and
 * its behaviour at zero. Each result is compared per part to 1e-12.
 */
package garnoTra;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class KomplexTest {

	private static void gleich(double re, double im, Komplex z) {
		assertEquals(re, z.getRe(), 1e-12, "Realteil");
		assertEquals(im, z.getIm(), 1e-12, "Imaginaerteil");
	}

	@Test
	void rechnenMitKomplexenZahlen() {
		Komplex a = new Komplex(1, 2);
		Komplex b = new Komplex(3, 4);
		gleich(4, 6, a.kplAdd(b));
		gleich(-2, -2, a.kplSub(b));
		gleich(-5, 10, a.kplMul(b));
		// (1+2i)/(3+4i) = (1+2i)(3-4i)/25 = (11+2i)/25 = 0.44+0.08i.
		gleich(0.44, 0.08, a.kplDiv(b));
		// a still holds 1+2i after all four operations.
		gleich(1, 2, a);
		gleich(3, -4, b.kplKonj());
		gleich(0.12, -0.16, b.kehrwertZ());
		assertEquals(5, b.kplBetrag());
		assertEquals(3 * Math.PI / 2, new Komplex(0, -1).winkelOZ(), 1e-15);
		gleich(0, 2, new Komplex(1, 1).hoch(2));
		gleich(0, -8, new Komplex(0, 2).hoch(3));
		gleich(0, -0.5, new Komplex(1, 1).hoch(-2));
		// A fractional power of a negative real: (-4)^0.5 gives 2i.
		gleich(0, 2, new Komplex(-4, 0).hoch(0.5));
		// nteWurzel returns all n roots ordered by angle from the real one: for 8 and n = 3 these
		// are 2, -1+√3i and -1-√3i.
		Komplex[] wurzeln = new Komplex(8, 0).nteWurzel(3);
		gleich(2, 0, wurzeln[0]);
		gleich(-1, Math.sqrt(3), wurzeln[1]);
		gleich(-1, -Math.sqrt(3), wurzeln[2]);
		assertEquals("1.5 - i\uF09E 2.0", new Komplex(1.5, -2).kplZuString());
		assertEquals(" + i\uF09E 3.0", new Komplex(0, 3).kplZuString());
		assertEquals("0.0", new Komplex().toString());
	}

	@Test
	void nullFaelle() {
		Komplex null0 = new Komplex();
		// Division of 0 by 0 gives NaN in both parts, a nonzero value by 0 gives +∞ in both, 0 to
		// a positive power gives 0, and 0 to the power 0 or a negative power gives NaN.
		gleich(0, 0, null0.kplDiv(new Komplex(1, 1)));
		Komplex q = null0.kplDiv(null0);
		assertTrue(Double.isNaN(q.getRe()) && Double.isNaN(q.getIm()));
		gleich(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, new Komplex(1, 1).kplDiv(null0));
		gleich(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, null0.kehrwertZ());
		gleich(0, 0, null0.hoch(2));
		gleich(0, 0, null0.hoch(1.5));
		assertTrue(Double.isNaN(null0.hoch(0).getRe()));
		assertTrue(Double.isNaN(null0.hoch(-1.0).getIm()));
	}
}
