/*
 * Adds a stroke width, set by key 33, to CgLine's drawing, both on screen and in the applet's
 * paint code.
 */
package beldanex.cg;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.io.PrintWriter;

/**
 * A line THICKNESS pixels wide.
 */
class CgRichLine extends CgLine {
    int thickness = 1;

    public CgRichLine(Integer no){ super(no); }

    public void setAttribute(Integer key, Object value){
	if (key.intValue() == 33) //THICKNESS
	    thickness = ((Integer)value).intValue();
	else super.setAttribute(key, value);
    }

    public void draw(){
	if (!visible) return;
	// setStroke needs a Graphics2D; this graphics object is made for one line and disposed after
	// it, so the wide stroke never stays on the window.
	Graphics2D g = (Graphics2D)window.getGraphics();
	g.setColor(color);
	g.setStroke(new BasicStroke(thickness));
	g.drawLine(x1, y1, x2, y2);
	g.dispose();
    }

    // The applet's g is shared, so its stroke goes back to the usual one after the line.
    public void generateAppletPaint(PrintWriter out, int no, Color color){
	out.println("((Graphics2D)g).setStroke(new BasicStroke("+thickness+"));");
	super.generateAppletPaint(out, no, color);
	out.println("((Graphics2D)g).setStroke(new BasicStroke());");
    }
}
