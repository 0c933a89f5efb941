package valvaRex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

//-----------------------------------------------------------------Hexzahl-TextFeld
public class MeinHexzahlTextFeld extends JTextField {
	private final String zeichenmengeHexzahl = "0123456789abcdefABCDEF";
	private final String kleinbuchstabenmenge = "abcdef";

	private long wert;
	private String kette;

	//-----------------------------------------------------------------Konstruktoren

	public MeinHexzahlTextFeld(String s) {
		// The text is upper-cased. setText parses it in base 16 and falls back to "0" and value 0
		// if that fails.
		kette = s.toUpperCase();
		setText(kette);
		try {
			wert = Long.parseLong(getText().trim(), 16);
		} catch (NumberFormatException ex) {
			kette = "0";
			setText(kette);
			wert = 0;
		}
		// The listeners are added after the initial text, so setting that text triggers none of
		// them.
		addFocusListener(new MeinFocusAdapter());
		addKeyListener(new MeinKeyAdapter());
		getDocument().addDocumentListener(new MeinTextListener());
	}// Konstruktor 1

	public MeinHexzahlTextFeld() {
		kette = "0";
		setText(kette);
		wert = 0;
		addFocusListener(new MeinFocusAdapter());
		addKeyListener(new MeinKeyAdapter());
		getDocument().addDocumentListener(new MeinTextListener());
	}// Konstruktor 0

	//-----------------------------------------------------------------get/set-Methoden
	public long getValue() {
		return wert;
	}// getValue

	public void setValue(long wert) {
		this.wert = wert;
		// Signed hex text, so -1 becomes "-1", which Long.parseLong with radix 16 reads back.
		kette = Long.toString(wert, 16).toUpperCase();
		setText(kette);
	}// setValue

	public void setText(String kette) {
		try {
			// The parameter hides the field kette, so this method changes only wert and the shown
			// text, never the stored kette.
			wert = Long.parseLong(kette, 16);//liefert einen Wert oder erwirkt eine Exception
			super.setText(kette);
		} catch (NumberFormatException ex) {
			wert = 0;
			kette = "0";
			super.setText(kette);
		}
	}// set-kette

	//-----------------------------------------------------------------Halter für KeyAdapter
	class MeinKeyAdapter extends KeyAdapter {
		/**
		 * Upper-casing keeps the typed text in capitals. Any character outside the hex set is
		 * replaced by backspace and not inserted.
		 */
		public void keyTyped(KeyEvent e) {
			//um Kleinbuchstaben in Gro\u00dfbuchstaben umzuwandeln
			if (kleinbuchstabenmenge.indexOf(e.getKeyChar(), 0) >= 0) e.setKeyChar(Character.toUpperCase(e.getKeyChar()));
			//korr Taste einsetzen
			if (zeichenmengeHexzahl.indexOf(e.getKeyChar(), 0) < 0) e.setKeyChar('\b');//eliminiert unzulässige Zeichen
		}//keyTyped
	}//KeyAdapter

	//-----------------------------------------------------------------Halter für FocusAdapter
	class MeinFocusAdapter extends FocusAdapter {
		public void focusGained(FocusEvent e) {
			selectAll(); //markiert den Inhalt
		}//focusGained

		public void focusLost(FocusEvent evt) {          //beim Verlassen den Inhalt überprüfen
			try {
				// The text is trimmed before parsing. On success kette stores it in upper case,
				// but the text shown in the field is not changed.
				String ket0 = getText().trim();
				wert = Long.parseLong(ket0, 16);
				kette = ket0.toUpperCase();
			} catch (NumberFormatException ex) { //bei Fehler   
				setText(kette);                   //alten Wert wieder einsetzen
				requestFocus();                  //Fehler-Feld markieren
			}
		}//focusLost
	}//FocusAdapter

	//-----------------------------------------------------------------Halter für DocumentListener

	class MeinTextListener implements DocumentListener {
		public void insertUpdate(DocumentEvent e) {
			// Aktion bei Einfügen von Zeichen
			try {
				String ket0 = getText().trim();
				// Each insertion reparses the whole text. If parsing fails, wert and kette keep
				// their previous values.
				wert = Long.parseLong(ket0, 16);
				kette = ket0.toUpperCase();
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
}//MeinHexzahlTextFeld
