/*
 * Keeps the start and sweep angles of an arc, set by keys 30 and 2, and passes them with the
 * bounds to the Graphics arc calls that CgShape's screen and applet paths reach through paint and
 * call.
 */
package beldanex.cg;

import java.awt.Graphics;

/**
 * The arc of the oval in its bounds from STARTANGLE through ARCANGLE degrees, counterclockwise
 * from three o'clock; filled, it is a pie slice.
 */
class CgArc extends CgShape {
    int startAngle, arcAngle;

    public CgArc(Integer no){ this.no = no; }

    public void setAttribute(Integer key, Object value){
	// Keys it does not handle go up to CgShape, so FILL, the bounds and colour still apply to an
	// arc.
	switch (key.intValue()){
	case 2: //ARCANGLE
	    arcAngle = ((Integer)value).intValue();
	    break;
	case 30: //STARTANGLE
	    startAngle = ((Integer)value).intValue();
	    break;
	default: super.setAttribute(key, value);
	}
    }

    void paint(Graphics g){
	if (fill) g.fillArc(x, y, width, height, startAngle, arcAngle);
	else g.drawArc(x, y, width, height, startAngle, arcAngle);
    }

    String call(){
	return "Arc("+x+","+y+","+width+","+height+","+startAngle+","+arcAngle+")";
    }
}
