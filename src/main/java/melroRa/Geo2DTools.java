package melroRa;

import elveNix.Matrix2D;
import elveNix.Punkt2D;

public final class Geo2DTools {

    /**
     * Vector from A to B, as a Punkt2D holding the differences B minus A.
     */
    public static Punkt2D vektor(Punkt2D pA, Punkt2D pB) {
        return new Punkt2D(pB.getX() - pA.getX(), pB.getY() - pA.getY());
    }


    //Gibt den Betrag des Vektors AB
    public static double vektorBetrag(Punkt2D pA, Punkt2D pB) {
        Punkt2D v = vektor(pA, pB);
        return Math.hypot(v.getX(), v.getY());
    }

    // Betrag des Vektors von (0|0) bis zum Punkt
    public static double vektorBetrag(Punkt2D u) {
        return Math.hypot(u.getX(), u.getY());
    }

    // Gibt das Skalarprodukt der Vektoren AB und CD
    public static double skalarProdukt(Punkt2D pA, Punkt2D pB, Punkt2D pC, Punkt2D pD) {
        // Vektoren bilden...
        Punkt2D u = vektor(pA, pB);
        Punkt2D v = vektor(pC, pD);
        return u.getX() * v.getX() + u.getY() * v.getY();
    }

    // Skalarprodukt der Vektoren, die vom Ursprung zum eigentlichen Punkt gehen
    public static double skalarProdukt(Punkt2D u, Punkt2D v) {
        return u.getX() * v.getX() + u.getY() * v.getY();
    }


    /**
     * Unsigned angle between AB and CD in degrees, from 0 to 180 since acos gives no direction. A
     * zero-length vector divides by zero and yields NaN.
     */
    public static double winkel(Punkt2D pA, Punkt2D pB, Punkt2D pC, Punkt2D pD) {
        // Vektoren bilden...
        Punkt2D u = vektor(pA, pB);
        Punkt2D v = vektor(pC, pD);
        // Winkel nach cos(alpha) = ....
        double cos = skalarProdukt(u, v) / vektorBetrag(u) / vektorBetrag(v);
        return Math.toDegrees(Math.acos(cos));
    }


    public static double winkel(Punkt2D u, Punkt2D v) {
        // Winkel nach cos(alpha) = ....
        double cos = skalarProdukt(u, v) / vektorBetrag(u) / vektorBetrag(v);
        return Math.toDegrees(Math.acos(cos));
    }

    //Gibt die Determinante der Matrix mit den Spaltenvektoren AB und CD zurück
    public static double vektorProdukt2D(Punkt2D pA, Punkt2D pB, Punkt2D pC, Punkt2D pD) {
        // Vektoren bilden...
        Punkt2D u = vektor(pA, pB);
        Punkt2D v = vektor(pC, pD);
        // Positive when CD turns counterclockwise from AB, negative when clockwise, zero when
        // parallel.
        return u.getX() * v.getY() - u.getY() * v.getX();
    }

    public static double vektorProdukt2D(Punkt2D u, Punkt2D v) {
        return u.getX() * v.getY() - u.getY() * v.getX();
    }

    //Gibt den Mittelpunkt der Strecke AB zurück
    public static Punkt2D mittelPunkt(Punkt2D pA, Punkt2D pB) {
        return new Punkt2D((pA.getX() + pB.getX()) / 2, (pA.getY() + pB.getY()) / 2);
    }

    //Gibt zwei Punkte der Mittelsenkrechten von AB zurück: pA um 90 Grad um pM gedreht und den Mittelpunkt pM
    public static Punkt2D[] mittelSenkrechte(Punkt2D pA, Punkt2D pB) {
        // Rotating A by 90 degrees about M gives a second point on the perpendicular through M.
        // For A(0|0), B(2|0): M(1|0), rotated A (1|-1), both on x = 1.
        Punkt2D pM = mittelPunkt(pA, pB);
        Punkt2D[] ausgabe = {bildPDrehung90(pA, pM), pM};
        return ausgabe;
    }

    //Gibt den Fußpunkt des Lots von pP auf die Gerade AB zurück
    public static Punkt2D lotFusspunkt(Punkt2D pP, Punkt2D pA, Punkt2D pB) {
        Punkt2D u = vektor(pA, pB);
        Punkt2D v = vektor(pA, pP);
        // Parameter für die Gerade g = OA + r*AB

        double lambda = skalarProdukt(u, v) / (u.getX() * u.getX() + u.getY() * u.getY());
        // A zero parameter means the foot is A itself, so the given object is returned, not a
        // copy.
        if (lambda == 0) {
            return pA;
        }
        return new Punkt2D(pA.getX() + lambda * u.getX(), pA.getY() + lambda * u.getY());
    }


    // Gibt einen Punkt auf der Winkelhalbierenden des Winkels bei pA zwischen AB und AC zurück
    public static Punkt2D winkelHalbierende(Punkt2D pA, Punkt2D pB, Punkt2D pC) {

        Punkt2D hilfsP1;
        Punkt2D hilfsP2 = new Punkt2D();
        // |AB| und |AC|
        double laengeAB = vektorBetrag(pA, pB);
        double laengeAC = vektorBetrag(pA, pC);

        // The shorter side is stretched to the length of the longer one. The midpoint of two
        // points at equal distance from A lies on the bisector. For A(0|0), B(1|0), C(0|2):
        // hilfsP2 (2|0), result (1|1). A zero-length side divides by zero.
        if (laengeAB < laengeAC) {
            hilfsP1 = pC;
            double lambda = laengeAC / laengeAB;// lambda ist der Streckungsfaktor, der AB auf die Länge von AC bringt
            hilfsP2.setX(pA.getX() + lambda * (pB.getX() - pA.getX()));//hilfsP2 liegt auf AB im Abstand |AC| von A
            hilfsP2.setY(pA.getY() + lambda * (pB.getY() - pA.getY()));

        } else {
            // With equal lengths lambda is 1, hilfsP2 equals C, and the result is the midpoint of
            // BC.
            hilfsP1 = pB;
            double lambda = laengeAB / laengeAC;
            hilfsP2.setX(pA.getX() + lambda * (pC.getX() - pA.getX()));
            hilfsP2.setY(pA.getY() + lambda * (pC.getY() - pA.getY()));

        }
        //Der Mittelpunkt von hilfsP1 und hilfsP2 liegt auf der Winkelhalbierenden
        return new Punkt2D((hilfsP1.getX() + hilfsP2.getX()) / 2, (hilfsP1.getY() + hilfsP2.getY()) / 2);
    }

    //Gibt den Schnittpunkt der Geraden g(pA,pB) und h(pC,pD) zurück
    public static Punkt2D geradenSchnittpunkt(Punkt2D pA, Punkt2D pB, Punkt2D pC, Punkt2D pD) {
        double zaehler = (pC.getX() - pA.getX()) * (pB.getY() - pA.getY())
                - (pC.getY() - pA.getY()) * (pB.getX() - pA.getX());
        double nenner  = (pD.getY() - pC.getY()) * (pB.getX() - pA.getX())
                - (pD.getX() - pC.getX()) * (pB.getY() - pA.getY());
        // t is the parameter along CD. For A(0|0), B(1|1), C(0|1), D(1|0): -1 / -2 = 0.5, giving
        // (0.5|0.5). Parallel lines make nenner zero, giving infinite or NaN coordinates.
        double t = zaehler / nenner;

        // Punkt vom Treffen der Geraden
        return new Punkt2D(pC.getX() + t * (pD.getX() - pC.getX()),  pC.getY() + t * (pD.getY() - pC.getY()));
    }


    //Gibt den Bildpunkt der Drehung von pP um pZ mit dem Winkel alpha (in Grad) zurück
    public static Punkt2D bildPDrehung(Punkt2D pP, Punkt2D pZ, double alpha) {
        alpha = Math.toRadians(alpha);
        double si = Math.sin(alpha);
        double co = Math.cos(alpha);
        return new Punkt2D(co * (pP.getX() - pZ.getX()) - si * (pP.getY() - pZ.getY()) + pZ.getX(), si * (pP.getX() - pZ.getX()) + co * (pP.getY() - pZ.getY()) + pZ.getY());
    }

//Gibt den Bildpunkt der Drehung von pP um 90 Grad um pZ zurück
    public static Punkt2D bildPDrehung90(Punkt2D pP, Punkt2D pZ) {
        // Same result as bildPDrehung with alpha = 90, counterclockwise, but without sin and cos
        // rounding.
        return new Punkt2D(pZ.getY() - pP.getY() + pZ.getX(), pP.getX() - pZ.getX() + pZ.getY());
    }

    //Gibt den Bildpunkt der Verschiebung von pP um den Vektor RS zurück
    public static Punkt2D bildPVerschiebung(Punkt2D pP, Punkt2D pR, Punkt2D pS) {
        return new Punkt2D(pP.getX() + pS.getX() - pR.getX(), pP.getY() + pS.getY() - pR.getY());
    }

    //Gibt den Bildpunkt der Punktspiegelung von pP um pZ zurück
    public static Punkt2D bildPPunktspiegelung(Punkt2D pP, Punkt2D pZ) {
        return new Punkt2D(2 * pZ.getX() - pP.getX(), 2 * pZ.getY() - pP.getY());
    }

    //Gibt den Bildpunkt der Achsenspiegelung von pP um die Gerade AB zurück
    public static Punkt2D bildPAchsenspiegelung(Punkt2D pP, Punkt2D pA, Punkt2D pB) {
        Punkt2D pF = lotFusspunkt(pP, pA, pB);
        return new Punkt2D(2 * pF.getX() - pP.getX(), 2 * pF.getY() - pP.getY());
    }

    //Gibt den Bildpunkt der Zentrischen Streckung von pP um pZ mit Faktor k zurück
    public static Punkt2D bildPZentrStreckung(Punkt2D pP, Punkt2D pZ, double k) {
        return new Punkt2D(pZ.getX() + k * (pP.getX() - pZ.getX()), pZ.getY() + k * (pP.getY() - pZ.getY()));
    }

    //Gibt den Bildpunkt der Scherung von pP mit Faktor k und Achse x oder y zurück, die Achse ist ein char
    public static Punkt2D bildPScherung(Punkt2D pP, double k, char achse) {
        double x = 0;
        double y = 0;
        // Any other axis character leaves x and y at 0, so the result is the origin.
        switch (achse) {
            case 'x':
                x = pP.getX() + k * pP.getY();
                y = pP.getY();

                break;
            case 'y':
                x = pP.getX();
                y = pP.getY() + k * pP.getX();

                break;
        }

        return new Punkt2D(x, y);
    }


    //Gibt das Produkt der Matrix matM mit dem Vektor pP zurück
    public static Punkt2D bildPMatrixM(Punkt2D pP, Matrix2D matM) {
        return new Punkt2D(matM.getM11() * pP.getX() + matM.getM12() * pP.getY(), matM.getM21() * pP.getX() + matM.getM22() * pP.getY());
    }


    //Gibt alle Seitenmittelpunkte des Dreiecks der Punkte a,b,c als Array zurück (die selbe Reihenfolge wie das Dreieck)
    public static Punkt2D[] seitenMittelpunkte(Punkt2D pA, Punkt2D pB, Punkt2D pC) {
        // Each midpoint is on the side opposite its vertex: Ma on BC, Mb on AC, Mc on AB.
        Punkt2D pMa = mittelPunkt(pB, pC);
        Punkt2D pMb = mittelPunkt(pA, pC);
        Punkt2D pMc = mittelPunkt(pB, pA);
        Punkt2D[] ausgabe = {pMa, pMb, pMc};
        return ausgabe;
    }


    //Gibt den Schwerpunkt des Dreiecks ABC zurück
    public static Punkt2D schwerPunkt(Punkt2D pA, Punkt2D pB, Punkt2D pC) {
        return new Punkt2D((pA.getX() + pB.getX() + pC.getX()) / 3, (pA.getY() + pB.getY() + pC.getY()) / 3);
    }


    //Gibt die Fußpunkte aller Höhen des Dreiecks ABC zurück, das Array enthält die Fußpunkte von a zuerst, dann b dann c
    public static Punkt2D[] hoehenFusspunkte(Punkt2D pA, Punkt2D pB, Punkt2D pC) {
        Punkt2D pLota = lotFusspunkt(pA, pB, pC);
        Punkt2D pLotb = lotFusspunkt(pB, pA, pC);
        Punkt2D pLotc = lotFusspunkt(pC, pA, pB);
        Punkt2D[] ausgabe = {pLota, pLotb, pLotc};
        return ausgabe;
    }

    //Gibt den Schnittpunkt der Höhen des Dreiecks ABC zurück
    public static Punkt2D hoehenSchnittpunkt(Punkt2D pA, Punkt2D pB, Punkt2D pC) {
        Punkt2D pLota = lotFusspunkt(pA, pB, pC);
        Punkt2D pLotb = lotFusspunkt(pB, pA, pC);
        // Two altitudes suffice, since the third passes through the same point.
        return geradenSchnittpunkt(pA, pLota, pB, pLotb);
    }
    // Anmerkung: Dies ist auch der Schnittpunkt aller Höhen!


    // Gibt die Fußpunkte aller winkelhalbierenden des Dreiecks ABC zurück, das Array enthält die Fußpunkte von a zuerst, dann b dann c
    public static Punkt2D[] winkelhalbierendenFusspunkte(Punkt2D pA, Punkt2D pB, Punkt2D pC) {
        // Each bisector from a vertex is cut with the opposite side.
        Punkt2D pWA = geradenSchnittpunkt(pA, winkelHalbierende(pA, pB, pC), pB, pC);
        Punkt2D pWB = geradenSchnittpunkt(pB, winkelHalbierende(pB, pC, pA), pC, pA);
        Punkt2D pWC = geradenSchnittpunkt(pC, winkelHalbierende(pC, pA, pB), pA, pB);
        return new Punkt2D[]{pWA, pWB, pWC};
    }


    //Gibt den Mittelpunkt des Inkreises im Dreieck ABC zurück
    public static Punkt2D mittelpunktInkreis(Punkt2D pA, Punkt2D pB, Punkt2D pC) {
        //Schnittpunkt der 2 Winkelhalbierenden
        Punkt2D pA2 = winkelHalbierende(pA, pB, pC);
        Punkt2D pB2 = winkelHalbierende(pB, pC, pA);
        return geradenSchnittpunkt(pA, pA2, pB, pB2);
    }


    //Gibt den Radius des Inkreises im Dreieck ABC zurück
    public static double radiusInkreis(Punkt2D pA, Punkt2D pB, Punkt2D pC) {
        Punkt2D pInkreis = mittelpunktInkreis(pA, pB, pC);
        // The incircle touches BC, so the distance from the centre to its foot on BC is the
        // radius.
        Punkt2D pIMLotBC = lotFusspunkt(pInkreis, pB, pC);
        return vektorBetrag(pInkreis, pIMLotBC);
    }


    //Gibt den Mittelpunkt des Umkreises im Dreieck ABC zurück
    public static Punkt2D mittelpunktUmkreis(Punkt2D pA, Punkt2D pB, Punkt2D pC) {
        // Circumcentre by closed formula. nenner is zero for collinear points. For A(0|0), B(2|0),
        // C(0|2): nenner -4, both numerators -8, centre (1|1).
        double nenner = (pA.getY() - pB.getY()) * (pA.getX() - pC.getX()) - (pA.getX() - pB.getX()) * (pA.getY() - pC.getY());
        double zaehlerx = (pA.getY() - pB.getY()) * (pA.getX() * pA.getX() + pA.getY() * pA.getY() - pC.getX() * pC.getX() - pC.getY() * pC.getY()) - (pA.getY() - pC.getY()) * (pA.getX() * pA.getX() + pA.getY() * pA.getY() - pB.getX() * pB.getX() - pB.getY() * pB.getY());
        double zaehlery = (pA.getX() - pC.getX()) * (pA.getX() * pA.getX() + pA.getY() * pA.getY() - pB.getX() * pB.getX() - pB.getY() * pB.getY()) - (pA.getX() - pB.getX()) * (pA.getX() * pA.getX() + pA.getY() * pA.getY() - pC.getX() * pC.getX() - pC.getY() * pC.getY());
        return new Punkt2D(zaehlerx / nenner / 2, zaehlery / nenner / 2);
    }


    //Gibt den Radius des Umkreises im Dreieck ABC zurück
    public static double radiusUmkreis(Punkt2D pA, Punkt2D pB, Punkt2D pC) {
        Punkt2D pUmkreis = mittelpunktUmkreis(pA, pB, pC);
        return vektorBetrag(pUmkreis, pA);
    }


    //Gibt den Flächeninhalt des Dreiecks ABC zurück
    public static double flaechenInhaltABC(Punkt2D pA, Punkt2D pB, Punkt2D pC) {
        // Half the absolute cross product of AB and AC. For A(0|0), B(4|0), C(0|3): 12 / 2 = 6.
        return Math.abs(vektorProdukt2D(pA, pB, pA, pC)) / 2;
    }


    //Gibt alle Innenwinkel vom Dreieck ABC in Grad zurück
    public static double[] innenWinkel(Punkt2D pA, Punkt2D pB, Punkt2D pC) {
        double winkelAlpha = winkel(pA, pB, pA, pC);
        double winkelBeta = winkel(pB, pA, pB, pC);
        // The third angle follows from the angle sum, so no third acos is needed.
        double winkelGamma = 180 - winkelAlpha - winkelBeta;
        return new double[]{winkelAlpha, winkelBeta, winkelGamma};
    }



    //Gibt den Flächeninhalt des Parallelogramms ABCD zurück
    public static double flaechenInhaltParallelogramm(Punkt2D pA, Punkt2D pB, Punkt2D pC, Punkt2D pD) {
        return Math.abs(vektorProdukt2D(pA, pB, pA, pC));
    }




    //Gibt True zurück, wenn die Punkte auf einer Gerade liegen, ansonsten False
    public static boolean aufGerade(Punkt2D pP, Punkt2D pA, Punkt2D pB) {
        Punkt2D u = vektor(pA, pB);
        Punkt2D v = vektor(pA, pP);

        // Exact equality of the cross terms, with no tolerance. If A equals B, u is zero and this
        // is always true.
        if (u.getX()*v.getY() == u.getY()*v.getX()) {
            return true;
        }
        return false;
    }



    //Gibt True zurück, wenn die Punkte ein Dreieck bilden, ansonsten False
    public static boolean istDreieck(Punkt2D pA, Punkt2D pB, Punkt2D pC) {
        return !aufGerade(pA,pB,pC);
    }


    //Prüft, ob die Eckpunkte ein Parallelogramm bilden
    public static boolean istParallelogramm(Punkt2D pA, Punkt2D pB, Punkt2D pC, Punkt2D pD) {
        // Collinear A, B, C are rejected before the side vectors are compared with equals of
        // Punkt2D.
        if (!istDreieck(pA , pB , pC)) {
            return false;
        } else if (!vektor(pA,pB).equals(vektor(pD,pC))) {
            return false;
        } else if (!vektor(pA,pD).equals(vektor(pB,pC))) {
            return false;
        } else {
            return true;
        }
    }



}
