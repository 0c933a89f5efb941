package melroRa;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Base of the plane objects: two points or a point and a length, with colour and line width.
 */
public abstract class Geo2DObj {
    private int x1, y1, x2;
    private Color color;
    private float linienbreite;

    Geo2DObj(int x1, int y1, int x2, Color color, float linienbreite) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.color = color;
        this.linienbreite = linienbreite;
    }

    public int getX1() {
        return x1;
    }

    public int getY1() {
        return y1;
    }

    public int getX2() {
        return x2;
    }

    abstract double entfernung(int xp, int yp); //Abstand von (xp|yp) zum Objekt

    abstract void paint(Graphics g);
}
