/*
 * Lets a menu hold items and other menus by adding or removing each one's AWT item on the wrapped
 * Menu, which the constructor makes.
 */
package beldanex.cg;

import java.awt.Menu;

/**
 * Wraps an AWT Menu, which is itself a menu item, so a menu may hold other menus.
 */
class CgMenu extends CgMenuItem {

    public CgMenu(Integer no){
	super(no, new Menu(""));
    }

    public void addMenuItem(CgMenuItem menuItem){
	((Menu)item).add(menuItem.item);
    }

    public void removeMenuItem(CgMenuItem menuItem){
	((Menu)item).remove(menuItem.item);
    }
}
