/*
 * Draws a 2D coordinate system and plots into an off-screen image, which the panel copies to the
 * screen on each paint. initKos sizes the buffer bufKos and its Graphics2D grBufKos to the panel,
 * and every drawing method writes into that buffer, so initKos must run once the panel has a size
 * and before any drawing. xPix/yPix and xUser/yUser convert between the user range xa..xe, ya..ye
 * and pixels, with y flipped so that a larger user y sits higher on screen. zeichneKos clears the
 * buffer and redraws grid, frame, axes, ticks and numbers from the public settings. Two inner
 * mouse listeners share mode flags and fields with the panel: they show the cursor position or a
 * text preview in a label, stamp text on click, save on right click and track a zoom rectangle
 * over a snapshot held in bufZoom.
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
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MeinKos2DPanel extends JPanel {

 /**
  * Largest pixel indices, set by initKos to width-1 and height-1, so that xe maps exactly onto the
  * rightmost column and ya onto the bottom row.
  */
 public int breiteX, hoeheY;
 public int bildHoehe = 16, bildBreite = 16;

 // Benutzerkoordinaten, Grenzen und Skalierung:
 public double xa = -8, xe = 8, ya = -8, ye = 8;  // xe>xa !, ye>ya !
 /**
  * xscl and yscl are the user-unit spacing of the ticks and of the coarse grid; zeichneRaster and
  * the tick loops step by them, so they must be positive or those loops never end.
  */
 public double xscl = 1, yscl = 1;
 /**
  * xStelleyAchse is the user x at which the vertical axis is drawn, and yStellexAchse is the user
  * y of the horizontal axis.
  */
 public double xStelleyAchse = 0, yStellexAchse = 0;

 // Einstell-Konstanten:
 private int grauwert = 200, grauwert2 = 230;
 private Color farbeRaster = new Color(grauwert, grauwert, grauwert),
               farbeFeinraster = new Color(grauwert2, grauwert2, grauwert2);
 /**
  * Number of fine grid lines per tick step: 2 puts fine lines at half of xscl and yscl, and 1
  * draws the coarse grid only.
  */
 public int rasterDivisor = 2;          // ==0: ausgeschaltet
 public boolean mitRahmen = true,       // Rechteck um das Koordinatensystem
                mitZahlen = true,       // Zahlen auf den Achsen
                mitSkala = true,        // Skala auf den Achsen (wenn mit...Achse = true)
                mitxAchse = true,
                mityAchse = true;
 /**
  * lenPfeile is also the margin that keeps tick marks away from the arrow heads and the base
  * length used by zeichnePfeil.
  */
 private final int lenPfeile = 12, brPfeile = 4; // Länge und Spitzenbreite der Achsenpfeile
 public String xKet = "x", yKet = "y";  // Bezeichnungen der Achsen

 // Font und Schrift:
 public int fontHoeheSys = 11, fontStilSys = Font.BOLD;
 public String fontFamilieSys = "SANS_SERIF";
 private Color farbeSys = Color.BLACK;
 public Font fontSys;
 public FontMetrics fontMetricsSys;

 // Einstell-Zeichenfunktionen:
 public enum LinienArt {SOLID, DASH, DOT, DASH_DOT};
 public Color farbePlot = Color.BLUE;
 public LinienArt linienArt = LinienArt.SOLID;
 /**
  * On/off pattern lengths in pixels for the dashed strokes, e.g. dash is 6 px drawn, then 2 px
  * gap.
  */
 float dash[] = {6.0f, 2.0f},
       dot[] = {1.0f, 2.0f},
       dash_dot[] = {6.0f, 2.0f, 1.0f, 2.0f};

 // Textausgabe mit der Maus:
 public boolean textModus = false;
 public String ketteTextEingabe = "Textbeispiel";
 public Color farbeTextEingabe = Color.BLUE;
 public int fontHoeheTextEingabe = 12, fontStilTextEingabe = Font.PLAIN;
 public String fontFamilieTextEingabe = "SANS_SERIF";
 public Font fontTextEingabe;
 public FontMetrics fmTextEingabe;

 // Zoom-Vorgang mit der Maus:
 public boolean zoomModus = false;
 /**
  * Becomes true only once a drag happens in zoom mode, so a plain click never restores the
  * snapshot or changes zoomOK.
  */
 private boolean zoomBegonnen = false;
 public boolean zoomOK = false;       // true, wenn das Zoomrechteck von links oben nach rechts unten aufgezogen wurde
 /**
  * xZ1/yZ1 is the press point and xZ2/yZ2 the current drag point; after initKos they span the
  * whole panel.
  */
 public int xZ1 = 0, yZ1 = 0, xZ2, yZ2;     // Pixelkoordinaten des Zoomrechtecks, Ursprung links oben

 // Mauskoordinaten und andere Kennzahlen:
 public boolean zeigeMausPos = true,
                pixelWerte = true;
 /**
  * Shared by the position display and the text preview; it is added to the panel on mouse entry
  * and removed on exit.
  */
 private JLabel lblMausPosInfo = new JLabel();
 private Cursor cursorZoom, cursorFadenkreuz, cursorText;

 // File und Druck:
 public BufferedImage bufKos;                         // Puffer für das Koordinatensystem
 public BufferedImage bufZoom;
 public Graphics2D grBufKos, grBufZoom;      // Graphik-Objekte für bufKos bzw. bufZoom
 /**
  * Only serves as the owner of the modal FileDialog in speichereBild; it is never shown itself.
  */
 JFrame kosFrame = new JFrame();    // Eltern-Frame für den Speichern-Dialog

 /**
  * Cursor images are loaded here, but the buffers are not, because getWidth and getHeight are
  * still zero until the panel is laid out.
  */
 public MeinKos2DPanel() {
  addMouseListener(new MeinMausListener());
  addMouseMotionListener(new MeinMausMotionListener());
  lblMausPosInfo.setOpaque(false);        // transparentes Label
  erzeugeNeueCursoren();
 }

 public Image loadImage(String path) {
  // A relative path is resolved by Class.getResource against this class's package, so the cursor
  // images must sit in a cursors folder beside it.
  return new ImageIcon(getClass().getResource(path)).getImage();
 }

 void erzeugeNeueCursoren() {
  Image u = loadImage("cursors/cursorZoom 15;20.png");
  // The hotspot is the pixel inside the cursor image that counts as the pointer position; it
  // matches the numbers in the image name.
  Point hotspot = new Point(15, 20);
  cursorZoom = getToolkit().createCustomCursor(u, hotspot, "Zoom");

  u = loadImage("cursors/cursorFadenkreuz 11;11.png");
  hotspot = new Point(11, 11);
  cursorFadenkreuz = getToolkit().createCustomCursor(u, hotspot, "Fadenkreuz");

  u = loadImage("cursors/cursorTextEinf 15;15.png");
  hotspot = new Point(15, 15);
  cursorText = getToolkit().createCustomCursor(u, hotspot, "kein Cursor");
 }

 // Puffer und Fonts passend zur aktuellen Panelgröße anlegen
 public void initKos() {
  // A zero-sized panel would make the BufferedImage constructor throw, so this must be called
  // after layout; calling it again after a resize replaces the buffer and wipes all earlier
  // drawings.
  breiteX = getWidth() - 1;
  hoeheY = getHeight() - 1;
  xZ2 = breiteX;
  yZ2 = hoeheY;
  bufKos = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
  grBufKos = bufKos.createGraphics();
  grBufKos.setColor(Color.WHITE);
  // TYPE_INT_RGB starts out black, so the buffer is filled white before anything is drawn.
  grBufKos.fillRect(0, 0, breiteX + 1, hoeheY + 1);

  // Rendering Hints
  grBufKos.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
  grBufKos.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

  // Font
  fontSys = new Font(fontFamilieSys, fontStilSys, fontHoeheSys);
  grBufKos.setFont(fontSys);
  // fontMetricsSys measures labels for centring and right alignment in zeichneZahl and zeichneKos,
  // so it must match the font set here.
  fontMetricsSys = grBufKos.getFontMetrics(fontSys);
  // Only built here; mouseEntered uses it for the label, and mousePressed stamps it into the
  // buffer.
  fontTextEingabe = new Font(fontFamilieTextEingabe, fontStilTextEingabe, fontHoeheTextEingabe);
 }

 public void paintComponent(Graphics grPnl) {        // "grPnl" ist das "Grafik-Panel"
  Graphics2D g2d = (Graphics2D)grPnl;
  super.paintComponent(g2d);
  // All drawing is done in bufKos, and this just copies it to the screen.
  g2d.drawImage(bufKos, 0, 0, this);                 // Bild aus Puffer holen und auf Graphik-Panel zeichnen
  // Asks for yet another paint, so the buffer contents appear on screen without callers having to
  // repaint after drawing.
  repaint();
 }

 public int xPix(double xUser) {
  // Linear map of xa..xe onto 0..breiteX, rounded to the nearest pixel; e.g. xa=-8, xe=8,
  // breiteX=400 gives xPix(0)=rint(8/16*400)=200 and xPix(8)=400.
  return (int)Math.rint((xUser - xa) / (xe - xa) * breiteX);
 }

 public int yPix(double yUser) {
  // Subtracting from ye flips the axis: yPix(ye)=0 is the top row and yPix(ya)=hoeheY the bottom,
  // e.g. with -8..8 and hoeheY=300 yPix(4)=rint(4/16*300)=75.
  return (int)Math.rint((ye - yUser) / (ye - ya) * hoeheY);
 }

 public double xUser(int xPix) {
  // Inverse of xPix without rounding; with the numbers above xUser(300) = -8 + 300*16/400 = 4.
  return xa + xPix * (xe - xa) / breiteX;
 }

 public double xUser(double x) {
  // Same as the int version, for fractional pixel positions.
  return xa + (x) * (xe - xa) / breiteX;
 }

 public double yUser(int yPix) {
  // Inverse of yPix, again with y flipped: yUser(0) returns ye.
  return ye - yPix * (ye - ya) / hoeheY;
 }

 public double yUser(double y) {
  return ye - (y) * (ye - ya) / hoeheY;
 }

 /**
  * Pixel position of the user origin as {column, row}; it may lie outside the panel when 0 is
  * outside the range.
  */
 public int[] pixelsUr() {
  int[] ur = new int[2];
  ur[0] = xPix(0);
  ur[1] = yPix(0);
  return ur;
 }

 private void zeichneRahmen() {
  // The frame colour is set here and then put back to farbeSys, so that later axis drawing is not
  // left in grey.
  grBufKos.setColor(new Color(0xa9a9a9));
  grBufKos.drawRect(0, 0, breiteX, hoeheY);
  grBufKos.setColor(farbeSys);
 }

 public void loescheKos() {
  grBufKos.setColor(Color.white);
  // One wider and taller than breiteX/hoeheY, because fillRect covers width*height pixels while
  // drawRect adds one.
  grBufKos.fillRect(0, 0, breiteX + 1, hoeheY + 1);
 }

 public void zeichneKos() {
  // A zero width or height of the user range would divide by zero in xPix/yPix, so nothing is
  // drawn.
  if (xa == xe || ya == ye) return;
  loescheKos();
  // The grid is drawn first so that frame and axes lie on top; the fine grid goes down before the
  // coarse one, which then covers lines at shared positions.
  if (rasterDivisor != 0) {
   zeichneRaster(rasterDivisor);
   if (rasterDivisor != 1) zeichneRaster(1);
  }
  if (mitRahmen) zeichneRahmen();
  grBufKos.setColor(farbeSys);

  int xpos, ypos;
  if (mitxAchse) {
   xpos = xPix(xe);
   ypos = yPix(yStellexAchse);   // x- bzw. y-Pixel für die x- bzw. y-Achse
   // The shaft stops lenPfeile short of the right edge, where the filled arrow head starts.
   grBufKos.drawLine(xPix(xa), ypos, xpos - lenPfeile, ypos);       // x-Achse
   // Pfeil am rechten Achsenende:
   int[] xListRePf = {xpos, xpos - lenPfeile, xpos - lenPfeile};
   int[] yListRePf = {ypos, ypos + brPfeile, ypos - brPfeile};
   // Filling and then outlining the triangle also sets its edge pixels, so the head looks as heavy
   // as the shaft.
   grBufKos.fillPolygon(xListRePf, yListRePf, 3);     // Pfeil
   grBufKos.drawPolygon(xListRePf, yListRePf, 3);
   if (mitSkala) zeichnexSkala();
   int lenKetX = fontMetricsSys.stringWidth(xKet);
   // Right-aligned 2 px before the arrow tip and 8 px above the axis.
   grBufKos.drawString(xKet, xpos - lenKetX - 2, ypos - 8); // xKet rechts oben
  }
  if (mityAchse) {
   xpos = xPix(xStelleyAchse);
   ypos = yPix(ye);
   // Runs from the bottom to lenPfeile below the top, leaving room for the head.
   grBufKos.drawLine(xpos, yPix(ya), xpos, ypos + lenPfeile);       // y-Achse
   // Pfeil am oberen Achsenende:
   int[] xListHoPf = {xpos, xpos - brPfeile, xpos + brPfeile};
   int[] yListHoPf = {ypos, ypos + lenPfeile, ypos + lenPfeile};
   grBufKos.fillPolygon(xListHoPf, yListHoPf, 3);    // Pfeil
   grBufKos.drawPolygon(xListHoPf, yListHoPf, 3);
   if (mitSkala) zeichneySkala();
   // Baseline fixed at 12 px from the top, 10 px right of the axis, whatever the value of ye.
   grBufKos.drawString(yKet, xpos + 10, 12);                       // yKet oben
  }
 }

 private void zeichnexSkala() {
  double xreell;
  int xpos, ypos;
  // x-Achse: Skala nach x < 0:
  for (xreell = -xscl; xa < xreell; xreell -= xscl) {
   xpos = xPix(xreell);
   ypos = yPix(yStellexAchse);
   grBufKos.drawLine(xpos, ypos - 3, xpos, ypos + 3);
   if (mitZahlen) zeichneZahl(xreell, xpos, ypos, true);
  }
  // x-Achse: Skala nach x > 0:
  if (mityAchse && xStelleyAchse == 0) xreell = xscl;
  else xreell = 0;                              // Nullpunkt auslassen, wenn die y-Achse dort liegt
  // The bound is the user x one pixel past the start of the arrow head, so no tick or number falls
  // on the head.
  for (; xreell < xUser(breiteX - lenPfeile + 1); xreell += xscl) {
   xpos = xPix(xreell);
   ypos = yPix(yStellexAchse);
   grBufKos.drawLine(xpos, ypos - 3, xpos, ypos + 3);
   if (mitZahlen) zeichneZahl(xreell, xpos, ypos, true);
  }
 }

 private void zeichneySkala() {
  double yreell;
  int xpos, ypos;
  // y-Achse: Skala nach y < 0:
  for (yreell = -yscl; yreell > ya; yreell -= yscl) {
   xpos = xPix(xStelleyAchse);
   ypos = yPix(yreell);
   grBufKos.drawLine(xpos - 3, ypos, xpos + 3, ypos);
   if (mitZahlen) zeichneZahl(yreell, xpos, ypos, false);
  }
  // y-Achse: Skala nach y > 0:
  if (mitxAchse && yStellexAchse == 0) yreell = yscl;
  else yreell = 0;                              // Nullpunkt auslassen, wenn die x-Achse dort liegt
  // yUser(lenPfeile) is the user y at the base of the upper arrow head, the upper limit for ticks.
  for (; yreell < yUser(lenPfeile); yreell += yscl) {
   xpos = xPix(xStelleyAchse);
   ypos = yPix(yreell);
   grBufKos.drawLine(xpos - 3, ypos, xpos + 3, ypos);
   if (mitZahlen) zeichneZahl(yreell, xpos, ypos, false);
  }
 }

 public double rundeZahl(double x, int n) {
  double pot = Math.pow(10.0, n);
  // E.g. x=3.14159, n=2: 314.159 is rounded to 314 and divided back to 3.14; rint rounds halves to
  // even.
  return Math.rint(x * pot) / pot;
 }

 private void zeichneZahl(double zahl, int xp, int yp, boolean xAchsenZahl) {
  // Rounding to 8 decimals removes the error that builds up from repeated adding in the tick
  // loops, e.g. 0.30000000000000004 is printed as 0.3.
  zahl = Math.rint(zahl * 1E8) / 1E8;
  String kette = String.valueOf(zahl);
  if (kette.endsWith(".0")) // ganzzahlig: .0 entfernen:
   kette = kette.replace(".0", "");
  int lenKet = fontMetricsSys.stringWidth(kette);       // Zahlenlänge bestimmen
  // x-axis numbers are centred under the tick with their baseline fontHoeheSys+3 below the axis;
  // y-axis numbers are right-aligned 5 px left of it and roughly centred on the tick.
  if (xAchsenZahl) grBufKos.drawString(kette, 1 + xp - lenKet / 2, yp + fontHoeheSys + 3);
  else grBufKos.drawString(kette, xp - lenKet - 5, yp + fontHoeheSys / 2 - 1);
 }

 private void zeichneRaster(int rasterDivisor) {
  // Steps are in user units; grid lines are laid from zero outwards, so they meet the ticks at
  // every multiple of the step even when the range is not symmetric.
  double dx = xscl / rasterDivisor,
         dy = yscl / rasterDivisor;
  double xreell = dx, yreell = dy;
  int xpos, ypos;
  if (rasterDivisor == 1) grBufKos.setColor(farbeRaster);
  else grBufKos.setColor(farbeFeinraster);
  // Rasterlinien nach rechts x>0:
  for (; xreell <= xe; xreell += dx) {
   xpos = xPix(xreell);
   grBufKos.drawLine(xpos, 0, xpos, hoeheY);
  }
  // Rasterlinien nach links x<=0:
  for (xreell = 0; xreell >= xa; xreell -= dx) {
   xpos = xPix(xreell);
   grBufKos.drawLine(xpos, 0, xpos, hoeheY);
  }
  // Rasterlinien nach oben y>0:
  for (; yreell <= ye; yreell += dy) {
   ypos = yPix(yreell);
   grBufKos.drawLine(0, ypos, breiteX, ypos);
  }
  // Rasterlinien nach unten y<=0:
  for (yreell = 0; yreell >= ya; yreell -= dy) {
   ypos = yPix(yreell);
   grBufKos.drawLine(0, ypos, breiteX, ypos);
  }
 }

 public void zeichnePixel(double x, double y, Color col) {
  // Writes straight into the image and bypasses the Graphics2D, so colour, stroke and antialiasing
  // do not apply; BufferedImage.setRGB may throw for coordinates outside the buffer.
  bufKos.setRGB(xPix(x), yPix(y), col.getRGB());
 }

 public void zeichnePixel(int sp, int ze, Color col) {
  bufKos.setRGB(sp, ze, col.getRGB());
 }

 public void zeichneLinie(double x1, double y1, double x2, double y2, Color col) {
  grBufKos.setColor(col);
  grBufKos.drawLine(xPix(x1), yPix(y1), xPix(x2), yPix(y2));
 }

 public void zeichneLinie(int x1, int y1, int x2, int y2, Color col) {
  grBufKos.setColor(col);
  grBufKos.drawLine(x1, y1, x2, y2);
 }

 public void zeichnePfeil(
         int xp, int yp, int xq, int yq,
         Color col
         ) // Pfeil von P nach Q
 {
  // alpha is half the tip angle, about 18.4 degrees; with lenPfeile=12 the head is about
  // 12*cos^2(alpha)=10.8 px deep and about 3.6 px wide on each side.
  double phi = 0, alpha = Math.atan(1.0 / 3.0), pfeilHyp = lenPfeile * Math.cos(alpha);  // alpha = Theta/2
  double xt = 0, yt = 0, xr = 0, yr = 0;    // R, T sind Eckpunkte des Dreiecks
  int dx = xq - xp, dy = yq - yp;
  // Vectors whose squared pixel length is at most 208 get nothing drawn, not even the shaft.
  if ((dx * dx + dy * dy) <= 208) // Pfeil für kleine Vektoren nicht mehr zeichnen
  {
   return;
  }
  // atan only gives angles between -90 and 90 degrees, so the two branches below use opposite
  // signs to put the head behind Q for vectors pointing right or left.
  if (dx != 0) phi = Math.atan(dy * 1.0 / dx);
  if (dx > 0) {
   xt = xq - pfeilHyp * Math.cos(phi + alpha);
   yt = yq - pfeilHyp * Math.sin(phi + alpha);
   xr = xq - pfeilHyp * Math.cos(phi - alpha);
   yr = yq - pfeilHyp * Math.sin(phi - alpha);
  }
  if (dx < 0) {
   xt = xq + pfeilHyp * Math.cos(phi + alpha);
   yt = yq + pfeilHyp * Math.sin(phi + alpha);
   xr = xq + pfeilHyp * Math.cos(phi - alpha);
   yr = yq + pfeilHyp * Math.sin(phi - alpha);
  }
  // For a vertical vector the tip is lenPfeile high and brPfeile px wide on each side.
  if (dx == 0) {
   xt = xq + brPfeile;
   if (dy > 0) yt = yq - lenPfeile;
   else yt = yq + lenPfeile;
   xr = xq - brPfeile;
   yr = yt;
  }
  // The shaft ends at the middle of the head's base, not at Q, so the line does not poke out past
  // the filled tip.
  double xm = (xt + xr) / 2., ym = (yt + yr) / 2.;    // S: Mittelpunkt zwischen R und T, auf Mitte der Grundlinie
  // Pfeilspitze fertig. Jetzt Schaft anhängen: 
  grBufKos.setColor(col);
  grBufKos.drawLine(xp, yp, (int)(xm + 0.5), (int)(ym + 0.5));      // Pfeilschaft von P nach S
  // Adding 0.5 before the int cast rounds the non-negative corner coordinates to the nearest
  // pixel.
  int[] xListPf = {xq, (int)(xr + 0.5), (int)(xt + 0.5)};
  int[] yListPf = {yq, (int)(yr + 0.5), (int)(yt + 0.5)};
  grBufKos.fillPolygon(xListPf, yListPf, 3);    // Pfeil
 }

 public void malePfeil(int vonX, int vonY, int bisX, int bisY, Color col) {
  grBufKos.setColor(col);
  grBufKos.drawLine(vonX, vonY, bisX, bisY);
  double l = 10, a, c, s;
  // a is 45 degrees minus the direction of the line; the two barbs are then 10 px long and stand
  // 45 degrees either side of the reversed direction, e.g. a line pointing right gets barbs ending
  // about 7 px left of the tip and 7 px above and below it.
  a = Math.PI / 4.0 - Math.atan2(bisY - vonY, bisX - vonX);
  c = Math.cos(a) * l;
  s = Math.sin(a) * l;
  grBufKos.drawLine(bisX, bisY, (int)(bisX - s), (int)(bisY - c));
  grBufKos.drawLine(bisX, bisY, (int)(bisX - c), (int)(bisY + s));
  // Joins the two barb ends, so the head is an open triangle outline.
  grBufKos.drawLine((int)(bisX - s), (int)(bisY - c), (int)(bisX - c), (int)(bisY + s));
 }

 public void zeichneRechteck(
         int x1, int y1, int x2, int y2,        // hier alle in Pixelkoord!
         Color col, boolean gefuellt            // gefuellt==true-> Rechteck wird "voll" gemalt
         ) {
  grBufKos.setColor(col);
  // Width and height are x2-x1 and y2-y1, so (x1, y1) is meant as the upper left and (x2, y2) as
  // the lower right corner.
  grBufKos.drawRect(x1, y1, x2 - x1, y2 - y1);
  if (gefuellt) grBufKos.fillRect(x1, y1, x2 - x1, y2 - y1);
 }

 public void zeichneRechteck(
         double x1, double y1, double x2, double y2,        // hier alle in User-Koord!
         Color col, boolean gefuellt            // gefuellt==true-> Rechteck wird "voll" gemalt
         ) {
  grBufKos.setColor(col);
  int x1pix = xPix(x1);
  int x2pix = xPix(x2);
  // Because yPix flips the axis, y1 should be the larger user y (the top edge) for y1pix to be
  // above y2pix.
  int y1pix = yPix(y1);
  int y2pix = yPix(y2);
  grBufKos.drawRect(x1pix, y1pix, x2pix - x1pix, y2pix - y1pix);
  if (gefuellt) grBufKos.fillRect(x1pix, y1pix, x2pix - x1pix, y2pix - y1pix);
 }

 public void zeichneEllipse(int xM, int yM,             // M=Mittelpunkt
         int rx, int ry,                        // Halbachsen
         Color col, boolean gefuellt)           // gefuellt==true-> Ellipse wird "voll" gemalt
 {
  grBufKos.setColor(col);
  grBufKos.drawOval(xM - rx, yM - ry, 2 * rx, 2 * ry);
  if (gefuellt) grBufKos.fillOval(xM - rx, yM - ry, 2 * rx, 2 * ry);
 }

 public void zeichneEllipse(double xM, double yM,            // M=Mittelpunkt
         double rx, double ry,                     // Halbachsen
         Color col, boolean gefuellt)              // gefuellt==true-> Ellipse wird "voll" gemalt
 {
  grBufKos.setColor(col);
  // The radii are turned into pixel lengths by measuring them from the origin; e.g. 400 px across
  // -8..8 makes rx=2 become 250-200=50 px.
  int rxpix = xPix(rx) - xPix(0), rypix = yPix(0) - yPix(ry);
  grBufKos.drawOval(xPix(xM) - rxpix, yPix(yM) - rypix, 2 * rxpix, 2 * rypix);
  if (gefuellt) grBufKos.fillOval(xPix(xM) - rxpix, yPix(yM) - rypix, 2 * rxpix, 2 * rypix);
 }

 // Einstell-Zeichenfunktionen:
 public void setzeLinienStil(float dicke, LinienArt pen) {
  switch (pen) {
   case SOLID:
    // The chosen stroke stays on grBufKos until it is replaced, which is why the 2D draw methods
    // reset it afterwards.
    grBufKos.setStroke(new BasicStroke(dicke, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    break;
   case DASH:
    // Miter limit 1.0 has no effect with JOIN_ROUND; phase 0 makes each line start with a dash.
    grBufKos.setStroke(new BasicStroke(dicke, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 1.0f, dash, 0.0f));
    break;
   case DOT:
    grBufKos.setStroke(new BasicStroke(dicke, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 1.0f, dot, 0.0f));
    break;
   case DASH_DOT:
    grBufKos.setStroke(new BasicStroke(dicke, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 1.0f, dash_dot, 0.0f));
    break;
   default:
    break;
  }
 }

 public void zeichneLinie2D(
         int x1, int y1, int x2, int y2, // hier in Pixelkoord!
         float dicke, LinienArt pen, Color col
         ) {
  setzeLinienStil(dicke, pen);
  grBufKos.setColor(col);
  grBufKos.drawLine(x1, y1, x2, y2);
  // Puts back the 1 px solid stroke, so later drawing is not left thick or dashed.
  grBufKos.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
 }

 public void zeichneLinie2D(
         double x1, double y1, double x2, double y2, // hier in User-Koord!
         float dicke, LinienArt pen, Color col
         ) {
  setzeLinienStil(dicke, pen);
  grBufKos.setColor(col);
  grBufKos.drawLine(xPix(x1), yPix(y1), xPix(x2), yPix(y2));
  grBufKos.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));   // wichtig, sonst bleibt alles gepunktet!
 }

 public void zeichneRechteck2D(
         int x1, int y1, int x2, int y2,        // hier alle in Pixelkoord!
         float dicke, LinienArt pen,
         Color col, boolean gefuellt            // gefuellt==true-> Rechteck wird "voll" gemalt
         ) {
  setzeLinienStil(dicke, pen);
  grBufKos.setColor(col);
  grBufKos.drawRect(x1, y1, x2 - x1, y2 - y1);
  if (gefuellt) grBufKos.fillRect(x1, y1, x2 - x1, y2 - y1);
  // The same reset as in zeichneLinie2D; without it later grid and axes would take the caller's
  // pattern.
  grBufKos.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
 }

 public void schreibeText(String text, double x, double y, Font fontTxt, Color col) {
  // The font stays set on grBufKos, so later axis labels from zeichneKos are drawn in it, while
  // fontMetricsSys still measures with fontSys.
  grBufKos.setFont(fontTxt);
  grBufKos.setColor(col);
  // drawString places the baseline at the given point, so y is the baseline in user units.
  grBufKos.drawString(text, xPix(x), yPix(y));  // Text linksbündig, x,y = linke untere Ecke in User-Koord.
 }

 public void schreibeText(String text, int xpos, int ypos, Font fontTxt, Color col) {
  grBufKos.setFont(fontTxt);
  grBufKos.setColor(col);
  grBufKos.drawString(text, xpos, ypos);
 }

 // Funktionen:
 public String rundeString(double x) {
  String s = "0.00";
  // Always two decimals, rounded half to even, with the decimal separator of the default locale;
  // e.g. 3.14159 gives 3.14.
  DecimalFormat df = new DecimalFormat(s);
  return df.format(x);
 }

 public void speichereBild(String dateiTyp) {
  try {
   FileDialog d = new FileDialog(kosFrame, "Bild speichern: (Extension ist .bmp)", FileDialog.SAVE);
   d.setVisible(true);
   // getFile returns null when the dialog is cancelled, and then nothing is written.
   if (d.getFile() == null) return;
   String dateiName = d.getDirectory() + d.getFile();
   // The extension is appended only when the lower-cased name does not already end with dateiTyp,
   // e.g. plot becomes plot.bmp, while plot.BMP is kept.
   if (!dateiName.toLowerCase().endsWith(dateiTyp))
    dateiName += ("." + dateiTyp);
   ImageIO.write(bufKos, dateiTyp, new File(dateiName));
  } catch (IOException e) {
   // Write errors are only reported in a message box; the method returns normally.
   JOptionPane.showMessageDialog(null, "Fehler beim Speichern der Datei!");
  }
 }

 // und nun die Maus:
 class MeinMausListener extends MouseAdapter {

  public void mouseEntered(MouseEvent me) {
   // The hand cursor stays when no mode is active; otherwise the setCursor calls below give text
   // mode priority over zoom mode and zoom mode priority over the crosshair.
   setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
   if (!textModus && !zeigeMausPos && !zoomModus) return;
   if (textModus || zeigeMausPos) add(lblMausPosInfo);
   if (zeigeMausPos) setCursor(cursorFadenkreuz);
   if (zoomModus) setCursor(cursorZoom);
   if (textModus) {
    setCursor(cursorText);
    lblMausPosInfo.setForeground(farbeTextEingabe);
    lblMausPosInfo.setFont(fontTextEingabe);
    // Stored for mouseMoved, which uses it in text mode to size and place the preview label.
    fmTextEingabe = lblMausPosInfo.getFontMetrics(fontTextEingabe);
   } else if (zeigeMausPos) {
    lblMausPosInfo.setForeground(Color.GRAY);
    lblMausPosInfo.setFont(new Font("SANS_SERIF", Font.BOLD, 9));
   }
  }  //************ Ende mouseEntered ***************************

  public void mousePressed(MouseEvent me) {
   // A right click saves the image.
   if (me.getButton() == MouseEvent.BUTTON3) {
    // The right button saves the picture in any mode, and only once initKos has made a buffer.
    if (bufKos != null) speichereBild("bmp");
   } else if (textModus) {
    // The text is stamped at the pixel position of the click, with the click point as the left end
    // of the baseline.
    schreibeText(ketteTextEingabe, me.getX(), me.getY(), fontTextEingabe, farbeTextEingabe);
   } else {
    xZ1 = me.getX();
    yZ1 = me.getY();
    xZ2 = xZ1;
    yZ2 = yZ1;
    // Copies the current picture so that mouseDragged can restore it before drawing each new
    // rectangle; this happens on any left press outside text mode, even when zoom mode is off.
    bufZoom = new BufferedImage(breiteX + 1, hoeheY + 1, BufferedImage.TYPE_INT_RGB);
    grBufZoom = bufZoom.createGraphics();
    grBufZoom.drawImage(bufKos, 0, 0, null);
    // The zoom rectangle is drawn in red; the colour stays set on grBufKos afterwards.
    grBufKos.setColor(Color.RED);
   }
  }  //************ Ende mousePressed ****************************

  public void mouseReleased(MouseEvent me) {
   if (zoomModus && zoomBegonnen) {
    zoomBegonnen = false;
    // Restores the snapshot, which removes the last rectangle from the picture.
    grBufKos.drawImage(bufZoom, 0, 0, null);
    grBufZoom.dispose();
    // True only when the drag went right and down, e.g. press at (50,40) and release at (200,150);
    // the corners stay in xZ1..yZ2 for reading.
    zoomOK = (xZ1 < xZ2 && yZ1 < yZ2);
   }
  }  //************ Ende mouseReleased ****************************

  public void mouseExited(MouseEvent me) {
   setCursor(Cursor.getDefaultCursor());
   // Removes the label that mouseEntered added, so no stale position stays visible.
   remove(lblMausPosInfo);
  }  //************ Ende mouseExited ****************************

 }  //************ Ende class MeinMausListener *************************

 class MeinMausMotionListener extends MouseMotionAdapter {

  public void mouseDragged(MouseEvent me) {
   if (zeigeMausPos) {
    // Same label update as in mouseMoved, because while a button is held down only drag events
    // arrive.
    lblMausPosInfo.setBounds(me.getX() + 1, me.getY() - 1, 130, 15);
    if (pixelWerte) lblMausPosInfo.setText("(" + me.getX() + " | " + me.getY() + ")");
    else lblMausPosInfo.setText("(" + rundeString(xUser(me.getX())) + " | " + rundeString(yUser(me.getY())) + ")");
   }
   if (zoomModus && !textModus) {
    zoomBegonnen = true;
    xZ2 = me.getX();
    yZ2 = me.getY();
    // Redraws the clean snapshot first, so only the current rectangle shows; if the drag goes up
    // or left the width or height is negative.
    grBufKos.drawImage(bufZoom, 0, 0, null);
    grBufKos.drawRect(xZ1, yZ1, xZ2 - xZ1, yZ2 - yZ1);
   }
  }   //************ Ende mouseDragged ****************************

  public void mouseMoved(MouseEvent me) {
   if (!textModus && !zeigeMausPos) return;
   if (textModus) {
    // The label is placed so that its text baseline sits at the cursor, with 6 px extra width so
    // the preview is not cut off.
    lblMausPosInfo.setBounds(
            me.getX(), me.getY() - fmTextEingabe.getAscent(),
            fmTextEingabe.stringWidth(ketteTextEingabe) + 6,
            fmTextEingabe.getHeight()
            );
    lblMausPosInfo.setText(ketteTextEingabe);
   } else if (zeigeMausPos) {
    lblMausPosInfo.setBounds(me.getX() + 1, me.getY() - 1, 130, 15);
    if (pixelWerte) lblMausPosInfo.setText("(" + me.getX() + " | " + me.getY() + ")");
    else lblMausPosInfo.setText("(" + rundeString(xUser(me.getX())) + " | " + rundeString(yUser(me.getY())) + ")");
   }
  }   //************ Ende mouseMoved ****************************

 }   //************ Ende class MeinMausMotionListener *******************

} //@@@@@@@@@@@@@@@@@@@@@@@@@ Ende class MeinKos2DPanel @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
