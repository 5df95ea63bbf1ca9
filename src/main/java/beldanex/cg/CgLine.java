/*
 * Draws one line between two endpoints, set through attribute keys 40, 41, 45 and 46, in the
 * component's colour on the window's Graphics. Applet generation paints the same line in the
 * applet's paint method.
 */
package beldanex.cg;

import java.awt.Color;
import java.awt.Graphics;
import java.io.PrintWriter;

class CgLine extends CgComponent{
    int x1,y1,x2,y2;
	
    public CgLine(Integer no){ this.no = no; }

    public void setAttribute(Integer key, Object value){
	switch (key.intValue()){
	case 40:
	    x1 = ((Integer)value).intValue();
	    break;
	case 41:
	    x2 = ((Integer)value).intValue();
	    break;
	case 45:
	    y1 = ((Integer)value).intValue();
	    break;
	case 46:
	    y2 = ((Integer)value).intValue();
	    break;
	default: super.setAttribute(key, value);
	}
    }

    public boolean isGraphics(){ return true;}
    /**
     * A line never reports covering another component.
     */
    boolean cover(CgComponent comp){ return false; }
    public void draw(){
	// Hidden lines are skipped. A new Graphics is taken per call and disposed afterwards.
	if (!visible) return;
	Graphics g = window.getGraphics();
	g.setColor(color);
	g.drawLine(x1,y1,x2,y2);
	g.dispose();
    }

    public void generateAppletMemberVar(PrintWriter out, int no){}
    public void generateAppletInit(PrintWriter out, int no){}
    public void generateAppletPaint(PrintWriter out, int no, Color color){
	// Uses the line's own colour field, not the color parameter.
	out.println("g.setColor(new Color("+(this.color.getRGB())+"));");
	out.println("g.drawLine("+x1+","+y1+","+x2+","+y2+");");
    }
    
    
}
