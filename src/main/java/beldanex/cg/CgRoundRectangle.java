/*
 * Adds arc sizes (keys 3 and 4, both 0 until set) to a rectangle shape and passes them to the
 * round-rectangle Graphics calls and to the applet call text.
 */
package beldanex.cg;

import java.awt.Graphics;

/**
 * A rectangle whose corners are arcs ARCWIDTH wide and ARCHEIGHT high.
 */
class CgRoundRectangle extends CgShape {
    int arcWidth, arcHeight;

    public CgRoundRectangle(Integer no){ this.no = no; }

    public void setAttribute(Integer key, Object value){
	switch (key.intValue()){
	case 3: //ARCHEIGHT
	    arcHeight = ((Integer)value).intValue();
	    break;
	case 4: //ARCWIDTH
	    arcWidth = ((Integer)value).intValue();
	    break;
	default: super.setAttribute(key, value);
	}
    }

    void paint(Graphics g){
	if (fill) g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	else g.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    /**
     * E.g. bounds 10,20,100,50 with arcs 8,8 give RoundRect(10,20,100,50,8,8), which CgShape
     * prefixes with draw or fill.
     */
    String call(){
	return "RoundRect("+x+","+y+","+width+","+height+","+arcWidth+","+arcHeight+")";
    }
}
