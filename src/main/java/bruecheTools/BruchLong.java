package bruecheTools;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Exact fraction zaehler/nenner with long parts, always reduced, the sign in the numerator. The
 * arithmetic methods return new objects and leave both operands unchanged.
 */
public class BruchLong {

	private long zaehler;
	private long nenner = 1;

	public BruchLong() {
	}

	public BruchLong(long zaehler, long nenner) {
		long teiler = ggT(zaehler, nenner);
		if (nenner < 0) {
			teiler = -teiler;
		}
		this.zaehler = zaehler / teiler;
		this.nenner = nenner / teiler;
	}

	// ggT nach Euklid, immer positiv
	private static long ggT(long a, long b) {
		a = Math.abs(a);
		b = Math.abs(b);
		while (b > 0) {
			long tmp = a % b;
			a = b;
			b = tmp;
		}
		return a;
	}

	public long getZaehler() {
		return zaehler;
	}

	public BruchLong brMul(BruchLong br) {
		return new BruchLong(zaehler * br.zaehler, nenner * br.nenner);
	}

	public BruchLong brSub(BruchLong br) {
		return new BruchLong(zaehler * br.nenner - br.zaehler * nenner, nenner * br.nenner);
	}

	public BruchLong brDiv(BruchLong br) {
		return new BruchLong(zaehler * br.nenner, nenner * br.zaehler);
	}

	/**
	 * Decimal text with a point or a comma: "1.25" gives 5/4, "-0,5" gives -1/2. Text that is no
	 * number throws NumberFormatException.
	 */
	public BruchLong deziStringZuBruch(String s) {
		BigDecimal dezi = new BigDecimal(s.trim().replace(',', '.'));
		if (dezi.scale() < 0) {
			dezi = dezi.setScale(0);
		}
		return new BruchLong(dezi.unscaledValue().longValueExact(),
				BigInteger.TEN.pow(dezi.scale()).longValueExact());
	}

	public String brZuString() {
		if (nenner == 1) {
			return "" + zaehler;
		}
		return zaehler + "/" + nenner;
	}
}
