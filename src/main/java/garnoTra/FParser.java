package garnoTra;

import java.util.Stack;

/**
 * All parser state lives in static fields, so calls to fxt, syntaxOk and scan must not overlap.
 * fxt resets everything it reads except syntaxFehler, which only scan clears.
 */
public class FParser
{
	static boolean
		syntaxFehler;
	static String
		fTerm;
	static  double
		x,t;
	public static String
		fehlerText;
	static boolean
		rechenfehler;

	public static boolean
		unstetig, sgnSprung, ceilSprung, floorSprung;
	static double
		deltaSprung,eps;
	static double
		zwischenWert;
	static int
		zeiger,len,i,c;
	static char
		operator,folgeOperator;
	static int
		prioritaet,folgePrioritaet;
	@SuppressWarnings("rawtypes")
	static Stack
		stapel;

	// Folgende globale Strings enthalten die Zeichen mit deren Hilfe
	// der zu verarbeitende FTerm interpretiert wird:

	static String
		ziffernMenge=	"0123456789",
		zahlenMenge=	ziffernMenge + ".",
		funktionsNamenMenge =
				"SQR SQRT SGN LN ABS SIN COS TAN COT ARCTAN FLOOR " +
				"ARCSIN ARCCOS COSH SINH TANH COTH ARSINH ARCOSH " +
				"ARTANH ARCOTH ARCCOT CEIL GAUF NORMAL " +
				"HS LG LD ",
		buchstabenMenge ="ABCDFGHIJLMNOQRSTU", // enthält die Buchstaben der Funktionsnamen
		alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ", // enthält alle Buchstaben zusammen
		operatorenMenge = "+-*/^()\u00b2\u00b3\u00b0",
		zulaessigeZeichenMenge = zahlenMenge + operatorenMenge + buchstabenMenge + "EKPWX";
								// Alle Zeichen zusammen, die vom Scanner akzeptiert werden sollen
								// W für Wurzel, P für pi, K für theta

// ================= Öffentliche Methoden ======================

	@SuppressWarnings({"rawtypes", "unchecked"})
	public static double fxt(String sfTerm, double xx, double tt)
	/* Berechnet fTerm(sTerm,x,t)
	    Voraussetzung: fTerm(sTerm,x,t) enthält nur die folgenden Bestandteile:
	    	Zahlen, x, t, Operatoren, Klammern, Funktionen (sin(x) usw.)
	    Für E, Konstanten und Buchstaben, welche als Variablen interpretiert sollen, sind vorher Korrekturen nötig */
	{
		double ergebnis=0;
		fTerm=sfTerm.toUpperCase();
		x=xx; t=tt;
		zeiger=0; zwischenWert=0; prioritaet=0; operator=' ';
		rechenfehler = false; // keine Fehleranzeige am Programmanfang
		unstetig=false; sgnSprung=false; ceilSprung=false; floorSprung=false;
		deltaSprung=1E-3; //globale Konstante einstellen
		eps=1E-11; //globale Konstante einstellen
		len = sfTerm.length();
		stapel=new Stack();
		// Any runtime exception, such as reading past the end of a truncated fTerm, sets
		// rechenfehler and, unless one is already raised, a syntax error, and 0 is returned.
		try {ergebnis = gesamtKette();} // Einzigster Aufruf des Parsers
		catch (Exception e) {rechenfehler = true; if (!syntaxFehler) syntaxFehlerBehandlung("unvollst\u00e4ndiger Term");} // nötig bei Zugriffsverletzung
		return ergebnis;
	}// fxt()


// ========= Hilfsunterprogramme für die Auswertung des F-Terms ============

	private static void rechenFehlerBehandlung(String s)
	{   rechenfehler = true; fehlerText = s;}


	private static void syntaxFehlerBehandlung(String s)
	{   syntaxFehler = true; fehlerText = s;}


	/**
	 * Tests whether character i of sZchn occurs in s. The index i must lie inside sZchn.
	 */
	private static boolean itesZeichenInKette
		(String sZchn, int i, String s)
	{// i liegt in Bereich
	    if (s.indexOf(sZchn.charAt(i)) >= 0) {return true;}
	    return false;
	}


	private static double zahlenWert()
	/* liefert aktuellen Zahlenwert ab fTerm[zeiger] */
	{   double z=0;
	    // The first character is already known to be a digit or point. A second point makes
	    // parseDouble fail, which is reported as a syntax error.
	    i=zeiger+1;
	    while (i <len && zahlenMenge.indexOf(fTerm.charAt(i)) >= 0) i++;
	    try {z=Double.parseDouble(fTerm.substring(zeiger,i));}
		catch( NumberFormatException e ){ syntaxFehlerBehandlung("fehlerhafte Zahl");}
	    zeiger = i;
	    return z;
	}// zahlenWert


	private static int funktionsWertsCode()
	/* liefert intern benutzbaren Schlüssel zurück oder
	    Null bei falscher Schreibweise oder falschem Funktionsnamen */
	{
	    int                      p;
	    i=zeiger; // zeiger steht auf Funktionsnamensanfang
	    do i++; while (i < len && fTerm.charAt(i) != '(');
	// i steht auf '(' oder i==len
	    p = funktionsNamenMenge.indexOf(fTerm.substring(zeiger, i) +
                " ");
	    zeiger = i + 1; // auf hinter '(' stellen
	    return 1 + p;
	}//funktionsWertsCode()



	private static double  fak(int i)
	{
	    double prod = 1;
	    if (i > 1)
	    {
		for (int k = 1; k <= i; k++) {prod*=k;}
		return prod;
	    }
	    return prod;
	}



	private static double funktionsWert()
	/* liefert Funktionswert ab fTerm[zeiger] */
	{   double a=0,tmp=0;
		// On entry zeiger stands past '(', so gesamtKette reads the argument up to its closing
		// ')'. The error handlers only set flags, and the computed value, possibly NaN, is still
		// returned.
		switch (funktionsWertsCode())
		{
			case 0 : {syntaxFehlerBehandlung("falscher Funktionsterm");} break;
			case 124: gaussF:
			{
				a=gesamtKette();
				// Beyond |a| > 8 the result is taken as exactly 0 or 1.
				if (a<-8) return 0;
				if (a>8) return 1;
				int
					vz=-1,k;
				double
					summe=a,summand;
				k=1;
				// Series Φ(a) = 1/2 + (1/sqrt(2π))·Σ (-1)^k a^(2k+1) / ((2k+1)·2^k·k!), summed
				// until a term drops below eps. The term for k = 1 is -a³/6.
				do
				{
					summand=vz*Math.pow(a,2*k+1)/(2*k+1)/ Math.pow(2,k)/ (fak(k));
					summe+=summand;
					vz=-vz;
					++k;
				} while (Math.abs(summand)>= eps );
				return  summe/ Math.sqrt(2*Math.PI)+0.5;
			}

			case 129: {a=gesamtKette(); return (Math.exp(-a*a/2)/ Math.sqrt(2* Math.PI) );}
			// Gives 1 for a ≥ 0 and 0 otherwise. An argument within deltaSprung of 0 is reported
			// as a jump through floorSprung.
			case 136: {a=gesamtKette(); tmp=1;  if (a<0) tmp=0; if (Math.abs(a)< deltaSprung) {unstetig=true; floorSprung=true;} return tmp;}
			case  5: {a=gesamtKette(); if (a<0) rechenFehlerBehandlung("Radikand kleiner als Null"); return  Math.sqrt(a);}
			case  1: {a=gesamtKette(); return  a*a;}
			case 139: {a=gesamtKette(); if (a<=0) rechenFehlerBehandlung("Lg(a<=0) nicht erlaubt"); return  Math.log10(a);}
			case 142: {a=gesamtKette(); if (a<=0) rechenFehlerBehandlung("Ld(a<=0) nicht erlaubt");  return  Math.log(a)/ Math.log(2);}
			case 14:
			{
				a=gesamtKette(); if (a<=0) rechenFehlerBehandlung("Ln(a<=0) nicht erlaubt");
				return  Math.log(a);
			}
			case 10: {a=gesamtKette(); if ( Math.abs(a)> deltaSprung) tmp= Math.signum(a);    else {unstetig=true; sgnSprung=true; tmp=0;}return (tmp);}
			case 21: sinF:      {return  Math.sin(gesamtKette());}
			case 25: cosF:      {return  Math.cos(gesamtKette());}
			case 29: tanF:      {a=gesamtKette(); if ( Math.cos(a) == 0) rechenFehlerBehandlung("tan((2n+1)*pi/2) nicht erlaubt"); return  Math.tan(a);}
			case 33: cotF:      {a=gesamtKette(); if ( Math.sin(a) == 0) rechenFehlerBehandlung("cot(n*pi) nicht erlaubt");  return  1 / Math.tan(a);}
			case 17: absF:      {return (Math.abs(gesamtKette()));}
			case 37: atanF:     {return  Math.atan(gesamtKette());}
			case 112: acotF:
			{
				a=gesamtKette();
				// Maps onto (0, π): negative arguments get π added, and arguments within eps of 0
				// return π/2.
				if (a>eps) a= Math.atan(1/a);  else if (a<-eps) a= Math.atan(1/a)+ Math.PI ; else a=Math.PI/2;
				if ( Double.isNaN(a)||Double.isInfinite(a)) rechenFehlerBehandlung("Fehler bei arccot");
				return a;
			}
			// A value less than deltaSprung above an integer is reported as a jump, so 2.0005 is
			// flagged.
			case 44: {a=gesamtKette(); tmp= Math.floor(a); if (a-tmp< deltaSprung) {unstetig=true; floorSprung=true;} return (tmp);}
			case 119: {a=gesamtKette(); tmp= Math.ceil(a); if (tmp-a< deltaSprung) {unstetig=true; ceilSprung=true;} return (tmp);}
			case 50: yarcsinF:
			{
				a=Math.asin(gesamtKette());
				if (Double.isNaN(a)||Double.isInfinite(a)) rechenFehlerBehandlung("|a|>1 nicht erlaubt bei arcsin");
				return a;
			}
			case 57: yarccosF:
			{
				a=Math.acos(gesamtKette());
				if (Double.isNaN(a)||Double.isInfinite(a)) rechenFehlerBehandlung("|a|>1 nicht erlaubt bei arccos");
				return a;
			}
			case 64: ycoshF:
			{
				a= Math.cosh(gesamtKette());
				if (Double.isNaN(a)||Double.isInfinite(a)) rechenFehlerBehandlung("a zu gro\u00df f\u00fcr cosh");
				   return a;

			}
			case 69: ysinhF:
			{
				a= Math.sinh(gesamtKette());
				if (Double.isNaN(a)||Double.isInfinite(a)) rechenFehlerBehandlung("a zu gro\u00df f\u00fcr sinh");
				return a;
			}
			case 74: ytanhF:
			{
				a= Math.tanh(gesamtKette());
				if (Double.isNaN(a)||Double.isInfinite(a)) rechenFehlerBehandlung("a zu gro\u00df f\u00fcr tanh");
				return a;
			}
			case 79: ycothF:
			{
				a=1/ Math.tanh(gesamtKette());
				if (Double.isNaN(a)||Double.isInfinite(a)) rechenFehlerBehandlung("a zu gro\u00df f\u00fcr coth");
				return a;
			}
			case 84: yarsinhF:
			{
				a=gesamtKette();
				a= Math.log( a+ Math.sqrt(a*a+1));
				if (Double.isNaN(a)||Double.isInfinite(a)) rechenFehlerBehandlung("a zu gro\u00df f\u00fcr arsinh");
				return a;
			}
			case 91: yarcoshF:
			{
				a=gesamtKette();
				a= Math.log( a+ Math.sqrt(a*a-1));
				if (Double.isNaN(a)||Double.isInfinite(a)) rechenFehlerBehandlung("a<1 oder a zu gro\u00df f\u00fcr arcosh");
				return a;
			}
			case 98: yartanhF:
			{
				a=gesamtKette();
				a= Math.log((1+a)/(1-a))/2;
				if (Double.isNaN(a)||Double.isInfinite(a)) rechenFehlerBehandlung("|a|>=1 nicht erlaubt bei artanh");
				return a;
			}
			case 105: yarcothF:
			{
				a=gesamtKette();
				a= Math.log((a+1)/(a-1))/2;
				if (Double.isNaN(a)||Double.isInfinite(a)) rechenFehlerBehandlung("|a|<=1 nicht erlaubt bei arcoth");
				return a;
			}

		}//sw
		return 0; // dummy
	}


	private static double zeichenWert()
	/* liefert aktuellen Wert ab fTerm[zeiger] */
	{   char c;
	    c = fTerm.charAt(zeiger);

	    // Function letters are tested first. E, K, P and X are not in buchstabenMenge, so each of
	    // them stands alone as an operand.
	    if (buchstabenMenge.indexOf(c) >= 0) {return funktionsWert();}
	    if (zahlenMenge.indexOf(c) >= 0) {return zahlenWert();}
	    if (c == 'X') {zeiger++; return x;}
	    if (c == 'K') {zeiger++; return t;}
	    if (c == 'E') {zeiger++; return  Math.E;} // als Hilfsbuchstabe zum Parsen
	    if (c == 'P') {zeiger++; return Math.PI;}
	    if (c == '(')
	    {
		zeiger++;
		return gesamtKette();
	    }

	    syntaxFehlerBehandlung("Operand erwartet an pos " + (zeiger + 1));
	    return 0;
	}// zeichenWert


	private static int prioritaetsWert()
	/* folgeOperator, Zeiger und Prioritaet ermitteln */
	{   int p = 0;

	    // At the last character nothing is read and priority 0 is returned, which closes every
	    // open chain just as ')' does.
	    if ( zeiger < len - 1 )
	    {
	        folgeOperator = fTerm.charAt(zeiger);
	        zeiger++;
	        switch ( folgeOperator )
	        {
	            case ')' :{ p = 0; } break;
	            case '+' :
	            case '-' :
	                { p = 1; } break;
	            case '*' :
	            case '/' :
	                { p = 2; } break;
	            case '^' :
	                { p = 3; } break;

	            default :syntaxFehlerBehandlung("falscher Funktionsterm");
	        }//sw
	    }

	    return p;
	}// prioritaetsWert


	/**
	 * In 2+3*4 the '*' has a higher priority than '+', so 3*4 is folded here before the addition,
	 * giving 14.
	 */
	private static double operand()
	{
	    double op = 0;
	    boolean minus = false;
	    if (fTerm.charAt(zeiger) == '-')
	    {
	        zeiger++; minus = true;
	        op = -zeichenWert();
	    }
	    else op=zeichenWert();

	    folgePrioritaet = prioritaetsWert();
	    // Die Potenz bindet stärker als das Vorzeichen: -x^2 = -(x^2)
	    if (minus && folgePrioritaet == 3) op = -teilKette(-op);

	    while ( folgePrioritaet > prioritaet ) op = teilKette(op);

	    return op;
	}


	private static double operationsErgebnis(double a, double b, char z)
	{
		switch(z){
		   case '^':
			   return Math.pow(a,b);
		   case '*':
			   return a*b;
		   case '/':
			   return a/b;
		   case '+':
			   return a+b;
		   case '-':
			   return a-b;
		}

		return 0;
	}

	/**
	 * The stack saves the operator and priority of the outer level. The loop keeps folding while
	 * the next operator binds at least as strongly, so equal priorities group to the left: 8-3-2
	 * gives 3 and 2^3^2 gives 64.
	 */
	@SuppressWarnings("unchecked")
	private static double teilKette(double zwischenWert) //  Achtung Abarbeitung Höherer Prioritäten
	{   double op1 = 0,op2;
	    stapel.push(op1);
	    stapel.push(operator);
	    stapel.push(prioritaet);
	    do
	    {   op1 = zwischenWert;
	        operator = folgeOperator;
	        prioritaet = folgePrioritaet;
	        op2 = operand();

	        // Berechne das Ergebnis :
	        zwischenWert = operationsErgebnis(op1,op2,operator);
	    }
	    while ( folgePrioritaet >= prioritaet );
	    prioritaet = (int) stapel.pop();
	    operator = (char) stapel.pop();
	    op1 = (double) stapel.pop();
	    return zwischenWert;
	}// teilKette


	private static double gesamtKette()
	{
	    zwischenWert = operand();

	    while (folgePrioritaet >0)
	    {
	        zwischenWert = teilKette(zwischenWert);
	    }
	    return zwischenWert;
	}//gesamtKette


// ===================== Scanner für fTerme ===================================


public static boolean syntaxOk(String sFktTerm)
// prüft den Term durch eine Probeauswertung
{
	// syntaxFehler is cleared only in scan, so this reports errors raised since the last scan.
	fxt(sFktTerm,1,1);
	return (syntaxFehler==false);
}


public static String scan(String sfTerm)
// Passt Formel an
{
int
    len=sfTerm.length();
boolean
    weiter=true;
syntaxFehler=false;

// hier werden einige Veränderungen an einem neuen sFTerm-String vorgenommen
// lokale Feldgrößen weitgehend vermeiden !
if (len==0) {syntaxFehlerBehandlung("Kette leer !"); return "";}
if (itesZeichenInKette(sfTerm,len-1,"+-*/^,.E"))
 {syntaxFehlerBehandlung("Falsches Zeichen am Termende"); return "";}

// This runs before toUpperCase, so only an uppercase E is read as a decimal exponent, and 1E5
// becomes 1*10^5. A lowercase exp becomes E^ after uppercasing.
sfTerm = sfTerm.replace("E", "*10^");
if ((sfTerm.charAt(0)=='*')) {sfTerm=sfTerm.substring(1);} // Passt Ausdruck an
if ((sfTerm.charAt(0)=='+')) {sfTerm=sfTerm.substring(1);} // Passt Ausdruck an
// A leading minus becomes 0- so that it is parsed as a binary subtraction.
if ((sfTerm.charAt(0)=='-')) {sfTerm="0"+sfTerm;}
sfTerm = sfTerm.toUpperCase();
sfTerm = sfTerm.replaceAll("EXP","E^");
sfTerm = sfTerm.replaceAll("W","SQRT");
sfTerm = sfTerm.replaceAll("PI","P");
sfTerm = sfTerm.replaceAll("\u00b2","^2");
sfTerm = sfTerm.replaceAll("\u00b3","^3");
sfTerm = sfTerm.replaceAll("\u00b0","*0.017453292519943295"); // 	Winkel in Grad
sfTerm = sfTerm.replace("[","(");
sfTerm = sfTerm.replaceAll("]",")");
sfTerm = sfTerm.replaceAll(",",".");
sfTerm = sfTerm.replaceAll("·","*");
len=sfTerm.length(); // denn jetzt muss man neu messen
int i;
for (i=0;i<len;i++) if (zulaessigeZeichenMenge.indexOf(sfTerm.charAt(i))<0)
  {
	syntaxFehlerBehandlung("Falsches Zeichen an pos "+(i+1));
	return sfTerm;
  }

 // A T standing for the variable t becomes K unless it belongs to a function name. It is kept when
 // followed by A or H (TAN, TANH) or preceded by C, O or R (COT, ARCTAN, SQRT). This loop skips
 // both ends, which are handled below.
 for (i=1; i<len-1;i++)
	if (sfTerm.charAt(i)=='T' && !itesZeichenInKette(sfTerm,i+1,"AH") && !itesZeichenInKette(sfTerm,i-1,"COR"))
	// T als Variable durch K ersetzen, nicht aber in Funktionsnamen wie TAN, COT, SQRT

		sfTerm=sfTerm.substring(0,i)+ "K" +sfTerm.substring(i+1); //Spezialthetazeichen

 if (len==1) {if (sfTerm.charAt(0)=='T') sfTerm= "K";} //Sonderfall
 else
 {
	if (sfTerm.charAt(0)=='T' && !itesZeichenInKette(sfTerm,1,"AH")) sfTerm="K"+sfTerm.substring(1); // Sonderfälle
	if (sfTerm.charAt(len-1)=='T' && !itesZeichenInKette(sfTerm,len-2,"COR")) sfTerm= sfTerm.substring(0,len-1) + "K"; // Sonderfälle
 }

	i=0; weiter=(len>1);
	if (weiter)
	do
	{
		// fehlendes Malzeichen einfügen
		if  ( itesZeichenInKette(sfTerm,i,  "0123456789)XKPE")
			&& itesZeichenInKette(sfTerm,i+1,"("+alphabet)
			&& ! itesZeichenInKette(sfTerm,i+1,"I") )  {sfTerm=sfTerm.substring(0,i+1)+"*"+sfTerm.substring(i+1); ++i;}
		++i;
		len=sfTerm.length();
	} while (i<len-1);

return sfTerm;
} // scan()



} // End Class
