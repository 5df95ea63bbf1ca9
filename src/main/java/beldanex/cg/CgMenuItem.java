/*
 * Maps ENABLED (key 15) and TEXT (key 32) onto the wrapped AWT item, where 1 enables and any other
 * number disables, and passes other keys on to CgObject. Subclasses reach the same item field by
 * casting it back to the kind they handed in.
 */
package beldanex.cg;

import java.awt.MenuItem;

/**
 * Wraps an AWT MenuItem. A menu item is no component: it is placed by adding it to a menu, and
 * CgCheckboxMenuItem and CgMenu hand their own kind of item to the second constructor.
 */
class CgMenuItem extends CgObject {
    MenuItem item;
    /**
     * One bit per listener family, kept by CgComponent.register so each family gets only one
     * handler.
     */
    int registeredEventListenersBitVector;

    public CgMenuItem(Integer no){
	this(no, new MenuItem(""));
    }

    /**
     * Package-private so subclasses can pass in their own kind of item.
     */
    CgMenuItem(Integer no, MenuItem item){
	this.no = no;
	this.item = item;
    }

    public void setAttribute(Integer key, Object value){
	switch (key.intValue()){
	case 15: //ENABLED
	    item.setEnabled(((Integer)value).intValue() == 1);
	    break;
	case 32: //TEXT
	    item.setLabel((String)value);
	    break;
	default: super.setAttribute(key, value);
	}
    }

    public Integer getIntegerAttribute(Integer key){
	switch (key.intValue()){
	case 15: //ENABLED
	    return new Integer(item.isEnabled() ? 1 : 0);
	default:
	    return super.getIntegerAttribute(key);
	}
    }

    public String getStringAttribute(Integer key){
	switch (key.intValue()){
	case 32: //TEXT
	    return item.getLabel();
	default:
	    return super.getStringAttribute(key);
	}
    }

    public void registerEventListener(int eventNo){
	registeredEventListenersBitVector =
	    CgComponent.register(item, no, eventNo, registeredEventListenersBitVector);
    }
}
