package valvaRex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Integer field with an optional closed range nMin..nMax. wert and kette hold the last accepted
 * value and text.
 */
public class MeinIntegerTextFeld extends JTextField {//     Integer-TextFeld

	private String zeichenmengeInteger = "0123456789-";
	private int wert;
	private String kette;
	//Intervall-Grenzen
	private int nMin = Integer.MIN_VALUE;
	private int nMax = Integer.MAX_VALUE;

	//-----------------------------------------------------------------------Konstruktoren
	public MeinIntegerTextFeld() {
		kette = "0";
		setText(kette);
		wert = 0;
		addFocusListener(new MeinFocusAdapter());
		addKeyListener(new MeinKeyAdapter());
		getDocument().addDocumentListener(new MeinTextListener());
	}//    Textfeld()

	public MeinIntegerTextFeld(String s) {
		kette = s;
		setText(kette);
		try {
			wert = Integer.parseInt(getText().trim());
		} catch (NumberFormatException ex) {
			kette = "0";
			setText(kette);
			wert = 0;
		}
		addFocusListener(new MeinFocusAdapter());
		addKeyListener(new MeinKeyAdapter());
		getDocument().addDocumentListener(new MeinTextListener());
	}//    Textfeld(String s)

	/**
	 * If the text or either bound is not an integer, the field resets to "0", value 0 and the full
	 * int range.
	 */
	public MeinIntegerTextFeld(String s, String sVon, String sBis) {//    mit vorgegebenem Bereich
		kette = s;
		setText(kette);
		try {
			wert = Integer.parseInt(getText().trim());
			nMin = Integer.parseInt(sVon.trim());
			nMax = Integer.parseInt(sBis.trim());
		} catch (NumberFormatException ex) {
			kette = "0";
			setText(kette);
			wert = 0;
			nMin = Integer.MIN_VALUE;
			nMax = Integer.MAX_VALUE;
		}
		addFocusListener(new MeinFocusAdapter());
		addKeyListener(new MeinKeyAdapter());
		getDocument().addDocumentListener(new MeinTextListener());
	}//    Konstruktor mit Bereich

	//-----------------------------------------------------------------------get/set-Methoden
	public int getValue() {
		return wert;
	}//     getValue

	public void setValue(int wert) {
		this.wert = wert;
		kette = Integer.toString(wert);
		setText(kette);
	}//     setValue

	/**
	 * The parameter hides the field kette. On success the stored kette is left unchanged; on
	 * failure it becomes "0".
	 */
	public void setText(String kette) {
		try {
			wert = Integer.parseInt(kette);
			super.setText(kette);
		} catch (NumberFormatException ex) {
			wert = 0;
			this.kette = "0";
			super.setText(this.kette);
		}

	}//     set-kette

	//-----------------------------------------------------------------------Halter für KeyAdapter
	class MeinKeyAdapter extends KeyAdapter {
		public void keyTyped(KeyEvent e) {
			// zeichenmengeInteger is changed at run time: after a lone minus it no longer contains
			// '-', so a second minus is blocked.
			if (zeichenmengeInteger.indexOf(e.getKeyChar(), 0) < 0) e.setKeyChar('\b');//    eliminiert unzulässige Zeichen
		}//keyTyped
	}//KeyAdapter

	//-----------------------------------------------------------------------Halter für FocusAdapter
	class MeinFocusAdapter extends FocusAdapter {
		public void focusGained(FocusEvent e) {
			selectAll(); //    markiert den Inhalt
		}//focusGained

		public void focusLost(FocusEvent evt) {//          beim Verlassen den Inhalt überprüfen
			String alt = kette;	// setText below may overwrite kette
			try {
				String ket0 = getText().trim();
				// This restores the full character set, which insertUpdate narrows after a lone
				// minus.
				zeichenmengeInteger = "0123456789-";
				//besondere F\u00e4lle
				if (ket0.startsWith("0") && ket0.length() > 1) ket0 = ket0.substring(1);
				if (ket0.startsWith("-0") && ket0.length() > 2) ket0 = "-" + ket0.substring(2);
				// setText parses the text and overwrites wert before the range check.
				setText(ket0);
				//nun die kette
				wert = Integer.parseInt(ket0);
				// An out-of-range value is handled like a parse error. For example, with range
				// 1..10, typing 12 restores the previous value.
				if ((wert < nMin) || (wert > nMax)) throw new NumberFormatException("Bereichs\u00fcberschreitung");
				kette = ket0;
			} catch (NumberFormatException ex) { //    bei Fehler   
				// This also restores wert, which the setText call above had already overwritten.
				setText(alt);                     //   alten Wert wieder einsetzen
				requestFocus();                  //    Fehler-Feld markieren
			}//try
		}//focusLost
	}//FocusAdapter

	//-----------------------------------------------------------------------Halter für DocumentListener

	class MeinTextListener implements DocumentListener {
		public void insertUpdate(DocumentEvent e) {
			// Aktion bei Einfügen von Zeichen
			try {
				String ket0 = getText().trim();
				// A lone minus counts as -1 and removes '-' from the allowed characters until the
				// set is reset.
				if (ket0.equals("-")) {
					zeichenmengeInteger = "0123456789";
					ket0 = "-1";// default
				}
				wert = Integer.parseInt(ket0);
				//Bereich überprüfen
				if (wert < nMin || wert > nMax) {
					zeichenmengeInteger = "0123456789-";
					return;
				}
				kette = ket0;
			} catch (NumberFormatException ex) { //bei Fehler   
				System.out.println("Fehler beim Einf\u00fcgen");
			}
		}//insertUpdate

		public void changedUpdate(DocumentEvent e) {
			// Aktion bei Änderung (z.B. Fettschrift in Formattextarea)
		}//changedUpdate

		/**
		 * Deleting characters does not update wert until focus is lost.
		 */
		public void removeUpdate(DocumentEvent e) {
			// Aktion bei Entfernen von Zeichen
		}//removeUpdate
	}//MeinDocumentListener
}//class MeinIntegerTextFeld
