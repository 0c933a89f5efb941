import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;

import garnoTra.FParser;
import garnoTra.NumerikTools;
import quaraRel.MeinDickpixelPanel;
import quaraRel.MeinInfoPanel;
import quaraRel.MeinKos2DPanel;

/**
 * Beispiel: Koordinatensystem mit dem Graphen eines Terms, Dickpixel-Editor und zwei Infozeilen.
 * Aufruf: java -cp target/classes example/Beispiel.java [term]
 */
public class Beispiel {

 public static void main(String[] args) {
  String term = FParser.scan(args.length > 0 ? args[0] : "x\u00b2/4-2");

  JFrame frame = new JFrame("Beispiel");
  frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  MeinKos2DPanel kos = new MeinKos2DPanel();
  kos.setPreferredSize(new Dimension(401, 401));
  MeinDickpixelPanel dick = new MeinDickpixelPanel();
  dick.setPreferredSize(new Dimension(dick.breiteEdit, dick.hoeheEdit));
  MeinInfoPanel info = new MeinInfoPanel(2);
  info.setPreferredSize(new Dimension(401, 40));
  JPanel oben = new JPanel();      // FlowLayout: jedes Panel behält seine Größe
  oben.add(kos);
  oben.add(dick);
  frame.add(oben, BorderLayout.CENTER);
  frame.add(info, BorderLayout.SOUTH);
  frame.pack();
  frame.setVisible(true);

  // Puffer erst nach pack(), wenn die Panels ihre Größe haben
  kos.initKos();
  kos.zeichneKos();
  if (FParser.syntaxOk(term)) {
   // Graph als Streckenzug, ein Schritt je Pixel
   double dx = (kos.xe - kos.xa) / kos.breiteX;
   double y = FParser.fxt(term, kos.xa, 0);
   for (double x = kos.xa; x < kos.xe; x += dx) {
    double yNeu = FParser.fxt(term, x + dx, 0);
    kos.zeichneLinie(x, y, x + dx, yNeu, kos.farbePlot);
    y = yNeu;
   }
   info.setInfoText(0, "f(x) = " + term);
   info.setInfoText(1, "Nullstelle (Newton ab x = 1): " + kos.rundeString(NumerikTools.zeroNewton(term, 1, 0)));
  } else {
   info.setInfoText(0, FParser.fehlerText);
  }
  dick.initLeinwand();
  kos.repaint();
  info.repaint();
 }
}
