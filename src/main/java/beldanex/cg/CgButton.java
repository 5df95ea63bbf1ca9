/*
 * Wraps an AWT Button whose label is the TEXT attribute (key 32); getStringAttribute and getText
 * read it back, and the applet's Button gets it, quoted, as its only constructor argument.
 */
package beldanex.cg;

import java.awt.Button;
import java.awt.Component;

class CgButton extends CgWidget {
    Button button = new Button("");

    public CgButton(Integer no){ this.no = no; }

    public void setAttribute(Integer key, Object value){
	if (key.intValue() == 32) button.setLabel((String)value); //TEXT
	else super.setAttribute(key, value);
    }

    public String getStringAttribute(Integer key){
	if (key.intValue() == 32) return button.getLabel(); //TEXT
	return super.getStringAttribute(key);
    }

    public String getText(){ return button.getLabel(); }

    public Component getComponent(){ return button; }

    String appletArgs(){ return quote(button.getLabel()); }
}
