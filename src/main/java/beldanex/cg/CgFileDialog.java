/*
 * Wraps an AWT FileDialog. Its title and load/save mode are collected through setAttribute, and
 * addToWindow builds and shows the dialog once. After the user picks a file, the chosen directory
 * and file name can be read back through getStringAttribute. No applet code is generated for it.
 */
package beldanex.cg;

import java.awt.Color;
import java.awt.FileDialog;
import java.io.PrintWriter;

class CgFileDialog extends CgComponent{
    FileDialog fileDialog;
    String title;
    int mode;

    public CgFileDialog(Integer no){
	this.no = no;
	title = "Untitled";
	mode = FileDialog.LOAD;
    }

    public void setAttribute(Integer key, Object value){
	int intvalue;
	switch (key.intValue()){
	// A value of 1 selects SAVE and any other value selects LOAD. The mode only takes effect if
	// set before addToWindow, because the dialog is created just once.
	case 26: intvalue = ((Integer)value).intValue(); //MODE
	    mode = (intvalue == 1 ? FileDialog.SAVE : FileDialog.LOAD);
	    break;
	case 34: title = (String)value; //TITLE
	    break;
	// visible and updated change only on a real transition, so repeating the same value marks
	// nothing as updated.
	case 50: intvalue = ((Integer)value).intValue(); //VISIBLE
	    if (intvalue == 1 && !visible){ visible = true; updated = true;}
	    else if (intvalue != 1 && visible){ visible = false; updated = true;}
	    // continues into the generic attribute handling
	default: super.setAttribute(key, value);
	}
    }
	
    public String getStringAttribute(Integer key){
	switch (key.intValue()){
	// Returns null until addToWindow has created the dialog, and also when the user cancelled,
	// since FileDialog then reports no directory or file.
	case 13: // CG_TEXT: 
	    return (fileDialog == null ? null : fileDialog.getDirectory());
	case 16: // FILE:
	    return (fileDialog == null ? null : fileDialog.getFile());
	case 34: // TITLE   
	    return title;
	default: return null;
	}
    }

    public Integer getIntegerAttribute(Integer key){
	switch (key.intValue()){
	case 26: //MODE
	    return new Integer(mode);
	default: 
	    return super.getIntegerAttribute(key);
	}
    }

    /**
     * The dialog is built only on the first call. Its owner window is made visible first, and
     * because FileDialog is modal, show() blocks until the user closes it.
     */
    public void addToWindow(){
	if (fileDialog == null){
	    fileDialog = new FileDialog(window, title, mode);
	    if (!window.isShowing()) window.setVisible(true);
	    fileDialog.setLocation(x,y);
	    fileDialog.setSize(width,height);
	    fileDialog.show();
	}
    }

    public void draw(){}

    public void clean(){
        super.clean();
	fileDialog.setVisible(false);
    }

    public void generateAppletMemberVar(PrintWriter out, int no){}

    public void generateAppletInit(PrintWriter out, int no){}

    public void generateAppletPaint(PrintWriter out, int no, Color color){}


}
