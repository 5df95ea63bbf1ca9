/*
 * Wraps an AWT MenuBar holding the AWT menus of CgMenus; key 38 looks up a window by number in
 * BPP.windowsTable and sets this bar on it.
 */
package beldanex.cg;

import java.awt.Menu;
import java.awt.MenuBar;

/**
 * Wraps an AWT MenuBar; WINDOW makes it that window's menu bar.
 */
class CgMenuBar extends CgObject {
    MenuBar menuBar = new MenuBar();

    public CgMenuBar(Integer no){
	this.no = no;
    }

    public void setAttribute(Integer key, Object value){
	switch (key.intValue()){
	case 38: //WINDOW
	    ((CgWindow)BPP.windowsTable.get(value)).setMenuBar(menuBar);
	    break;
	default: super.setAttribute(key, value);
	}
    }

    public void addMenu(CgMenu menu){
	// A CgMenu's item is always the Menu its constructor made, so the cast holds.
	menuBar.add((Menu)menu.item);
    }

    public void removeMenu(CgMenu menu){
	menuBar.remove(menu.item);
    }
}
