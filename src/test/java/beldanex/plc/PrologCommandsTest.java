/*
 * Exercises the IDE's Prolog commands end to end through IdeFixture, with all tests sharing one
 * IDE and one output area. The output keeps growing, so each test first notes its length and
 * checks only the text added after it, through since and run. Test files are written under
 * target/prolog-commands. Halting is tested in child JVMs, because exiting would end the test run
 * itself.
 */
package beldanex.plc;

import static beldanex.plc.IdeFixture.*;
import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;

/** The IDE's commands that go to Prolog: goals, Compile, Load, Halt, Statistics, Module, Debug */
public class PrologCommandsTest {
    /**
     * Absolute, so the file dialog gets a full directory whatever the IDE's current directory is.
     */
    static File dir = new File("target/prolog-commands").getAbsoluteFile();

    @BeforeClass
    public static void setUp() throws Exception {
	start();
	dir.mkdirs();
    }

    /** Wait until the output after its first n characters shows s; that output */
    static String since(int n, String s) {
	// For example, with n = 40 and output now 60 characters long, only the last 20 are searched
	// for s and returned.
	return waitFor(() -> output("").substring(n).contains(s) ? output("").substring(n) : null);
    }

    /** Run a goal typed in the command field; its output, once it shows last */
    static String run(String last, String goal) {
	// Measured before exec, so output that appears quickly is still counted as new.
	int n = output("").length();
	exec(goal);
	return since(n, last);
    }

    @Test
    public void runsTypedGoal() throws Exception {
	exec("");
	// Runs an empty runnable and waits for it, so the queued empty command has been handled before
	// run measures the output.
	EventQueue.invokeAndWait(() -> {});
	String out = run("X = 3\nyes\n", "X is 1+2");
	assertFalse(out.contains("syntax error"));
	// The field is cleared once the goal has been taken.
	assertEquals("", find(frame, TextField.class, null).getText());
	// a goal typed while one runs waits for it off the event thread, which the first one's dialog needs
	int n = output("").length();
	exec("javaMethod('beldanex.cg.BPP', sleep(500)), javaMethod('beldanex.plc.PlcIDE', ask(first), A)");
	exec("Y is 2+2");
	answer(AskDialog.class, "Yes");
	// The expected order shows the typed Y goal ran only after the first goal's dialog was
	// answered.
	since(n, "A = true\nyes\nY = 4\nyes\n");
    }

    @Test
    public void asksForMore() {
	int n = output("").length();
	exec("member(X,[a,b,c])");
	// member has alternatives left after X = a, so the top level asks instead of printing yes.
	assertEquals("more?", dialog(AskDialog.class).getTitle());
	// the same dialog asks again at once, so answer() could miss its closing
	press(dialog(AskDialog.class), "Yes");
	since(n, "X = a\nX = b\n");
	answer(AskDialog.class, "No");
	// No ends the answers with yes, after the two bindings.
	since(n, "X = a\nX = b\nyes\n");
    }

    @Test
    public void compiles() throws Exception {
	File pl = new File(dir, "c.pl");
	Files.writeString(pl.toPath(), "c(1).\n");
	int n = output("").length();
	menu("Compile");
	answerFile(pl);
	// The compiled file is written beside its source, as c.o.
	since(n, "compiled c.pl into c.o");
	assertTrue(new File(dir, "c.o").exists());
	menu("Compile");
	// none.pl is never written, so the compile gives a message instead of output.
	answerFile(new File(dir, "none.pl"));
	since(n, "cannot read none.pl");
    }

    @Test
    public void loads() throws Exception {
	File o = new File(dir, "l.o");
	// Plain clause text under the .o name, which Load reads as a compiled file.
	Files.writeString(o.toPath(), "l(7).\n");
	menu("Load");
	answerFile(o);
	run("X = 7\nyes\n", "l(X)");
    }

    @Test
    public void statistics() {
	int n = output("").length();
	menu("Statistics");
	// (?s) lets .* also match the runtime line that ends the output.
	assertTrue(since(n, " ms\n").matches("(?s)clauses: \\d+\nmemory: \\d+ KB\n.*"));
    }

    @Test
    public void module() {
	press(frame, "Module");
	// Polls, because the list box may not have been built yet; the last module listed is chosen.
	List list = waitFor(() -> find(dialog(ListBox.class), List.class, null));
	list.select(list.getItemCount() - 1);
	answer(ListBox.class, "Ok");
	run("L = '[]'", "listing(L)");
	press(frame, "Module");
	answer(ListBox.class, "Ok");
	// The freshly asserted m/1 must appear in the listing.
	assertTrue(run("L = [", "assert(m(1)), listing(L)").contains("m / 1"));
    }

    @Test
    public void debugMenu() {
	int n = output("").length();
	// Debugging comes last, so it prints the state left by the three settings before it.
	for (String item : new String[]{"Debug", "Leash", "unknown Fail", "Debugging"})
	    menu(item);
	since(n, "debug: on\nleash: half\nunknown: fail\n");
	// In fail mode, an unknown goal just fails, without a warning.
	assertFalse(run("no\n", "nosuch").contains("unknown"));
	n = output("").length();
	for (String item : new String[]{"Nodebug", "unknown Break", "Debugging"})
	    menu(item);
	since(n, "debug: off\nleash: half\nunknown: break\n");
	// In break mode, the same goal shows its warning before failing.
	assertTrue(run("no\n", "nosuch").contains("nosuch/0 is unknown"));
    }

    /** For halts, in a JVM of its own: File > Halt, or closing the window, ends the program */
    public static void main(String[] args) throws Exception {
	start();
	// Any argument other than Halt closes the window instead.
	if (args[0].equals("Halt"))
	    menu("Halt");
	else
	    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
	// If the IDE has not exited within 10 s, exit 1 makes the parent see a failure; this stays
	// inside the parent's 15 s limit.
	Thread.sleep(10000);
	System.exit(1);
    }

    @Test
    public void halts() throws Exception {
	for (String how : new String[]{"Halt", "close"}) {
	    // The child gets the same class path, library path and PLC property, so it starts the same
	    // IDE with the same native library.
	    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
		"-cp", System.getProperty("java.class.path"),
		"-Djava.library.path=" + System.getProperty("java.library.path"),
		"-DPLC=" + System.getProperty("PLC"), PrologCommandsTest.class.getName(), how)
		.inheritIO().start();
	    assertTrue(p.waitFor(15, TimeUnit.SECONDS));
	    // 0 shows that the IDE ended the JVM itself, not the fallback exit 1.
	    assertEquals(0, p.exitValue());
	}
    }
}
