/*
 * Tests MeinBildPanel's image buffer and MeinInfoPanel's text lines without a window: panels are
 * sized directly and painted into images.
 */
package quaraRel;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class MeinBildUndInfoPanelTest {

	@Test
	void bildPanel() {
		MeinBildPanel bild = new MeinBildPanel();
		bild.setPreferredSize(new Dimension(50, 40));
		// The buffer covers the preferred size, so (49|39) is its last pixel.
		bild.initMeinBildPanel();
		bild.loescheBufImg();
		assertEquals(Color.WHITE.getRGB(), bild.bufImg.getRGB(49, 39));
		bild.grBufImg.setColor(Color.RED);
		bild.grBufImg.fillRect(10, 10, 5, 5);
		assertEquals(Color.RED.getRGB(), bild.bufImg.getRGB(12, 12));
		// loeschePanel whites out what was drawn into bufImg.
		bild.loeschePanel();
		assertEquals(Color.WHITE.getRGB(), bild.bufImg.getRGB(12, 12));
		// loadImage reads the cursor image under this relative name; it is 32 pixels wide.
		assertEquals(32, bild.loadImage("cursors/cursorZoom 15;20.png").getWidth(null));
	}

	/** Bluish pixels of the painted panel in the rows y1 to y2. */
	private static int blau(MeinInfoPanel info, int y1, int y2) {
		BufferedImage bild = new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bild.createGraphics();
		info.paint(g);
		g.dispose();
		int n = 0;
		for (int x = 0; x < 200; x++)
			for (int y = y1; y <= y2; y++) {
				Color c = new Color(bild.getRGB(x, y));
				// A pixel counts as text when its blue part exceeds its red by more than 60, which
				// excludes white and grey.
				if (c.getBlue() > c.getRed() + 60) n++;
			}
		return n;
	}

	@Test
	void infoPanelZeilen() {
		MeinInfoPanel info = new MeinInfoPanel(3);
		info.setSize(200, 60);
		info.setInfoText(1, "Zweite Zeile");
		assertEquals(0, blau(info, 0, 16), "Zeile 0 ist leer");
		int normal = blau(info, 17, 36);
		assertTrue(normal > 0, "Zeile 1 steht auf Grundlinie 32");
		// A larger bold font colours more pixels.
		info.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 16));
		assertTrue(blau(info, 0, 59) > normal, "groessere Schrift");
	}
}
