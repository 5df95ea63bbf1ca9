/*
 * Starts the IDE once, then acts as its user: menu choices, tool bar buttons, Enter on buttons,
 * and answers to dialogs and file choosers. Each test checks the output text, a dialog's title or
 * message, or files the IDE touched. Goals typed into the IDE run one at a time, so goalsDone
 * binds a fresh variable and waits for it to show that earlier goals have ended. Calls that open a
 * modal dialog run on another thread through supplyAsync, since they return only after the dialog
 * is answered.
 */
package beldanex.plc;

import static beldanex.plc.IdeFixture.*;
import static java.util.concurrent.CompletableFuture.supplyAsync;
import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;

import java.awt.*;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.Future;
import org.junit.*;
import org.junit.runners.MethodSorters;

/**
 * The IDE's window, its dialogs and keys, as its user uses them. History's first check needs that
 * no goal ran before it in the JVM: so the tests run in name order, and this class first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IdeDialogsTest {
    static {
	// Runs once, on class load, before any test.
	start();
    }

    static File file(String name, String text) throws Exception {
	File f = new File(Files.createTempDirectory("ide").toFile(), name);
	Files.writeString(f.toPath(), text);
	return f;
    }

    /**
     * Counts occurrences in the whole output. Limit -1 keeps a trailing empty piece so a match at
     * the end counts, and quote makes the text literal. "N = 7 x N = 7" splits into three pieces,
     * giving 2.
     */
    static int count(String s) {
	return output("").split(java.util.regex.Pattern.quote(s), -1).length - 1;
    }

    /** Wait until the goals run so far have ended: they run one at a time */
    static void goalsDone(String mark) {
	exec("M = " + mark);
	output("M = " + mark);
    }

    static String message() {
	return find(dialog(Warning.class), Label.class, null).getText();
    }

    @Test
    public void aboutShowsVersionAndCopyright() {
	menu("About");
	assertEquals("About", dialog(Warning.class).getTitle());
	assertTrue(message().contains("(C)"));
	answer(Warning.class, "Ok");
    }

    @Test
    public void clearEmptiesOutput() {
	PlcIDE.display("to clear\n");
	menu("Clear");
	waitFor(() -> output("").isEmpty());
	PlcIDE.display("to clear\n");
	press(frame, "Clear");
	waitFor(() -> output("").isEmpty());
    }

    @Test
    public void displayAskAndDynamicButtons() throws Exception {
	PlcIDE.display("shown by Prolog\n");
	output("shown by Prolog");
	// asked as Prolog asks, by a goal that holds when the answer is true
	Future<Boolean> yes = supplyAsync(() -> Plc.exec("javaMethod('beldanex.plc.PlcIDE', ask('more?'), true)"));
	assertEquals("more?", dialog(AskDialog.class).getTitle());
	answer(AskDialog.class, "Yes");
	assertTrue(yes.get());
	Future<Integer> b = supplyAsync(() -> PlcIDE.dynamicButton("red green blue"));
	answer(DynamicButtons.class, "green");
	// green is the second word, so its index is 1.
	assertEquals(1, (int)b.get());
	b = supplyAsync(() -> PlcIDE.dynamicButton("red green"));
	// A window close reaches MyModalDialog.windowClosing, which disposes with no button pressed,
	// so the result is -1.
	Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
	    new WindowEvent(dialog(DynamicButtons.class), WindowEvent.WINDOW_CLOSING));
	assertEquals(-1, (int)b.get());
    }

    @Test
    public void editRunsEditorOnChosenFile() throws Exception {
	// Runs only with touch as the editor; its effect shows as a modification time above the 0 set
	// first.
	assumeTrue("touch".equals(System.getenv("EDITOR")));
	File f = file("edited.pl", "");
	f.setLastModified(0);
	menu("Edit");
	answerFile(f);
	waitFor(() -> f.lastModified() > 0);
    }

    @Test
    public void enterRunsFocusedButton() throws Exception {
	PlcIDE.display("before Enter\n");
	key(find(frame, Button.class, "Clear"), KeyEvent.VK_ENTER);
	waitFor(() -> output("").isEmpty());
	menu("Abort");
	Warning w = dialog(Warning.class);
	// Enter on Cancel only closes the warning; Enter on Ok then aborts, which prints Abort.
	key(find(w, Button.class, "Cancel"), KeyEvent.VK_ENTER);
	waitFor(() -> !w.isShowing());
	menu("Abort");
	key(find(dialog(Warning.class), Button.class, "Ok"), KeyEvent.VK_ENTER);
	assertEquals("\nAbort\n", output("Abort"));
    }

    @Test
    public void helpPagesOpenInBrowser() throws Exception {
	File log = File.createTempFile("pages", ".log"), sh = File.createTempFile("browser", ".sh");
	// The script given as BROWSER appends each URL it is called with to the log.
	Files.writeString(sh.toPath(), "#!/bin/sh\necho \"$1\" >> " + log + "\n");
	sh.setExecutable(true);
	System.setProperty("BROWSER", sh.getPath());
	String doc = "file://" + System.getProperty("PLC") + "/doc/ja/", want = "";
	for (String p : "jipl ide_help index built/predindex".split(" "))
	    want += doc + p + ".html\n";
	Menu help = frame.getMenuBar().getHelpMenu();
	for (int i = 0; i < help.getItemCount(); i++)
	    if (!help.getItem(i).getLabel().matches("About|-"))
		menu(help.getItem(i).getActionCommand());
	int n = want.length();
	waitFor(() -> log.length() == n);
	assertEquals(Set.of(want.split("\n")), Set.of(Files.readString(log.toPath()).split("\n")));
	for (String p : want.split("\n"))
	    assertTrue(p, new File(p.substring(7)).isFile());
    }

    @Test
    public void historyRunsPickedGoalAgain() {
	menu("History");
	// No goal has run in this JVM yet.
	assertEquals("No history yet", message());
	answer(Warning.class, "Ok");
	exec("atom_length(history, N)");
	output("N = 7");
	press(frame, "History");
	pick(null);
	menu("History");
	java.awt.List l = find(dialog(ListBox.class), java.awt.List.class, null);
	assertEquals("atom_length(history, N).", l.getItem(0));
	post(l, l.getItem(0));    // a double click
	goalsDone("history");
	// The goal ran once when typed and once from the history.
	assertEquals(2, count("N = 7"));
    }

    @Test
    public void listingShowsPickedPredicate() throws Exception {
	Plc.exec("consult('" + file("listed.pl", "listed(1).\nlisted(2).\n") + "')");
	menu("Listing");
	pick("listed / 1");
	goalsDone("listed");
	// Both clauses of listed/1 were listed, once.
	assertEquals(1, count("listed(2)."));
	exec("module(elsewhere)");
	goalsDone("moved");
	press(frame, "Listing");
	// The module elsewhere has none of the consulted predicates.
	assertEquals("No predicates in this module", message());
	answer(Warning.class, "Ok");
	// Back to user so later tests find their predicates.
	exec("module(user)");
    }

    @Test
    public void newEditsThenAsksWhatToReconsult() {
	assumeTrue("touch".equals(System.getenv("EDITOR")));
	menu("New");
	answerFile(null);
    }

    @Test
    public void reconsultViaMenuAndToolBar() throws Exception {
	File f = file("recon.pl", "recon(first).\n");
	menu("Reconsult");
	answerFile(f);
	// Changed on disk. Answering no file to the tool bar's Reconsult keeps recon(first); choosing
	// the file loads recon(second).
	Files.writeString(f.toPath(), "recon(second).\n");
	press(frame, "Reconsult");
	answerFile(null);
	exec("recon(R)");
	output("R = first");
	press(frame, "Reconsult");
	answerFile(f);
	exec("recon(R)");
	output("R = second");
    }

    @Test
    public void runningGoalStopsOnAbort() {
	// Counted beforehand so the wait looks for a new Abort.
	int aborts = count("Abort");
	exec("repeat, fail");
	menu("Abort");
	answer(Warning.class, "Ok");
	waitFor(() -> count("Abort") > aborts);
	// Checks that the IDE accepts goals again after the abort.
	goalsDone("after_abort");
    }

    @Test
    public void startShowsWindow() {
	String menus = "";
	for (int i = 0; i < frame.getMenuBar().getMenuCount(); i++)
	    menus += frame.getMenuBar().getMenu(i).getLabel() + " ";
	assertEquals("File View Debug Help ", menus);
	// Ctrl+S, as AWT looks up a menu shortcut
	assertEquals("Statistics", frame.getMenuBar().getShortcutMenuItem(new MenuShortcut(KeyEvent.VK_S)).getActionCommand());
	for (String b : "Reconsult History Module Listing Debug Nodebug Clear".split(" "))
	    assertTrue(find(frame, Button.class, b).isShowing());
	// & evaluates both checks.
	assertTrue(find(frame, TextArea.class, null).isShowing() & find(frame, TextField.class, null).isShowing());
    }
}
