/*
 * Checks the series and approximation routines of BasisApproxTools against the Math library, each
 * within a stated tolerance. In most calls the last argument is a count of terms or steps, and the
 * tolerances show how far that count carries the result: 20 terms reach e to 1e-14, ten steps of
 * ehoch only to 1e-9. A third group covers arguments outside the core range, the exact zero and
 * one cases, and the ArithmeticException for a non-positive logarithm argument.
 */
package garnoTra;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BasisApproxToolsTest {

	@Test
	void reihenNaeherungen() {
		assertEquals(Math.sqrt(2), BasisApproxTools.qWurzel(2, 12), 1e-12);
		assertEquals(3, BasisApproxTools.nteWurzel(27, 3, 12), 1e-12);
		// Compared without tolerance: a zero radicand must give exactly 0.
		assertEquals(0, BasisApproxTools.qWurzel(0, 12));
		assertEquals(0, BasisApproxTools.nteWurzel(0, 3, 12));
		assertEquals(1024, BasisApproxTools.xHochn(2, 10));
		assertEquals(0.25, BasisApproxTools.xHochn(2, -2));
		assertEquals(Math.E, BasisApproxTools.expReihe(1, 20), 1e-14);
		assertEquals(Math.exp(-3), BasisApproxTools.expReihe(-3, 20), 1e-14);
		assertEquals(Math.log(10), BasisApproxTools.lnReihe(10, 30), 1e-14);
		assertEquals(Math.log(10), BasisApproxTools.lnReihe2(10, 30), 1e-14);
		assertEquals(Math.sin(1), BasisApproxTools.sinReihe(1, 20), 1e-15);
		assertEquals(Math.cos(1), BasisApproxTools.cosReihe(1, 20), 1e-15);
		assertEquals(Math.tan(1), BasisApproxTools.tanReihe(1, 20), 1e-14);
		assertEquals(Math.PI / 4, BasisApproxTools.arctanReihe(1, 10), 1e-15);
		assertEquals(Math.atan(-3), BasisApproxTools.arctanReihe(-3, 10), 1e-14);
		assertEquals(Math.E, BasisApproxTools.taylorReihe(1, 20), 1e-15);
		assertEquals(Math.E, BasisApproxTools.taylorReihe2(1, 20), 1e-15);
		// logb takes the value first and the base second and returns text with a decimal comma,
		// with as many digits as the third argument: log10(2) with 4 is "0,301", log2(0.5) with 3
		// is "-1,00".
		assertEquals("0,301", BasisApproxTools.logb(2, 10, 4));
		assertEquals("-1,00", BasisApproxTools.logb(0.5, 2, 3));
		assertEquals(Math.E, BasisApproxTools.ehoch(1, 10), 1e-9);
	}

	@Test
	void ehochFuerAndereExponenten() {
		// With ten steps the error of ehoch grows with the exponent: e² is held only to 1e-7.
		assertEquals(Math.exp(2), BasisApproxTools.ehoch(2, 10), 1e-7);
		assertEquals(Math.exp(-1), BasisApproxTools.ehoch(-1, 10), 1e-9);
	}

	@Test
	void argumentReduktion() {
		// Arguments far from zero must still be reduced correctly; the tolerance relaxes from
		// 1e-15 at 1 to 1e-12 at ±100.
		assertEquals(Math.sin(-1), BasisApproxTools.sinReihe(-1, 20), 1e-15);
		assertEquals(Math.sin(4), BasisApproxTools.sinReihe(4, 20), 1e-14);
		assertEquals(Math.sin(100), BasisApproxTools.sinReihe(100, 20), 1e-12);
		assertEquals(Math.sin(-100), BasisApproxTools.sinReihe(-100, 20), 1e-12);
		assertEquals(Math.log(0.25), BasisApproxTools.lnReihe(0.25, 30), 1e-14);
		assertEquals(Math.log(0.3), BasisApproxTools.lnReihe2(0.3, 30), 1e-14);
		assertEquals(0, BasisApproxTools.lnReihe(1, 30));
		// A non-positive logarithm argument throws ArithmeticException, in lnReihe directly and
		// through logb.
		assertThrows(ArithmeticException.class, () -> BasisApproxTools.lnReihe(0, 30));
		assertThrows(ArithmeticException.class, () -> BasisApproxTools.logb(-1, 10, 3));
	}
}
