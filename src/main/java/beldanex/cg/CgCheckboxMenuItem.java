/*
 * Adds STATE (key 31) to a menu item by casting the inherited item, which the constructor makes a
 * CheckboxMenuItem; 1 turns it on and any other number turns it off, and other keys go to
 * CgMenuItem.
 */
package beldanex.cg;

import java.awt.CheckboxMenuItem;

/**
 * Wraps an AWT CheckboxMenuItem; STATE is the item's own, so it reads back what the user set.
 */
class CgCheckboxMenuItem extends CgMenuItem {

    public CgCheckboxMenuItem(Integer no){
	super(no, new CheckboxMenuItem(""));
    }

    public void setAttribute(Integer key, Object value){
	switch (key.intValue()){
	case 31: //STATE
	    ((CheckboxMenuItem)item).setState(((Integer)value).intValue() == 1);
	    break;
	default: super.setAttribute(key, value);
	}
    }

    public Integer getIntegerAttribute(Integer key){
	// Reads the item's current state, so a click by the user shows up here as 1 or 0.
	switch (key.intValue()){
	case 31: //STATE
	    return new Integer(((CheckboxMenuItem)item).getState() ? 1 : 0);
	default:
	    return super.getIntegerAttribute(key);
	}
    }
}
