/*
 * Tests the coordinate-system panel by reading pixel colours straight from its 401 by 401 image,
 * covering axes, grid, drawing calls, rounding helpers and mouse handling. The asserts imply the
 * default scale: user range -8 to 8 on both axes, 25 pixels per unit, origin at pixel (200|200),
 * with y growing upward. Helper farbe compares colours without alpha, and gemalt counts non-white
 * pixels in a row segment.
 */
package quaraRel;

import static org.junit.jupiter.api.Assertions.*;
import static testHilfe.Gui.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.text.DecimalFormatSymbols;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MeinKos2DPanelTest {

	private static final int WEISS = Color.WHITE.getRGB();
	private MeinKos2DPanel kos;

	@BeforeEach
	void aufbauen() throws Throwable {
		// The panel is built on the event dispatch thread; aufEdt waits for the block and rethrows
		// any exception thrown inside it.
		aufEdt(() -> {
			kos = new MeinKos2DPanel();
			kos.setPreferredSize(new Dimension(401, 401));
			JFrame frame = new JFrame();
			frame.add(kos);
			frame.pack();
			// initKos runs after pack, once the panel sits in a laid-out frame with its preferred
			// size.
			kos.initKos();
		});
	}

	private int farbe(int x, int y) {
		// The mask drops the alpha byte, so results compare directly with 0xRRGGBB constants.
		return kos.bufKos.getRGB(x, y) & 0xffffff;
	}

	/** Number of pixels in row y from x1 to x2 that are not white. */
	private int gemalt(int y, int x1, int x2) {
		int n = 0;
		for (int x = x1; x <= x2; x++)
			if (kos.bufKos.getRGB(x, y) != WEISS) n++;
		return n;
	}

	@Test
	void koordinatensystemUndZeichnen() {
		kos.zeichneKos();
		assertEquals(0x000000, farbe(100, 200), "x-Achse");
		assertEquals(0x000000, farbe(200, 300), "y-Achse");
		// The grid line at user x = 1 lies at pixel 200 + 1 * 25 = 225; the fine grid line at x =
		// 0.5 falls on pixel 212.
		assertEquals(0xc8c8c8, farbe(225, 70), "Raster bei x = 1");
		assertEquals(0xe6e6e6, farbe(212, 70), "Feinraster bei x = 0.5");
		// Every pixel from 0 to 400 must survive the round trip from pixel to user value and back
		// unchanged.
		for (int p = 0; p <= 400; p++) {
			assertEquals(p, kos.xPix(kos.xUser(p)));
			assertEquals(p, kos.yPix(kos.yUser(p)));
		}
		assertEquals(100, kos.yPix(4.0));

		kos.loescheKos();
		kos.zeichnePixel(1.0, 1.0, Color.RED);
		assertEquals(0xff0000, farbe(225, 175));
		kos.zeichneLinie(-4.0, 3.0, 4.0, 3.0, Color.RED);
		// User y = 3 maps to row 200 - 3 * 25 = 125, and x from -4 to 4 covers pixels 100 to 300,
		// which is 201 pixels.
		assertEquals(201, gemalt(125, 0, 400));
		kos.zeichnePfeil(50, 350, 150, 350, Color.BLUE);
		assertEquals(0x0000ff, farbe(100, 350));
		assertNotEquals(0xffffff, farbe(146, 350), "Pfeilspitze");
		kos.zeichnePfeil(50, 380, 60, 380, Color.BLUE);
		// An arrow only 10 pixels long leaves its row entirely white.
		assertEquals(0, gemalt(380, 0, 400), "kurze Pfeile entfallen");
		kos.malePfeil(50, 300, 150, 300, Color.GREEN);
		assertEquals(0x00ff00, farbe(100, 300));
		assertNotEquals(0xffffff, farbe(143, 293), "Spitze oben");
		// Points (-4|0) and (0|2) get painted while the centre stays white, so the call takes a
		// centre and semi-axes, and a final false draws only the outline.
		kos.zeichneEllipse(0.0, 0.0, 4.0, 2.0, Color.BLACK, false);
		assertNotEquals(0xffffff, farbe(100, 200));
		assertNotEquals(0xffffff, farbe(200, 150));
		assertEquals(0xffffff, farbe(200, 200));
		kos.zeichneLinie2D(0, 20, 400, 20, 1f, MeinKos2DPanel.LinienArt.DASH, Color.BLACK);
		int gestrichelt = gemalt(20, 0, 399);
		// Over 400 pixels a pattern of 6 on and 2 off paints about 300, so these bounds accept
		// only a clearly dashed line.
		assertTrue(gestrichelt > 250 && gestrichelt < 400, "6 an, 2 aus: " + gestrichelt);
		kos.zeichneLinie2D(0.0, 7.0, 8.0, 7.0, 1f, MeinKos2DPanel.LinienArt.SOLID, Color.BLACK);
		// User x from 0 to 8 at y = 7 lands on pixels 200 to 400 of row 25.
		assertEquals(201, gemalt(25, 0, 400));
		kos.schreibeText("Text", -7.0, -7.0, new Font(Font.SANS_SERIF, Font.BOLD, 14), Color.BLACK);
		assertTrue(gemalt(370, 25, 80) > 0);

		assertEquals(3.14, kos.rundeZahl(3.14159, 2));
		assertEquals(1230, kos.rundeZahl(1234, -1));
		assertEquals("3" + DecimalFormatSymbols.getInstance().getDecimalSeparator() + "14", kos.rundeString(3.14159));
	}

	@Test
	void rechteckInBenutzerkoordinaten() {
		kos.loescheKos();
		// Corners at ±2 map to pixels 150 and 250, so the outline shows at 250 while the centre
		// stays white until the filled call.
		kos.zeichneRechteck(-2.0, 2.0, 2.0, -2.0, Color.RED, false);
		assertNotEquals(0xffffff, farbe(250, 220), "rechte Kante bei Pixel 250");
		assertNotEquals(0xffffff, farbe(220, 250), "untere Kante bei Pixel 250");
		assertEquals(0xffffff, farbe(400, 220));
		assertEquals(0xffffff, farbe(200, 200));
		kos.zeichneRechteck(-2.0, 2.0, 2.0, -2.0, Color.RED, true);
		assertEquals(0xff0000, farbe(200, 200));
		assertEquals(0xffffff, farbe(260, 260));

		kos.loescheKos();
		// The int overloads take pixel corners directly, so the outlines end at pixels 350 and 60.
		kos.zeichneRechteck(300, 300, 350, 320, Color.BLUE, false);
		kos.zeichneRechteck2D(20, 300, 60, 320, 1f, MeinKos2DPanel.LinienArt.SOLID, Color.BLUE, false);
		assertNotEquals(0xffffff, farbe(350, 310), "Pixelecken: rechte Kante bei 350");
		assertNotEquals(0xffffff, farbe(60, 310), "rechte Kante bei 60");
		assertEquals(0xffffff, farbe(380, 310));
		assertEquals(0xffffff, farbe(70, 310));
	}

	@Test
	void mausPositionZoomUndText() {
		kos.zeichneKos();
		maus(kos, MouseEvent.MOUSE_ENTERED, 100, 50);
		maus(kos, MouseEvent.MOUSE_MOVED, 100, 50);
		// Entering the panel adds a JLabel as child 0; with pixelWerte true it shows raw pixel
		// coordinates.
		JLabel info = (JLabel) kos.getComponent(0);
		assertEquals("(100 | 50)", info.getText());
		kos.pixelWerte = false;
		maus(kos, MouseEvent.MOUSE_MOVED, 100, 50);
		// With pixelWerte false the label shows user values: (100 - 200) / 25 = -4 and (200 - 50)
		// / 25 = 6.
		assertEquals("(" + kos.rundeString(-4) + " | " + kos.rundeString(6) + ")", info.getText());
		maus(kos, MouseEvent.MOUSE_EXITED, 100, 50);
		assertEquals(0, kos.getComponentCount());

		kos.zeigeMausPos = false;
		kos.zoomModus = true;
		// In zoom mode a drag paints a red rectangle on the image; releasing stores the corners
		// and restores the picture underneath.
		maus(kos, MouseEvent.MOUSE_PRESSED, 100, 100);
		maus(kos, MouseEvent.MOUSE_DRAGGED, 200, 150);
		assertEquals(0xff0000, farbe(150, 100), "Zoomrechteck beim Ziehen");
		maus(kos, MouseEvent.MOUSE_RELEASED, 200, 150);
		assertArrayEquals(new int[] { 100, 100, 200, 150 }, new int[] { kos.xZ1, kos.yZ1, kos.xZ2, kos.yZ2 });
		assertTrue(kos.zoomOK);
		assertNotEquals(0xff0000, farbe(150, 100), "Bild nach dem Loslassen wieder hergestellt");
		ziehe(kos, 200, 150, 100, 100);
		// A drag towards the upper left still stores the corners but leaves zoomOK false.
		assertFalse(kos.zoomOK, "nach links oben aufgezogen");

		kos.zoomModus = false;
		kos.textModus = true;
		kos.farbeTextEingabe = Color.MAGENTA;
		maus(kos, MouseEvent.MOUSE_ENTERED, 300, 300);
		maus(kos, MouseEvent.MOUSE_MOVED, 300, 300);
		assertEquals(kos.ketteTextEingabe, ((JLabel) kos.getComponent(0)).getText(), "Vorschau am Mauszeiger");
		maus(kos, MouseEvent.MOUSE_PRESSED, 250, 320);
		boolean textGemalt = false;
		// The scan covers a 50 by 16 pixel box ending at the press row, so it passes wherever the
		// magenta glyphs fall inside it.
		for (int x = 250; x < 300; x++)
			for (int y = 305; y <= 320; y++)
				textGemalt |= farbe(x, y) == 0xff00ff;
		assertTrue(textGemalt);
	}
}
