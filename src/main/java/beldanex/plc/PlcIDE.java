/*
 * Runs an AWT front end for a Prolog kernel reached through Plc. Goals typed in the bottom field,
 * or picked from menus and tool-bar buttons, go to action(). From there they either go to exec(),
 * which runs them on a background thread through the shared top-level goal, or become direct
 * kernel commands through Plc.exec and the reusable aGoal query. Output comes back through the
 * static display(), which appends to the read-only result area. Widgets and dialogs live in static
 * fields, and ask, listbox and buttons exist only after the first doLayout(), so the methods that
 * use them need the window to have been laid out first.
 */
package beldanex.plc;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Integrated development environment for K-Prolog
 */
public class PlcIDE extends Frame implements PlcClient, WindowListener, 
					ActionListener, KeyListener, FocusListener
{
    private static MenuBar bar = new MenuBar();
    private static Panel toolBar = new Panel();
    /**
     * Read-only output area that every goal writes to through display(); it is static so display()
     * can be called without an instance.
     */
    private static TextArea result = new TextArea("", 80, 24, 
						  TextArea.SCROLLBARS_VERTICAL_ONLY);
    /**
     * Input line; pressing Enter here fires actionPerformed with this field as the source, which
     * is turned into an exec of its text.
     */
    private static TextField command = new TextField("", 80);
    /**
     * Created by the first chooseFile() and then reused with a new filter on each call; callers
     * read the chosen directory and file from it after it closes.
     */
    private static MyFileDialog files;
    private static AskDialog ask;
    private static ListBox listbox;
    private static DynamicButtons buttons;
    /**
     * Created by the first exec() and reused for every later goal, each thread setting its own
     * argument before running it.
     */
    private static Plc topgoal;
    /**
     * Runs synchronous queries whose answer is read back with getPrologResult(0), unlike topgoal,
     * which runs on its own thread.
     */
    private static Plc aGoal = new Plc(); // for interactions with kernel 
    // (not message loop)
    private static Thread prologThread;
    final private static String detailStr = "...";
    final private static String version = "JIPL/IDE for K-Prolog";
    final private static String copyright = "(C) Sample Labs Ltd.";
    /**
     * Caches the os.name property for getOSName().
     */
    private String os;

    /**
     * Initialize menu and tool bar
     */
    public PlcIDE()
    {
	setTitle(version);
	setForeground(Color.black);
	setBackground(new Color(0xEEEEEE));
	// Menus, tool bar and text areas are added before any layout happens, so doLayout can already
	// focus the command field.
	createMenu();
	createToolBar();
	createTextAreas();
	addWindowListener(this);
    }
    
    /**
     * Prepare dialogs
     */
    public void doLayout()
    {
	// Dialogs are made on the first layout and kept; the null checks stop later layouts, such as
	// one on each resize, from making new ones.
	super.doLayout();
	if (ask == null)
	    ask = new AskDialog(this);
	if (listbox == null)
	    listbox = new ListBox(this);
	if (buttons == null)
	    buttons = new DynamicButtons(this);
	// Each layout hands keyboard focus back to the command line.
	command.requestFocus();
    }
    
    /**
     * Create menu bar
     */
    private void createMenu()
    {
	// Each item's action command is the key that action() dispatches on, so a label can differ
	// from it; "New..." dispatches "New".
	MenuItem mi;
	// File
	Menu menu = new Menu("File");
	menu.add(mi = new MenuItem("New...", new MenuShortcut('N')));
	mi.setActionCommand("New");
	menu.add(mi = new MenuItem("Edit...", new MenuShortcut('E')));
	mi.setActionCommand("Edit");
	menu.add(mi = new MenuItem("Reconsult...", new MenuShortcut('R')));
	mi.setActionCommand("Reconsult");
	menu.add(mi = new MenuItem("Compile...", new MenuShortcut('C')));
	mi.setActionCommand("Compile");
	menu.add(mi = new MenuItem("Load...", new MenuShortcut('L')));
	mi.setActionCommand("Load");
	menu.addSeparator();
	menu.add(mi = new MenuItem("Abort"));
	mi.setActionCommand("Abort");
	// Halt takes the shifted shortcut (second argument true), which keeps it apart from History's
	// plain H shortcut in the View menu.
	menu.add(mi = new MenuItem("Halt", 
				   new MenuShortcut('H', true)));
	mi.setActionCommand("Halt");
	// One listener per menu receives the events of all of its items.
	menu.addActionListener(this);
	bar.add(menu);
	// View
	menu = new Menu("View");
	menu.add(mi = new MenuItem("Statistics", 
				   new MenuShortcut('S')));
	mi.setActionCommand("Statistics");
	menu.add(mi = new MenuItem("History...", 
				   new MenuShortcut('H')));
	mi.setActionCommand("History");
	menu.add(mi = new MenuItem("Module..."));
	mi.setActionCommand("Module");
	menu.add(mi = new MenuItem("Listing..."));
	mi.setActionCommand("Listing");
	menu.add(mi = new MenuItem("Clear"));
	mi.setActionCommand("Clear");
	menu.addActionListener(this);
	bar.add(menu);
	// Debug
	menu = new Menu("Debug");
	menu.add(mi = new MenuItem("Debug"));
	mi.setActionCommand("Debug");
	menu.add(mi = new MenuItem("Nodebug"));
	mi.setActionCommand("Nodebug");
	menu.add(mi = new MenuItem("Leash"));
	mi.setActionCommand("Leash");
	menu.add(mi = new MenuItem("Debugging"));
	mi.setActionCommand("Debugging");
	menu.add(mi = new MenuItem("unknown Break"));
	mi.setActionCommand("unknown Break");
	menu.add(mi = new MenuItem("unknown Fail"));
	mi.setActionCommand("unknown Fail");
	menu.addActionListener(this);
	bar.add(menu);
	// Help
	menu = new Menu("Help");
	menu.add(mi = new MenuItem("About"));
	mi.setActionCommand("About");
	menu.addSeparator();
	menu.add(mi = new MenuItem("JIPL page"));
	mi.setActionCommand("JIPL");
	menu.add(mi = new MenuItem("JIPL/IDE Help"));
	mi.setActionCommand("HELP");
	menu.addSeparator();
	menu.add(mi = new MenuItem("K-Prolog Online Manual"));
	mi.setActionCommand("K-Prolog");
	menu.add(mi = new MenuItem("Builtin predicates: Index"));
	mi.setActionCommand("builtin");
	menu.addActionListener(this);
	// The Help menu is installed with setHelpMenu rather than add.
	bar.setHelpMenu(menu);

	setMenuBar(bar);
    }
    
    /**
     * Create tool bar
     */
    private void createToolBar()
    {
	// Each button label equals an action command, which keyPressed depends on when Enter is
	// pressed on a focused button.
	toolBar.add(new ActButton("Reconsult", this));
	toolBar.add(new ActButton("History", this));
	toolBar.add(new ActButton("Module", this));
	toolBar.add(new ActButton("Listing", this));
	toolBar.add(new ActButton("Debug", this));
	toolBar.add(new ActButton("Nodebug", this));
	toolBar.add(new ActButton("Clear", this));
	// Lets Enter activate whichever tool-bar button has focus.
	for (Component c : toolBar.getComponents())
	    c.addKeyListener(this);
	add("North", toolBar);
    }
    
    /**
     * Create text areas
     */
    private void createTextAreas()
    {
	result.setEditable(false);
	result.setForeground(Color.black);
	result.setBackground(new Color(0xFEFBF0));
	add("Center", result);
	// The focus listener pushes focus off this area as soon as it arrives.
	result.addFocusListener(this);
	add("South", command);
	command.addActionListener(this);
    }
    
    /**
     * Show a string in the result area
     */
    synchronized public static void display(String s)
    {
	// Appends without moving the view. Only a chunk that ends a line selects an empty range at the
	// end, which scrolls to the last line; display("abc") leaves the view in place, and a
	// following display("\n") scrolls down.
	result.append(s);
	if (s.endsWith("\n") || s.endsWith("\r")) {
	    int p = result.getText().length();
	    result.select(p, p);  // force to show the last lines
	}
    }
    
    /**
     * Show a message dialog and get yes/no answer
     */
    public static boolean ask(String msg)
    {
	// The message is shown as the dialog's title, and the answer is read once setVisible returns,
	// after focus goes back to the command line.
	ask.setTitle(msg);
	ask.setVisible(true);
	command.requestFocus();
	return ask.getStatus();
    }

    public static int dynamicButton(String s)
    {
	// Returns whatever DynamicButtons records as its result after ask(s).
	buttons.ask(s);
	return buttons.getResult();
    }
    
    public void windowDeiconified(WindowEvent evt)
    {}
    
    public void windowIconified(WindowEvent evt)
    {}
    
    public void windowActivated(WindowEvent evt)
    {}
    
    public void windowDeactivated(WindowEvent evt)
    {}
    
    public void windowOpened(WindowEvent evt)
    {}
    
    public void windowClosed(WindowEvent evt)
    {}
    
    public void windowClosing(WindowEvent evt)
    {
	// Closing the window halts the kernel as well as disposing the frame.
	halt();
    }
    
    public void actionPerformed(ActionEvent evt)
    {
	String command;
	// Enter in the command field becomes "Exec"; menu items and buttons supply their own action
	// command.
	if (evt.getSource() == PlcIDE.command)
	    command = "Exec";
	else
	    command = evt.getActionCommand();
	action(command);
    }
    
    private void action(String command)
    {
	if (command == null)
	    return;
	// A command matching no branch does nothing except refocus the command line.
	if (command.equals("Exec"))
	    exec(PlcIDE.command.getText());
	else if (command.equals("New"))
	    editNew();
	else if (command.equals("Edit"))
	    edit();
	else if (command.equals("Reconsult"))
	    reconsult();
	else if (command.equals("Compile"))
	    compile();
	else if (command.equals("Load"))
	    load();
	else if (command.equals("Abort"))
	    abort();
	else if (command.equals("Halt"))
	    halt();
	else if (command.equals("Statistics"))
	    statistics();
	else if (command.equals("History"))
	    history();
	else if (command.equals("Module"))
	    module();
	else if (command.equals("Listing"))
	    listing();
	else if (command.equals("Clear"))
	    clear();
	else if (command.equals("Debug"))
	    exec("debug");
	else if (command.equals("Nodebug"))
	    exec("nodebug");
	else if (command.equals("Leash"))
	    exec("leash(half)");
	else if (command.equals("Debugging"))
	    exec("debugging");
	else if (command.equals("unknown Break"))
	    exec("unknown(break)");
	else if (command.equals("unknown Fail"))
	    exec("unknown(fail)");
	else if (command.equals("About"))
	    about();
	else if (command.equals("JIPL"))
	    help("jipl.html");
	else if (command.equals("HELP"))
	    help("ide_help.html");
	else if (command.equals("K-Prolog"))
	    help("index.html");
	else if (command.equals("builtin"))
	    help("built/predindex.html");
	PlcIDE.command.requestFocus();
    }

    public void focusGained(FocusEvent evt)
    {
	// Focus reaching the read-only output area is passed on, so typing keeps going to an editable
	// component.
	result.transferFocus();
    }

    public void focusLost(FocusEvent evt)
    {}

    public void keyPressed(KeyEvent evt)
    {
	// Enter on a focused button runs its label as a command, as if the button had been clicked.
	if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
	    Component c = getFocusOwner();
	    if (c != null && c instanceof Button)
		action(((Button)c).getLabel());
	}
    }
    
    public void keyReleased(KeyEvent evt)
    {}

    public void keyTyped(KeyEvent evt)
    {}

    private String chooseFile(String title, String suf)
    {
	return chooseFile(title, suf, null);
    }

    private String chooseFile(String title, String suf, String suf2)
    {
	// Callers skip their work when the returned path is null.
	if (files == null)
	    files = new MyFileDialog(this, title);
	// A new filter per call makes this call's suffixes the ones that apply, even though the dialog
	// is shared.
	files.setFilenameFilter(new SufFilter(suf, suf2));
	files.visible();
	return files.getPath();
    }

    class SufFilter implements FilenameFilter {
	private String suffix;
	private String suffix2;
	
	SufFilter(String suf, String suf2)
	{
	    suffix = suf;
	    suffix2 = suf2;
	}
	
	public boolean accept(File dir, String name)
	{
	    // Accepts names ending in either suffix, plus any directory so the user can move around;
	    // with ".pl", "a.pl" and a folder "src" pass and "a.txt" does not.
	    if (name.endsWith(suffix))
		return true;
	    if (suffix2 != null && name.endsWith(suffix2))
		return true;
	    return new File(dir, name).isDirectory();
	}
    }

    synchronized public void exec(String goal)
    {
	// An empty line returns at once and leaves the command field as it was.
	if (goal.equals(""))
	    return;
	// Prolog terms end with a period, so "X is 1+1" is sent as "X is 1+1.".
	if (!goal.endsWith("."))
	    goal += ".";
	// Only one goal runs at a time: the new goal's thread polls every 500 ms until the previous
	// goal's thread ends, so the caller, the event thread that a goal's dialogs need among them,
	// doesn't wait.
	final Thread previous = prologThread;
	// Each call gets its own array, so a thread started by an earlier call keeps its own goal text
	// even if exec runs again before that thread does.
	final Object[] args = new Object[]{goal};
	// The top-level goal is created once and then reused; each thread gives it its own text as
	// the only argument once the previous goal has ended.
	if (topgoal == null)
	    topgoal = new Plc(this, "jipl_eval_toplevel", args);
	// exec is synchronized, so two calls cannot both read the same previous thread and replace
	// prologThread at once.
	prologThread = new Thread() {
		public void run() {
		    while (previous != null && previous.isAlive()) {
			try {
			    Thread.sleep(500);
			}
			catch(InterruptedException e) {
			}
		    }
		    topgoal.setArgs(args);
		    topgoal.run();
		}
	    };
	// As a daemon the goal thread does not keep the JVM alive on its own; the low priority leaves
	// the event thread responsive.
	prologThread.setDaemon(true);
	prologThread.setPriority(Thread.MIN_PRIORITY+1);
	prologThread.start();
	// The field is cleared as soon as the thread starts, before the goal itself has run.
	PlcIDE.command.setText("");
    }

    public boolean success(Object[] args)
    {
	return true;
    }
    
    public void fail()
    {
	// do nothing
    }

    private String getOSName()
    {
	if (os == null)
	    os = System.getProperty("os.name");
	return os;
    }

    /**
     * The text of s inside a quoted atom: each quote is doubled
     */
    private static String quoted(String s)
    {
	// Doubling quotes keeps a name inside '...' one atom: "it's" becomes "it''s", which reads back
	// as it's.
	return s.replace("'", "''");
    }

    private void editNew()
    {
	// Runs edit with no file, then asks for a file to reconsult.
	Plc.exec("edit");
	reconsult();
    }

    private void edit()
    {
	String file = chooseFile("Edit: Select a Prolog file", ".pl");
	if (file != null) {
	    // Changing directory first lets the bare file name be used relative to it.
	    Plc.exec("chdir('" + quoted(files.getDir()) + "')");
	    Plc.exec("edit('" + quoted(files.getFile()) + "')");
	}
    }

    private void reconsult()
    {
	String file = chooseFile("Reconsult: Select a Prolog file", ".pl");
	if (file != null) {
	    Plc.exec("chdir('" + quoted(files.getDir()) + "')");
	    Plc.exec("consult('" + quoted(files.getFile()) + "')");
	}
    }

    private void compile()
    {
	String file = chooseFile("Compile: Select a Prolog file", ".pl");
	if (file != null) {
	    Plc.exec("chdir('" + quoted(files.getDir()) + "')");
	    String cmd[] = new String[2];
	    // The compiler path comes from the PLC property, and the array form passes the file name
	    // as one argument without shell splitting.
	    cmd[0] = System.getProperty("PLC")+System.getProperty("file.separator")+"plcc";
	    cmd[1] = files.getFile();
	    Process p;
	    try {
		p = Runtime.getRuntime().exec(cmd);
		BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
		BufferedReader br2 = new BufferedReader(new InputStreamReader(p.getErrorStream()));
		String s = "";
		try {
		    // echo stdout, draining any pending stderr after each line
		    do {
			s = br.readLine();
			if (s != null) {
			    display(s);
			    display("\n");
			}
			// ready() keeps the loop from blocking on stderr when nothing is pending there; error
			// lines are interleaved after each stdout line.
			while(br2.ready()) {
			    display(br2.readLine());
			    display("\n");
			}
		    } while (s != null);
		}
		catch(IOException e) {
		    System.err.println(e);
		}
		// Waits for the compiler only after its stdout has been read to the end.
		p.waitFor();
		br.close();
		br2.close();
		p.getOutputStream().close();
	    }
	    catch(IOException e) {
		// A failure to start the compiler or to read its output is shown in the result area.
		display(e.getMessage() + "\n");
	    }
	    catch(InterruptedException e) {
	    }
	    catch (IllegalThreadStateException e) {
		System.err.println(e);
	    }
	}
    }

    private void load()
    {
	String file = chooseFile("Load: Select an object file ", ".o", ".obj");
	if (file != null) {
	    Plc.exec("chdir('" + quoted(files.getDir()) + "')");
	    // Windows and other systems need differently formed library arguments for
	    // load_compiled_modules.
	    if (getOSName().startsWith("Windows"))
		Plc.exec("load_compiled_modules('"+quoted(files.getRoot())+"',[],"+
			 "\"+"+System.getProperty("PLC")+"\\plc_java.lib"+
			 "\")");
	    else
		Plc.exec("load_compiled_modules('"+quoted(files.getRoot())+"',[],"+
			 "'-L"+System.getProperty("PLC")+" -lplc_java')");
	}
    }

    private void abort()
    {
	// Passing false gives both Ok and Cancel; the constructor shows the dialog, and getStatus is
	// true only if Ok was chosen.
	Warning w = new Warning(this, "Warning",
				"Ok to abort", false);
	if (w.getStatus()) {
	    if (prologThread != null) {
		// Clearing prologThread before aborting lets the next goal start without waiting for the
		// aborted one; join() then waits for the aborted goal's thread to finish.
		Thread th = prologThread;
		prologThread = null;
		Plc.exec("abort");
		try {
		    th.join();
		}
		catch(InterruptedException e) {
		}
	    }
	    // The message is shown even when no goal was running.
	    display("\nAbort\n");
	}
    }
    
    private void halt()
    {
	// The frame is disposed before the kernel is told to halt.
	dispose();
	Plc.exec("halt");
    }
    
    private void statistics()
    {
	Plc.exec("statistics");
    }

    private void history()
    {
	aGoal.setFunctor("jipl_history");
	aGoal.setArgs(new Object[]{null});
	aGoal.call();
	// Only an array result is offered in the list; anything else means no history and brings up a
	// warning.
	if (aGoal.getPrologResult(0) instanceof Object[]) {
	    Object[] elems = (Object[])aGoal.getPrologResult(0);
	    listbox.setTitle("Select a goal");
	    listbox.setList(elems);
	    listbox.visible();
	    String command = listbox.getResult();
	    if (command != null)
		exec(command);
	}
	else
	    new Warning(this, "Warning", "No history yet", true);
    }

    private void module()
    {
	aGoal.setFunctor("jipl_modules");
	aGoal.setArgs(new Object[]{null});
	aGoal.call();
	// The module list is cast without the type check that history() and listing() make.
	Object[] elems = (Object[])aGoal.getPrologResult(0);
	listbox.setTitle("Select a module");
	listbox.setList(elems);
	listbox.visible();
	String command = listbox.getResult();
	if (command != null)
	    exec("module("+command+")");
    }

    private void listing()
    {
	aGoal.setFunctor("listing");
	aGoal.setArgs(new Object[]{null});
	aGoal.call();
	// This local result shadows the result text-area field.
	Object result = aGoal.getPrologResult(0);
	if (result instanceof Object[]) {
	    Object[] elems = (Object[])result;
	    listbox.setTitle("Select a predicate");
	    listbox.setList(elems);
	    listbox.visible();
	    String command = listbox.getResult();
	    if (command != null)
		exec("listing("+command+")");
	}
	else
	    new Warning(this, "Warning", "No predicates in this module", true);
    }

    private void clear()
    {
	result.setText("");
    }
    
    private void about()
    {
	new Warning(this, "About", version+" "+copyright, true);
    }    
    
    private void help(String page)
    {
	// The path is built with forward slashes and converted to backslashes only for Windows.
	String path = System.getProperty("PLC")+"/doc/ja/"+page;
	try {
	    if (getOSName().startsWith("Windows")) {
		path = path.replace('/', '\\');
		// On Windows the page is opened through the start command.
		Runtime.getRuntime().exec("start "+path);
	    }
	    else {
		String fpath = "file://"+path;		
		// The browser comes from the BROWSER property, otherwise from the MOZILLA_HOME directory,
		// otherwise the default name below.
		String bpath = System.getProperty("BROWSER");    
		if (bpath == null || "".equals(bpath)) { 
		    bpath = System.getProperty("MOZILLA_HOME");
		    if (bpath == null || "".equals(bpath))
			bpath = "netscape";
		    else
			bpath = bpath + System.getProperty("file.separator") + "netscape";
		}
		boolean remote = false;
		// A lock file in the browser's profile directory selects the remote-open form, which hands
		// the page to an already running browser.
		if (bpath.endsWith("netscape")) {
		    FilenameFilter f = new FilenameFilter() {
			    public boolean accept(File dir, String n) {
				return n.equals("lock");
			    }
			};
		    // HOME defaults to "~" when the property is unset.
		    String[] list = new File(System.getProperty("HOME", "~"), ".netscape").list(f);
		    remote = (list != null && list.length > 0);
		}
		if (remote) {
		    Runtime.getRuntime().exec(bpath+" -remote openURL("+fpath+")");
		}
		else
		    Runtime.getRuntime().exec(bpath+" "+fpath);
	    }
	}
	catch(IOException e) {
	}
    }
    
    public static void main(String[] args)
    {
	// The kernel is started before the window is built.
	Plc.startPlc(args);
	Frame frame = new PlcIDE();
	frame.setSize(500, 400);
	frame.setVisible(true);
	// The main thread never returns; it sleeps in a loop.
	while (true) {
	    try {
		Thread.sleep(1000000);
	    }
	    catch(InterruptedException e) {
	    }
	}
    }
}
