/*
 * Drives the IDE from tests in the same JVM, as its user would. start launches PlcIDE.main once on
 * a daemon thread and keeps its window in frame. menu, press and exec post ActionEvents onto the
 * system event queue, so their handlers run later on the event thread. Every lookup and check
 * therefore polls through waitFor until a window, dialog closing or output appears. key needs real
 * focus, so it uses a Robot. start must run before menu or exec, which read frame.
 */
package beldanex.plc;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Arrays;
import java.util.function.Supplier;

/**
 * The IDE, started once per JVM, used as its user uses it: clicks and Enter in the command
 * field come as the ActionEvents that AWT's peers post, other keys from a Robot.
 */
public class IdeFixture {
    /**
     * Null until start has found the IDE's window; menu and exec throw a NullPointerException
     * before that.
     */
    public static Frame frame;

    /** Start the IDE once and wait for its window */
    public static synchronized void start() {
	// Being synchronized with this null check, a second call from another test class does nothing,
	// so only one IDE runs per JVM.
	if (frame == null) {
	    // AWT's own file dialog: its buttons are components; it gets the focus with no window manager
	    System.setProperty("sun.awt.disableGtkFileDialogs", "true");
	    // main runs on its own thread so start can go on to wait for the window; as a daemon
	    // thread it does not keep the JVM alive after the tests.
	    Thread t = new Thread(() -> PlcIDE.main(new String[0]));
	    t.setDaemon(true);
	    t.start();
	    frame = dialog(PlcIDE.class);
	}
    }

    /** s's first value that is neither null nor false, within 10 s */
    public static <T> T waitFor(Supplier<T> s) {
	// 200 tries with a 50 ms sleep give about 10 s, plus the time spent in s. A Supplier<Boolean>
	// ends only on true; any other non-null value ends it at once.
	for (int i = 0; i < 200; i++) {
	    T t = s.get();
	    if (t != null && !Boolean.FALSE.equals(t))
		return t;
	    try { Thread.sleep(50); } catch (InterruptedException e) {}
	}
	throw new AssertionError("timed out");
    }

    /** The showing window of class c */
    public static <T extends Window> T dialog(Class<T> c) {
	// Window.getWindows also lists hidden and disposed windows, hence the isShowing filter; the
	// first match in that array wins.
	return waitFor(() -> Arrays.stream(Window.getWindows())
		       .filter(w -> c.isInstance(w) && w.isShowing()).findFirst().map(c::cast).orElse(null));
    }

    /** The first component in c of class k, and of this label unless it is null */
    public static <T extends Component> T find(Container c, Class<T> k, String label) {
	for (Component x : c.getComponents()) {
	    // A non-null label casts the component to Button, so a label may be given only when k is
	    // Button or a subclass of it. The search is depth first, in component order.
	    T t = k.isInstance(x) && (label == null || label.equals(((Button)x).getLabel())) ? k.cast(x)
		: x instanceof Container ? find((Container)x, k, label) : null;
	    if (t != null)
		return t;
	}
	return null;
    }

    static void post(Object source, String command) {
	// Returns at once; the event is dispatched later on the event thread, so callers must wait for
	// its effect.
	Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
	    new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command));
    }

    /** Choose the menu item of this action command (AWT hands its action to its Menu's listener) */
    public static void menu(String command) {
	MenuBar bar = frame.getMenuBar();
	// Every item with this command is posted, and a command that matches nothing does nothing,
	// without an error.
	for (int i = 0; i < bar.getMenuCount(); i++)
	    for (int j = 0; j < bar.getMenu(i).getItemCount(); j++)
		if (command.equals(bar.getMenu(i).getItem(j).getActionCommand()))
		    post(bar.getMenu(i).getItem(j), command);
    }

    /** Press the button of this label in w */
    public static void press(Window w, String label) {
	// When no such button exists, find gives null and the ActionEvent constructor throws
	// IllegalArgumentException for the null source.
	post(find(w, Button.class, label), label);
    }

    /** Press the button of this label in the showing dialog of class c, and wait until it closes */
    public static void answer(Class<? extends Dialog> c, String label) {
	Dialog d = dialog(c);
	press(d, label);
	// Waiting for the close keeps a later dialog(c) from finding this same dialog again.
	waitFor(() -> !d.isShowing());
    }

    /** Choose file f in the showing file dialog, or cancel it when f is null */
    public static void answerFile(File f) {
	FileDialog d = dialog(FileDialog.class);
	if (f != null)  // queued, so after its peer has shown it
	    EventQueue.invokeLater(() -> { d.setDirectory(f.getParent()); d.setFile(f.getName()); });
	answer(FileDialog.class, f != null ? "OK" : "Cancel");
    }

    /** Select item in the showing list box and press Ok, or press Cancel when item is null */
    public static void pick(String item) {
	java.awt.List l = find(dialog(ListBox.class), java.awt.List.class, null);
	int i = Arrays.asList(l.getItems()).indexOf(item);
	// This fails fast, rather than selecting index -1 and pressing Ok.
	if (item != null && i < 0)
	    throw new AssertionError(item + " not listed");
	if (item != null)
	    EventQueue.invokeLater(() -> l.select(i));
	answer(ListBox.class, item != null ? "Ok" : "Cancel");
    }

    /** Focus c, then press key vk */
    public static void key(Component c, int vk) throws Exception {
	// a layout of the IDE or of a Warning focuses its default component
	EventQueue.invokeAndWait(() -> { javax.swing.SwingUtilities.getWindowAncestor(c).validate(); c.requestFocus(); });
	// requestFocus takes effect asynchronously, and the Robot's keys go to whatever holds the
	// focus.
	waitFor(() -> c.isFocusOwner());
	Robot r = new Robot();
	r.keyPress(vk);
	r.keyRelease(vk);
    }

    /** Type goal in the command field and press Enter */
    public static void exec(String goal) {
	TextField f = find(frame, TextField.class, null);
	// Queued ahead of the ActionEvent, so the field holds goal when the command handler runs.
	EventQueue.invokeLater(() -> f.setText(goal));
	post(f, goal);
    }

    /** The output area's text once it holds s */
    public static String output(String s) {
	TextArea a = find(frame, TextArea.class, null);
	// Gives the whole text, not just new output. output("") returns at once, because every text
	// contains "".
	return waitFor(() -> a.getText().contains(s) ? a.getText() : null);
    }
}
