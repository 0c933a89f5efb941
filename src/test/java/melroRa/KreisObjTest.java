/*
 * Tests KreisObj by painting it onto a white 100×100 image and looking for non-white pixels near
 * chosen points. The constructor takes centre, radius, colour, line width and a fill flag.
 */
package melroRa;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class KreisObjTest {

	private static BufferedImage male(KreisObj kreis) {
		BufferedImage bild = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bild.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 100, 100);
		g.setColor(Color.BLACK);
		kreis.paint(g);
		g.dispose();
		return bild;
	}

	/**
	 * Searching the 3×3 block around (x|y) tolerates rounding of the rim by one pixel.
	 */
	private static boolean gemaltNahe(BufferedImage bild, int x, int y) {
		for (int dx = -1; dx <= 1; dx++)
			for (int dy = -1; dy <= 1; dy++)
				if (bild.getRGB(x + dx, y + dy) != Color.WHITE.getRGB()) return true;
		return false;
	}

	@Test
	void kreisUmMittelpunktMitRadius() {
		KreisObj kreis = new KreisObj(50, 50, 20, Color.BLACK, 1f, false);
		// entfernung measures to the circle line: 0 on the rim at (70|50), 20 from the centre.
		assertEquals(0, kreis.entfernung(70, 50));
		assertEquals(20, kreis.entfernung(50, 50));
		BufferedImage umriss = male(kreis);
		assertTrue(gemaltNahe(umriss, 70, 50));
		assertTrue(gemaltNahe(umriss, 50, 30));
		assertTrue(gemaltNahe(umriss, 30, 50));
		assertFalse(gemaltNahe(umriss, 50, 50));
		// (60|60) is about 14 from the centre, so neither on the rim nor painted.
		assertFalse(gemaltNahe(umriss, 60, 60), "nicht auf dem Kreis um (50|50)");
		// Filled, the centre is painted, while (80|50), 30 away, stays white.
		kreis.setGefuellt(true);
		BufferedImage voll = male(kreis);
		assertTrue(gemaltNahe(voll, 50, 50));
		assertFalse(gemaltNahe(voll, 80, 50));
	}
}
