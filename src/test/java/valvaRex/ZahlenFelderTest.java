/*
 * Tests the numeric text fields by typing keys and sending focus events straight to their
 * listeners, all inside one event-thread block per test. Typing filters characters at once, and
 * losing focus validates the text: an entry that does not parse or lies out of range is replaced
 * by an earlier value. The integer variants are checked for range limits, a single leading minus,
 * leading zeros, an emptied field and Enter, and the hex field for upper case and conversion both
 * ways.
 */
package valvaRex;

import static org.junit.jupiter.api.Assertions.*;
import static testHilfe.Gui.*;

import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

class ZahlenFelderTest {

	@Test
	void doubleFeld() throws Throwable {
		aufEdt(() -> {
			MeinDoubleTextFeld feld = new MeinDoubleTextFeld();
			// Key events reach only a component that is showing, so each field goes into a visible
			// frame first.
			imFenster(feld);
			fokus(feld, true);
			// The letter is dropped as it is typed, and the comma is accepted as the decimal sign.
			tippe(feld, "1,x5");
			assertEquals("1,5", feld.getText());
			assertEquals(1.5, feld.getValue());
			tippe(feld, ".3");
			fokus(feld, false);
			// Appending .3 gives 1,5.3, which does not parse, so losing focus puts 1,5 back.
			assertEquals("1,5", feld.getText(), "1,5.3 ist keine Zahl: alter Wert");
			assertEquals(1.5, feld.getValue());
			fokus(feld, true);
			tippe(feld, "-");
			// A lone minus already reads as -1.
			assertEquals(-1.0, feld.getValue(), "einzelnes Minus");
			tippe(feld, "2.25");
			fokus(feld, false);
			assertEquals(-2.25, feld.getValue());
		});
	}

	@Test
	void integerFeldMitBereich() throws Throwable {
		aufEdt(() -> {
			MeinIntegerTextFeld feld = new MeinIntegerTextFeld("5", "1", "10");
			imFenster(feld);
			fokus(feld, true);
			tippe(feld, "7a");
			fokus(feld, false);
			assertEquals("7", feld.getText());
			assertEquals(7, feld.getValue());
			fokus(feld, true);
			tippe(feld, "12");
			fokus(feld, false);
			// 12 lies outside 1 to 10, and after focus leaves the field shows 1 with value 1.
			assertEquals("1", feld.getText(), "12 liegt ausserhalb: zuletzt gueltige Eingabe");
			assertEquals(1, feld.getValue());

			MeinIntegerTextFeld frei = new MeinIntegerTextFeld();
			imFenster(frei);
			fokus(frei, true);
			tippe(frei, "-");
			assertEquals(-1, frei.getValue(), "einzelnes Minus");
			tippe(frei, "-05");
			fokus(frei, false);
			// The second minus is blocked and the leading zero removed.
			assertEquals("-5", frei.getText(), "zweites Minus gesperrt, fuehrende Null weg");
			assertEquals(-5, frei.getValue());

			fokus(frei, true);
			taste(frei, KeyEvent.VK_BACK_SPACE, '\b');
			fokus(frei, false);
			// A field emptied by Backspace falls back to -5 rather than 0.
			assertEquals("-5", frei.getText(), "geleert: alter Wert statt 0");
			fokus(frei, true);
			tippe(frei, "05");
			taste(frei, KeyEvent.VK_BACK_SPACE, '\b');
			taste(frei, KeyEvent.VK_BACK_SPACE, '\b');
			fokus(frei, false);
			// After 05 and two Backspaces the field is empty, and losing focus brings back 05 with
			// value 5.
			assertEquals("05", frei.getText(), "leeres Feld: letzte Eingabe zurueck");
			assertEquals(5, frei.getValue());
		});
	}

	@Test
	void natzahlFeldAusserhalbDesBereichs() throws Throwable {
		String[] meldung = new String[1];
		aufEdt(() -> {
			MeinNatzahlTextFeld feld = new MeinNatzahlTextFeld("5", "1", "10");
			imFenster(feld);
			fokus(feld, true);
			tippe(feld, "07-");
			assertEquals("7", feld.getText(), "fuehrende Null und Minus entfernt");
			fokus(feld, false);
			assertEquals(7, feld.getValue());
			fokus(feld, true);
			tippe(feld, "50");
			// Leaving with 50 opens a modal error dialog that would block here, so the Timer is
			// armed first to record its message and dispose of it.
			beiDialog(d -> meldung[0] = (String) finde(d.getContentPane(), JOptionPane.class).get(0).getMessage());
			fokus(feld, false);
			assertEquals("1", feld.getText());
			assertEquals(1, feld.getValue());

			// A one-element array lets the listener lambda hand its value out.
			int[] gelesen = new int[1];
			feld.addActionListener(e -> gelesen[0] = feld.getValue());
			fokus(feld, true);
			tippe(feld, "9");
			taste(feld, KeyEvent.VK_ENTER, '\n');
			// Enter fires the action listener with 9 already readable, before focus leaves.
			assertEquals(9, gelesen[0], "Enter vor dem Verlassen");
			feld.setValue(3);
			fokus(feld, false);
			assertEquals("3", feld.getText());
			assertEquals(3, feld.getValue());
		});
		assertEquals(" Bereich [1;10] \u00fcberschritten !", meldung[0]);
	}

	@Test
	void ganzzahlFeldMinusNurVorn() throws Throwable {
		aufEdt(() -> {
			MeinGanzzahlTextFeld feld = new MeinGanzzahlTextFeld();
			imFenster(feld);
			fokus(feld, true);
			// Only a leading minus is kept, so 12-3 becomes 123.
			tippe(feld, "12-3");
			assertEquals("123", feld.getText());
			fokus(feld, false);
			assertEquals(123, feld.getValue());
			fokus(feld, true);
			tippe(feld, "-05");
			assertEquals("-5", feld.getText());
			fokus(feld, false);
			assertEquals(-5, feld.getValue(), "negativ ohne Fehlerdialog");
		});
	}

	@Test
	void hexFeld() throws Throwable {
		aufEdt(() -> {
			MeinHexzahlTextFeld feld = new MeinHexzahlTextFeld();
			imFenster(feld);
			fokus(feld, true);
			tippe(feld, "fgf");
			// The g is dropped and hex digits show in upper case: FF is 255, and 4096 is shown as
			// 1000.
			assertEquals("FF", feld.getText());
			assertEquals(255, feld.getValue());
			feld.setValue(4096);
			assertEquals("1000", feld.getText());
		});
	}
}
