/*
 * Stands in for the Prolog system's Java interface (class Plc, with its native library plc_java),
 * backed by tuProlog. Values: Integer <-> integer, String <-> atom, Object[] <-> non-empty list,
 * null -> a fresh variable, Character -> its code, Boolean -> the atom true or false, any other
 * object <-> a reference to it (OOLibrary); a compound comes back as its text. The engine's
 * output goes to PlcIDE.display while a PlcIDE window shows, else to standard output.
 */
package beldanex.plc;

import alice.tuprolog.Int;
import alice.tuprolog.Library;
import alice.tuprolog.MalformedGoalException;
import alice.tuprolog.Prolog;
import alice.tuprolog.PrologError;
import alice.tuprolog.SolveInfo;
import alice.tuprolog.Struct;
import alice.tuprolog.Term;
import alice.tuprolog.Theory;
import alice.tuprolog.Var;
import alice.tuprolog.lib.OOLibrary;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Plc implements Runnable
{
    private static Prolog engine;
    private static OOLibrary objects;
    private static BufferedReader in;
    private static long start;
    private static List<String> history = new ArrayList<>();
    private static String module = "user";
    private static String debug = "off", leash = "full", unknown = "break";
    private static Object bpp;
    private static Pattern unknownWarning =
	Pattern.compile("WARNING: The predicate (.+)/(\\d+) is unknown\\.");
    private PlcClient client;
    private String functor;
    private Object[] args;
    private Object[] results;

    private static native int chdir(String dir);

    public Plc()
    {
    }

    public Plc(String functor, Object[] args)
    {
	this(null, functor, args);
    }

    public Plc(PlcClient client, String functor, Object[] args)
    {
	this.client = client;
	this.functor = functor;
	this.args = args;
    }

    public void setFunctor(String functor)
    {
	this.functor = functor;
    }

    public void setArgs(Object[] args)
    {
	this.args = args;
    }

    /**
     * The first call makes the engine; every call consults the files that its arguments name.
     */
    public static void startPlc(String[] args)
    {
	if (engine == null) {
	    engine = new Prolog();
	    try {
		engine.loadLibrary(new Predicates());
	    }
	    catch (Exception e) {
		throw new RuntimeException(e);
	    }
	    objects = (OOLibrary)engine.getLibrary("alice.tuprolog.lib.OOLibrary");
	    engine.addOutputListener(e -> out(e.getMsg()));
	    engine.addExceptionListener(e -> out(e.getMsg() + "\n"));
	    engine.addWarningListener(e -> warn(e.getMsg()));
	    System.loadLibrary("plc_java");
	    start = System.currentTimeMillis();
	}
	for (String a : args)
	    if (new File(a).isFile()) {
		try {
		    consult(new File(a));
		}
		catch (PrologError e) {
		    out(e.getMessage() + "\n");
		}
	    }
    }

    /**
     * Runs a goal given as text, once. A text with no parenthesis and no blank is one atom.
     */
    public static boolean exec(String goal)
    {
	if (goal.indexOf('(') < 0 && goal.indexOf(' ') < 0)
	    return solve(new Struct(goal)) != null;
	return solve((Struct)engine.toTerm(goal)) != null;
    }

    public boolean call()
    {
	Term[] t = new Term[args.length];
	for (int i = 0; i < t.length; i++)
	    t[i] = toTerm(args[i]);
	Struct s = solve(t.length == 0 ? new Struct(functor) : new Struct(functor, t));
	if (s == null)
	    return false;
	results = new Object[t.length];
	for (int i = 0; i < t.length; i++)
	    results[i] = toJava(s.getArg(i));
	return true;
    }

    public Object getPrologResult(int i)
    {
	return results[i];
    }

    public void run()
    {
	if (call())
	    client.success(results);
	else
	    client.fail();
    }

    /**
     * Runs a goal once: the goal as solved, or null when it fails. One query runs at a time,
     * but abort and halt don't wait. The top level and the start run queries of their own, so
     * they are run here rather than by the engine.
     */
    private static Struct solve(Struct goal)
    {
	String f = goal.getName();
	if (f.equals("halt"))
	    System.exit(0);
	if (f.equals("abort")) {
	    engine.solveHalt();
	    return goal;
	}
	synchronized (Plc.class) {
	    if (f.equals("jipl_eval_toplevel"))
		return toplevel((String)toJava(goal.getArg(0))) ? goal : null;
	    if (f.equals("$bp_first_call"))
		return firstCall() ? goal : null;
	    try {
		SolveInfo i = engine.solve(goal);
		return i.isSuccess() ? (Struct)i.getSolution() : null;
	    }
	    catch (Exception e) {
		return null;
	    }
	}
    }

    /**
     * The top level: runs a query, shows each answer's bindings, then yes, or no when it fails.
     */
    private static boolean toplevel(String text)
    {
	history.add(text);
	try {
	    SolveInfo i;
	    for (i = engine.solve(text); i.isSuccess(); i = engine.solveNext()) {
		for (Var v : i.getBindingVars())
		    if (v.isBound() && !v.getName().startsWith("_"))
			out(v.getName() + " = " + text(v) + "\n");
		if (!i.hasOpenAlternatives() || !more()) {
		    out("yes\n");
		    return true;
		}
	    }
	    // a halted query has shown its error
	    if (!i.isHalted())
		out("no\n");
	}
	catch (MalformedGoalException e) {
	    out("syntax error: " + text + "\n");
	}
	catch (Exception e) {
	    out(e + "\n");
	}
	return false;
    }

    private static boolean more() throws IOException
    {
	if (ide())
	    return PlcIDE.ask("more?");
	out("more? ");
	String s = stdin().readLine();
	return s != null && (s.startsWith("y") || s.startsWith(";"));
    }

    /**
     * The program's start: its main/0 when it has one, then goals from standard input, one a
     * line, until end of input.
     */
    private static boolean firstCall()
    {
	if (!engine.getTheoryManager().find(new Struct("main")).isEmpty())
	    engine.solve(new Struct("main"));
	try {
	    for (String s; (s = stdin().readLine()) != null; )
		if (!s.isBlank())
		    toplevel(s);
	}
	catch (IOException e) {
	    out(e + "\n");
	}
	return true;
    }

    /**
     * Shows a warning. tuProlog warns that a predicate is unknown also when a primitive fails:
     * such a warning shows only for a predicate with no clauses that is no primitive, and only
     * in unknown(break) mode.
     */
    private static void warn(String s)
    {
	Matcher m = unknownWarning.matcher(s);
	if (m.matches()) {
	    Term[] a = new Term[Integer.parseInt(m.group(2))];
	    Arrays.setAll(a, i -> new Var());
	    if (unknown.equals("fail") || engine.getPrimitiveManager().containsTerm(m.group(1), a.length)
		|| !engine.getTheoryManager().find(new Struct(m.group(1), a)).isEmpty())
		return;
	}
	out(s + "\n");
    }

    private static BufferedReader stdin()
    {
	if (in == null)
	    in = new BufferedReader(new InputStreamReader(System.in));
	return in;
    }

    private static boolean ide()
    {
	for (Frame f : Frame.getFrames())
	    if (f instanceof PlcIDE && f.isShowing())
		return true;
	return false;
    }

    private static void out(String s)
    {
	if (ide())
	    PlcIDE.display(s);
	else {
	    System.out.print(s);
	    System.out.flush();
	}
    }

    private static Term toTerm(Object o)
    {
	if (o == null)
	    return new Var();
	if (o instanceof Integer)
	    return new Int((Integer)o);
	if (o instanceof Character)
	    return new Int((Character)o);
	if (o instanceof Boolean)
	    return new Struct(o.toString());
	if (o instanceof String)
	    return new Struct((String)o);
	if (o instanceof Object[]) {
	    Object[] a = (Object[])o;
	    Term[] t = new Term[a.length];
	    for (int i = 0; i < a.length; i++)
		t[i] = toTerm(a[i]);
	    return new Struct(t);
	}
	return objects.register(o);
    }

    private static Object toJava(Term t)
    {
	t = t.getTerm();
	if (t instanceof Var)
	    return null;
	if (t instanceof Int)
	    return ((Int)t).intValue();
	if (t.isList() && !t.isEmptyList()) {
	    List<Object> l = new ArrayList<>();
	    for (Struct s = (Struct)t; !s.isEmptyList(); s = s.listTail())
		l.add(toJava(s.listHead()));
	    return l.toArray();
	}
	if (t instanceof Struct && t.isAtom()) {
	    try {
		Object o = objects.getRegisteredObject((Struct)t);
		if (o != null)
		    return o;
	    }
	    catch (Exception e) {
	    }
	    return ((Struct)t).getName();
	}
	return text(t);
    }

    /** A term's text, the values of its bound variables written in */
    private static String text(Term t)
    {
	return engine.toString(t.getTerm().copyGoal(new IdentityHashMap<>(), 0));
    }

    private static File file(Term t, String suffix)
    {
	File f = new File(toJava(t) + suffix);
	return f.isAbsolute() ? f : new File(engine.getCurrentDirectory(), f.getPath());
    }

    /** The clauses consulted or asserted */
    private static List<Struct> clauses()
    {
	List<Struct> l = new ArrayList<>();
	for (Iterator<? extends Term> i = engine.getTheory().iterator(engine); i.hasNext(); )
	    l.add((Struct)i.next());
	return l;
    }

    /** A clause's Name/Arity */
    private static Struct indicator(Struct c)
    {
	if (c.getName().equals(":-") && c.getArity() == 2)
	    c = (Struct)c.getArg(0);
	return new Struct("/", new Struct(c.getName()), new Int(c.getArity()));
    }

    /** Loads a file; the clauses of the predicates that it defines replace those loaded before */
    private static boolean consult(File f) throws PrologError
    {
	try (FileInputStream s = new FileInputStream(f)) {
	    Theory t = new Theory(s);
	    for (Iterator<? extends Term> i = t.iterator(engine); i.hasNext(); )
		engine.getTheoryManager().abolish(indicator((Struct)i.next()));
	    engine.addTheory(t);
	    return true;
	}
	catch (Exception e) {
	    throw error(e);
	}
    }

    private static boolean edit(String... file) throws PrologError
    {
	String editor = System.getenv("EDITOR");
	List<String> cmd = new ArrayList<>(List.of((editor == null ? "vi" : editor).split(" ")));
	cmd.addAll(List.of(file));
	try {
	    new ProcessBuilder(cmd).directory(new File(engine.getCurrentDirectory()))
		.inheritIO().start().waitFor();
	    return true;
	}
	catch (Exception e) {
	    throw error(e);
	}
    }

    /**
     * Calls a public static method. Of the overloads that fit the arguments, the one whose
     * parameter classes are the arguments' classes exactly wins.
     */
    private static Object invoke(Term c, Term call) throws PrologError
    {
	Struct s = (Struct)call.getTerm();
	Object[] a = new Object[s.getArity()];
	for (int i = 0; i < a.length; i++)
	    a[i] = toJava(s.getArg(i));
	try {
	    Method found = null;
	    for (Method m : Class.forName(toJava(c).toString()).getMethods())
		if (m.getName().equals(s.getName()) && fits(m.getParameterTypes(), a, false)
		    && (found == null || fits(m.getParameterTypes(), a, true)))
		    found = m;
	    if (found == null)
		throw new NoSuchMethodException(s.getName() + "/" + a.length);
	    return found.invoke(null, a);
	}
	catch (InvocationTargetException e) {
	    throw error(e.getCause());
	}
	catch (Exception e) {
	    throw error(e);
	}
    }

    private static boolean fits(Class<?>[] p, Object[] a, boolean exactly)
    {
	if (p.length != a.length)
	    return false;
	for (int i = 0; i < p.length; i++) {
	    Class<?> c = p[i] == int.class ? Integer.class : p[i];
	    if (a[i] == null ? exactly || p[i].isPrimitive()
		: exactly ? a[i].getClass() != c : !c.isInstance(a[i]))
		return false;
	}
	return true;
    }

    private static PrologError error(Throwable e)
    {
	return new PrologError(new Struct("java_exception", new Struct(e.toString())), e.toString());
    }

    /**
     * The predicates of the stand-in, besides the top level, the start, abort and halt.
     */
    public static class Predicates extends Library
    {
	public boolean jipl_history_1(Term l)
	{
	    return unify(l, toTerm(history.toArray()));
	}

	/** user, and each library by its class's simple name in lower case */
	public boolean jipl_modules_1(Term l)
	{
	    List<String> m = new ArrayList<>(List.of("user"));
	    for (String c : engine.getCurrentLibraries())
		m.add(c.replaceAll(".*[.$]", "").toLowerCase());
	    return unify(l, toTerm(m.toArray()));
	}

	public boolean module_1(Term m)
	{
	    module = (String)toJava(m);
	    return true;
	}

	/** Unbound: the consulted predicates of module user; Name/Arity: shows its clauses */
	public boolean listing_1(Term p)
	{
	    if (p.getTerm() instanceof Var) {
		List<Term> l = new ArrayList<>();
		if (module.equals("user"))
		    for (Struct c : clauses())
			if (!l.contains(indicator(c)))
			    l.add(indicator(c));
		return unify(p, new Struct(l.toArray(new Term[0])));
	    }
	    for (Struct c : clauses())
		if (text(indicator(c)).equals(text(p)))
		    out(text(c) + ".\n");
	    return true;
	}

	public boolean chdir_1(Term d)
	{
	    File f = file(d, "");
	    if (chdir(f.getPath()) != 0)
		return false;
	    engine.setCurrentDirectory(f.getPath());
	    return true;
	}

	public boolean consult_1(Term f) throws PrologError
	{
	    return consult(file(f, ""));
	}

	public boolean edit_0() throws PrologError
	{
	    return edit();
	}

	public boolean edit_1(Term f) throws PrologError
	{
	    return edit(file(f, "").getPath());
	}

	/** Loads Root.o, else Root.obj, as written by stubs/plcc */
	public boolean load_compiled_modules_3(Term root, Term modules, Term options)
	    throws PrologError
	{
	    File f = file(root, ".o");
	    return consult(f.exists() ? f : file(root, ".obj"));
	}

	public boolean statistics_0()
	{
	    Runtime r = Runtime.getRuntime();
	    out("clauses: " + clauses().size()
		+ "\nmemory: " + (r.totalMemory() - r.freeMemory()) / 1024 + " KB"
		+ "\nruntime: " + (System.currentTimeMillis() - start) + " ms\n");
	    return true;
	}

	public boolean debug_0()
	{
	    debug = "on";
	    return true;
	}

	public boolean nodebug_0()
	{
	    debug = "off";
	    return true;
	}

	public boolean leash_1(Term m)
	{
	    leash = text(m);
	    return true;
	}

	/** fail: a call of an unknown predicate fails quietly; break: shows an error, then fails */
	public boolean unknown_1(Term m)
	{
	    unknown = text(m);
	    return true;
	}

	public boolean debugging_0()
	{
	    out("debug: " + debug + "\nleash: " + leash + "\nunknown: " + unknown + "\n");
	    return true;
	}

	public boolean javaMethod_2(Term c, Term call) throws PrologError
	{
	    invoke(c, call);
	    return true;
	}

	/** A void method (or a null result) just succeeds */
	public boolean javaMethod_3(Term c, Term call, Term r) throws PrologError
	{
	    Object o = invoke(c, call);
	    return o == null || unify(r, toTerm(o));
	}

	public boolean global_set_bpp_1(Term o)
	{
	    bpp = toJava(o);
	    return true;
	}
    }
}
