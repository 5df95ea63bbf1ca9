/*
 * Maps MAXIMUM, MINIMUM, ORIENTATION and VALUE (keys 22, 25, 27, 36) onto the wrapped AWT
 * Scrollbar both ways, and for the applet rebuilds it with the five-argument constructor from its
 * current settings.
 */
package beldanex.cg;

import java.awt.Component;
import java.awt.Scrollbar;

/**
 * AWT's Scrollbar, vertical from 0 to 100 until told otherwise. Its value stays within minimum
 * and maximum less the thumb's size (10).
 */
class CgScrollbar extends CgWidget {
    Scrollbar scrollbar = new Scrollbar();

    public CgScrollbar(Integer no){ this.no = no; }

    public void setAttribute(Integer key, Object value){
	// A value that is not an Integer sets these four keys to 0, while other keys still get the raw
	// value.
	int intvalue = (value instanceof Integer ? ((Integer)value).intValue() : 0);
	switch (key.intValue()){
	case 22: //MAXIMUM
	    scrollbar.setMaximum(intvalue);
	    break;
	case 25: //MINIMUM
	    scrollbar.setMinimum(intvalue);
	    break;
	case 27: //ORIENTATION
	    scrollbar.setOrientation(intvalue);
	    break;
	case 36: //VALUE
	    // The Scrollbar keeps the value in range, so it can read back differently: from 0 to 100
	    // with a thumb of 10, setting 95 reads 90.
	    scrollbar.setValue(intvalue);
	    break;
	default: super.setAttribute(key, value);
	}
    }

    public Integer getIntegerAttribute(Integer key){
	switch (key.intValue()){
	case 22: //MAXIMUM
	    return new Integer(scrollbar.getMaximum());
	case 25: //MINIMUM
	    return new Integer(scrollbar.getMinimum());
	case 27: //ORIENTATION
	    return new Integer(scrollbar.getOrientation());
	case 36: //VALUE
	    return new Integer(scrollbar.getValue());
	default:
	    return super.getIntegerAttribute(key);
	}
    }

    public Component getComponent(){ return scrollbar; }

    String appletArgs(){
	// The order matches Scrollbar(orientation, value, visible, minimum, maximum).
	return scrollbar.getOrientation() + "," + scrollbar.getValue() + "," + scrollbar.getVisibleAmount()
	    + "," + scrollbar.getMinimum() + "," + scrollbar.getMaximum();
    }
}
