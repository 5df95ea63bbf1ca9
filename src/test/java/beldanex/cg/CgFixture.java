/*
 * Shared setup for the cg tests. Its static initializer runs once per JVM on first use, so every
 * test class shares one BPP state and must keep to its own component ids. The helpers build
 * windows and components through BPP's static calls as Prolog would, then fetch the objects from
 * BPP's tables. settle and pixel let tests check what is actually on screen.
 */
package beldanex.cg;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;

/**
 * BPP's state as BPP.main leaves it before Prolog's first call, and the means to look at a
 * window as a user sees it.
 */
class CgFixture {
    static {
	new BPP(new String[0]);
	BPP.cleanUpAll();
    }

    /** Makes window id at 0,0 sized 300x200 and shows it. */
    static CgWindow window(int id){
	BPP.createWindow(new Integer(id));
	BPP.setBound(new Integer(id), new Integer(0), new Integer(0), new Integer(300), new Integer(200));
	BPP.drawWindow(new Integer(id));
	settle();
	// A fresh Integer finds the entry because the table compares keys by value.
	return (CgWindow)BPP.windowsTable.get(new Integer(id));
    }

    /** Makes a component of a type in a window with its bounds. */
    static CgComponent component(int id, int type, int window, int x, int y, int w, int h){
	Integer i = new Integer(id);
	BPP.createComponent(i, new Integer(type));
	// Key 38 places the component in the window with the given id.
	BPP.setAttribute(i, new Integer(38), new Integer(window));
	BPP.setBound(i, new Integer(x), new Integer(y), new Integer(w), new Integer(h));
	return (CgComponent)BPP.compsTable.get(i);
    }

    /** Waits until the window system and the event queue have done what was asked. */
    static void settle(){
	try {
	    Toolkit.getDefaultToolkit().sync();
	    // sync flushes drawing to the window system and the sleep leaves time for the window to
	    // appear. invokeAndWait on an empty task returns only after every event queued before it
	    // has run.
	    Thread.sleep(300);
	    EventQueue.invokeAndWait(new Runnable(){ public void run(){} });
	} catch (Exception e){ throw new RuntimeException(e); }
    }

    /** The colour on screen at x, y of a window. */
    static Color pixel(CgWindow win, int x, int y){
	try {
	    Point p = win.getLocationOnScreen();
	    // getLocationOnScreen needs a showing window; its failure, like Robot's, is rethrown
	    // unchecked.
	    return new Robot().getPixelColor(p.x + x, p.y + y);
	} catch (Exception e){ throw new RuntimeException(e); }
    }
}
