/*
 * Overrides CgString's drawText to split the text at newlines and place each line within width by
 * alignment, using the window's font metrics for both screen and applet output.
 */
package beldanex.cg;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.PrintWriter;

/**
 * TEXT in the box of its bounds, a line for each newline from the top down, each line to the
 * left, centre or right by ALIGNMENT (0, 1 or 2, as for a Label).
 */
class CgTextBox extends CgString {
    int alignment;

    public CgTextBox(Integer no){ super(no); }

    public void setAttribute(Integer key, Object value){
	if (key.intValue() == 1) //ALIGNMENT
	    alignment = ((Integer)value).intValue();
	else super.setAttribute(key, value);
    }

    void drawText(Graphics g, PrintWriter out){
	FontMetrics fm = window.getFontMetrics(font);
	String[] lines = text.split("\n");
	// the room left beside a line, halved for centre and whole for right
	for (int i = 0; i < lines.length; i++)
	    drawString(g, out, lines[i], x + (width - fm.stringWidth(lines[i])) * alignment / 2,
		       y + fm.getAscent() + i * fm.getHeight());
    }
}
