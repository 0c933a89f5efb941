package valvaRex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class MeinGanzzahlTextFeld extends MeinNatzahlTextFeld {

	private String zeichenmengeGanzzahlen = "-0123456789";

	public MeinGanzzahlTextFeld() {
		super();
		// This allows negative numbers: the lower bound becomes Integer.MIN_VALUE and the
		// character set includes '-'.
		super.setnMin(Integer.MIN_VALUE);
		super.setZeichenmenge(zeichenmengeGanzzahlen);
		// Erzeugt einen Listener und ordnet ihn dem TextFeld als KeyListener
		// zu
		addKeyListener(new MeinKeyAdapter());
	}// Konstruktor0

	public MeinGanzzahlTextFeld(String s) {
		this();
		super.setText(s);
	}// Konstruktor 1

	public MeinGanzzahlTextFeld(String s, String sVon, String sBis) {
		this(s);
		// Integer.valueOf throws NumberFormatException for a non-numeric bound, and it is not
		// caught here.
		super.setnMin(Integer.valueOf(sVon));
		super.setnMax(Integer.valueOf(sBis));
	}// Konstruktor 3

	// Klasse für KeyAdapter
	class MeinKeyAdapter extends KeyAdapter {
		public void keyReleased(KeyEvent e) {
			// Prüft, ob das Minus-Zeichen an korrekter Stelle
			String ket0 = getText();
			// This drops a zero after a leading minus: "-05" becomes "-5".
			if (ket0.startsWith("-0") && ket0.length() > 2) {
				ket0 = "-" + ket0.substring(2);
				setText(ket0);
			}
			// a minus only at the start
			int pos = ket0.lastIndexOf("-");
			// Only the last misplaced minus is removed on each key release: "12-3" becomes "123".
			if (pos > 0) {
				ket0 = ket0.substring(0, pos) + ket0.substring(pos + 1);
				setText(ket0);
			}
		}// keyReleased
	}// MeinKeyAdapter
}
