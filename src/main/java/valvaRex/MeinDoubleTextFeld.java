package valvaRex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This field accepts a comma or a point as the decimal sign. wert and kette hold the last text
 * that parsed.
 */
public class MeinDoubleTextFeld extends JTextField {//     double-TextFeld

	private final String zeichenmengeDouble = "0123456789,.-";
	private double wert;
	private String kette;

	// Konstruktoren
	public MeinDoubleTextFeld() {
		kette = "0,0";
		super.setText(kette);
		wert = 0.0;
		addFocusListener(new MeinFocusAdapter());
		addKeyListener(new MeinKeyAdapter());
		// The listeners are added after the initial text, so setting that text triggers none of
		// them.
		getDocument().addDocumentListener(new MeinTextListener());
	}//    Konstruktor0

	/**
	 * Text that does not parse ends up as "0,0" with value 0, through setText.
	 */
	public MeinDoubleTextFeld(String s) {
		setText(s);
		addFocusListener(new MeinFocusAdapter());
		addKeyListener(new MeinKeyAdapter());
		getDocument().addDocumentListener(new MeinTextListener());
	}//    MeinDoubleTextFeld

	// get/set-Methoden
	public double getValue() {
		return wert;
	}//    getValue

	public void setValue(double wert) {
		this.wert = wert;
		// The value is shown with a comma: 2.5 becomes "2,5".
		kette = Double.toString(wert).replace(".", ",");
		super.setText(kette);
	}//    setValue

	public void setText(String kette) {
		try {
			this.kette = kette;
			super.setText(this.kette);
			// The comma becomes a point for parsing: "3,25" gives 3.25.
			wert = Double.parseDouble(this.kette.replace(",", "."));
		} catch (NumberFormatException ex) {
			wert = 0.0;
			this.kette = "0,0";
			super.setText(this.kette);
		}
	}//    set-kette

	// Klasse für KeyAdapter
	class MeinKeyAdapter extends KeyAdapter {
		public void keyTyped(KeyEvent e) {
			// A disallowed character is replaced by backspace, so the text field does not insert
			// it.
			if (zeichenmengeDouble.indexOf(e.getKeyChar(), 0) < 0) e.setKeyChar('\b');//    eliminiert unzulässige Zeichen
		}//    keyTyped
	}//    KeyAdapter

	// Klasse für FocusAdapter
	class MeinFocusAdapter extends FocusAdapter {
		public void focusGained(FocusEvent e) {
			selectAll(); //    markiert den Inhalt
		}//    focusGained

		public void focusLost(FocusEvent evt) {          //    beim Verlassen den Inhalt überprüfen
			try {
				String ket0 = getText();
				wert = Double.parseDouble(ket0.replace(",", "."));
				// kette changes only after a successful parse, so it always holds text that can be
				// restored.
				kette = ket0;
			} catch (NumberFormatException ex) { //    bei Fehler   
				setText(kette);                   //   alten Wert wieder einsetzen
				requestFocus();                  //    Fehler-Feld markieren
			}
		}//    focusLost
	}//    FocusAdapter

	// Klasse für DocumentListener

	class MeinTextListener implements DocumentListener {
		public void insertUpdate(DocumentEvent e) {
			// Aktion bei Einfügen von Zeichen
			try {
				String ket0 = getText();
				// A lone minus cannot be parsed. It counts as -1 so that wert stays usable while
				// the number is being typed.
				if (ket0.equals("-")) ket0 = "-1,0";//    default!
				wert = Double.parseDouble(ket0.replace(",", "."));
				kette = ket0;
			} catch (NumberFormatException ex) { //    bei Fehler   
				System.out.println("Fehler beim Einf\u00fcgen");
			}
		}//    insertUpdate

		public void changedUpdate(DocumentEvent e) {
			// Aktion bei Änderung (z.B. Fettschrift in Formattextarea)
		}//    changedUpdate

		/**
		 * Deleting characters does not update wert. It is only refreshed when focus is lost.
		 */
		public void removeUpdate(DocumentEvent e) {
			// Aktion bei Entfernen von Zeichen
		}//    removeUpdate
	}//    MeinDocumentListener
}//    Ganze Klasse
