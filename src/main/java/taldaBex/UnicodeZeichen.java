package taldaBex;

import javax.swing.JComboBox;

/**+++++++++++++++++++
 * Einige wichtige Unicode-Definitionen, die drauf vorhanden
 * waren und dann für Mathe noch etwas ergänzt wurde.
 * Des weiteren ein Feld mit diesen Zeichen und Methoden,
 * mit denen es darauf zugeht sowie mit den Komponenten.
 */
public class UnicodeZeichen
{
                    //Griechische Buchstaben
    private static final String ALPHA="\u03B1";
    private static final String BETA="\u03B2";
    private static final String GAMMA="\u03B3";
    private static final String DELTA="\u03B4";
    private static final String EPSILON="\u03B5";
    private static final String ETA="\u03B7";		                           
    private static final String THETA="\u03D1";
    private static final String LAMBDA="\u03BB";
    private static final String MUE="\u03BC";
    private static final String NUE="\u03BD";
    private static final String PI="\u03C0";
    private static final String RHO="\u03C1";
    private static final String SIGMA="\u03C3";
    private static final String TAU="\u03C4";
    private static final String PHI="\u03C6";
    private static final String OMEGA="\u03C9";
    private static final String OMEGAG="\u03A9";

                    //Etwas sonstige formale Mathematik
    private static final String SUMME="\u03A3";
    private static final String PRODUKT="\u03A0";
    private static final String WURZEL2="\u221A";
    private static final String WURZEL3="\u221B";
    private static final String WURZEL4="\u221C";
    private static final String INTEGRAL="\u222B";
    private static final String DIFFERENTIAL="\u2202";
    private static final String SKALARPRODUKT="\u2217";
    private static final String VEKTORPRODUKT="\u2715";
    private static final String DELTA_OP="\u0394";
    private static final String NABLA_OP="\u2207";
    private static final String MAL="\u00B7";
    /**
     * MAL_DICK and SMILEY lie in the Private Use Area (U+E000 to U+F8FF), so the glyph shown
     * depends on the font.
     */
    private static final String MAL_DICK="\uF09F";
    private static final String PLUS_MINUS="\u00B1";
    private static final String MINUS_PLUS="\u2213";
    private static final String UND="\u2227";
    private static final String ODER="\u2228";
    private static final String ELEMENT_AUS="\u2208";
    private static final String NICHT_ELEMENT_AUS="\u2209";
    private static final String SCHNITTMENGE="\u2229";
    private static final String VEREINIGUNGSMENGE="\u222A";
    private static final String DURCHSCHNITT="\u2205";
    private static final String IMPLIZIERT="\u21D2";
    private static final String IMPLIZIERT2="\u21D0";
    private static final String AEQUIVALENT="\u21D4";
    private static final String KLEINER_GLEICH="\u2264";
    private static final String GROESSER_GLEICH="\u2265";
    private static final String UNGLEICH="\u2260";
    private static final String UNGEFAEHRGLEICH="\u2248";
    private static final String PER_DEF_GLEICH="\u225D";
    private static final String ENTSPRICHT="\u2259";
    private static final String KONGRUENT_MODULO="\u2261";
    private static final String KONGRUENT_GEOM="\u2245";
    private static final String TEILT="\u2223";
    private static final String TEILT_NICHT="\u2224";
    private static final String UNENDLICH="\u221E";
    private static final String PARALLEL="\u2225";
    private static final String NICHT_PARALLEL="\u2226";
    private static final String SENKRECHT="\u22A5";
    private static final String WINKEL="\u2222";
    private static final String RECHTER_WINKEL="\u22BE";

                    //Weiteres, wofür Unicode Platz bietet
    private static final String PFEIL_RECHTS="\u279D";

                    //Hochgestellte Zeichen
    private static final String HOCH0="\u2070";
    private static final String HOCHi="\u2071";
    private static final String HOCH4="\u2074";
    private static final String HOCH5="\u2075";
    private static final String HOCH6="\u2076";
    private static final String HOCH7="\u2077";
    private static final String HOCH8="\u2078";
    private static final String HOCH9="\u2079";
    private static final String HOCHn="\u207F";
                    //Tiefgestellte Zeichen
	private static final String TIEF0="\u2080";
    private static final String TIEF1="\u2081";
    private static final String TIEF2="\u2082";
    private static final String TIEF3="\u2083";
    private static final String TIEFn="\u2099";
    
    private static final String N="\u2115";
    private static final String Z="\u2124";
    private static final String Q="\u211A";
    private static final String R="\u211D";
    private static final String C="\u2102";

    private static final String SMILEY="\uF04A";
    private static final String COPYRIGHT="\u00A9";

                    //div _BEISPIELE_
    private static final String SCHERE="\u2704";
    private static final String TURM="\u2656";
    private static final String SPRINGER="\u2658";
    private static final String TELEFON="\u260F";

                    //Zeichen außerhalb der BMP (Surrogatpaare)
    private static final String NEU0="\uD841\uDC1A";
    private static final String NEU1="\uD841\uDC3F";
    private static final String NEU2="\uD841\uDC0A";
    private static final String NEU3="\uD840\uDC00";
    private static final String NEU4="\uD840\uDCF0";
              //Noch zum Testen
    private static final String TEST="\uD83C\uDF82";


                    //Damit da Feld mit den o.e. Zeichen
                    //füllen umgeht:
    public static final String[] unicodeFeld={ ALPHA,BETA,GAMMA,DELTA,EPSILON,ETA,THETA,
    					LAMBDA,MUE,NUE,PI,RHO,SIGMA,TAU,PHI,OMEGA,OMEGAG,
                        SUMME,PRODUKT,
                        WURZEL2,WURZEL3,WURZEL4,INTEGRAL,DIFFERENTIAL,SKALARPRODUKT,
                        VEKTORPRODUKT,DELTA_OP,NABLA_OP,MAL,MAL_DICK,PLUS_MINUS,
                        MINUS_PLUS,UND,ODER,ELEMENT_AUS,NICHT_ELEMENT_AUS,SCHNITTMENGE,
                        VEREINIGUNGSMENGE,DURCHSCHNITT,IMPLIZIERT,
                        IMPLIZIERT2,AEQUIVALENT,KLEINER_GLEICH,GROESSER_GLEICH,
                        UNGLEICH,UNGEFAEHRGLEICH,PER_DEF_GLEICH,ENTSPRICHT,KONGRUENT_MODULO,
                        KONGRUENT_GEOM,TEILT,TEILT_NICHT,UNENDLICH,
                        PARALLEL,NICHT_PARALLEL,SENKRECHT,WINKEL,RECHTER_WINKEL,PFEIL_RECHTS,
                        HOCH0,HOCHi,HOCH4,HOCH5,HOCH6,HOCH7,HOCH8,HOCH9,HOCHn,
                        TIEF0,TIEF1,TIEF2,TIEF3,TIEFn,
                        N,Z,Q,R,C,SMILEY,COPYRIGHT,
                        //Wohlgepflegte Exoten
                        	SCHERE,TURM,SPRINGER,TELEFON,
                        	NEU0,NEU1,NEU2,NEU3,NEU4,
                        TEST
    };//end unicodeFeld

                //comboBox (für Sonderzeichen) erzeugen
    public static JComboBox<String> comboBoxUnicodeZeichen= new JComboBox<>();


	/**+++++++++++++++++++++++++++++++++++++++++
	 * Holt die o.e. Zeichen aus unicodeFeld (per Loop)
	 * und setzt sie in eine JComboBox, die damit verwertet werden kann,
	 * zum Zeichenausschmücken beispielsweise.
	 * Da das unnötig ist, sonst immer wieder ein Statement dieser Art zu verwenden,
	 * packen wir das in eine Methode.
	 *
	 */
    public static void comboBoxFuellen()
    {
       // Items are appended, so every call adds the full set again and produces duplicates. Ten
       // rows show before the popup scrolls.
       comboBoxUnicodeZeichen.setMaximumRowCount(10);
       for( int i=0; i< UnicodeZeichen.unicodeFeld.length; i++ )
       	comboBoxUnicodeZeichen.addItem( UnicodeZeichen.unicodeFeld[ i ] );
    }


    /**++++++++++++++++++++++++++++
     * Prüft, ob sHex aus 1 bis 6 hexadezimalen
     * Ziffern besteht (Groß- und Kleinschreibung egal).
     * @param sHex String
     * @return true, falls sHex ein solcher Hex-String ist; sonst false
     */
    public static boolean istHexString( String sHex )
    {
        String hexZiffernMenge="0123456789ABCDEF";
        // The length is taken before the character test. 1 to 6 digits reach up to 0xFFFFFF, which
        // covers every code point up to 0x10FFFF and keeps hexStringZuInt within int. "1f600"
        // passes, while "" and "1234567" fail. A null argument throws NullPointerException.
        int le=sHex.length();
        sHex=sHex.toUpperCase();

        if(le<1 || le>6)
        	return false;

        for(int i=0;i<le;i++)
        if( hexZiffernMenge.indexOf(
                                      sHex.charAt(i)
            				 ) < 0  	)
        {
            return false;
        }
        return true;
    }//end boolean

    
    /**++++++++++++++++++++++++++++
     * Gibt eine Folge hexadezimaler Zeichen (in sHex)
     * als Integer zurück.
     * @param sHex String
     * @return resultat resultat
     */
    public static int hexStringZuInt( String sHex )
    {
	    // Throws NumberFormatException for non-hex text. parseInt also accepts a leading sign, so
	    // "-FF" gives -255, which istHexString rejects.
	    int resultat=Integer.parseInt( sHex,16 );
    	return resultat;
    }


    /**+++++++++++++++++++++++++
     * Verwandelt eine Zahl
     * in einen String aus den Dezimalziffern 0,1,2,...
     * (z.B. für weitere Verwendungen).
     * @param i hexadezimaler INT16-Code
     * @return String s
     */
    public static String hexIntZuDezString( int i)
    {
    	// Plain decimal form: 0xFF gives "255".
    	String s=String.valueOf( i );
    	return s;
    }

    /**++++++++++++++++++++++++++
     * Liefert den Codepoint des ersten Zeichens
     * von sUniCodeZeichen.
     * @param sUniCodeZeichen String
     * @return resultat resultat
     */
    public static int uniCodeZeichenZuInt( String sUniCodeZeichen )
    {	
		// codePointAt joins a surrogate pair at the start into one code point; an empty string
		// throws StringIndexOutOfBoundsException.
		int resultat=sUniCodeZeichen.codePointAt(0);
    	return resultat;
    }//end int
	
    /**+++++++++++++++++++++++++++++
     * Gibt den hexadezimalen Code als String zurück
     * (beispielsweise für die String-Konkatenation).
     * @param sUniCodeZeichen String
     * @return resultatString resultatString
     */
    public static String uniCodeZeichenZuHexString( String sUniCodeZeichen )
    {
    	// Uppercase without zero padding: a code point of 0xFF gives "FF".
    	return Integer.toHexString( uniCodeZeichenZuInt( sUniCodeZeichen )
                    ).toUpperCase();
    }//end String

    /**+++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     * Macht aus einem 16-Bit-Code ein Unicode-Zeichen.
     * @param hexInt16 INT16-Code
     * @return s- String der Stringausgabe
     */
    public static String hexInt16ZuString( int hexInt16 )
    {
    	// The cast keeps only the low 16 bits, so this is exact only up to 0xFFFF; 0x1F600 becomes
    	// the char 0xF600. Larger code points go through hexInt32ZuString.
    	String s=String.valueOf((char)hexInt16);
        return s;
    }//end String

    /**+++++++++++++++++++++++++++++++++++
     * Gibt den Code als geschriebenen Escape-String
     * (Backslash, u und mindestens vier Hex-Ziffern) zurück.
     * @param hexInt16 INT16-Code
     * @return s-String s
     */
    public static String hexInt16ZuUnicodeString( int hexInt16 )
    {
    	// Pads to at least four digits: 0xFF gives backslash-u "00FF" with a literal backslash.
    	// Values above 0xFFFF keep all their digits, so 0x1F600 gives five.
    	String s=Integer.toHexString( hexInt16 ).toUpperCase();
      	while( s.length() < 4)
            s="0"+s;
       
    	return "\\u" +s;
    }//end int16

    /**+++++++++++++++++++++++++++++++++++
     * Berechnet das High-Surrogate zum Codepoint.
     * @param codepoint Codepoint
     * @return surrogate16 surrogate16
     */
    public static int highSurrogate( int codepoint )
    {
        // 55232 is 0xD7C0, which is 0xD800 minus (0x10000 >> 10). The usual 0xD800 + ((cp -
        // 0x10000) >> 10) thus folds into one addition, since 0x10000 has no bits in the low ten.
        // Example: 0x1F600 >> 10 = 0x7D, and 0xD7C0 + 0x7D = 0xD83D. Only code points from 0x10000
        // to 0x10FFFF give a valid high surrogate.
        int surrogate16=55232+(codepoint >> 10) ;
        return surrogate16;
    }

    /**+++++++++++++++++++++++++++++++++
     * Berechnet das Low-Surrogate zum Codepoint.
     * @param codepoint Codepoint
     * @return surrogate16 surrogate16
     */
    public static int lowSurrogate( int codepoint )
    {
        // The low ten bits go into the low surrogate: 0x1F600 & 0x3FF = 0x200, plus 0xDC00 gives
        // 0xDE00.
        int surrogate16=Character.MIN_LOW_SURROGATE+(codepoint & 0x00003ff);
        return surrogate16;
    }

    /**++++++++++++++++++++++++++++++++++++
     * Setzt das Zeichen aus High- und Low-Surrogate zusammen.
     * @param hexInt32 INT32-Code
     * @return s s
     */
    public static String hexInt32ZuString( int hexInt32 )
    {
      // High surrogate first, then low: for 0x1F600 this gives the two chars 0xD83D and 0xDE00, a
      // string of length 2. For a code point below 0x10000 the result is not a valid pair.
      String s=String.valueOf
                ((char)highSurrogate(hexInt32) )
                +
                String.valueOf
                ((char) lowSurrogate(hexInt32));
      return s;
    }

    /**+++++++++++++++++++++++++++++++++++
     * Ausgabe dann als Unicode_String
     * @param codepoint Codepoint
     * @return unicodeString unicodeString
     */
    public static String hexInt32ZuUnicodeString( int codepoint )
    {
        // No padding is needed, since valid surrogates always have four hex digits. 0x1F600 gives
        // backslash-u "D83D" followed by backslash-u "DE00", with literal backslashes.
        String unicodeString=
                "\\u"+
                        Integer.toHexString( highSurrogate(codepoint) ).toUpperCase()
                        +
                "\\u"+
                        Integer.toHexString( lowSurrogate(codepoint)).toUpperCase();

        return unicodeString;
    }

}//end public class UnicodeZeichen
