/*
 * Wraps an AWT Choice, adding, inserting, removing and selecting items by their text and reporting
 * COUNT (key 52). For the applet it makes an empty Choice, then replays each item in order and
 * selects the current index.
 */
package beldanex.cg;

import java.awt.Choice;
import java.awt.Component;
import java.io.PrintWriter;

/**
 * Its items as CgList's, but one is always selected once there is any: the first added, until
 * another is selected.
 */
class CgChoice extends CgWidget {
    Choice choice = new Choice();

    public CgChoice(Integer no){ this.no = no; }

    public Integer getIntegerAttribute(Integer key){
	if (key.intValue() == 52) return new Integer(choice.getItemCount()); //COUNT
	return super.getIntegerAttribute(key);
    }

    public void addItem(String item){
	choice.add(item);
    }

    public void addItem(String item, int index){
	choice.insert(item, index);
    }

    public void removeItem(String item){
	// Removes the first item equal to the given text.
	choice.remove(item);
    }

    // the first exact match; with no match the selection is unchanged
    public void selectItem(String item){
	choice.select(item);
    }

    // "" when there is no item
    public String getSelectedItem(){
	String selected = choice.getSelectedItem();
	return (selected == null ? "" : selected);
    }

    public String getListItem(int n){
	// n counts from 0.
	return choice.getItem(n);
    }

    // the text shown is the selected item
    public String getText(){ return getSelectedItem(); }

    public Component getComponent(){ return choice; }

    /**
     * Items are added one by one in generateAppletInit, so the constructor gets no arguments.
     */
    String appletArgs(){ return ""; }

    public void generateAppletInit(PrintWriter out, int no){
	super.generateAppletInit(out, no);
	for (int i = 0; i < choice.getItemCount(); i++)
	    out.println(appletVar(no) + ".add(" + quote(choice.getItem(i)) + ");");
	// With no items there is no selected index, so the select line is left out.
	if (choice.getItemCount() > 0)
	    out.println(appletVar(no) + ".select(" + choice.getSelectedIndex() + ");");
    }
}
