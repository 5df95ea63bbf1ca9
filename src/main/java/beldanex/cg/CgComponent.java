/*
 * Holds the bounds, colour, font, visibility and owning window shared by every placed component,
 * and maps the common attribute keys onto them. Each handled key sets updated so the subclass's
 * draw knows there is something to apply. Joining a window (key 38) appends the component to the
 * window's comps and adds its AWT component, while clean takes it out of comps again. register
 * adds at most one event handler per listener family, tracked by one bit per family.
 */
package beldanex.cg;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.MenuItem;
import java.io.PrintWriter;

/**
 * A component placed in a window: a graphics one is painted on the window, a widget wraps the
 * AWT component that getComponent returns. Every change of an attribute sets updated, and draw
 * applies it.
 */
abstract class CgComponent extends CgObject {
    CgWindow window;
    int x, y, width, height;
    Color color = Color.black;
    /**
     * Taken from BPP.defaultFont when the object is made.
     */
    Font font = BPP.defaultFont;
    boolean visible = true;
    boolean updated;
    /**
     * One bit per listener family from CgEvent.eventListenerNo, set once a handler of that family
     * is added.
     */
    int registeredEventListenersBitVector;

    public void setAttribute(Integer key, Object value){
	switch (key.intValue()){
	case 7: //COLOR
	    color = BPP.lookupColor((Integer)value);
	    break;
	case 18: //FONT
	    font = BPP.lookupFont((Integer)value);
	    break;
	case 19: //HEIGHT
	    height = ((Integer)value).intValue();
	    break;
	case 37: //WIDTH
	    width = ((Integer)value).intValue();
	    break;
	case 38: //WINDOW
	    // The value is a window number in BPP.windowsTable; after it is appended to comps the
	    // window's draw and paint reach this component.
	    window = (CgWindow)BPP.windowsTable.get(value);
	    window.comps.addElement(this);
	    addToWindow();
	    break;
	case 39: //X
	    x = ((Integer)value).intValue();
	    break;
	case 44: //Y
	    y = ((Integer)value).intValue();
	    break;
	case 50: //VISIBLE
	    visible = ((Integer)value).intValue() == 1;
	    break;
	case 59: //BGCOLOR
	    setBackground(BPP.lookupColor((Integer)value));
	    break;
	// Unknown keys stop here without setting updated and without reaching CgObject.
	default: return;
	}
	updated = true;
    }

    public Integer getIntegerAttribute(Integer key){
	switch (key.intValue()){
	case 7: //COLOR
	    return new Integer(color.getRGB());
	case 19: //HEIGHT
	    return new Integer(height);
	case 37: //WIDTH
	    return new Integer(width);
	case 39: //X
	    return new Integer(x);
	case 44: //Y
	    return new Integer(y);
	case 50: //VISIBLE
	    return new Integer(visible ? 1 : 0);
	case 59: //BGCOLOR
	    // Components with no AWT component read 0 here.
	    return getBackground();
	default:
	    return super.getIntegerAttribute(key);
	}
    }

    public void setBackground(Color color){
	if (getComponent() != null) getComponent().setBackground(color);
    }

    public Integer getBackground(){
	// 0 stands for no colour; an opaque black reads -16777216, so it cannot be mistaken for 0.
	Color color = (getComponent() == null ? null : getComponent().getBackground());
	if (color != null) return new Integer(color.getRGB());
	else return new Integer(0);
    }

    /**
     * Sets all four bounds at once and marks updated, so the next draw applies them.
     */
    public void setBound(Integer x, Integer y, Integer w, Integer h){
	this.x = x.intValue();
	this.y = y.intValue();
	width = w.intValue();
	height = h.intValue();
	updated = true;
    }

    public String getText(){ return ""; }

    public Component getComponent(){ return null; }

    public boolean isGraphics(){ return false; }

    public void addToWindow(){
	if (getComponent() != null) window.add(getComponent());
    }

    /**
     * The component leaves its window, which repaints what is left in it.
     */
    public void clean(){
	// Cleared first so any later draw of this object does nothing.
	visible = false;
	if (window != null){
	    window.comps.removeElement(this);
	    // The window then paints again from the components left in comps.
	    window.repaint();
	}
    }

    public void registerEventListener(int eventNo){
	if (getComponent() != null)
	    registeredEventListenersBitVector =
		register(getComponent(), no, eventNo, registeredEventListenersBitVector);
    }

    /**
     * Adds one handler for each listener family, as CgList does, to a component or a menu item,
     * and returns the new bit vector.
     */
    static int register(Object target, Integer no, int eventNo, int bitVector){
	// If eventListenerNo gives 3, pattern is 8 (binary 1000); a second event of the same family
	// finds that bit set and adds no further handler.
	int pattern = 0x1<<CgEvent.eventListenerNo(eventNo);
	if ((bitVector & pattern)!=pattern){
	    bitVector |= pattern;
	    // MenuItem is not a Component, so the target's type decides which CgEvent.addListener is
	    // called.
	    if (target instanceof MenuItem)
		CgEvent.addListener((MenuItem)target, eventNo, new CgEventHandler(no));
	    else CgEvent.addListener((Component)target, eventNo, new CgEventHandler(no));
	}
	return bitVector;
    }

    public abstract void draw();
    public abstract void generateAppletMemberVar(PrintWriter out, int no);
    public abstract void generateAppletInit(PrintWriter out, int no);
    public abstract void generateAppletPaint(PrintWriter out, int no, Color color);
}
