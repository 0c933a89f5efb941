/*
 * Tests MeinDickpixelPanel, a pixel editor whose image bufOrig is 24×24 and is shown enlarged in
 * bufDick, one cell per pixelDicke screen pixels. Drawing calls change bufOrig, and the change
 * appears enlarged in bufDick; mouse events drive pen, eraser, flood fill, dragged shapes,
 * selection and text, depending on geoObjekt and cursorModus. Each test builds a fresh panel in a
 * packed frame on the event thread and calls initLeinwand after pack. File and message dialogs and
 * the popup menu are handled through the testHilfe helpers.
 */
package quaraRel;

import static org.junit.jupiter.api.Assertions.*;
import static testHilfe.Gui.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import quaraRel.MeinDickpixelPanel.CursorModus;
import quaraRel.MeinDickpixelPanel.GeoObjekt;
import quaraRel.MeinDickpixelPanel.LinienArt;

class MeinDickpixelPanelTest {

	/**
	 * Packed RGB values as getRGB returns them, so pixels compare with ==.
	 */
	private static final int SCHWARZ = Color.BLACK.getRGB(), WEISS = Color.WHITE.getRGB();
	private MeinDickpixelPanel dick;
	private JFrame frame;

	@BeforeEach
	void aufbauen() throws Throwable {
		aufEdt(() -> {
			dick = new MeinDickpixelPanel();
			dick.setPreferredSize(new Dimension(dick.breiteEdit, dick.hoeheEdit));
			frame = new JFrame();
			frame.add(dick);
			frame.pack();
			dick.initLeinwand();
		});
	}

	private int orig(int sp, int ze) {
		return dick.bufOrig.getRGB(sp, ze);
	}

	/**
	 * Counts only exact matches, so anti-aliased grey pixels count as neither black nor white.
	 */
	private static int zaehle(BufferedImage bild, int farbe) {
		int n = 0;
		for (int x = 0; x < bild.getWidth(); x++)
			for (int y = 0; y < bild.getHeight(); y++)
				if (bild.getRGB(x, y) == farbe) n++;
		return n;
	}

	/** Mouse coordinate in the middle of cell number zelle. */
	private int mitte(int zelle) {
		// For cell 2 and a cell size d this is 2d + d/2.
		return zelle * dick.pixelDicke + dick.pixelDicke / 2;
	}

	@Test
	void zeichnenUndVergroessern() {
		// (70|90) lies in cell (3|4) and (50|90) in cell (2|4), as with 20 screen pixels per cell.
		assertEquals(481, dick.bufDick.getWidth());
		dick.zeichnePixel(3, 4, Color.RED);
		assertEquals(Color.RED.getRGB(), orig(3, 4));
		assertEquals(Color.RED.getRGB(), dick.bufDick.getRGB(70, 90), "Zelle (3|4) vergroessert");
		assertEquals(WEISS, dick.bufDick.getRGB(50, 90));
		// undo restores bufOrig to its state before the last drawing step.
		dick.undo();
		assertEquals(WEISS, orig(3, 4));

		// Arguments: start column and row, end column and row, width, line style, colour.
		dick.zeichneLinie2D(0, 10, 23, 10, 1, LinienArt.SOLID, Color.BLACK);
		assertEquals(SCHWARZ, orig(12, 10));
		// Filled, the border takes the line colour and the inside farbeFuell.
		dick.zeichneRechteck2D(2, 2, 8, 8, 1, LinienArt.SOLID, Color.BLACK, true);
		assertEquals(SCHWARZ, orig(2, 5));
		assertEquals(dick.farbeFuell.getRGB(), orig(5, 5));
		// The arrow ends at (20|20) with its tip; the tip is filled with the last colour.
		dick.zeichnePfeil2D(2, 20, 20, 20, 1, LinienArt.SOLID, Color.BLACK, Color.RED);
		assertEquals(SCHWARZ, orig(5, 20), "Schaft");
		assertEquals(SCHWARZ, orig(20, 20), "Spitze");
		assertEquals(Color.RED.getRGB(), orig(14, 20), "gefuellte Spitze");
		// loescheDickPanel whites all 24·24 = 576 pixels.
		dick.loescheDickPanel();
		assertEquals(24 * 24, zaehle(dick.bufOrig, WEISS));
		// Unfilled ellipse in the box (0|0)-(10|6): left end (0|3) drawn, centre (5|3) empty.
		dick.zeichneEllipse2D(0, 0, 10, 6, 1, LinienArt.SOLID, Color.BLACK, false);
		assertEquals(SCHWARZ, orig(0, 3));
		assertEquals(WEISS, orig(5, 3));
		// Arc in the box (12|0)-(22|10) from 0 to 90 degrees: the top (17|0) is drawn, the bottom
		// (17|10) not.
		dick.zeichneBogen2D(12, 0, 22, 10, 0, 90, 1, LinienArt.SOLID, Color.BLACK);
		assertEquals(SCHWARZ, orig(17, 0), "oben");
		assertEquals(WEISS, orig(17, 10), "unten nicht");
		dick.schreibeText("A", 2, 22, new Font(Font.SANS_SERIF, Font.PLAIN, 10), Color.BLUE);
		assertTrue(zaehle(dick.bufOrig, Color.BLUE.getRGB()) > 5);

		dick.loescheDickPanel();
		dick.zeichneRechteck2D(2, 2, 8, 8, 1, LinienArt.SOLID, Color.BLACK, false);
		// The fill starts at (5|5), replaces connected white and stops at the border: inside of
		// 2..8 is 3..7, 5·5 = 25.
		dick.floodFill(dick.bufOrig, 5, 5, Color.WHITE, Color.GREEN);
		assertEquals(25, zaehle(dick.bufOrig, Color.GREEN.getRGB()), "nur das Innere 5x5");

		dick.loescheDickPanel();
		dick.zeichneLinie2D(0, 0, 23, 7, 1, LinienArt.SOLID, Color.BLACK);
		// Without antiAliasing only pure black and white occur; with it, grey edge pixels appear.
		assertEquals(24 * 24, zaehle(dick.bufOrig, WEISS) + zaehle(dick.bufOrig, SCHWARZ));
		dick.antiAliasing = true;
		dick.loescheDickPanel();
		dick.zeichneLinie2D(0, 0, 23, 7, 1, LinienArt.SOLID, Color.BLACK);
		assertTrue(zaehle(dick.bufOrig, WEISS) + zaehle(dick.bufOrig, SCHWARZ) < 24 * 24, "Grauwerte");
	}

	@Test
	void stiftRadiererUndFuellen() {
		// In the starting mode the cursor is "Stift"; pressing at (70|90) sets cell (3|4),
		// dragging to (110|90) fills through cell (5|4).
		maus(dick, MouseEvent.MOUSE_ENTERED, 70, 90);
		assertEquals("Stift", dick.getCursor().getName());
		maus(dick, MouseEvent.MOUSE_PRESSED, 70, 90);
		maus(dick, MouseEvent.MOUSE_DRAGGED, 110, 90);
		assertEquals(SCHWARZ, orig(3, 4));
		assertEquals(SCHWARZ, orig(5, 4));
		assertEquals(SCHWARZ, dick.bufDick.getRGB(110, 90));
		// Drags beyond the right or left edge change nothing.
		maus(dick, MouseEvent.MOUSE_DRAGGED, 500, 90);
		maus(dick, MouseEvent.MOUSE_DRAGGED, -30, 90);
		assertEquals(SCHWARZ, orig(5, 4), "ueber den Rand gezogen: nichts geaendert");

		// The eraser draws with farbePlot, which the test sets to the background colour; pressing
		// whites cell (3|4).
		dick.geoObjekt = GeoObjekt.RADIERGUMMI;
		dick.farbePlot = dick.farbeHintergrund;
		maus(dick, MouseEvent.MOUSE_ENTERED, 70, 90);
		assertEquals("Radierer", dick.getCursor().getName());
		maus(dick, MouseEvent.MOUSE_PRESSED, 70, 90);
		assertEquals(WEISS, orig(3, 4));

		// The border 10..14 leaves 3·3 = 9 inner cells for the fill at cell 12; one undo removes
		// the whole fill.
		dick.zeichneRechteck2D(10, 10, 14, 14, 1, LinienArt.SOLID, Color.BLACK, false);
		dick.geoObjekt = GeoObjekt.FLOODFILL;
		dick.farbePlot = Color.GREEN;
		maus(dick, MouseEvent.MOUSE_PRESSED, mitte(12), mitte(12));
		assertEquals(9, zaehle(dick.bufOrig, Color.GREEN.getRGB()));
		dick.undo();
		assertEquals(0, zaehle(dick.bufOrig, Color.GREEN.getRGB()));
	}

	@Test
	void formenZiehen() {
		// In ZIEHEN mode each drag replaces the preview from the previous position, release keeps
		// the last shape, and one undo removes it.
		dick.cursorModus = CursorModus.ZIEHEN;
		dick.geoObjekt = GeoObjekt.LINIE;
		maus(dick, MouseEvent.MOUSE_PRESSED, mitte(2), mitte(2));
		maus(dick, MouseEvent.MOUSE_DRAGGED, mitte(10), mitte(2));
		assertEquals(SCHWARZ, orig(6, 2));
		maus(dick, MouseEvent.MOUSE_DRAGGED, mitte(10), mitte(10));
		maus(dick, MouseEvent.MOUSE_RELEASED, mitte(10), mitte(10));
		assertEquals(WEISS, orig(6, 2), "die vorige Vorschau ist ersetzt");
		assertEquals(SCHWARZ, orig(6, 6));
		dick.undo();
		assertEquals(24 * 24, zaehle(dick.bufOrig, WEISS));

		// Each shape has to draw when dragged down-right and up-left.
		for (GeoObjekt form : new GeoObjekt[] { GeoObjekt.RECHTECK, GeoObjekt.PFEIL, GeoObjekt.ELLIPSE, GeoObjekt.BOGEN }) {
			dick.loescheDickPanel();
			dick.geoObjekt = form;
			ziehe(dick, mitte(2), mitte(2), mitte(20), mitte(12));
			assertTrue(zaehle(dick.bufOrig, SCHWARZ) > 10, form.toString());
			dick.loescheDickPanel();
			ziehe(dick, mitte(20), mitte(12), mitte(2), mitte(2));
			assertTrue(zaehle(dick.bufOrig, SCHWARZ) > 10, form + " nach links oben");
		}
	}

	@Test
	void markierungVerschieben() {
		// A MARKIEREN drag marks a rectangle in light grey; a drag starting inside moves it by
		// (4|4), so (2|4) becomes white and (6|8) grey.
		dick.cursorModus = CursorModus.ZIEHEN;
		dick.geoObjekt = GeoObjekt.MARKIEREN;
		int grau = Color.LIGHT_GRAY.getRGB();
		maus(dick, MouseEvent.MOUSE_ENTERED, 0, 0);
		ziehe(dick, mitte(2), mitte(2), mitte(6), mitte(6));
		assertEquals(grau, orig(2, 4));
		// innen anfassen, um (4|4) verschieben und innen loslassen: die Markierung bleibt
		ziehe(dick, mitte(4), mitte(4), mitte(8), mitte(8));
		assertEquals(grau, orig(6, 8));
		assertEquals(WEISS, orig(2, 4));
		// loslassen außerhalb der verschobenen Markierung: sie wird entfernt
		ziehe(dick, mitte(20), mitte(20), mitte(21), mitte(21));
		assertEquals(0, zaehle(dick.bufOrig, grau));
		// Once the mark is gone the cursor is "Zoom" again.
		assertEquals("Zoom", dick.getCursor().getName());
		// nach links oben aufgezogen, innen angefasst und losgelassen: sie bleibt
		ziehe(dick, mitte(6), mitte(6), mitte(2), mitte(2));
		ziehe(dick, mitte(4), mitte(4), mitte(5), mitte(5));
		assertEquals(grau, orig(3, 5));
	}

	@Test
	void textVorschauUndSetzen() {
		// In TEXT mode the preview in farbeTextEingabe shows only in bufDick and goes when the
		// mouse leaves; after a press it is written into bufOrig.
		dick.cursorModus = CursorModus.TEXT;
		int blau = dick.farbeTextEingabe.getRGB();
		maus(dick, MouseEvent.MOUSE_ENTERED, 40, 300);
		maus(dick, MouseEvent.MOUSE_MOVED, 40, 300);
		assertTrue(zaehle(dick.bufDick, blau) > 0, "Vorschau");
		assertEquals(0, zaehle(dick.bufOrig, blau));
		maus(dick, MouseEvent.MOUSE_EXITED, 500, 300);
		assertEquals(0, zaehle(dick.bufDick, blau), "Vorschau beim Verlassen entfernt");
		maus(dick, MouseEvent.MOUSE_ENTERED, 40, 300);
		maus(dick, MouseEvent.MOUSE_MOVED, 40, 300);
		maus(dick, MouseEvent.MOUSE_PRESSED, 40, 300);
		maus(dick, MouseEvent.MOUSE_EXITED, 500, 300);
		assertTrue(zaehle(dick.bufOrig, blau) > 0, "Text gesetzt");
	}

	@Test
	void speichernOhneBekanntenDateityp() throws Throwable {
		// A name without extension is refused with a message containing "nicht unterstützt", and
		// no file is written.
		File datei = new File(System.getProperty("java.io.tmpdir"), "dickBild" + System.nanoTime());
		String[] meldung = new String[1];
		aufEdt(() -> {
			// The modal dialogs open inside speichereBild, so their handlers are installed before
			// the call.
			beiDateiDialog(datei);
			beiDialog(d -> meldung[0] = (String) finde(d.getContentPane(), JOptionPane.class).get(0).getMessage());
			dick.speichereBild(false);
		});
		assertFalse(datei.exists());
		assertTrue(meldung[0].contains("nicht unterst\u00fctzt"), meldung[0]);
	}

	@Test
	void rechtsklickMenue() throws Throwable {
		aufEdt(() -> {
			// The popup is looked up in the frame's layered pane, so the frame is shown first.
			frame.setVisible(true);
			// A right click draws nothing and opens one menu whose first entries are save,
			// enlarged save and load.
			mausRechts(dick, 100, 100);
			assertEquals(dick.breiteOrig * dick.hoeheOrig, zaehle(dick.bufOrig, WEISS), "nichts gezeichnet");
			List<JPopupMenu> menues = finde(frame.getLayeredPane(), JPopupMenu.class);
			assertEquals(1, menues.size());
			List<JMenuItem> eintraege = finde(menues.get(0), JMenuItem.class);
			assertEquals("Grafik speichern", eintraege.get(0).getText());
			assertEquals("DickGrafik speichern", eintraege.get(1).getText());
			assertEquals("Grafik laden", eintraege.get(2).getText());
			// The menu is closed and the frame disposed within the same event-thread task.
			menues.get(0).setVisible(false);
			frame.dispose();
		});
	}
}
