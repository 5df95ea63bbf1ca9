/*
 * Gives every widget its visibility handling and its applet code: a change of VISIBLE reaches the
 * AWT component at once, other attribute changes wait for draw, and the applet gets one member per
 * widget named from its AWT class and number.
 */
package beldanex.cg;

import java.awt.Color;
import java.awt.Component;
import java.io.PrintWriter;

/**
 * What the widgets share, as CgLabel does it for its Label: the AWT component that getComponent
 * returns is shown or hidden at once, while location, size, color and font wait until draw sees
 * updated. In the applet it is a member named after its AWT class, made by appletArgs.
 */
abstract class CgWidget extends CgComponent {

    public void setAttribute(Integer key, Object value){
	int intvalue;
	switch (key.intValue()){
	case 50: intvalue = ((Integer)value).intValue(); //VISIBLE
	    // Only a real change acts, so setting VISIBLE to its current value leaves updated false
	    // and makes no AWT call.
	    if (intvalue == 1 && !visible){ visible = true; updated = true; getComponent().setVisible(true);}
	    else if (intvalue != 1 && visible){ visible = false; updated = true; getComponent().setVisible(false);}
	    break;
	default: super.setAttribute(key, value);
	}
    }

    public void clean(){
	super.clean();
	// The AWT component is hidden too, since leaving comps alone does not take it off the screen.
	getComponent().setVisible(false);
    }

    public void draw(){
	if (updated && visible){
	    //update location, size, color and font
	    Component c = getComponent();
	    c.setVisible(true);
	    c.setLocation(x,y);
	    c.setSize(width, height);
	    c.setForeground(color);
	    c.setFont(font);
	    // Cleared so the next draw changes nothing until another attribute is set.
	    updated = false;
	}
    }

    // escapes a value for use inside a generated Java string literal; a text area's text may
    // hold newlines
    static String quote(String s){
	// Backslashes are doubled first so the ones added for quotes and newlines are not doubled
	// again; a"b becomes "a\"b".
	return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    // the arguments of the AWT constructor that makes the widget as it is now
    abstract String appletArgs();

    String appletVar(int no){
	// E.g. a Button numbered 3 becomes button_3.
	return getComponent().getClass().getSimpleName().toLowerCase() + "_" + no;
    }

    public void generateAppletMemberVar(PrintWriter out, int no){
	out.println(getComponent().getClass().getSimpleName() + " " + appletVar(no) + ";");
    }

    public void generateAppletInit(PrintWriter out, int no){
	String v = appletVar(no);
	out.println(v + " = new " + getComponent().getClass().getSimpleName() + "(" + appletArgs() + ");");
	out.println("add(" + v + ");");
	out.println(v+".setFont(new Font(\""+font.getName()+"\","+font.getStyle()+","+font.getSize()+"));");
	out.println(v+".setSize("+width+","+height+");");
	out.println(v+".setLocation("+x+","+y+");");
	out.println(v+".setForeground(new Color("+(color.getRGB())+"));");
    }

    /**
     * Widgets are AWT components in the applet too, so nothing goes into its paint.
     */
    public void generateAppletPaint(PrintWriter out, int no, Color color){}
}
