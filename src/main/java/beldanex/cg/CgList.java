/*
 * Wraps an AWT List that shows five rows and allows multiple selection. Item add, remove, select
 * and lookup calls go straight to the List. Geometry, colour and font are applied lazily in draw
 * once updated is set, following the same pattern as the other wrapped components. Event
 * registration keeps one bit per listener group in a mask, so each AWT listener interface is
 * attached at most once. Applet generation rebuilds the list with its current items.
 */
package beldanex.cg;

import java.awt.Color;
import java.awt.Component;
import java.awt.List;
import java.io.PrintWriter;

class CgList extends CgComponent{
    List list;
	
    public CgList(Integer no){
        this.no = no;
        // Five visible rows, with multiple selection enabled.
        list = new List(5,true);
    }

    public void setAttribute(Integer key, Object value){
	int intvalue;
	switch (key.intValue()){
	case 15: //ENABLED
	    intvalue = ((Integer)value).intValue();
	    // A value of 1 enables the list; any other value disables it.
	    list.setEnabled(intvalue == 1);
	    break;
	case 50: intvalue = ((Integer)value).intValue(); //VISIBLE
	    if (intvalue == 1 && !visible){ updated = true; visible = true; list.setVisible(true);}
	    else if (intvalue != 1 && visible) {visible = false; updated = true; list.setVisible(false); }
	    break;
	default: super.setAttribute(key, value);
	}
    }

    
    public Integer getIntegerAttribute(Integer key){
	switch (key.intValue()){
	case 15: //ENABLED
	    // Reported as 1 for enabled and 0 for disabled.
	    return new Integer(list.isEnabled() ? 1: 0);
	case 52: //COUNT
	    return new Integer(list.getItemCount());
	case 59: //BGCOLOR
	    return getBackground();
	default: 
	    return super.getIntegerAttribute(key);
	}
    }

    public void setBackground(Color color){
	list.setBackground(color);
    }
	
    public Integer getBackground(){
	Color color = list.getBackground();
	// A null background, which occurs while the list inherits its parent's colour, is reported as
	// 0.
	if (color != null) return new Integer(color.getRGB());
	else return new Integer(0);
    }
	
    public void addItem(String item){
        list.add(item);
    }

    public void addItem(String item, int index){
        list.add(item, index);
    }

    public void removeItem(String item){
	// Removes the first matching item; AWT throws IllegalArgumentException if the item is absent.
	list.remove(item);
    }

    public String getSelectedItem(){
	// In multiple mode AWT returns null unless exactly one item is selected; that null is turned
	// into an empty string.
	String selected = list.getSelectedItem();
	if (selected == null) return "";
	else return selected;
    }

    public String[] getSelectedItems(){
        return list.getSelectedItems();
    }

    /**
     * Selects the first exact match, and does nothing when there is none. In multiple mode this
     * adds to the existing selection rather than replacing it.
     */
    public void selectItem(String item){
	String[] items = list.getItems();
	for(int i = 0; i < items.length;i++){
	    if (items[i].equals(item)){
		list.select(i); break;
	    }
	}
    }

    public String getListItem(int n){
	// An index outside 0 to getItemCount()-1 throws from AWT.
	return list.getItem(n);
    }

    public Component getComponent(){ return list; }

    public void addToWindow(){
        window.add(list);
    }

    /**
     * The text is the first item, or an empty string when the list is empty.
     */
    public String getText(){
	if (list.getItemCount() > 0) return list.getItem(0);
	else return "";
    }

    public void clean(){
        super.clean();
	list.setVisible(false);
    }

    public void draw(){
        if (updated && visible){
            //update location, size, color and font
            list.setVisible(true);
            list.setLocation(x,y);
            list.setSize(width, height);
            list.setForeground(color);
	    list.setFont(font);
	    list.setVisible(true);
            updated = false;
        }
    }

    /**
     * Example: MouseClicked 11 and MousePressed 12 both map to group 1, giving the pattern 0x2.
     * The first call sets the bit and adds a handler, and the second finds the bit set and adds
     * nothing, since one MouseListener already receives both kinds of callback. An unknown code
     * throws before the mask changes.
     */
    public void registerEventListener(int eventNo){
	int pattern = 0x1<<CgEvent.eventListenerNo(eventNo);
	if ((registeredEventListenersBitVector & pattern)!=pattern){
		registeredEventListenersBitVector |= pattern;
		CgEventHandler handler = new CgEventHandler(no);
		CgEvent.addListener(list, eventNo, handler);
	}
    }

    // escapes a value for use inside a generated Java string literal
    private static String quote(String s){
	if (s == null) return null;
	return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public void generateAppletMemberVar(PrintWriter out, int no){
	out.println("List list_" + no +";");
    }
    public void generateAppletInit(PrintWriter out, int no){
	out.println("list_" + no +" = new List();");
	// Each item is escaped so that quotes and backslashes survive inside the generated string
	// literal.
	for (int i = 0; i < list.getItemCount();i++){
	    out.println("list_" + no +".add(\""+quote(list.getItem(i))+"\");");
	}
	out.println("add(list_" + no +");");
	out.println("list_"+no+".setSize("+width+","+height+");");
        out.println("list_"+no+".setLocation("+x+","+y+");");
        out.println("list_"+no+".setForeground(new Color("+(color.getRGB())+"));");
	
    }

    /**
     * Nothing is painted, because the list is added as a component in init.
     */
    public void generateAppletPaint(PrintWriter out, int no, Color color){
	
    }


}
