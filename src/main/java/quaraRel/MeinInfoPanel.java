/*
 * Draws a fixed number of text lines in blue on a light yellow panel; callers set lines by index
 * and they appear when the panel is next painted.
 */
package quaraRel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class MeinInfoPanel extends JPanel {
	
	private String[] infoText= new String[1];
	private int zeilenzahl = 1;
	Font fontInfoText = new Font("Arial", Font.PLAIN, 12);
	int whitesmoke = 0xf5f5f5;
	int snow = 0xfffafa;
	int lightgoldenrodyellow = 0xfafad2;
	Color colHintergrund = new Color(lightgoldenrodyellow);
	
	public MeinInfoPanel() {
		infoText[0]= "Info";
		setBackground(colHintergrund);
	}

	public MeinInfoPanel(int zeilenzahl) {
		this.zeilenzahl = zeilenzahl;
		infoText = new String[zeilenzahl];
		for (int i = 0; i < zeilenzahl; i++) {
			infoText[i] = "";
		}
		setBackground(colHintergrund);
	}

	/**
	 * nr must lie in 0..zeilenzahl-1, and nothing is repainted here.
	 */
	public void setInfoText(int nr, String textNr) {
		this.infoText[nr] = textNr;
	}
	
	/**
	 * Only the font used by paintComponent changes; super.setFont is not called.
	 */
	public void setFont(Font neuerFont) {
		this.fontInfoText = neuerFont;
	}

	@Override
	public void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D)g;
		super.paintComponent(g2d);
		g2d.setFont(fontInfoText);
		g2d.setColor(Color.BLUE);
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		for (int i = 0; i < zeilenzahl; i++) {
			g2d.drawString(infoText[i], 2, (i + 1) * 16);
		}
	}
}
