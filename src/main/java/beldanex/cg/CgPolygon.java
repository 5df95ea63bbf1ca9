/*
 * Holds parallel x and y arrays and paints them as one polygon, using the length of the x array as
 * the point count.
 */
package beldanex.cg;

import java.awt.Graphics;
import java.util.Arrays;

/**
 * The polygon through the points that BPP.addPolygonPoints gives, in window coordinates; it has
 * none until then.
 */
class CgPolygon extends CgShape {
    /**
     * Both start empty, so the point count is 0 until setPoints.
     */
    int[] xs = new int[0], ys = new int[0];

    public CgPolygon(Integer no){ this.no = no; }

    public void setPoints(int[] xs, int[] ys){
	// The arrays are kept as given; ys must be at least as long as xs, whose length is the point
	// count.
	this.xs = xs;
	this.ys = ys;
    }

    void paint(Graphics g){
	if (fill) g.fillPolygon(xs, ys, xs.length);
	else g.drawPolygon(xs, ys, xs.length);
    }

    // Arrays.toString gives [1, 2], which becomes the array initializer {1, 2}.
    String call(){
	return "Polygon(new int[]"+Arrays.toString(xs).replace('[', '{').replace(']', '}')
	    +",new int[]"+Arrays.toString(ys).replace('[', '{').replace(']', '}')+","+xs.length+")";
    }
}
