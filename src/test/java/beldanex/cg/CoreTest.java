/*
 * Calls BPP's static methods with boxed integers and code arrays, as Prolog's bridge passes them.
 * It checks the windows, components, cursors, recorded source and converted values that result.
 * Each test keeps to its own ids (200s, 210s, 220s, 230s) because BPP's tables are shared with the
 * other test classes. Each test also closes its window at the end.
 */
package beldanex.cg;

import static org.junit.Assert.*;

import beldanex.plc.Plc;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.io.File;
import java.nio.file.Files;
import javax.tools.ToolProvider;
import org.junit.Test;

/**
 * Windows, attributes, cursors, recording and values, through BPP as Prolog calls it.
 */
public class CoreTest {
    static Integer i(int n){ return new Integer(n); }

    /**
     * A string as boxed character codes, the form of a Prolog code list: "ab" gives {97, 98}.
     */
    static Object[] codes(String s){
	Object[] c = new Object[s.length()];
	for (int k = 0; k < s.length(); k++) c[k] = i(s.charAt(k));
	return c;
    }

    @Test public void windowsShowCleanAndClose(){
	CgWindow w = CgFixture.window(200);
	// Key 34 sets the window title and key 59 its background, which is read back at the window's
	// centre.
	BPP.setAttribute(i(200), i(34), codes("Shapes"));
	BPP.setAttribute(i(200), i(59), BPP.getRGB(i(0), i(0), i(255)));
	CgFixture.settle();
	assertEquals("Shapes", w.getTitle());
	assertEquals(Color.blue, CgFixture.pixel(w, 150, 100));
	assertEquals(i(1), BPP.windowExist(i(200)));
	assertEquals(i(1), BPP.displayedWindowExists());

	// Of the two components, cleanWindowDrawing removes one and keeps the other; cleanWindow then
	// removes the rest.
	CgFixture.component(201, 8, 200, 0, 0, 0, 0);
	CgFixture.component(202, 7, 200, 10, 10, 50, 20);
	BPP.drawWindow(i(200));
	BPP.cleanWindowDrawing(i(200));
	assertEquals(1, w.comps.size());
	BPP.cleanWindow(i(200));
	assertEquals(0, w.comps.size());

	// closeWindow answers 1 when the window existed and 0 when it is already gone.
	assertEquals(i(1), BPP.closeWindow(i(200)));
	assertEquals(i(0), BPP.windowExist(i(200)));
	assertEquals(i(0), BPP.closeWindow(i(200)));
    }

    @Test public void attributesSetGetAndClean(){
	CgFixture.window(210);
	CgFixture.component(211, 7, 210, 10, 20, 80, 25);
	// A backslash-t escape in the codes becomes a tab.
	BPP.setAttribute(i(211), i(32), codes("a\\tb"));
	assertEquals("a\tb", BPP.getStringAttribute(i(211), i(32)));
	// Colours read back with full alpha: 0xFF0000 returns as 0xFFFF0000.
	BPP.setAttribute(i(211), i(7), i(0xFF0000));
	assertEquals(i(0xFFFF0000), BPP.getIntegerAttribute(i(211), i(7)));
	// Key 44 reads the y given to setBound.
	assertEquals(i(20), BPP.getIntegerAttribute(i(211), i(44)));
	// Setting an attribute of an unknown id passes silently, while reading one throws.
	BPP.setAttribute(i(299), i(32), "nobody");
	try {
	    BPP.getIntegerAttribute(i(299), i(39));
	    fail();
	} catch (RuntimeException e){}
	assertEquals(i(1), BPP.compExist(i(211)));
	BPP.cleanComponent(i(211));
	assertEquals(i(0), BPP.compExist(i(211)));
	BPP.closeWindow(i(210));
    }

    @Test public void cursorOfComponentAndWindow(){
	CgFixture.window(220);
	CgFixture.component(221, 7, 220, 10, 20, 80, 25);
	BPP.setCursor(i(221), i(Cursor.HAND_CURSOR));
	BPP.setCursor(i(220), i(Cursor.WAIT_CURSOR));
	assertEquals(i(Cursor.HAND_CURSOR), BPP.getCursor(i(221)));
	assertEquals(i(Cursor.WAIT_CURSOR), BPP.getCursor(i(220)));
	// An unknown id reads as 0, the default cursor.
	assertEquals(i(0), BPP.getCursor(i(229)));
	BPP.closeWindow(i(220));
    }

    @Test public void recordingWritesAnAppletThatCompiles() throws Exception {
	CgFixture.window(230);
	CgComponent label = CgFixture.component(231, 7, 230, 10, 20, 80, 25);
	BPP.setAttribute(i(231), i(32), "Hi");
	// Recording writes RecordAnim.java and RecordAnim.html in the working directory. The finally
	// block deletes both files and clears BPP.record so later tests do not record.
	BPP.startRecordAnimation("RecordAnim");
	File java = new File("RecordAnim.java"), html = new File("RecordAnim.html");
	try {
	    BPP.drawWindow(i(230));
	    BPP.sleep(i(10));
	    BPP.cleanWindow(i(230));
	    BPP.stopRecord();
	    String src = new String(Files.readAllBytes(java.toPath()));
	    assertTrue(src.contains("new Label(\"Hi\")"));
	    assertTrue(src.contains("while (repeat)"));
	    assertTrue(src.contains("Thread.sleep(10)"));
	    assertTrue(html.exists());
	    File out = Files.createTempDirectory("rec").toFile();
	    // The compiler returns 0 only if the generated applet compiles.
	    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
		"-d", out.getPath(), java.getPath()));
	} finally {
	    BPP.record = null;
	    java.delete();
	    html.delete();
	    BPP.closeWindow(i(230));
	}
    }

    @Test public void values(){
	// -65536 is 0xFFFF0000, opaque red.
	assertEquals(i(-65536), BPP.getRGB(i(255), i(0), i(0)));
	assertEquals(Color.red, BPP.lookupColor(i(0xFF0000)));
	// 131342 is 2<<16 | 1<<8 | 14: family 2 (Helvetica), style 1 (bold), size 14. The second
	// lookup returns the same cached object.
	Font f = BPP.lookupFont(i(131342));
	assertEquals("Helvetica", f.getName());
	assertEquals(Font.BOLD, f.getStyle());
	assertEquals(14, f.getSize());
	assertSame(f, BPP.lookupFont(i(131342)));
	// The newline escape is converted, while the unknown escape and the trailing backslash stay as
	// they are.
	assertEquals("a\nb\\x\\", BPP.codes2string(codes("a\\nb\\x\\")));
	// codes to string and back as Prolog calls them
	Plc.startPlc(new String[0]);
	assertTrue(Plc.exec("javaMethod('beldanex.cg.BPP', string2codes(abc), L), L == [97,98,99],"
			    + " javaMethod('beldanex.cg.BPP', codes2string(L), abc)"));
	// 65 is KeyEvent.VK_A, so vk_A holds and vk_ENTER does not.
	assertEquals(1, BPP.vk_A(i(65)));
	assertEquals(0, BPP.vk_ENTER(i(65)));
    }
}
