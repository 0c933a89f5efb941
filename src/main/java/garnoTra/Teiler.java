package garnoTra;

/*********************************************************************
 * Allgemeine Methoden für den Bereich Teilbarkeit der natürlichen Zahlen
 *********************************************************************/
public class Teiler
   {
   // größter gemeinsamer Teiler
   // ---------------------------
   public static int ggT(int a, int b)
      {
      int tmp;

      // Works on absolute values. ggT(a,0) = |a| and ggT(0,0) = 0. Example: (12,18) to (18,12) to
      // (12,6) to (6,0) gives 6.
      a = Math.abs(a);
      b = Math.abs(b);
      while (b > 0)
         {
         tmp= a % b;
         a  = b;
         b  = tmp;
         }
      return a;  // a ist ggT(a,b)
      }

   // Euklid'sches Subtraktionsverfahren
   // ----------------------------------
   public static int ggTsub(int a, int b)
      {
      // Expects both arguments nonzero.
      a = Math.abs(a);
      b = Math.abs(b);
      while (a != b)
         {
         if (a < b) b = b - a;
         else
            a = a - b;
         }
      return a;  // a ist ggT(a,b)
      }

   // nach dem Euklid'schen Algorithmus 
   // ---------------------------------
   public static int ggTrek(int a, int b)
      {
      a = Math.abs(a);
      b = Math.abs(b);
      if (b == 0) return a;
      else
         return (ggTrek(b,a % b));
      }

   // kleinstes gemeinsames Vielfaches
   // ---------------------------------
   public static int kgV(int a, int b)
      {
      // The product is formed before dividing, so a*b must fit in an int. kgV(0,0) divides by ggT
      // 0 and throws ArithmeticException.
      int tmp = Math.abs(a*b);
      return tmp / ggT(a,b);
      }

   // grösster gemeinsamer Teiler
   public static int ggT(final int a, final int b, final int c)
      {
      return ggT(ggT(a,b),c);
      }

   // kgV dreier Zahlen
   public static int kgV(final int a, final int b, final int c)
      {
      return kgV(kgV(a,b),c);
      }

   // Teilermenge
   public static String teilermenge(int n)
      {
      String s = "", s2 = "";

      n = Math.abs(n);
      // Pairs each divisor i up to sqrt(n) with n/i. The large partners are prepended, so both
      // halves come out ascending. For n=12 this gives "1 2 3 " plus "4 6 12".
      for(int i=1; i<(int)Math.sqrt(n)+1; i++)
         if (n % i == 0)
            {
            s += i + " ";
            // Skips the square root so it is not listed twice, for example 4 for n=16.
            if (i != n/i) s2 = " " + (n/i) + s2;
            }
      return s + (s2.isEmpty() ? "" : s2.substring(1));  // wg. führendem Leerzeichen muss 1 abgezogen werden
      }

   // testet, ob es sich um eine Primzahl handelt
   // -------------------------------------------
   public static boolean istPrimzahl(final int n)
      {
      // Trial division up to floor(sqrt(n)). Expects n >= 2.
      for(int i=2; i<(int)Math.sqrt(n)+1; i++)
         { if (n % i == 0) return false; }
      return true;
      }

   //*******************************************************************
   // Zerlegt n in Primfaktoren
   // Der Algorithmus kann noch verbessert werden, indem alle Primzahlen
   // unterhalb der Wurzel von n generiert werden.
   //*******************************************************************
   public static String primfaktorZerlegung(int n)
      {
      // Expects n >= 1, and n=1 gives an empty string. Composite candidates never divide, because
      // their prime factors were removed earlier. Example: 12 gives "2*2*3".
      String s = "";

      int primfaktor = 2;
      while (n != 1)
         if (n % primfaktor == 0)
            {
            s += primfaktor;
            n /= primfaktor;
            if (n > 1) s += "*";
            }
         else primfaktor++;   // nächster Teilerkandidat
      return s;
      }

   public static String primfaktorZerlegung2(int n)
   {
   String s = "";
   int primfaktor = 5, increment = 2, letzteZahl;
   boolean letzteZahlprim = true;
   
   // Taken from the original n before 2 and 3 are removed.
   final int max = (int)Math.sqrt(n); // Wurzel der ursprünglichen Zahl

   // jede gerade Zahl ist durch 2 teilbar
   // ------------------------------------
   while ((n % 2) == 0)
   	{ 
      s += "2"; n/= 2;
      // Returns at once when nothing is left, so no trailing "*" is written.
      if (n <= 1) return s;
      else s += "*";
   	}

   // bei jeder durch 3 teilbaren Zahl ist die Quersumme durch 3 teilbar
   // ------------------------------------------------------------------
   while ((n % 3) == 0)
      {
      s += "3"; n /= 3;
      if (n <= 1) return s;
      else        s += "*";
      }

   letzteZahl = n;

   // gesucht werden jetzt nur noch Primfaktoren der Form p=6x-1 oder p=6x+1,
   // z.B. 5, 7, 11 oder 13
   // -------------------------------------------------------------
   while (n != 1 && primfaktor <= max)
      if ((n % primfaktor) == 0)
         {
         s += primfaktor;
         n /= primfaktor;
         letzteZahlprim = false;
         // letzteZahl tracks the remaining n after each division. Example: 26 becomes "2*" with 13
         // left, 5 and 7 exceed max=5, so 13 is appended.
         letzteZahl = n;
         if (n > 1) s += "*";
         continue;
   		}
      else
   	{ primfaktor += increment; increment=6-increment;
   	  letzteZahlprim = true;
   	}
   // ein verbleibender Rest > 1 ist selbst ein Primfaktor
   if ((letzteZahlprim || n > 1) && letzteZahl > 1) s += letzteZahl;
   return s;
   }
   }
