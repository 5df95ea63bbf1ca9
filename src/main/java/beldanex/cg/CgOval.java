/*
 * Paints the oval in x, y, width, height, outlined or filled by FILL, and names the matching Oval
 * call for the applet.
 */
package beldanex.cg;

import java.awt.Graphics;

/**
 * The oval that fits its bounds.
 */
class CgOval extends CgShape {
    public CgOval(Integer no){ this.no = no; }

    void paint(Graphics g){
	if (fill) g.fillOval(x, y, width, height);
	else g.drawOval(x, y, width, height);
    }

    String call(){ return "Oval("+x+","+y+","+width+","+height+")"; }
}
