/*
 * Maps window attributes onto the Frame itself rather than onto fields, and drives its components:
 * draw shows the window and asks each one in comps to apply or paint itself, paint redraws only
 * the graphics ones after the Frame's own painting, and clean or cleanDrawing removes all or only
 * graphics components. Event listeners are added as for components, one per family.
 */
package beldanex.cg;

import java.awt.Frame;
import java.awt.Graphics;
import java.util.Vector;

/**
 * A window of the graphics library. Its components are placed by their own bounds (no layout)
 * and kept in comps in the order they joined; graphics ones are painted again whenever the
 * window is exposed.
 */
class CgWindow extends Frame {
    Integer no;
    Vector comps = new Vector();
    int registeredEventListenersBitVector;

    public CgWindow(Integer id){
	no = id;
	setLayout(null);
    }

    public void setAttribute(Integer key, Object value){
	// Non-Integer values count as 0 for the size and place keys; COLOR, FONT and BGCOLOR cast the
	// value instead.
	int intvalue = (value instanceof Integer ? ((Integer)value).intValue() : 0);
	switch (key.intValue()){
	case 7: //COLOR
	    setForeground(BPP.lookupColor((Integer)value));
	    break;
	case 18: //FONT
	    setFont(BPP.lookupFont((Integer)value));
	    break;
	case 19: //HEIGHT
	    // Each size or place key keeps the other dimension, e.g. HEIGHT 300 on a 400 by 200 window
	    // gives 400 by 300.
	    setSize(getWidth(), intvalue);
	    break;
	case 34: //TITLE
	    setTitle((String)value);
	    break;
	case 37: //WIDTH
	    setSize(intvalue, getHeight());
	    break;
	case 39: //X
	    setLocation(intvalue, getY());
	    break;
	case 44: //Y
	    setLocation(getX(), intvalue);
	    break;
	case 50: //VISIBLE
	    setVisible(intvalue == 1);
	    break;
	case 59: //BGCOLOR
	    setBackground(BPP.lookupColor((Integer)value));
	    // Unknown keys are ignored, since a CgWindow is a Frame and not a CgObject.
	    break;
	}
    }

    public Integer getIntegerAttribute(Integer key){
	switch (key.intValue()){
	case 7: //COLOR
	    return new Integer(getForeground().getRGB());
	case 19: //HEIGHT
	    return new Integer(getHeight());
	case 37: //WIDTH
	    return new Integer(getWidth());
	case 39: //X
	    return new Integer(getX());
	case 44: //Y
	    return new Integer(getY());
	case 50: //VISIBLE
	    // isShowing, not a stored flag, so the window reads 1 only while it is actually on screen.
	    return new Integer(isShowing() ? 1 : 0);
	case 59: //BGCOLOR
	    return new Integer(getBackground().getRGB());
	default: return null;
	}
    }

    public String getStringAttribute(Integer key){
	if (key.intValue() == 34) //TITLE
	    return getTitle();
	return null;
    }

    public void setBound(Integer x, Integer y, Integer w, Integer h){
	setBounds(x.intValue(), y.intValue(), w.intValue(), h.intValue());
    }

    public void draw(){
	// The window is shown first, before its components draw on it.
	if (!isShowing()) setVisible(true);
	for (int i = 0; i < comps.size(); i++)
	    ((CgComponent)comps.elementAt(i)).draw();
    }

    public void paint(Graphics g){
	// The Frame paints its AWT children first; graphics components are drawn after, on top.
	super.paint(g);
	for (int i = 0; i < comps.size(); i++)
	    if (((CgComponent)comps.elementAt(i)).isGraphics())
		((CgComponent)comps.elementAt(i)).draw();
    }

    public void clean(){
	clean(false);
    }

    public void cleanDrawing(){
	clean(true);
    }

    // cleaning a component takes it out of comps, so a copy is walked
    private void clean(boolean onlyGraphics){
	Object[] all = comps.toArray();
	for (int i = 0; i < all.length; i++)
	    if (!onlyGraphics || ((CgComponent)all[i]).isGraphics())
		((CgComponent)all[i]).clean();
    }

    public void close(){
	dispose();
    }

    public void registerEventListener(int eventNo){
	registeredEventListenersBitVector =
	    CgComponent.register(this, no, eventNo, registeredEventListenersBitVector);
    }
}
