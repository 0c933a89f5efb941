package taldaBex;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.text.DecimalFormat;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**++++++++++++++++++++++++++
 * Diese Klasse enthält nur statische Methoden
 * und nimmt folgende einfache Funktionalitäten vor:
 * Gibt den Zeichentabellenstandard aus,
 * rundet billige Strings im Nachkommabereich,
 * erzeugt ein Infofenster mit Zeilenumbruch,
 * erzeugt ein Eingabefenster mit mehreren Eingabezeilen,
 * und 
 * holt mit einer (wenig schönen) Konstruktion
 * alle verfügbaren Schriftarten ab.
 */
public class TextEinAusgaben
{
    
    /**+++++++++++++++++++
     * Gibt die (im Grunde gängige) Zeichentabellencodierung aus.
     */
    public void sysCodierungAusgeben()
    {
	    System.out.println( System.getProperty( "file.encoding" ) );
    }
    
    /**+++++++++++++++++++++++++++
     * Rundet eine Dezimalzahl x auf nk Nachkommastellen
     * und gibt dies in Stringform zurück. 
     *
     * Konkret wird aus nk zuerst
     * ein String s der nötigen Dezimalzahlform gebildet
     * (rechts "." mit nk Nullen, mindestens aber einer Null),
     * um anschließend dies als Zahlformat
     * und Rundungsgenauigkeit an die Konstruktion eines DecimalFormat-Objekts
     * weiterzureichen.
     *
     * @param x Dezimalzahl (double) zum Runden
     * @param nk Anzahl der Nachkommastellen 1,2,3,4,...
     * @return String x auf nk Nachkommastellen gerundet
     */
    public static String rundeString( double x,int nk)
    {
	// The pattern is "0.0" plus nk-1 zeros, so nk = 3 gives "0.000" and 2.34567 formats as 2.346.
	// An nk of 1 or less still gives one decimal. DecimalFormat rounds HALF_EVEN by default and
	// uses the default locale's decimal separator, e.g. "2,346" under a German locale.
	String s = "0.0";
	for(int i=1;i<nk;i++)
	{
	    s+="0";
	}
	DecimalFormat df= new DecimalFormat(s);
	 return df.format(x);
    }
    
    /**+++++++++++++++++++++++++++++++
     * Anforderung: Bei folgender Textausgabe per JOptionPane soll automatisch  
     * vom String an passender Stelle ein Zeilenumbruch vorgenommen werden.
     * Dazu wird eine JScrollPane verwendet.
     * @param titel Titelstring entsprechend titel
     * @param text intern [text1, text2,...]
     * @param breite Breite des Infofensters
     * @param hoehe Höhe des Infofensters
     */
    public static void mehrzeiligeInfo( String titel, String[] text,
						int breite, int hoehe )
    {
	// The JLabel is only a placeholder; the viewport's view is replaced by the text area below.
	JScrollPane scrollPane = new JScrollPane( new JLabel() );
	// The preferred size fixes the wrap width and the dialog size; longer text scrolls.
	scrollPane.setPreferredSize( new Dimension( breite,hoehe));

	JTextArea textArea = new JTextArea();
	textArea.setLineWrap(true);
	textArea.setWrapStyleWord(true);
	// text must hold at least one element; each further element starts on a new line.
	textArea.setText( text[0] );
        for( int i=1; i<text.length; i++ )
        	textArea.append( "\n"+text[i] );
	scrollPane.getViewport().setView(textArea);

	JOptionPane.showMessageDialog( null,scrollPane,titel, 
							JOptionPane.INFORMATION_MESSAGE );
    }

    /**+++++++++++++++++++++++++++
     * Eine (nicht schöne) Konstruktion, die mehrere Zeilen
     * abfragt und die Eingaben zurückgibt.
     * Es sollten die Eingabefelderchen neben die
     * jeweilige Infozeile.
     * @param titel Titel des Eingabefensters
     * @param textFeld intern (testFeld[0], testFeld[1], ... )
     * @param inputsFeld intern (inputs[0], inputs[1], ...)
     * @return die Eingaben der einzelnen Zeilen
     */
    public static String[] mehrzeiligeEingabe(String titel,
                    String[] textFeld, String[] inputsFeld)
    {
                //Roter Faden: Feldzahl, Text-Element-Zuordnung, Ausgabefeld
                    
        int len=textFeld.length;

                    //Testfeld1 aufbauen
        JTextField[] eingabeText=new JTextField[len];
        // inputsFeld must be at least as long as textFeld.
        for(int i=0; i<len; i++)
       	{
            eingabeText[i] = new JTextField();
            eingabeText[i].setText(textFeld[i]);
        }
                    //Testfeld2 aufbauen
        JTextField[] inputs=new JTextField[len];
        for(int i=0;i<len;i++)
        {
           inputs[i] = new JTextField();
           inputs[i].setText(inputsFeld[i]);
        }
                    //Tabellenvorgabe (blauer Faden)
        Object[] nachricht = new Object[2*len];
        // Alternates label string and input field. JOptionPane stacks the entries of a message
        // array vertically, so each label sits above its field.
        for(int i=0; i<len; i++)
        {
           nachricht[2*i] = eingabeText[i].getText();
           nachricht[2*i+1] = inputs[i];
        }

        //Leichte Konstruktion der INPUT-Dialog-Box
        JOptionPane inputBox=new JOptionPane(nachricht,
        		JOptionPane.PLAIN_MESSAGE,
        		JOptionPane.OK_CANCEL_OPTION);
        // The dialog is modal, so this call returns only after it closes; then it is disposed.
        JDialog dialog = inputBox.createDialog(null, titel);
        dialog.setVisible(true);
        dialog.dispose();

        //Resultateeinschichtung
        try
        {
                                    //Falls canceled wird geaktet
            if( inputBox.getValue().equals(
                                JOptionPane.CLOSED_OPTION)
                                ||
                                inputBox.getValue().equals(
                                JOptionPane.CANCEL_OPTION))
            {
                  // On cancel or close only the first entry is cleared; the others are returned as
                  // typed. Callers can tell cancellation only from an empty first element.
                  inputs[0].setText("");
            }
        }
        catch(Exception ee)
        {
            inputs[0].setText("");
        }
  		String[] ausgabeText=new String[len];

        for(int i=0;i<len;i++)
        {
	        ausgabeText[i]=inputs[i].getText();
	    }
	    return ausgabeText;
    }
	
    /**+++++++
     * Holt die Namen aller verfügbaren Schriftfamilien.
     * @return Feld mit den Namen der Schriftfamilien
     */
    public static String[] holeFontFamilienFeld()
    {
        GraphicsEnvironment gEnv=GraphicsEnvironment.getLocalGraphicsEnvironment();
        return gEnv.getAvailableFontFamilyNames();
	
    }
    
}  // end public class TextEinAusgaben
