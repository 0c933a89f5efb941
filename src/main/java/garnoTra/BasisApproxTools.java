/*
 * Approximates powers, roots, e^x, ln, sin, cos, tan, arctan, e^x Taylor sums and base-b logarithm
 * digits, using static methods that share no state. Many first shrink the argument to a small
 * range, sum a short series there, and then undo the shrinking. xHochn supplies the powers for
 * nteWurzel and logb, fak supplies the divisors for sinReihe and f, and cosReihe and tanReihe
 * reuse sinReihe shifted by π/2.
 */
package garnoTra;

public class BasisApproxTools {

    public static final double PI = Math.PI;
    static final double E = Math.E;



    /// Fakultät ////////////////////

    static double fak(int n){
        // Returns 1 for any n ≤ 1, negatives included, and for example fak(4) = 24; beyond n = 170
        // the double overflows to Infinity.
        double dErgebnis = 1;
        if (n > 1)
        {
            for (int i = 1; i <= n; i++) {
                dErgebnis *= i;
            }
            return dErgebnis;
        }
        return dErgebnis;
    }


    /**
     * Binary exponentiation: squares x while n is even, else multiplies x into the result and
     * decrements n. Trace x=2, n=5: result 2, n=4; x becomes 16, n=1; result 32. For a negative n
     * it returns the reciprocal.
     */
    public static double xHochn(double x,int n)
    {
        double dErgebnis = 1;
        boolean negativ = (n < 0);
        if (negativ) {
            n = -n;
        }
        while (n != 0) {
            while (n % 2 == 0){
                n /= 2;
                x *= x;
            }
            n--;
            dErgebnis *= x;
        }
        if (negativ) {
            dErgebnis = 1 / dErgebnis;
        }
        return dErgebnis;
    }



    /**
     * Newton iteration x ← (x + a/x)/2, stopping once the step is at most 10^-digits times the
     * previous value. For a=9: 9, 5, 3.4, … approaching 3.
     */
    public static double qWurzel(double a,int digits)
    {
        double xn; // Näherung
        double xn1 = a; // x(n+1) für n=0
        double eps = Math.pow(10, -digits);
        if (a == 0) return 0;  // sonst 0/0 im zweiten Schritt
        xn = 1;
        while (Math.abs(xn - xn1) > eps * xn) {
            xn = xn1;
            xn1 = (xn + a / xn) / 2;
        }
        return xn1;
    }



    /**
     * Newton iteration for x^n = a: x ← ((n−1)x + a/x^(n−1))/n. For a=8, n=3 the first step gives
     * (16 + 8/64)/3 = 5.375.
     */
    public static double nteWurzel(double a, int n, int digits){
        int n1 = n - 1;
        double xn; // Näherung
        double xn1 = a; // x(n+1) für n=0
        double eps = Math.pow(10, -digits);
        if (a == 0) return 0;  // sonst 0/0 im zweiten Schritt
        xn = 1;
        while (Math.abs(xn - xn1) > eps * xn) {
            xn = xn1;
            xn1 = (xn * n1 + a / xHochn(xn, n1)) / n;
        }
        return xn1;
    }



    /**
     * Sums the Taylor terms x^i/i! for i = 0…n+1 in nested form 1 + x/1·(1 + x/2·(…)), working
     * from the innermost term outward. A negative x uses e^-x = 1/e^x.
     */
    public static double expReihe(double x,int n)
    {
        if (x == 0) {
            return 1;
        }
        boolean negativx = (x < 0);
        if (negativx){
            x = -x; // Exponent muss gegebenenfalls positiv gemacht werden
        }
        boolean  reduziert = (x > 0.2);
        int j = 1;
        if (reduziert){
            // x above 0.2 is divided by j = ⌊5x⌋ and the result is raised to the j-th power. For
            // x=1, j=5, so the series runs at 0.2; for x=0.3, j=1 and x stays as it is.
            j = (int) (5 * x);
            x /= j;
        }
        double sum = 0;
        int k = n + 1;
        while (k > 0) {
            sum = sum / k * x + 1;
            k--;
        }

        if (reduziert){
            sum = Math.pow(sum, j);
        }
        if (negativx){
            sum = 1 / sum;
        }
        return sum;
    }


    /**
     * Uses ln x = 2·Σ z^(2k+1)/(2k+1) with z = (x−1)/(x+1). x is halved m times to at most 1.414,
     * and m·ln 2 is added back as 4·m·sum2, since sum2 is half of ln √2. For x=8: m=3, z=0, result
     * 3·ln 2.
     */
    public static double lnReihe(double x,int n){
        if (x <= 0) {
            throw new ArithmeticException("x muss positiv sein !");
        }
        if (x == 1) {
            return 0;
        }
        boolean kleiner1 = (x < 1);
        if (kleiner1) {
            x = 1 / x;
        }
        int m = 0;
        boolean reduziert = (x > 1.414);
        if (reduziert)
        {
            do {
                x /= 2;
                m++;
            } while (x > 1.414);
        }
        double z = (x - 1) / (x + 1);
        double sum = 0;
        // Running k downward adds the smallest terms first.
        for (int k = n; k >= 0; k--) {
            int expo = 2 * k + 1;
            sum += Math.pow(z, expo) / expo;
        }
        sum *= 2;
        if (reduziert)
        {
            double sum2 = 0;
            x = Math.sqrt(2);
            z = (x - 1) / (x + 1);
            for (int k = n; k >= 0; k--) {
                int expo = 2 * k + 1;
                sum2 += Math.pow(z, expo) / expo;
            }
            sum += 4 * m * sum2;
        }
        if (kleiner1) {
            sum = -sum;
        }
        return sum;
    }



    /**
     * Same reduction as lnReihe, but each odd power is built by multiplying by z² rather than
     * calling Math.pow, summing from the largest term.
     */
    public static double lnReihe2(double x, int n)
    {
        if (x <= 0) {
            throw new ArithmeticException("x muss positiv sein !");
        }
        if (x == 1) {
            return 0;
        }
        boolean kleiner1 = (x < 1);
        if (kleiner1) {
            x = 1 / x;
        }
        int m = 0;
        boolean reduziert = (x > 1.414);
        if (reduziert)
        {
            do {
                x /= 2;
                m++;
            } while (x > 1.414);
        }
        double z = (x - 1) / (x + 1);
        double zquad = z * z;
        double potenz = z;
        double sum = potenz; int expo = 1;
        for (int k = 1 ; k <= n; k++)
        {
            potenz *= zquad;
            expo += 2;
            sum += potenz / expo;
        }

        sum *= 2;
        if (reduziert)
        {
            double sum2;
            x = Math.sqrt(2);
            z = (x - 1) / (x + 1);
            zquad = z * z;
            potenz = z;
            sum2 = potenz; expo = 1;
            for (int k = 1 ; k <= n; k++)
            {
                potenz *= zquad;
                expo += 2;
                sum2 += potenz / expo;
            }
            sum += 4 * m * sum2;
        }
        if (kleiner1) {
            sum = -sum;
        }
        return sum;
    }



    /**
     * Reduces |x| by repeated subtraction of 2π, then uses sin(x−π) = −sin x and sin(π−x) = sin x
     * to land in [0, π/2] before the Taylor sum up to x^(2n+1).
     */
    public static double sinReihe(double x,int n)
    {
        double doppelPi = 2 * PI;
        double halbePi = PI / 2;
        boolean negativ = false;
        if (x != 0)
        {
            negativ = (x < 0);
            if (negativ) {
                x = -x;
            }
            while (x >= doppelPi) {
                x -= doppelPi;
            }
            if (x >= PI)
            {
                x -= PI;
                negativ = !negativ;
            }
            if (x > halbePi) {
                x = PI - x;
            }
        }
        // Catches arguments reduced to exactly 0; x=π, for example, becomes 0 after subtracting π.
        if (x == 0) {
            return 0;
        }
        int vz = 1;
        double sum = 0;
        for (int k = 0; k <= n; k++) {
            sum += vz / fak(2 * k + 1) * Math.pow(x, 2 * k + 1);
            vz = -vz;
        }
        if (negativ) {
            sum = -sum;
        }
        return sum;
    }



    public static double cosReihe(double x,int n)
    {
        return sinReihe(x + PI / 2, n);
    }



    /**
     * Where the shifted sine comes out as exactly 0, the division yields an infinite or NaN
     * result.
     */
    public static double tanReihe(double x,int n)
    {
        return sinReihe(x,n) / sinReihe(x + PI / 2,n);
    }



    /**
     * Applies arctan x = 2·arctan(x/(1+√(1+x²))) until x ≤ 0.1, doubling faktor each time. For
     * x=1: 0.414, 0.199, 0.0985, so faktor is 8.
     */
    public static double arctanReihe(double x,int n)
    {
        double sum = 0;
        boolean negativ = (x < 0);
        double faktor = 1;
        if (x == 0) {
            return 0;
        }
        if (negativ) {
            x = -x;
        }
        while (x > 0.1) {
            x = x / (1 + Math.sqrt(1 + x * x)); // Argumentreduktion
            faktor *= 2;
        }
        int vz = 1;
        for (int k = 0 ; k <= n; k++) {
            sum += vz * Math.pow(x, 2 * k + 1) / (2 * k + 1);
            vz = -vz;
        }
        sum *= faktor;
        if (negativ) {
            return -sum;
        }
        return sum;
    }



    public static double f(double x, int k) {
        return Math.pow(x, k) / fak(k);
    } // Hilfsfunktion


    /**
     * Both sums give Σ x^k/k! for k = 0…n; this one starts at the smallest term and taylorReihe2
     * at k=0.
     */
    public static double taylorReihe(double x, int n){ // Reihe für ab x=0
        double sum = 0;
        for (int k = n ; k >= 0; k--) {
            sum += f(x, k);
        }
        return sum;
    }

    public static double taylorReihe2(double x, int n){
        double sum = 0;
        for (int k = 0 ; k <= n; k++) {
            sum += f(x, k);
        }
        return sum;
    }



    /**
     * Builds log_b x as text: each pass counts divisions by b for one digit, then raises the
     * remainder to the 10th power so the next pass yields the next decimal digit. The comma
     * follows the first digit only. For x=8, b=2, stellen=2 the result is "3,0".
     */
    public static String logb(double x, double b, int stellen)
    {
        String s="";
        int zae=1,z,i;
        if (x<=0) throw new ArithmeticException("x muss positiv sein !");
        if (x==1) return "0";
        if (x<1) {x=1/x; s+="-";}
        for (i=1;i<=stellen; i++)
        {
            z=0;
            while (x>=b) {x=x/b; ++z;}
            s+=String.valueOf(z);
            if (zae==1) s+=",";
            ++zae;
            x=xHochn(x,10);
        }
        return s;
    }



    /**
     * Starts with sinh y ≈ x/3^n and applies sinh 3y = 3·sinh y + 4·sinh³ y n times. With s = sinh
     * x, s + √(s²+1) = e^x.
     */
    public static double ehoch(double x, int n)
    {	//---------schnelle Reihe-----------
        double s = x / Math.pow(3, n);
        for (int i = 1 ; i <= n; ++i){
            s *= (3 + 4 * s * s);
        }
        return s + Math.sqrt(s * s + 1);
    }



}
