/*
 * Paints a text string on its window; draw and the applet path both end in drawString, which draws
 * on a real Graphics or, given none, prints the same call. The baseline is y plus the font's
 * ascent, so x, y is the top left of the text, and CgTextBox overrides drawText to lay out several
 * lines.
 */
package beldanex.cg;

import java.awt.Color;
import java.awt.Graphics;
import java.io.PrintWriter;

/**
 * TEXT painted straight onto the window in its colour and font, its top left at x, y. The
 * applet gets the same calls, with the places measured here.
 */
class CgString extends CgComponent {
    String text = "";

    public CgString(Integer no){ this.no = no; }

    public void setAttribute(Integer key, Object value){
	if (key.intValue() == 32) //TEXT
	    text = (String)value;
	else super.setAttribute(key, value);
    }

    public String getStringAttribute(Integer key){
	if (key.intValue() == 32) //TEXT
	    return text;
	return super.getStringAttribute(key);
    }

    public String getText(){ return text; }

    public boolean isGraphics(){ return true; }

    public void draw(){
	if (!visible) return;
	Graphics g = window.getGraphics();
	g.setColor(color);
	g.setFont(font);
	drawText(g, null);
	g.dispose();
    }

    /**
     * Draws the text on g, or, when g is null, writes to out the calls that draw it.
     */
    void drawText(Graphics g, PrintWriter out){
	// E.g. y 20 with an ascent of 12 puts the baseline at 32.
	drawString(g, out, text, x, y + window.getFontMetrics(font).getAscent());
    }

    void drawString(Graphics g, PrintWriter out, String s, int x, int y){
	if (g != null) g.drawString(s, x, y);
	else out.println("g.drawString("+CgWidget.quote(s)+","+x+","+y+");");
    }

    public void generateAppletMemberVar(PrintWriter out, int no){}
    public void generateAppletInit(PrintWriter out, int no){}
    public void generateAppletPaint(PrintWriter out, int no, Color color){
	out.println("g.setColor(new Color("+(this.color.getRGB())+"));");
	// The applet rebuilds the font from its name, style and size.
	out.println("g.setFont(new Font(\""+font.getName()+"\","+font.getStyle()+","+font.getSize()+"));");
	// A null g makes drawText write code to out instead of painting.
	drawText(null, out);
    }
}
