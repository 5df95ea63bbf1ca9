/*
 * Draws an image file scaled to the component's bounds, directly on the window's Graphics. The
 * file path comes from attribute 16 or 28 and is loaded in addToWindow. Applet generation emits a
 * field, a getImage call in init and a matching drawImage in paint.
 */
package beldanex.cg;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.PrintWriter;

class CgImage extends CgComponent {
    public String file;
    Image image;
    
    public CgImage(Integer no){
        this.no = no;
    }

    public void setAttribute(Integer key, Object value){
	switch (key.intValue()){
	case 16: // FILE:
	    file = (String)value;
	    break;
	case 28: // PICTURE: 
	    file = (String)value;
	    break;
	default: super.setAttribute(key, value);
	}
    }

    public void addToWindow(){
        // Loading fails fast if no path was set. Any exception from getImage is swallowed, which
        // leaves image null.
        if (file == null) throw new RuntimeException("Image file not set");
        try {
	    image = Toolkit.getDefaultToolkit().getImage(file);
        } catch (Exception ex){
        }
    }

    public boolean isGraphics(){ return true;}
    
    public void draw(){
	if (!visible) return;
	// A fresh Graphics is taken and disposed on each draw. Passing the window as the ImageObserver
	// lets it repaint as image data arrives.
	Graphics g = window.getGraphics();
	g.drawImage(image, x,y,width,height,window);
	g.dispose();
    }

    // escapes a value for use inside a generated Java string literal
    private static String quote(String s){
	// Backslashes are escaped before quotes so the added escapes are not doubled; for example
	// a\b"c becomes a\\b\"c. A null input returns null, which string concatenation prints as null.
	if (s == null) return null;
	return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public void generateAppletMemberVar(PrintWriter out, int no){
	out.println("Image im_"+no+";");
    }
    public void generateAppletInit(PrintWriter out, int no){
	// In the generated applet, the path is resolved against the applet's code base.
	out.println("im_"+no+" = getImage(getCodeBase(),\""+quote(file)+"\");");
    }

    public void generateAppletPaint(PrintWriter out, int no, Color color){
	out.println("g.drawImage(im_"+no+","+x+","+y+","+width+","+height+","+"this);");
    }
    
    
}
