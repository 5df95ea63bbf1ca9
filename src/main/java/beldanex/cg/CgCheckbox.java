/*
 * Wraps an AWT Checkbox: TEXT sets its label, STATE turns it on for 1 and off for any other
 * number, and CHECKBOXGROUP looks up a CgCheckboxGroup by number and puts the box in its group.
 */
package beldanex.cg;

import java.awt.Checkbox;
import java.awt.Component;

/**
 * A checkbox that joins a CgCheckboxGroup becomes one of its radio buttons: turning it on turns
 * the group's other box off.
 */
class CgCheckbox extends CgWidget {
    Checkbox checkbox = new Checkbox("");

    public CgCheckbox(Integer no){ this.no = no; }

    public void setAttribute(Integer key, Object value){
	switch (key.intValue()){
	case 6: //CHECKBOXGROUP
	    // The value must be the number of a CgCheckboxGroup in BPP.compsTable, since the entry is
	    // cast to that class.
	    checkbox.setCheckboxGroup(((CgCheckboxGroup)BPP.compsTable.get(value)).group);
	    break;
	case 31: //STATE
	    checkbox.setState(((Integer)value).intValue() == 1);
	    break;
	case 32: //TEXT
	    checkbox.setLabel((String)value);
	    break;
	default: super.setAttribute(key, value);
	}
    }

    public Integer getIntegerAttribute(Integer key){
	if (key.intValue() == 31) return new Integer(checkbox.getState() ? 1 : 0); //STATE
	return super.getIntegerAttribute(key);
    }

    public String getStringAttribute(Integer key){
	if (key.intValue() == 32) return checkbox.getLabel(); //TEXT
	return super.getStringAttribute(key);
    }

    public String getText(){ return checkbox.getLabel(); }

    public Component getComponent(){ return checkbox; }

    /**
     * The applet's Checkbox gets the label and the current state as a boolean literal, e.g.
     * "Go",true.
     */
    String appletArgs(){ return quote(checkbox.getLabel()) + "," + checkbox.getState(); }
}
