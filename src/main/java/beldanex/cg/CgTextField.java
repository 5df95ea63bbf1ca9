/*
 * Wraps an AWT TextField with COLUMNS (key 8) and TEXT (key 32) set and read on it, and builds the
 * applet's TextField from its current text and columns.
 */
package beldanex.cg;

import java.awt.Component;
import java.awt.TextField;

class CgTextField extends CgWidget {
    TextField field = new TextField();

    public CgTextField(Integer no){ this.no = no; }

    public void setAttribute(Integer key, Object value){
	switch (key.intValue()){
	case 8: //COLUMNS
	    // Other keys go on to CgWidget and CgComponent, so VISIBLE and the bounds still work.
	    field.setColumns(((Integer)value).intValue());
	    break;
	case 32: //TEXT
	    field.setText((String)value);
	    break;
	default: super.setAttribute(key, value);
	}
    }

    public Integer getIntegerAttribute(Integer key){
	if (key.intValue() == 8) return new Integer(field.getColumns()); //COLUMNS
	return super.getIntegerAttribute(key);
    }

    // what the user typed
    public String getStringAttribute(Integer key){
	if (key.intValue() == 32) return field.getText(); //TEXT
	return super.getStringAttribute(key);
    }

    public int getColumns(){ return field.getColumns(); }

    public String getText(){ return field.getText(); }

    public Component getComponent(){ return field; }

    /**
     * Matches TextField(String, int), e.g. "name",20.
     */
    String appletArgs(){ return quote(field.getText()) + "," + field.getColumns(); }
}
