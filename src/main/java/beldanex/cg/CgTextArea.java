/*
 * Wraps an AWT TextArea: COLUMNS, ROWS and TEXT (keys 8, 29, 32) are set and read on it, text can
 * be inserted at a position or appended, and the applet gets a TextArea built from the current
 * text, rows and columns.
 */
package beldanex.cg;

import java.awt.Component;
import java.awt.TextArea;

class CgTextArea extends CgWidget {
    TextArea area = new TextArea();

    public CgTextArea(Integer no){ this.no = no; }

    public void setAttribute(Integer key, Object value){
	switch (key.intValue()){
	case 8: //COLUMNS
	    area.setColumns(((Integer)value).intValue());
	    break;
	case 29: //ROWS
	    area.setRows(((Integer)value).intValue());
	    break;
	case 32: //TEXT
	    area.setText((String)value);
	    break;
	default: super.setAttribute(key, value);
	}
    }

    public Integer getIntegerAttribute(Integer key){
	switch (key.intValue()){
	case 8: //COLUMNS
	    return new Integer(area.getColumns());
	case 29: //ROWS
	    return new Integer(area.getRows());
	default:
	    return super.getIntegerAttribute(key);
	}
    }

    // what the user typed
    public String getStringAttribute(Integer key){
	if (key.intValue() == 32) return area.getText(); //TEXT
	return super.getStringAttribute(key);
    }

    public int getColumns(){ return area.getColumns(); }

    public int getRows(){ return area.getRows(); }

    // pos counts characters from the start of the text
    public void insert(String s, Integer pos){
	// pos must not be null, since it is unboxed here.
	area.insert(s, pos.intValue());
    }

    public void append(String s){
	area.append(s);
    }

    public String getText(){ return area.getText(); }

    public Component getComponent(){ return area; }

    /**
     * The order text, rows, columns matches TextArea(String, int, int), e.g. "hi",5,20.
     */
    String appletArgs(){ return quote(area.getText()) + "," + area.getRows() + "," + area.getColumns(); }
}
