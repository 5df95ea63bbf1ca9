/*
 * Shows each widget type through BPP, clicks and types into them with Robot as a user would, and
 * reads the changes back through BPP's attributes. Other tests hide and clean widgets, edit list,
 * choice and text area items, compute preferred sizes, and check that a button click reaches the
 * native event code in a child JVM. Type codes used: 1 button, 2 checkbox, 31 checkbox group, 3
 * and 9 the two item widgets, 18 scrollbar, 23 text area, 25 text field.
 */
package beldanex.cg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Scrollbar;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import org.junit.Test;

/** The widgets, their items, sizes and events; ids 400-499. */
public class WidgetsTest {
    static Integer i(int n){ return new Integer(n); }

    static Object[] codes(String s){
	Object[] c = new Object[s.length()];
	for (int k = 0; k < s.length(); k++) c[k] = new Integer(s.charAt(k));
	return c;
    }

    /**
     * The AWT component behind an id, for screen checks.
     */
    static Component widget(int id){ return ((CgComponent)BPP.compsTable.get(i(id))).getComponent(); }

    /** Clicks the middle of a widget and types s. */
    static void user(int id, String s) throws Exception {
	// The click at the centre gives the widget focus first, so the keys go to it. settle after
	// each phase lets the events land before anything is read back.
	Robot robot = new Robot();
	Component c = widget(id);
	Point p = c.getLocationOnScreen();
	robot.mouseMove(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
	robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
	robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	CgFixture.settle();
	for (int k = 0; k < s.length(); k++){
	    // The extended key code of a lowercase letter is the key to press for it.
	    int code = KeyEvent.getExtendedKeyCodeForChar(s.charAt(k));
	    robot.keyPress(code);
	    robot.keyRelease(code);
	}
	CgFixture.settle();
    }

    @Test public void widgetsShowAndReadBackWhatTheUserDid() throws Exception {
	CgFixture.window(400);
	CgFixture.component(401, 1, 400, 10, 10, 80, 25);
	BPP.setAttribute(i(401), i(32), "Press");
	// The group is created without a window or bounds. Key 6 puts checkboxes 403 and 404 in it, so
	// checking one clears the other.
	BPP.createComponent(i(402), i(31));
	for (int id = 403; id <= 404; id++){
	    CgFixture.component(id, 2, 400, 10 + 90 * (id - 403), 40, 80, 25);
	    BPP.setAttribute(i(id), i(6), i(402));
	    BPP.setAttribute(i(id), i(32), id == 403 ? "A" : "B");
	}
	BPP.setAttribute(i(403), i(31), i(1));
	CgFixture.component(405, 3, 400, 10, 70, 80, 25);
	BPP.addListItem(i(405), codes("one"));
	CgFixture.component(406, 18, 400, 10, 100, 150, 20);
	BPP.setAttribute(i(406), i(27), i(Scrollbar.HORIZONTAL));
	CgFixture.component(407, 25, 400, 10, 130, 150, 25);
	CgFixture.component(408, 23, 400, 170, 10, 120, 90);
	BPP.drawWindow(i(400));
	CgFixture.settle();
	// 402 is skipped because it is only the group. Each widget must sit at the x, y given to
	// setBound.
	for (int id = 401; id <= 408; id++)
	    if (id != 402){
		CgComponent c = (CgComponent)BPP.compsTable.get(i(id));
		assertTrue(c.getComponent().isShowing());
		assertEquals(new Point(c.x, c.y), c.getComponent().getLocation());
	    }
	user(407, "hi");
	assertEquals("hi", BPP.getStringAttribute(i(407), i(32)));
	user(404, "");
	assertEquals(i(0), BPP.getIntegerAttribute(i(403), i(31)));
	assertEquals(i(1), BPP.getIntegerAttribute(i(404), i(31)));
	// A click in the middle of the horizontal scrollbar's track moves its value, key 36, above 0.
	user(406, "");
	assertTrue(BPP.getIntegerAttribute(i(406), i(36)).intValue() > 0);
    }

    @Test public void hiddenOrCleanedWidgetsLeaveTheScreen(){
	CgFixture.window(410);
	CgFixture.component(411, 1, 410, 10, 10, 80, 25);
	CgFixture.component(412, 25, 410, 10, 40, 80, 25);
	BPP.drawWindow(i(410));
	// Kept before cleaning, since after cleanComponent BPP no longer knows id 412.
	Component field = widget(412);
	// Key 50 set to 0 hides the button; set back to 1 and redrawn, it shows again.
	BPP.setAttribute(i(411), i(50), i(0));
	BPP.cleanComponent(i(412));
	CgFixture.settle();
	assertFalse(widget(411).isShowing());
	assertFalse(field.isShowing());
	BPP.setAttribute(i(411), i(50), i(1));
	BPP.drawWindow(i(410));
	CgFixture.settle();
	assertTrue(widget(411).isShowing());
    }

    @Test public void listAndChoiceItems(){
	CgFixture.window(420);
	// Types 3 and 9, with ids 423 and 429.
	for (int type = 3; type <= 9; type += 6){
	    Integer id = i(420 + type);
	    CgFixture.component(id.intValue(), type, 420, 10, 10 + 10 * type, 100, 50);
	    BPP.addListItem(id, codes("a"));
	    BPP.addListItem(id, codes("c"));
	    BPP.addListItem(id, codes("x"));
	    // Inserting b at index 1 gives a, b, c, x. Removing x leaves a, b, c, so index 2 is c and
	    // key 52 counts 3.
	    BPP.addListItem(id, codes("b"), i(1));
	    BPP.removeListItem(id, codes("x"));
	    BPP.selectItem(id, codes("b"));
	    assertEquals("b", BPP.getSelectedItem(id));
	    assertEquals("c", BPP.getListItem(id, i(2)));
	    assertEquals(i(3), BPP.getIntegerAttribute(id, i(52)));
	}
	BPP.drawWindow(i(420));
    }

    @Test public void textAreaInsertAndAppend(){
	CgFixture.window(430);
	CgFixture.component(431, 23, 430, 10, 10, 200, 100);
	BPP.setAttribute(i(431), i(32), "ac");
	BPP.insertTextArea(i(431), codes("b"), i(1));
	// The backslash-n escape in the codes becomes a newline; with b inserted at 1, the text is
	// abc, then a newline and d.
	BPP.appendTextArea(i(431), codes("\\nd"));
	BPP.drawWindow(i(430));
	assertEquals("abc\nd", BPP.getStringAttribute(i(431), i(32)));
    }

    @Test public void preferredSizeFollowsColumnsRowsOrText(){
	// Widths are counted in W's width, measured in the default window's default font.
	FontMetrics fm = BPP.defaultWindow.getFontMetrics(BPP.defaultFont);
	int w = fm.stringWidth("W");
	BPP.createComponent(i(441), i(25));
	// Key 8 gives columns and key 29 rows. 10 columns make 10 W widths; 20 columns by 4 rows make
	// 20 widths by 4 line heights.
	BPP.setAttribute(i(441), i(8), i(10));
	BPP.computePreferredSize(i(441));
	assertEquals(i(10 * w), BPP.getPreferredWidth());
	BPP.createComponent(i(442), i(23));
	BPP.setAttribute(i(442), i(8), i(20));
	BPP.setAttribute(i(442), i(29), i(4));
	BPP.computePreferredSize(i(442));
	assertEquals(i(20 * w), BPP.getPreferredWidth());
	assertEquals(i(4 * fm.getHeight()), BPP.getPreferredHeight());
	BPP.createComponent(i(443), i(2));
	BPP.setAttribute(i(443), i(32), "Check me");
	BPP.computePreferredSize(i(443));
	// A checkbox is its label's width times 1.1, truncated, plus 30.
	assertEquals(i((int)(fm.stringWidth("Check me") * 1.1) + 30), BPP.getPreferredWidth());
    }

    /** For clickOnButton: a button in its own process, clicked by Robot. */
    public static void main(String[] args) throws Exception {
	// The native library is loaded before the listener can call into it.
	System.loadLibrary("plc_java");
	CgFixture.window(450);
	CgFixture.component(451, 1, 450, 10, 10, 80, 25);
	BPP.registerEventListener(i(451), i(CgEvent.ActionPerformed));
	// Registered twice, yet a single event is expected.
	BPP.registerEventListener(i(451), i(CgEvent.ActionPerformed));
	BPP.drawWindow(i(450));
	CgFixture.settle();
	user(451, "");
	System.exit(0);
    }

    /** The click reaches CgEvent's native, which prints to the process's standard output. */
    @Test public void clickOnButton() throws Exception {
	Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
					   System.getProperty("java.class.path"), "-Djava.library.path="
					   + System.getProperty("java.library.path"), "beldanex.cg.WidgetsTest")
	    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
	// Output is read to its end before waiting, so a full pipe cannot stall the child.
	String out = new String(child.getInputStream().readAllBytes());
	assertEquals(0, child.waitFor());
	assertEquals("action_event(451)", out.trim());
    }
}
