/*
 * Tests Teiler's gcd variants, lcm, divisor list, prime test and prime factorisations, and that
 * negative arguments are handled through their absolute values with positive results.
 */
package garnoTra;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TeilerTest {

	@Test
	void teilbarkeit() {
		// All three gcd variants agree on 12 and 18, and the three-argument forms give gcd(12, 18,
		// 30) = 6 and lcm(2, 3, 4) = 12.
		assertEquals(6, Teiler.ggT(12, 18));
		assertEquals(6, Teiler.ggTsub(12, 18));
		assertEquals(6, Teiler.ggTrek(12, 18));
		assertEquals(12, Teiler.kgV(4, 6));
		assertEquals(6, Teiler.ggT(12, 18, 30));
		assertEquals(12, Teiler.kgV(2, 3, 4));
		// Divisors come as one ascending, space-separated string; factors are joined by * in
		// ascending order, with repeats.
		assertEquals("1 2 3 4 6 12", Teiler.teilermenge(12));
		assertEquals("1 2 4 8 16", Teiler.teilermenge(16));
		assertTrue(Teiler.istPrimzahl(97));
		assertFalse(Teiler.istPrimzahl(91));
		assertEquals("2*2*2*3*3*5", Teiler.primfaktorZerlegung(360));
		assertEquals("2*2*2*3*3*5", Teiler.primfaktorZerlegung2(360));
		assertEquals("2*13", Teiler.primfaktorZerlegung2(26));
		assertEquals("97", Teiler.primfaktorZerlegung2(97));
		assertEquals("7*7", Teiler.primfaktorZerlegung2(49));
		assertEquals("5*7*11", Teiler.primfaktorZerlegung2(385));
	}

	@Test
	void negativeArgumente() {
		assertEquals(6, Teiler.ggT(-12, 18));
		assertEquals(6, Teiler.ggTsub(-12, -18));
		assertEquals(6, Teiler.ggTrek(12, -18));
		// A zero argument leaves the absolute value of the other, here 5.
		assertEquals(5, Teiler.ggT(-5, 0));
		assertEquals(12, Teiler.kgV(-4, 6));
		assertEquals("1 2 3 4 6 12", Teiler.teilermenge(-12));
	}
}
