/*
 * Numerical routines for a real function given as a string, with every value coming from
 * FParser.fxt(sFkt, x, t), where t is a parameter passed through unchanged. Central finite
 * differences give the first three derivatives. These feed the tangent, normal, secant and
 * curvature methods, which report through the public static fields m, b, yp, yq, radius, xm and ym
 * rather than return values, so callers must read those fields right after the call. The
 * fixed-step integration rules, Romberg, arc length, the extremum scan and the Newton and regula
 * falsi root finders take the function string directly. The two adaptive quadratures instead
 * integrate through fkt, which reads stringFkt and tParam, so those two fields must be set before
 * gaussKronrodIntegral or adaptInt is called.
 */
package garnoTra;

/***************************************************************************
 * numerische Verfahren:
 * 
 * bestimmte Integrale: Rechtecks-, Mittenpunkts-, Trapez,
 * 						Romberg-, Simpson-, adaptive Quadratur,
 * 						Bogenlänge einer Kurve
 * 
 * Nullstellen-Suche: Newton- und Regula-Falsi-Verfahren
 * 
 * Steigungen: Tangente, Normale und Sekante
 * 
 * Kurveneigenschaften: Krümmung, Extremstellen
 * 
 * Hilfsfunktionen: 1., 2. und 3. Ableitung einer Funktion
 ***************************************************************************/
public final class NumerikTools
   {
   /**
    * Absolute tolerance used by istNull and istKleiner; it does not scale with the size of the
    * values compared.
    */
   public static final double EPS = 1e-13; // Genauigkeit

   /**
    * m, b, yp and yq are overwritten by each tangent, normal or secant call and describe the line
    * y = m*x + b from the most recent call.
    */
   public static double m;  // Anstieg
   public static double b;  // y-Achsenabschnitt
   public static double yp; // Funktionswert an der Stelle xp
   public static double yq; // Funktionswert an der Stelle xq

   /**
    * Written only by berechneKruemmungsWerte.
    */
   public static double radius; // Krümmungsradius
   public static double xm;     // x-Koordinate des Krümmungsmittelpunkts
   public static double ym;     // y-Koordinate des Krümmungsmittelpunkts

   /**
    * gauss and kronrod are set by integral and read straight afterwards by adaption; tol is set
    * once per gaussKronrodIntegral call.
    */
   private static double gauss;  // Gauss-Integralwert
   private static double kronrod;// Kronrod-Integralwert
   private static double tol;    // Toleranz für adaptive Quadratur

   private NumerikTools() { }

   // Hilfsmethode: Test auf Null
   // -----------------------------
   public static boolean istNull(final double x)
      {
      // Example: 1e-14 counts as zero, 1e-12 does not.
      if (Math.abs(x) < EPS) return true;
      else
         return false;
      }

   // Hilfsmethode: Test auf echt kleiner
   // ----------------------------------
   public static boolean istKleiner(final double x1, final double x2)
      {
      // True only if x2 exceeds x1 by more than EPS, so istKleiner(1.0, 1.0 + 1e-14) is false.
      if ((x2 - x1) > EPS) return true;
      else
         return false;
      }
   
   // Hilfsmethode: erste Ableitung
   // ------------------------------
   public static double f1Strich(final String sFkt, final double x0, final double t)
      {
      double fx0plush  = 0.0;
      double fx0minush = 0.0;
      // Central difference (f(x0+h) - f(x0-h)) / 2h; for f = x² at x0 = 3 this gives ((3+h)² -
      // (3-h)²) / 2h = 6.
      final double h = 1.0e-7;

      fx0plush  = FParser.fxt(sFkt, x0+h, t);
      fx0minush = FParser.fxt(sFkt, x0-h, t);
      return (fx0plush - fx0minush) / 2.0 / h;
      }
   
   // Hilfsmethode: zweite Ableitung
   // ------------------------------
   public static double f2Strich(final String sFkt, final double x0, final double t)
      {
      double fx0       = 0.0;
      double fx0plush  = 0.0;
      double fx0minush = 0.0;
      // The step is larger than in f1Strich because the result is divided by h², which magnifies
      // rounding in f. For f = x² the formula gives (2h²) / h² = 2 at any x0.
      final double h = 1.0e-5;

      fx0       = FParser.fxt(sFkt, x0, t);
      fx0plush  = FParser.fxt(sFkt, x0+h, t);
      fx0minush = FParser.fxt(sFkt, x0-h, t);
      return (fx0plush - 2.0*fx0 + fx0minush) / h / h;
      }
   
   // Hilfsmethode: dritte Ableitung
   // ------------------------------
   public static double f3Strich(final String sFkt, final double x0, final double t)
      {
      double fx0plush  = 0.0;
      double fx0plus2h = 0.0;
      double fx0minush = 0.0;
      double fx0minus2h= 0.0;
      final double h = 0.001;

      fx0plush  = FParser.fxt(sFkt, x0+h, t);
      fx0minush = FParser.fxt(sFkt, x0-h, t);
      fx0plus2h = FParser.fxt(sFkt, x0+2*h, t);
      fx0minus2h= FParser.fxt(sFkt, x0-2*h, t);
      // Computes (f(x+2h) - 2f(x+h) + 2f(x-h) - f(x-2h)) / 2h³; for f = x³ at 0 this is (8 - 2 - 2
      // + 8)h³ / 2h³ = 6. The step is larger again because of the division by h³.
      return (fx0plus2h - 2.0*fx0plush + 2.0*fx0minush - fx0minus2h) / 2.0 / h / h / h;
      }
   
   // Hilfsmethode: Steigung, y-Achsenabschnitt und y-Koordinate der
   //               Tangente an einer bestimmten X-Stelle
   // ------------------------------------------------------------
   public static void berechneTangentenWerte(final String sFkt, final double xp, final double t)
   	{
   	yp = FParser.fxt(sFkt, xp, t);   // berechne y-Koordinate des Tangentenpunktes
   	m  = f1Strich(sFkt, xp, t);      // berechne die Steigung an dieser Stelle
   	// Point-slope form, so the line passes through (xp, yp).
   	b  = yp - m*xp;                  // berechne y-Achsenabschnitt
   	return;
   	}

   // Hilfsmethode: Steigung, y-Achsenabschnitt und y-Koordinate der
   //               Normalen an einer bestimmten X-Stelle
   // ------------------------------------------------------------
   public static void berechneNormalenWerte(final String sFkt, final double xp, final double t)
   	{
   	yp = FParser.fxt(sFkt, xp, t);  // berechne y-Koordinate des Normalenpunktes
   	// Negative reciprocal of the tangent slope; where f' is 0, double division yields an infinite
   	// m instead of throwing.
   	m  = -1.0 / f1Strich(sFkt, xp, t);  // berechne die Steigung an dieser Stelle 
   	b  = yp - m*xp;                 // berechne y-Achsenabschnitt
   	return;
   	}
   
   // Hilfsmethode: Steigung, y-Achsenabschnitt und y-Koordinaten der
   //               Sekante an den X-Stellen xp und xq
   // ------------------------------------------------------------
   public static void berechneSekantenWerte(final String sFkt, final double xp, final double xq, final double t)
   	{
   	yp = FParser.fxt(sFkt, xp, t); // berechne y-Koordinate des Sekantenpunktes
   	yq = FParser.fxt(sFkt, xq, t); // berechne y-Koordinate des zweiten Sekantenpunktes
   	// With xq equal to xp the slope becomes infinite or NaN.
   	m  = (yq - yp) / (xq - xp);    // berechne die Steigung an dieser Stelle 
   	b  = yp - m*xp;                // berechne y-Achsenabschnitt
   	return;
   	}

   // Krümmung an der Stelle a
   // ------------------------
   public static double kruemmung(final String sFkt, final double a, final double t)
      {
      double tmp = 0.0;
      
      try
         {
         // Signed curvature f'' / (1 + f'²)^1.5, positive where the curve bends upward; for f = x²
         // at 0 it is 2 / 1 = 2.
         tmp = f2Strich(sFkt, a, t) / Math.pow( 1.0 + f1Strich(sFkt, a, t) * f1Strich(sFkt, a, t), 1.5);
         } catch (ArithmeticException err)
                {
                System.out.println(err.getMessage());
                }
      return tmp;
      }

   // Krümmungswerte berechnen
   // ------------------------
   public static void berechneKruemmungsWerte(final String sFkt, final double a, final double t)
      {
      final double fa  = FParser.fxt(sFkt, a, t);   // Funktionswert an der Stelle a
      final double fs1 = f1Strich(sFkt, a, t);      // erste Ableitung an dieser Stelle
      final double fs2 = f2Strich(sFkt, a, t);      // zweite Ableitung an dieser Stelle
      // Factor 1 + f'² shared by both coordinates of the centre of curvature.
      final double radi = (1.0 + fs1 * fs1);
      
      try
         {
         // Radius is the reciprocal of the absolute curvature, e.g. 0.5 for x² at 0.
         radius = Math.abs(1.0 / kruemmung(sFkt, a, t));
         } catch (ArithmeticException err)
                {
                System.out.println(err.getMessage());
                }
      // Centre lies on the normal: xm = a - (1+f'²)f'/f'', ym = f + (1+f'²)/f''. For x² at 0 this
      // gives (0, 0.5), one radius above the vertex. With f'' = 0 both become infinite.
      xm     = a - radi * fs1 / fs2;
      ym     = fa + radi / fs2;
      }

   // Integral nach der Rechtecksregel
   // --------------------------------
   public static double[] rechtecksInt(final String sFkt, final double t, final double a, final double b, final int n)
      {
      // Element 0 receives the left-endpoint sum and element 1 the right-endpoint sum.
      final double[] feld = {0.0, 0.0};
      
      if (b == a) return feld;
      double h  = (b-a) / n;
      double sum = 0.0;
      double x   = a;
      // Adds f at all n+1 grid points; removing f(b) leaves the left sum, removing f(a) the right
      // sum. Example f = x on [0,2], n = 2: sum 3, h 1, giving 1 and 3 around the exact 2.
      for(int i=0; i<=n; i++)
         { sum += FParser.fxt(sFkt, x, t); x+=h; }
      feld[0] = (sum-FParser.fxt(sFkt,b,t)) * h;
      feld[1] = (sum-FParser.fxt(sFkt,a,t)) * h;
      return feld;
      }

   // Integral nach der Mittenpunktsregel
   // -----------------------------------
   public static double mittenInt(final String sFkt, final double t, final double a, final double b, final int n)
      {
      if (b == a) return 0.0;
      double h  = (b-a) / n;
      double sum = 0.0;
      // Samples at panel midpoints; for x² on [0,1] with n = 2: (0.0625 + 0.5625) * 0.5 = 0.3125.
      double x   = a+h/2;
      for(int i=1; i<=n; i++)
         { sum += FParser.fxt(sFkt, x, t); x+=h; }
      return sum *h;
      }

   // Trapez-Integral
   // ---------------
   public static double trapezInt(final String sFkt, final double t, final double a, final double b, final int n)
      {
      if (b == a) return 0.0;
      double h  = (b-a) / n;
      double sum0= FParser.fxt(sFkt,a,t) + FParser.fxt(sFkt, b, t);
      double sum1= 0.0;
      double x   = a+h;
      for(int i=1; i<n; i++)
         { sum1+=FParser.fxt(sFkt, x, t); x+=h; }
      // End values are weighted by one half; for x² on [0,1] with n = 2: (0.5 + 0.25) * 0.5 =
      // 0.375.
      return (sum0/2.0 + sum1) * h;
      }

   // 2^k:   
   // ---
   public static int zweiHoch(final int k)
   	{
   	int tmp = 1;
   	// Repeated doubling; k ≤ 0 gives 1, k = 31 wraps to Integer.MIN_VALUE and larger k to 0.
   	for(int i=1; i<=k; i++)  tmp *= 2;
   	return tmp;
   	}

   // Romberg-Integral (Prinzip der Richardson-Extrapolation)
   // -------------------------------------------------------
   public static double rombergInt(final String sFkt, final double t, final double a, final double b, final int n)
      {
      if (b == a) return 0.0;     
      double h= b-a;
      // Row 0 holds trapezoid values with 2^k panels; row i holds the i-th extrapolation, so row i
      // has n-i+1 used entries and r[n][0] is the result.
      double[][] r = new double[n+1][n+1];

      r[0][0] = h/2*(FParser.fxt(sFkt, a, t) + FParser.fxt(sFkt, b, t));
      // Prints the whole tableau to standard output as a side effect.
      System.out.printf("%20.16f", r[0][0]);
      for(int k=1; k<=n; k++)
         {
         // Halving h reuses the previous trapezoid value and only adds the 2^(k-1) new points at
         // odd multiples of the new h.
         h/=2; double summe=0.0;
         int jmax = zweiHoch(k-1);
         for(int j=1; j<=jmax; j++)
            {
            summe += FParser.fxt(sFkt, a+(2*j-1)*h, t);
            }
         r[0][k] = r[0][k-1]/2 + h*summe;
         System.out.printf("%20.16f", r[0][k]);
         }
      for(int i=1; i<=n; i++)
         {
         // Starts a new printed line for each extrapolation row.
         System.out.println();
         int vierHochI = zweiHoch(2*i);
         for(int k=0; k<=n-i; k++)
            {
            // Richardson step with weight 4^i. For x² on [0,1], n = 1: (4*0.375 - 0.5)/3 = 1/3,
            // which is exact.
            r[i][k]=(vierHochI*r[i-1][k+1]-r[i-1][k])/(vierHochI-1);
            System.out.printf("%20.16f", r[i][k]);
            }
         }
      return r[n][0];
      }

   // Simpson-Integral
   // ----------------
   public static double simpsonInt(final String sFkt, final double t, final double a, final double b, final int m)
      {
      if (b == a) return 0.0;
      // m counts panels of width h0, and each is split at its midpoint by h. sum1 collects
      // interior panel boundaries and sum2 the midpoints. The parameter m hides the static field m
      // here.
      double h0 = (b-a) / m;
      double h = h0/2;
      double sum0= FParser.fxt(sFkt, a, t) + FParser.fxt(sFkt, b, t);
      double sum1= 0.0;
      double sum2= 0.0;
      double x   = a+h;
      for(int i=1; i<m; i++)
         {
         sum1+=FParser.fxt(sFkt, x+h,t);
         sum2+=FParser.fxt(sFkt, x,t);
         x+=h0;
         }
      // The loop covers only m-1 midpoints, so the last one is added here; for x² on [0,1], m = 1:
      // (1 + 4*0.25) * 0.5 / 3 = 1/3.
      sum2+=FParser.fxt(sFkt, x,t);
      return (sum0 + 2.0*sum1 + 4.0*sum2) * h/3;
      }

   // adaptive Quadratur: Gauss-Kronrod-Integral
   // ------------------------------------------
   private static double k1 = 0.5773502691896257;
   /**
    * Node offsets relative to the half-width: Gauss uses ±k1, and Kronrod adds ±k2 and the
    * midpoint.
    */
   private static double k2 = 0.9258200997725514;
   
   /**
    * Function and parameter read by fkt; both adaptive quadratures depend on them being set
    * beforehand.
    */
   public static String stringFkt;
   public static double tParam; // Parameter
   
   static double fkt(final double x) { return FParser.fxt(stringFkt, x, tParam); }

   // Gauss-Kronrod-Integral
   // ----------------------
   private static void integral(final double a1, final double b1)
      {
      double mp = (a1+b1)/2;
      double h  = (b1-a1)/2;
      double x1 = fkt(mp-h*k1) + fkt(mp+h*k1);

      // The Kronrod weights sum to 2*98 + 2*243 + 308 = 990, so f = 1 gives h * 990/495 = 2h, the
      // interval length.
      gauss= h*x1;
      kronrod= h*(98*(fkt(mp-h*k2) + fkt(mp+h*k2)) + 243*x1 + 308*fkt(mp))/495;
      }

   // rekursiv adaption
   // -----------------
   private static double adaption(final double a2, final double b2)
      {
      final double mp = (a2+b2)/2;
      
      integral(a2,b2);
      // Bisects until Gauss and Kronrod agree within tol, with no depth limit; the same tol
      // applies to each subinterval whatever its width.
      if (Math.abs(kronrod - gauss) <= tol) return kronrod;
      else
         return adaption(a2,mp) + adaption(mp,b2);
      }

   // adaptive Quadratur von a bis b auf einem Intervall mit der Länge b-a
   // --------------------------------------------------------------------
   public static double gaussKronrodIntegral(final double a, final double b, final double eps)
      {
      // Needs b > a: with b = a tol is infinite and 0 is returned, while with b < a tol is
      // negative and the test in adaption never passes.
      tol = eps/(b-a);
      return adaption(a,b);
      }

   // *************************************************
   // adaptive Quadratur mit der Simpson-Methode
   // *************************************************
   private static double simpson0(final double a, final double b)
      {
      // Simpson's rule on a single panel, exact for polynomials up to degree 3.
      return (fkt(a) + 4*fkt((a+b)/2) + fkt(b))*(b - a)/6;
      }
	
   /**
    * Accumulator and threshold shared by integriere across its recursion.
    */
   static private double integral;
   static private double toleranz;

   // rekursiver Aufruf
   // -----------------
   private static void integriere(final double a, final double b)
      {
      final double  s1 = simpson0(a,b);
      final double  m  = (a+b)/2;
      final double  s21= simpson0(a,m);
      final double  s22= simpson0(m,b);
      final double  teilInt = s21+s22;

      // Accepts the two-half estimate when it agrees with the whole-panel one; for x² both are
      // exact, so the first call already accepts.
      if (Math.abs(s1-teilInt) < toleranz) integral += teilInt;
      else
         {
         integriere(a,m);
         integriere(m,b);
         }
      }

   // berechnet adaptiv das bestimmte Integral einer Funktion
   // -------------------------------------------------------
   public static double adaptInt(final double a, final double b, final double tol)
      {
		// integral must be reset before recursing because integriere only adds to it.
		toleranz = tol;
		integral = 0.0;
		integriere(a, b);                   // rekursive Aufteilung des Intervalls
		return integral;
      }

   // Methode zur Approximation der Bogenlänge
   // --------------------------------------------
   public static double bogenLaenge(final String sFkt, final double a, final double t, final double b, final double eps)
      {
      // Note the parameter order a, t, b. Each pass sums the chord lengths sqrt(Δy² + h²) of a
      // polygon through the curve, then doubles n.
      int n=1;
      double tmp, sum2, hoe1, hoe2, x;

      if (b == a) return 0.0;
      double sum = 0.0;
      do
         {
         double h = (b-a)/n;
         final double hquadr = h*h;
         x   = a;
         sum2= 0.0;
         hoe1= FParser.fxt(sFkt, x, t);
         hoe2= FParser.fxt(sFkt, x+h, t);
         sum2 += Math.sqrt((hoe2-hoe1)*(hoe2-hoe1) + hquadr);
         for(int i=1; i<n-1; i++)
            {
            hoe1=hoe2;
            x   +=h;
            hoe2= FParser.fxt(sFkt, x+h, t);
            sum2+= Math.sqrt((hoe2-hoe1)*(hoe2-hoe1) + hquadr);
            }

         // Closes the polygon with the chord ending exactly at b.
         hoe1= FParser.fxt(sFkt, b, t);
         sum2 += Math.sqrt((hoe2-hoe1)*(hoe2-hoe1) + hquadr);

         // tmp keeps the previous pass, 0 on the first, so iteration stops once two successive
         // passes differ by at most eps times the latest sum.
         tmp  = sum; sum  = sum2;
         n   *= 2;
         }
      while (Math.abs(tmp-sum) > Math.abs(eps*sum));
      return sum;
      }

   // Methode zur Bestimmung der x-Koordinaten der lokalen Extremwerte
   // -----------------------------------------------------------------
   public static double xmin; // x-Koordinate des lokalen Minimums
   /**
    * Results of minmaxStelle.
    */
   public static double xmax; // x-Koordinate des lokalen Maximums
   
   /**
    * Scans n+1 equally spaced samples and keeps the largest and smallest, so the result is only as
    * fine as the grid. Ties keep the earlier x: for x² on [-1,1], n = 4, xmax = -1 and xmin = 0.
    */
   public static void minmaxStelle(final String FString, final double a, final double b, final double t, final int n)
      {
		double x, y;
		final double h = (b - a) / n;

		xmin = a;
		double ymin = FParser.fxt(FString, xmin, t);
		xmax = a;
		double ymax = ymin;
		for(int i=1; i<=n; i++)
			{
			x = a + i * h;
			y = FParser.fxt(FString, x, t);
			if (istKleiner (ymax, y) ) { xmax   = x; ymax = y; }
			if (istKleiner (y, ymin) ) { xmin   = x; ymin = y; }
			}
      }

   // Methode zur Nullstellensuche mit dem Newton-Verfahren
   // -----------------------------------------------------
   public static double zeroNewton(final String sFkt, final double x0, final double t)
      {
      double xi    = x0;
      double bruch = 0.0;
      final double eps   = 1.0e-12;
      final int n     = 100;
      int i=0;
      
      do
         {
         i++;
         try
            {
            final double zaehler = FParser.fxt(sFkt, xi, t);
            // A residual below 1e-15 returns immediately without a derivative evaluation.
            if (Math.abs(zaehler) < 1e-15) return xi;	// Nullstelle gefunden
            final double nenner  = f1Strich(sFkt, xi, t);
            // Newton step f/f'; for x² - 2 from x0 = 1: step -0.5 gives 1.5, then step 1/12 gives
            // about 1.4167.
            bruch  = zaehler / nenner;
            } catch (ArithmeticException err) { return bruch; }
         xi = xi - bruch;
         } while ((Math.abs(bruch) >= eps) && (i < n));
      // After 100 iterations the start value is returned.
      if (i < n) return xi; else return x0;
      }

   // Methode zur Nullstellensuche mit dem Regula-Falsi-Verfahren
   // -----------------------------------------------------------
   public static double zeroRegulaFalsi(final String sFkt, final double x0, final double x1, final double t)
      {
      double x2;
      int i=0;
      double x0New = x0, x1New = x1;
      final double eps= 1.0e-10;
      final int n = 200;

      double f0 = FParser.fxt(sFkt, x0New, t);
      // Returns an endpoint directly if f there is already within eps of zero.
      if (Math.abs(f0) < eps) return x0New; else
      {
      double f1 = FParser.fxt(sFkt, x1New, t);
      if (Math.abs(f1) < eps) return x1New; else
         if (f0*f1 > 0.0)
            {
            // Endpoints of equal sign cannot bracket a root, so a message is printed and x1 is
            // returned.
            System.out.println("Fehler !");
            return x1New;
            }
         else
            do
               {
               i++;
               // Root of the chord through (x0, f0) and (x1, f1); for x² - 2 on [1,2] this gives
               // 4/3, then 1.4.
               x2 = (x0New * f1 - x1New * f0) / (f1 - f0);
               final double f2 = FParser.fxt(sFkt, x2, t);
               if (Math.abs(x2 - x1New) < eps) return x2;
               // Keeps a sign change between x0New and x1New: if f2 has the sign of f0, the old x1
               // becomes the other end.
               if (f0*f2 > 0.0) { f0 = f1; x0New = x1New; }
               x1New = x2;
               f1    = f2;
               } while (i < n);
      }
		// Reached only after 200 iterations without the step falling below eps.
		return x0New;   
      }

   }
