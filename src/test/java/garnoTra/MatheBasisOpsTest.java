/*
 * Tests the integer and real helpers of MatheBasisOps and two solvers for two linear equations in
 * two unknowns, one working with exact fractions, the other with doubles. Both solvers take six
 * coefficient strings and return one text line, either determinant and solution or a message for a
 * singular system.
 */
package garnoTra;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MatheBasisOpsTest {

	@Test
	void grundoperationen() {
		assertEquals(1024, MatheBasisOps.xHoch10(2));
		assertEquals(1.0 / 9, MatheBasisOps.xHochn(3, -2), 1e-15);
		assertEquals(1, MatheBasisOps.xHochn(5, 0));
		// powerMod(b, e, m) is b^e mod m: 3^5 = 243 = 34·7 + 5, and 2^10 = 1024 leaves 24 mod
		// 1000.
		assertEquals(5, MatheBasisOps.powerMod(3, 5, 7));
		assertEquals(24, MatheBasisOps.powerMod(2, 10, 1000));
		assertEquals(120, MatheBasisOps.fak(5));
		assertEquals(1, MatheBasisOps.fak(0));
		// fakLaenge counts the decimal digits of n!: 10! = 3628800 has 7, 100! has 158.
		assertEquals(7, MatheBasisOps.fakLaenge(10));
		assertEquals(158, MatheBasisOps.fakLaenge(100));
		assertEquals(10, MatheBasisOps.nUeberK(5, 2));
		assertEquals(0, MatheBasisOps.nUeberK(3, 5));
		assertEquals(-1.0 / 30, MatheBasisOps.bernoulliZahl(4), 1e-15);
		// atan2Ac takes x first, then y, and returns an angle in [0, 2π): (-1|-1) gives 5π/4,
		// (1|-1) 7π/4, (0|-1) 3π/2 and the origin NaN.
		assertEquals(5 * Math.PI / 4, MatheBasisOps.atan2Ac(-1, -1), 1e-15);
		assertEquals(7 * Math.PI / 4, MatheBasisOps.atan2Ac(1, -1), 1e-15);
		assertEquals(3 * Math.PI / 2, MatheBasisOps.atan2Ac(0, -1), 1e-15);
		assertTrue(Double.isNaN(MatheBasisOps.atan2Ac(0, 0)));
		// For sum, the expected e is the sum of 1/k! for k = 0..17.
		assertEquals(Math.E, MatheBasisOps.sum(1, 0, 17), 1e-14);
		assertEquals(1.0 / 12, MatheBasisOps.prod(1, 1, 3), 1e-15);
		assertEquals(1.0, MatheBasisOps.chaos(4, 0.5, 1));
	}

	@Test
	void lgsMitBruechen() {
		// The result joins det, x1 and x2 with five spaces; the fraction solver reduces them, as
		// 3/5 or -1/2, writes whole numbers without denominator and accepts a point or a comma, so
		// "0,5" gives det -1/2.
		assertEquals("det = -2     x1 = 2     x2 = 1", MatheBasisOps.loeseLGS2x3("1", "1", "1", "-1", "3", "1"));
		assertEquals("det = 5     x1 = 3/5     x2 = -1/5", MatheBasisOps.loeseLGS2x3("2", "1", "1", "3", "1", "0"));
		assertEquals("det = -1/2     x1 = 2     x2 = 1", MatheBasisOps.loeseLGS2x3("0,5", "1", "1", "1", "2", "3"));
		// Singular systems are told apart: contradictory ones give "Keine Lösung !", also when all
		// coefficients are 0 but a right side is 3, and dependent ones "Unendlich viele Lösungen
		// !".
		assertEquals("Keine L\u00f6sung !", MatheBasisOps.loeseLGS2x3("1", "1", "1", "1", "1", "2"));
		assertEquals("Unendlich viele L\u00f6sungen !", MatheBasisOps.loeseLGS2x3("0.5", "1", "1", "2", "1", "2"));
		assertEquals("Keine L\u00f6sung !", MatheBasisOps.loeseLGS2x3("1", "0", "1", "0", "1", "2"), "nur det2 ungleich 0");
		assertEquals("Keine L\u00f6sung !", MatheBasisOps.loeseLGS2x3("0", "0", "0", "0", "3", "0"), "0 = 3");
		assertEquals("Keine L\u00f6sung !", MatheBasisOps.loeseLGSreell2x3("1", "0", "1", "0", "1", "2"));
		assertEquals("Keine L\u00f6sung !", MatheBasisOps.loeseLGSreell2x3("0", "0", "0", "0", "3", "0"));
		// A coefficient that is no number throws NumberFormatException instead of returning a
		// message.
		assertThrows(NumberFormatException.class, () -> MatheBasisOps.loeseLGS2x3("a", "1", "1", "2", "1", "2"));
		assertEquals("det = -2.0     x1 = 2.0     x2 = 1.0", MatheBasisOps.loeseLGSreell2x3("1", "1", "1", "-1", "3", "1"));
	}

	@Test
	void bernoulliZahlenAlsBrueche() {
		// bernoulliZahl2 returns exact fractions: B1 = -1/2, B3 = 0, B4 = -1/30 and B12 =
		// -691/2730.
		String[] erwartet = { "1", "-1/2", "1/6", "0", "-1/30" };
		for (int k = 0; k < erwartet.length; k++) {
			assertEquals(erwartet[k], MatheBasisOps.bernoulliZahl2(k).brZuString());
		}
		assertEquals("-691/2730", MatheBasisOps.bernoulliZahl2(12).brZuString());
	}
}
