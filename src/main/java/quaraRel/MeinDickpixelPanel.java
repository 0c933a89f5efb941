/*
 * Edits a small raster image (bufOrig, 24 by 24 by default) through an enlarged view (bufDick)
 * where each source pixel becomes a pixelDicke-wide square between dotted grid lines. Mouse
 * listeners divide panel coordinates by pixelDicke to get cells, then plot pixels, flood-fill, or
 * draw lines, shapes, arcs, arrows, text or a marking rectangle into bufOrig. Each drawing method
 * copies bufOrig into bufKopie for one-step undo, draws, then rebuilds bufDick and repaints. Drag
 * tools restore a bufTmp snapshot before each redraw, so only the latest shape stays. initLeinwand
 * creates the buffers and their Graphics, so it must run before any drawing.
 */
package quaraRel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * The public fields act as the tool settings: the mouse handlers read them on every event, so a
 * change takes effect with the next mouse action.
 */
public class MeinDickpixelPanel extends JPanel {
  /**
   * Arrowhead length and half-width in image pixels, used by zeichnePfeil2D. A drag shorter than
   * lenPfeile draws no arrow at all.
   */
  private final int lenPfeile = 9;
  private final int brPfeile = 3;

  public Color farbePlot = Color.BLACK;
  public Color farbeFuell = Color.RED;
  public Color farbeHintergrund = Color.WHITE;

  public boolean antiAliasing = false;

  public float linienDicke = 1.0f;
  public enum LinienArt { SOLID, DASH, DOT, DASH_DOT };
  public LinienArt linienArt = LinienArt.SOLID;
  /**
   * Dash patterns as alternating on/off lengths in image pixels, so dash draws 5 pixels and then
   * leaves a gap of 2. setzeLinienStil picks one of them.
   */
  float[] dash = { 5.0f, 2.0f };
  float[] dot = { 1.0f, 2.0f };
  float[] dash_dot = { 5.0f, 2.0f, 1.0f, 2.0f };

  public boolean gefuellt = false;
  
  /**
   * Text tool settings. fontTextEingabe is built from family, style and height only in
   * initLeinwand, so later changes to those three fields need a new Font. fmTextEingabe is filled
   * in mouseEntered in TEXT mode when zeigeMausPos is set, and mouseMoved uses it to size the
   * preview label.
   */
  public String ketteTextEingabe = "Txt";
  public Color farbeTextEingabe = Color.BLUE;
  public int fontHoeheTextEingabe = 10;
	public int fontStilTextEingabe = Font.PLAIN;
	public String fontFamilieTextEingabe = "SANS_SERIF";
	public Font fontTextEingabe;
	public FontMetrics fmTextEingabe;
	
  public enum CursorModus { NORMAL, STIFT, ZIEHEN, TEXT };
  public enum GeoObjekt { PUNKT, LINIE, RECHTECK, PFEIL, ELLIPSE, BOGEN, RADIERGUMMI, FLOODFILL, MARKIEREN };

  /**
   * False while the marking rectangle is being dragged open. The first release sets it to true,
   * and after that, drags move the outline instead of resizing it. A release outside the moved
   * outline, or re-entering the panel in MARKIEREN, sets it back to false.
   */
  private boolean markierenBeendet = false;
  
  /**
   * Corners of the current drag shape in image cells. erzeugeBufferedImage sets xR2 and yR2 to the
   * panel size minus one, and the first mouse press overwrites both.
   */
  public int xR1 = 0, yR1 = 0, xR2, yR2;	// Koordinaten Rechteckpunkte
  /**
   * Cell under the press that starts a move (M1) and the current drag cell (M2). Their difference
   * is the offset dxM, dyM applied to the marked rectangle.
   */
  public int xM1 = 0, yM1 = 0, xM2, yM2;	// Koordinaten Markierungsrechteck

  public boolean zeigeMausPos = false;  
  public boolean zeigePixelwerte = false;
  private JLabel lblMausPosInfo = new JLabel();

  private  Cursor
    cursorText, cursorStift, cursorPfeil, cursorLinie, cursorRechteck, cursorRechteckFuell,
    cursorEllipse, cursorEllipseFuell, cursorBogen, cursorZoom, cursorRadierer, cursorFloodfill;
  public CursorModus cursorModus = CursorModus.STIFT;
  public GeoObjekt geoObjekt = GeoObjekt.PUNKT;

  /**
   * bufDick is the enlarged display, bufOrig the edited image, bufKopie the undo copy, and bufTmp
   * the snapshot that drag shapes and the text preview restore from. Each Graphics belongs to the
   * image of the same suffix.
   */
  public BufferedImage bufDick, bufOrig, bufTmp, bufKopie;
  public Graphics2D grBufDick, grBufOrig, grBufTmp, grBufKopie;

  private int breiteBuf, hoeheBuf;
  
  public int breiteOrig = 24, hoeheOrig = 24;
  public int pixelDicke = 20;
  /**
   * Size of the enlarged image: one line per cell plus one closing line. With 24 cells of 20
   * pixels that is 1 + 24*20 = 481, which is the size bufDickPixels produces.
   */
  public int breiteEdit = 1 + breiteOrig*pixelDicke;
  public int hoeheEdit = 1 + hoeheOrig*pixelDicke;

  /**
   * Start angle and extent of the arc tool in degrees, as Arc2D expects. With the defaults the arc
   * is a quarter starting at the 3 o'clock position.
   */
  public double winkel0 = 0, dWinkel = 90;
  
  /**
   * True once a click in TEXT mode has written the text. mouseMoved stops previewing while it is
   * set, and mouseExited keeps the text. mouseEntered clears it.
   */
  boolean mausgedrueckt = false;
  int dxM, dyM;
	JFrame dateiDialogFrame = new JFrame();
	final String[] dateiTypNameFeld = {"bmp", "jpg", "png", "gif"};
	String sDateiTypen = "*.bmp; *.jpg; *.png; *.gif; *.wbmp";
	/**
	 * Overwritten in speichereBild by the extension of the chosen file name.
	 */
	public String dateiTyp = dateiTypNameFeld[0];
	public String dateiName; 
  
  // +++ Konstruktor
  public MeinDickpixelPanel() {
    // Both listeners translate events into drawing calls on the buffers, so initLeinwand has to
    // run before the first mouse event.
    addMouseListener(new MeinMausListener());
    addMouseMotionListener(new MeinMausMotionListener());
    // The position label stays hidden until mouseEntered adds it to the panel while zeigeMausPos
    // is set.
    lblMausPosInfo.setVisible(false);
    lblMausPosInfo.setOpaque(false);
    
    // The cursor images are loaded as class resources, so the cursors folder has to sit next to
    // this class's package on the class path.
    erzeugeNeueCursoren();
  }
  
  @Override																			// Aufruf nur von Swing
  public void paintComponent(java.awt.Graphics grPnl) {       
    Graphics2D g2d = (Graphics2D) grPnl;
    super.paintComponent(g2d);
    // bufDick is drawn unscaled at the origin. The grid lines are part of the image itself, so
    // this component draws nothing else.
    g2d.drawImage(bufDick, 0, 0, this);
  }
  
  // +++ Dickpixelbild und Zeichenpanel löschen
  public void loescheDickPanel() {						// Hintergrundfarbe !
    // The background colour fills the edited image and is also used by bufDickPixels for the grid
    // gaps.
    grBufOrig.setColor(farbeHintergrund);
    grBufOrig.fillRect(0, 0, breiteOrig, hoeheOrig);
    // The cleared image also becomes the undo copy, so undo right after clearing still shows a
    // blank canvas.
    grBufKopie.drawImage(bufOrig, 0, 0, this);			// bufKopie sichern
    // Re-applies the current antialiasing flag to grBufOrig, so a changed antialiasing setting
    // takes effect after clearing.
    setzeAntiAliasing(antiAliasing);
 
    bufDick = bufDickPixels(bufOrig, pixelDicke);
    repaint();
  }

  // +++ BufOrig als Kopie sichern
  void erstelleSicherungskopie() {
    // Only one level is kept. Each drawing call overwrites the copy, so only the state before the
    // most recent drawing call can be restored.
    grBufKopie.drawImage(bufOrig, 0, 0, this);			// sichern
  }
  
  // +++ Undo (Umkehr der letzten Aktion)
  public void undo() {									// bufKopie kopieren
    // bufKopie is left unchanged, so a second undo produces the same image again.
    grBufOrig.drawImage(bufKopie, 0, 0, this);
    bufDick = bufDickPixels(bufOrig, pixelDicke);
    repaint();   
  }
  
  // +++ Antialiasing ein- bzw. ausschalten
  public void setzeAntiAliasing(boolean einschalten) {
    // The hints go only to grBufOrig. With antialiasing on, shape edges blend into neighbouring
    // cells, which then show mixed colours in the enlarged view.
    if (einschalten) {
      grBufOrig.setRenderingHint(
          RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_ON);
      grBufOrig.setRenderingHint(
          RenderingHints.KEY_TEXT_ANTIALIASING,
          RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    } else {
      grBufOrig.setRenderingHint(
          RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_OFF);
      grBufOrig.setRenderingHint(
        RenderingHints.KEY_TEXT_ANTIALIASING,
        RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }  
  }
  
  // +++ Zeichenleinwand initialisieren und bereinigen
  public void initLeinwand() {
    // Order matters: loescheDickPanel needs grBufOrig and grBufKopie from erzeugeBufferedImage.
    erzeugeBufferedImage();
    loescheDickPanel(); 				// hier Hintergrundfarbe !

		fontTextEingabe = new Font(fontFamilieTextEingabe, fontStilTextEingabe, fontHoeheTextEingabe);
  }

  // +++ BufferedImages erzeugen
  public void erzeugeBufferedImage() {
    // bufDick first gets the panel's preferred size. It is replaced by the 1 + n*pixelDicke image
    // on the first rebuild.
    breiteBuf = getPreferredSize().width;
    hoeheBuf = getPreferredSize().height;
    xR2 = breiteBuf - 1; yR2 = hoeheBuf - 1;
    
    bufDick = new BufferedImage(breiteBuf, hoeheBuf, BufferedImage.TYPE_INT_RGB);
    grBufDick = bufDick.createGraphics();
    bufOrig = new BufferedImage(breiteOrig, hoeheOrig, BufferedImage.TYPE_INT_RGB);
    grBufOrig = bufOrig.createGraphics();
    bufKopie = new BufferedImage(breiteOrig, hoeheOrig, BufferedImage.TYPE_INT_RGB);
    grBufKopie = bufKopie.createGraphics();
  }

  public Image loadImage(String path) {
  	// The path is resolved relative to this class's package.
  	return new ImageIcon(this.getClass().getResource(path)).getImage();
  }
  
  // +++ Spezielle Cursoren erzeugen
  void erzeugeNeueCursoren() {
		// Each file name ends with the same coordinates that are passed as the hotspot Point, i.e.
		// the cursor pixel that marks the click position.
		Image textImg = this.loadImage("cursors/cursorTextEinf 15;15.png");
  	cursorText = getToolkit().createCustomCursor(textImg, new Point(15,15), "TextCursor");

		Image stiftImg = this.loadImage("cursors/cursorStift 7;24.png");
    cursorStift = getToolkit().createCustomCursor(stiftImg, new Point(7,24), "Stift");

    Image pfeilImg = this.loadImage("cursors/cursorPfeil 11;11.png");
    cursorPfeil = getToolkit().createCustomCursor(pfeilImg, new Point(11,11), "Pfeil");

    Image linieImg = this.loadImage("cursors/cursorLinie 11;11.png");
    cursorLinie = getToolkit().createCustomCursor(linieImg, new Point(11,11), "Linie");

    Image rechteckImg = this.loadImage("cursors/cursorRechteck 11;11.png");
    cursorRechteck = getToolkit().createCustomCursor(rechteckImg, new Point(11,11), "Rechteck");
    Image rechteckFuellImg = this.loadImage("cursors/cursorRechteckFuell 11;11.png");
    cursorRechteckFuell = getToolkit().createCustomCursor(rechteckFuellImg, new Point(11,11), "Rechteckf\u00fcll");

    Image ellipseImg = this.loadImage("cursors/cursorEllipse 11;11.png");
    cursorEllipse = getToolkit().createCustomCursor(ellipseImg, new Point(11,11), "Ellipse");
    Image ellipseFuellImg = this.loadImage("cursors/cursorEllipseFuell 11;11.png");
    cursorEllipseFuell = getToolkit().createCustomCursor(ellipseFuellImg, new Point(11,11), "Ellipsef\u00fcll");
    
    Image bogenImg = this.loadImage("cursors/cursorBogen 11;11.png");
    cursorBogen = getToolkit().createCustomCursor(bogenImg, new Point(11,11), "Bogen");

    Image zoomImg = this.loadImage("cursors/cursorZoom 15;20.png");
    cursorZoom = getToolkit().createCustomCursor(zoomImg, new Point(15,20), "Zoom");

    Image radiererImg = this.loadImage("cursors/cursorRadierer 4;7.png");
    cursorRadierer = getToolkit().createCustomCursor(radiererImg, new Point(4,7), "Radierer");

    Image floodfillImg = this.loadImage("cursors/cursorFloodfill 5;16.png");
    cursorFloodfill = getToolkit().createCustomCursor(floodfillImg, new Point(5,16), "Floodfill");
  }

  // ---------------------------------------------------------

  // +++ BufferedImage dickpixeln
	public BufferedImage bufDickPixels(BufferedImage bufImg, int faktor) {
    int breite = bufImg.getWidth();
    int hoehe = bufImg.getHeight();
    int brBufNeu, hoeBufNeu;
    
    // Each cell takes faktor pixels and one extra line closes the grid, e.g. 24 cells at factor 20
    // give 481 pixels.
    brBufNeu = 1 + faktor * breite;
    hoeBufNeu = 1 + faktor * hoehe;
    // This local image shadows the bufTmp field, so the drag snapshot is not touched.
    BufferedImage bufTmp = new BufferedImage(brBufNeu, hoeBufNeu, bufImg.getType());
    Graphics2D grBufTmp = bufTmp.createGraphics(); 

    // Bildhintergrund
    grBufTmp.setColor(farbeHintergrund);
    grBufTmp.fillRect(0, 0, brBufNeu, hoeBufNeu);      
    // Pattern of the dotted grid: one pixel drawn, two skipped.
    float[] dot = {1, 2};
 
    for (int ze = 0; ze < hoehe; ze++) {							// Alle Quadrate
      for (int sp = 0; sp < breite; sp++) {
        grBufTmp.setColor(new Color(bufImg.getRGB(sp, ze)));		// Zeichenpanel
        // The colour fills only the inside of the cell, leaving its grid line free. For sp = 2 and
        // faktor 20 the fill covers x 41 to 59, with grid lines at 40 and 60.
        grBufTmp.fillRect(sp*faktor+1, ze*faktor+1, faktor-1, faktor-1);
        grBufTmp.setColor(Color.GRAY);
        grBufTmp.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT,
              BasicStroke.JOIN_ROUND, 1, dot, 0));
        // Each outline spans faktor+1 pixels, so neighbouring cells share their grid lines. Only
        // the last right and bottom lines need drawing separately, after the loop.
        grBufTmp.drawRect(sp*faktor, ze*faktor, faktor, faktor);
        // Resets the stroke so the next cell's fill starts from the default again.
        grBufTmp.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));   //Default
     }
    }
    // Begrenzungslinien
    grBufTmp.setColor(Color.GRAY);
    grBufTmp.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT,
        BasicStroke.JOIN_ROUND, 1, dot, 0));
    // Right and bottom border at breite*faktor, i.e. the last pixel of the 1 + faktor*breite
    // image.
    grBufTmp.drawLine(breite*faktor, 0, breite*faktor, hoehe*faktor);
    grBufTmp.drawLine(0, hoehe*faktor, breite*faktor, hoehe*faktor);
    grBufTmp.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));   //Default
    grBufTmp.dispose();  
    return bufTmp; 
  }  
  
  // ---------------------------------------------------------
  // Ab hier Methoden für Zeichenmodul
  // +++ Text im Dickpanel schreiben
  public void schreibeText(String text, int xpos, int ypos, Font fontTxt, Color col) {
    erstelleSicherungskopie();				// bufOrig sichern
    grBufOrig.setFont(fontTxt);
    grBufOrig.setColor(col);
    // Position is in image pixels and is the text baseline, so with a font height of 10 the text
    // covers about ten rows of a 24-row image above the given row.
    grBufOrig.drawString(text, xpos, ypos);
    zeichneDickPanelLoescheLinienstil();
  }

  // +++ Linienstil wählen
  public void setzeLinienStil(float dicke, LinienArt pen) {
    // Thickness is in image pixels. Dashed kinds use butt caps so that gaps keep their pattern
    // length, while solid lines get round caps.
    switch(pen) {
      case SOLID: grBufOrig.setStroke(new BasicStroke(dicke,
            BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
      break;
      case DASH: grBufOrig.setStroke(new BasicStroke(dicke,
            BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 1, dash, 0));
      break;
      case DOT: grBufOrig.setStroke(new BasicStroke(dicke,
          BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 1, dot, 0));
      break;
      case DASH_DOT: grBufOrig.setStroke(new BasicStroke(dicke,
            BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 1, dash_dot, 0));
      break;
    }
  }
  
  // +++ Zeichnung im Dickpanel darstellen und Linienstil wieder löschen
  void zeichneDickPanelLoescheLinienstil() {
    // Rebuilds the enlarged view and then restores a 1-pixel solid stroke, so the next pixel, fill
    // or text is not drawn with the previous tool's line style.
    bufDick = bufDickPixels(bufOrig, pixelDicke);
    repaint();     
    grBufOrig.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND)); 
  }

  // +++ Gleichschenkliges Dreieck mit Linie erzeugen
  public void zeichnePfeil2D(int xp, int yp, int xq, int yq, float dicke, LinienArt pen, Color randFarbe, Color fuellFarbe) {
  
  // Start (xp, yp) is the shaft end and (xq, yq) the tip. Both are in image pixels.
  int dx = xq - xp;
  int dy = yq - yp;
  double phi = 0;
	double xt=0, yt=0, xr=0, yr=0, xm=0, ym=0;
	double lenGesamt = Math.sqrt(dx * dx + dy * dy);
  double lenRestLinie = lenGesamt - lenPfeile;

  // Also catches start equal to end (length 0), so the slope branch below never divides by zero.
  // No backup is made in this case, and during a drag the restored snapshot simply shows no arrow.
  if (lenRestLinie < 0) return;
  
  if (dx == 0) {
  	// Vertical case: the base centre lies lenPfeile before the tip along y and the base corners
  	// are brPfeile to either side in x. For (5,0) to (5,20) that gives base (2,11)-(8,11) and tip
  	// (5,20).
  	xm = xp;
  	xr = xp + brPfeile;
  	xt = xp - brPfeile;
  	ym = yp + lenRestLinie * Math.signum(dy);
  	yt = ym;
  	yr = ym;
  }
  else if (dy == 0) {
  	// Horizontal case mirrors the vertical one. For (0,0) to (20,0) the triangle is (20,0),
  	// (11,3), (11,-3).
  	ym = yp;
  	yr = yp + brPfeile;
  	yt = yp - brPfeile;
  	xm = xp + lenRestLinie * Math.signum(dx);
  	xt = xm;
  	xr = xm;
  }
  else {
    // phi ist bijektiv in [0,pi/2)
   	phi = Math.atan(Math.abs(dy * 1.0 / dx));
   	xm = xp + lenRestLinie * Math.cos(phi) * Math.signum(dx);
   	ym = yp + lenRestLinie * Math.sin(phi) * Math.signum(dy);
   	// (dy, -dx) / lenGesamt is the unit normal of the line, so the two base corners sit brPfeile
   	// pixels on either side of the base centre.
   	xr = xm + dy / lenGesamt * brPfeile;
   	xt = xm - dy / lenGesamt * brPfeile;
   	yr = ym - dx / lenGesamt * brPfeile;
   	yt = ym + dx / lenGesamt * brPfeile;
  	}
  // The tip lies exactly on the end point. The shaft, drawn below, stops at the base, so a thick
  // or dashed stroke does not run over the tip.
  int[] xListPf = {xq, (int)Math.rint(xr), (int)Math.rint(xt)};	// Spitze mit Messpunkt (xq;yq)
  int[] yListPf = {yq, (int)Math.rint(yr), (int)Math.rint(yt)};

	// phi : Anstiegswinkel zur positiven x-Achse
  
  erstelleSicherungskopie();								// bufOrig sichern  
  grBufOrig.setColor(fuellFarbe);	
  // Fill first, then the outline in the border colour, so the edge pixels always get randFarbe.
  grBufOrig.fillPolygon(xListPf, yListPf, xListPf.length);
  grBufOrig.setColor(randFarbe);   
  grBufOrig.drawPolygon(xListPf, yListPf, xListPf.length); 

  // The line style is set only after the head is drawn, so the head outline keeps the default
  // 1-pixel solid stroke.
  setzeLinienStil(dicke, pen);
  grBufOrig.drawLine(xp, yp, (int)Math.rint(xm), (int)Math.rint(ym));
  zeichneDickPanelLoescheLinienstil();

  }
  
  // +++ Pixel im Dickpanel setzen
  public void zeichnePixel(int sp, int ze, Color col) {
    // Drags can leave the canvas. For example, the last grid line at x 480 gives cell 480 / 20 =
    // 24, which equals the width and is ignored.
    if (sp < 0 || ze < 0 || sp >= bufOrig.getWidth() || ze >= bufOrig.getHeight()) return;	// außerhalb der Leinwand
    erstelleSicherungskopie();				// bufOrig sichern
    // setRGB writes the cell directly, so antialiasing and stroke settings do not affect single
    // pixels.
    bufOrig.setRGB(sp, ze, col.getRGB());
    zeichneDickPanelLoescheLinienstil();
  }
  
  // +++ Linie im Dickpanel setzen
  public void zeichneLinie2D(int x1, int y1, int x2, int y2, float dicke, LinienArt pen, Color farbe) {
    erstelleSicherungskopie();				// bufOrig sichern
    setzeLinienStil(dicke, pen);
    // Coordinates are image cells, so the line is rasterised at the original resolution and then
    // enlarged.
    Line2D.Double linie2d = new Line2D.Double(x1,y1,x2,y2);
    grBufOrig.setColor(farbe);
    grBufOrig.draw(linie2d);
    zeichneDickPanelLoescheLinienstil();
  }

  // +++ Rechteck im Dickpanel setzen
  public void zeichneRechteck2D(int x1, int y1, int x2, int y2, float dicke, LinienArt pen, Color col, boolean gefuellt) { 
    erstelleSicherungskopie();				// bufOrig sichern
    setzeLinienStil(dicke, pen);
    // min and abs normalise the corners, so dragging in any direction gives the same rectangle.
    // The outline covers width + 1 pixels, e.g. corners 2 and 5 produce pixels 2 to 5.
    Rectangle2D.Double recht2d = new Rectangle2D.Double(Math.min(x1,x2),Math.min(y1,y2),Math.abs(x2-x1),Math.abs(y2-y1));
    if(gefuellt) {
      // The fill uses the farbeFuell field rather than the col parameter. The outline is drawn
      // afterwards on top of the fill's edge.
      grBufOrig.setColor(farbeFuell);
      grBufOrig.fill(recht2d);
      }
    grBufOrig.setColor(col);
    grBufOrig.draw(recht2d);
    zeichneDickPanelLoescheLinienstil();    
  }
  
  // +++ Ellipse im Dickpanel setzen
  public void zeichneEllipse2D(int x1, int y1, int x2, int y2, float dicke, LinienArt pen, Color col, boolean gefuellt) {
    erstelleSicherungskopie();				// bufOrig sichern
    setzeLinienStil(dicke, pen);
    // Same corner normalisation as the rectangle: the ellipse is inscribed in the bounding box of
    // the two drag points.
    Ellipse2D.Double ellip2d = new Ellipse2D.Double(Math.min(x1,x2),Math.min(y1,y2),Math.abs(x2-x1),Math.abs(y2-y1));
    if (gefuellt) {
      grBufOrig.setColor(farbeFuell);
      grBufOrig.fill(ellip2d);
    }
    grBufOrig.setColor(col);  
    grBufOrig.draw(ellip2d);
    zeichneDickPanelLoescheLinienstil();    
  }

  // +++ Bogen im Dickpanel setzen
  public void zeichneBogen2D(double x1, double y1, double x2, double y2, 
      double winkel0, double dWinkel, float dicke, LinienArt pen, Color col) {
    erstelleSicherungskopie();				// bufOrig sichern
    setzeLinienStil(dicke, pen);
    // OPEN draws only the curve, without a chord or radii. Angles are in degrees,
    // counter-clockwise from 3 o'clock, as Arc2D defines them.
    Arc2D.Double bogen2d = new Arc2D.Double(Math.min(x1,x2),Math.min(y1,y2),Math.abs(x2-x1),Math.abs(y2-y1),winkel0,dWinkel,Arc2D.OPEN);
    grBufOrig.setColor(col);  
    grBufOrig.draw(bogen2d);
    zeichneDickPanelLoescheLinienstil();   
  }
 
	// ---------------------------------------------------------
  
  // +++ FloodFill
  public void floodFill(BufferedImage bufImg, int x, int y, Color alteFarbe, Color neueFarbe) {
    
    // Out-of-range neighbours end that branch of the recursion.
    if (x < 0 || y < 0) return;
    if (y >= bufImg.getHeight() || x >= bufImg.getWidth()) return;
    // gleiche Farbe: nichts zu tun, sonst endlose Rekursion
    if (alteFarbe.getRGB() == neueFarbe.getRGB()) return;

    // Four-way fill: each matching pixel is recoloured before its neighbours are visited, so it no
    // longer matches and is not entered again. The recursion depth can reach the number of filled
    // pixels, up to 576 on a 24 by 24 image.
    if (bufImg.getRGB(x, y) == alteFarbe.getRGB()) {
      bufImg.setRGB(x, y, neueFarbe.getRGB());
      floodFill(bufImg, x, y + 1, alteFarbe, neueFarbe);
      floodFill(bufImg, x, y - 1, alteFarbe, neueFarbe);
      floodFill(bufImg, x - 1, y, alteFarbe, neueFarbe);
      floodFill(bufImg, x + 1, y, alteFarbe, neueFarbe);
    }
  }
  
  // +++ Kontrolle auf Beginn bzw. Ende der Markierung
  boolean mausImRechteck(int xM, int yM, int xR1, int yR1, int xR2, int yR2) {
  // Bounds are inclusive on all four sides, in either corner order.
  if (xM >= Math.min(xR1, xR2) && xM <= Math.max(xR1, xR2) && yM >= Math.min(yR1, yR2) && yM <= Math.max(yR1, yR2)) { 
      return true;
  }
    return false;
  }
  
  
  // +++ Bild speichern
  public void speichereBild(boolean dick) {
  	try {
   	 	FileDialog d = new FileDialog(dateiDialogFrame, "Bild speichern", FileDialog.SAVE);
			d.setVisible(true);
			// getFile returns null when the dialog is cancelled.
			if (d.getFile() == null) return;		// Cancel button

			String pfadName = d.getDirectory() + d.getFile();
			
 			// The format name is the text after the last dot, lowercased, so "bild.PNG" gives
 			// "png". A name without a dot passes the whole name, and then ImageIO finds no writer.
 			dateiTyp = d.getFile().substring(1 + d.getFile().lastIndexOf('.'), d.getFile().length()).toLowerCase();

			boolean geschrieben;
			// dick selects the enlarged grid image instead of the edited image.
			if (dick) geschrieben = ImageIO.write(bufDick, dateiTyp, new File(pfadName));
			else geschrieben = ImageIO.write(bufOrig,  dateiTyp, new File(pfadName));
			// Without a writer for that format nothing is written.
			if (!geschrieben) JOptionPane.showMessageDialog(null, "Dateityp \"" + dateiTyp + "\" wird nicht unterst\u00fctzt!");
   	} catch (IOException e) {
			JOptionPane.showMessageDialog(null, "Fehler beim Speichern der Datei!");
			e.printStackTrace();
		}
 	}
	
 	// +++ Bild laden
	public void ladeBild() {
		try {
	    FileDialog d = new FileDialog(dateiDialogFrame, "Bild laden", FileDialog.LOAD);
			// Sets the initial file-name text of the dialog to the list of image patterns.
			d.setFile(sDateiTypen);
			d.setVisible(true);
			dateiName = d.getFile();
			if (dateiName ==  null) return; 		// Cancel button
			
			String pfadName = d.getDirectory() + d.getFile();
		
			File bildDatei = new File(pfadName);
		  MediaTracker meinTracker = new MediaTracker(this); 
			BufferedImage bufTmp = ImageIO.read(bildDatei);
			// ImageIO.read returns null when no reader recognises the file, so this is reported
			// through the same error message as a read failure.
			if (bufTmp == null) throw new IOException("kein lesbares Bildformat");
	    meinTracker.addImage(bufTmp, 0);
      try {meinTracker.waitForID(0); }
      catch (InterruptedException e) { }
      // The loaded image is drawn at the origin into the fixed-size bufOrig: larger images are
      // cropped and smaller ones leave the rest of the canvas unchanged. No backup is taken first,
      // so undo returns to bufKopie as saved by the last drawing call.
      grBufOrig.drawImage(bufTmp, 0, 0, null);
      bufDick = bufDickPixels(bufOrig, pixelDicke);
      repaint();	 	
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, "Fehler beim \u00d6ffnen der Datei!");
			e.printStackTrace();
		}
	}
	
  // +++ Mausfunktionen
  class MeinMausListener extends MouseAdapter {
    public void mouseEntered(MouseEvent me) {
      if (zeigeMausPos) {
        // Adds the position label to the panel on each entry while zeigeMausPos is set.
        MeinDickpixelPanel.this.add(lblMausPosInfo);				// JPanel
        lblMausPosInfo.setVisible(true);
        lblMausPosInfo.setForeground(Color.GRAY);
        lblMausPosInfo.setFont(new Font("SANS_SERIF", Font.BOLD, 9));
      }
      
      switch(cursorModus) {
    	case NORMAL:
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        break;
      case STIFT:
        if(geoObjekt.equals(GeoObjekt.RADIERGUMMI))
          setCursor(cursorRadierer);
        else if(geoObjekt.equals(GeoObjekt.FLOODFILL))
        	setCursor(cursorFloodfill);
        else 
          setCursor(cursorStift);
      break;
      case ZIEHEN:
      	// Entering in marking mode always starts a new marking, even if a finished one was being
      	// moved.
      	if (geoObjekt.equals(GeoObjekt.MARKIEREN)) {
          setCursor(cursorZoom);
          markierenBeendet = false;
        }
      	else if (geoObjekt.equals(GeoObjekt.LINIE)) {
          setCursor(cursorLinie);        
        }
        else if (geoObjekt.equals(GeoObjekt.PFEIL)) {
        	setCursor(cursorPfeil);        
        }        	
        else if (geoObjekt.equals(GeoObjekt.RECHTECK)) {
          if(gefuellt)
            setCursor(cursorRechteckFuell);
          else
            setCursor(cursorRechteck);
        }
        else if (geoObjekt.equals(GeoObjekt.ELLIPSE)) {
          if(gefuellt)
            setCursor(cursorEllipseFuell);
          else
            setCursor(cursorEllipse);
        }
        else if (geoObjekt.equals(GeoObjekt.BOGEN)) {
          setCursor(cursorBogen);
        }
      break;
      case TEXT: 
    	  setCursor(cursorText);
    	  if(zeigeMausPos) {
  		    lblMausPosInfo.setForeground(farbeTextEingabe);
  		    lblMausPosInfo.setFont(fontTextEingabe);
  		    fmTextEingabe = lblMausPosInfo.getFontMetrics(fontTextEingabe);
          }
    	  
    	  // Prepares the text preview: a fresh bufTmp for mouseMoved, a backup of the current
    	  // image for mouseExited's undo, and mausgedrueckt cleared so the preview runs until a
    	  // click.
    	  bufTmp = new BufferedImage(breiteOrig, hoeheOrig, BufferedImage.TYPE_INT_RGB);
        grBufTmp = bufTmp.createGraphics();  
    	  erstelleSicherungskopie();
    	  mausgedrueckt = false;
      }
    } 	// Ende mouseEntered 		--------------------------
    
    
    class MeinActionListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
        // The menu item's text selects the action. "DickGrafik speichern" falls through to the
        // last branch, which saves the enlarged image.
        if (e.getActionCommand().equals("Grafik laden"))
          ladeBild();
        else if (e.getActionCommand().equals("Grafik speichern")) {
          if(bufOrig != null) {
            speichereBild(false);
          }
        }
        else {
          if(bufDick != null) 
              speichereBild(true); 
          }
      }
    } 	// Ende MeinActionListener
    
    class MeinPopupMenu extends JPopupMenu {
      public MeinPopupMenu() {
        JMenuItem speichern = new JMenuItem("Grafik speichern");
        speichern.addActionListener(new MeinActionListener());
        add(speichern);
        addSeparator(); 
        JMenuItem speichernDick = new JMenuItem("DickGrafik speichern");
        speichernDick.addActionListener(new MeinActionListener());
        add(speichernDick);
        addSeparator(); 
        JMenuItem laden = new JMenuItem("Grafik laden");
        laden.addActionListener(new MeinActionListener());
        add(laden);
      }
    } 	// Ende MeinPopupMenu
    
    public void mousePressed(MouseEvent me) {
      // The right button opens the save/load popup instead of drawing.
      if(me.getButton() == MouseEvent.BUTTON3) {
        // A new popup with new listeners is created for every right-click.
        MeinPopupMenu popUp = new MeinPopupMenu();
        popUp.show(me.getComponent(), me.getX(), me.getY());
        return;
      }
			
      if (geoObjekt.equals(GeoObjekt.MARKIEREN) && markierenBeendet) {
      	// A press after a finished marking restores bufOrig from the snapshot, removing the gray
      	// outline. The ZIEHEN case below then takes a new snapshot, and xR1 to yR2 keep the marked
      	// corners.
      	grBufOrig.drawImage(bufTmp, 0, 0, null);
      	grBufTmp.dispose();
        zeichneDickPanelLoescheLinienstil();
        // Markierung M1 vor Versetzung
        xM1 = me.getX() / pixelDicke;						
        yM1 = me.getY() / pixelDicke;
        xM2 = xM1; yM2 = yM1;
        dxM = 0; dyM = 0;
      }
      else {
        // Both corners start at the press cell, so a click without dragging leaves a zero-size
        // shape.
        xR1 = me.getX() / pixelDicke;
        yR1 = me.getY() / pixelDicke;
        xR2 = xR1; yR2 = yR1;
      }

      switch(cursorModus) {
      case STIFT: 
        if(geoObjekt.equals(GeoObjekt.FLOODFILL)) {      // FloodFill
        	// floodFill makes no backup itself, so the backup is taken here.
        	erstelleSicherungskopie();
          // Only the upper bound needs checking: a press on the last grid line gives a cell equal
          // to the width or height.
          if (xR1 < bufOrig.getWidth() && yR1 < bufOrig.getHeight())	// nicht auf der letzten Gitterlinie
          floodFill(bufOrig, xR1, yR1,
                new Color(bufOrig.getRGB(xR1, yR1)), farbePlot);
          zeichneDickPanelLoescheLinienstil();
        }
        else
          zeichnePixel(xR1, yR1, farbePlot);
          break;
      case ZIEHEN:
        // Snapshot of the image before the shape, which mouseDragged copies back before each
        // redraw.
        bufTmp = new BufferedImage(breiteOrig, hoeheOrig, BufferedImage.TYPE_INT_RGB);
        grBufTmp = bufTmp.createGraphics();  
        grBufTmp.drawImage(bufOrig, 0, 0, null);
        break;
      case TEXT: 
        mausgedrueckt = true;
        // The click commits the text at the press cell. schreibeText backs up bufOrig first, so
        // undo removes the text again.
        schreibeText(ketteTextEingabe,
        		xR1, 
        		yR1, 
            fontTextEingabe, farbeTextEingabe);
        // Ends the preview graphics created on entry. Until the next entry the preview no longer
        // runs because mausgedrueckt is true.
        grBufTmp.dispose();
          }
      }  // Ende mousePressed
           
    public void mouseReleased(MouseEvent me) {
      if (geoObjekt.equals(GeoObjekt.MARKIEREN)) {
        if(!markierenBeendet) {
          // The first release freezes the marked corners, since mouseDragged stops updating xR2
          // and yR2 once this flag is set.
          markierenBeendet = true;
          setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));}
        else if(markierenBeendet) {           // und Mauszeiger außerhalb Rechteck
          // Tests the release cell against the rectangle shifted by the last offset. For
          // (2,2)-(5,5) moved by (3,0), a release at cell (9,3) lies outside and clears the
          // marking.
          if(!mausImRechteck(me.getX() / pixelDicke, me.getY() / pixelDicke, xR1 + dxM, yR1 + dyM, xR2 + dxM, yR2 + dyM)) {
          	setCursor(cursorZoom);
          	// undo removes the outline, because the last zeichneRechteck2D saved the image as it
          	// was before drawing it.
          	undo();								// Markierungsrechteck löschen
          	markierenBeendet = false;
          }
        }
      }
      
    } 	// Ende mouseReleased
      
    public void mouseExited(MouseEvent me) {
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      lblMausPosInfo.setVisible(false);
      // Leaving the panel without clicking undoes the preview. bufKopie holds the image from
      // before the last preview, so the enlarged view shows the unchanged canvas again.
      if(cursorModus.equals(CursorModus.TEXT) && !mausgedrueckt) {
      	undo();
      }
    } 	// Ende mouseExited
  }		// MeinMausListener
  
  class MeinMausMotionListener extends MouseMotionAdapter {
    public void mouseDragged(MouseEvent me) {
      if (zeigeMausPos) {
        // The label follows the pointer with a fixed size of 130 by 15 pixels.
        lblMausPosInfo.setBounds(me.getX() + 1, me.getY() - 1, 130, 15);

        if(zeigePixelwerte) {
            lblMausPosInfo.setText("(" + (me.getX() / pixelDicke) +
                    " | " + (me.getY() / pixelDicke) + ")");
          }
        }
      
      // Wenn MARKIEREN aktiv, wird xR2 nach mouseRelease nicht mehr verschoben
      if (!geoObjekt.equals(GeoObjekt.MARKIEREN) || !markierenBeendet){			
        xR2 = me.getX() / pixelDicke;
        yR2 = me.getY() / pixelDicke;
        }
      
      switch(cursorModus)  {
    	case STIFT:
        // Each drag event sets one pixel at the current cell. Moves faster than one cell per event
        // leave gaps, since nothing is drawn between events.
        zeichnePixel(xR2, yR2, farbePlot);
        break;
      case ZIEHEN:
        // Restores the press-time snapshot, so the previous preview disappears. The drawing method
        // then backs up this restored state, so undo after the drag removes the whole shape.
        grBufOrig.drawImage(bufTmp, 0, 0, null);
        switch(geoObjekt) {
        	case LINIE:
            zeichneLinie2D(xR1, yR1, xR2, yR2, linienDicke, linienArt, farbePlot);
            break;
          case RECHTECK:
            zeichneRechteck2D(xR1, yR1, xR2, yR2, linienDicke, linienArt, farbePlot, gefuellt);
            break;
          case PFEIL:
            zeichnePfeil2D(xR1, yR1, xR2, yR2, linienDicke, linienArt, farbePlot, farbeFuell);
            break;
          case ELLIPSE:
            zeichneEllipse2D(xR1, yR1, xR2, yR2, linienDicke, linienArt, farbePlot, gefuellt);
            break;
          case BOGEN:
            zeichneBogen2D(xR1, yR1, xR2, yR2, winkel0, dWinkel, linienDicke, linienArt, farbePlot);
            break;
          case MARKIEREN:
            if (markierenBeendet) {
	            // Only the outline moves, offset by the cells dragged since the press. The pixels
	            // inside the marking are not moved.
	            xM2 = me.getX() / pixelDicke;
	            yM2 = me.getY() / pixelDicke;
	            dxM = xM2 - xM1;
	            dyM = yM2 - yM1;
	         	  zeichneRechteck2D(xR1+dxM, yR1+dyM, xR2+dxM, yR2+dyM, 1, linienArt, Color.LIGHT_GRAY, false);
            }
            else {
            	// Markierungsrechteck vor Versetzung
		          zeichneRechteck2D(xR1, yR1, xR2, yR2, 1, linienArt, Color.LIGHT_GRAY, false);  
            }	
            break;
        }
      break;
    }
  } 	// Ende mouseDragged
      
    public void mouseMoved(MouseEvent me) {
      if(cursorModus.equals(CursorModus.TEXT)) {
          if(zeigeMausPos) {
              // The label's top sits one ascent above the pointer, so its text baseline lines up
              // with the pointer, matching where the preview text is drawn. Its width is the
              // string width plus 6.
              lblMausPosInfo.setBounds(me.getX(), me.getY() - fmTextEingabe.getAscent(),
              fmTextEingabe.stringWidth(ketteTextEingabe) + 6, fmTextEingabe.getHeight());
              lblMausPosInfo.setText(ketteTextEingabe);
          	}
          xR1 = me.getX() / pixelDicke;
          yR1 = me.getY() / pixelDicke;
          // The preview goes into bufTmp first, and schreibeText draws on bufOrig and rebuilds
          // bufDick. Copying bufTmp back afterwards restores bufOrig, so the text only shows on
          // screen until a click commits it.
          if (!mausgedrueckt) {
	          // Saves the current image into bufTmp before the preview text is drawn into bufOrig.
	          grBufTmp.drawImage(bufOrig, 0, 0, null);
    		  	schreibeText(ketteTextEingabe,
			    		xR1,											// text position
			    		yR1,
			    		fontTextEingabe, farbeTextEingabe);
          	// Restores the saved image, so bufOrig stays without the text while bufDick still
          	// shows it.
          	grBufOrig.drawImage(bufTmp, 0, 0, null);
          } 
      } else {
          if(zeigeMausPos) {
	          lblMausPosInfo.setBounds(me.getX() + 1, me.getY() - 1, 130, 15);
		        if(zeigePixelwerte) {
		          lblMausPosInfo.setText("(" + (me.getX() / pixelDicke) +
                            " | " + (me.getY() / pixelDicke) + ")");
		        }
          }  
      }
    }	// Ende mouseMoved 
  } // Ende MeinMausMotionListener 

} // Ende MeinDickpixelPanel
