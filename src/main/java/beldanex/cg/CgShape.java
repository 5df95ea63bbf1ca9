/*
 * Adds FILL (key 17, where 1 fills) to the component attributes and routes drawing through paint
 * on a fresh window graphics in the shape's colour, so subclasses supply only the Graphics call.
 */
package beldanex.cg;

import java.awt.Color;
import java.awt.Graphics;
import java.io.PrintWriter;

/**
 * The base of the shapes that FILL fills. Like CgLine, a shape is painted straight onto its
 * window in its colour; paint draws its outline, or fills it, and call names the same Graphics
 * call for the applet, less its draw or fill.
 */
abstract class CgShape extends CgComponent {
    boolean fill;

    public void setAttribute(Integer key, Object value){
	if (key.intValue() == 17) //FILL
	    fill = ((Integer)value).intValue() == 1;
	else super.setAttribute(key, value);
    }

    public boolean isGraphics(){ return true; }

    public void draw(){
	if (!visible) return;
	// A new graphics object is taken on every draw and disposed after, so the colour set here
	// never reaches the window's own painting.
	Graphics g = window.getGraphics();
	g.setColor(color);
	paint(g);
	g.dispose();
    }

    abstract void paint(Graphics g);

    abstract String call();

    /**
     * Shapes have no applet member or init; they exist only in the applet's paint.
     */
    public void generateAppletMemberVar(PrintWriter out, int no){}
    public void generateAppletInit(PrintWriter out, int no){}
    public void generateAppletPaint(PrintWriter out, int no, Color color){
	// Uses the shape's own color, not the color parameter.
	out.println("g.setColor(new Color("+(this.color.getRGB())+"));");
	// E.g. a filled CgRectangle at 10,20 sized 100 by 50 gives g.fillRect(10,20,100,50);.
	out.println("g."+(fill ? "fill" : "draw")+call()+";");
    }
}
