/*
 * Tests the static plane geometry of Geo2DTools on Punkt2D values: vectors, lines, mappings,
 * triangle points and shape tests. Where a method comes in two forms, one takes start and end
 * point of each vector and the other takes the vectors themselves as points. Points are compared
 * coordinate-wise to 1e-12.
 */
package melroRa;

import static org.junit.jupiter.api.Assertions.*;
import static melroRa.Geo2DTools.*;

import org.junit.jupiter.api.Test;

import elveNix.Matrix2D;
import elveNix.Punkt2D;

class Geo2DToolsTest {

	private static Punkt2D p(double x, double y) {
		return new Punkt2D(x, y);
	}

	private static void gleich(double x, double y, Punkt2D q) {
		assertEquals(x, q.getX(), 1e-12, "x von " + q);
		assertEquals(y, q.getY(), 1e-12, "y von " + q);
	}

	@Test
	void vektorenUndGeraden() {
		Punkt2D o = p(0, 0);
		gleich(3, 4, vektor(p(1, 1), p(4, 5)));
		assertEquals(5, vektorBetrag(o, p(3, 4)));
		assertEquals(5, vektorBetrag(p(-3, 4)));
		assertEquals(11, skalarProdukt(o, p(1, 2), o, p(3, 4)));
		// Angles are in degrees: 90 between (1|0) and (0|2), 45 between (1|0) and (1|1).
		assertEquals(90, winkel(o, p(1, 0), o, p(0, 2)), 1e-12);
		assertEquals(45, winkel(p(1, 0), p(1, 1)), 1e-12);
		// The 2D cross product is signed, x1·y2 - y1·x2: (1|0)×(0|2) = 2, the reverse order -2.
		assertEquals(2, vektorProdukt2D(o, p(1, 0), o, p(0, 2)));
		assertEquals(-2, vektorProdukt2D(p(0, 2), p(1, 0)));
		gleich(1, 2, mittelPunkt(o, p(2, 4)));
		// Two points of the perpendicular bisector of (0|0)-(2|0): (1|-1) and (1|0).
		Punkt2D[] ms = mittelSenkrechte(o, p(2, 0));
		gleich(1, -1, ms[0]);
		gleich(1, 0, ms[1]);
		gleich(2, 0, lotFusspunkt(p(2, 3), o, p(4, 0)));
		// For vertex o and legs toward (1|0) and (0|2) the result (1|1) lies on the 45° bisector.
		gleich(1, 1, winkelHalbierende(o, p(1, 0), p(0, 2)));
		gleich(0.5, 0.5, geradenSchnittpunkt(o, p(1, 1), p(0, 1), p(1, 0)));
	}

	@Test
	void abbildungen() {
		Punkt2D o = p(0, 0);
		// Rotation is in degrees and counter-clockwise: (1|0) about o by 90 goes to (0|1).
		gleich(0, 1, bildPDrehung(p(1, 0), o, 90));
		// bildPDrehung90 turns about the second point: (2|1) about (1|1) goes to (1|2).
		gleich(1, 2, bildPDrehung90(p(2, 1), p(1, 1)));
		gleich(4, 5, bildPVerschiebung(p(1, 1), o, p(3, 4)));
		gleich(3, 1, bildPPunktspiegelung(p(-1, 3), p(1, 2)));
		gleich(1, -1, bildPAchsenspiegelung(p(1, 1), o, p(1, 0)));
		// Reflection in the line through o and (1|1) swaps coordinates: (2|-1) to (-1|2).
		gleich(-1, 2, bildPAchsenspiegelung(p(2, -1), o, p(1, 1)));
		// Stretch from (1|1) by 2: (1|1) + 2·(2|3) = (5|7).
		gleich(5, 7, bildPZentrStreckung(p(3, 4), p(1, 1), 2));
		// Shear 'x' adds k·y to x, 1 + 3·2 = 7; 'y' adds k·x to y, 2 + 3·1 = 5; any other letter
		// gives (0|0).
		gleich(7, 2, bildPScherung(p(1, 2), 3, 'x'));
		gleich(1, 5, bildPScherung(p(1, 2), 3, 'y'));
		gleich(0, 0, bildPScherung(p(1, 2), 3, 'z'));
		// The matrix is given row by row: (1 2; 3 4)·(1|2) = (1+4|3+8) = (5|11).
		gleich(5, 11, bildPMatrixM(p(1, 2), new Matrix2D(1, 2, 3, 4)));
	}

	@Test
	void dreiecke() {
		Punkt2D a = p(0, 0), b = p(4, 0), c = p(1, 3);
		// Triangle (0|0), (4|0), (1|3): circumcentre (2|1) at distance √5 from each vertex,
		// orthocentre (1|1), centroid (5/3|1), area 6.
		gleich(2, 1, mittelpunktUmkreis(a, b, c));
		assertEquals(Math.sqrt(5), radiusUmkreis(a, b, c), 1e-12);
		gleich(1, 1, hoehenSchnittpunkt(a, b, c));
		Punkt2D[] hf = hoehenFusspunkte(a, b, c);
		// Element 0 is the foot from A on BC, (2|2); element 2 the foot from C on AB, (1|0).
		gleich(2, 2, hf[0]);
		gleich(1, 0, hf[2]);
		// Midpoints in the order BC, CA, AB.
		Punkt2D[] sm = seitenMittelpunkte(a, b, c);
		gleich(2.5, 1.5, sm[0]);
		gleich(0.5, 1.5, sm[1]);
		gleich(2, 0, sm[2]);
		gleich(5.0 / 3, 1, schwerPunkt(a, b, c));
		assertEquals(6, flaechenInhaltABC(a, b, c));
		double[] w = innenWinkel(a, b, c);
		// Inner angles in degrees at A, B and C: atan 3 at A, 45 at B, the rest at C.
		assertArrayEquals(new double[] { Math.toDegrees(Math.atan(3)), 45, 180 - 45 - Math.toDegrees(Math.atan(3)) }, w, 1e-9);
		// rechtwinkliges Dreieck 3-4-5: Inkreis um (1|1) mit Radius 1
		Punkt2D c2 = p(0, 3);
		gleich(1, 1, mittelpunktInkreis(a, b, c2));
		assertEquals(1, radiusInkreis(a, b, c2), 1e-12);
		// The bisector from the right angle at A runs along y = x and meets BC, x/4 + y/3 = 1, at
		// (12/7|12/7).
		gleich(12.0 / 7, 12.0 / 7, winkelhalbierendenFusspunkte(a, b, c2)[0]);
		// Base 4 and height 3 give area 12.
		assertEquals(12, flaechenInhaltParallelogramm(a, b, p(5, 3), p(1, 3)));
	}

	@Test
	void geradenUndParallelogrammTests() {
		// Collinear points give false for each shape test.
		assertTrue(aufGerade(p(2, 2), p(0, 0), p(1, 1)));
		assertFalse(aufGerade(p(2, 3), p(0, 0), p(1, 1)));
		assertTrue(istDreieck(p(0, 0), p(1, 0), p(0, 1)));
		assertFalse(istDreieck(p(0, 0), p(1, 1), p(3, 3)));
		assertTrue(istParallelogramm(p(0, 0), p(4, 0), p(5, 3), p(1, 3)));
		assertFalse(istParallelogramm(p(0, 0), p(4, 0), p(5, 3), p(2, 3)));
		assertFalse(istParallelogramm(p(0, 0), p(1, 0), p(2, 0), p(1, 0)), "A, B, C auf einer Geraden");
	}
}
