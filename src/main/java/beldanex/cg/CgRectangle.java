/*
 * Paints its bounds as a rectangle, outlined or filled, and names the matching Rect call for the
 * applet.
 */
package beldanex.cg;

import java.awt.Graphics;

class CgRectangle extends CgShape {
    public CgRectangle(Integer no){ this.no = no; }

    void paint(Graphics g){
	if (fill) g.fillRect(x, y, width, height);
	else g.drawRect(x, y, width, height);
    }

    String call(){ return "Rect("+x+","+y+","+width+","+height+")"; }
}
