/*
 * Tests NumerikTools on FParser terms: integrals, derivatives, lines through graph points,
 * curvature, zeros, extrema and arc length. Several methods return nothing and leave their results
 * in static fields such as yp, m, b, xmin or radius, and the adaptive integrators read the term
 * and t from stringFkt and tParam. Each such field therefore has to be set, or its method called,
 * just before the values are read.
 */
package garnoTra;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NumerikToolsTest {

	@Test
	void bestimmteIntegrale() {
		String f = FParser.scan("x\u00b2");
		// Lower and upper rectangle sums for x² on [0,1] with 1000 strips miss 1/3 by about half a
		// strip width, 0.0005, each way.
		double[] rechteck = NumerikTools.rechtecksInt(f, 0, 0, 1, 1000);
		assertEquals(1.0 / 3 - 0.0005, rechteck[0], 1e-6);
		assertEquals(1.0 / 3 + 0.0005, rechteck[1], 1e-6);
		assertEquals(1.0 / 3, NumerikTools.mittenInt(f, 0, 0, 1, 100), 1e-5);
		assertEquals(1.0 / 3, NumerikTools.trapezInt(f, 0, 0, 1, 100), 2e-5);
		// Romberg and Simpson are exact for a quadratic up to rounding, hence 1e-14.
		assertEquals(1.0 / 3, NumerikTools.rombergInt(f, 0, 0, 1, 4), 1e-14);
		assertEquals(1.0 / 3, NumerikTools.simpsonInt(f, 0, 0, 1, 4), 1e-14);
		assertEquals(2, NumerikTools.rombergInt("SIN(X)", 0, 0, Math.PI, 6), 1e-10);
		// Equal bounds 2 and 2 give exactly 0.
		assertEquals(0, NumerikTools.trapezInt(f, 0, 2, 2, 10));
		// t·x² with t = 3 integrates to 1 on [0,1] and to 8 on [0,2].
		NumerikTools.stringFkt = FParser.scan("t*x\u00b2");
		NumerikTools.tParam = 3;
		assertEquals(1, NumerikTools.gaussKronrodIntegral(0, 1, 1e-10), 1e-10);
		assertEquals(8, NumerikTools.adaptInt(0, 2, 1e-10), 1e-9);
		NumerikTools.stringFkt = "SIN(X)";
		assertEquals(2, NumerikTools.gaussKronrodIntegral(0, Math.PI, 1e-10), 1e-9);
		assertEquals(2, NumerikTools.adaptInt(0, Math.PI, 1e-10), 1e-9);
	}

	@Test
	void ableitungenGeradenUndKruemmung() {
		String f = "X^3";
		// For x³ at 2: f' = 3·4 = 12, f'' = 6·2 = 12, f''' = 6; each higher derivative is held to
		// a looser tolerance.
		assertEquals(12, NumerikTools.f1Strich(f, 2, 0), 1e-6);
		assertEquals(12, NumerikTools.f2Strich(f, 2, 0), 1e-3);
		assertEquals(6, NumerikTools.f3Strich(f, 2, 0), 1e-3);
		NumerikTools.berechneTangentenWerte("X^2", 1, 0);
		// Tangent to x² at 1: yp 1, slope 2, intercept -1; normal slope -1/2, intercept 1 + 0.5 =
		// 1.5; secant from 1 to 3: yq 9, slope (9-1)/2 = 4, intercept 1 - 4 = -3.
		assertArrayEquals(new double[] { 1, 2, -1 }, new double[] { NumerikTools.yp, NumerikTools.m, NumerikTools.b }, 1e-6);
		NumerikTools.berechneNormalenWerte("X^2", 1, 0);
		assertArrayEquals(new double[] { 1, -0.5, 1.5 }, new double[] { NumerikTools.yp, NumerikTools.m, NumerikTools.b }, 1e-6);
		NumerikTools.berechneSekantenWerte("X^2", 1, 3, 0);
		assertArrayEquals(new double[] { 1, 9, 4, -3 },
				new double[] { NumerikTools.yp, NumerikTools.yq, NumerikTools.m, NumerikTools.b }, 1e-12);
		// Curvature is signed: x² at 0 gives 2, -x² at 1 gives -2/(1+2²)^1.5.
		assertEquals(2, NumerikTools.kruemmung("X^2", 0, 0), 1e-4);
		assertEquals(-2 / Math.pow(5, 1.5), NumerikTools.kruemmung(FParser.scan("-x^2"), 1, 0), 1e-4);
		NumerikTools.berechneKruemmungsWerte("X^2", 1, 0);
		// Krümmungskreis bei (1|1): Radius 5^1.5/2, Mittelpunkt (-4|3.5)
		assertEquals(Math.pow(5, 1.5) / 2, NumerikTools.radius, 1e-3);
		assertEquals(-4, NumerikTools.xm, 1e-3);
		assertEquals(3.5, NumerikTools.ym, 1e-3);
	}

	@Test
	void nullstellenExtremaBogenlaenge() {
		// Newton from 2 on x³-2x-5 is held to 1e-12; without a zero the start value 1 comes back.
		assertEquals(2.0945514815423265, NumerikTools.zeroNewton(FParser.scan("x^3-2x-5"), 2, 0), 1e-12);
		assertEquals(1, NumerikTools.zeroNewton("X^2+1", 1, 0), "ohne Nullstelle kommt der Startwert zurueck");
		assertEquals(Math.sqrt(2), NumerikTools.zeroRegulaFalsi("X^2-2", 0, 2, 0), 1e-9);
		// With both ends of one sign, regula falsi returns the second bound, 2.
		assertEquals(2, NumerikTools.zeroRegulaFalsi("X^2+1", 0, 2, 0), "gleiche Vorzeichen: x1 zurueck");
		// minmaxStelle samples [-1,3] in 400 steps: x²-2x has its minimum at 1 and equal maxima 3
		// at -1 and at 3, where the earlier one stays.
		NumerikTools.minmaxStelle("X^2-2*X", -1, 3, 0, 400);
		assertEquals(1, NumerikTools.xmin, 1e-9);
		assertEquals(-1, NumerikTools.xmax, 1e-9, "bei Gleichstand bleibt die fruehere Stelle");
		// Arc length of y = x on [0,1] is √2; of x² it is (2√5 + ln(2+√5))/4.
		assertEquals(Math.sqrt(2), NumerikTools.bogenLaenge("X", 0, 0, 1, 1e-12), 1e-12);
		assertEquals((2 * Math.sqrt(5) + Math.log(2 + Math.sqrt(5))) / 4,
				NumerikTools.bogenLaenge("X^2", 0, 0, 1, 1e-10), 1e-6);
	}
}
