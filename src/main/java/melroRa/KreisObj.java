/*
 * A circle with centre and radius that draws itself outlined or filled and reports how far a point
 * lies from its outline.
 */
package melroRa;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

public class KreisObj extends Geo2DObj {
    protected int mX, mY, mRadius; //Mittelpunkt und Radius
    private boolean istGefuellt;

    KreisObj(int xm, int ym, int radius, Color color, float linienbreite, boolean istGefuellt) {
        super(xm, ym, radius, color, linienbreite);
        this.istGefuellt = istGefuellt;
        mX = xm;
        mY = ym;
        mRadius = radius;

    }

    public boolean getGefuellt() {
        return istGefuellt;
    }

    public void setGefuellt(boolean istGefuellt) {
        this.istGefuellt = istGefuellt;
    }

    @Override
    double entfernung(int xp, int yp) //Abstand von (xp|yp) zur Kreislinie
    {
        // Centre distance minus radius, made absolute, so inside and outside points both count
        // positive: centre (0|0), radius 5 gives 0 for (3|4) and 5 for (6|8).
        return Math.abs(Math.sqrt((xp - mX) * (xp - mX) + (yp - mY) * (yp - mY)) - mRadius);
    }



    @Override
    void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        // The box comes from the superclass getters rather than mX, mY and mRadius, sized twice
        // getX2.
        Ellipse2D.Float kreis = new Ellipse2D.Float(getX1() - getX2(), getY1() - getX2(), 2 * getX2(), 2 * getX2());

        if (getGefuellt()) {
            g2d.fill(kreis);
        } else {
            g2d.draw(kreis);
        }
    }


}
