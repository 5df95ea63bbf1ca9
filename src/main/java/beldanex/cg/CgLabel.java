/*
 * Wraps an AWT Label. Text, alignment and visibility are applied to the label immediately.
 * Position, size, colour and font are held in the inherited fields and pushed to the label only in
 * draw, when the updated flag is set. Applet generation writes Java that recreates the label with
 * the same settings.
 */
package beldanex.cg;

import java.awt.Color;
import java.awt.Component;
import java.awt.Label;
import java.io.PrintWriter;

class CgLabel extends CgComponent {
    Label label;
    
    public CgLabel(Integer no){
        this.no = no;
        label = new Label("");
    }

    public void setAttribute(Integer key, Object value){
	int intvalue;
	switch (key.intValue()){
	case 1: //ALIGNMENT
	    // The int is passed straight to Label, which accepts only LEFT 0, CENTER 1 and RIGHT 2 and
	    // throws IllegalArgumentException for other values.
	    label.setAlignment(((Integer)value).intValue());
	    break;
	case 32: //TEXT
	    label.setText((String)value);
	    break;
	case 50: intvalue = ((Integer)value).intValue(); //VISIBLE
	    // State changes only on a transition, so repeating the current visibility leaves updated
	    // unchanged.
	    if (intvalue == 1 && !visible){ visible = true; updated = true;label.setVisible(true);}
	    else if (intvalue != 1 && visible) {visible = false; updated = true;label.setVisible(false); }
	    break;
	default: super.setAttribute(key, value);
	}
    }

    
    public Integer getIntegerAttribute(Integer key){
	switch (key.intValue()){
	case 1: //ALIGNMENT
	    return new Integer(label.getAlignment());
	default: 
	    return super.getIntegerAttribute(key);
	}
    }

    public String getStringAttribute(Integer key){
	switch (key.intValue()){
	case 32: //TEXT
	    return label.getText();
	default: 
	    return super.getStringAttribute(key);
	}
    }

    public void addToWindow(){
        window.add(label);
    }

    public void clean(){
        super.clean();
	label.setVisible(false);
    }

    public String getText(){ return label.getText();}
    
    public Component getComponent(){ return label; }

    public void draw(){
        // Geometry, colour and font are copied only while both flags hold. Clearing updated makes
        // later draws no-ops until another change sets it again.
        if (updated && visible){
            //update location, size, color and font
            label.setVisible(true);
            label.setLocation(x,y);
            label.setSize(width, height);
            label.setForeground(color);
	    label.setFont(font);
            updated = false;
        }
    }

    // escapes a value for use inside a generated Java string literal
    private static String quote(String s){
	if (s == null) return null;
	return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public void generateAppletMemberVar(PrintWriter out, int no){
	out.println("Label label_" + no +";");
    }
    public void generateAppletInit(PrintWriter out, int no){
        out.println("label_" + no +" = new Label(\""+quote(label.getText())+"\");");
	out.println("add(label_"+no+");");
	// Font style is the Font style bitmask, e.g. BOLD|ITALIC gives 3.
	out.println("label_"+no+".setFont(new Font(\""+font.getName()+"\","+font.getStyle()+","+font.getSize()+"));");
	out.println("label_"+no+".setAlignment("+label.getAlignment()+");");
	out.println("label_"+no+".setSize("+width+","+height+");");
        out.println("label_"+no+".setLocation("+x+","+y+");");
        // getRGB packs alpha and RGB into one int; for example, opaque red gives -65536
        // (0xFFFF0000).
        out.println("label_"+no+".setForeground(new Color("+(color.getRGB())+"));");
	
    }
    /**
     * Nothing is painted here, because the label is added as a component in init.
     */
    public void generateAppletPaint(PrintWriter out, int no, Color color){
	
    }
}
