/*
 * Builds a menu bar, a menu and items through BPP as Prolog does and checks the AWT menu bar they
 * give the window. It also checks that a chosen item reaches the native event code once. Type 30
 * makes the bar, 27 a menu, 28 an item and 29 a checkbox item.
 */
package beldanex.cg;

import static org.junit.Assert.*;

import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import org.junit.Test;

public class MenusTest {
    static Integer i(int n){ return new Integer(n); }

    /** Makes a menu, menu item or checkbox menu item with a text, as Prolog does. */
    static MenuItem item(int id, int type, String text){
	BPP.createComponent(i(id), i(type));
	BPP.setAttribute(i(id), i(32), text);
	return ((CgMenuItem)BPP.compsTable.get(i(id))).item;
    }

    @Test public void menuBarMenusAndItems(){
	CgWindow win = CgFixture.window(500);
	BPP.createComponent(i(501), i(30));
	Menu menu = (Menu)item(502, 27, "File");
	item(503, 28, "Open");
	CheckboxMenuItem check = (CheckboxMenuItem)item(504, 29, "Bold");
	// Items are nested first; attaching the bar to window 500 with key 38 then makes it that
	// window's menu bar.
	BPP.addMenuItem(i(501), i(502));
	BPP.addMenuItem(i(502), i(503));
	BPP.addMenuItem(i(502), i(504));
	BPP.setAttribute(i(501), i(38), i(500));
	assertSame(menu, win.getMenuBar().getMenu(0));
	assertEquals("Open", menu.getItem(0).getLabel());

	BPP.setAttribute(i(504), i(31), i(1));
	assertTrue(check.getState());
	check.setState(false); // as the user's click does
	// Key 31 reads the item's current state, so a change made without BPP shows up.
	assertEquals(i(0), BPP.getIntegerAttribute(i(504), i(31)));

	// Removing the item leaves the checkbox as the menu's only entry; removing the menu empties
	// the bar.
	BPP.removeMenuItem(i(502), i(503));
	assertEquals(1, menu.getItemCount());
	assertSame(check, menu.getItem(0));
	BPP.removeMenuItem(i(501), i(502));
	assertEquals(0, win.getMenuBar().getMenuCount());
    }

    /**
     * Choosing the item posts one action event to Prolog, however often it was registered. The
     * native prints on the process's own output, so main does it in a JVM of its own.
     */
    @Test public void actionOnMenuItem() throws Exception {
	// The child runs this class's main with the test JVM's java, library path and class path.
	Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
	    "-Djava.library.path=" + System.getProperty("java.library.path"),
	    "-cp", System.getProperty("java.class.path"), MenusTest.class.getName())
	    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
	// Output is read to its end before waiting, so a full pipe cannot stall the child.
	String out = new String(p.getInputStream().readAllBytes());
	p.waitFor();
	assertEquals("action_event(510)", out.trim());
    }

    public static void main(String[] args){
	System.loadLibrary("plc_java");
	MenuItem go = item(510, 28, "Go");
	BPP.registerEventListener(i(510), i(CgEvent.ActionPerformed));
	// Registered twice, yet the expected output holds a single event.
	BPP.registerEventListener(i(510), i(CgEvent.ActionPerformed));
	go.dispatchEvent(new ActionEvent(go, ActionEvent.ACTION_PERFORMED, "Go"));
	// exit ends the JVM, which the AWT threads would otherwise keep alive.
	System.exit(0);
    }
}
