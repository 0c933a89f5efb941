package quaraRel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class MeinBildPanel extends JPanel {
	//Bild - Attribute
	int breiteBuf;
	int hoeheBuf;
	public BufferedImage  bufImg;
	public Graphics2D grBufImg;

	//Gestaltungs-Attribute
	public Color farbeHintergrund = Color.WHITE;
	
	//Methoden
	//Konstruktor
	public MeinBildPanel() {
		setBackground(farbeHintergrund);
	}
	
	/**
	 * Call only after a preferred size is set. A zero width or height makes the BufferedImage
	 * constructor throw, and the image keeps this size even if the panel is resized later.
	 */
	public void initMeinBildPanel() {
		//Größe des Bildspeichers wird aus der Anfangs-Dimension des JPanels ermittelt. Das funktioniert nur, wenn sie festgelegt ist und nicht kleiner als die BorderLayout-West- bzw
		//East-Komponenten. Ansonsten wird sie Null oder haben die Bildschirmausdehnung.
		
		breiteBuf = getPreferredSize().width;
		hoeheBuf = getPreferredSize().height;
		
		//Buffered-Image/Speicher
		bufImg = new BufferedImage(breiteBuf, hoeheBuf, BufferedImage.TYPE_INT_ARGB);
	}
	
	public void paintComponent(Graphics grPnl) {
		Graphics2D g2dPanel = (Graphics2D)grPnl;
		
		super.paintComponent(g2dPanel);
		// The image is drawn unscaled at the top-left, after the background, so it covers the
		// background.
		g2dPanel.drawImage(bufImg, 0, 0, this);
	}

	public void loescheBufImg() { //allg. Grafik löschen
		// Each call creates a new Graphics2D and stores it in grBufImg, so drawing through
		// grBufImg works only after this has run once.
		grBufImg=bufImg.createGraphics();
		grBufImg.setColor(farbeHintergrund);
		grBufImg.fillRect(0, 0, breiteBuf, hoeheBuf);
	}
	
	public void loeschePanel() { //allg. Grafik löschen und zeichnen
		loescheBufImg();
		repaint();
	}
	
	public Image loadImage(String path) {
		return new ImageIcon(getClass().getResource(path)).getImage();
	}
}
