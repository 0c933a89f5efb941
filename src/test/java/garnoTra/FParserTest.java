/*
 * Tests FParser in three stages: scan turns user input into an upper-case term, syntaxOk checks
 * it, and fxt evaluates it for x and a second parameter. Errors and jumps are reported through
 * static state, fehlerText plus flags such as rechenfehler, sgnSprung and floorSprung, which each
 * later call overwrites. So every assertion on that state must follow directly after the call it
 * checks.
 */
package garnoTra;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FParserTest {

	/**
	 * Scans and evaluates at x with the second parameter 0.
	 */
	private static double wert(String term, double x) {
		return FParser.fxt(FParser.scan(term), x, 0);
	}

	@Test
	void scanPruefenUndAuswerten() {
		// scan writes superscripts as ^, upper-cases letters, turns t into K, rewrites W( as SQRT(
		// and inserts * for implied products, as "2xsin(t)" becomes "2*X*SIN(K)".
		assertEquals("X^2", FParser.scan("x\u00b2"));
		assertEquals("K^3", FParser.scan("t\u00b3"));
		assertEquals(0.5, wert("sin(30\u00b0)", 0), 1e-12);
		assertEquals("SQRT(X)", FParser.scan("W(x)"));
		assertEquals("2*P", FParser.scan("2pi"));
		assertEquals("(X+1)*(X-1)", FParser.scan("(x+1)(x-1)"));
		assertEquals("2*X*SIN(K)", FParser.scan("2xsin(t)"));
		assertEquals(1e5, FParser.fxt(FParser.scan("1E5"), 0, 0), 1e-9);
		String term = FParser.scan("3x\u00b2-t");
		assertTrue(FParser.syntaxOk(term));
		// The second parameter of fxt stands for t: 3x²-t at x = 2, t = 5 gives 12 - 5 = 7.
		assertEquals(3 * 4 - 5, FParser.fxt(term, 2, 5), 1e-12);
		assertEquals(Math.exp(1), wert("exp(x)", 1), 1e-12);
		assertEquals(0.5, wert("gauf(x)", 0), 1e-12);
	}

	@Test
	void prioritaetUndLinksklammerung() {
		assertEquals(14, wert("2+3*4", 0));
		assertEquals(3, wert("8-3-2", 0));
		// Powers group to the right, 2^3^2 = 2^9 = 64; minus and division group to the left, 8-3-2
		// = 3 and 12/3/2 = 2.
		assertEquals(64, wert("2^3^2", 0));
		assertEquals(20, wert("(2+3)*4", 0));
		// The power binds before a leading sign: -x^2 at 3 is -9, and 2*-x^3 is 2·(-27) = -54.
		assertEquals(-9, wert("-x^2", 3));
		assertEquals(Math.exp(-4.5), wert("exp(-x^2/2)", 3), 1e-15, "Potenz vor Vorzeichen in Klammern");
		assertEquals(-54, wert("2*-x^3", 3));
		assertEquals(2, wert("12/3/2", 0));
	}

	@Test
	void syntaxfehlerSetzenTextUndFlag() {
		// Empty input scans to an empty string, which syntaxOk rejects with "Kette leer !".
		assertEquals("", FParser.scan(""));
		assertFalse(FParser.syntaxOk(""));
		assertEquals("Kette leer !", FParser.fehlerText);
		assertFalse(FParser.syntaxOk(FParser.scan("3+")));
		assertEquals("Falsches Zeichen am Termende", FParser.fehlerText);
		// scan itself reports an unreadable character, counting positions from 1: the $ in "x$2"
		// is at 2.
		FParser.scan("x$2");
		assertEquals("Falsches Zeichen an pos 2", FParser.fehlerText);
		assertFalse(FParser.syntaxOk(FParser.scan("foo(x)")));
		assertEquals("falscher Funktionsterm", FParser.fehlerText);
		assertTrue(FParser.syntaxOk(FParser.scan("sin(x)+1")));
		assertFalse(FParser.syntaxOk(FParser.scan("2*sin(")), "abgebrochener Term");
		assertEquals("unvollst\u00e4ndiger Term", FParser.fehlerText);
	}

	@Test
	void rechenfehlerSetzenTextUndFlag() {
		// The value is ignored; only the error state left behind is checked.
		wert("sqrt(x)", -1);
		assertTrue(FParser.rechenfehler);
		assertEquals("Radikand kleiner als Null", FParser.fehlerText);
		wert("ln(x)", 0);
		assertTrue(FParser.rechenfehler);
		assertEquals("Ln(a<=0) nicht erlaubt", FParser.fehlerText);
		wert("cosh(x)", 1000);
		assertEquals("a zu gro\u00df f\u00fcr cosh", FParser.fehlerText);
		// A later successful evaluation clears rechenfehler again.
		assertEquals(2, wert("sqrt(x)", 4));
		assertFalse(FParser.rechenfehler);
	}

	@Test
	void sprungstellenWerdenGemeldet() {
		// sgn exactly at 0 sets both sgnSprung and unstetig; a value away from 0 clears both.
		assertEquals(0, wert("sgn(x)", 0));
		assertTrue(FParser.sgnSprung && FParser.unstetig);
		assertEquals(-1, wert("sgn(x)", -2));
		assertFalse(FParser.sgnSprung || FParser.unstetig);
		// floor reports a jump just past an integer, 2.0005, but not at 2.5; hs just past 0 sets
		// floorSprung too, and ceil just below 3 sets ceilSprung.
		assertEquals(2, wert("floor(x)", 2.0005));
		assertTrue(FParser.floorSprung);
		assertEquals(2, wert("floor(x)", 2.5));
		assertFalse(FParser.floorSprung);
		assertEquals(1, wert("hs(x)", 0.0005));
		assertTrue(FParser.floorSprung);
		assertEquals(0, wert("hs(x)", -1));
		assertFalse(FParser.unstetig);
		assertEquals(3, wert("ceil(x)", 2.9995));
		assertTrue(FParser.ceilSprung);
	}
}
