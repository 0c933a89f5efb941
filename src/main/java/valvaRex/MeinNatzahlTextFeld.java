package valvaRex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**+++++++++++++++++++++++++++++++
 * Textfeldklasse für natürliche Zahlen.
 * Führende Nullen werden so weit sinnvoll möglich entfernt.
 */
public class MeinNatzahlTextFeld extends JTextField	{
			 
   /**
    * Characters accepted by keyTyped; every other typed character is turned into a backspace. An
    * empty set rejects every typed character.
    */
   private String zeichenmengeNatzahlen
               = "0123456789";
   private int minimum = 0;
   private int nMin = minimum;
   private int nMax = Integer.MAX_VALUE;
   private int wert = 0;
   private String kette = "0";
      
   /**++++++++++++++++++++++++++++++++
    * Erzeugt ein JTextField für die Eingabe und Anzeige
    * einer natürlichen Zahl mit dem Anfangswert 0.
    */
   public MeinNatzahlTextFeld()
   {
      super();
      // Goes through the overridden setText, so wert is parsed together with the text.
      this.setText( kette );
      // Listeners are registered only here; the other constructors chain to this one, so each
      // field gets them exactly once.
      this.addFocusListener(new MeinFocusAdapter());
      this.addKeyListener(new MeinKeyAdapter());
   }
   
   /**+++++++++++++++++++++++++++++++
    * Erzeugt ein JTextField für die Eingabe und Anzeige
    * einer natürlichen Zahl mit dem Anfangswert kette.
    * @param kette Startwert als String
    */
   public MeinNatzahlTextFeld( String kette)
   {
      this();
      this.kette = kette;
      // setText already falls back to "0" and sets kette to "0" when the string is not an integer,
      // so the parse below then sees "0".
      this.setText( this.kette );
      try
      {
           this.wert = Integer.parseInt( this.getText().trim() );
      }
      catch ( NumberFormatException e )
      {
           this.kette = "0";
           this.setText( this.kette );
      }
   }
   
   /**+++++++++++++++++++++++++++++++
    * Erzeugt ein JTextField für die Eingabe und Anzeige
    * einer Zahl mit dem Anfangswert kette und darauf zu
    * überprüfen, ob dieser im Intervall von s1 bis s2
    * liegt.
    * Die Strings s1 und s2 bezeichnen jeweils das Untere
    * und obere Ende des Intervalls, in dem sich die
    * natürliche Zahl kette befinden darf.
    * @param kette String
    * @param s1 String, der das untere Ende des Intervalls
    *					angibt
    * @param s2 String, der das obere Ende des Intervalls
    *					angibt
    */
   public MeinNatzahlTextFeld( String kette, String s1, String s2)
   {
      this(kette);
      try
      {
       // If either bound fails to parse, both are reset, even if s1 parsed: ("5", "x") gives [0;
       // Integer.MAX_VALUE]. The start value is not checked against the bounds here, only on the
       // first focus loss.
       this.nMin = Integer.parseInt( s1.trim() );
       this.nMax = Integer.parseInt( s2.trim() );
      }
      catch ( NumberFormatException e )
      {
       this.nMin = minimum;
       this.nMax = Integer.MAX_VALUE;
      }      
   }   
    
   /**++++++++++++++++++++++++++++++++
    * Ausgelesener Wert als Integer.
    * @return Integer der ausgelesenen (String-) Zahl
    */
   public int getValue()
   {
      return this.wert;
   }
   
   /**++++++++++++++++++++++++++++++++++++
    * Zeichenmenge, über die eine Zahlensetzung
    * begrenzt wird.
    * @param zchnMenge String mit erlaubten Zeichen
    */
   public void setZeichenmenge( String zchnMenge )
   {
      this.zeichenmengeNatzahlen = zchnMenge;
   }
   
   /**++++++++++++++++++++++++++++++++
    * Setzt den Zahlenwert und die zugehörige Zeichenkette.
    * @param wertNeu neuer Wert wertNeu
    */
   public void setValue( int wertNeu )
   {
      // The displayed text follows, so a later focus loss keeps the new value.
      this.wert = wertNeu;
      this.kette = Integer.toString( this.wert );
      this.setText( this.kette );
   }
   
   /**++++++++++++++++++++++++++++++++
    * Auslesen des aktuellen Minimums nMin.
    * @return momentaner kleinster mögl. Wert nMin
    */
   public int getnMin()
   {
      return this.nMin;
   }
   

   /**++++++++++++++++++++++++++++++++
    * Setzen des Minimums nMin. Der Maximalwert des
    * Intervalls bleibt gleich.
    * @param min Anfangswert min
    */
   public void setnMin( int min )
   {
      this.nMin = min;
   }
   
   /**++++++++++++++++++++++++++++++++
    * Auslesen des aktuellen Maximalwertes nMax.
    * @return Momentaner größtmöglicher Wert des Feldes
    */
   public int getnMax()
   {
      return this.nMax;
   }
   

   /**++++++++++++++++++++++++++++++++
    * Setzen eines neuen Maximums max. Das
    * Minimum bleibt davon unberührt.
    * @param max neuer maximalen Wert max
    */
   public void setnMax( int max )
   {
      this.nMax = max;
   }
   
   /**+++++++++++++++++++++++++
    * Auslesen der aktuellen
    * Zeichenkette.
    * @return Text kette
    */
   public String getKette()
   {
      return this.kette;
   }
   
   /**+++++++++++++++++++++++++
    * Setzt den Text im Feld
    * auf die bei Aufruf uebergebene Zeichenkette,
    * sofern diese eine
    * korrekte ganze Zahl ist.
    * Andernfalls wird die Zeichenkette
    * auf "0" gesetzt.
    * @param ketteNeu Neuer Text ketteNeu
    */
   @Override
   public void setText( String ketteNeu )
   {
      try
                    {
                       // Parsed without trim, so surrounding spaces or values beyond int range
                       // such as "3000000000" fall back to "0". On success kette is left
                       // unchanged; only the failure path rewrites it.
                       wert = Integer.parseInt( ketteNeu );
                       super.setText( ketteNeu );
                    }
                    catch ( NumberFormatException e )
                    {
                       wert = 0;
                       kette = "0";
                       super.setText( kette );
                    }
   }
   
   /**+++++++++++++++++++++++++++++++
    * Überprüft, ob die übergebene Zeichen
    * Bestandteil der aktuellen Zeichenmenge ist.
    * @param zchn Zeichen
    * @return true, falls zchn Bestandteil der Zeichenmenge ist; sonst false
    */
   boolean eingabeZeichenInZeichenmenge(char zchn)
   {
      if(zeichenmengeNatzahlen.indexOf(zchn, 0)<0)
      {
      	return false;
      }
      else
      {
      	return true;
      }
   }
   
   //Wir betrachten, was alles an Listeners eingerichtet werden sollte:
   
   /**++++++++++++++++++++++++++++++++
    * Der KeyAdapter reagiert auf Tastenereignisse.
    * Er überprüft, ob die eingetragene Ziffer in der 
    * Zeichenmenge enthalten ist.
    * Dann wird eine führende Null entfernt.
    */
   class MeinKeyAdapter extends KeyAdapter
   {
      
      /**++++++++++++++++++++++++++++++++
       * Aktion, wenn keyTyped eintritt.
       * @param e KeyEvent
       */
      @Override
      public void keyTyped(KeyEvent e)
           {
                    if ( !( eingabeZeichenInZeichenmenge(e.getKeyChar()) ))
                    {
                        // The character is replaced by backspace (8), so the rejected key inserts
                        // nothing. Only typed characters pass this filter; text set by other means
                        // is checked only by setText and on focus loss.
                        e.setKeyChar( (char) 8 );
                        //Backspace setzen
                    }
           }
           @Override
           public void keyReleased( KeyEvent e )
           {
                    //führende Null wegnehmen
                    kette = getText();
                    // wert follows typed text that is a number in range, so an action listener
                    // reads it on Enter before the focus is lost.
                    try { if ( !bereichUeberschritten( kette, nMin, nMax ) ) wert = Integer.parseInt( kette ); }
                    catch ( NumberFormatException ex ) { }
                    // Removes one leading zero per key release: "007" becomes "07" after one
                    // release, and a lone "0" is kept because of the length check.
                    if( kette.startsWith("0") && kette.length()>1 )
                    {
                        kette = kette.substring(1);
                        // setText reparses, so wert follows the stripped text.
                        setText( kette );
                    }
           
           }  
   }
   
   /**++++++++++++++++++++++++++++++++++++++++
    * Überprüft, ob die übergebene Zeichenkette ket
    * als Zahl einen Zahlenwert besitzt, welcher
    * außerhalb der übergebenen Werte min und max liegt.
    * Bei einem Wert außerhalb des Intervalls wird true
    * zurückgegeben, andernfalls false.
    * @param ket Kandidat für eine Zahl
    * @param min unterer Grenzwert min, 1. Parameter nach Aufruf
    * @param max oberer Grenzwert max, 2. Parameter nach Aufruf
    * @return true, falls ket außerhalb des Intervalls liegt, andernfalls false
    */
    boolean bereichUeberschritten( String ket, int min, int max )
    {
	// Compared as long with inclusive bounds: with min 1 and max 10, "10" gives false and "11"
	// gives true. Long.valueOf throws NumberFormatException for text that is not a number.
	long wertLong = Long.valueOf( ket );
	long minLong = Long.valueOf( Integer.toString( min ) );
    	long maxLong = Long.valueOf( Integer.toString( max ) );
        if ( wertLong < minLong || wertLong > maxLong )
	 	return true;
    	return false;
     }
   
   /**++++++++++++++++++++++++++++++++++++
    * Einrichten eines FocusAdapters.
    */
   class MeinFocusAdapter extends FocusAdapter
    {
       
        /**++++++++++++++++++++++++++++++++++++
         * Aktion, wenn das Feld den Focus erhält.
         * Hier: Sämtlicher Text im Feld wird markiert und kann überschrieben werden
         * @param e FocusEvent
         */
        @Override
        public void focusGained(FocusEvent e)
        {
         // Selects the whole content so the next keystroke replaces it.
         selectAll();
      }
   
      /**+++++++++++++++++++++++++++++++++++++
       * Aktion, wenn der Focus nicht mehr auf dem Feld liegt.
       * Hier wird geprüft, ob der eingegebene Wert zwischen
       * den von uns eingestellten unteren und oberen
       * Grenzwerten liegt.
       * @param evt FocusEvent
       */
       @Override
       public void focusLost( FocusEvent evt )
       {
           // Passing the text through setText first turns unparseable or out-of-int-range text
           // into "0" and sets kette to "0". That way bereichUeberschritten always receives a
           // parseable number. With nMin above 0, that "0" is itself out of range.
           kette = getText();
           setText( kette );
           if( bereichUeberschritten( kette, nMin, nMax ))
                    {
                       //Abfangen der Zahlengrößen
                       JOptionPane.showMessageDialog(
                        null," Bereich ["+nMin+";"+nMax+"] überschritten !",
                        "Eingabefehler:",JOptionPane.ERROR_MESSAGE  );
                       // Out-of-range input is replaced by nMin rather than the nearer bound: with
                       // [1;10], "50" becomes "1".
                       kette = Integer.toString( nMin );
                       setText( kette );
                       // Focus is requested back to the field after the reset to nMin.
                       requestFocus();
                    }
       }

        }
}
