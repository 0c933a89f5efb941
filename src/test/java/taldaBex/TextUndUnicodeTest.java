/*
 * Tests the text helpers and the Unicode conversion helpers. Output on System.out is captured by
 * swapping the stream and putting it back in finally. Modal dialogs are answered by a Timer from
 * beiDialog, which must be armed before the blocking call opens the dialog. The Unicode checks
 * trace the code point 0x1F600 through its surrogate pair 0xD83D 0xDE00 and back.
 */
package taldaBex;

import static org.junit.jupiter.api.Assertions.*;
import static testHilfe.Gui.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.DecimalFormatSymbols;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class TextUndUnicodeTest {

	@Test
	void textEinUndAusgaben() {
		// The expected strings use the platform decimal separator, so the test holds under any
		// default locale.
		char komma = DecimalFormatSymbols.getInstance().getDecimalSeparator();
		assertEquals("2" + komma + "346", TextEinAusgaben.rundeString(2.34567, 3));
		// Asking for zero decimals still yields one digit after the separator.
		assertEquals("2" + komma + "5", TextEinAusgaben.rundeString(2.5, 0), "mindestens eine Nachkommastelle");
		assertTrue(TextEinAusgaben.holeFontFamilienFeld().length > 0);

		PrintStream alt = System.out;
		ByteArrayOutputStream puffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(puffer, true));
		try {
			new TextEinAusgaben().sysCodierungAusgeben();
		} finally {
			// Restoring in finally keeps later output going to the console even when the call
			// throws.
			System.setOut(alt);
		}
		assertEquals(System.getProperty("file.encoding"), puffer.toString().trim());
	}

	@Test
	void mehrzeiligeDialoge() {
		String[] gezeigt = new String[2];
		beiDialog(d -> {
			gezeigt[0] = d.getTitle();
			// The handler records the title and the text area, whose content holds the lines
			// joined by newlines.
			gezeigt[1] = finde(d.getContentPane(), JTextArea.class).get(0).getText();
		});
		TextEinAusgaben.mehrzeiligeInfo("Info", new String[] { "Zeile 1", "Zeile 2" }, 200, 100);
		assertArrayEquals(new String[] { "Info", "Zeile 1\nZeile 2" }, gezeigt);

		beiDialog(d -> {
			List<JTextField> felder = finde(d.getContentPane(), JTextField.class);
			felder.get(0).setText("3");
			felder.get(1).setText("4");
			// Button 0 confirms, so the typed values replace the defaults 1 and 2.
			finde(d.getContentPane(), JButton.class).get(0).doClick();
		});
		String[] eingaben = TextEinAusgaben.mehrzeiligeEingabe("Eingabe", new String[] { "a =", "b =" }, new String[] { "1", "2" });
		assertArrayEquals(new String[] { "3", "4" }, eingaben);

		// Button 1 cancels; only the first entry comes back empty, and the second keeps its
		// default.
		beiDialog(d -> finde(d.getContentPane(), JButton.class).get(1).doClick());
		eingaben = TextEinAusgaben.mehrzeiligeEingabe("Eingabe", new String[] { "a =", "b =" }, new String[] { "1", "2" });
		assertArrayEquals(new String[] { "", "2" }, eingaben, "Abbrechen leert nur die erste Eingabe");
	}

	@Test
	void unicodeZeichen() {
		UnicodeZeichen.comboBoxFuellen();
		assertEquals(UnicodeZeichen.unicodeFeld.length, UnicodeZeichen.comboBoxUnicodeZeichen.getItemCount());
		assertEquals("\u03B1", UnicodeZeichen.comboBoxUnicodeZeichen.getItemAt(0));
		assertTrue(UnicodeZeichen.istHexString("1f600"));
		assertFalse(UnicodeZeichen.istHexString(""));
		// Seven digits are rejected, while the five-digit 1f600 passes.
		assertFalse(UnicodeZeichen.istHexString("1234567"));
		assertFalse(UnicodeZeichen.istHexString("12G"));
		assertEquals(0x1F600, UnicodeZeichen.hexStringZuInt("1F600"));
		assertEquals("255", UnicodeZeichen.hexIntZuDezString(0xFF));
		assertEquals(0x1F600, UnicodeZeichen.uniCodeZeichenZuInt("\uD83D\uDE00"));
		assertEquals("3B1", UnicodeZeichen.uniCodeZeichenZuHexString("\u03B1"));
		assertEquals("\u03C0", UnicodeZeichen.hexInt16ZuString(0x3C0));
		assertEquals("\\u00FF", UnicodeZeichen.hexInt16ZuUnicodeString(0xFF));
		// 0x1F600 - 0x10000 = 0xF600; its top ten bits, 0x3D, added to 0xD800 give 0xD83D, and its
		// low ten bits, 0x200, added to 0xDC00 give 0xDE00.
		assertEquals(0xD83D, UnicodeZeichen.highSurrogate(0x1F600));
		assertEquals(0xDE00, UnicodeZeichen.lowSurrogate(0x1F600));
		assertEquals("\uD83D\uDE00", UnicodeZeichen.hexInt32ZuString(0x1F600));
		assertEquals("\\uD83D\\uDE00", UnicodeZeichen.hexInt32ZuUnicodeString(0x1F600));
	}
}
