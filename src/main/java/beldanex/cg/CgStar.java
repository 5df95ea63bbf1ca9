/*
 * Recomputes its ten corners from the current bounds before every paint and every applet call, so
 * moving or resizing the star needs no setPoints.
 */
package beldanex.cg;

import java.awt.Graphics;

/**
 * A five-pointed star, one point up, in the oval that fits its bounds: a polygon whose ten
 * corners are set from the bounds whenever it is drawn.
 */
class CgStar extends CgPolygon {
    public CgStar(Integer no){ super(no); }

    // The inner corners lie at 0.38 of the radius, where the star's edges meet in a line.
    void corners(){
	xs = new int[10];
	ys = new int[10];
	for (int i = 0; i < 10; i++){
	    // Even i are outer corners at half the box, odd i inner ones at 0.19; a starts at minus
	    // half pi, straight up, and steps a fifth of pi, so in a 100 by 100 box at 0,0 corner 0 is
	    // 50,0.
	    double r = (i % 2 == 0 ? 0.5 : 0.19), a = Math.PI * (i / 5.0 - 0.5);
	    xs[i] = x + (int)Math.round(width * (0.5 + r * Math.cos(a)));
	    ys[i] = y + (int)Math.round(height * (0.5 + r * Math.sin(a)));
	}
    }

    void paint(Graphics g){
	corners();
	super.paint(g);
    }

    String call(){
	corners();
	return super.call();
    }
}
